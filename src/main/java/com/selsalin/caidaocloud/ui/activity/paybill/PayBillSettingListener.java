/*
 * Click handler for the setting view: starts CusSetPatternActivity through its newIntent factory,
 * then finishes the pay slip activity so it is not left open behind it.
 */
package com.selsalin.caidaocloud.ui.activity.paybill;

import android.view.View;

import com.selsalin.caidaocloud.ui.activity.pattern.CusSetPatternActivity;

final class PayBillSettingListener implements View.OnClickListener{
    final PayBillActivity activity;
    PayBillSettingListener(PayBillActivity activity){
        this.activity=activity;
    }
    @Override
    public final void onClick(View view) {
        activity.startActivity((CusSetPatternActivity.newIntent(activity,CusSetPatternActivity.class)));
        activity.finish();
    }
}
