/*
 * Fills the launch intent for LinkCountActivity's social-count entry with a fixed web address, a
 * title from the payroll_label_calculation string resource, and the title-fixed flag set to true.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;
import com.qingyue.cloud.R;

final class PayrollIntentSetter implements IntentConfigurer {
    final LinkCountClickListener listener;

    PayrollIntentSetter(LinkCountClickListener linkCountClickListener) {
        listener = linkCountClickListener;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("key_webview_title_fixed", true);
        intent.putExtra("__title_", listener.activity.getResources().getString(R.string.payroll_label_calculation));
        intent.putExtra("__url_", "http://wap.xinfushe.cn/h5/index.html#/others/2_1");
    }
}
