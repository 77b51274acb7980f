// Stand-in for the app's customised EaseUI kit (EaseTitleBar): a title bar built in code with an optional back
// button on the left, the title, and an image button on the right.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseCommonUtils;

public class EaseTitleBar extends LinearLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final ImageView rightView;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#2F7CF6"));
        setMinimumHeight(EaseCommonUtils.dip2px(context, 48));
        int padding = EaseCommonUtils.dip2px(context, 12);

        leftView = new TextView(context);
        leftView.setText("返回");
        leftView.setTextColor(Color.WHITE);
        leftView.setPadding(padding, padding, padding, padding);
        leftView.setVisibility(GONE);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        rightView = new ImageView(context);
        rightView.setPadding(padding, padding, padding, padding);
        rightView.setVisibility(GONE);
        int size = EaseCommonUtils.dip2px(context, 48);
        addView(rightView, new LayoutParams(size, size));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftView.setVisibility(VISIBLE);
        leftView.setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        rightView.setImageResource(resId);
    }

    public void setRightLayoutVisibility(boolean visible) {
        rightView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
