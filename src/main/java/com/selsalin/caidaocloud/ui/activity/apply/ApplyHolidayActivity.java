/*
 * Screen for filling in or editing a leave application: a leave type, a start and end time, a
 * reason, attachments and an approver for each approval node. When started with a
 * LeaveHolidayModel extra, initView restores that model's first time period, reason, images and
 * leave type, then builds the date picker for that type. Choosing a leave type in onDicItemSelect
 * rebuilds the picker and clears both times. Each date pick in onDateSelected sets periodType,
 * which then decides the date format used both on screen and in the time-period JSON.
 * validateAndCountTime checks the inputs before requestCountTime asks the server for the leave
 * duration, and submitApply uploads any local images before saving the application.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.adapter.ApprovalNodeAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.ApprovalUser;
import com.selsalin.caidaocloud.enity.LeaveHolidayModel;
import com.selsalin.caidaocloud.enity.LeaveTypeModel;
import com.selsalin.caidaocloud.enity.TimeModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.UploadHelper;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.ui.view.ApplyContentLayout;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.UploadTipsDialog;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;
import com.selsalin.caidaocloud.widget.datepicker.LeaveTypePickerFragment;
import com.selsalin.caidaocloud.widget.datepicker.DateSelectListener;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;
import com.selsalin.caidaocloud.widget.datepicker.util.ClickUtils;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ApplyHolidayActivity extends BaseActivity implements View.OnClickListener, DateSelectListener, DicItemSelectListener {

    /**
     * Holds the reason text and the image list; both validateAndCountTime and submitApply read
     * from it.
     */
    ApplyContentLayout contentLayout;

    ScrollView scrollView;

    private TextView startTimeView;

    private TextView endTimeView;

    private TextView leaveTypeView;

    private RecyclerView approvalList;

    View approvalContent;

    private LeaveTypePickerFragment leaveTypePicker;

    /**
     * Existing application passed in through createIntent; it is null for a new application, and
     * then submitApply sends a null leave id.
     */
    LeaveHolidayModel holidayModel;
    /**
     * Created by showDatePicker if it is still null, and replaced by configureDatePicker whenever
     * a leave type is set.
     */
    private DatePickerDialog datePicker;

    //开始时间（毫秒值）
    long startMillis;
    //结束时间（毫秒值）
    long endMillis;
    //开始时间显示类型，日或小时
    int startDisplayType;
    //结束时间显示类型，日或小时
    int endDisplayType;
    //开始时间半天值，0为上午
    int startHalfDay;
    //结束时间半天值，0为上午
    int endHalfDay;
    //是否选择开始时间，false为结束时间
    private boolean pickingStart;

    /**
     * Both formats are created on first use by formatTime and replaced in initView when an
     * existing application is restored.
     */
    private SimpleDateFormat dateTimeFormat;
    private SimpleDateFormat dateFormat;
    /**
     * Granularity of the last pick or restore, shared by start and end: 9 for a half-day pick, 3
     * for an hour pick on acct time type 2, 1 for acct time type 1, and 4 otherwise. Types 9, 1
     * and 4 use the date-only format; any other value uses date plus hour and minute.
     */
    private int periodType;

    private String timePeriodJson;

    /**
     * Must be non-null before configureDatePicker or submitApply runs, because both dereference it
     * without a check.
     */
    LeaveTypeModel selectedLeaveType;
    /**
     * Cached list that lets onClick open the picker without a new request; while it is null, a
     * click fetches the list again.
     */
    ArrayList<LeaveTypeModel> leaveTypes;
    ApplyClient requestClient;
    ApprovalNodeAdapter approvalAdapter;
    UploadTipsDialog uploadTipsDialog;
    private final View.OnClickListener clickListener = new ApplyHolidayClickListener(this);
    ApiCallback submitCallback = new HolidaySubmitCallback(this);

    /**
     * Builds the one-element JSON array sent as the time period. Both times pass through
     * DateUtil.adjustTime and are formatted without a trailing space according to the current
     * periodType. Only half-day periods (9) add shalfday and ehalfday, mapping half value 0 to A
     * and any other value to P. For example, a morning start and an afternoon end give shalfday A
     * and ehalfday P.
     */
    final String buildTimePeriodJson(){
        JSONObject timePeriodObject = new JSONObject();
        JSONArray timePeriodArray = new JSONArray();
        String startDateStr = formatTime(DateUtil.adjustTime(startMillis), false);
        String endDateStr = formatTime(DateUtil.adjustTime(endMillis), false);
        timePeriodObject.put("starttime", startDateStr);
        timePeriodObject.put("period", periodType);
        timePeriodObject.put("endtime", endDateStr);
        if (periodType == 9){
            String shalfday = startHalfDay == 0 ? "A" : "P";
            timePeriodObject.put("shalfday", shalfday);
            String ehalfday = endHalfDay == 0 ? "A" : "P";
            timePeriodObject.put("ehalfday", ehalfday);
        }

        timePeriodArray.add(timePeriodObject);

        return timePeriodArray.toJSONString();
    }

    /**
     * Stores the model under the same extra key that readIntentExtras reads back with
     * getSerializableExtra.
     */
    public static Intent createIntent(Context context, LeaveHolidayModel holidayModel){
        Intent data = new Intent();
        data.setClass(context, ApplyHolidayActivity.class);
        data.putExtra("BUNDLE_KEY_HOLIDAY_DETAIL", holidayModel);
        return data;
    }

    /**
     * Periods 9, 1 and 4 format as yyyy-MM-dd, and anything else formats as yyyy-MM-dd HH:mm.
     * addSpace appends one space so onDateSelected can put a half-day label after the date.
     */
    private String formatTime(long timeInMillis, boolean addSpace){
        if (periodType == 9
            || periodType == 1
            || periodType == 4){
            if (dateFormat == null){
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            }

            if (addSpace){
                return dateFormat.format(new Date(timeInMillis)) + " ";
            } else {
                return dateFormat.format(new Date(timeInMillis));
            }
        } else {
            if (dateTimeFormat == null){
                dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }

            if (addSpace){
                return dateTimeFormat.format(new Date(timeInMillis)) + " ";
            } else {
                return dateTimeFormat.format(new Date(timeInMillis));
            }
        }
    }


    /**
     * Shows a progress message, then asks the server for the total leave time of this type over
     * the given period JSON; HolidayTimeCallback receives the reply.
     */
    void requestCountTime(int leaveType, String timePeriodJson){
        requestClient.showProgress(getResources().getString(R.string.apply_label_count_time));
        requestClient.loadLeaveTotalTime(leaveType, timePeriodJson, new HolidayTimeCallback(this));
    }

    /**
     * 校验请假类型、时间、事由及附件，通过后计算请假时长
     */
    void validateAndCountTime() {
        // Checks run in a fixed order and stop at the first failure, each showing its own toast:
        // leave type, both times set, time order, matching display types, reason, attachment, and
        // required approvers.
        if (selectedLeaveType == null) {
            ToastUtils.show(getResources().getString(R.string.apply_label_pick_type));
            return;
        }
        // Zero means the time was never picked; onDicItemSelect resets both times to zero.
        if (startMillis != 0L && endMillis != 0L) {
            if (startMillis <= endMillis) {
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(startMillis);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTimeInMillis(endMillis);
                int startDay = startCalendar.get(Calendar.DAY_OF_YEAR);
                int endDay = endCalendar.get(Calendar.DAY_OF_YEAR);
                boolean invalidHalfDay = false;
                if (startDay == endDay) {
                    LogUtils.e("is same day");
                    //同一天内下午开始、上午结束
                    if (startHalfDay != 0 && endHalfDay == 0) {
                        // A same-day period that starts in the afternoon (halfDay 1) and ends in
                        // the morning (0) is flagged here. Even when startMillis <= endMillis, it
                        // falls through to the time-order toast below.
                        invalidHalfDay = true;
                    }
                }
                if (!invalidHalfDay) {
                    // Start and end must come from the same kind of pick. For example, a start
                    // picked by day (1) and an end picked by hour (3) is rejected.
                    if (startDisplayType != endDisplayType) {
                        ToastUtils.show(getResources().getString(R.string.apply_error_time_type));
                        return;
                    }
                    if (TextUtils.isEmpty(contentLayout.getReasonContent())) {
                        ToastUtils.show(getResources().getString(R.string.apply_error_cause_empty));
                        return;
                    }
                    // For leave types that require a file, the notice dialog is shown instead of
                    // counting while no image is attached. The dialog is built once; later calls
                    // only replace its text with the current type's notice.
                    if (selectedLeaveType.isFileupdNotice() && contentLayout.getAddImageList().size() == 0) {
                        if (uploadTipsDialog == null) {
                            uploadTipsDialog = UploadTipsDialog.newInstance(selectedLeaveType.getFileupdNoticeContent());
                            uploadTipsDialog.listener = new HolidayDialogListener(this);
                        } else {
                            uploadTipsDialog.content = selectedLeaveType.getFileupdNoticeContent();
                        }
                        uploadTipsDialog.show(getSupportFragmentManager(), "showUploadTips");
                        return;
                    }
                    // If the adapter reports that a required node still has no user, no duration
                    // request is made from here.
                    if (approvalAdapter.isAllMustFilled()) {
                        requestCountTime(selectedLeaveType.getLeaveType(), buildTimePeriodJson());
                    }
                    return;
                }
            }
            // Reached when start is after end, or when the same-day half-day pair is flagged.
            ToastUtils.show(getResources().getString(R.string.apply_error_time_compare));
            return;
        }
        // Reached when either time is still zero.
        ToastUtils.show(getResources().getString(R.string.apply_error_time_empty));
    }

    void showLeaveTypePicker(ArrayList<LeaveTypeModel> leaveTypeModels) {
        // The fragment is created only once, so later calls reuse the first list passed in, even
        // if a different list is given.
        if (leaveTypePicker == null) {
            leaveTypePicker = LeaveTypePickerFragment.newInstance(leaveTypeModels);
            leaveTypePicker.listener = this;
        }
        leaveTypePicker.show(getSupportFragmentManager(), "leave_type");
    }

    /**
     * pickingStart tells onDateSelected which field to fill. A newly created picker uses its own
     * default date and a 15-minute interval. On reuse, an unpicked time (0) is shown as now.
     */
    private void showDatePicker(boolean forStart, long selectedDate) {
        pickingStart = forStart;
        if (datePicker == null) {
            DatePickerBuilder builder = new DatePickerBuilder()
                    .setType(Type.CUSTOMER).setListener(this)
                    .setInterval(15);
            datePicker = DatePickerDialog.create(builder.config);
        } else {
            if (selectedDate == 0){
                selectedDate = System.currentTimeMillis();
            }
            datePicker.setSelectedMillis(selectedDate);
        }
        datePicker.show(getSupportFragmentManager(), "year_month_day");
    }

    /**
     * Units that divide an hour evenly are kept, so 15 stays 15. Otherwise the count of whole
     * units that fit in 60 divides 60 again: 25 fits twice and gives 30, and 40 fits once and
     * gives 60.
     */
    private static int roundToMinuteUnit(int minuteUnit){
        if (60 % minuteUnit == 0){
            return minuteUnit;
        }

        //不能整除的，按向下取整处理
        return 60 / (60 / minuteUnit);
    }

    /**
     * 提交请假申请，有本地图片时先上传
     */
    void submitApply() {
        String leaveId = holidayModel != null ? holidayModel.getLeaveId() : null;
        String reasonContent = contentLayout.getReasonContent();
        String approvalUsers = approvalAdapter.buildLinkUserJson();
        // When ClickUtils reports a fast repeated click on the content layout, the whole
        // submission is skipped, with no progress message.
        if (!ClickUtils.isFastClick(contentLayout)) {
            requestClient.showProgress(getResources().getString(R.string.common_label_submit_ing));
            if (contentLayout.getAddImageList().size() > 0) {
                List<String> addImageList = contentLayout.getAddImageList();
                List<String> uploadedPaths = new ArrayList<>();
                List<String> localPaths = new ArrayList<>();
                for (String path : addImageList) {
                    // Paths starting with http were restored from the server in initView with
                    // baseUrl prefixed. Removing baseUrl turns them back into the relative names
                    // the server stored.
                    if (path.startsWith("http")) {
                        uploadedPaths.add(path.replace(ApiServiceFactory.baseUrl, ""));
                        continue;
                    }
                    localPaths.add(path);
                }
                // Local files are uploaded first, and this method returns without saving.
                // HolidayUploadCallback is given the reason, the relative server paths, the
                // approver JSON and the leave id.
                if (localPaths.size() > 0) {
                    UploadHelper.uploadFiles(this, localPaths, false,
                            new HolidayUploadCallback(this, reasonContent, uploadedPaths, approvalUsers, leaveId));
                    return;
                }
                // Every image is already on the server, so their names are joined by
                // UploadHelper.joinFileNames and the application is saved directly.
                requestClient.saveLeave(selectedLeaveType.getLeaveType(), false, reasonContent, "",
                        UploadHelper.joinFileNames(uploadedPaths), buildTimePeriodJson(), approvalUsers, 0, 0, 0, leaveId, submitCallback);
                return;
            }
            // With no images at all, the file argument is null.
            requestClient.saveLeave(selectedLeaveType.getLeaveType(), false, reasonContent, "", null, buildTimePeriodJson(),
                    approvalUsers, 0, 0, 0, leaveId, submitCallback);
        }
    }

    /**
     * 配置DatePicker间隔时间
     */
     private void configureDatePicker(){
        // Always replaces any existing picker. A timescale of 0 gives a 15-minute interval; any
        // other value goes through roundToMinuteUnit, so a timescale of 25 gives 30.
        DatePickerBuilder datePickerBuilder = new DatePickerBuilder()
                .setType(Type.CUSTOMER).setListener(this)
                .setInterval(selectedLeaveType.getTimescale() == 0 ? 15 : roundToMinuteUnit(selectedLeaveType.getTimescale()));
        datePicker = DatePickerDialog.create(datePickerBuilder.config);

        // Acct time type 1 with round unit 1.0 allows whole days only, type 2 allows clock times,
        // and type 1 with any other unit allows half days. Any other acct time type keeps the
        // picker's own defaults.
        if (selectedLeaveType.getAcctTimeType() == 1 && selectedLeaveType.getRoundTimeUnit() == 1.0F) {
            //天为单位按整天填写
            datePicker.timeEnabled = false;
            datePicker.halfDayEnabled = false;
        } else if (selectedLeaveType.getAcctTimeType() == 2){
            //小时带分钟
            datePicker.halfDayEnabled = false;
            datePicker.timeEnabled = true;
        } else if (selectedLeaveType.getAcctTimeType() == 1 && selectedLeaveType.getRoundTimeUnit() != 1.0F){
            //天为单位按半天填写
            datePicker.halfDayEnabled = true;
            datePicker.timeEnabled = false;
        }
    }

    @Override
    public final void onDateSelected(long timeInMillis, boolean isHalf, boolean isHour, int halfDay) {
        if (isHalf){
            periodType = 9;
        } else if (isHour && selectedLeaveType != null && selectedLeaveType.getAcctTimeType() == 2){
            periodType = 3;
        } else if (selectedLeaveType != null && selectedLeaveType.getAcctTimeType() == 1){
            periodType = 1;
        } else {
            periodType = 4;
        }

        // The label depends only on halfDay, not on which field is filled: 0 gets the half_start
        // text and any other value gets the half_end text, for both start and end.
        String startHalfStr = getResources().getString(R.string.apply_holiday_half_start);
        String endHalfStr = getResources().getString(R.string.apply_holiday_half_end);
        if (pickingStart){
            startDisplayType = periodType;
            startHalfDay = halfDay;
            startMillis = timeInMillis;
            startTimeView.setText(periodType == 9 ?
                    (formatTime(timeInMillis, true) + (halfDay == 0 ? startHalfStr : endHalfStr)) :
                    formatTime(timeInMillis, true));
        } else {
            endDisplayType = periodType;
            endHalfDay = halfDay;
            endMillis = timeInMillis;
            endTimeView.setText(periodType == 9 ?
                    (formatTime(timeInMillis, true) + (halfDay == 0 ? startHalfStr : endHalfStr)) :
                    formatTime(timeInMillis, true));
        }
    }


    @Override
    public final void initView(Bundle savedInstanceState) {
        initWindow();
        LinearLayout startTimeLayout = (LinearLayout) findViewById(R.id.apply_holiday_choose_startTime);
        LinearLayout endTimeLayout = (LinearLayout) findViewById(R.id.apply_holiday_choose_endTime);
        LinearLayout leaveTypeLayout = (LinearLayout) findViewById(R.id.apply_holiday_choose_type);
        ImageView leaveTypeArrow = (ImageView) findViewById(R.id.apply_holiday_leaveType_arrow);
        ImageView startTimeArrow = (ImageView) findViewById(R.id.apply_holiday_beginTime_arrow);
        ImageView endTimeArrow = (ImageView) findViewById(R.id.apply_holiday_endTime_arrow);
        leaveTypeView = (TextView) findViewById(R.id.apply_holiday_leaveType);
        scrollView = (ScrollView) findViewById(R.id.apply_holiday_scrollview);
        startTimeView = (TextView) findViewById(R.id.apply_holiday_beginTime);
        endTimeView = (TextView) findViewById(R.id.apply_holiday_endTime);
        contentLayout = (ApplyContentLayout) findViewById(R.id.apply_holiday_content);
        approvalList = (RecyclerView) findViewById(R.id.pick_approval_list);
        approvalContent = findViewById(R.id.pick_approval_content);

        endTimeArrow.setVisibility(View.VISIBLE);
        startTimeArrow.setVisibility(View.VISIBLE);
        leaveTypeArrow.setVisibility(View.VISIBLE);
        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        leaveTypeLayout.setOnClickListener(this);
        contentLayout.setLinkActivity(this);

        TextView backView = (TextView) findViewById(R.id.custom_actionbar_back);
        TextView titleView = (TextView) findViewById(R.id.custom_actionbar_title);
        TextView handleView = (TextView) findViewById(R.id.custom_actionbar_handle);
        backView.setOnClickListener(clickListener);
        handleView.setOnClickListener(clickListener);

        titleView.setText(getResources().getString(R.string.apply_label_holiday));
        handleView.setText(getResources().getString(R.string.common_label_submit));
        // Approvers are shown four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        approvalList.setLayoutManager(gridLayoutManager);
        approvalAdapter = new ApprovalNodeAdapter("1");
        approvalAdapter.listener = new ApplyHolidayUserSelectCallback(this);
        approvalAdapter.bindToRecyclerView(approvalList);
        approvalAdapter.setEmptyLayout(R.layout.layout_empty_approval_user);
        // Both requests start at once, flow "1" for approval levels. Their results arrive in
        // HolidayDataCallback and HolidayListDisplayCallback.
        requestClient = new ApplyClient(this);
        requestClient.loadLeaveTypes(new HolidayDataCallback(this));
        requestClient.loadApprovalLevel("1", new HolidayListDisplayCallback(this));

        // Edit mode; only the first entry of the model's time period list is restored.
        if (holidayModel != null){
            timePeriodJson = JSONArray.toJSONString(holidayModel.getTimePeriod());
            leaveTypeView.setText(holidayModel.getLeaveName());
            String shalfStr = " " + getResources().getString(R.string.apply_holiday_half_start);
            String ehalfStr = " " + getResources().getString(R.string.apply_holiday_half_end);
            if (holidayModel.getTimePeriod() != null && holidayModel.getTimePeriod().size() > 0){
                TimeModel timeModel = holidayModel.getTimePeriod().get(0);
                // A half value of A appends the start-half label, and any other non-empty value
                // appends the end-half label. An empty value adds no label and leaves the plain
                // date text.
                String shalfday = TextUtils.isEmpty(timeModel.getShalfday()) ? "" : (timeModel.getShalfday().equals("A") ? shalfStr : ehalfStr);
                String ehalfday = TextUtils.isEmpty(timeModel.getEhalfday()) ? "" : (timeModel.getEhalfday().equals("A")? shalfStr : ehalfStr);
                startTimeView.setText(String.format("%s%s", timeModel.getStarttime(), shalfday));
                endTimeView.setText(String.format("%s%s", timeModel.getEndtime(), ehalfday));

                //如果存在半天，说明为半天时间类型
                if (!TextUtils.isEmpty(shalfday)){
                    periodType = 9;
                    startHalfDay = timeModel.getShalfday().equals("A") ? 0 : 1;
                    endHalfDay = timeModel.getEhalfday().equals("A") ? 0 : 1;
                } else if (holidayModel.getAcctTimeType() == 2){
                    periodType = 3;
                } else if (holidayModel.getAcctTimeType() == 1){
                    periodType = 1;
                } else {
                    periodType = 4;
                }

                //按时间类型解析；yyyy-MM-dd HH:mm解析报错时，换yyyy-MM-dd
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                if (periodType == 9 || periodType == 1
                        || periodType == 4){
                    try {
                        startMillis = dateFormat.parse(timeModel.getStarttime()).getTime();
                        endMillis = dateFormat.parse(timeModel.getEndtime()).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        startMillis = dateTimeFormat.parse(timeModel.getStarttime()).getTime();
                        endMillis = dateTimeFormat.parse(timeModel.getEndtime()).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();

                        // A date-time period whose text has no time part is parsed again as
                        // date-only and set to type 4. Later display and JSON then use the
                        // date-only format.
                        try {
                            periodType = 4;
                            startMillis = dateFormat.parse(timeModel.getStarttime()).getTime();
                            endMillis = dateFormat.parse(timeModel.getEndtime()).getTime();
                        } catch (ParseException ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // Both ends share one type, so the display-type check in validateAndCountTime
                // passes for a restored period.
                startDisplayType = endDisplayType = periodType;
            }
            // An empty reason is replaced by the common empty label text, which
            // validateAndCountTime then treats as a non-empty reason.
            contentLayout.setReasonContent(TextUtils.isEmpty(holidayModel.getReason()) ? getString(R.string.common_label_empty) : holidayModel.getReason());
            if (!TextUtils.isEmpty(holidayModel.getFiles())){
                // Stored files are comma-separated relative names. After baseUrl is prefixed here,
                // submitApply treats paths starting with http as already uploaded and strips
                // baseUrl again.
                String[] picPaths = holidayModel.getFiles().split(",");
                ArrayList<String> pics = new ArrayList<>();
                for (String path : picPaths){
                    pics.add(ApiServiceFactory.baseUrl + path);
                }

                contentLayout.setImageList(pics);
            }

            //设置当前请假类型
            selectedLeaveType = LeaveTypeModel.generateLeaveMode(holidayModel.getLeaveName(), holidayModel.getRoundTimeUnit(),
                    holidayModel.getAcctTimeType(), Integer.parseInt(holidayModel.getLeaveType()), holidayModel.getTimescale(),
                    holidayModel.getFileupdNoticeContent(), holidayModel.isFileupdNotice());

            //配置时间选择器
            configureDatePicker();
        }
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
        // initView reads holidayModel to decide whether to restore an existing application.
        holidayModel = (LeaveHolidayModel) getIntent().getSerializableExtra("BUNDLE_KEY_HOLIDAY_DETAIL");
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_apply_holiday;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Codes 233 and 666 return photo picks under SELECTED_PHOTOS. Preview mode replaces
            // the whole list, otherwise the picks are appended. HolidayScrollRunnable is posted so
            // it runs after the current message queue.
            if (requestCode == 233 || requestCode == 666) {
                if (data != null) {
                    ArrayList<String> imagePaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    if (contentLayout.getIsPreviewMode()) {
                        contentLayout.setImageList(imagePaths);
                    } else {
                        contentLayout.addImages(imagePaths);
                    }
                    scrollView.post(new HolidayScrollRunnable(this));
                }
            } else if (requestCode == 153) {
                //不做处理
            } else if (requestCode == 7){
                if (data != null){
                    String nodeId = data.getStringExtra("BUNDLE_KEY_NODE_ID");
                    ApprovalUser approvalUser = (ApprovalUser) data.getSerializableExtra("BUNDLE_KEY_PICK_USER");
                    if (!TextUtils.isEmpty(nodeId)){
                        approvalAdapter.setNodeLinkUser(nodeId, approvalUser);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each picker opens on the stored value for its field; showDatePicker shows zero as the
        // current time when reusing the picker.
        switch (v.getId()){
            case R.id.apply_holiday_choose_startTime:
                showDatePicker(true, startMillis);
                break;
            case R.id.apply_holiday_choose_endTime:
                showDatePicker(false, endMillis);
                break;
            case R.id.apply_holiday_choose_type:
                // Leave types are not loaded yet, so a loading view is shown and the list is
                // fetched again through HolidayListLoadCallback.
                if (leaveTypes != null){
                    showLeaveTypePicker(leaveTypes);
                } else {
                    requestClient.showLoading();
                    requestClient.loadLeaveTypes(new HolidayListLoadCallback(this));
                }
            default:
                break;
        }
    }

    @Override
    public void onDicItemSelect(int position, Object itemData) {
        //切换请假类型，重置所有控件
        selectedLeaveType = (LeaveTypeModel) itemData;
        timePeriodJson = null;
        configureDatePicker();
        startMillis = 0;
        endMillis = 0;
        startTimeView.setText("");
        endTimeView.setText("");
        startTimeView.setHint(R.string.apply_label_pick_start);
        endTimeView.setHint(R.string.apply_label_pick_end);
        leaveTypeView.setText(selectedLeaveType.getLeaveName());
    }
}
