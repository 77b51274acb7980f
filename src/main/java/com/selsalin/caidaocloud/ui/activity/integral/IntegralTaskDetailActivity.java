/*
 * Shows a single integral task fetched by its id. newIntent stores the id, and initView binds the
 * views and, only when the id is non-empty, shows loading and enqueues the detail request, whose
 * reply goes to IntegralTaskDetailCallback. showTaskDetail fills the views from an IntegralTask,
 * using the same id string to choose the task-type label and icon. The button opens IndexActivity.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.integral.IntegralTask;
import com.selsalin.caidaocloud.network.api.IntegralApi;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.network.request.IntegralTaskHandler;
import com.selsalin.caidaocloud.ui.activity.IndexActivity;
import com.qingyue.cloud.R;

public class IntegralTaskDetailActivity extends BaseActivity implements View.OnClickListener {
    private Button policyButton;
    TextView taskType,taskDesc,taskTime,taskReward,taskUser;
    IntegralApiService requester;
    /**
     * Set from the BUNDLE_KEY_TASK_TYPE extra; used both as the request id and as the selector in
     * showTaskDetail.
     */
    String task_id;

    public static Intent newIntent(Context context,String task_id) {
        Intent intent = new Intent();
        intent.setClass(context, IntegralTaskDetailActivity.class);
        intent.putExtra("BUNDLE_KEY_TASK_TYPE",task_id);
        return intent;
    }

    /**
     * Ids "1", "2" and "3" select the like, share and read labels with matching icons. Any other
     * id gets the generic task label and keeps the like icon set at the start.
     */
    static void showTaskDetail(IntegralTaskDetailActivity activity, IntegralTask task) {
        int drawableId = R.drawable.icon_integral_pointlike;
        switch (activity.task_id) {
            case "1":
                activity.taskType.setText(activity.getResources().getString(R.string.integral_label_point_earn));
                break;
            case "2":
                activity.taskType.setText(activity.getResources().getString(R.string.integral_label_share_earn));
                drawableId = R.drawable.icon_integral_share;
                break;
            case "3":
                activity.taskType.setText(activity.getResources().getString(R.string.integral_label_read_earn));
                drawableId = R.drawable.icon_integral_read;
                break;
            default:
                activity.taskType.setText(activity.getResources().getString(R.string.integral_label_task_earn));
                break;
        }
        activity.taskType.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        activity.taskDesc.setText(TextUtils.isEmpty(task.getNote()) ? "" : task.getNote());
        // The duration format string takes start and end time as its two arguments, in that order.
        activity.taskTime.setText(String.format(activity.getResources().getString(R.string.integral_label_duration),
                task.getStart_time(), task.getEnd_time()));
        String reward;
        // Differing bounds use the range format with both values, for example 5 and 20; equal
        // bounds, such as 10 and 10, use the single-value format with 10.
        if (task.getMin_reward() != task.getMax_reward()) {
            reward = String.format(activity.getResources().getString(R.string.integral_label_reward_range),
                    task.getMin_reward(), task.getMax_reward());
        } else {
            reward = String.format(activity.getResources().getString(R.string.integral_label_reward),
                    task.getMin_reward());
        }
        activity.taskReward.setText(reward);
        activity.taskUser.setText(String.format(activity.getResources().getString(R.string.integral_label_owner),
                task.getHost()));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_integral_task_detail;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.integral_label_task_detail));
        taskType= (TextView) findViewById(R.id.integral_task_detail_name);
        taskDesc= (TextView) findViewById(R.id.integral_task_detail_desc);
        taskTime= (TextView) findViewById(R.id.integral_task_detail_time);
        taskReward= (TextView) findViewById(R.id.integral_task_detail_reward);
        taskUser= (TextView) findViewById(R.id.integral_task_detail_user);
        policyButton= (Button) findViewById(R.id.integral_task_detail_to_policy);
        policyButton.setOnClickListener(this);
        task_id=getIntent().getStringExtra("BUNDLE_KEY_TASK_TYPE");

        if (requester==null){
            requester=new IntegralApiService(this);
        }
        // An empty or missing id skips the request entirely, so the views keep their layout
        // defaults and no loading indicator is shown.
        if (!TextUtils.isEmpty(task_id)){
            requester.showLoading();
            ((IntegralApi) requester.getApi()).getIntegralTaskDetail(task_id)
                    .enqueue(new IntegralTaskHandler(requester, new IntegralTaskDetailCallback(this)));
        }
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if (id==R.id.integral_task_detail_to_policy){
            // Opens IndexActivity through the base buildIntent helper; this screen stays on the
            // back stack.
            startActivity(IndexActivity.buildIntent(this, IndexActivity.class));
        }
    }
}
