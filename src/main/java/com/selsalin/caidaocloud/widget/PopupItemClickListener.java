/*
 * Handles a tap on a YearFilterView row. If a selection listener is set, it looks up the tapped
 * model in the popup adapter's data by position and reports its text and value. The popup is
 * dismissed whether or not a listener is set.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

final class PopupItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final YearFilterView popup;

    PopupItemClickListener(com.selsalin.caidaocloud.widget.YearFilterView popup) {
        this.popup = popup;
    }

    public final void onItemClick(
        BaseQuickAdapter adapter,
        View view,
        int position
    ) {
        if (this.popup.selectionListener != null) {
            List<OptionItemModel> models = this.popup.adapter.mData;
            this.popup.selectionListener.onSelected(models.get(position).getText(), models.get(position).getValue());
        }

        this.popup.dismiss();
    }

}
