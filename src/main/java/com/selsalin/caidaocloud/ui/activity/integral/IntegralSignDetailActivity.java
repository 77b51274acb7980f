/*
 * Shows one sign-up task that arrives serialized in the launching Intent, and lets the user join
 * or leave it and toggle a like on it. initView fills the header views straight from that task,
 * then starts two async requests, one for the task detail (like and read counts, note, like state)
 * and one for the reward list, each answered through a callback object that holds this activity.
 * The static helpers take the activity as a parameter and act on its package-visible fields;
 * showTaskDetail renders signTaskDetail once it is set. The current signTask is handed back as a
 * RESULT_OK extra on back press or on the back button, so the launching screen can refresh its
 * copy.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsalin.caidaocloud.adapter.IntegralSignRewardAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTask;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskDetail;
import com.selsalin.caidaocloud.enity.integral.IntegralSignTaskReward;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.IntegralApi;
import com.selsalin.caidaocloud.network.request.ApplySignTaskResultHandler;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.network.request.RawStringHandler;
import com.selsalin.caidaocloud.network.request.SignTaskDetailHandler;
import com.selsalin.caidaocloud.network.request.SignTaskRewardListHandler;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.util.load.ImageOptions;
import com.renvitix.ad.base.widget.NoScrollListView;
import com.qingyue.cloud.R;

public class IntegralSignDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the BUNDLE_KEY_INTEGRAL_TASK extra in initView; drives updateSubmitState and is
     * sent back by buildResultIntent.
     */
    IntegralSignTask signTask;
    IntegralApiService requester;
    /**
     * Stays null until something assigns it; showTaskDetail and the like click both do nothing
     * while it is null.
     */
    IntegralSignTaskDetail signTaskDetail;
    private ImageView iconView, statusIcon;
    ImageView likeIcon;
    private TextView nameText, integralCountText, personCountText, statusText, timeText, payTimeText, backButton, titleText;
    TextView taskNote, readCountText, likeCountText;
    private ScrollView scrollView;
    Button submitButton;
    private RelativeLayout pointLikeLayout;
    private NoScrollListView rewardListView;
    IntegralSignRewardAdapter rewardAdapter;
    LinearLayout rewardListContent;
    IMClient luckDrawRequester;
    /**
     * Created on first use and then reused, so repeated show or hide calls restart one animator
     * rather than stacking new ones.
     */
    ObjectAnimator showAnimator, hideAnimator;
    private ImageLoader imageLoader;

    /**
     * Task state 1 shows a disabled button, 3 hides it, and any other value shows it enabled. The
     * label flips between apply and cancel on is_joined, and statusIcon is visible only when
     * joined.
     */
    final void updateSubmitState() {
        statusIcon.setVisibility(signTask.is_joined() ? View.VISIBLE : View.GONE);
        submitButton.setVisibility(signTask.getTask_state() == 3 ? View.GONE : View.VISIBLE);
        submitButton.setEnabled(signTask.getTask_state() != 1);
        submitButton.setText(signTask.is_joined() ? getResources().getString(R.string.integral_task_apply_cancel) : getResources().getString(R.string.integral_task_apply));
        submitButton.setOnClickListener(this);
    }

    /**
     * The extra key here must match the one read in initView, in buildResultIntent and in
     * IntegralTaskMoreActivity.onActivityResult.
     */
    public static Intent newIntent(Context context, IntegralSignTask signTask) {
        Intent intent = new Intent();
        intent.setClass(context, IntegralSignDetailActivity.class);
        intent.putExtra("BUNDLE_KEY_INTEGRAL_TASK", signTask);
        return intent;
    }

    // Slides the submit button down out of view.
    static void hideSubmitButton(IntegralSignDetailActivity activity) {
        // Each run moves the button from 0 to 200 px along Y over 400 ms at a constant rate; a
        // call made mid-animation cancels it and starts again from 0.
        if (activity.hideAnimator == null) {
            activity.hideAnimator = ObjectAnimator.ofFloat(activity.submitButton, "translationY", 0.0F, 200.0F);
            activity.hideAnimator.setDuration(400L);
            activity.hideAnimator.setInterpolator(new LinearInterpolator());
        } else {
            activity.hideAnimator.cancel();
        }
        activity.hideAnimator.start();
    }

    /**
     * Posts the work to the UI thread so callers running on other threads can use it.
     */
    static void showRewardResult(IntegralSignDetailActivity activity, IntegralSignTaskReward reward) {
        activity.runOnUiThread(new IntegralSignLuckTask(activity, reward));
    }

    /**
     * Both clients are created lazily here, since this can run before any other request. A
     * progress dialog with the luck-draw label is shown first; drawKey goes to loadFriendById, and
     * message and reward are carried in the callback.
     */
    static void startLuckDraw(IntegralSignDetailActivity activity, String message, String drawKey, IntegralSignTaskReward reward) {
        if (activity.luckDrawRequester == null) {
            activity.luckDrawRequester = new IMClient(activity);
        }
        if (activity.requester == null) {
            activity.requester = new IntegralApiService(activity);
        }
        activity.requester.showProgress(activity.getResources().getString(R.string.integral_label_luck_action));
        activity.luckDrawRequester.loadFriendById(drawKey, new IntegralSignImSendCallback(activity, message, reward));
    }

    // Slides the submit button back into view.
    static void showSubmitButton(IntegralSignDetailActivity activity) {
        if (activity.showAnimator == null) {
            // The reverse of hideSubmitButton: 200 px back to 0 over 400 ms; a repeat call cancels
            // and restarts from 200.
            activity.showAnimator = ObjectAnimator.ofFloat(activity.submitButton, "translationY", 200.0F, 0.0F);
            activity.showAnimator.setDuration(400L);
            activity.showAnimator.setInterpolator(new LinearInterpolator());
        } else {
            activity.showAnimator.cancel();
        }
        activity.showAnimator.start();
    }

    static void finishLuckDraw(IntegralSignDetailActivity activity) {
        // Posts the dismiss task to the UI thread, as showRewardResult does.
        activity.runOnUiThread(new IntegralSignDismissDialogTask(activity));
    }

    /**
     * Does nothing while signTaskDetail is null. A null or empty note becomes "" before
     * Html.fromHtml, so the note view is cleared rather than left with a stale value.
     */
    static void showTaskDetail(IntegralSignDetailActivity activity) {
        if (activity.signTaskDetail != null) {
            activity.likeCountText.setText(String.valueOf(activity.signTaskDetail.getThumbs_num()));
            activity.readCountText.setText(String.valueOf(activity.signTaskDetail.getView_num()));
            activity.taskNote.setText(Html.fromHtml(TextUtils.isEmpty(activity.signTaskDetail.getNote()) ? "" : activity.signTaskDetail.getNote()));
            activity.likeIcon.setImageDrawable
                    (activity.signTaskDetail.is_thumb() ?
                            activity.getResources().getDrawable(R.drawable.icon_sign_task_point_like_ed) :
                            activity.getResources().getDrawable(R.drawable.icon_sign_task_point_like));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_integral_apply_detail;
    }

    @SuppressLint("NewApi")
    @Override
    public final void initView(Bundle savedInstanceState) {

        // The activity must be launched with the extra from newIntent; without it signTask is null
        // and the field reads below throw.
        signTask = (IntegralSignTask) getIntent().getSerializableExtra("BUNDLE_KEY_INTEGRAL_TASK");


        // The layout carries its own back button and title, so the base title bar is hidden.
        hideTitleBar();
        nameText = (TextView) findViewById(R.id.integral_sign_task_detail_name);
        iconView = (ImageView) findViewById(R.id.integral_sign_task_icon);
        integralCountText = (TextView) findViewById(R.id.integral_sign_task_detail_integralCount);
        personCountText = (TextView) findViewById(R.id.integral_sign_task_detail_personCount);
        statusText = (TextView) findViewById(R.id.integral_sign_task_detail_status);
        timeText = (TextView) findViewById(R.id.integral_sign_task_detail_time);
        payTimeText = (TextView) findViewById(R.id.integral_sign_task_detail_payTime);
        statusIcon = (ImageView) findViewById(R.id.integral_sign_task_detail_status_icon);
        taskNote = (TextView) findViewById(R.id.integral_sign_task_detail_note);
        rewardListView = (NoScrollListView) findViewById(R.id.integral_sign_task_detail_listview);
        rewardListContent = (LinearLayout) findViewById(R.id.integral_sign_task_detail_listviewContent);
        backButton = (TextView) findViewById(R.id.integral_sign_task_back);
        titleText = (TextView) findViewById(R.id.integral_sign_task_title);
        readCountText = (TextView) findViewById(R.id.policy_web_point_read_count);
        likeCountText = (TextView) findViewById(R.id.policy_web_point_like_count);
        pointLikeLayout = (RelativeLayout) findViewById(R.id.integral_sign_task_pointLike);
        submitButton = (Button) findViewById(R.id.integral_sign_task_detail_submit);
        scrollView = (ScrollView) findViewById(R.id.integral_sign_task_detail_scrollView);
        likeIcon = (ImageView) findViewById(R.id.integral_sign_detail_like_icon);
        IntegralSignTask task = signTask;
        titleText.setText(getResources().getString(R.string.integral_label_task_detail));
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(this);
        }
        nameText.setText(TextUtils.isEmpty(task.getName_()) ? "" : task.getName_());

        ImageOptions imageOption = new ImageOptions(this);
        imageOption.showImageOnLoading(R.drawable.icon_more_integral_task);
        imageOption.showImageOnFail(R.drawable.icon_more_integral_task);

        // The icon URL is baseUrl followed by the task's relative icon path; the default task icon
        // shows while loading and on failure.
        imageLoader.with((Activity) this).loadImage(ApiServiceFactory.baseUrl + task.getIcon_url(), iconView, imageOption);


        // opt_type "3" shows the clean label; "1" prefixes "+" and any other value " - ". For
        // example, opt_type "2" with reward 10 gives " - 10".
        integralCountText.setText(task.getOpt_type().equals("3") ?
                getResources().getString(R.string.integral_label_clean) :
                (task.getOpt_type().equals("1") ? "+" : " - ") + task.getReward());

        // A participant limit of -1 means unlimited. Otherwise the text reads label, signed-up
        // count, "/", limit, with only the count in red: with 5 signed up of 20 the red span
        // covers the single character "5" right after the label.
        if (signTask.getParticipate_number() == -1) {
            personCountText.setText(getResources().getString(R.string.integral_task_person) + "：" + getResources().getString(R.string.integral_task_un_limit));
        } else {
            String label = getResources().getString(R.string.integral_task_person) + "：";
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(label);
            builder.append(String.valueOf(signTask.getSign_up_number()));
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_F12C20)), label.length(), label.length() + String.valueOf(signTask.getSign_up_number()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("/");
            builder.append(String.valueOf(signTask.getParticipate_number()));
            personCountText.setText(builder);
        }
        // State 1 shows the not-started text, 2 the in-progress text and any other value the
        // finished text.
        statusText.setText(task.getTask_state() == 1 ?
                getResources().getString(R.string.integral_task_status_un) :
                task.getTask_state() == 2 ?
                        getResources().getString(R.string.integral_task_status_ing) :
                        getResources().getString(R.string.integral_task_status_over));
        timeText.setText(task.getStart_time() + " - " + task.getEnd_time());
        payTimeText.setText(task.getPush_time());

        // Run after the header is filled so the button matches the join state passed in.
        updateSubmitState();

        // The detail and reward-list requests are both enqueued here without waiting, so their
        // replies can arrive in either order.
        if (requester == null) {
            requester = new IntegralApiService(this);
        }
        ((IntegralApi) requester.getApi()).getIntegralSignTaskDetail(signTask.getTask_id())
                .enqueue(new SignTaskDetailHandler(requester, new IntegralSignDetailLoadCallback(this)));

        // The adapter and its select listener are attached before the reward-list request is sent,
        // so they are in place when its reply comes.
        rewardAdapter = new IntegralSignRewardAdapter(this);
        rewardListView.setAdapter(rewardAdapter);
        rewardAdapter.listener = new IntegralSignRewardSelectListener(this);
        if (requester == null) {
            requester = new IntegralApiService(this);
        }
        ((IntegralApi) requester.getApi()).getSignTaskRewardList(signTask.getTask_id())
                .enqueue(new SignTaskRewardListHandler(requester, new IntegralSignDetailListCallback(this)));

        // setOnScrollChangeListener needs API 23, which is why initView carries
        // @SuppressLint("NewApi").
        scrollView.setOnScrollChangeListener(new IntegralSignDetailScrollListener(this));

        backButton.setOnClickListener(this);
        pointLikeLayout.setOnClickListener(this);
    }

    /**
     * Carries signTask under the same key newIntent used, so the caller reads it back the same
     * way.
     */
    private Intent buildResultIntent() {
        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY_INTEGRAL_TASK", signTask);
        return intent;
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or it would not
        // reach the caller.
        setResult(Activity.RESULT_OK, buildResultIntent());
        super.onBackPressed();
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();
        if (id == R.id.integral_sign_task_back) {
            setResult(Activity.RESULT_OK, buildResultIntent());
            finish();
        } else if (id == R.id.integral_sign_task_detail_submit) {
            if (requester == null) {
                requester = new IntegralApiService(this);
            }
            requester.showProgress(getResources().getString(R.string.common_label_submit_ing));
            ((IntegralApi) requester.getApi()).signIntegralTask(signTask.getTask_id(), !signTask.is_joined())
                    .enqueue(new ApplySignTaskResultHandler(requester, new IntegralSignApplyCallback(this)));
        } else if (id == R.id.integral_sign_task_pointLike) {
            // The like toggle updates the screen before the server answers. For example, 7 likes
            // and not liked becomes liked, shows 8 and stores 8; a second tap goes back to 7. The
            // new is_thumb value is what gets sent.
            if (signTaskDetail != null) {
                signTaskDetail.setIs_thumb(!signTaskDetail.is_thumb());
                likeIcon.setImageDrawable
                        (signTaskDetail.is_thumb() ?
                                getResources().getDrawable(R.drawable.icon_sign_task_point_like_ed) :
                                getResources().getDrawable(R.drawable.icon_sign_task_point_like));
                // The count is computed from is_thumb after the flip, and the display is set
                // before the stored count changes, so both lines add the same ±1 to the old value.
                likeCountText.setText(String.valueOf((signTaskDetail.is_thumb() ? 1 : -1) + signTaskDetail.getThumbs_num()));
                signTaskDetail.setThumbs_num((signTaskDetail.is_thumb() ? 1 : -1) + signTaskDetail.getThumbs_num());
                if (requester == null) {
                    requester = new IntegralApiService(this);
                }
                ((IntegralApi) requester.getApi()).pointIntegralSignTask(signTask.getTask_id(), signTaskDetail.is_thumb())
                        .enqueue(new RawStringHandler(requester, new IntegralSignNoopCallback(this)));
            }

        }
    }
}
