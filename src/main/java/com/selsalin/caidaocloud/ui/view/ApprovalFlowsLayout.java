/*
 * Vertical container holding a list of approval flow entries. setApprovalFlowsList stores the list
 * and requests a layout pass, and no child views are created here.
 */
package com.selsalin.caidaocloud.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selsalin.caidaocloud.enity.ApprovalFlowsInfo;

import java.util.List;

/**
 * 申请审批流程信息
 */

public class ApprovalFlowsLayout extends LinearLayout {
    private List<ApprovalFlowsInfo> approvalFlows;

    public ApprovalFlowsLayout(Context context) {
        super(context);
        initView();
    }

    public ApprovalFlowsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ApprovalFlowsLayout(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        // This runs from the constructors while approvalFlows is still null, so the view starts
        // GONE. setApprovalFlowsList does not change visibility.
        setVisibility(approvalFlows == null || approvalFlows.size() <= 0 ? GONE : VISIBLE);
    }

    public void setApprovalFlowsList(List<ApprovalFlowsInfo> approvalFlowsList) {
        this.approvalFlows = approvalFlowsList;
        requestLayout();
    }

}
