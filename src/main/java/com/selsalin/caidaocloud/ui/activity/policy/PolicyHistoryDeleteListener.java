/*
 * Click handler for a history row's delete button: it tells the adapter the row at the stored
 * position was removed, then passes the row's string to the adapter's callback if one is set.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.view.View;

final class PolicyHistoryDeleteListener implements View.OnClickListener {
    final PolicyHistoryAdapter adapter;
    final int position;
    final String name;

    PolicyHistoryDeleteListener(PolicyHistoryAdapter adapter,
                                int position,
                                String name) {
        this.adapter = adapter;
        this.position = position;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        adapter.notifyItemRemoved(position);
        if (null != adapter.callback) {
            adapter.callback.onDelete(name);
        }
    }
}
