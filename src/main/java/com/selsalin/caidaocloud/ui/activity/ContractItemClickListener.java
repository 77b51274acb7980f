/*
 * Routes a tap on a contract row: a signed contract goes to loadContractViewUrl with the whole
 * ContractInfo, and an unsigned one goes to loadEmpSign with only its document id.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.contract.ContractInfo;

final class ContractItemClickListener implements AdapterView.OnItemClickListener {

    final MyContractActivity activity;

    ContractItemClickListener(MyContractActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into the adapter's items.
        ContractInfo contractInfo = (ContractInfo) activity.contractAdapter.getItems().get(position);
        if (contractInfo.getIsContractSign()) {
            MyContractActivity.loadContractViewUrl(activity, contractInfo);
        } else {
            MyContractActivity.loadEmpSign(activity, contractInfo.getDocumentId());
        }
    }
}
