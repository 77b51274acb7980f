/*
 * Adapter for the year filter list, where each Integer becomes one row. 0 stands for the all-time
 * choice, and any other value is shown as the number followed by a localized year suffix. The flag
 * passed with each row tells whether it equals the popup's selectedYear.
 */
package com.selsalin.caidaocloud.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.k;
import com.qingyue.cloud.R;

public final class YearAdapter extends BaseQuickAdapter<Integer, k> {

    final YearFilterPopup popup;

    private YearAdapter(YearFilterPopup popup) {
        super(R.layout.item_record_filter);
        this.popup = popup;
    }

    /**
     * The byte argument is ignored; it only chooses this public constructor.
     */
    public YearAdapter(YearFilterPopup popup, byte unused) {
        this(popup);
    }

    public final void convert(k helper, Integer item) {
        // item is unboxed, so a null entry throws NullPointerException.
        if (item == 0) {
            helper.a(R.id.record_filter_name, mContext.getResources().getString(R.string.my_record_all_time));
            helper.a(this.popup.selectedYear == 0);
        } else {
            helper.a(R.id.record_filter_name, item + mContext.getResources().getString(R.string.common_label_year));
            // Both sides compare as int values after unboxing.
            helper.a(this.popup.selectedYear == item);
        }

    }

}
