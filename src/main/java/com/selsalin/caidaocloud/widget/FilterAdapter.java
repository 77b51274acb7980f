/*
 * Adapter for the YearFilterView option list, which inflates the same row layout for every
 * OptionItemModel. For each row it passes the option text with the name view id to the helper. It
 * also passes a flag for whether the option's value equals the popup's selectedValue.
 */
package com.selsalin.caidaocloud.widget;

import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.k;
import com.qingyue.cloud.R;

final class FilterAdapter extends BaseQuickAdapter<OptionItemModel, k> {

    final com.selsalin.caidaocloud.widget.YearFilterView popup;

    private FilterAdapter(com.selsalin.caidaocloud.widget.YearFilterView popup) {
        super(R.layout.item_record_filter);
        this.popup = popup;
    }

    /**
     * The byte argument is ignored; it only chooses this public constructor.
     */
    public FilterAdapter(com.selsalin.caidaocloud.widget.YearFilterView popup, byte unused) {
        this(popup);
    }

    public final void convert(
        k helper,
        OptionItemModel item
    ) {
        try {
            helper.a(R.id.record_filter_name, item.getText());
            // getValue is dereferenced first, so a null value throws and is caught below. A null
            // selectedValue just compares false.
            helper.a(item.getValue().equals(this.popup.selectedValue));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
