/*
 * Opens the growth record web page in AdvanceWebActivity, passing the token from readToken as the
 * token_id query parameter.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.view.View;

import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.widget.AdvanceWebActivity;

final class GrowthRecordClickListener implements View.OnClickListener {

    final MyRecordActivity activity;

    GrowthRecordClickListener(MyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String token = MyRecordActivity.readToken((Context) activity);
        // The token is concatenated as is, so a null token appears in the URL as the text null.
        activity.startActivity(AdvanceWebActivity.createIntent(activity, ApiServiceFactory.baseUrl + "mobile" +
                "/v17/dist/static/html/growthRecord/index.html?token_id=" + token));
    }
}
