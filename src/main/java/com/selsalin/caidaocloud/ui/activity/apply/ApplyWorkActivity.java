/*
 * Runs the overtime application form: the user picks start and end times, a compensation type, a
 * reason, images and approvers, then the form is validated and submitted. Tapping either time row
 * first loads the apply time unit through ApplyWorkDateCallback. onDateSelected stores the picked
 * millis into beginTime or endTime, following pickingBegin as set by showDatePicker, and each date
 * change silently refreshes the compensation types. checkAndCountTime validates the form and
 * requests the total overtime. submitApply uploads any local images before
 * ApplyClient.submitOvertime sends the times in seconds, and a form opened with an OverTimeDetail
 * is prefilled and submits its otId.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.adapter.ApprovalNodeAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.ApprovalUser;
import com.selsalin.caidaocloud.enity.OverTimeDetail;
import com.selsalin.caidaocloud.enity.WorkOfferType;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.ApplyApi;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.request.SilentTextParser;
import com.selsalin.caidaocloud.ui.view.ApplyContentLayout;
import com.selsalin.caidaocloud.ui.view.ApplyHeadView;
import com.selsalin.caidaocloud.util.NetworkUtil;
import com.selsalin.caidaocloud.util.TimeUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.widget.datepicker.CompensatePickerFragment;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;
import com.selsalin.caidaocloud.widget.datepicker.DateSelectListener;
import com.selsalin.caidaocloud.widget.datepicker.util.ClickUtils;
import com.qingyue.cloud.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * description  申请加班
 */

public class ApplyWorkActivity extends BaseActivity implements View.OnClickListener, DateSelectListener {
    LinearLayout offerLayout;
    private TextView beginTimeView, endTimeView;
    TextView offerText;
    ApplyContentLayout contentLayout;
    ScrollView scrollView;

    /**
     * Set by showDatePicker before the dialog opens; onDateSelected reads it to decide whether the
     * picked time goes to beginTime or endTime.
     */
    boolean pickingBegin;
    /**
     * Epoch millis, 0 while unpicked; requests divide them by 1000 so the server gets seconds.
     */
    long beginTime, endTime;
    private RecyclerView approvalList;
    View approvalContent;

    /**
     * Compensation types cached from the offer type callback; null until the first load, which
     * showWorkOfferTypePicker uses to decide whether it must fetch.
     */
    ArrayList<WorkOfferType> workOfferTypes;
    private CompensatePickerFragment workOfferDialog;

    OverTimeDetail overTimeDetail;
    ApprovalNodeAdapter approvalUserPicker;
    private SimpleDateFormat dateFormat;
    ApplyClient networkHelper;
    /**
     * -1 means no compensation type chosen yet; checkAndCountTime uses it to choose between
     * counting the total time and first forcing the type list to load.
     */
    int compensateValue = -1;

    private final View.OnClickListener backClickListener = new ApplyWorkClickListener(this);
    ApiCallback submitCallback = new ApplyWorkSubmitCallback(this);

    /**
     * Formats millis as yyyy-MM-dd HH:mm; the formatter is built on first use and kept for the
     * activity's lifetime.
     */
    private String formatTime(long time) {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
        return dateFormat.format(new Date(time));
    }

    /**
     * Builds the launch intent; pass null for a new application, or an existing OverTimeDetail to
     * open the form prefilled for editing.
     */
    public static Intent createIntent(Context context, OverTimeDetail overTimeDetail) {
        Intent intent = new Intent();
        intent.setClass(context, ApplyWorkActivity.class);
        intent.putExtra("BUNDLE_KEY_APPLY_DETAIL", overTimeDetail);
        return intent;
    }

    /**
     * Expects seconds, as checkAndCountTime passes them; both values then go through
     * TimeUtil.convertTime before the API call, and the silent parser hands the reply to
     * ApplyWorkSubmitResultCallback.
     */
    private void requestOverWorkTotalTime(long beginTime, long endTime) {
        networkHelper.showProgress(getResources().getString(R.string.apply_label_count_time));
        ApplyWorkSubmitResultCallback callback = new ApplyWorkSubmitResultCallback(this);
        beginTime = TimeUtil.convertTime(beginTime);
        endTime = TimeUtil.convertTime(endTime);
        ((ApplyApi) networkHelper.getApi()).getOverWorkTotalTime(beginTime, endTime)
                .enqueue(new SilentTextParser(networkHelper, callback));
    }

    private void requestOverTimeList(long begin, long end, boolean showOffer, boolean forcePick) {
        // Nothing is fetched until both times are set, and a reversed or empty range is skipped
        // unless forcePick is set; checkAndCountTime has already ensured begin is before end
        // whenever it forces.
        if (begin == 0 || end == 0 || (begin >= end && !forcePick)) {
            return;
        }

        // A fetch after a date change passes both flags false, so only user-driven fetches show
        // the loading indicator.
        if (showOffer || forcePick) {
            networkHelper.showLoading();
        }
        // Times go out in seconds; the callback receives both flags so it can tell a background
        // refresh from a fetch the user asked for.
        networkHelper.loadOfferType(begin/1000, end/1000, new ApplyWorkOfferTypeCallback(this, showOffer, forcePick));
    }

    /**
     * Checks run in order and the first failure is toasted: both times set, begin before end,
     * reason filled, network up. With a compensation type chosen it counts the total time, but
     * only when the approver adapter reports every required node filled; otherwise it loads the
     * type list with forcePick so a type is picked first.
     */
    static void checkAndCountTime(ApplyWorkActivity activity) {
        String message;
        if (activity.beginTime == 0L || activity.endTime == 0L) {
            message = activity.getResources().getString(R.string.apply_error_time_empty);
        } else if (activity.beginTime >= activity.endTime) {
            message = activity.getResources().getString(R.string.apply_error_time_compare);
        } else if (TextUtils.isEmpty(activity.contentLayout.getReasonContent())) {
            message = activity.getResources().getString(R.string.apply_error_cause_empty);
        } else if (!NetworkUtil.isNetworkConnected(activity)) {
            message = activity.getResources().getString(R.string.common_error_network);
        } else if (activity.compensateValue != -1) {
            if (activity.approvalUserPicker.isAllMustFilled()) {
                activity.requestOverWorkTotalTime(activity.beginTime / 1000L, activity.endTime / 1000L);
            }
            return;
        } else {
            try {
                activity.requestOverTimeList(activity.beginTime, activity.endTime, false, true);
                return;
            } catch (Exception e) {
                message = e.getMessage();
            }
        }
        ToastUtils.show(message);
    }

    static void countTotalTime(ApplyWorkActivity activity, long begin, long end) {
        activity.requestOverWorkTotalTime(begin, end);
    }

    /**
     * isHtml lets messages containing markup be rendered through Html.fromHtml; the positive and
     * negative buttons each go to their own listener.
     */
    static void showConfirmDialog(ApplyWorkActivity activity, String message, boolean isHtml) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.common_label_tips_msg))
                .setMessage(isHtml ? Html.fromHtml(message) : message)
                .setPositiveButton(activity.getResources().getString(R.string.common_label_sure),
                        new ApplyWorkConfirmDialogListener(activity))
                .setNegativeButton(activity.getResources().getString(R.string.cancel),
                        new ApplyWorkCancelDialogListener(activity)).show();
    }

    static void showDatePicker(ApplyWorkActivity activity, boolean pickBegin, long time, int minuteInterval) {
        activity.pickingBegin = pickBegin;
        // A zero time means nothing has been picked yet, so the dialog opens at the current
        // moment.
        DatePickerBuilder builder = new DatePickerBuilder()
                .setType(Type.ALL)
                .setCurrentMillis(time == 0L ? System.currentTimeMillis() : time)
                .setCallBack(activity);
        // no unit set: default to 15 minutes
        if (minuteInterval == 0) {
            minuteInterval = 15;
        } else if (60 % minuteInterval != 0) {
            // An interval that does not divide 60 becomes 60 divided by the whole steps that fit
            // an hour, e.g. 25 gives 60/25 = 2, then 60/2 = 30; 45 gives 60/45 = 1, then 60.
            minuteInterval = 60 / (60 / minuteInterval);
        }
        DatePickerDialog.newInstance(builder.setMinuteInterval(minuteInterval).pickerConfig)
                .show(activity.getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Despite its name this fetches the apply time unit; ApplyWorkDateCallback is handed
     * pickBegin, the field being picked.
     */
    private void loadApprovalUsers(boolean pickBegin) {
        networkHelper.showLoading();
        networkHelper.loadApplyTimeUnit(new ApplyWorkDateCallback(this, pickBegin));
    }

    static void submitApply(ApplyWorkActivity activity) {
        // Ignores a second tap arriving too soon on the content layout, so one burst of clicks
        // cannot submit twice.
        if (ClickUtils.isFastDoubleClick(activity.contentLayout)) {
            return;
        }
        activity.networkHelper.showProgress(activity.getResources().getString(R.string.common_label_submit_ing));
        // otId is only sent when editing an existing application; a new one submits null.
        String otId = activity.overTimeDetail != null ? activity.overTimeDetail.getOtId() : null;
        String reason = activity.contentLayout.getReasonContent();
        String approvalData = activity.approvalUserPicker.buildLinkUserJson();
        if (activity.contentLayout.getAddImageList().size() > 0) {
            List<String> images = activity.contentLayout.getAddImageList();
            List<String> uploadedImages = new ArrayList<>();
            List<String> localImages = new ArrayList<>();
            for (String path : images) {
                // Paths starting with http are already on the server; removing baseUrl turns them
                // back into the relative names initView expanded, e.g. baseUrl + a/b.jpg becomes
                // a/b.jpg.
                if (path.startsWith("http")) {
                    uploadedImages.add(path.replace(ApiServiceFactory.baseUrl, ""));
                } else {
                    localImages.add(path);
                }
            }
            // local images are uploaded first, the callback submits afterwards
            if (localImages.size() > 0) {
                // Only the local images are uploaded. The upload callback performs the submit, so
                // this method must return here.
                UploadHelper.uploadFiles(activity, localImages, false,
                        new ApplyWorkUploadCallback(activity, reason, uploadedImages, approvalData, otId));
                return;
            }
            // All images were already uploaded, so their relative names are joined and submitted
            // directly.
            activity.networkHelper.submitOvertime(activity.beginTime / 1000L, activity.endTime / 1000L, reason,
                    activity.compensateValue, UploadHelper.joinFileNames(uploadedImages), approvalData, otId,
                    activity.submitCallback);
            return;
        }
        // No images attached, so the files argument is null.
        activity.networkHelper.submitOvertime(activity.beginTime / 1000L, activity.endTime / 1000L, reason,
                activity.compensateValue, null, approvalData, otId, activity.submitCallback);
    }

    /**
     * With neither a dialog nor cached types it only triggers a fetch with showOffer set;
     * otherwise the dialog is created once with its select listener and later reopened with
     * refreshed items.
     */
    final void showWorkOfferTypePicker() {
        if (workOfferDialog == null && workOfferTypes == null) {
            requestOverTimeList(beginTime, endTime, true, false);
            return;
        }
        if (workOfferDialog == null && workOfferTypes != null) {
            workOfferDialog = CompensatePickerFragment.newInstance(workOfferTypes);
            workOfferDialog.listener = new ApplyWorkOfferTypeSelectListener(this);
        } else {
            workOfferDialog.refreshItems(workOfferTypes);
        }
        workOfferDialog.show(getSupportFragmentManager(), "show_work_offer_type");
    }

    @Override
    public final void onDateSelected(long millTime, boolean monthEnabled ,boolean dayEnabled , int status) {
        TextView pickView;
        // After the picked value is stored, the compensation list is refreshed silently for the
        // new range.
        if (pickingBegin) {
            beginTime = millTime;
            pickView = beginTimeView;
        } else {
            endTime = millTime;
            pickView = endTimeView;
        }
        pickView.setText(formatTime(millTime));
        requestOverTimeList(beginTime, endTime, false, false);
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        setupStatusBar();
        ApplyHeadView headView = (ApplyHeadView) findViewById(R.id.apply_work_head);
        LinearLayout beginTimeLayout = (LinearLayout) findViewById(R.id.apply_work_choose_beginTime);
        LinearLayout endTimeLayout = (LinearLayout) findViewById(R.id.apply_work_choose_endTime);
        ImageView beginImg = (ImageView) findViewById(R.id.apply_work_beginTime_arrow);
        ImageView endImg = (ImageView) findViewById(R.id.apply_work_endTime_arrow);
        ImageView offerImg = (ImageView) findViewById(R.id.apply_work_pick_offer_right_arrow);
        offerLayout = (LinearLayout) findViewById(R.id.apply_work_pick_offer);
        beginTimeView = (TextView) findViewById(R.id.apply_work_beginTime);
        endTimeView = (TextView) findViewById(R.id.apply_work_endTime);
        offerText = (TextView) findViewById(R.id.apply_work_pick_offer_text);
        contentLayout = (ApplyContentLayout) findViewById(R.id.apply_work_content);
        scrollView = (ScrollView) findViewById(R.id.apply_work_scrollView);
        approvalList = (RecyclerView) findViewById(R.id.pick_approval_list);
        approvalContent = findViewById(R.id.pick_approval_content);
        endImg.setVisibility(View.VISIBLE);
        beginImg.setVisibility(View.VISIBLE);
        offerImg.setVisibility(View.VISIBLE);

        beginTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        offerLayout.setOnClickListener(this);
        contentLayout.setLinkActivity(this);

        TextView backView = (TextView) findViewById(R.id.custom_actionbar_back);
        TextView titleView = (TextView) findViewById(R.id.custom_actionbar_title);
        TextView handleView = (TextView) findViewById(R.id.custom_actionbar_handle);
        backView.setOnClickListener(backClickListener);
        handleView.setOnClickListener(backClickListener);
        titleView.setText(getResources().getString(R.string.apply_label_work));
        handleView.setText(getResources().getString(R.string.common_label_submit));

        headView.setUserModel(UserUtils.getUserModel(this));

        // Created before the approval adapter and any prefill, since loading and every later
        // request in this activity goes through it.
        networkHelper = new ApplyClient(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        approvalList.setLayoutManager(gridLayoutManager);

        // The adapter and loadApprovalLevel get the same argument "2"; ApplyWorkItemsCallback
        // receives the loaded levels.
        approvalUserPicker = new ApprovalNodeAdapter("2");
        approvalUserPicker.listener = new ApplyWorkPickApprovalCallback(this);
        approvalUserPicker.bindToRecyclerView(approvalList);
        approvalUserPicker.setEmptyView(R.layout.layout_empty_approval_user);
        networkHelper.loadApprovalLevel("2", new ApplyWorkItemsCallback(this));

        // Edit mode: the detail's times are seconds and are scaled to millis; the compensation row
        // is hidden when the detail has no compensation type.
        if (overTimeDetail != null) {
            compensateValue = overTimeDetail.getCompensateValue();
            offerLayout.setVisibility(TextUtils.isEmpty(overTimeDetail.getCompensateType()) ? View.GONE: View.VISIBLE);
            offerText.setText(TextUtils.isEmpty(overTimeDetail.getCompensateType()) ? "" : overTimeDetail.getCompensateType());
            beginTime = overTimeDetail.getStarttime() * 1000L;
            beginTimeView.setText(formatTime(beginTime));
            endTime = overTimeDetail.getEndtime() * 1000L;
            endTimeView.setText(formatTime(endTime));
            contentLayout.setReasonContent(overTimeDetail.getReason());
            // Stored files are a comma-separated list of relative names; each is prefixed with
            // baseUrl so the images can load, and submitApply strips it again.
            if (!TextUtils.isEmpty(overTimeDetail.getFiles())) {
                String[] fileArr = overTimeDetail.getFiles().split(",");
                ArrayList<String> list = new ArrayList<>();
                for (String s : fileArr) {
                    list.add(ApiServiceFactory.baseUrl + s);
                }
                contentLayout.setImageList(list);
            }
        }
    }

    @Override
    public final void beforeInitView(Bundle savedInstanceState) {
        super.beforeInitView(savedInstanceState);
        // initView reads overTimeDetail, so it is taken from the intent here, before the views are
        // set up.
        overTimeDetail = (OverTimeDetail) getIntent().getSerializableExtra("BUNDLE_KEY_APPLY_DETAIL");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_apply_work;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo picker result: in preview mode the selection replaces the list, otherwise it is
        // appended; the scroll is posted so it runs after the new layout.
        if (resultCode == RESULT_OK && requestCode == 233) {            // 图片选择
            if (data != null) {
                ArrayList<String> path = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (contentLayout.getIsPreviewMode()) {
                    contentLayout.setImageList(path);
                } else {
                    contentLayout.addImages(path);
                }
                scrollView.post(new ApplyWorkScrollRunnable(this));
            }
        } else if (resultCode == RESULT_OK && requestCode == 7) {      // 审批人选择
            if (data != null) {
                String nodeId = data.getStringExtra("BUNDLE_KEY_NODE_ID");
                ApprovalUser user = (ApprovalUser) data.getSerializableExtra("BUNDLE_KEY_PICK_USER");
                // A result with a node id but no user clears that node's approver.
                if (!TextUtils.isEmpty(nodeId) && user != null) {
                    approvalUserPicker.setNodeLinkUser(nodeId, user);
                } else if (!TextUtils.isEmpty(nodeId)){
                    approvalUserPicker.setNodeLinkUser(nodeId, null);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.apply_work_choose_beginTime:      // 开始时间
                loadApprovalUsers(true);
                break;
            case R.id.apply_work_choose_endTime:        // 结束时间
                loadApprovalUsers(false);
                break;
            case R.id.apply_work_pick_offer:            // 选择补偿类型
                // In edit mode compensateValue is set before any types load;
                // showWorkOfferTypePicker then fetches them itself when nothing is cached.
                if (workOfferTypes != null || compensateValue != -1) {
                    showWorkOfferTypePicker();
                } else {
                    requestOverTimeList(beginTime, endTime, true, false);
                }
                break;
        }
    }
}
