/*
 * Item-click handler for PaySummaryFragment's bill list that forwards only bills with sub-items to
 * the fragment's listener.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.PayBillModel;

/**
 * Opens a bill from the summary list only when it has child items, and only when the fragment has
 * a listener set.
 */
final class PaySummaryItemClickListener implements AdapterView.OnItemClickListener {
    final PaySummaryFragment owner;

    PaySummaryItemClickListener(final PaySummaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Without a listener there is nowhere to send the click, so it is dropped.
        if (this.owner.listener == null) {
            return;
        }
        PayBillModel payBillModel = (PayBillModel)this.owner.adapter.getItem(position);
        // A bill can be opened when either child list is non-null and non-empty. Example:
        // child_item1 null and child_item2 with two entries opens the bill, while two empty lists
        // do nothing.
        if ((payBillModel.getChild_item1() != null && payBillModel.getChild_item1().size() > 0) || (payBillModel.getChild_item2() != null && payBillModel.getChild_item2().size() > 0)) {
            // The bill's name goes along as the second argument.
            this.owner.listener.onPayBillSelected(payBillModel, payBillModel.getName());
        }
    }
}
