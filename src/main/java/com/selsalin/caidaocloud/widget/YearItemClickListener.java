/*
 * Handles a tap on a year row. If a listener is set, it receives years.get(position) unboxed to
 * int, and the popup is dismissed either way. When a listener is set, years must be non-null and
 * cover the tapped position.
 */
package com.selsalin.caidaocloud.widget;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class YearItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final YearFilterPopup popup;

    YearItemClickListener(YearFilterPopup popup) {
        this.popup = popup;
    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.popup.listener != null) {
            this.popup.listener.onYearSelected((Integer) this.popup.years.get(position));
        }

        this.popup.dismiss();
    }

}
