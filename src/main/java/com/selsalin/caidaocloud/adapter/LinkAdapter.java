/*
 * Binds AppLinkModel items into rows built from a fixed link layout, passing each link's name and
 * the name view id to the helper.
 */
package com.selsalin.caidaocloud.adapter;

import com.selsalin.caidaocloud.enity.AppLinkModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

public final class LinkAdapter extends BaseQuickAdapter {
    private LinkAdapter() {
        super(R.layout.layout_item_recycler_link);
    }

    public LinkAdapter(byte unused) {
        this();
    }

    @Override
    public final void convert(BaseViewHolder helper, Object item) {
        // The cast means every item given to this adapter must be an AppLinkModel.
        AppLinkModel linkModel = (AppLinkModel) item;
        helper.a(R.id.link_item_name,linkModel.getLink_name());
    }
}
