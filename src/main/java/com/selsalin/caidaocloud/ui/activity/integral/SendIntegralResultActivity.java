/*
 * Shows the outcome of a send: how many points went out against a total. Both numbers come in
 * through newIntent as long extras, and each is coloured red inside the formatted message. Two
 * buttons lead on to the task screen for earning points and to the record list, and the back
 * control goes through the normal back-press path.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.qingyue.cloud.R;

public class SendIntegralResultActivity extends BaseActivity implements View.OnClickListener {

    private TextView backView;
    private TextView resultTipsView;
    private Button obtainButton;
    private Button historyButton;

    private static final String SEND_INTEGRAL_COUNT_KEY = "BUNDLE_KEY_SEND_INTEGRAL_COUNT";
    private static final String TOTAL_INTEGRAL_KEY = "BUNDLE_KEY_TOTAL_INTEGRAL";

    /**
     * Both values are stored as longs and read back with a default of 0 when absent.
     */
    public static Intent newIntent(Context context,long actualInteger,long totalInteger){
        Intent intent = new Intent();
        intent.setClass(context,SendIntegralResultActivity.class);
        intent.putExtra(SEND_INTEGRAL_COUNT_KEY,actualInteger);
        intent.putExtra(TOTAL_INTEGRAL_KEY,totalInteger);
        return intent;
    }

    @Override
    public final boolean hasTitleBar() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_integral_result;
    }

    @Override
    public final void onCreateView(Bundle savedInstanceState) {
        initWindow();
        backView = findViewById(R.id.integral_choose_result_back);
        resultTipsView = findViewById(R.id.integral_choose_result_resultTips);
        obtainButton = findViewById(R.id.integral_choose_result_obtainIntegral);
        historyButton = findViewById(R.id.integral_choose_result_integralHistory);
        backView.setOnClickListener(this);
        obtainButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);

        Intent intent = getIntent();
        long actualInteger = intent.getLongExtra(SEND_INTEGRAL_COUNT_KEY,0);
        long totalInteger = intent.getLongExtra(TOTAL_INTEGRAL_KEY,0);

        // If either value is 0, including a missing extra, no message is built and the view keeps
        // whatever text the layout gives it.
        if((actualInteger !=0) && (totalInteger !=0)){
            String text = String.format(getResources().getString(R.string.integral_label_sent_content),String.valueOf(actualInteger),String.valueOf(totalInteger));
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // Colours the first occurrence of the sent amount in the formatted text. The span ends
            // at its start plus its digit count, e.g. 30 found at position 6 covers 6 to 8.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F12C20)),text.indexOf(String.valueOf(actualInteger)),text.indexOf(String.valueOf(actualInteger))+String.valueOf(actualInteger).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The total is located with lastIndexOf, so when both values are equal, say 50 and 50,
            // the two spans land on different occurrences instead of the same one.
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F12C20)),text.lastIndexOf(String.valueOf(totalInteger)),text.lastIndexOf(String.valueOf(totalInteger))+String.valueOf(totalInteger).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            resultTipsView.setText(builder);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()){
            case R.id.integral_choose_result_back:
                // Leaves through onBackPressed rather than finish, so back handling matches the
                // system back key.
                onBackPressed();
                break;
            case R.id.integral_choose_result_obtainIntegral:
                intent = IntegralPolicyTaskActivity.createIntent(this,IntegralPolicyTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.integral_choose_result_integralHistory:
                intent = IntegralRecordActivity.createIntent(this,IntegralRecordActivity.class);
                startActivity(intent);
                break;
        }
    }
}
