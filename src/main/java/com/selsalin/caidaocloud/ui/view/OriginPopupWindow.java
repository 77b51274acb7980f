/*
 * Builds its whole PopupWindow in the constructor from the origins list: one 44dp centred row per
 * origin, tagged with its index, in a 160dp-wide column. onClick reads the tag back, passes it to
 * the listener if one is set, and dismisses the popup. The rows are fixed at construction, so
 * later changes to the list are not shown.
 */
package com.selsalin.caidaocloud.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.integral.IntegralOrigin;

import java.util.List;

/**
 * Drop-down list of the points origins (organisations) by short name; the index of the one tapped goes
 * to the listener and the list closes. The caller places {@link #popupWindow}, {@link #popupWidth} wide.
 */
public final class OriginPopupWindow implements View.OnClickListener {

    public final Context context;
    public final PopupWindow popupWindow;
    public final int popupWidth;
    public OnItemSelectedListener listener;

    public OriginPopupWindow(Activity activity, List<IntegralOrigin> origins) {
        this.context = activity;
        float density = activity.getResources().getDisplayMetrics().density;
        // Example: at density 3 the popup is 480 px wide and each row is 132 px tall.
        popupWidth = (int) (160 * density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // An empty list gives a popup with no rows.
        for (int i = 0; i < origins.size(); i++) {
            TextView item = new TextView(activity);
            item.setText(origins.get(i).getShortname());
            item.setTag(i);
            item.setTextColor(0xFF333333);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(this);
            content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (44 * density)));
        }
        popupWindow = new PopupWindow(content, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With a background drawable set, focusable and outside-touchable let a tap outside the
        // popup or the back key close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onItemSelected((Integer) v.getTag());
        }
        // Dismissed after the listener call, so a tap always closes the list, whether or not a
        // listener is set.
        popupWindow.dismiss();
    }
}
