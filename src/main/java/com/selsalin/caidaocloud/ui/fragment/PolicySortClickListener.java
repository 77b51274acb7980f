/*
 * Flips the sort order on each tap and passes it to the adapter; the new order also decides which
 * end the next load-more anchor comes from.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

final class PolicySortClickListener implements View.OnClickListener {
    final PolicyListFragment owner;

    PolicySortClickListener(final PolicyListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.ascending  =!this.owner.ascending;
        this.owner.adapter.setAscending(this.owner.ascending);
    }
}
