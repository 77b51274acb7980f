/*
 * Shows a paged list of flow items in a RecyclerView, fetched through ApplyClient: flow type 1
 * loads the user's task list with loadUserTaskList, and any other type loads approval tasks with
 * loadUserApprovalTaskList. The flow type comes from the fragment arguments in onCreate, which
 * also sets the initial status filter, so the fragment should be created with newInstance before
 * initView runs. setFilter and both broadcast receivers go through loadData, which resets
 * pageIndex to 0 and refetches with the current keyword, status and funcType. onActivityResult
 * drops one item by business key when a detail screen returns success with request code 153 or 17.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.selsalin.caidaocloud.widget.SpacingItemDecoration;
import com.qingyue.cloud.R;

/**
 * 我的申请/我的待办
 */

public final class ApplyFlowFragment extends BaseFragment {
    /**
     * Selects the endpoint and the initial status: 1 calls the task list with no status, 2 calls
     * the approval list with status "ing", 3 calls the approval list with "yesno", and any other
     * value calls the approval list with no status.
     */
    int flowType;
    /**
     * Page number passed to both list requests; loadData sets it back to 0 before every full
     * reload.
     */
    int pageIndex;
    public boolean selectMode;
    public ApplyListAdapter adapter;
    public MyRefreshLayout refreshLayout;

    private String status;
    private String funcType;
    private boolean receiverRegistered;

    // Removes a re-applied item (BUNDLE_KEY_RENEW_ITEM from the detail screen) and reloads.
    private BroadcastReceiver renewReceiver = new RenewItemReceiver(this);

    // 收到广播后重新加载列表
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadData(true);
        }
    };

    /**
     * Full reload: resets paging and routes to the endpoint for the current flowType; showLoading
     * only controls the client's loading indicator.
     */
    void loadData(boolean showLoading) {
        pageIndex = 0;
        if (flowType == 1) {
            loadApplyList(showLoading);
        } else {
            loadApprovalList(showLoading);
        }
    }

    public static ApplyFlowFragment newInstance(int flowType) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_FLOW_TYPE", flowType);
        ApplyFlowFragment fragment = new ApplyFlowFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Created lazily by whichever list method runs first and then reused, so both endpoints share
     * one client.
     */
    ApplyClient applyLoader;

    void loadApplyList(boolean loadingEnable) {
        if (applyLoader == null) {
            applyLoader = new ApplyClient(getContext());
        }
        if (loadingEnable) {
            applyLoader.showLoading();
        }
        // keyword, status and funcType are sent as they stand, including null, until setFilter
        // replaces them.
        applyLoader.loadUserTaskList(keyword, status, funcType, pageIndex, new ApplyDataCallback(this));
    }

    private String keyword;

    final void loadApprovalList(boolean loadingEnable) {
        // Captures the page number at request time, so the callback is given the page this request
        // asked for even if pageIndex changes before the response arrives.
        final int requestPageNo = pageIndex;

        if (applyLoader == null) {
            applyLoader = new ApplyClient(getContext());
        }
        if (loadingEnable) {
            applyLoader.showLoading();
        }
        applyLoader.loadUserApprovalTaskList(keyword, status, funcType, pageIndex, new ApplyPageCallback(
                this, requestPageNo));
    }

    /**
     * Replaces all three filters at once, then reloads from page 0. Callers pass (status, type,
     * text): the type is sent as funcType and the text as keyWord.
     */
    public final void setFilter(String status, String funcType, String keyword, boolean loadingEnable) {
        this.status = status;
        this.funcType = funcType;
        this.keyword = keyword;

        this.loadData(loadingEnable);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_apply_flow;
    }

    @Override
    public final void initView() {
        refreshLayout = (MyRefreshLayout) findView(R.id.my_apply_refreshLayout);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.apply_flow_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpacingItemDecoration(getContext()));

        // The adapter is built with the flow type, so it must be created after onCreate has read
        // the arguments.
        adapter = new ApplyListAdapter(flowType);
        adapter.a(recyclerView);

        refreshLayout.setOnRefreshListener(new ApplyFlowRefreshListener(this));
        // 加载更多监听
        adapter.h = new ApplyFlowLoadMoreListener(this);
        adapter.e = true;
        adapter.f = true;
        adapter.g = false;

        adapter.i_2 = new ApplyItemClickListener(this);

        // The refresh indicator covers the first load, which is why the initial calls pass false
        // and skip the client's own loading indicator.
        refreshLayout.setRefreshStatus(true);
        if (flowType == 1) {
            adapter.d(R.layout.layout_empty_apply);
            loadApplyList(false);
        } else {
            adapter.d(R.layout.layout_empty_approval);

            loadApprovalList(false);
        }
    }

    VisibilityListener callback;

    /**
     * Keeps the host as a VisibilityListener when it implements that interface; a failed cast
     * leaves callback null, so any use of it has to check for null.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (VisibilityListener) context;
        } catch (Exception e) {
            callback = null;
        }
    }

    /**
     * Same handling for the Activity overload, which the framework may call in addition to the
     * Context one.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            callback = (VisibilityListener) activity;
        } catch (Exception e) {
            callback = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        getContext().registerReceiver(renewReceiver, new RenewItemIntentFilter(this));
        Bundle arguments = getArguments();
        if (arguments != null) {
            flowType = arguments.getInt("BUNDLE_KEY_FLOW_TYPE");
            if (flowType == 2) {
                status = "ing";
            } else if (flowType == 3) {
                status = "yesno";
            } else {
                status = null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 设置广播
        try {
            // onResume runs on every return to the fragment, and the flag keeps the reload
            // receiver from being registered a second time.
            if (!receiverRegistered) {
                getContext().registerReceiver(receiver, new IntentFilter("LOCAL_CHANGE_ACTION"));
                receiverRegistered = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        getActivity().unregisterReceiver(renewReceiver);
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results for request codes 153 and 17 are handled, and the returned
        // BUNDLE_KEY_BUSINESS_KEY identifies the item to drop.
        if (resultCode == Activity.RESULT_OK && (requestCode == 153 || requestCode == 17)) {
            if (data != null) {
                String businessKey = data.getStringExtra("BUNDLE_KEY_BUSINESS_KEY");
                if (!TextUtils.isEmpty(businessKey)) {
                    // 遍历查找是否存在指定ItemData并移除更新Adapter
                    for (int i = 0; i < adapter.o.size(); i++) {
                        if (adapter.o.get(i).getBusiness_key().equals(businessKey)) {
                            adapter.notifyItemRemoved(i);
                            adapter.o.remove(i);
                            // Stops at the first match, so at most one item is removed for each
                            // result.
                            break;
                        }
                    }
                }
            }
        }
    }
}
