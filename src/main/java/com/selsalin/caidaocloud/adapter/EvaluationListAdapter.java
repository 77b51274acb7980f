/*
 * Binds EvaluationItem items to the platform's two-line list row. text1 shows getAct_name, and
 * text2 shows getNamexs.
 */
package com.selsalin.caidaocloud.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.EvaluationItem;

/**
 * My performance evaluations: each row shows the activity's name and the scale to fill.
 */
public final class EvaluationListAdapter extends ListAdapter<EvaluationItem> {

    public EvaluationListAdapter(Context context) {
        // The platform layout supplies text1 and text2, so no app layout is needed.
        super(context, android.R.layout.simple_list_item_2, null);
    }

    @Override
    public void bindView(ViewHolder holder, int position) {
        EvaluationItem item = items.get(position);
        TextView name = holder.findView(android.R.id.text1);
        TextView scale = holder.findView(android.R.id.text2);
        name.setText(item.getAct_name());
        scale.setText(item.getNamexs());
    }
}
