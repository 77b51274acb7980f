/*
 * Shows a mode chooser that sends the user on to award integral points either to people or to
 * organizations, or else to the history screen. onCreateView wires one click handler to all four
 * controls and keeps the originId extra. onClick forwards that id unchanged to
 * SendIntegralActivity with the matching mode flag. The back control simply finishes this screen.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.qingyue.cloud.R;

public class SendIntegralModeActivity extends BaseActivity implements View.OnClickListener {

    private TextView backView;
    private LinearLayout sureLayout;
    private Button personButton;
    private Button originButton;
    private String originId;

    private static final String ORIGIN_ID_KEY = "BUNDLE_KEY_ORIGIN_ID";

    /**
     * onCreateView reads back only originId; a null or empty value is passed on as it is.
     */
    public static Intent newIntent(Context context, String originId) {
        Intent intent = new Intent();
        intent.setClass(context, SendIntegralModeActivity.class);
        intent.putExtra("BUNDLE_KEY_IS_ORIGIN",true);
        intent.putExtra(ORIGIN_ID_KEY,originId);
        return intent;
    }

    @Override
    public final boolean hasTitleBar() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_integral_choose_mode;
    }

    @Override
    public final void onCreateView(Bundle savedInstanceState) {
        initWindow();
        backView = findViewById(R.id.integral_choose_mode_back);
        sureLayout = findViewById(R.id.integral_choose_mode_sure);
        personButton = findViewById(R.id.integral_choose_mode_person);
        originButton = findViewById(R.id.integral_choose_mode_origin);
        backView.setOnClickListener(this);
        sureLayout.setOnClickListener(this);
        personButton.setOnClickListener(this);
        originButton.setOnClickListener(this);
        Intent intent = getIntent();
        // Kept only so it can be forwarded to whichever send mode the user picks.
        originId = intent.getStringExtra(ORIGIN_ID_KEY);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()){
            case R.id.integral_choose_mode_back:
                finish();
                break;
            case R.id.integral_choose_mode_person:
                // Person mode with the same originId.
                intent = SendIntegralActivity.newIntent(this,originId,false);
                startActivity(intent);
                break;
            case R.id.integral_choose_mode_origin:
                // Organization mode with the same originId.
                intent = SendIntegralActivity.newIntent(this,originId,true);
                startActivity(intent);
                break;
            case R.id.integral_choose_mode_sure:
                // The confirm area opens the history list without finishing, so this chooser stays
                // underneath it.
                intent = IntegralHistoryActivity.createIntent(this,IntegralHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }
}
