/*
 * Shows integral records page by page in a refreshable list with empty and error views. An origin
 * id above 0 from the intent switches every request to the origin-specific list. The request sends
 * the current pageIndex, which starts at 1 and is package-private so listeners in this package can
 * change it. The refresh and load-more listeners get the activity, and the callbacks get the
 * activity and the refresh flag.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.IntegralAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

public class IntegralRecordActivity extends BaseActivity {

    private ListView listView;
    private View emptyView;
    private View errorView;
    MyRefreshLayout refreshLayout;

    IntegralAdapter adapter;
    private IntegralApiService presenter;

    /**
     * Nothing in this class changes it after it is set to 1.
     */
    int pageIndex = 1;
    private int originId;

    @Override
    public final int getLayoutId() {
        return R.layout.layout_common_refresh;
    }

    public static Intent createIntent(Context context, int originId) {
        Intent intent = new Intent();
        intent.setClass(context, IntegralRecordActivity.class);
        intent.putExtra("BUNDLE_KEY_ORIGIN_ID", originId);
        return intent;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.integral_label_record));

        // A missing extra gives 0, which selects the general list.
        originId =  getIntent().getIntExtra("BUNDLE_KEY_ORIGIN_ID", 0);

        refreshLayout = (MyRefreshLayout) findViewById(R.id.common_refreshLayout);
        listView = (ListView) findViewById(R.id.common_refreshLayout_listView);
        emptyView = findViewById(R.id.layout_empty_view);
        errorView = findViewById(R.id.layout_empty_error);
        refreshLayout.setChildView(listView);
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setErrorView(errorView);
        adapter = new IntegralAdapter(this);
        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new IntegralRecordRefreshListener(this));
        refreshLayout.setOnLoadListener(new IntegralRecordLoadMoreListener(this));

        loadRecords(true);
    }

    void loadRecords(boolean isRefresh) {
        // For example, originId 12 calls requestOriginPage(isRefresh, pageIndex), while 0 or a
        // negative value calls requestPage.
        if( originId > 0 ){
            requestOriginPage(isRefresh, pageIndex);
        }else{
            requestPage(isRefresh, pageIndex);
        }
    }

    private void requestPage(final boolean isRefresh, final int page) {
        if (presenter == null) {
            presenter = new IntegralApiService(this);
        }

        // Only a refresh turns the indicator on. A load-more request leaves it as it is.
        if (isRefresh) {
            refreshLayout.setRefreshStatus(isRefresh);
        }
        // The callback receives isRefresh, so it can tell a refresh apart from an appended page.
        presenter.loadIntegralList(page, new IntegralRecordListCallback(this, isRefresh));
    }

    private void requestOriginPage(final boolean isRefresh, final int page){
        if (presenter == null) {
            presenter = new IntegralApiService(this);
        }
        if (isRefresh) {
            refreshLayout.setRefreshStatus(isRefresh);
        }
        // This mirrors requestPage, but the origin id is passed before the page number.
        presenter.loadOriginIntegralList( originId, page , new IntegralRecordLoadCallback(this, isRefresh) );
    }
}
