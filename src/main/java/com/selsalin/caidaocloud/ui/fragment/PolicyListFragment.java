/*
 * Shows a policy list, optionally filtered by type, with pull-to-refresh, load-more, sorting and a
 * search popup. initViews wires the views, runs PolicyListOnSubscribe on an IO thread and hands
 * its list to InitialLoadAction on the main thread. The package-private fields are state shared
 * with the small listener and callback classes that handle each event. A receiver registered in
 * initViews and removed in onDestroy keeps rows in step with like and collect changes.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.PolicyAdapter;
import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.request.PolicyRepository;
import com.selsalin.caidaocloud.ui.view.PolicySearchPopup;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PolicyListFragment extends BaseFragment implements PolicyPage {
    private View searchLayout;
    private ImageView sortView;
    MyRefreshLayout refreshLayout;
    private ListView listView;
    PolicyAdapter adapter;
    PolicyModel selectedPolicy;
    PolicyRepository policyRepository;
    List<PolicyModel> policyList;
    /**
     * Sort order. It is flipped by the sort button and by onReload, and it decides which end of
     * the rows the load-more anchor is taken from.
     */
    boolean ascending;
    /**
     * Read by PolicyListResultAction: 2 prepends rows, 3 appends them, and any other value
     * replaces them.
     */
    int loadType;
    String searchKeyword;
    /**
     * PolicyStateMergeAction removes each id from this list when a policy with that id is merged.
     */
    List<String> pendingIds;
    /**
     * Holds -1 when no type argument was given; the load requests turn -1 into no type filter.
     */
    Integer policyType;
    /**
     * Created on the first search tap and reused after that, with searchAdapter as its list.
     */
    PolicySearchPopup searchPopup;
    PolicyAdapter searchAdapter;
    private BroadcastReceiver cancelReceiver = new CancelCollectionReceiver(this);
    String employeeIdFormat = "empid=%s";
    ApiCallback listCallback = new PolicyListLoadCallback(this);
    public ApiCallback searchCallback = new PolicySearchCallback(this);

    public static PolicyListFragment newInstance(Integer policyType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_POLICY_TYPE", policyType);
        PolicyListFragment policyListFragment = new PolicyListFragment();
        policyListFragment.setArguments(bundle);
        return policyListFragment;
    }

    // Ids of the policies stored locally for the current employee.
    List queryStoredPolicyIds() {
        // Each id is added as a string so it can be compared with getPolicyId values; a stored
        // user must exist, because its empid is read directly.
        String empid = String.valueOf(UserUtils.getUser(this.getActivity()).getEmpid());
        List list = new ArrayList<>();
        for (Iterator iterator = DbHelper.queryRaw(this.getActivity(),
                String.format("SELECT policyId FROM policyModel WHERE empid=%s", empid), PolicyModel.class).iterator(); iterator.hasNext();) {
            PolicyModel policyModel = (PolicyModel) iterator.next();
            list.add(String.valueOf(policyModel.getPolicyId()));
        }
        return list;
    }

    @Override
    public final void onDataLoaded() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onReload() {
        // Does the same as the sort button: flips the order and passes it to the adapter.
        this.ascending  =!this.ascending;
        this.adapter.setAscending(this.ascending);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_policy_policy;
    }

    @Override
    public final void initViews() {
        // getInt unboxes the Integer stored by newInstance; a null value yields the default, -1.
        this.policyType = this.getArguments().getInt("BUNDLE_KEY_POLICY_TYPE", -1);
        this.refreshLayout = (MyRefreshLayout) this.findView(R.id.fragment_policy_refreshLayout);
        this.sortView = (ImageView) this.findView(R.id.policy_headView_sort);
        this.listView = (ListView) this.findView(R.id.fragment_policy_listView);
        this.refreshLayout.setChildView(this.listView);
        View emptyView = this.findView(R.id.layout_empty_view);
        View emptyErrorView = this.findView(R.id.layout_empty_error);
        this.refreshLayout.setEmptyView(emptyView);
        this.refreshLayout.setErrorView(emptyErrorView);
        this.searchLayout = this.findView(R.id.contacts_search_layout);
        this.policyRepository = new PolicyRepository(this.getActivity());
        this.getActivity().registerReceiver(this.cancelReceiver, new IntentFilter("CANCEL_COLLECTION_ACTION"));
        this.refreshLayout.setRefreshStatus(true);
        // The adapter must exist, holding an empty list, before loading starts, because
        // InitialLoadAction and the receiver both use its items.
        this.adapter = new PolicyAdapter(this.getActivity(), new ArrayList<>());
        this.listView.setAdapter(this.adapter);
        this.policyRepository = new PolicyRepository(this.getActivity());
        // The subscription work runs on an IO thread, and InitialLoadAction runs on the main
        // thread, where it can touch the adapter.
        Observable.create(new PolicyListOnSubscribe(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new InitialLoadAction(this));
        this.refreshLayout.setOnRefreshListener(new PolicyRefreshListener(this));
        this.refreshLayout.setOnLoadListener(new PolicyLoadMoreListener(this));
        this.listView.setOnItemClickListener(new PolicyListItemClickListener(this));
        this.sortView.setOnClickListener(new PolicySortClickListener(this));
        this.adapter.listener = new PolicyAdapterListener(this);
        this.searchLayout.setOnClickListener(new PolicySearchClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initViews.
        if (this.cancelReceiver != null) {
            this.getActivity().unregisterReceiver(this.cancelReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on return, so changes made to row models while another screen was open
        // are shown.
        this.adapter.notifyDataSetChanged();
    }
}
