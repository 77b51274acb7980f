/*
 * Fills the CWebActivity intent with a fixed-title flag and the "sign" URL of the response object
 * it holds.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class ContractSignWebIntent implements IntentConfigurer {

    final ContractSignCallback parent;
    final JSONObject jsonObject;

    ContractSignWebIntent(ContractSignCallback parent, JSONObject jsonObject) {
        this.parent = parent;
        this.jsonObject = jsonObject;
    }

    @Override
    public final void configure(Intent i) {
        i.putExtra("key_webview_title_fixed", true);
        // The URL is read from the JSON object when the intent is configured, not when this object
        // is built.
        i.putExtra("__url_", jsonObject.getString("sign"));
    }
}
