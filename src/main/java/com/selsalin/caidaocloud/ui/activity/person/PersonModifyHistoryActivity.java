/*
 * Lists the signed-in user's personal-information change records in a pull-to-refresh list with
 * empty and error views. initData wires the refresh layout, list, adapter and listeners, then
 * loads once. loadHistory fetches records for the user's employee id through PersonInfoRepository
 * into HistoryLoadCallback. A child OK result with request code 17 reloads the list and broadcasts
 * an update.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.ApprovalHistoryAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.request.PersonInfoRepository;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

public class PersonModifyHistoryActivity extends BaseActivity  {

    private UserModel user;
    private boolean needRefresh;

    private ListView listView;
    MyRefreshLayout refreshLayout;
    ApprovalHistoryAdapter adapter;
    private LinearLayout emptyView;
    private LinearLayout errorView;
    private PersonInfoRepository personInfoService;

    public static Intent newIntent(Context context){
        Intent intent = new Intent();
        intent.setClass(context, PersonModifyHistoryActivity.class);
        return intent;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_modify_history;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.person_modify_history_refresh);
        listView= findViewById(R.id.person_modify_history_listView);
        emptyView = findViewById(R.id.layout_empty_view);
        errorView = findViewById(R.id.layout_empty_error);
        // The refresh layout gets the list as its content plus separate views for the empty and
        // error states. Refresh status is switched on before the first load.
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setErrorView(errorView);
        refreshLayout.setChildView(listView);
        refreshLayout.setRefreshStatus(true);
        refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));

        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        setHeadTitle(getResources().getString(R.string.person_modify_record));
        personInfoService = new PersonInfoRepository(this);
        // user must be set before loadHistory runs, since loadHistory derives the employee id from
        // it.
        user = UserUtils.getUser(this);
        adapter = new ApprovalHistoryAdapter(this);
        listView.setAdapter(adapter);
        loadHistory();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 17 reloads, sets needRefresh and sends an
        // ACTION_UPDATE_PERSON_INFO broadcast to any receivers of that action.
        if(resultCode == RESULT_OK && requestCode == 17){
            loadHistory();
            needRefresh = true;
            Intent intent = new Intent();
            intent.setAction("ACTION_UPDATE_PERSON_INFO");
            sendBroadcast(intent);
        }
    }

    final void loadHistory(){
        // With no stored user the request is still sent, with employee id 0.
        int empId = user != null ? user.getEmpid() : 0;
        personInfoService.loadApprovalRecords(empId, new HistoryLoadCallback(this));
    }
}
