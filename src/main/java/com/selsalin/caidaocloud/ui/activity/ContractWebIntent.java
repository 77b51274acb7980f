/*
 * Sets up the CWebActivity intent with a fixed title, the URL from the held object's "sign" field,
 * and zoom enabled.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class ContractWebIntent implements IntentConfigurer {

    final ContractWebCallback parent;
    final JSONObject jsonObject;

    ContractWebIntent(ContractWebCallback parent, JSONObject jsonObject) {
        this.parent = parent;
        this.jsonObject = jsonObject;
    }

    @Override
    public final void configure(Intent intent) {
        intent.putExtra("key_webview_title_fixed", true);
        intent.putExtra("__url_", jsonObject.getString("sign"));
        // This zoom extra is the only difference from ContractSignWebIntent's configuration.
        intent.putExtra("KEY_WEBVIEW_IS_CAN_ZOOM", true);
    }
}
