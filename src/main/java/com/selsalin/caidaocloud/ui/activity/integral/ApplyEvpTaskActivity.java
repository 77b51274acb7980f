/*
 * Shows the outcome of an apply or cancel request on a result screen, built entirely from three
 * intent extras. The type flag picks the apply or cancel strings, and the success flag picks the
 * icon and the success or failure text. That same text becomes the title. An optional message
 * fills the tips line, and the sure button closes the screen.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.qingyue.cloud.R;

public class ApplyEvpTaskActivity extends BaseActivity implements View.OnClickListener {

    private ImageView statusIcon;
    private TextView resultView;
    private TextView tipsView;
    private Button sureButton;

    private boolean isSuccess;
    private String message;
    private boolean typeFlag;

    /**
     * The extra keys must match the ones initViews reads. A type of true selects the apply strings
     * and false selects the cancel strings.
     */
    public static Intent createIntent(Context context, boolean type, boolean isSuccess, String message) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyEvpTaskActivity.class);
        intent.putExtra("BUNDLE_KEY_IS_SUCCESS", isSuccess);
        intent.putExtra("BUNDLE_KEY_TYPE", type);
        intent.putExtra("BUNDLE_KEY_MESSAGE", message);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_apply_evp_result;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        isSuccess = intent.getBooleanExtra("BUNDLE_KEY_IS_SUCCESS", false);
        message = intent.getStringExtra("BUNDLE_KEY_MESSAGE");
        // The default is true, so an intent without this extra shows the apply texts.
        typeFlag = intent.getBooleanExtra("BUNDLE_KEY_TYPE", true);

        statusIcon = (ImageView) findViewById(R.id.apply_evp_status_icon);
        resultView = (TextView) findViewById(R.id.apply_evp_result);
        tipsView = (TextView) findViewById(R.id.apply_evp_result_tips);

        sureButton = (Button) findViewById(R.id.apply_evp_action_sure);
        sureButton.setOnClickListener(this);

        if (isSuccess) {
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_send_evp_success));
        } else {
            statusIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_send_evp_failed));
        }

        String applySuccess = getResources().getString(R.string.integral_apply_success);
        String applyFailed = getResources().getString(R.string.integral_apply_failed);
        String cancelSuccess = getResources().getString(R.string.integral_cancel_success);
        String cancelFailed = getResources().getString(R.string.integral_cancel_failed);

        // For example, type false with success true gives cancelSuccess, and type true with
        // success false gives applyFailed.
        String resultStr = "";
        if (typeFlag) {
            resultStr = isSuccess ? applySuccess : applyFailed;
        } else {
            resultStr = isSuccess ? cancelSuccess : cancelFailed;
        }

        resultView.setText(resultStr);
        // An empty or null message hides the tips line with INVISIBLE, which keeps its space in
        // the layout. An empty string is set so no earlier text remains.
        tipsView.setVisibility(TextUtils.isEmpty(message) ? View.INVISIBLE : View.VISIBLE);
        tipsView.setText(TextUtils.isEmpty(message) ? "" : message);

        // This repeats the same choice as resultStr, so the title always equals the result text.
        String titleText = typeFlag ? (isSuccess ? applySuccess : applyFailed) : (isSuccess ? cancelSuccess : cancelFailed);
        setTitleText(titleText);
    }

    @Override
    public void onClick(View v) {
        // Only the sure button is handled, and it simply closes the screen.
        if (v.getId() == R.id.apply_evp_action_sure) {
            finish();
        }
    }
}
