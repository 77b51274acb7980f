/*
 * Opens the customer service web page in CWebActivity with a null title in ChatLaunchParams;
 * KefuIntentCallback supplies the page address and display flags.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.view.View;

import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.web.CWebActivity;

// 客服入口点击，打开客服网页
final class KefuClickListener implements View.OnClickListener {
    final ConversationListFragment fragment;

    KefuClickListener(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ActivityLauncher.launch(fragment.getContext(), CWebActivity.class,
                new ChatLaunchParams(null), new KefuIntentCallback(this));
    }
}
