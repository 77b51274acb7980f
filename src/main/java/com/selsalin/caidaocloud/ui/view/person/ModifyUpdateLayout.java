/*
 * One comparison row showing a field label, its old value and its new value. Either value, when
 * null or empty, is replaced by the shared "empty" label string. The divider below the row is
 * hidden when the caller marks it as the last row.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.ModifyItem;
import com.qingyue.cloud.R;

public class ModifyUpdateLayout extends LinearLayout {

    private View rootView;
    private TextView labelView;
    private TextView oldValueView;
    private TextView newValueView;
    private View dividerView;


    public ModifyUpdateLayout(Context context) {
        this(context, null);
    }

    public ModifyUpdateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyUpdateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_modify_update, null);
        labelView = (TextView) rootView.findViewById(R.id.modify_compare_label);
        oldValueView = (TextView) rootView.findViewById(R.id.modify_compare_oldValue);
        newValueView = (TextView) rootView.findViewById(R.id.modify_compare_newValue);
        dividerView = rootView.findViewById(R.id.modify_compare_diverLine);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * A null modelItem leaves every view as inflated, divider included, but still requests layout.
     * isLast maps to GONE rather than INVISIBLE, so the last row takes no divider space.
     */
    public void setModifyUpdateData(ModifyItem modelItem, boolean isLast) {
        if (modelItem != null) {
            labelView.setText(modelItem.getLabel());
            oldValueView.setText(TextUtils.isEmpty(modelItem.getOldValue()) ? getResources().getString(R.string.common_label_empty) : modelItem.getOldValue());
            newValueView.setText(TextUtils.isEmpty(modelItem.getNewValue()) ? getResources().getString(R.string.common_label_empty) : modelItem.getNewValue());
            dividerView.setVisibility(isLast ? GONE : VISIBLE);
        }
        requestLayout();
    }

}
