/*
 * Lists the user's evaluations page by page, with pull-to-refresh and load-more, reusing the
 * contract list layout and its view ids. pageNo holds the shared paging state: loadEvaluations
 * sends its current value, while resetPage and onResume set it back to 1.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.EvaluationListAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.request.MeModuleRepository;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

/**
 * 我的考评
 *
 */

public class MyEvaluationActivity extends BaseActivity {

    MyRefreshLayout refreshLayout;
    private ListView listView;
    private View emptyView;
    private View errorView;
    EvaluationListAdapter evaluationAdapter;
    private MeModuleRepository evaluationClient;
    /**
     * Starts at 1; it is package-visible rather than private, so other classes in this package can
     * read or change it between loads.
     */
    int pageNo = 1;

    // 重置为第一页
    static int resetPage(MyEvaluationActivity activity) {
        // Returns the new value, 1, so a caller can use it directly.
        activity.pageNo = 1;
        return 1;
    }

    @Override
    public final void initViews(Bundle savedInstance) {
        setTitleText(getResources().getString(R.string.my_label_my_evaluate));
        // These ids come from activity_my_contract, the same layout that getLayoutId returns.
        refreshLayout = (MyRefreshLayout) findViewById(R.id.layout_my_contract_refreshLayout);
        listView = (ListView) findViewById(R.id.layout_my_contract_listView);
        refreshLayout.setChildView(listView);
        refreshLayout.setRefreshStatus(true);
        emptyView = findViewById(R.id.layout_empty_view);
        errorView = findViewById(R.id.layout_empty_error);
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setErrorView(errorView);
        evaluationAdapter = new EvaluationListAdapter(this);
        listView.setAdapter(evaluationAdapter);
        // 下拉刷新，加载更多监听
        refreshLayout.setOnRefreshListener(new EvaluationRefreshListener(this));
        refreshLayout.setOnLoadListener(new EvaluationLoadMoreListener(this));
        listView.setOnItemClickListener(new EvaluationItemClickListener(this));
    }

    //加载我的考评
    final void loadEvaluations() {
        // The repository is created on the first load and reused afterwards.
        if (evaluationClient == null) {
            evaluationClient = new MeModuleRepository(this);
        }
        //参数：当前页数
        evaluationClient.loadEvaluationList(pageNo, new EvaluationListCallback(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_contract;
    }

    /**
     * 重置页码并加载我的考评信息
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNo = 1;
        loadEvaluations();
    }
}
