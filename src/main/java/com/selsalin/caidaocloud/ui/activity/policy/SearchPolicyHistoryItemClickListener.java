/*
 * Re-runs a search from a tapped history row: it takes the string in historyList at that position,
 * puts it in the input with the cursor at its end, and starts the search through keywordListener.
 * The position indexes historyList directly, so it relies on the adapter showing that same list in
 * the same order.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class SearchPolicyHistoryItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final SearchPolicyActivity activity;

    SearchPolicyHistoryItemClickListener(SearchPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.keyword = activity.historyList.get(position);
        activity.searchEdit.setText(activity.keyword);
        activity.searchEdit.setSelection(activity.keyword.length());
        if (null != activity.keywordListener) {
            activity.keywordListener.onSearch(activity.keyword);
        }
    }
}
