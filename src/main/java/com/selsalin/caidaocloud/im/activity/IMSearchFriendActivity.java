/*
 * Searches employees by keyword and shows the matches in an EmployeeAdapter list with
 * pull-to-refresh. Every search goes through searchFriends, which cancels any running IMClient
 * request before starting a new one whose result goes to SearchResultCallback. initView wires
 * listeners for text changes, editor actions, refresh, cancel, back and clear; each holds this
 * activity so it can reach these package-private fields.
 */
package com.selsalin.caidaocloud.im.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.adapter.EmployeeAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

/**
 * @desc 好友搜索界面
 */
public class IMSearchFriendActivity extends BaseActivity {
    private TextView backView;
    private View cancelView;
    MyRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    EmployeeAdapter searchAdapter;
    ImageView deleteView;
    EditText searchEdit;
    IMClient contactApi;
    String keyword;

    /**
     * A query still running is cancelled before each new one, so only the latest keyword's
     * result is shown.
     */
    void searchFriends(String text) {
        contactApi.cancelRequest();
        contactApi.searchEmployees(text, new SearchResultCallback(this));
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setupHeadView();

        searchEdit = (EditText)findViewById(R.id.im_search_edit);
        recyclerView = findViewById(R.id.layout_recycleView);
        refreshLayout = (MyRefreshLayout)findViewById(R.id.im_search_refresh_layout);
        cancelView = findViewById(R.id.im_search_cancel);
        backView = (TextView)findViewById(R.id.base_head_back);
        deleteView = (ImageView) findViewById(R.id.im_search_delete);

        searchAdapter = new EmployeeAdapter(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(searchAdapter);


        // Typing and the keyboard's editor action are two separate triggers, each handled by its
        // own listener.
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        // The refresh gesture is routed to SearchRefreshListener, which holds this activity.
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));

        cancelView.setOnClickListener(new BackClickListener(this));

        backView.setOnClickListener(new CloseClickListener(this));

        deleteView.setOnClickListener(new ClearSearchClickListener(this));

        // Taps on result rows go to SearchContactClickListener.
        searchAdapter.listener = new SearchContactClickListener(this);
        // searchFriends needs contactApi, and it is only set from this point on.
        contactApi = new IMClient(this);





    }





    @Override
    public final int getLayoutId() {
        return R.layout.activity_im_search_friend;
    }

}
