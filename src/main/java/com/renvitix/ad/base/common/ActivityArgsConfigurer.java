/*
 * Chain link that writes launch options into an Intent as extras and then hands the Intent to the
 * next configurer, if there is one. Title, back tip and url are put only when EmptyUtil.isAllEmpty
 * reports them as not empty, and the colour only when it is not -1. The back flag is always put.
 * The keys match those read by TitledFragment and WebFragment.
 */
package com.renvitix.ad.base.common;

import android.content.Intent;

import com.selsalin.caidaocloud.util.EmptyUtil;
import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class ActivityArgsConfigurer implements IntentConfigurer {
    final String title;
    final int bgColor;
    final String backTip;
    final String url;
    final boolean allowBack;
    final IntentConfigurer next;

    ActivityArgsConfigurer(String title, int bgColor, String backTip, String url,
                           boolean allowBack, IntentConfigurer next) {
        this.title = title;
        this.bgColor = bgColor;
        this.backTip = backTip;
        this.url = url;
        this.allowBack = allowBack;
        this.next = next;
    }

    @Override
    public final void configure(Intent intent) {
        if (!EmptyUtil.isAllEmpty(title)) {
            intent.putExtra("__title_", title);
        }
        if (bgColor != -1)
            intent.putExtra("__bgcolor_", bgColor);
        if (!EmptyUtil.isAllEmpty(backTip)) {
            intent.putExtra("__backtip_",
                    backTip);
        }
        if (!EmptyUtil.isAllEmpty(url)) {
            intent.putExtra("__url_", url);
        }
        intent.putExtra("__back_allow_", allowBack);
        if (next != null) {
            next.configure(intent);
        }
    }
}
