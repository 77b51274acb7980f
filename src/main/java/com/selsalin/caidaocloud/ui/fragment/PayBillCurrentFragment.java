/*
 * Shows the payroll items for one pay id, which newInstance passes in through the fragment
 * arguments. initViews wires the refresh layout to its list, empty and error views, starts the
 * spinner and issues the first load. Pull-to-refresh reloads through
 * PayBillCurrentRefreshListener, and PayBillCallback fills the adapter or shows the error view.
 * The host activity must implement PayBillSelectListener, because onAttach casts it and item taps
 * are forwarded to it.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.PayBillAdapter;
import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.PayBillModel;
import com.selsalin.caidaocloud.network.request.MeModuleRepository;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

public final class PayBillCurrentFragment extends BaseFragment {
    /**
     * Written by PayBillCallback and read by PayBillItemClickListener, so it is left
     * package-visible.
     */
    PayBillAdapter<PayBillModel> adapter;
    PayBillSelectListener listener;
    private ListView listView;
    MyRefreshLayout refreshLayout;
    private MeModuleRepository payBillRequest;
    private String payId;

    public static PayBillCurrentFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_PAY_ID", str);
        PayBillCurrentFragment payBillCurrentFragment = new PayBillCurrentFragment();
        payBillCurrentFragment.setArguments(bundle);
        return payBillCurrentFragment;
    }

    /**
     * Each call sends a new request and replaces the list in PayBillCallback. It is used for both
     * the first load and pull-to-refresh.
     */
    final void loadData() {
        this.payBillRequest.loadPayroll(this.payId, new PayBillCallback(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_paybill_current;
    }

    @Override
    public final void initViews() {
        // Without arguments, payId stays null and the request is still sent with it.
        if (getArguments() != null) {
            this.payId = getArguments().getString("BUNDLE_KEY_PAY_ID");
        }
        this.refreshLayout = (MyRefreshLayout) findView(R.id.payBill_current_refreshLayout);
        this.listView = (ListView) findView(R.id.payBill_current_listView);
        View findView = findView(R.id.layout_empty_view);
        View findView2 = findView(R.id.layout_empty_error);
        this.refreshLayout.setChildView(this.listView);
        this.refreshLayout.setEmptyView(findView);
        this.refreshLayout.setErrorView(findView2);
        // The spinner starts before the first request, and PayBillCallback turns it off on success
        // or error.
        this.refreshLayout.setRefreshStatus(true);
        this.payBillRequest = new MeModuleRepository(getActivity());
        this.adapter = new PayBillAdapter(getActivity());
        this.listView.setAdapter(this.adapter);
        loadData();
        this.refreshLayout.setOnRefreshListener(new PayBillCurrentRefreshListener(this));
        this.listView.setOnItemClickListener(new PayBillItemClickListener(this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host activity does not implement PayBillSelectListener, this cast throws
        // ClassCastException.
        this.listener = (PayBillSelectListener) activity;
    }
}
