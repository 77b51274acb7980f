/*
 * Shows the signed-in user's survey list and opens survey details. Each resume asks a
 * MeModuleRepository for the list, and SurveyListCallback receives the result. Pull-to-refresh and
 * item taps are handled by listener objects that are given this activity. The static helper shows
 * a loading indicator, then requests one survey's detail URL using the current session token. Both
 * loading paths share one repository field, and whichever runs first creates it.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.SurveyListAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.network.interceptor.SessionInterceptor;
import com.selsalin.caidaocloud.network.api.MeModuleApi;
import com.selsalin.caidaocloud.network.request.MeModuleRepository;
import com.selsalin.caidaocloud.network.request.MeModulePlainTextParser;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

/**
 * 我的测评页面
 */
public class MySurveyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the first request; both loaders create it lazily, so either may run first.
     */
    MeModuleRepository surveyRequester;

    SurveyListAdapter adapter;

    MyRefreshLayout refreshLayout;
    private ListView listView;
    private View emptyView;
    private View errorView;

    // Requests the detail URL of a survey and hands the result to SurveyUrlCallback
    static void loadSurveyDetailUrl(MySurveyActivity activity, String surveyId, String recordId) {
        // Covers a detail request made before any list load has built the repository.
        if (activity.surveyRequester == null) {
            activity.surveyRequester = new MeModuleRepository(activity);
        }
        activity.surveyRequester.showLoading();
        MeModuleRepository requester = activity.surveyRequester;
        // The token is read from the stored login reply on every call, so each request sends
        // whatever value is current at that moment.
        String token = SessionInterceptor.getToken(activity);
        // The callback holds this activity so the reply can be handled on this screen.
        SurveyUrlCallback listener = new SurveyUrlCallback(activity);
        ((MeModuleApi) requester.getApi()).getSurveyDetailUrl(surveyId, recordId, token).enqueue(new MeModulePlainTextParser(requester, listener));
    }

    final void loadSurveys() {
        if (surveyRequester == null) {
            surveyRequester = new MeModuleRepository(this);
        }
        // Called from every onResume, so the list reloads each time the screen comes back, for
        // example after viewing a detail.
        surveyRequester.loadSurveyList(new SurveyListCallback(this));
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        setHeaderTitle(getResources().getString(R.string.my_label_survey));

        refreshLayout = (MyRefreshLayout)findViewById(R.id.layout_my_contract_refreshLayout);
        listView = (ListView)findViewById(R.id.layout_my_contract_listView);
        refreshLayout.setChildView(listView);
        refreshLayout.setRefreshStatus(true);
        // Placeholders handed to the refresh layout: one for an empty list and one for a failed
        // load.
        emptyView = findViewById(R.id.layout_empty_view);
        errorView = findViewById(R.id.layout_empty_error);
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setErrorView(errorView);

        adapter = new SurveyListAdapter(this);
        listView.setAdapter(adapter);

        // Refresh and item taps go to separate listener classes that receive this activity.
        refreshLayout.setOnRefreshListener(new SurveyRefreshListener(this));

        listView.setOnItemClickListener(new SurveyItemClickListener(this));
    }

    @Override
    public final int getLayoutId() {
        // Reuses the contract screen's layout, which is why the view ids carry contract names.
        return R.layout.activity_my_contract;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the superclass resume so the views built in initViews already exist.
        loadSurveys();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

        }

    }
}
