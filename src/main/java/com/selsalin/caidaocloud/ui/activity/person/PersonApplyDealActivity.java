/*
 * Screen that submits a decision, already made by the caller, on a personal information change
 * request. createIntent packs the ApplyInfo and a boolean decision into the intent, and initViews
 * reads them back and fills in the request time, a fixed title, the employee name and the decision
 * text. On submit the task id, "yes" or "no" and the trimmed message go to
 * ApplyClient.submitApproval after its loading indicator is shown, and ApplyDealCallback handles
 * the outcome. The page shows the decision but offers no control to change it.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.ApplyInfo;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.util.DateUtil;
import com.qingyue.cloud.R;

/**
 * <p>
 * Describe: 员工信息变更审批页面
 */
public class PersonApplyDealActivity extends BaseActivity implements View.OnClickListener {

    private TextView approvalTimeView;
    private TextView approvalTitleView;
    private TextView approvalNameView;
    private TextView approvalStatusView;
    private Button submitButton;
    private EditText messageInput;

    private ApplyInfo applyInfo;
    ApplyClient approvalApi;
    /**
     * true means approve and false means reject; it is false when the intent lacks the extra.
     */
    private boolean approved;
    private static final String APPLY_INFO_KEY = "BUNDLE_KEY_APPLY_INFO";
    private static final String APPLY_ACTION_KEY = "BUNDLE_KEY_ACTION";


    /**
     * Both extras are written under the same private keys that initViews reads, so callers should
     * build the intent only through this method.
     */
    public static Intent createIntent(ApplyInfo applyInfo, boolean approved, Context context) {
        Intent detail = new Intent();
        detail.setClass(context, PersonApplyDealActivity.class);
        detail.putExtra(APPLY_INFO_KEY, applyInfo);
        detail.putExtra(APPLY_ACTION_KEY, approved);
        return detail;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            applyInfo = (ApplyInfo) intent.getSerializableExtra(APPLY_INFO_KEY);
            // A missing extra defaults to false, which shows and submits a rejection.
            approved = intent.getBooleanExtra(APPLY_ACTION_KEY, false);
        }

        approvalTimeView = findViewById(R.id.person_approval_time);
        approvalTitleView = findViewById(R.id.person_approval_title);
        approvalNameView = findViewById(R.id.person_approval_name);
        approvalStatusView = findViewById(R.id.person_approval_status);
        submitButton = findViewById(R.id.person_approval_submit);
        messageInput = findViewById(R.id.person_approval_message);

        setHeadTitle("个人信息修改审批");

        // With no ApplyInfo the views keep their layout text, and onClick also ignores the submit
        // button.
        if (applyInfo != null) {
            // start_time is multiplied as seconds into milliseconds in long arithmetic:
            // 2,000,000,000 gives 2,000,000,000,000 ms with no int overflow.
            approvalTimeView.setText(DateUtil.formatDateTime(applyInfo.getStart_time() * 1000L));
            approvalTitleView.setText("个人信息修改");
            approvalNameView.setText(applyInfo.getEmp_name());
            approvalStatusView.setText(approved ? "同意" : "拒绝");
        }

        approvalApi = new ApplyClient(this);

        submitButton.setOnClickListener(this);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_person_apply_deal;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.person_approval_submit && applyInfo != null) {
            // Leading and trailing spaces are trimmed, so a message of only spaces is sent as an
            // empty string.
            String message = messageInput.getEditableText().toString().trim();
            approvalApi.showLoading();
            // The loading indicator is shown before the request; the callback gets this activity
            // so it can act on the page when the request completes.
            approvalApi.submitApproval(applyInfo.getTask_id(), approved ? "yes" : "no", message, 0, 0, new ApplyDealCallback(this));
        }
    }


}
