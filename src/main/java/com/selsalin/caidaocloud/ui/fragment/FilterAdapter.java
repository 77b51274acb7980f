/*
 * Binds filter option items into rows built from the item_recycler_filter layout, with a single
 * selected position tracked in selectedIndex. Calling setSelectedIndex stores the new position and
 * rebinds every row, so the old row loses its selected state and the new one gains it.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.widget.TextView;

import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.k;
import com.qingyue.cloud.R;

public final class FilterAdapter extends BaseQuickAdapter<OptionItemModel, k> {
    public int selectedIndex;

    public FilterAdapter() {
        super(R.layout.item_recycler_filter);
    }

    @Override // com.chad.library.adapter.base.BaseQuickAdapter
    public final void a(k holder, OptionItemModel item) {
        OptionItemModel model = item;
        TextView textView = (TextView) holder.b(R.id.filter_item_name);
        int adapterPosition = holder.getAdapterPosition();
        holder.a(R.id.filter_item_name, model.getText());
        // Position 0 always takes the orange selector resource and every other position takes the
        // blue one, whether or not the row is selected.
        holder.a(adapterPosition == 0 ? R.drawable.selector_round_gray_orange : R.drawable.selector_round_gray_blue);
        // selectedIndex starts at 0 as an int field, so the first row shows as selected until
        // setSelectedIndex is called.
        textView.setSelected(this.selectedIndex == adapterPosition);
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
        notifyDataSetChanged();
    }
}
