/*
 * Shows the child rows of one payroll item, a PayBillModel handed in through the arguments,
 * without any network request. loadData merges child_item1 and then child_item2 into one list for
 * the adapter. It also schedules RefreshStopRunnable to end the spinner 300 ms later, so the first
 * load and each pull-to-refresh show a brief refresh animation. It shares its layout, and
 * therefore its view ids, with the current-bill screen.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.PayBillAdapter;
import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.PayBillModel;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public final class PayBillDetailFragment extends BaseFragment {
    private PayBillAdapter<PayBillModel> adapter;
    private ListView listView;
    MyRefreshLayout refreshLayout;
    private View emptyView;
    private View errorView;
    private PayBillModel payBill;

    public static PayBillDetailFragment newInstance(PayBillModel payBillModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_PAY_MODEL", payBillModel);
        PayBillDetailFragment payBillDetailFragment = new PayBillDetailFragment();
        payBillDetailFragment.setArguments(bundle);
        return payBillDetailFragment;
    }

    /**
     * The stop is posted before anything else, so the spinner ends after 300 ms even when payBill
     * is null and nothing is loaded.
     */
    final void loadData() {
        this.refreshLayout.postDelayed(new RefreshStopRunnable(this), 300L);
        // Null child lists are skipped. Three items in child_item1 and a null child_item2 give
        // three rows, in the original order.
        if (this.payBill != null) {
            List arrayList = new ArrayList();
            if (this.payBill.getChild_item1() != null) {
                arrayList.addAll(this.payBill.getChild_item1());
            }
            if (this.payBill.getChild_item2() != null) {
                arrayList.addAll(this.payBill.getChild_item2());
            }
            this.adapter.setItems(arrayList);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_paybill_current;
    }

    @Override
    public final void initViews() {
        if (getArguments() != null) {
            // A missing argument leaves payBill null, and loadData then leaves the adapter
            // unchanged.
            this.payBill = (PayBillModel) getArguments().getSerializable("BUNDLE_KEY_PAY_MODEL");
        }
        this.refreshLayout = (MyRefreshLayout) findView(R.id.payBill_current_refreshLayout);
        this.listView = (ListView) findView(R.id.payBill_current_listView);
        this.emptyView = findView(R.id.layout_empty_view);
        this.errorView = findView(R.id.layout_empty_error);
        this.refreshLayout.setChildView(this.listView);
        // Turned on here and turned off later by the delayed RefreshStopRunnable posted from
        // loadData.
        this.refreshLayout.setRefreshStatus(true);
        this.adapter = new PayBillAdapter(getActivity(), 2);
        this.listView.setAdapter(this.adapter);
        loadData();
        this.refreshLayout.setOnRefreshListener(new PayBillDetailRefreshListener(this));
    }
}
