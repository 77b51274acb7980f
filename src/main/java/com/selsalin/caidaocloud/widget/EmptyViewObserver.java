/*
 * Switches between a list and its empty-state view according to the adapter's item count. It does
 * nothing while either the adapter or the empty view is missing.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class EmptyViewObserver extends RecyclerView.AdapterDataObserver {

    final RecyclerViewEmptySupport owner;

    EmptyViewObserver(RecyclerViewEmptySupport owner) {
        this.owner = owner;
    }

    /**
     * Only whole-data change notifications reach this. Item-range notifications use the observer's
     * other methods, which are not overridden and so leave visibility as it is.
     */
    @Override
    public void onChanged() {
        RecyclerView.Adapter<?> adapter;
        if ((adapter = owner.getAdapter()) != null && owner.emptyView != null) {
            if (adapter.getItemCount() == 0) {
                owner.emptyView.setVisibility(View.VISIBLE);
                owner.setVisibility(View.GONE);
            } else {
                owner.emptyView.setVisibility(View.GONE);
                owner.setVisibility(View.VISIBLE);
            }
        }
    }
}
