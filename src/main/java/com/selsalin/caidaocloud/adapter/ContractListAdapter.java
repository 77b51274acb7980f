/*
 * Binds ContractInfo items to the platform's two-line list row. text1 shows the contract's name,
 * and text2 shows a label chosen by getIsContractSign.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.contract.ContractInfo;

/**
 * My labour contracts: each row shows the contract's name and whether it is signed.
 */
public final class ContractListAdapter extends ListAdapter<ContractInfo> {

    public ContractListAdapter(Context context) {
        // The platform layout supplies text1 and text2, so no app layout is needed.
        super(context, android.R.layout.simple_list_item_2, null);
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        ContractInfo contract = items.get(position);
        TextView name = holder.findView(android.R.id.text1);
        TextView state = holder.findView(android.R.id.text2);
        name.setText(contract.getName());
        state.setText(contract.getIsContractSign() ? "已签署" : "待签署");
    }
}
