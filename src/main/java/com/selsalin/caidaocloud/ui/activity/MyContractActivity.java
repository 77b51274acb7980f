/*
 * Shows the employee's contracts in a pull-to-refresh list, fetched through MeModuleRepository
 * every time the screen resumes. The static helpers loadEmpSign and loadContractViewUrl send the
 * sign-info and view-URL requests for a single contract, each wrapping its callback in a different
 * JSON parser. Both use contractClient, so they depend on loadContracts having run first, which
 * onResume ensures.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.ContractListAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.contract.ContractInfo;
import com.selsalin.caidaocloud.network.api.MeModuleApi;
import com.selsalin.caidaocloud.network.request.MeModuleJsonParserAlt;
import com.selsalin.caidaocloud.network.request.MeModuleJsonParser;
import com.selsalin.caidaocloud.network.request.MeModuleRepository;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

/**
 * 我的合同
 * 
 */

public class MyContractActivity extends BaseActivity implements View.OnClickListener {

    MyRefreshLayout refreshLayout;
    private ListView listView;
    private View emptyView;
    private View errorView;
    ContractListAdapter contractAdapter;
    MeModuleRepository contractClient;

    // 获取员工签署信息
    static void loadEmpSign(MyContractActivity activity, long id) {
        // A loading indicator is shown first. The repository's api is then cast to MeModuleApi and
        // the call is enqueued, so the response reaches ContractSignCallback through
        // MeModuleJsonParser.
        activity.contractClient.showLoading();
        MeModuleRepository client = activity.contractClient;
        ContractSignCallback callback = new ContractSignCallback(activity);
        ((MeModuleApi) client.getApi()).getEmpSign(id).enqueue(new MeModuleJsonParser(client, callback));
    }

    // 获取合同查看地址
    static void loadContractViewUrl(MyContractActivity activity, ContractInfo info) {
        activity.contractClient.showLoading();
        MeModuleRepository client = activity.contractClient;
        // The document id, status and both signing times from the contract are sent together; the
        // reply is parsed by MeModuleJsonParserAlt rather than by the parser used for sign info.
        long documentId = info.getDocumentId();
        String status = info.getStatus();
        long compSignTime = info.getCompSignTime();
        long perSignTime = info.getPerSignTime();
        ContractWebCallback callback = new ContractWebCallback(activity);
        ((MeModuleApi) client.getApi()).getContractViewUrl(documentId, status, compSignTime, perSignTime)
                .enqueue(new MeModuleJsonParserAlt(client, callback));
    }

    /**
     * 我的合同列表初始化、回显数据
     * @param savedInstance
     */
    @Override
    public final void initViews(Bundle savedInstance) {
        setTitleText(getResources().getString(R.string.my_label_my_contract));
        refreshLayout = (MyRefreshLayout) findViewById(R.id.layout_my_contract_refreshLayout);
        listView = (ListView) findViewById(R.id.layout_my_contract_listView);
        refreshLayout.setChildView(listView);
        refreshLayout.setRefreshStatus(true);
        emptyView = findViewById(R.id.layout_empty_view);
        errorView = findViewById(R.id.layout_empty_error);
        // The refresh layout is given the list plus the empty and error views so it can switch
        // between them.
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setErrorView(errorView);
        contractAdapter = new ContractListAdapter(this);
        listView.setAdapter(contractAdapter);
        // 添加下拉刷新监听
        refreshLayout.setOnRefreshListener(new ContractRefreshListener(this));
        listView.setOnItemClickListener(new ContractItemClickListener(this));
    }

    //加载合同信息
    final void loadContracts() {
        // Built lazily and kept, so repeated resumes reuse one repository.
        if (contractClient == null) {
            contractClient = new MeModuleRepository(this);
        }
        contractClient.loadContractList(new ContractListCallback(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_contract;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from another screen.
        loadContracts();
    }
}
