/*
 * Writes the customer service page extras: a fixed-title flag, the page address under __url_, and
 * a forced-back flag.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class KefuIntentCallback implements IntentConfigurer {
    final KefuClickListener clickListener;

    KefuIntentCallback(KefuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("key_webview_title_fixed", true);
        intent.putExtra("__url_", "https://kefu.easemob.com/webim/im.html?tenantId=YOUR_TENANT_ID");
        intent.putExtra("__force_back_", true);
    }
}
