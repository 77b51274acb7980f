/*
 * Shows one reward task that can be grabbed. The reward and task id arrive as intent extras, the
 * header shows the reward's photo and name, and a status request is sent at once. Clicking the
 * action sends a grab request using the same task id and the reward's employee id. Both requests
 * share one IntegralApiService that is built lazily. The two static helpers take the activity as
 * an argument and switch the views by a status code or a grabbed count, so a class in this package
 * that holds the activity can update the screen.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.IntegralApi;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.network.request.IntegralNumHandler;
import com.selsalin.caidaocloud.network.request.StateHandler;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.qingyue.cloud.R;

public class GrabTaskIntegralActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the intent in initViews and required from then on, because the header and both
     * requests dereference it.
     */
    public IntegralSignTaskReward reward;
    IntegralApiService presenter;
    /**
     * Set to -1 when the intent has no task id, and that value blocks the grab click.
     */
    private int taskId;

    private ImageView headImage;
    private TextView titleView;
    TextView errorTipsView;
    TextView tipsView;
    ImageView actionView;
    LinearLayout unGrabLayout;
    LinearLayout grabLayout;
    TextView countView;
    TextView countTipsView;

    public static Intent createIntent(Context context, int taskId, IntegralSignTaskReward reward) {
        Intent intent = new Intent();
        intent.setClass(context, GrabTaskIntegralActivity.class);
        intent.putExtra("BUNDLE_KEY_REWARD", reward);
        intent.putExtra("BUNDLE_KEY_TASK_ID", taskId);
        return intent;
    }

    // Shows the grab action or the reason why the task cannot be grabbed; -1 means no status
    static void updateGrabStatus(GrabTaskIntegralActivity activity, int status) {
        if (status == -1) {
            return;
        }
        // Status 1 shows the action and tips and hides the error line. Any other value, for
        // example 3, hides both and shows the error line.
        activity.actionView.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
        activity.errorTipsView.setVisibility(status == 1 ? View.INVISIBLE : View.VISIBLE);
        activity.tipsView.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
        // Only codes 2, 3 and 4 set error text. Another code, such as 5, shows the error line with
        // whatever text it already had.
        switch (status) {
            case 2:
                activity.errorTipsView.setText(activity.getResources().getString(R.string.integral_label_grab_end));
                break;
            case 3:
                activity.errorTipsView.setText(activity.getResources().getString(R.string.integral_label_grab_no));
                break;
            case 4:
                activity.errorTipsView.setText(activity.getResources().getString(R.string.integral_task_too_late));
                break;
            default:
                break;
        }
    }

    // Switches to the grabbed layout and shows the grabbed count; -1 means nothing was grabbed
    static void updateGrabCount(GrabTaskIntegralActivity activity, int count) {
        if (count != -1) {
            // The ungrabbed layout is removed with GONE, so the grabbed layout takes its space.
            activity.unGrabLayout.setVisibility(View.GONE);
            activity.grabLayout.setVisibility(View.VISIBLE);
            activity.countView.setText(String.valueOf(count));
            // The count fills the format placeholder of the label, so a count of 5 is shown both
            // as "5" and inside the label text.
            activity.countTipsView.setText(String.format(activity.getResources().getString(R.string.integral_label_random_count),
                    count));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_grab_task_integral;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.integral_label_grab));

        Intent intent = getIntent();
        // Uses getSerializableExtra, so the reward must have been put into the intent as a
        // Serializable.
        reward = (IntegralSignTaskReward) intent.getSerializableExtra("BUNDLE_KEY_REWARD");
        taskId = intent.getIntExtra("BUNDLE_KEY_TASK_ID", -1);

        headImage = (ImageView) findViewById(R.id.grab_integral_task_headImage);
        titleView = (TextView) findViewById(R.id.grab_integral_task_title);
        errorTipsView = (TextView) findViewById(R.id.grab_integral_task_error_tips);
        tipsView = (TextView) findViewById(R.id.grab_integral_task_tips);
        actionView = (ImageView) findViewById(R.id.grab_integral_task_action);

        unGrabLayout = (LinearLayout) findViewById(R.id.grab_integral_unGrabLayout);
        grabLayout = (LinearLayout) findViewById(R.id.grab_integral_task_grabLayout);
        countView = (TextView) findViewById(R.id.grab_integral_task_count);
        countTipsView = (TextView) findViewById(R.id.grab_integral_task_countTips);

        actionView.setOnClickListener(this);

        // The photo URL is the API base URL concatenated with the reward's photo path.
        ImageLoader.getInstance(this).with((Activity)this).loadCircleImage(ApiServiceFactory.baseUrl+reward.getPhoto_url(),headImage);
        titleView.setText(String.format(getResources().getString(R.string.integral_label_random), reward.getName()));

        // The status request goes out only after every view is bound, since the result updates
        // those views.
        loadTaskSignStatus();
    }

    private void loadTaskSignStatus() {
        // Created on first use and then reused by the grab click.
        if (presenter == null) {
            presenter = new IntegralApiService(this);
        }
        int empId = reward.getEmp_id();
        // The state handler routes the server's status to GrabTaskStatusCallback.
        GrabTaskStatusCallback callback = new GrabTaskStatusCallback(this);
        ((IntegralApi) presenter.getApi()).getSignTaskStatus(taskId, empId).enqueue(new StateHandler(presenter, callback));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.grab_integral_task_action) {
            if (presenter == null) {
                presenter = new IntegralApiService(this);
            }
            // A missing task id or an employee id of 0 returns before the loading indicator
            // appears and sends no request.
            if (taskId == -1 || reward.getEmp_id() == 0) {
                return;
            }
            // The loading indicator is shown before the grab request is enqueued.
            presenter.showLoading();
            int empId = reward.getEmp_id();
            // Grab results arrive through IntegralNumHandler into this callback, separately from
            // the status path.
            GrabTaskResultCallback callback = new GrabTaskResultCallback(this);
            ((IntegralApi) presenter.getApi()).grabTaskIntegral(taskId, empId).enqueue(new IntegralNumHandler(presenter, callback));
        }
    }
}
