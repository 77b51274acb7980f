/*
 * Builds the evaluation page URL from the base URL, the item's act_scale_emp_rel_id and the empid
 * of the user from UserUtils.getUser. It then puts that URL, with fixed-title and zoom flags, into
 * the CWebActivity intent.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Intent;

import com.selsalin.caidaocloud.enity.EvaluationItem;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.UserUtils;
import com.renvitix.ad.base.common.intent.IntentConfigurer;

final class EvaluationWebIntent implements IntentConfigurer {

    final EvaluationItemClickListener parent;
    final EvaluationItem item;

    EvaluationWebIntent(EvaluationItemClickListener parent, EvaluationItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final void configure(Intent i) {
        UserModel userModel = UserUtils.getUser(parent.activity);
        // With id 42 and empid 7 the URL ends in redirect_scale?act_scale_emp_rel_id=42&ei=7; the
        // values are concatenated without URL encoding.
        String url = ApiServiceFactory.baseUrl + "mobile/ass/redirect_scale?act_scale_emp_rel_id=" + item.getAct_scale_emp_rel_id() + "&ei=" + userModel.getEmpid();
        i.putExtra("key_webview_title_fixed", true);
        i.putExtra("__url_", url);
        i.putExtra("KEY_WEBVIEW_IS_CAN_ZOOM", true);
    }
}
