/*
 * Puts the fixed-title flag and the survey URL into the CWebActivity intent; unlike
 * ContractWebIntent and EvaluationWebIntent it sets no zoom extra.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Intent;

import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class SurveyWebIntent implements IntentConfigurer {

    final SurveyUrlCallback parent;
    final String url;

    SurveyWebIntent(SurveyUrlCallback parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("key_webview_title_fixed", true);
        intent.putExtra("__url_", url);
    }
}
