/*
 * Shows one of four approval lists, picked by the type argument, in a pull-to-refresh list with
 * paging, search, a status filter and batch approve or reject. Every load goes through loadData,
 * which picks the ApplyClient call and the page offset. ApprovalRequestCallback then fills the
 * adapter, keeps dataList as the unfiltered copy, updates the empty or error view and slides in a
 * result banner that HideTipsRunnable later hides. The listener classes in this package read and
 * write loading, query, statusFilter and type directly, so those fields are shared state, and
 * initViews must run before any load.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selsalin.caidaocloud.adapter.ApprovalListAdapter;
import com.selsalin.caidaocloud.adapter.ApprovalPageCallback;
import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.ApplyInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public final class ApprovalFragment extends BaseFragment
        implements View.OnClickListener, ApprovalPageCallback {

    MyRefreshLayout refreshLayout;

    private ListView listView;

    public ApprovalListAdapter adapter;

    private LinearLayout bottomActionLayout;

    public LinearLayout revokeActionLayout;

    /**
     * Status filter for the completed lists (types 2 and 4): -1 means none, and 7 and 8 are set by
     * setLoading and become request codes 2 and 3 in loadData.
     */
    int statusFilter = -1;

    /**
     * Current search text; while it is null or empty, loaded pages are also written into dataList.
     */
    String query;

    /**
     * List kind from the arguments, 1 to 4; the adapter and the callback also use it to pick texts
     * and listeners.
     */
    int type;
    /**
     * Unfiltered rows last loaded, used to restore the list when a search is cleared and to decide
     * the empty view.
     */
    List<ApplyInfo> dataList;
    ApplyClient service;
    ApprovalStateListener stateListener;
    ApprovalBadgeListener badgeListener;
    LinearLayout tipsContent;
    TextView tipsText;

    /**
     * True while a first-page reload is pending and false while a further page is; the callback
     * uses it to replace or append rows and to stop the matching spinner.
     */
    boolean loading;

    private ApiCallback callback = new ApprovalRequestCallback(this);

    /**
     * Kept as one instance so that a pending hide can be removed before it is posted again.
     */
    Runnable hideRunnable = new HideTipsRunnable(this);

    // Lets the listener classes of this package start a load while loadData stays private.
    static void requestData(ApprovalFragment fragment, boolean refresh, String queryKey) {
        fragment.loadData(refresh, queryKey);
    }

    /**
     * Stores the reload flag, then requests a page at offset 0 on reload or at the number of rows
     * already shown when paging, e.g. 20 rows shown gives offset 20. Types 1 and 3 pass 1; types 2
     * and 4 pass 2 when statusFilter is 7, 3 when it is 8, and otherwise 99.
     */
    private void loadData(boolean refresh, String queryKey) {
        loading = refresh;
        switch (type) {
            case 1:
                service.loadApplyList(1, refresh ? 0 : adapter.getCount(), queryKey,
                        callback);
                break;
            case 2:
                if (statusFilter == 7) {
                    service.loadApplyList(2, refresh ? 0 : adapter.getCount(), queryKey, callback);

                } else if (statusFilter == 8) {
                    service.loadApplyList(3, refresh ? 0 : adapter.getCount(), queryKey, callback);
                } else {
                    service.loadApplyList(99, refresh ? 0 : adapter.getCount(), queryKey, callback);
                }
                break;
            case 3:
                service.loadWfApprovalList(1, refresh ? 0 : adapter.getCount(), queryKey, callback);
                break;
            case 4:
                if (statusFilter == 7) {
                    service.loadWfApprovalList(2, refresh ? 0 : adapter.getCount(),
                            queryKey, callback);
                } else if (statusFilter == 8) {
                    service.loadWfApprovalList(3, refresh ? 0 : adapter.getCount(),
                            queryKey, callback);
                } else {
                    service.loadWfApprovalList(99, refresh ? 0 : adapter.getCount(),
                            queryKey, callback);
                }
                break;
        }
    }

    /**
     * Puts the list type in the arguments; initViews reads it back and defaults to 1.
     */
    public static ApprovalFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_TYPE", type);

        ApprovalFragment fragment = new ApprovalFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Sends the adapter's selected ids with a yes or no verdict. With nothing selected it only
     * shows a toast and sends no request. ApprovalSubmitCallback hides the progress shown here.
     */
    private void submit(boolean isPass) {
        String ids = adapter.getSelectedIds();
        if (TextUtils.isEmpty(ids)) {
            getContext();
            ToastUtils.show("请选中需要审批的申请");
            return;
        }
        service.showProgress(getResources().getString(R.string.common_label_submit_ing));
        service.saveApprovals(ids, isPass ? "yes" : "no", new ApprovalSubmitCallback(this));
    }

    /**
     * Drops the search text and shows dataList again without a network call, then updates the
     * empty view and both listeners.
     */
    @Override
    public void refresh() {
        query = null;
        adapter.setItems(dataList);
        refreshLayout.showStatusView(false, dataList.size() == 0);

        if (stateListener != null) {
            stateListener.onDataStateChanged(dataList.size() == 0 ? false : true);
        }
        if (badgeListener != null) {
            badgeListener.onBadgeChanged(!adapter.getItems().isEmpty());
        }
    }

    /**
     * Handles only a successful result for request code 153 or 17 that carries a business key. It
     * removes the first row with that key from dataList and redraws the list from it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK &&
                (requestCode == 153 ||
                        requestCode == 17) &&
                data != null) {
            String bk = data.getStringExtra("BUNDLE_KEY_BUSINESS_KEY");

            if (TextUtils.isEmpty(bk)) {
                return;
            }

            for (int i = 0; i < dataList.size(); i++) {
                ApplyInfo item = dataList.get(i);

                if (item.getBusiness_key().equals(bk)) {
                    dataList.remove(item);
                    break;
                }
            }

            adapter.setItems(dataList);
            refreshLayout.showStatusView(false, dataList.size() == 0);

            if (stateListener != null) {
                stateListener.onDataStateChanged(dataList.size() == 0 ? false : true);
            }
            if (badgeListener != null) {
                badgeListener.onBadgeChanged(!adapter.getItems().isEmpty());
            }
        }
    }

    /**
     * Starts a first-page reload filtered by the text; the callback leaves dataList unchanged
     * while the text is non-empty.
     */
    @Override
    public void setSearchText(String text) {
        refreshLayout.setRefreshStatus(true);
        query = text;

        loadData(true, query);
    }

    /**
     * Maps true to status filter 7 and false to 8, then reloads. The listeners are told about the
     * rows present now, before the new page arrives.
     */
    @Override
    public void setLoading(boolean isLoading) {
        statusFilter = isLoading ? 7 : 8;

        loadData(true, query);

        if (stateListener != null) {
            stateListener.onDataStateChanged(dataList.size() == 0 ? false : true);
        }
        if (badgeListener != null) {
            badgeListener.onBadgeChanged(!adapter.getItems().isEmpty());
        }
    }

    /**
     * Switches the adapter's batch selection mode and the accept and reject bar on or off
     * together.
     */
    public void setBottomVisible(boolean isVisible) {
        adapter.setBatchMode(isVisible);

        bottomActionLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_approval_item;
    }

    @Override
    public void initViews() {
        refreshLayout = findView(R.id.fragment_approval_myRefresh);
        listView = findView(R.id.fragment_approval_listView);
        bottomActionLayout = findView(R.id.fragment_bottom_action);
        revokeActionLayout = findView(R.id.fragment_bottom_revoke_action);
        LinearLayout emptyView = findView(R.id.layout_empty_view);
        LinearLayout errorView = findView(R.id.layout_empty_error);
        TextView acceptText = findView(R.id.fragment_bottom_accept);
        TextView rejectText = findView(R.id.fragment_bottom_reject);
        tipsContent = findView(R.id.approval_tips_content);
        tipsText = findView(R.id.approval_tips);

        refreshLayout.setChildView(listView);
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setErrorView(errorView);

        service = new ApplyClient(getContext());

        // The type is read before the adapter is built, because the adapter takes it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("BUNDLE_KEY_TYPE", 1);
            dataList = new ArrayList<ApplyInfo>();
        }

        adapter = new ApprovalListAdapter(getContext(), type);
        listView.setAdapter(adapter);
        refreshLayout.setFootViewBackground(R.color.transparent);

        listView.setOnItemClickListener(new ApprovalListItemClickListener(this));
        refreshLayout.setOnRefreshListener(new ApprovalRefreshListener(this));
        refreshLayout.setOnLoadListener(new ApprovalLoadListener(this));

        refreshLayout.setRefreshStatus(true);
        loadData(true, query);

        acceptText.setOnClickListener(this);
        rejectText.setOnClickListener(this);
        revokeActionLayout.setOnClickListener(this);
    }

    /**
     * Keeps the activity as state listener if it implements that interface, otherwise as badge
     * listener if it implements that one; at most one of the two is set here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            if (activity instanceof ApprovalStateListener) {
                stateListener = (ApprovalStateListener) activity;
            } else if (activity instanceof ApprovalBadgeListener) {
                badgeListener = (ApprovalBadgeListener) activity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accept and reject both go through submit and differ only in the verdict.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_bottom_accept:
                submit(true);
                break;

            case R.id.fragment_bottom_reject:
                submit(false);
                break;

            default:
                break;
        }
    }
}
