/*
 * A screen with three buttons for a task reward. Grab opens the grab screen with the task id and
 * the reward, notice opens the index screen on a given tab, and pass closes this screen. newIntent
 * builds the launch intent, and initViews reads the same extras back under matching keys.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;
import com.selsalin.caidaocloud.ui.activity.IndexActivity;
import com.qingyue.cloud.R;

public class SendTaskLuckActivity extends BaseActivity implements View.OnClickListener {

    private IntegralSignTaskReward reward;
    private int taskId;

    private Button grabButton;
    private Button noticeButton;
    private Button passButton;

    /**
     * The extra keys here must match the ones initViews reads, or the screen gets the defaults.
     */
    public static Intent newIntent(Context context, int taskId, IntegralSignTaskReward reward) {
        Intent intent = new Intent();
        intent.setClass(context, SendTaskLuckActivity.class);
        intent.putExtra("BUNDLE_KEY_TASK_ID", taskId);
        intent.putExtra("BUNDLE_KEY_REWARD", reward);
        return intent;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_send_task_luck;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        setHeadTitle(getResources().getString(R.string.integral_label_luck_sent));
        Intent intent = getIntent();
        // The reward is null when the extra is absent.
        reward = (IntegralSignTaskReward) intent.getSerializableExtra("BUNDLE_KEY_REWARD");
        // A missing task id extra becomes -1, and that value is passed unchanged to the grab
        // screen.
        taskId = intent.getIntExtra("BUNDLE_KEY_TASK_ID", -1);

        grabButton = findViewById(R.id.send_task_luck_grab);
        noticeButton = findViewById(R.id.send_task_luck_notice);
        passButton = findViewById(R.id.send_task_luck_pass);
        grabButton.setOnClickListener(this);
        noticeButton.setOnClickListener(this);
        passButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons fall through with no action.
        switch (v.getId()) {
            case R.id.send_task_luck_pass:
                finish();
                break;
            case R.id.send_task_luck_grab:
                // The grab screen opens on top of this one, which stays open underneath.
                startActivity(GrabTaskIntegralActivity.createIntent(this, taskId, reward));
                break;
            case R.id.send_task_luck_notice:
                startActivity(IndexActivity.newTabIntent(this, "2020002"));
                break;
        }
    }
}
