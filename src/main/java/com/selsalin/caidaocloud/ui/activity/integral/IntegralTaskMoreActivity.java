/*
 * Shows a paged list of sign-up tasks that can be filtered by type. loadTasks sends the shared
 * page and the chosen type to loadSignUpList, and the reply goes to TaskMoreDataCallback. The
 * refresh, load-more, filter and item-click listeners all get the activity, and the static helpers
 * requestTasks, resetPage and showFilterPopup give them access to its private state.
 * onActivityResult swaps in an edited task returned by IntegralSignDetailActivity.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selsalin.caidaocloud.adapter.IntegralTaskAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTask;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.ui.view.IntegralDropPopup;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

public class IntegralTaskMoreActivity extends BaseActivity implements View.OnClickListener{
    private IntegralApiService requester;
    /**
     * Starts at 1; resetPage puts it back to 1 and every load sends the current value.
     */
    int page = 1;
    MyRefreshLayout refreshLayout;
    IntegralTaskAdapter taskAdapter;
    private ListView listView;
    private TextView newPolicyText;
    private LinearLayout policyLayout;
    IntegralDropPopup filterPopup;
    private boolean newPolicy;
    /**
     * -1 means no filter; initView turns it into a null type for the first request.
     */
    int filterId = -1;

    public static Intent newIntent(Context context, boolean newPolicy) {
        Intent intent = new Intent();
        intent.setClass(context, IntegralTaskMoreActivity.class);
        intent.putExtra("BUNDLE_KEY_NEW_POLICY", newPolicy);
        return intent;
    }

    // Shows the filter popup below the title bar's right area.
    static void showFilterPopup(IntegralTaskMoreActivity activity) {
        // The popup and its option listener are built once and reused. It opens as a drop-down
        // under headRightLayout only when its window exists and is not already showing, so a
        // repeated tap does not open it twice.
        if (activity.filterPopup == null) {
            activity.filterPopup = new IntegralDropPopup(activity);
            activity.filterPopup.optionListener = new TaskMoreTabListener(activity);
        }
        IntegralDropPopup popup = activity.filterPopup;
        View anchor = activity.headRightLayout;
        if (popup.popupWindow != null && !popup.popupWindow.isShowing()) {
            popup.popupWindow.showAsDropDown(anchor);
        }
    }

    static void requestTasks(IntegralTaskMoreActivity activity, Integer type) {
        activity.loadTasks(type);
    }

    /**
     * Returns the page it set, 1, so callers can use the value directly.
     */
    static int resetPage(IntegralTaskMoreActivity activity) {
        activity.page = 1;
        return 1;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_more_integarl_task;
    }

    /**
     * The requester is created on first load; later loads reuse it, along with its page and type
     * arguments.
     */
    private void loadTasks(Integer type) {
        if (requester == null) {
            requester = new IntegralApiService(this);
        }
        requester.loadSignUpList(type, page, new TaskMoreDataCallback(this));
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setTitleText(getResources().getString(R.string.integral_label_task_list));
        newPolicy = getIntent().getBooleanExtra("BUNDLE_KEY_NEW_POLICY", false);
        setRightText(getResources().getString(R.string.integral_task_filter));
        refreshLayout = (MyRefreshLayout) findViewById(R.id.more_integral_refreshLayout);
        policyLayout = (LinearLayout) findViewById(R.id.more_integral_policyLayout);
        listView = (ListView) findViewById(R.id.more_integral_listView);
        newPolicyText = (TextView) findViewById(R.id.more_integral_new_policy);
        newPolicyText.setVisibility(newPolicy ? View.VISIBLE : View.GONE);


        refreshLayout.setChildView(listView);
        taskAdapter = new IntegralTaskAdapter(this);
        listView.setAdapter(taskAdapter);

        refreshLayout.setOnRefreshListener(new TaskMoreRefreshListener(this));
        refreshLayout.setOnLoadListener(new TaskMoreLoadMoreListener(this));

        listView.setOnItemClickListener(new TaskMoreItemClickListener(this));

        policyLayout.setOnClickListener(this);

        // Puts the layout into its refreshing state before the first load is sent.
        refreshLayout.setRefreshStatus(true);
        setOnRightClickListener(new TaskMoreRetryListener(this));
        // The first load uses page 1 and, since filterId is still -1 here, a null type.
        loadTasks(filterId == -1 ? null : filterId);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 34 must match the code used when launching the detail screen; the task
        // comes back under the same key that IntegralSignDetailActivity's result Intent uses.
        if (resultCode == RESULT_OK && requestCode == 34 && data != null) {
            final IntegralSignTask task = (IntegralSignTask) data.getSerializableExtra("BUNDLE_KEY_INTEGRAL_TASK");
            if (task != null) {
                int position = -1;
                // A linear search finds the first item whose task id matches the returned task.
                // When nothing matches, position stays -1 and the list is left as it was.
                for (int i = 0; i < taskAdapter.getItems().size(); i++) {
                    IntegralSignTask model = (IntegralSignTask) taskAdapter.getItems().get(i);
                    if (model != null && model.getTask_id() == task.getTask_id()) {
                        position = i;
                        break;
                    }
                }
                LogUtils.e("ListView position:" + position);
                if (position != -1) {
                    // The returned object replaces the list entry outright, so every field it
                    // carries, such as join state, is shown after the refresh.
                    taskAdapter.getItems().set(position, task);
                    taskAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.more_integral_policyLayout) {
            // The policy row opens IntegralPolicyInfoActivity without a request code, so nothing
            // comes back to onActivityResult.
            startActivity(IntegralPolicyInfoActivity.buildIntent(this, IntegralPolicyInfoActivity.class));
        }
    }
}
