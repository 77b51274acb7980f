/*
 * Drives a business-travel application form: travel type, start and end time, reason, attachments,
 * optional address and approvers. initView wires the views, loads travel types, the approval flow
 * and the address switch, and, when the intent carried a LeaveHolidayModel, fills every field back
 * from it. Choosing a type resets both times and rebuilds the date picker; each date pick stores
 * its own period type, half-day flag and millis for the end being edited. checkAndCountTime
 * validates the form and asks the server for the duration, while submit uploads local images
 * before saveLeave. periodType is shared state: it holds the last computed type and feeds both
 * formatting and the JSON payload.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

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
import com.selsalin.caidaocloud.network.api.ApplyApi;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.network.request.IntegerHandler;
import com.selsalin.caidaocloud.ui.view.ApplyContentLayout;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.widget.UploadTipsDialog;
import com.selsalin.caidaocloud.widget.datepicker.AddListenerAndSelectTabRunnable;
import com.selsalin.caidaocloud.widget.datepicker.BusinessTripPickerFragment;
import com.selsalin.caidaocloud.widget.datepicker.CityPickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.DatePicker;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.DicItemSelectListener;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;
import com.selsalin.caidaocloud.widget.datepicker.data.source.PickCityResult;
import com.selsalin.caidaocloud.widget.datepicker.util.ClickUtils;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ApplyTravelActivity extends BaseActivity implements View.OnClickListener,
        DatePicker.DateSelectListener, DicItemSelectListener {

    /**
     * onActivityResult accepts this request code but does nothing with its result.
     */
    final static int SELECT_TRAVEL_TYPE = 153;

    /**
     * Shares its result handling with GET_CONTENT_AND_PREVIEW: both read the "SELECTED_PHOTOS"
     * list from the result intent.
     */
    final static int PHOTO_REQUEST_GALLERY = 233;
    /**
     * Its result carries a node id and an ApprovalUser, which are applied to the approval adapter.
     */
    final static int REQUEST_CODE_PICK_USER = 7;
    final static int GET_CONTENT_AND_PREVIEW = 666;
    /**
     * createIntent writes the detail model under this key, and readIntentExtras reads it back.
     */
    final static String BUNDLE_KEY_TRAVEL_DETAIL = "BUNDLE_KEY_TRAVEL_DETAIL";

    LinearLayout addressPickLayout;
    TextView addressView;
    private TextView startTimeView;
    private TextView endTimeView;
    ScrollView scrollView;
    View approvalContent;
    private TextView leaveTypeView;
    ApplyContentLayout contentLayout;

    /**
     * Type of the last time pick: 9 for a half-day pick, 3 when acctTimeType is 2 and the full
     * time was last selected, 1 when acctTimeType is 1, otherwise 4. Types 9, 1 and 4 format as
     * date only; other types include hours and minutes.
     */
    private int periodType;
    /**
     * A value of 0 means the end is not picked yet, and checkAndCountTime reports the time as
     * empty.
     */
    long startMillis;
    long endMillis;
    /**
     * Each end stores the type it was picked with, and checkAndCountTime rejects the form if the
     * two differ.
     */
    int startPeriodType;
    int endPeriodType;
    int startHalfDay;//0-上半,1-下半
    int endHalfDay;//0-上半,1-下半

    private static final int PICK_ADDRESS = 1;
    /**
     * When this equals PICK_ADDRESS, checkAndCountTime requires pickedCity to be set.
     */
    int pickAddressType;
    /**
     * Stays null until an address is picked or restored from the detail model. submitApplication
     * then sends 0 for all three ids.
     */
    PickCityResult pickedCity;

    /**
     * Tells onDateSelected which end, start or end, the next pick writes to.
     */
    private boolean pickingStartTime;
    /**
     * formatTime creates these lazily; initView also creates them eagerly when restoring a detail.
     */
    private SimpleDateFormat dateTimeFormat, dateFormat;
    LeaveTypeModel leaveType;
    /**
     * Stays null until a type list is loaded. Tapping the type row either shows the picker from
     * this list or loads the list first.
     */
    ArrayList<LeaveTypeModel> leaveTypeList;
    LeaveHolidayModel leaveHolidayModel;//详情页接口获取到的结果模型

    private CityPickerDialog cityPicker;
    /**
     * Created on first use with the list given then, so lists passed on later calls do not reach
     * the existing picker.
     */
    private BusinessTripPickerFragment leaveTypePicker;
    /**
     * configureDatePicker replaces this each time a type is set. showDateTimePicker creates it
     * with a 15-minute step only if no type configured it yet.
     */
    private DatePickerDialog dateTimePicker;

    //审批人配置
    private RecyclerView approvalList;//审批流节点列表
    ApprovalNodeAdapter approvalAdapter;

    private TextView backButton;
    private TextView titleView;
    private TextView submitButton;

    /**
     * Attached to the back and submit buttons in the action bar.
     */
    private final View.OnClickListener navClickListener = new ApplyTravelClickListener(this);

    ApplyClient requestHelper;

    /**
     * Created once; later shows only swap its content for the current type's notice text.
     */
    UploadTipsDialog uploadTipsDialog;

    /**
     * Set from the detail's time period on restore and cleared whenever a new type is chosen.
     */
    private String timePeriodJson;

    /**
     * The payload is always a one-element array. Both ends go through DateUtil.adjustTime before
     * formatting. shalfday and ehalfday are written only for periodType 9: 0 becomes "A" and any
     * other value becomes "P".
     */
    final String buildTimePeriodJson() {
        JSONArray array = new JSONArray();

        JSONObject object = new JSONObject();

        // isTail is false here, so no trailing space is added. With periodType 9, 1 or 4 only
        // "yyyy-MM-dd" is sent; otherwise "yyyy-MM-dd HH:mm" is sent.
        String startStr = formatTime(DateUtil.adjustTime(startMillis), false);

        String endStr = formatTime(DateUtil.adjustTime(endMillis), false);

        object.put("starttime", startStr);
        object.put("period", periodType);
        object.put("endtime", endStr);

        if (periodType == 9) {

            String shalfday = startHalfDay == 0 ? "A" : "P";
            String ehalfday = endHalfDay == 0 ? "A" : "P";

            object.put("shalfday", shalfday);
            object.put("ehalfday", ehalfday);

        }

        array.add(object);

        return array.toJSONString();

    }

    /**
     * Passing a detail model opens the form for editing, and initView restores every field from
     * it.
     */
    public static Intent createIntent(Context context, LeaveHolidayModel model) {

        Intent intent = new Intent();
        intent.setClass(context, ApplyTravelActivity.class);
        intent.putExtra(BUNDLE_KEY_TRAVEL_DETAIL, model);

        return intent;

    }

    /**
     * Formats the parameter, not the field of the same name. Types 9, 1 and 4 use "yyyy-MM-dd" and
     * the rest use "yyyy-MM-dd HH:mm". isTail appends one space so onDateSelected can follow it
     * with a half-day label, for example "<date> " plus the start label.
     */
    private String formatTime(long startMillis, boolean isTail) {

        //这些类型只返回日期,不返回时分
        if (periodType == 9
                || periodType == 1
                || periodType == 4) {

            if (dateFormat == null) {

                dateFormat = new SimpleDateFormat("yyyy-MM-dd");

            }

            if (isTail) {

                return dateFormat.format(new Date(startMillis)) + " ";

            } else {

                return dateFormat.format(new Date(startMillis));

            }

        }

        if (dateTimeFormat == null) {
            dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }

        if (isTail) {

            return dateTimeFormat.format(new Date(startMillis)) + " ";

        } else {

            return dateTimeFormat.format(new Date(startMillis));

        }

    }

    /**
     * Shows a progress message, then asks the server for the total duration of the given type and
     * period JSON; TravelTimeCallback receives the answer.
     */
    void requestLeaveCount(int leaveType, String timePeriod) {

        requestHelper.showProgress(getResources().getString(R.string.apply_label_count_time));

        requestHelper.loadLeaveTotalTime(leaveType, timePeriod, new TravelTimeCallback(this));

    }

    //校验输入,通过后计算时长
    void checkAndCountTime() {

        if (leaveType == null) {

            ToastUtils.show(getResources().getString(R.string.apply_travel_pick_type));

            return;

        }

        // Unset times are 0, so a missing end skips straight to the empty-time message.
        if (startMillis != 0L && endMillis != 0L) {

            if (startMillis <= endMillis) {

                Calendar startCalendar = Calendar.getInstance();
                startCalendar.setTimeInMillis(startMillis);

                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTimeInMillis(endMillis);

                // Only day-of-year is compared to decide whether both ends fall on the same day.
                int startDay = startCalendar.get(Calendar.DAY_OF_YEAR);
                int endDay = endCalendar.get(Calendar.DAY_OF_YEAR);

                //同一天内下午开始、上午结束视为时间顺序错误
                boolean wrongOrder = false;

                if (startDay == endDay) {

                    LogUtils.e("is same day");

                    // Starting in the second half and ending in the first half of one day flags
                    // the order as wrong. For example, startHalfDay 1 and endHalfDay 0 lead to the
                    // compare message.
                    if (startHalfDay != 0 && endHalfDay == 0) {

                        wrongOrder = true;

                    }

                }

                // A wrong order falls out of this block to the time-compare message below.
                if (!wrongOrder) {

                    if (startPeriodType != endPeriodType) {

                        ToastUtils.show(getResources().getString(R.string.apply_error_time_type));

                        return;

                    }

                    if (TextUtils.isEmpty(contentLayout.getReasonContent())) {

                        ToastUtils.show(getResources().getString(R.string.apply_error_cause_empty));

                        return;

                    }

                    // The address is required only when the address switch set pickAddressType to
                    // PICK_ADDRESS.
                    if (pickAddressType == PICK_ADDRESS && pickedCity == null) {

                        ToastUtils.show(getResources().getString(R.string.apply_travel_pick_address));

                        return;

                    }

                    // If the type demands attachments and none were added, the form shows the
                    // upload notice dialog and stops; ApplyTravelDialogCallback handles the
                    // dialog's answer.
                    if (leaveType.isFileupdNotice() && contentLayout.getAddImageList().size() == 0) {

                        if (uploadTipsDialog == null) {

                            uploadTipsDialog = UploadTipsDialog.newInstance(leaveType.getFileupdNoticeContent());
                            uploadTipsDialog.listener = new ApplyTravelDialogCallback(this);

                        } else {

                            uploadTipsDialog.content = leaveType.getFileupdNoticeContent();

                        }

                        uploadTipsDialog.show(getSupportFragmentManager(), "showUploadTips");

                        return;

                    }

                    // When a mandatory approver is missing, nothing is requested and the method
                    // just returns.
                    if (approvalAdapter.isAllMustFilled()) {

                        requestLeaveCount(leaveType.getLeaveType(), buildTimePeriodJson());

                    }

                    return;

                }

            }

            // Reached when start is after end, or when the same-day half order is wrong.
            ToastUtils.show(getResources().getString(R.string.apply_error_time_compare));

            return;

        }

        // Reached when one or both ends are still 0.
        ToastUtils.show(getResources().getString(R.string.apply_error_time_empty));

    }

    /**
     * Receives the saveLeave result for every submission.
     */
    private ApiCallback approvalCallback = new TravelSubmitCallback(this);

    /**
     * leaveId is null for a new application and the existing id when editing. The period JSON is
     * rebuilt from the current fields at submit time.
     */
    void submitApplication(String reason, String fileList
            , String flows, String leaveId) {

        // PickCityResult holds the ids as strings; Integer.valueOf throws NumberFormatException if
        // one is not numeric.
        int provinceId = pickedCity != null ? Integer.valueOf(pickedCity.getProvinceId()) : 0;
        int cityId = pickedCity != null ? Integer.valueOf(pickedCity.getCityId()) : 0;
        int districtId = pickedCity != null ? Integer.valueOf(pickedCity.getDistrictId()) : 0;

        requestHelper.saveLeave(leaveType.getLeaveType(), true, reason, "", fileList
                , buildTimePeriodJson(), flows, provinceId, cityId, districtId, leaveId, approvalCallback);

    }

    //提交申请,本地图片先上传
    void submit() {

        // Ignores a repeat tap that arrives too soon after the last one, so the application is not
        // sent twice.
        if (ClickUtils.isFastDoubleClick(contentLayout)) {

            return;

        }

        String leaveId;

        if (leaveHolidayModel != null) {

            leaveId = leaveHolidayModel.getLeaveId();

        } else {

            leaveId = null;

        }

        String reason = contentLayout.getReasonContent();
        String flows = approvalAdapter.buildLinkUserJson();

        requestHelper.showProgress(getResources().getString(R.string.common_label_submit_ing));

        // Attachments split into two groups. Paths starting with "http" are already on the server
        // and lose the baseUrl prefix, so baseUrl plus "a.jpg" becomes "a.jpg", the reverse of
        // what initView adds on restore. All other paths are local files.
        if (contentLayout.getAddImageList().size() > 0) {

            List<String> imageList = contentLayout.getAddImageList();
            List<String> uploadedList = new ArrayList<>();
            List<String> localList = new ArrayList<>();

            for (String path : imageList) {

                if (path.startsWith("http")) {

                    uploadedList.add(path.replace(ApiServiceFactory.baseUrl, ""));

                    continue;

                }

                localList.add(path);

            }

            // Local files are uploaded first. TravelUploadCallback is handed the reason, the
            // already-uploaded names, the flows and leaveId so the save can follow the upload.
            if (localList.size() > 0) {

                UploadHelper.uploadFiles(this, localList, false,
                        new TravelUploadCallback(this, reason, uploadedList, flows, leaveId));

                return;

            }

            // Every image is already remote, so their names are joined and saved directly.
            submitApplication(reason, UploadHelper.joinFileNames(uploadedList), flows, leaveId);

            return;

        }

        // With no attachments, the file list is sent as null.
        submitApplication(reason, null, flows, leaveId);

    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (RESULT_OK == resultCode) {

            switch (requestCode) {
                case PHOTO_REQUEST_GALLERY:
                case GET_CONTENT_AND_PREVIEW:

                    if (data == null) {

                        return;

                    }

                    ArrayList<String> selectedList = data.getStringArrayListExtra("SELECTED_PHOTOS");

                    //通过是否为预览模式判断
                    if (contentLayout.getIsPreviewMode()) {

                        contentLayout.setImageList(selectedList);

                    } else {

                        contentLayout.addImages(selectedList);

                    }

                    //模拟跳转滚动
                    scrollView.post(new ApplyTravelScrollRunnable(this));

                    break;
                case SELECT_TRAVEL_TYPE:

                    break;
                case REQUEST_CODE_PICK_USER:

                    if (data == null) {

                        return;

                    }

                    String nodeId = data.getStringExtra("BUNDLE_KEY_NODE_ID");
                    ApprovalUser user = (ApprovalUser) data.getSerializableExtra("BUNDLE_KEY_PICK_USER");

                    // A node id without a user clears that node's approver; without a node id
                    // nothing changes.
                    if (!TextUtils.isEmpty(nodeId) && user != null) {

                        approvalAdapter.setNodeLinkUser(nodeId, user);

                    } else if (!TextUtils.isEmpty(nodeId)) {

                        approvalAdapter.setNodeLinkUser(nodeId, null);

                    }

                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_apply_holiday;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {

        initStatusBar();

        LinearLayout startTimeLayout = (LinearLayout) findViewById(R.id.apply_holiday_choose_startTime);
        LinearLayout endTimeLayout = (LinearLayout) findViewById(R.id.apply_holiday_choose_endTime);
        addressPickLayout = (LinearLayout) findViewById(R.id.apply_holiday_address_pick);
        addressView = (TextView) findViewById(R.id.apply_holiday_address);
        startTimeView = (TextView) findViewById(R.id.apply_holiday_beginTime);
        endTimeView = (TextView) findViewById(R.id.apply_holiday_endTime);
        contentLayout = (ApplyContentLayout) findViewById(R.id.apply_holiday_content);
        LinearLayout leaveTypeLayout = (LinearLayout) findViewById(R.id.apply_holiday_choose_type);
        leaveTypeView = (TextView) findViewById(R.id.apply_holiday_leaveType);

        ImageView leaveTypeArrow = (ImageView) findViewById(R.id.apply_holiday_leaveType_arrow);
        ImageView startTimeArrow = (ImageView) findViewById(R.id.apply_holiday_beginTime_arrow);
        ImageView endTimeArrow = (ImageView) findViewById(R.id.apply_holiday_endTime_arrow);

        scrollView = (ScrollView) findViewById(R.id.apply_holiday_scrollview);

        approvalList = (RecyclerView) findViewById(R.id.pick_approval_list);

        approvalContent = findViewById(R.id.pick_approval_content);

        endTimeArrow.setVisibility(View.VISIBLE);
        startTimeArrow.setVisibility(View.VISIBLE);
        leaveTypeArrow.setVisibility(View.VISIBLE);

        startTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);
        leaveTypeLayout.setOnClickListener(this);
        addressPickLayout.setOnClickListener(this);

        //附件预览模式回调
        contentLayout.setLinkActivity(this);
        leaveTypeView.setHint(getResources().getString(R.string.apply_travel_pick_type));

        backButton = (TextView) findViewById(R.id.custom_actionbar_back);
        titleView = (TextView) findViewById(R.id.custom_actionbar_title);
        submitButton = (TextView) findViewById(R.id.custom_actionbar_handle);

        backButton.setOnClickListener(navClickListener);
        submitButton.setOnClickListener(navClickListener);

        titleView.setText(getResources().getString(R.string.apply_label_travel));
        submitButton.setText(getResources().getString(R.string.common_label_submit));

        GridLayoutManager manager = new GridLayoutManager(this
                , 4, GridLayoutManager.VERTICAL, false);

        approvalList.setLayoutManager(manager);

        // The same code is given to the adapter and to loadApprovalLevel, so the loaded flow
        // matches the adapter.
        approvalAdapter = new ApprovalNodeAdapter("45");
        approvalAdapter.listener = new TravelPickUserListener(this);

        approvalList.setAdapter(approvalAdapter);
        approvalAdapter.bindToRecyclerView(approvalList);

        requestHelper = new ApplyClient(this);
        // Types load at start, so the first tap on the type row can usually use the cached list.
        requestHelper.loadTravelTypes(new ApplyTravelDataCallback(this));

        requestHelper.loadApprovalLevel("45"
                , new ApplyTravelApprovalListCallback(this));

        // Queries the address switch under a fixed key. IntegerHandler passes the integer result
        // to the switch callback.
        ApplyTravelAddressSwitchCallback addressSwitchCallback = new ApplyTravelAddressSwitchCallback(this);
        ((ApplyApi) requestHelper.getApi()).getTravelPickCityStatus("BUSINESSTRAVEL_OPT_AREA")
                .enqueue(new IntegerHandler(requestHelper, addressSwitchCallback));

        // leaveHolidayModel is read from the intent in readIntentExtras, before the views are set
        // up; it is null for a new application.
        if (null != leaveHolidayModel) {

            timePeriodJson = JSONArray.toJSONString(leaveHolidayModel.getTimePeriod());

            LogUtils.e("当前时间为：" + timePeriodJson);

            leaveTypeView.setText(leaveHolidayModel.getLeaveName());

            String shalfday = " " + getResources().getString(R.string.apply_holiday_half_start);
            String ehalfday = " " + getResources().getString(R.string.apply_holiday_half_end);

            // Only the first time-period entry is restored.
            if (null != leaveHolidayModel.getTimePeriod() && leaveHolidayModel.getTimePeriod().size() > 0) {

                TimeModel model = (TimeModel) leaveHolidayModel.getTimePeriod().get(0);

                String startSuffix = "";

                if (TextUtils.isEmpty(model.getShalfday())) {

                    startSuffix = "";

                } else {

                    // "A" selects the start-half label and any other value selects the end-half
                    // label.
                    startSuffix = model.getShalfday().equals("A") ? shalfday : ehalfday;

                }

                String endSuffix = "";
                if (TextUtils.isEmpty(model.getEhalfday())) {

                    endSuffix = "";

                } else {

                    endSuffix = model.getEhalfday().equals("A") ? shalfday : ehalfday;

                }

                startTimeView.setText(String.format("%s%s", model.getStarttime(), startSuffix));
                endTimeView.setText(String.format("%s%s", model.getEndtime(), endSuffix));

                // A start half-day suffix marks the detail as periodType 9 and restores both half
                // flags. Otherwise the type follows acctTimeType: 2 gives 3, 1 gives 1, anything
                // else gives 4, matching onDateSelected.
                if (!TextUtils.isEmpty(startSuffix)) {
                    periodType = 9;
                    startHalfDay = model.getShalfday().equals("A") ? 0 : 1;
                    endHalfDay = model.getEhalfday().equals("A") ? 0 : 1;
                } else {

                    if (leaveHolidayModel.getAcctTimeType() == 2) {
                        periodType = 3;
                    } else if (leaveHolidayModel.getAcctTimeType() == 1) {
                        periodType = 1;
                    } else {
                        periodType = 4;
                    }

                }

                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                //这些类型只返回日期,不返回时分
                if (periodType == 9
                        || periodType == 1
                        || periodType == 4) {

                    // A parse failure leaves the millis at 0, so checkAndCountTime later reports
                    // the time as empty.
                    try {

                        startMillis = dateFormat.parse(model.getStarttime()).getTime();
                        endMillis = dateFormat.parse(model.getEndtime()).getTime();

                    } catch (ParseException e) {

                        e.printStackTrace();

                    }

                } else {

                    try {

                        startMillis = dateTimeFormat.parse(model.getStarttime()).getTime();
                        endMillis = dateTimeFormat.parse(model.getEndtime()).getTime();

                    } catch (ParseException e) {

                        e.printStackTrace();

                        // If a type-3 value carries no time part, it is parsed again as a date
                        // only and the type falls back to 4.
                        try {

                            periodType = 4;
                            startMillis = dateFormat.parse(model.getStarttime()).getTime();
                            endMillis = dateFormat.parse(model.getEndtime()).getTime();

                        } catch (ParseException e1) {

                            e1.printStackTrace();

                        }

                    }

                }

                // Both ends get the same type, so the mismatch check passes for restored data.
                startPeriodType = periodType;
                endPeriodType = periodType;

            }

            // An empty stored reason becomes a placeholder string, which also satisfies the reason
            // check.
            contentLayout.setReasonContent(TextUtils.isEmpty(leaveHolidayModel.getReason()) ? getString(R.string.common_label_empty) : leaveHolidayModel.getReason());

            if (!TextUtils.isEmpty(leaveHolidayModel.getFiles())) {

                String fileList = leaveHolidayModel.getFiles();

                // Stored names are comma-separated and get baseUrl prepended; submit strips that
                // prefix again.
                String[] fileArr = fileList.split(",");

                ArrayList<String> originalList = new ArrayList<>();

                for (String item : fileArr) {
                    originalList.add(ApiServiceFactory.baseUrl + item);
                }

                contentLayout.setImageList(originalList);

            }

            //数据回显地址信息
            if (!(leaveHolidayModel.getProvince() == 0 & leaveHolidayModel.getCity() == 0)) {

                pickedCity = new PickCityResult();
                pickedCity.setProvinceId(String.valueOf(leaveHolidayModel.getProvince()));
                pickedCity.setProvinceText(leaveHolidayModel.getProvince_txt());

                pickedCity.setCityId(String.valueOf(leaveHolidayModel.getCity()));
                pickedCity.setCityText(leaveHolidayModel.getCity_txt());

                pickedCity.setDistrictId(String.valueOf(leaveHolidayModel.getCounty()));
                pickedCity.setDistrictText(leaveHolidayModel.getCounty_txt());

                addressView.setText(pickedCity.getPickAddressText());

            }

            // Rebuilds the type from the detail, so validation and picker setup work without
            // picking the type again.
            leaveType = LeaveTypeModel.generateLeaveMode(leaveHolidayModel.getLeaveName()
                    , leaveHolidayModel.getRoundTimeUnit(),
                    leaveHolidayModel.getAcctTimeType(), Integer.parseInt(leaveHolidayModel.getLeaveType())
                    , leaveHolidayModel.getTimescale(), leaveHolidayModel.getFileupdNoticeContent()
                    , leaveHolidayModel.isFileupdNotice());

            // Needs leaveType to be non-null, which is why it runs after the line above.
            configureDatePicker();

        }

    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);
        Intent intent = getIntent();
        leaveHolidayModel = (LeaveHolidayModel) intent.getSerializableExtra(BUNDLE_KEY_TRAVEL_DETAIL);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.apply_holiday_choose_startTime:

                showDateTimePicker(true, startMillis);

                break;
            case R.id.apply_holiday_address_pick:

                if (cityPicker == null) {

                    // Created once; its callback is set only at creation.
                    cityPicker = CityPickerDialog.newInstance();

                    cityPicker.callback = new ApplyTravelCityPickCallback(this);

                }

                //数据回显
                try {

                    if (pickedCity != null) {

                        // A clone is handed to the picker instead of pickedCity itself.
                        PickCityResult result = (PickCityResult) pickedCity.clone();
                        cityPicker.result = result;

                        // tabLayout can be null before the dialog's first display; then only the
                        // result is set.
                        if (cityPicker.tabLayout != null) {

                            if (cityPicker.tabLayout.getTabCount() > 0) {

                                // Old tabs and the listener are removed first, so rebuilding does
                                // not trigger tab selection.
                                cityPicker.tabLayout.removeAllTabs();
                                cityPicker.tabLayout.removeOnTabSelectedListener(cityPicker.tabSelectedListener);

                            }

                            // Tabs are rebuilt only when a district id exists. District "0" shows
                            // a fixed label instead of the district text.
                            if (!TextUtils.isEmpty(result.getDistrictId())) {

                                cityPicker.tabLayout.addTab(cityPicker.tabLayout.newTab().setText(result.getProvinceText()));
                                cityPicker.tabLayout.addTab(cityPicker.tabLayout.newTab().setText(result.getCityText()));
                                cityPicker.tabLayout.addTab(cityPicker.tabLayout.newTab()
                                        .setText(result.getDistrictId().equals("0") ? "\u5168\u90e8"
                                                : result.getDistrictText()));

                                // After 100 ms a runnable re-adds the listener and selects a tab,
                                // letting the new tabs settle first.
                                cityPicker.tabLayout.postDelayed(new AddListenerAndSelectTabRunnable(cityPicker), 100L);

                            }

                        }

                    }

                } catch (CloneNotSupportedException e) {
                    // If cloning fails, the picker still opens without the restored selection.
                    e.printStackTrace();

                }

                cityPicker.show(getSupportFragmentManager(), "pick_city");

                break;
            case R.id.apply_holiday_choose_endTime:

                showDateTimePicker(false, endMillis);

                break;
            case R.id.apply_holiday_choose_type://选择请假类型

                // With no cached list yet, the form shows loading and fetches the types;
                // ApplyTravelListCallback receives them.
                if (leaveTypeList != null) {

                    showLeaveTypePicker(leaveTypeList);

                } else {

                    requestHelper.showLoading();

                    requestHelper.loadTravelTypes(new ApplyTravelListCallback(this));

                }

                break;

            default:
                break;
        }

    }

    @Override
    public void onDicItemSelect(int type, Object entity) {

        leaveType = (LeaveTypeModel) entity;
        timePeriodJson = null;

        configureDatePicker();

        startMillis = 0;
        endMillis = 0;
        startTimeView.setText("");
        endTimeView.setText("");
        startTimeView.setHint(R.string.apply_label_pick_start);
        endTimeView.setHint(R.string.apply_label_pick_end);
        leaveTypeView.setText(leaveType.getLeaveName());

    }

    void showLeaveTypePicker(ArrayList<LeaveTypeModel> leaveTypeList) {

        if (leaveTypePicker == null) {

            leaveTypePicker = BusinessTripPickerFragment.newInstance(leaveTypeList);
            leaveTypePicker.listener = this;

        }

        leaveTypePicker.show(getSupportFragmentManager(), "leave_type");

    }

    /**
     * Either end defaults to the current time when its value is still 0.
     */
    private void showDateTimePicker(boolean pickStartTime, long selectedTime) {

        pickingStartTime = pickStartTime;

        if (pickingStartTime) {

            if (selectedTime == 0) {

                selectedTime = System.currentTimeMillis();

            }

        } else {

            if (selectedTime == 0) {

                selectedTime = System.currentTimeMillis();

            }

        }

        // With no type configured yet the dialog uses a 15-minute step; otherwise only its default
        // time changes.
        if (dateTimePicker == null) {

            dateTimePicker = DatePickerDialog.create(new DatePickerBuilder()
                    .setType(Type.CUSTOMER)
                    .setListener(this)
                    .setDefaultTime(selectedTime)
                    .setStepMinutes(15).config);

        } else {

            dateTimePicker.setDefaultTime(selectedTime);

        }

        dateTimePicker.show(getSupportFragmentManager(), "year_month_day");

    }

    /**
     * Rounds the scale to a step that divides the hour evenly. For example, 25 gives 60/25 = 2
     * parts and a 30-minute step, and 15 gives 4 parts and 15. A scale above 60 gives 0 parts and
     * a division by zero; callers map a scale of 0 to 15 first.
     */
    private static int roundMinuteStep(int timeScale) {

        //一小时内能分成的份数
        int multiple = 60 / timeScale;

        //按份数重新计算步长
        return 60 / multiple;

    }

    //每次配置日期选择器,都检查一次配置状态
    private void configureDatePicker() {

        // A new dialog is created each time, replacing any earlier one and its default time.
        dateTimePicker = DatePickerDialog.create(new DatePickerBuilder()
                .setType(Type.CUSTOMER)
                .setListener(this)
                .setStepMinutes(leaveType.getTimescale() == 0 ? 15 : roundMinuteStep(leaveType.getTimescale()))
                .config);

        // acctTimeType 1 with round unit 1.0 turns both flags off, 2 turns only exact time on, and
        // 1 with any other unit turns only round time on. Any other acctTimeType leaves the
        // dialog's own defaults.
        if (leaveType.getAcctTimeType() == 1
                && leaveType.getRoundTimeUnit() == 1.0f) {

            //精确到小时,取整0,按理应该禁用禁用掉分钟 准点时间
            dateTimePicker.exactTimeEnabled = false;
            dateTimePicker.roundTimeEnabled = false;


        } else if (leaveType.getAcctTimeType() == 2) {

            //精确到分钟 关闭半点时间
            dateTimePicker.roundTimeEnabled = false;
            dateTimePicker.exactTimeEnabled = true;

        } else if (leaveType.getAcctTimeType() == 1
                && leaveType.getRoundTimeUnit() != 1.0f) {

            dateTimePicker.roundTimeEnabled = true;
            dateTimePicker.exactTimeEnabled = false;

        }

    }


    @Override
    public final void onDateSelected(long millis, boolean isHalfDay, boolean isFullTimeLastSelected, int halfDayRange) {

        if (isHalfDay) {
            periodType = 9;
        } else if (isFullTimeLastSelected && leaveType != null && leaveType.getAcctTimeType() == 2) {
            //请假类型不为空且精确到分钟则使用最后一次选择的时间结果
            periodType = 3;
        } else if (leaveType != null && leaveType.getAcctTimeType() == 1) {
            //若类型为精确到小时
            periodType = 1;
        } else {
            periodType = 4;
        }

        String shalfdayStr = getResources().getString(R.string.apply_holiday_half_start);
        String ehalfdayStr = getResources().getString(R.string.apply_holiday_half_end);

        //此处两种情况分支
        if (pickingStartTime) {

            // The start end keeps its own type, half flag and millis, so the later mismatch check
            // can compare the two ends.
            startPeriodType = periodType;
            startHalfDay = halfDayRange;
            startMillis = millis;

            if (periodType == 9) {
                // A halfDayRange of 0 appends the start-half label and any other value the
                // end-half label, after formatTime's trailing space.
                startTimeView.setText(formatTime(millis, true) + (halfDayRange != 0 ? ehalfdayStr : shalfdayStr));
            } else {
                startTimeView.setText(formatTime(millis, true));
            }

        } else {

            // Mirrors the start branch for the end time.
            endPeriodType = periodType;
            endHalfDay = halfDayRange;
            endMillis = millis;

            if (periodType == 9) {
                endTimeView.setText(formatTime(millis, true) + (halfDayRange != 0 ? ehalfdayStr : shalfdayStr));
            } else {
                endTimeView.setText(formatTime(millis, true));
            }

        }


    }


}
