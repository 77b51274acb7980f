/*
 * Lists picker options and marks each one as selected or not, based on the picker's
 * comma-separated defaultValue. Taps go to OptionItemClickListener, which edits that same string.
 * The list is then redrawn, so all selection state lives in the picker.
 */
package com.selsalin.caidaocloud.widget;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selsalin.caidaocloud.enity.OptionItemModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qingyue.cloud.R;

import java.util.List;

final class OptionAdapter extends BaseQuickAdapter<OptionItemModel, BaseViewHolder> {

    final OptionPickerDialog picker;
    boolean multiSelect;

    private OptionAdapter(OptionPickerDialog picker, @Nullable List<OptionItemModel> data) {
        super(R.layout.item_recycler_option, data);
        this.picker = picker;
    }

    OptionAdapter(OptionPickerDialog picker, List<OptionItemModel> data, boolean multiSelect) {
        this(picker, data);
        this.multiSelect = multiSelect;
    }


    /**
     * Null or empty selection means nothing is selected. Single-select compares only the first
     * entry; multi-select checks every entry. For example, with "3,7", single-select marks only 3
     * while multi-select marks 3 and 7. A string made only of commas splits to no entries and
     * selects nothing.
     */
    boolean isSelected(String v) {
        if (TextUtils.isEmpty(picker.defaultValue)) return false;
        String[] split;
        if ((split = picker.defaultValue.split(",")).length > 0) {
            if (!multiSelect) return v.equals(split[0]);
            for (String s : split) {
                if (s.equals(v)) return true;
            }
        }
        return false;
    }

    /**
     * Drops every entry equal to s and removes the trailing comma: "3,7,3" without "3" gives "7",
     * and removing the only value gives "". It is only called after isSelected returned true, so
     * defaultValue is non-empty here.
     */
    String removeValue(String s) {
        String[] split = picker.defaultValue.split(",");
        StringBuilder builder = new StringBuilder();
        for (String v : split) {
            if (!v.equals(s)) {
                builder.append(v).append(",");
            }
        }
        return builder.length() > 0 ? builder.substring(0, builder.length() - 1) : builder.toString();
    }

    @Override
    public final void convert(BaseViewHolder helper, OptionItemModel item) {
        helper.setText(R.id.pick_option_item_title, item.getText());
        // Values are compared as their String.valueOf form, the same form that is written into
        // defaultValue.
        helper.a(R.id.pick_option_item_icon, isSelected(String.valueOf(item.getValue())));
        // A fresh listener is attached on every bind, so a recycled row always acts on the item it
        // currently shows.
        helper.itemView.setOnClickListener(new OptionItemClickListener(this, item));
    }
}
