/*
 * Horizontally scrolling row of approval steps, with one StepLayout per ApprovalFlowsInfo and a
 * divider between neighbours. The row starts with two empty placeholder steps.
 * setApprovalStageList swaps in real stages and rebuilds through refreshSteps. Each step shows the
 * approver's name, a status text taken from the choice field, the decision time and a photo. The
 * photo is loaded through the outer view's ImageLoader.
 */
package com.selsalin.caidaocloud.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.enity.ApprovalFlowsInfo;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请详情中审批流程步骤布局
 */
public class ApprovalStepLayout extends HorizontalScrollView {
    /**
     * The single child a HorizontalScrollView allows; all steps and dividers are added inside it.
     */
    protected LinearLayout     lineaLayout;

    protected List<ApprovalFlowsInfo> stageList;

    ImageLoader                       imageLoader;


    public ApprovalStepLayout(Context context) {
        super(context);
        initView();
    }

    public ApprovalStepLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ApprovalStepLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Two blank entries are shown until real stages arrive, so the row has content from the start.
     */
    private void loadDefaultStages() {
        stageList = new ArrayList<>();
        stageList.add(new ApprovalFlowsInfo());
        stageList.add(new ApprovalFlowsInfo());
        refreshSteps();
        requestLayout();
    }


    private void initView() {
        // The loader must exist before loadDefaultStages, because building the placeholder steps
        // already calls loadImage on it.
        imageLoader  = ImageLoader.getInstance(getContext());
        lineaLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lineaLayout.setOrientation(LinearLayout.HORIZONTAL);
        lineaLayout.setGravity(Gravity.CENTER);
        lineaLayout.setLayoutParams(layoutParams);
        addView(lineaLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadDefaultStages();
    }

    /**
     * Every call clears and rebuilds the row. A divider follows each step except the last, so n
     * stages give n-1 dividers, e.g. step, divider, step, divider, step for three.
     */
    private void refreshSteps() {
        if (stageList == null || stageList.size() == 0) {
            getLineaLayout().removeAllViews();
            return;
        }
        getLineaLayout().removeAllViews();
        for (int index = 0; index < stageList.size(); index++) {
            StepLayout stepLayout = new StepLayout(getContext());
            stepLayout.setApprovalFlowInfo(stageList.get(index));
            getLineaLayout().addView(stepLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            if (stageList.size() != 1 && index != stageList.size()-1)
                getLineaLayout().addView(getDiverView());
        }
    }
    //获取切割线条
    private View getDiverView() {
        View diverView = LayoutInflater.from(getContext()).inflate(R.layout.layout_approval_item_diver, null);
        return diverView;
    }

    protected LinearLayout getLineaLayout() {
        return lineaLayout;
    }


    public void setApprovalStageList(List<ApprovalFlowsInfo> stages) {
        // Null or empty input is ignored and the current steps stay. The caller's list is kept by
        // reference.
        if (stages != null && stages.size() > 0) {
            stageList = stages;
            refreshSteps();
            requestLayout();
        }
    }

    /**
     * 申请详情审批步骤
     */
    public class StepLayout extends LinearLayout {
        private ImageView headImage;
        private TextView  nameView;
        private TextView  approvalTimeView;
        private TextView  statusView;

        private ApprovalFlowsInfo flowInfo;
        /**
         * Inner, non-static class, so it can reach the enclosing view's imageLoader. The item
         * layout is inflated without a parent and added with WRAP_CONTENT in both directions.
         */
        public StepLayout(Context context) {
            super(context);
            View approvalItemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_approval_item, null);
            headImage = (ImageView) approvalItemView.findViewById(R.id.approval_item_step_headImage);
            nameView = (TextView) approvalItemView.findViewById(R.id.approval_item_step_name);
            approvalTimeView = (TextView) approvalItemView.findViewById(R.id.approval_item_step_approvalTime);
            statusView = (TextView) approvalItemView.findViewById(R.id.approval_item_step_status);
            addView(approvalItemView,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
        }

        /**
         * A null info leaves the inflated defaults. An empty choice shows the waiting label and
         * leaves the time text unchanged. "yes" shows the agree label, and any other non-empty
         * choice shows the reject label; both also set end_time formatted by DateUtil.
         */
        public void setApprovalFlowInfo(ApprovalFlowsInfo flowInfo) {
            this.flowInfo = flowInfo;
            if (this.flowInfo != null) {
                nameView.setText(this.flowInfo.getEmp_name());
                String choice = this.flowInfo.getChoice();
                String headimageUrl = this.flowInfo.getPhoto_url();
                if (TextUtils.isEmpty(choice)) {
                    statusView.setText(getContext().getResources().getString(R.string.apply_label_wait_approval));
                } else {
                    statusView.setText(choice.equals("yes") ?getContext().getResources().getString(R.string.apply_label_agree):getContext().getResources().getString(R.string.apply_label_reject));
                    approvalTimeView.setText(DateUtil.formatTime(this.flowInfo.getEnd_time()));
                }
                try {
                    // Empty or http-prefixed photo paths are used unchanged, and others get
                    // ApiServiceFactory.baseUrl in front. An exception here is logged and the step
                    // still shows its texts.
                    imageLoader.with(getContext()).loadImage(TextUtils.isEmpty(headimageUrl) || headimageUrl.startsWith("http") ? headimageUrl : ApiServiceFactory.baseUrl + headimageUrl, headImage);
                } catch (Exception e) {
                    LogUtils.e("load stepImage error :" + (TextUtils.isEmpty(e.getMessage()) ? "" : e.getMessage()));
                }
            }
        }

    }

}
