/*
 * Popup built from the two fixed labels in TABS. createContentView makes one clickable row per
 * label and tags it with its index. onClick turns that tag into the selected index, recolours the
 * rows, tells tabSelectListener and closes the popup. The selection lives only in this object, so
 * a new FilterPopup starts on tab 0.
 */
package com.selsalin.caidaocloud.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.widget.BasePopupWindow;

/**
 * Drop-down filter under a list's header: 待处理 (tab 0) or 已处理 (tab 1). The tab picked is marked and
 * goes to the listener.
 */
public final class FilterPopup extends BasePopupWindow implements View.OnClickListener {

    private static final String[] TABS = {"待处理", "已处理"};

    public TabSelectListener tabSelectListener;
    private TextView[] tabViews;
    private int selected;

    public FilterPopup(Activity activity) {
        super(activity);
        // markSelected reads tabViews, so it relies on createContentView having run inside
        // super(activity). At that point selected is still 0, so the first tab is highlighted.
        markSelected();
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        LinearLayout content = new LinearLayout(parent.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        float density = parent.getResources().getDisplayMetrics().density;
        tabViews = new TextView[TABS.length];
        for (int i = 0; i < TABS.length; i++) {
            TextView tab = new TextView(parent.getContext());
            tab.setText(TABS[i]);
            tab.setTag(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setGravity(Gravity.CENTER_VERTICAL);
            // Sizes are dp values multiplied by density: at density 2 the side padding is 32 px
            // and each row is 96 px high.
            tab.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            tab.setOnClickListener(this);
            content.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (48 * density)));
            tabViews[i] = tab;
        }
        return content;
    }

    private void markSelected() {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(i == selected ? 0xFF2B7DE9 : 0xFF333333);
        }
    }

    /** Opens under the anchor. */
    public void show(View anchor) {
        show(anchor, anchor);
    }

    @Override
    public void onClick(View v) {
        // The tag set in createContentView is the row's index in TABS, so it is 0 or 1.
        selected = (Integer) v.getTag();
        markSelected();
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelected(selected);
        }
        // The listener runs before dismiss, so the popup is still showing while the listener
        // handles the tab.
        dismiss();
    }
}
