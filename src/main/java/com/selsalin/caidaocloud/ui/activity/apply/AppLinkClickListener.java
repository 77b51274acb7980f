/*
 * Opens a tapped link in an in-app web screen. It takes the clicked AppLinkModel from the adapter,
 * builds a URL from the API base URL, the model's link path and the token id, and starts the web
 * activity titled with the link name.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.view.View;

import com.selsalin.caidaocloud.adapter.LinkAdapter;
import com.selsalin.caidaocloud.enity.AppLinkModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.widget.AdvanceWebActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

final class AppLinkClickListener implements BaseQuickAdapter.OnItemClickListener {
    final LinkAdapter adapter;
    final AppLinkCallback callback;

    AppLinkClickListener(AppLinkCallback appLinkCallback, LinkAdapter linkAdapter) {
        callback = appLinkCallback;
        adapter = linkAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        AppLinkModel linkModel = (AppLinkModel) this.adapter.getData().get(position);
        // The token is joined with "&", so the link path must already carry a query string; e.g.
        // path "p?a=1" with token "T" ends in "p?a=1&token_id=T".
        String url = ApiServiceFactory.baseUrl + linkModel.getLink_url() + "&token_id=" + ApplyDetailActivity.readTokenId(this.callback.activity);
        callback.activity.startActivity(AdvanceWebActivity.createIntentWithTitle(this.callback.activity, url, linkModel.getLink_name()));
    }
}
