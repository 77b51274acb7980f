/*
 * Lists approval steps under a fixed title. setFlowsInfoList rebuilds one ModifyOpinionItemLayout
 * per entry and hides the whole view when the list is null or empty.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.ApprovalFlowsInfo;
import com.qingyue.cloud.R;

import java.util.List;

public class ModifyOpinionLayout extends LinearLayout {

    private View rootView;
    private LinearLayout contentContainer;
    private TextView titleView;

    private List<ApprovalFlowsInfo> flowsInfoList;

    public ModifyOpinionLayout(Context context) {
        this(context, null);
    }

    public ModifyOpinionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyOpinionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_modify_opinion, null);
        contentContainer = (LinearLayout) rootView.findViewById(R.id.modify_opinion_content);
        titleView = (TextView) rootView.findViewById(R.id.modify_opinion_title);
        titleView.setText(getResources().getString(R.string.apply_approval_message));
        addView(rootView);
    }

    public void setFlowsInfoList(List<ApprovalFlowsInfo> flowsInfoList) {
        this.flowsInfoList = flowsInfoList;
        // Cleared before the emptiness check so stale rows disappear even when the view is then
        // hidden.
        contentContainer.removeAllViews();
        if (this.flowsInfoList == null || this.flowsInfoList.size() == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        for (int i = 0; i < this.flowsInfoList.size(); i++) {
            ApprovalFlowsInfo itemFlowInfo = this.flowsInfoList.get(i);
            ModifyOpinionItemLayout itemLayout = new ModifyOpinionItemLayout(getContext());
            itemLayout.setApprovalInfo(itemFlowInfo);
            // Only the last item hides its gray line. For three entries, the first two show a line
            // and the third does not.
            if (i == this.flowsInfoList.size() - 1) {
                itemLayout.setGrayLineVisibility(false);
            }
            contentContainer.addView(itemLayout);
        }
    }
}
