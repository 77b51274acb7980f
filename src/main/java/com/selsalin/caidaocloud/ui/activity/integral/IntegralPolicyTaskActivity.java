/*
 * Lists integral task rules in a pull-to-refresh list. A task-type request is sent as soon as the
 * views are bound, and the refresh listener and item click listener each get the activity. Results
 * come back through IntegralPolicyTaskCallback, which also receives the activity.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.os.Bundle;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.IntegralRuleAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

public class IntegralPolicyTaskActivity extends BaseActivity {

    private ListView listView;
    IntegralRuleAdapter adapter;
    MyRefreshLayout refreshLayout;
    private IntegralApiService presenter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_integral_task;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.integral_label_earn));

        refreshLayout = (MyRefreshLayout) findViewById(R.id.integral_task_refreshLayout);
        listView = (ListView) findViewById(R.id.integral_task_listView);
        // The list is registered as the refresh layout's child view.
        refreshLayout.setChildView(listView);
        adapter = new IntegralRuleAdapter(this);
        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new IntegralPolicyRefreshListener(this));
        listView.setOnItemClickListener(new IntegralPolicyTaskItemClickListener(this));

        loadTasks();
    }

    /**
     * Package-private, so refresh code in this package can call it again. It turns the refresh
     * indicator on before each request and builds the presenter only once.
     */
    final void loadTasks() {
        refreshLayout.setRefreshStatus(true);
        if (presenter == null) {
            presenter = new IntegralApiService(this);
        }
        presenter.loadIntegralTaskTypes(new IntegralPolicyTaskCallback(this));
    }
}
