/*
 * Opens the people search screen inside the generic single-fragment activity and expects a result
 * under request code 1003. The launch options are copied into intent extras here. A
 * ClassNameExtraWriter built with SearchFragment then configures the intent before the activity
 * class is set.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.selsalin.caidaocloud.common.ClassNameExtraWriter;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.ui.fragment.SearchFragment;
import com.selsalin.caidaocloud.util.EmptyUtil;
import com.renvitix.ad.base.activity.BSingleCFrgmentActivity;
import com.renvitix.ad.base.common.intent.IntentConfigurer;
import com.renvitix.ad.base.common.options.LaunchOptions;

// 人员查询按钮
final class ContactSearchClickListener implements View.OnClickListener {
    final FindFriendFragment fragment;

    ContactSearchClickListener(FindFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment host = fragment;
        ChatLaunchParams params = new ChatLaunchParams("人员查询");
        Class<SearchFragment> target = SearchFragment.class;
        SearchIntentCallback callback = new SearchIntentCallback(this);
        IntentConfigurer configurer = new ClassNameExtraWriter(target, callback);
        LaunchOptions options = new LaunchOptions();
        options.title = params.title;
        options.allowBack = params.backAllowed;
        options.bgColor = params.bgColor;
        Intent intent = new Intent();
        String title = options.title;
        String backTip = options.backTip;
        String url = options.url;
        int bgColor = options.bgColor;
        boolean backAllowed = options.allowBack;
        // Optional extras are written only when set: an empty title, back tip or URL, or a
        // background colour of -1, is left out. The back flag is always written.
        if (!EmptyUtil.isAllEmpty(title)) {
            intent.putExtra("__title_", title);
        }
        if (bgColor != -1) {
            intent.putExtra("__bgcolor_", bgColor);
        }
        if (!EmptyUtil.isAllEmpty(backTip)) {
            intent.putExtra("__backtip_", backTip);
        }
        if (!EmptyUtil.isAllEmpty(url)) {
            intent.putExtra("__url_", url);
        }
        intent.putExtra("__back_allow_", backAllowed);
        // Runs after the standard extras, so anything the configurer writes under the same keys
        // replaces them.
        configurer.configure(intent);
        intent.setClass(host.getActivity(), BSingleCFrgmentActivity.class);
        // Started from the fragment, so the result comes back to the fragment's onActivityResult
        // under 1003.
        host.startActivityForResult(intent, 1003);
    }
}
