/*
 * Shows a confirmation screen after a request is submitted. Its title and tip text come from an
 * integer type read from the launching intent. The caller builds the intent with createIntent, and
 * the single button closes the screen.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.qingyue.cloud.R;

/**
 * <pre>
 * FileName: ApplySuccessActivity
 *
 * <pre/>
 */

public class ApplySuccessActivity extends BaseActivity{

    protected TextView tipsView;
    //提交按钮
    protected Button submitButton;
    protected int submitType;

    @SuppressWarnings("all")
    private final View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.apply_common_submit: {
                finish();
            }
            break;
        }
    };

    /**
     * The type goes in the extras under "BUNDLE_KEY_TYPE", which is the key initView reads back.
     */
    public static Intent createIntent(Context context, int submitType){
        Intent createIntent = new Intent();
        createIntent.setClass(context, ApplySuccessActivity.class);

        Bundle createBundle = new Bundle();
        createBundle.putInt("BUNDLE_KEY_TYPE", submitType);
        createIntent.putExtras(createBundle);
        return createIntent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_apply_success;
    }

    @Override
    public final void initView(Bundle saveInstanceState) {
        this.tipsView = (TextView)findViewById(R.id.apply_success_tips);
        //提交按钮
        this.submitButton = (Button)findViewById(R.id.apply_common_submit);

        // When there are no extras, or the key is missing, submitType stays 0 and the screen shows
        // the work label.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            submitType = bundle.getInt("BUNDLE_KEY_TYPE", 0);
        }

        String submitTip = getResources().getString(R.string.apply_label_submit_tip);
        String submitLabel = "";
        // Types 0 to 3 each choose a label. Any other value leaves the label empty, so both the
        // title and the tip show blank text for it.
        switch (this.submitType){
            case 0 :{submitLabel = getResources().getString(R.string.apply_label_work);}break;
            case 1 :{submitLabel = getResources().getString(R.string.apply_label_holiday);}break;
            case 2 :{submitLabel = getResources().getString(R.string.apply_label_leave);}break;
            case 3 :{submitLabel = getResources().getString(R.string.apply_label_travel);}break;

        }
        setTitleText(submitLabel);
        // The label is the only format argument, so the tip resource is expected to hold a single
        // placeholder for it.
        tipsView.setText(String.format(submitTip, submitLabel));
        this.submitButton.setOnClickListener(this.clickListener);
    }


}
