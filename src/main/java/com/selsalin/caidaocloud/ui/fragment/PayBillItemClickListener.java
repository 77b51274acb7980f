/*
 * Opens a payroll item's details by passing the item and its name to the host's
 * PayBillSelectListener. It does so only when child_item1 or child_item2 holds at least one
 * element. Leaf items, and taps made while no listener is attached, do nothing.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.PayBillModel;

final class PayBillItemClickListener implements AdapterView.OnItemClickListener {
    final PayBillCurrentFragment fragment;

    PayBillItemClickListener(PayBillCurrentFragment payBillCurrentFragment) {
        this.fragment = payBillCurrentFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.fragment.listener != null) {
            PayBillModel item = (PayBillModel) this.fragment.adapter.getItem(position);
            if ((item.getChild_item1() != null && item.getChild_item1().size() > 0) || (item.getChild_item2() != null && item.getChild_item2().size() > 0)) {
                this.fragment.listener.onPayBillSelected(item, item.getName());
            }
        }
    }
}
