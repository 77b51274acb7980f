/*
 * Fills the detail screen's link list from a JSON array string. The recycler is shown or hidden by
 * whether the string is empty, and the string is parsed into AppLinkModel items. A vertical
 * layout, a divider and a new LinkAdapter are set on the list, and a click listener is attached
 * that opens the tapped link.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.adapter.LinkAdapter;
import com.selsalin.caidaocloud.enity.AppLinkModel;
import com.selsalin.caidaocloud.ui.view.OptionSelectListener;
import com.selsalin.caidaocloud.widget.DividerItemDecoration;

import java.util.List;

final class AppLinkCallback implements OptionSelectListener {
    final ApplyDetailActivity activity;

    AppLinkCallback(ApplyDetailActivity applyDetailActivity) {
        activity = applyDetailActivity;
    }

    @Override
    public final void onSelect(String linkJson) {
        this.activity.linkRecycler.setVisibility(!TextUtils.isEmpty(linkJson) ? View.VISIBLE : View.GONE);
        List<AppLinkModel> linkModels = JSONArray.parseArray(linkJson, AppLinkModel.class);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, 1, false);
        this.activity.linkRecycler.setLayoutManager(linearLayoutManager);
        this.activity.linkRecycler.addItemDecoration(new DividerItemDecoration(this.activity, 0, 0));
        LinkAdapter adapter = new LinkAdapter((byte) 0);
        adapter.bindToRecyclerView(this.activity.linkRecycler);
        adapter.setNewData(linkModels);
        // The listener holds both this callback and the adapter, so it can reach the activity and
        // look up the clicked item's data.
        adapter.itemClickListener = new AppLinkClickListener(this, adapter);
    }
}
