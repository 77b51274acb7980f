/*
 * Binds each saved search-history string into a row, setting the row's text and attaching a delete
 * listener that holds the row's adapter position and its string; callback is what that delete
 * listener reports to.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

public final class PolicyHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Null until the owner assigns it; the delete listener checks for null before calling it.
     */
    PolicyHistoryDeleteCallback callback;

    PolicyHistoryAdapter() {
        super(R.layout.layout_recycler_view_policy_history);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Read when the row is bound, so the listener keeps the position the row had at its last
        // bind.
        final int position = helper.getAdapterPosition();
        TextView textView = helper.getView(R.id.policy_history_item_name);
        ImageView deleteButton = helper.getView(R.id.policy_history_item_delete);
        textView.setText(item);
        deleteButton.setOnClickListener(new PolicyHistoryDeleteListener(this, position, item));
    }
}
