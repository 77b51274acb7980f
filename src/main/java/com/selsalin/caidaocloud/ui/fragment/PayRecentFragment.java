/*
 * Lists recent pay periods loaded through MeModuleRepository.loadPeriodList. It uses the same
 * layout and refresh-layout wiring as the current-bill screen. The first load comes from initViews
 * and later reloads come from pull-to-refresh, and PayRecentCallback handles both. Taps go through
 * PayRecentItemClickListener to the host activity. The host must implement PeriodSelectListener,
 * because onAttach casts it.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.PayBillAdapter;
import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.PayRecentModel;
import com.selsalin.caidaocloud.network.request.MeModuleRepository;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

public final class PayRecentFragment extends BaseFragment {
    /**
     * Written by PayRecentCallback and read by PayRecentItemClickListener, so it is left
     * package-visible.
     */
    PayBillAdapter<PayRecentModel> adapter;
    PeriodSelectListener listener;
    MyRefreshLayout refreshLayout;
    private View emptyView;
    private View errorView;
    private ListView listView;
    private MeModuleRepository payBillRequest;

    final void loadData() {
        this.payBillRequest.loadPeriodList(new PayRecentCallback(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_paybill_current;
    }

    @Override
    public final void initViews() {
        this.refreshLayout = (MyRefreshLayout) findView(R.id.payBill_current_refreshLayout);
        this.listView = (ListView) findView(R.id.payBill_current_listView);
        this.emptyView = findView(R.id.layout_empty_view);
        this.errorView = findView(R.id.layout_empty_error);
        this.refreshLayout.setChildView(this.listView);
        this.refreshLayout.setEmptyView(this.emptyView);
        this.refreshLayout.setErrorView(this.errorView);
        // The spinner starts here, and PayRecentCallback stops it on both success and error.
        this.refreshLayout.setRefreshStatus(true);
        this.payBillRequest = new MeModuleRepository(getActivity());
        this.adapter = new PayBillAdapter(getActivity(), 1);
        this.listView.setAdapter(this.adapter);
        loadData();
        this.refreshLayout.setOnRefreshListener(new PayRecentRefreshListener(this));
        this.listView.setOnItemClickListener(new PayRecentItemClickListener(this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host activity does not implement PeriodSelectListener, this cast throws
        // ClassCastException.
        this.listener = (PeriodSelectListener) activity;
    }
}
