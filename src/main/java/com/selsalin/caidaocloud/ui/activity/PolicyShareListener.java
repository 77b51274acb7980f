/*
 * ShareSDK listener for sharing a policy: a finished share shows a success toast and asks the
 * activity to report the share task through requestShareTask.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

import java.util.HashMap;

final class PolicyShareListener implements PlatformActionListener {

    final PolicyWebActivity activity;

    PolicyShareListener(PolicyWebActivity activity) {
        this.activity = activity;
    }

    /**
     * The platform, action code and result map are not read, so every platform that completes a
     * share gets the same handling.
     */
    @Override
    public final void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The toast comes before requestShareTask, so it shows even if the follow-up fails.
        ToastUtils.show(activity.getResources().getString(R.string.policy_label_share_success));
        activity.requestShareTask();
    }

    @Override
    public final void onError(Platform platform, int i, Throwable throwable) {
        final String name = platform.getName();
        if (TextUtils.isEmpty(name)) return;
        if (name.equals("Email")) {
        } else if (name.equals("ShortMessage")) {
        }
    }

    @Override
    public final void onCancel(Platform platform, int i) {
    }
}
