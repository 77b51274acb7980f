/*
 * Shows a pageable, pull-to-refresh list of people for one policy id, fetched through
 * PolicyRepository.loadPolicyPointLikeList. init wires the refresh layout, list, adapter and
 * repository, attaches the refresh, load-more and item-click listeners, then requests page 0. Each
 * request gets a PolicyPointRequestCallback that remembers its page so it can stop the matching
 * spinner. The listener classes read refreshLayout and adapter and call loadPage directly, so
 * these stay package-visible.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.PolicyPointAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.request.PolicyRepository;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

public class PolicyPointLikeActivity extends BaseActivity {

    MyRefreshLayout refreshLayout;
    ListView listView;
    private View emptyView;
    private View errorView;

    PolicyPointAdapter adapter;
    private String policyId;
    private PolicyRepository presenter;

    /**
     * The policy id travels under the same extra key that init reads back.
     */
    public static Intent createIntent(Context context, String policyId) {
        Intent intent = new Intent();
        intent.setClass(context, PolicyPointLikeActivity.class);
        intent.putExtra("BUNDLE_KEY_POLICY_ID", policyId);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_contract;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        policyId = getIntent().getStringExtra("BUNDLE_KEY_POLICY_ID");

        setHeaderTitle(getResources().getString(R.string.policy_label_point_list));
        refreshLayout = (MyRefreshLayout) findViewById(R.id.layout_my_contract_refreshLayout);
        listView = (ListView) findViewById(R.id.layout_my_contract_listView);
        refreshLayout.setChildView(listView);
        // Starts in the refreshing state so the spinner shows while the first request runs;
        // PolicyPointRequestCallback turns it off when page 0 returns.
        refreshLayout.setRefreshStatus(true);
        emptyView = findViewById(R.id.layout_empty_view);
        errorView = findViewById(R.id.layout_empty_error);
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setErrorView(errorView);

        adapter = new PolicyPointAdapter(this);
        listView.setAdapter(adapter);
        presenter = new PolicyRepository(this);

        refreshLayout.setOnRefreshListener(new PolicyPointRefreshListener(this));
        refreshLayout.setOnLoadListener(new PolicyPointLoadListener(this));
        listView.setOnItemClickListener(new PolicyPointItemClickListener(this));
        loadPage(0);

    }

    /**
     * 加载数据
     *
     * @param page
     */
    void loadPage(int page) {
        // Nothing is requested when the intent carried no policy id or the adapter has not been
        // built. A page of 0 makes the callback replace the list; any other value makes it append.
        if (!TextUtils.isEmpty(policyId) && adapter != null) {
            presenter.loadPolicyPointLikeList(policyId, page, 20, new PolicyPointRequestCallback(this, page));

        }
    }
}
