/*
 * Screen for acting on one approval request. The caller builds the intent with createIntent,
 * choosing action 0 (agree), 1 (reject) or 2 (send back), and the activity shows a matching title,
 * collects a reason, validates it and submits the decision. Submission goes through
 * saveApprovalOtherType when both a form id and deal parameters were supplied, and through
 * ApplyClient.submitApproval otherwise. Both paths report to the same ApplyDealCallback.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.ApplyInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.api.ApplyApi;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.request.StringBodyParser;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.qingyue.cloud.R;

public class ApplyDealActivity extends BaseActivity implements View.OnClickListener {

  ApplyClient applyRequester;
  private ApplyInfo applyInfo;
  private int action;
  private String formId, dealParams;
  private int[] approvalParams;
  private EditText reasonInput;
  /**
   * Shared by both submit paths, so results are handled the same way whichever API is used.
   */
  private ApiCallback callback = new ApplyDealCallback(this);

  /**
   * approvalParams is read back as a pair of ints; null is accepted and becomes {0, 0} in onInit.
   */
  public static Intent createIntent(Context context, int action, ApplyInfo applyInfo,
                                    String formId, String dealParams,
                                    int[] approvalParams) {
    Intent intent = new Intent();
    intent.setClass(context, ApplyDealActivity.class);
    intent.putExtra("BUNDLE_KEY_ACTION", action);
    intent.putExtra("BUNDLE_KEY_APPLY_INFO", applyInfo);
    intent.putExtra("BUNDLE_KEY_FORM_ID", formId);
    intent.putExtra("BUNDLE_KEY_DEAL_PARAMS", dealParams);
    intent.putExtra("BUNDLE_KEY_PICK_APPROVAL", approvalParams);
    return intent;
  }

  @Override
  public final int getLayoutId() {
    return R.layout.activity_apply_deal;
  }

  @Override
  public final void onInit(Bundle savedInstanceState) {
    Intent intent = getIntent();
    applyInfo = (ApplyInfo) intent.getSerializableExtra("BUNDLE_KEY_APPLY_INFO");
    action = intent.getIntExtra("BUNDLE_KEY_ACTION", 0);
    formId = intent.getStringExtra("BUNDLE_KEY_FORM_ID");
    dealParams = intent.getStringExtra("BUNDLE_KEY_DEAL_PARAMS");
    approvalParams = intent.getIntArrayExtra("BUNDLE_KEY_PICK_APPROVAL");
    // Defaulting to {0, 0} lets onClick read [0] and [1] without a null check.
    if (approvalParams == null) {
      approvalParams = new int[]{0, 0};
    }
    TextView titleView = (TextView) findViewById(R.id.apply_deal_title);
    reasonInput = (EditText) findViewById(R.id.apply_deal_reson);
    Button dealSureBtn = (Button) findViewById(R.id.apply_deal_sure);
    dealSureBtn.setOnClickListener(this);

    // Agree and send-back clear the hint, reject keeps the layout's hint, and any other action
    // value leaves both the title and the hint as laid out.
    if (action == 0) {
      titleView.setText(getResources().getString(R.string.apply_label_handle_agreed));
      reasonInput.setHint("");
    } else if (action == 1) {
      titleView.setText(getResources().getString(R.string.apply_label_handle_rejected));
    } else if (action == 2) {
      titleView.setText(getResources().getString(R.string.apply_label_handle_backed));
      reasonInput.setHint("");
    }
    // applyInfo must be present in the intent, since it is dereferenced here and again in onClick.
    setPageTitle(applyInfo.getFunc_name());
    applyRequester = new ApplyClient(this);
  }

  /**
   * Maps the action code to the value the API expects; unknown codes fall back to "no", the same
   * value as reject.
   */
  private String getActionValue() {
    switch (action) {
      case 0:
        return "yes";
      case 1:
        return "no";
      case 2:
        return "back";
      default:
        return "no";
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.apply_deal_sure) {
      String reason = reasonInput.getEditableText().toString().trim();
      // A reason is required for every reject; for agree and send-back it is required only when
      // applyInfo.isComment_must() is true.
      if (action == 1) {
        if (TextUtils.isEmpty(reason)) {
          getApplication();
          ToastUtils.show(getResources().getString(R.string.apply_error_reason_empty));
          return;
        }
      } else {
        if (applyInfo.isComment_must() && TextUtils.isEmpty(reason)) {
          getApplication();
          ToastUtils.show(getResources().getString(R.string.apply_error_reason_empty));
          return;
        }
      }
      // Validation failures return before this point, so no loading indicator is started for them.
      applyRequester.showLoading();
      if (!TextUtils.isEmpty(formId) && !TextUtils.isEmpty(dealParams)) {
        // Forms carrying their own parameters are saved through saveApprovalOtherType
        int firstApproval = approvalParams[0];
        // Zero means unset on this path, so {5, 0} is sent as 5 and null.
        int secondApproval = approvalParams[1];
        ((ApplyApi) applyRequester.getApi())
                .saveApprovalOtherType(applyInfo.getTask_id(), getActionValue(), reason,
                        formId, dealParams, firstApproval == 0 ? null : Integer.valueOf(firstApproval),
                        secondApproval != 0 ? Integer.valueOf(secondApproval) : null,
                        applyInfo.getBusiness_key())
                .enqueue(new StringBodyParser(applyRequester, callback));
        // Returning here stops the generic submitApproval call from also running for the same
        // click.
        return;
      }
      // This path passes both ints unchanged, zeros included.
      applyRequester.submitApproval(applyInfo.getTask_id(), getActionValue(), reason,
              approvalParams[0], approvalParams[1], callback);
    }
  }
}
