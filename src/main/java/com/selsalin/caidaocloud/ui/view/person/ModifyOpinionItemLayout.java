/*
 * Shows one approval step: the approver's name, a status icon derived from the choice, an optional
 * comment and a bottom gray line. setApprovalInfo stores the info and calls updateViews. The
 * constructor's call to updateViews returns at once because no info is set yet.
 */
package com.selsalin.caidaocloud.ui.view.person;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.ApprovalFlowsInfo;
import com.qingyue.cloud.R;

public class ModifyOpinionItemLayout extends LinearLayout {

    private View rootView;
    private TextView nameView;
    private ImageView statusIcon;
    private TextView contentView;
    private View grayLine;

    private ApprovalFlowsInfo approvalInfo;

    public ModifyOpinionItemLayout(Context context) {
        this(context, null);
    }

    public ModifyOpinionItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModifyOpinionItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_opinion_item, null);
        nameView = (TextView) rootView.findViewById(R.id.person_opinion_item_name);
        statusIcon = (ImageView) rootView.findViewById(R.id.person_opinion_item_status);
        contentView = (TextView) rootView.findViewById(R.id.person_opinion_item_content);
        grayLine = rootView.findViewById(R.id.person_opinion_item_line);
        updateViews();
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void updateViews() {
        if (approvalInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(approvalInfo.getEmp_name())) {
            nameView.setText(approvalInfo.getEmp_name());
        } else {
            // fall back to the first '#'-separated part of the identity list
            try {
                // Falls back to the text before the first '#', so "Manager#Finance" shows
                // "Manager". If the identity list is null, the resulting exception is caught and
                // printed and the name keeps its previous text.
                String curIdentifyInfo = approvalInfo.getIdentity_list().split("#")[0];
                nameView.setText(curIdentifyInfo);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        String choice = approvalInfo.getChoice();
        String comment = approvalInfo.getComment();
        // Comment visibility depends only on whether a comment exists, not on the choice.
        if (TextUtils.isEmpty(comment)) {
            contentView.setVisibility(GONE);
        } else {
            contentView.setVisibility(VISIBLE);
        }

        // Choices are compared exactly and case-sensitively against "yes" and "no". Only those two
        // branches write the comment text.
        if (!TextUtils.isEmpty(choice) && choice.equals("yes")) {
            //同意
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_person_approval_ok));
            contentView.setText(TextUtils.isEmpty(comment) ? "" : comment);
        } else if (!TextUtils.isEmpty(choice) && choice.equals("no")) {
            //拒绝
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_approval_refuse));
            contentView.setText(TextUtils.isEmpty(comment) ? "" : comment);
        } else {
            //"待定";
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_person_approval_quesion));
        }
    }

    public void setApprovalInfo(ApprovalFlowsInfo approvalInfo) {
        this.approvalInfo = approvalInfo;
        updateViews();
    }

    /**
     * INVISIBLE keeps the line's space in the layout, so hiding it does not change the row height.
     */
    public void setGrayLineVisibility(boolean isVisibility) {
        grayLine.setVisibility(isVisibility ? VISIBLE : INVISIBLE);
    }
}
