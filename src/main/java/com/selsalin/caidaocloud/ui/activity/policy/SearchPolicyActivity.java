/*
 * Search screen that switches between a saved-history list and a result list. History is one
 * comma-joined string in SharedPrefs under SHARE_PREFERENCE_KEY_POLICY_SEARCH; loadHistory splits
 * it into historyList and rebuilds the history adapter, and each change to the stored string in
 * this package is followed by a loadHistory call. Searches go through keywordListener, which calls
 * PolicyRepository.searchCorpPolicy with callback, and SearchPolicyRequestCallback feeds results
 * back through showResults and showLoadingState. The helper listener classes read and write
 * keyword, historyList and the views directly, so these fields are shared state among them.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.adapter.PolicyAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.request.PolicyRepository;
import com.selsalin.caidaocloud.ui.view.SearchListener;
import com.selsalin.caidaocloud.widget.DividerItemDecoration;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索页面，包含搜索历史列表和搜索结果列表
 */
public class SearchPolicyActivity extends BaseActivity {


    protected ListView resultListView;
    protected PolicyAdapter resultAdapter;

    protected EditText searchEdit;
    View clearButton;
    private View cancelButton;

    LinearLayout historyHead;
    private RecyclerView historyRecyclerView;
    private ImageView historyDeleteButton;

    protected MyRefreshLayout refreshLayout;
    protected View emptyView;
    protected View errorView;

    /**
     * In-memory copy of the saved history, replaced by each loadHistory; history item clicks index
     * into it by position.
     */
    List<String> historyList;
    PolicyRepository presenter;
    /**
     * Shared entry point for starting a search, used by the editor action, history item click and
     * pull-to-refresh listeners.
     */
    SearchListener keywordListener = new SearchPolicyKeywordListener(this);
    /**
     * Last searched text, trimmed when it comes from the input; the clear-input button sets it to
     * null, which stops pull-to-refresh from searching again.
     */
    String keyword;
    PolicyModel selectedPolicy;

    public ApiCallback callback = new SearchPolicyRequestCallback(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_policy;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        initHeader();
        searchEdit = (EditText) findViewById(R.id.policy_search_edit);
        resultListView = (ListView) findViewById(R.id.policy_search_refresh_listView);
        refreshLayout = (MyRefreshLayout) findViewById(R.id.policy_search_refresh_layout);
        historyRecyclerView = (RecyclerView) findViewById(R.id.search_policy_history_list);
        historyHead = (LinearLayout) findViewById(R.id.search_policy_history_head);
        historyDeleteButton = (ImageView) findViewById(R.id.search_policy_history_delete);
        clearButton = findViewById(R.id.policy_search_delete);

        emptyView = findViewById(R.id.layout_empty_view);
        errorView = findViewById(R.id.layout_empty_error);
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setErrorView(errorView);
        refreshLayout.setChildView(resultListView);
        cancelButton = findViewById(R.id.policy_search_cancel);
        resultAdapter = new PolicyAdapter(this, null);
        resultListView.setAdapter(resultAdapter);
        // loadHistory uses historyRecyclerView, so it must come after the findViewById calls
        // above.
        loadHistory();
        presenter = new PolicyRepository(this);

        historyDeleteButton.setOnClickListener(new SearchPolicyHistoryClearListener(this));
        resultListView.setOnItemClickListener(new SearchPolicyResultItemClickListener(this));
        searchEdit.addTextChangedListener(new SearchPolicyTextWatcher(this));
        searchEdit.setOnEditorActionListener(new SearchPolicyEditorActionListener(this));
        refreshLayout.setOnRefreshListener(new SearchPolicyRefreshListener(this));
        cancelButton.setOnClickListener(new SearchPolicyCancelListener(this));
        clearButton.setOnClickListener(new SearchPolicyClearInputListener(this));
    }

    final void loadHistory() {
        // The stored value is one string such as "a,b", which splits into "a" and "b"; a missing
        // or empty value gives an empty list.
        String historyList1 = SharedPrefs.getString(this, "SHARE_PREFERENCE_KEY_POLICY_SEARCH", null);
        if (TextUtils.isEmpty(historyList1)) {
            historyList = new ArrayList<>();
        } else {
            String[] split = historyList1.split(",");
            // Copied into a new ArrayList because Arrays.asList is fixed-size and the delete
            // callback removes from historyList.
            historyList = new ArrayList<>(Arrays.asList(split));
        }
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // A new adapter is built on each call and given the current historyList together with the
        // item-click and delete handlers.
        PolicyHistoryAdapter topAdapter = new PolicyHistoryAdapter();
        historyRecyclerView.setLayoutManager(linearLayoutManager);
        topAdapter.a(historyRecyclerView);
        historyRecyclerView.addItemDecoration(new DividerItemDecoration(this, R.dimen.dp_15, R.dimen.dp_15));
        topAdapter.i_2 = new SearchPolicyHistoryItemClickListener(this);
        topAdapter.callback = new SearchPolicyHistoryDeleteCallback(this);
        topAdapter.a(historyList);

    }

    /**
     * 展现列表数据
     *
     * @param keywords
     * @param models
     */
    public void showResults(String keywords, List<PolicyModel> models) {
        // Null models leave the list as it is, but the spinner is still stopped.
        if (null != models && resultAdapter != null) {
            resultAdapter.search(keywords, models);
        }
        setRefreshing(false);
    }

    /**
     * 设置刷新
     *
     * @param loading
     */
    public void setRefreshing(boolean loading) {
        refreshLayout.setRefreshStatus(loading);
    }


    public void resetResults() {
        if (resultAdapter != null) {
            showLoadingState(false, false);
            resultAdapter.clear();
        }
    }

    /**
     * 设置加载状态
     *
     * @param isError
     * @param isEmpty
     */
    public void showLoadingState(boolean isError, boolean isEmpty) {
        refreshLayout.showStatusView(isError, isEmpty);
    }

    /**
     * Removing the key makes the following loadHistory read null and build an empty list.
     */
    final void clearHistory() {
        try {
            SharedPrefs.remove(this, "SHARE_PREFERENCE_KEY_POLICY_SEARCH");
            loadHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact match against each comma-separated entry: "ab" is found in "x,ab" but not in "ab c,d",
     * and a partial substring never counts. Both arguments must be non-null.
     */
    static boolean containsKeyword(String sources, String keyword) {
        String[] split = sources.split(",");
        for (String s : split) {
            if (keyword.equals(s)) {
                return true;
            }
        }
        return false;
    }

}
