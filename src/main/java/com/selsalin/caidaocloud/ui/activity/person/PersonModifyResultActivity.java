/*
 * Shows a tips screen whose message depends on the work-flow flag. It returns RESULT_OK when its
 * confirm button is pressed.
 */
package com.selsalin.caidaocloud.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.qingyue.cloud.R;

public class PersonModifyResultActivity extends BaseActivity implements View.OnClickListener{
    private Button confirmButton;
    private TextView messageView;
    private boolean isWorkFlow;

    public static Intent newIntent(Context context,boolean isWorkFlow){
        Intent intent = new Intent();
        intent.setClass(context,PersonModifyResultActivity.class);
        intent.putExtra("BUNDLE_KEY_WORK_FLOW",isWorkFlow);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_modify_result;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent != null){
            // A missing extra reads as false, which keeps the message text the layout already has.
            isWorkFlow = intent.getBooleanExtra("BUNDLE_KEY_WORK_FLOW",false);
        }
        messageView = findViewById(R.id.person_apply_result_message);
        confirmButton = findViewById(R.id.person_apply_result_sure);
        confirmButton.setOnClickListener(this);
        setHeadTitle(getResources().getString(R.string.common_label_tips_msg));
        // Only in work-flow mode is the message replaced, with the person_label_result string set
        // through a SpannableStringBuilder.
        if(isWorkFlow){
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(getResources().getString(R.string.person_label_result));
            messageView.setText(builder);
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.person_apply_result_sure){
            // Only the confirm button finishes with RESULT_OK. Leaving by back gives the caller
            // RESULT_CANCELED, as Android does by default.
            setResult(RESULT_OK);
            finish();
        }
    }
}
