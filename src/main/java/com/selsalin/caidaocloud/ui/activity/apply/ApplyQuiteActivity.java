/*
 * Runs the resignation request form, where the user picks a start date and a dictionary reason,
 * writes text with optional images, and submits. initView wires the clicks and starts two
 * requests, one for the reason list and one for whether a request already exists, and hands each
 * result to a callback object bound to this activity. Submitting goes through checkAndSubmit, then
 * a server date check, and then either showTipsDialog or submitDemission. The static helpers take
 * the activity as a parameter so that the callback classes can call back into it.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.DictItemModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.selsalin.caidaocloud.network.api.ApplyApi;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.request.BooleanHandler;
import com.selsalin.caidaocloud.network.request.DictItemHandler;
import com.selsalin.caidaocloud.network.request.CheckQuiteResultParser;
import com.selsalin.caidaocloud.ui.view.ApplyContentLayout;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.TipsDialogFragment;
import com.selsalin.caidaocloud.widget.datepicker.BasePickerFragment;
import com.selsalin.caidaocloud.widget.datepicker.DatePicker;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;
import com.qingyue.cloud.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <pre>
 * FileName: ApplyQuiteActivity
 *
 * Description: 申请离职
 *
 * <pre/>
 */

public class ApplyQuiteActivity extends BaseActivity implements DatePicker.DateSelectListener,
        DicItemSelectListener{
    private static final String TAG = "ApplyQuiteActivity";
    //返回键
    private TextView backView;
    //标题
    private TextView titleView;
    //处理（发起申请）
    private TextView handleView;

    /**
     * Built on first use and then reused, so the list passed at creation stays the one shown even
     * if reasonList changes later.
     */
    BasePickerFragment reasonDialog;
    /**
     * Created on the first showDatePicker call; later calls only move its current date.
     */
    private DatePickerDialog dateDialog;

    private LinearLayout beginTimeLayout;
    private LinearLayout reasonLayout;
    ApplyContentLayout contentLayout;

    private TextView beginTimeView;
    private TextView reasonView;

    private ImageView beginTimeArrow;
    private ImageView reasonArrow;

    /**
     * While this is null, taps on the reason row do nothing, so no empty picker can open before
     * the dictionary arrives.
     */
    ArrayList<DictItemModel> reasonList;

    ScrollView scrollView;

    /**
     * The chosen date in epoch milliseconds, with 0 meaning none chosen yet; it is divided by 1000
     * before any server call.
     */
    long beginTime;
    /**
     * Taken from the picked DictItemModel; 0 means no reason chosen, and checkAndSubmit rejects
     * that.
     */
    int reasonId;
    /**
     * When true, checkAndSubmit shows the repeat-request toast and sends nothing.
     */
    boolean hasApplied;

    /**
     * Created on the first date selection and reused after that.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Null until initView runs; every request and the progress display go through it.
     */
    ApplyClient apiCaller;

    @SuppressWarnings("all")
    private final View.OnClickListener clickListener = v -> {
        // Each view id maps to one action; the back button and the submit label share this
        // listener with the two form rows.
        switch (v.getId()) {
            case R.id.custom_actionbar_back: {
                finish();
            }
            break;

            case R.id.apply_quite_choose_beginTime: {
                showDatePicker();
            }
            break;

            case R.id.apply_quite_choose_reason: {
                if(this.reasonList != null){
                    showReasonDialog(this, this.reasonList);
                }
            }
            break;

            case R.id.custom_actionbar_handle: {
                checkAndSubmit(this);
            }
            break;
        }
    };

    
    /**
     * Closes the form and opens success screen type 2.
     */
    ApiCallback submitCallback = new QuiteSubmitResultCallback(this);

    // Validates the form, then asks the server whether the chosen date is within service time before submitting
    static void checkAndSubmit(ApplyQuiteActivity activity) {
        String reasonContent = activity.contentLayout.getReasonContent();
        // Both a reason and non-empty text are required before anything else is checked. With
        // reasonId 5 and empty text, the user gets the empty-form toast.
        if (activity.reasonId != 0 && !TextUtils.isEmpty(reasonContent)) {
            // A missing date opens the picker instead of showing a toast, so the user can fill it
            // in at once.
            if (activity.beginTime == 0L) {
                activity.showDatePicker();
                return;
            }
            if (activity.hasApplied) {
                ToastUtils.show(activity.getResources().getString(R.string.apply_error_leave_repeat));
                return;
            }
            ApplyClient client = activity.apiCaller;
            // The server takes seconds, so 1700000000000 ms becomes 1700000000.
            long beginSeconds = activity.beginTime / 1000L;
            // A passed check submits at once; otherwise the server's text is a warning the user
            // must confirm first.
            ((ApplyApi) client.getApi()).isOnServiceTime(beginSeconds)
                    .enqueue(new CheckQuiteResultParser(client, new QuiteCheckCallback(activity)));
            return;
        }
        ToastUtils.show(activity.getResources().getString(R.string.apply_error_leave_empty));
    }

    /**
     * The answer from the tips dialog goes to a QuiteConfirmListener bound to this activity.
     */
    static void showTipsDialog(ApplyQuiteActivity activity, String tips) {
        TipsDialogFragment tipsDialog = TipsDialogFragment.newInstance(tips);
        tipsDialog.listener = new QuiteConfirmListener(activity);
        tipsDialog.show(activity.getSupportFragmentManager(), "tipsDialog");
    }

    /**
     * The list comes in as a raw ArrayList; only the first call's list and title are used, because
     * the dialog is cached.
     */
    static void showReasonDialog(ApplyQuiteActivity activity, ArrayList list) {
        if (activity.reasonDialog == null) {
            activity.reasonDialog = BasePickerFragment.newInstance(list,
                    activity.getResources().getString(R.string.apply_leave_pick_reason));
            activity.reasonDialog.listener = activity;
        }
        activity.reasonDialog.show(activity.getSupportFragmentManager(), "quite_reason");
    }

    // Uploads the attached images first when there are any, then submits the demission
    static void submitDemission(ApplyQuiteActivity activity) {
        // The progress indicator is shown before either branch, so both the upload path and the
        // direct submit start under it.
        activity.apiCaller.showProgress(activity.getResources().getString(R.string.common_label_submit_ing));
        // Attached images are uploaded first and their names sent with the request (by
        // QuiteSubmitCallback); with none, null is sent instead.
        if (activity.contentLayout.getAddImageList().size() > 0) {
            UploadHelper.uploadFiles(activity, activity.contentLayout.getAddImageList(), false,
                    new QuiteSubmitCallback(activity));
            return;
        }
        // No images: the demission is submitted directly with a date in seconds, and its result
        // goes to submitCallback.
        activity.apiCaller.submitDeMission(activity.reasonId, activity.contentLayout.getReasonContent(),
                activity.beginTime / 1000L, null, activity.submitCallback);
    }

    /**
     * The first opening starts at the current time. Later openings start at the chosen date, or at
     * now if beginTime is still 0.
     */
    final void showDatePicker() {
        if (this.dateDialog == null) {
            DatePickerBuilder builder = new DatePickerBuilder().setType(Type.YEAR_MONTH_DAY)
                                                               .setCurrentMillis(System.currentTimeMillis())
                                                               .setCallback(this);
            this.dateDialog = DatePickerDialog.newInstance(builder.pickerConfig);
        } else {
            this.dateDialog.setCurrentMillis(this.beginTime==0?System.currentTimeMillis():this.beginTime);
        }
        dateDialog.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Only millis is used; isRendered, hasError and reason are ignored. For example, a selection
     * is shown as "2024-03-15", while beginTime keeps the full millisecond value.
     */
    @Override
    public final void onDateSelected(long millis, boolean isRendered,
                          boolean hasError, int reason) {
        this.beginTimeView.setText(dateFormat == null?
                (dateFormat=new SimpleDateFormat("yyyy-MM-dd")).format(new Date(millis))
                :dateFormat.format(new Date(millis)));
        this.beginTime = millis;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_apply_quite;
    }

    /**
     * apiCaller must exist before the two requests below are sent, because both requests and their
     * handlers use it.
     */
    @Override
    public final void initView(Bundle saveInstanceState) {
        setStatusBar();

        this.beginTimeLayout = (LinearLayout)findViewById(R.id.apply_quite_choose_beginTime);
        this.reasonLayout = (LinearLayout)findViewById(R.id.apply_quite_choose_reason);
        this.beginTimeView = (TextView)findViewById(R.id.apply_quite_beginTime);
        this.reasonView = (TextView)findViewById(R.id.apply_quite_reason);

        this.contentLayout = (ApplyContentLayout)findViewById(R.id.apply_quite_applyContent);
        this.beginTimeArrow = (ImageView)findViewById(R.id.apply_quite_beginTime_arrow);
        this.reasonArrow = (ImageView)findViewById(R.id.apply_quite_reason_arrow);
        this.scrollView = (ScrollView)findViewById(R.id.apply_quite_scrollview);

        this.beginTimeArrow.setVisibility(View.VISIBLE);
        this.reasonArrow.setVisibility(View.VISIBLE);

        this.beginTimeLayout.setOnClickListener(this.clickListener);
        this.reasonLayout.setOnClickListener(this.clickListener);

        this.backView = (TextView)findViewById(R.id.custom_actionbar_back);
        this.titleView = (TextView)findViewById(R.id.custom_actionbar_title);
        this.handleView = (TextView)findViewById(R.id.custom_actionbar_handle);

        this.backView.setOnClickListener(this.clickListener);
        this.handleView.setOnClickListener(this.clickListener);

        this.titleView.setText(getResources().getString(R.string.apply_label_leave));
        this.handleView.setText(getResources().getString(R.string.common_label_submit));

        // Ties the content layout to this activity; image selections come back here through
        // onActivityResult.
        this.contentLayout.setLinkActivity(this);
        this.apiCaller = new ApplyClient(this);
        //获取离职原因
        ApiCallback reasonCallback = new QuiteReasonCallback(this);
        ((ApplyApi) this.apiCaller.getApi()).getParamDictByTypeCode("ZD_Demission")
                .enqueue(new DictItemHandler(this.apiCaller, reasonCallback));

        //判断是否申请过离职
        ApiCallback flagCallback = new QuiteFlagCallback(this);
        ((ApplyApi) this.apiCaller.getApi()).isApplyDemission(null)
                .enqueue(new BooleanHandler(this.apiCaller, flagCallback));
    }

    /**
     * Only accepted results for request codes 233 or 666 are handled; a result with null data is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK && (requestCode == 233||requestCode == 666)){
            if(data != null){
                ArrayList<String> picList = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // In preview mode the returned photos replace the list; otherwise they are added
                // to the existing images.
                if(this.contentLayout.getIsPreviewMode()) {
                    this.contentLayout.setImageList(picList);
                } else {
                    this.contentLayout.addImages(picList);
                }
                // Posting the scroll delays it until after the new images are laid out, so the
                // view can reach the true bottom.
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        }
    }

    @Override
    public void onDicItemSelect(int position, Object data) {
        // The cast assumes the picker only sends DictItemModel items, which holds because
        // showReasonDialog is fed reasonList.
        DictItemModel dictItemModel = (DictItemModel) data;
        reasonId = dictItemModel.getDict_id();
        reasonView.setText(dictItemModel.getDict_chn_name());
    }
}
