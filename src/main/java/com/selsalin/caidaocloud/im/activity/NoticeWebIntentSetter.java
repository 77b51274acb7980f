/*
 * Adds the notice detail URL and a fixed-title flag to the intent that opens a notice in the web
 * activity.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Intent;

import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.enity.UserNoticeModel;
import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class NoticeWebIntentSetter implements IntentConfigurer {
    final NoticeItemClickListener parent;
    final UserNoticeModel model;

    NoticeWebIntentSetter(NoticeItemClickListener parent, UserNoticeModel model) {
        this.parent = parent;
        this.model = model;
    }

    @Override
    public final void configure(Intent intent) {
        // The URL is the app's base URL, then "mobileV16/getNoticeDetail/", then the nid; for nid
        // 7 it ends in "getNoticeDetail/7". The base URL is read each time configure runs.
        intent.putExtra("__url_", CommonApplication.getInstance2().getAppState().getBaseUrl() + "mobileV16/getNoticeDetail/" + model.getNid());
        intent.putExtra("key_webview_title_fixed", true);
    }
}
