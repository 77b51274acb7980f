/*
 * Shows one added or removed record as label and value rows under a title. The constructor
 * inflates and attaches the layout, and setModifyData then sets the mode, picks the title and
 * rebuilds the rows from the items. Mode 1 shows each item's new value and mode 2 its old value.
 * Any other mode leaves the title as it was and adds rows without setting their content.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.ModifyItem;
import com.qingyue.cloud.R;

import java.util.List;

public class ModifyAddLayout extends LinearLayout {

    private View rootView;
    private TextView titleView;
    private LinearLayout contentView;
    /**
     * Starts at 0, so the constructor's updateTitle call leaves the inflated title unchanged.
     */
    private int mode;

    public ModifyAddLayout(Context context) {
        this(context, null);
    }

    public ModifyAddLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyAddLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent, so the root gets its layout params explicitly when added below.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_modify_add, null);
        titleView = rootView.findViewById(R.id.modify_compare_add_title);
        contentView = rootView.findViewById(R.id.modify_compare_add_content);
        updateTitle();
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void updateTitle() {
        // Only modes 1 and 2 change the title; any other value keeps whatever text is shown.
        if (mode > 2 || mode <= 0) {
            return;
        }
        if (mode == 1) {
            titleView.setText(getResources().getString(R.string.person_label_add_origin));
        } else if (mode == 2) {
            titleView.setText(getResources().getString(R.string.person_label_delete_origin));
        }
    }

    /**
     * modifyItemList must be non-null, because its size is read directly.
     */
    public void setModifyData(List<ModifyItem> modifyItemList, int mode) {
        this.mode = mode;
        updateTitle();
        // Old rows are removed first, so calling this again replaces the rows rather than adding
        // to them.
        contentView.removeAllViews();
        for (int i = 0; i < modifyItemList.size(); i++) {
            ModifyItem modifyItem = modifyItemList.get(i);
            SpannableTextView spannableTextView = new SpannableTextView(getContext(), true);
            spannableTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            if (this.mode == 1) {
                // A null or empty new value is shown as "", so the row keeps its label with a
                // blank value.
                String newValue = "";
                if (!TextUtils.isEmpty(modifyItem.getNewValue())) {
                    newValue = modifyItem.getNewValue();
                }
                spannableTextView.setContent(modifyItem.getLabel(), newValue);
            } else if (this.mode == 2) {
                String oldValue = "";
                if (!TextUtils.isEmpty(modifyItem.getOldValue())) {
                    oldValue = modifyItem.getOldValue();
                }
                spannableTextView.setContent(modifyItem.getLabel(), oldValue);
            }
            // A row is added for every item, even when the mode matches neither branch and no
            // content was set.
            contentView.addView(spannableTextView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
