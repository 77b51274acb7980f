/*
 * Bottom bar of an approval page with accept, reject and back buttons. This layout is the click
 * listener for all three and forwards each click to the single PopupCallback from
 * setOnBottomClickListener. Accept calls onToggle(true), reject calls onToggle(false) and back
 * calls onStart(). Until a callback is set, clicks do nothing.
 */
package com.selsalin.caidaocloud.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingyue.cloud.R;

public class ApprovalBottomLayout extends LinearLayout implements View.OnClickListener {

    private TextView acceptView;
    private TextView rejectView;
    private TextView backView;
    private PopupCallback clickListener;

    public ApprovalBottomLayout(Context context) {
        super(context);
        initView();
    }

    public ApprovalBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public ApprovalBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    /**
     * The three views are looked up before their listeners are attached. The back button can later
     * be hidden with setIsOpenBack.
     */
    private void initView() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_approval_bottom, null);
        acceptView = (TextView) inflate.findViewById(R.id.fragment_bottom_accept);
        rejectView = (TextView) inflate.findViewById(R.id.fragment_bottom_reject);
        backView = (TextView) inflate.findViewById(R.id.fragment_bottom_back);
        addView(inflate, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        acceptView.setOnClickListener(this);
        rejectView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    /**
     * Returns the fixed request code 1.
     */
    public static int getRequestCodeApprovalAction() {
        return 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_bottom_accept:
                if (clickListener != null) {
                    clickListener.onToggle(true);
                }
                break;
            case R.id.fragment_bottom_reject:
                if (clickListener != null) {
                    clickListener.onToggle(false);
                }
                break;
            case R.id.fragment_bottom_back:
                if (clickListener != null) {
                    clickListener.onStart();
                }
                break;
        }
    }

    /**
     * Null or empty text keeps the label from the layout file. A view that was not found is
     * skipped.
     */
    public void setAcceptText(String leftText) {
        if (acceptView != null) {
            if (!TextUtils.isEmpty(leftText)) {
                acceptView.setText(leftText);
            }
        }
    }

    /**
     * Same rule as setAcceptText: empty text keeps the layout's label.
     */
    public void setBottomRejectText(String rightText) {
        if (rejectView != null) {
            if (!TextUtils.isEmpty(rightText)) {
                rejectView.setText(rightText);
            }
        }
    }

    public void setIsOpenBack(boolean isOpenBack) {
        // GONE rather than INVISIBLE, so a hidden back button gives up its space in the bar.
        backView.setVisibility(isOpenBack ? VISIBLE : GONE);
    }

    public void setOnBottomClickListener(PopupCallback listener) {
        clickListener = listener;
    }

}
