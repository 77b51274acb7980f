/*
 * Shows an attendance calendar for the logged-in employee or for a team member picked on another
 * screen. initView binds the views and four lists, reads the stored user to fill empId and the
 * header, and attaches the calendar, click and broadcast listeners, which are separate classes in
 * this package. Data comes through SignApi calls taken from the SignService presenter. Each call
 * is queued with a parser and a callback class that writes the results back, and every request
 * targets the shared empId. The static request and show methods let those classes reach the
 * private loaders.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.adapter.DutyAdapter;
import com.selsalin.caidaocloud.adapter.WorkFlowHolidayAdapter;
import com.selsalin.caidaocloud.adapter.WorkFlowOverTimeAdapter;
import com.selsalin.caidaocloud.adapter.WorkFlowSignAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.enity.FlowEventModel;
import com.selsalin.caidaocloud.enity.SignResult;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.enity.WorkFlowSign;
import com.selsalin.caidaocloud.enity.WorkItemModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.api.SignApi;
import com.selsalin.caidaocloud.network.request.BooleanParser;
import com.selsalin.caidaocloud.network.request.SignService;
import com.selsalin.caidaocloud.network.request.WorkFlowResultParser;
import com.selsalin.caidaocloud.network.request.WorkItemListBodyParser;
import com.selsalin.caidaocloud.network.request.WorkItemListParser;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.widget.DividerItemDecoration;
import com.haibin.calendarview.CalendarData;
import com.haibin.calendarview.CalendarView;
import com.qingyue.cloud.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class WorkCalendarActivity extends BaseActivity {
    /**
     * Request code for results from the team member picker; onActivityResult ignores results with
     * any other code.
     */
    private static final int REQUEST_CODE_QUERY_TEAM_MEMBER = 7;
    /**
     * Supplies the SignApi instance and the loading state for every request. It is created in
     * initView, so no loader may run before that.
     */
    SignService presenter;

    /**
     * Employee whose calendar is loaded. loadCurrentUser sets it from the stored user, and every
     * request passes it as the target.
     */
    String empId;
    CalendarView calendarView;
    TextView titleView;
    private RecyclerView signRecycler;
    private RecyclerView holidayRecycler;
    private RecyclerView dutyRecycler;
    View holidayLayout;
    private RecyclerView overtimeRecycler;
    View overtimeLayout;

    ImageView headImage;
    TextView nameView;
    TextView positionView;
    TextView flowTitle;
    TextView holidayTitle;
    TextView workTimeTitle;
    TextView dutyTitle;

    ImageLoader imageLoader;

    WorkFlowSignAdapter signAdapter;
    View emptyView;
    DutyAdapter dutyAdapter;
    WorkFlowHolidayAdapter holidayAdapter;
    WorkFlowOverTimeAdapter overtimeAdapter;

    /**
     * Month number of the last month load, or -1 until the first one.
     */
    int selectedMonth = -1;

    List<WorkItemModel> workItems;
    List<FlowEventModel> flowEvents;

    /**
     * Gates the patch button in updatePatchButton and is handed to each SignResult that
     * toSignResult builds.
     */
    boolean editable;
    /**
     * Created with this activity. It is registered for REFRESH_FLOW_ACTION in initView and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new com.selsalin.caidaocloud.ui.activity.CalendarDateChangeReceiver(this);

    /**
     * Compares empId with the stored user's id as text, so user id 12 and empId "12" give false.
     * With no stored user, or when the comparison throws (for example on a null empId), the method
     * returns false and the screen behaves as the user's own calendar.
     */
    final boolean isOtherMember() {
        UserModel user = UserUtils.getUser(this);
        try {
            if (user != null) {
                return !empId.equals(String.valueOf(user.getEmpid()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Splits the comma-separated result description into a list, so "a,b" gives two entries. It
     * then copies the record fields and the editable flag into a new SignResult.
     */
    static SignResult toSignResult(WorkFlowSign sign, boolean editable) {
        String[] results = sign.getResult_desc().split(",");
        return new SignResult(sign.getRecord_id(), sign.getReg_date_time(), sign.getNormal_date(),
                sign.getNormal_addr(), sign.getRegister_type(), sign.getReg_addr(), Arrays.asList(results), editable,
                sign.getForm_data_id());
    }

    /**
     * Builds the month key from the year and the month padded to two digits, so month 7 appends
     * "07". It records the month, then requests both the month's shifts and its sign records with
     * the same key.
     */
    private void loadMonthShifts(int year, int month) {
        selectedMonth = month;
        String formatMonth = String.format("%02d", month);
        calendarView.c();
        final WorkCalendarCallback workCalendarCallback = new WorkCalendarCallback(this);
        SignApi api = (SignApi) presenter.getApi();
        // The parser converts the response and hands it to WorkCalendarCallback, which holds this
        // activity.
        api.getShiftByMonth(year + formatMonth, empId).enqueue(new WorkItemListParser(presenter, workCalendarCallback));
        loadSignRecords(year+formatMonth);
    }

    /**
     * Requests one day's workflow items for empId. The key is the year, then the month padded to
     * two digits by DecimalFormat, then the day as an unpadded number.
     */
    final void loadDayFlows(int year, int month, int day) {
        String ymd = String.format("%d%s%d", year, new DecimalFormat("00").format((long) month), day);
        final WorkFlowCallback workFlowCallback = new WorkFlowCallback(this);
        SignApi api = (SignApi) presenter.getApi();
        api.getWokDayFlow(ymd, empId).enqueue(new WorkFlowResultParser(presenter, workFlowCallback));
    }

    /**
     * Package-level entry points like this one let the separate listener and callback classes call
     * the activity's private loaders.
     */
    static void requestMonthShifts(WorkCalendarActivity activity, int year, int month) {
        activity.loadMonthShifts(year, month);
    }

    /**
     * Sets the header and section titles for the employee that empId now refers to, then reloads
     * all data for the selected day.
     */
    static void showEmployee(WorkCalendarActivity activity, EmployModel model) {
        // For another member, the name is put into each title template and the photo is loaded
        // from the API base URL joined with the photo path. imageLoader must already exist here,
        // and loadCurrentUser creates it during initView.
        if (activity.isOtherMember()) {
            activity.nameView.setText(TextUtils.isEmpty(model.getEmpName()) ? "" : model.getEmpName());
            activity.positionView.setText(TextUtils.isEmpty(model.getPostname()) ? "" : String.format("%s-%s", model.getPostname(), model.getPostname()));
            String empName = model.getEmpName();
            activity.flowTitle.setText(String.format(activity.getResources().getString(R.string.calendar_other_attendance), empName));
            activity.holidayTitle.setText(String.format(activity.getResources().getString(R.string.calendar_other_holiday), empName));
            activity.workTimeTitle.setText(String.format(activity.getResources().getString(R.string.calendar_other_over_work), empName));
            activity.dutyTitle.setText(String.format(activity.getResources().getString(R.string.calendar_other_plan), empName));
            activity.imageLoader.with((Activity) activity)
                    .loadCircleImage(ApiServiceFactory.baseUrl + model.getPhoto(), activity.headImage);
        } else {
            // When a user is stored, reloading it also resets empId to the logged-in employee
            // before the requests below run.
            activity.loadCurrentUser();
            activity.flowTitle.setText(activity.getResources().getString(R.string.calendar_label_attendance));
            activity.holidayTitle.setText(activity.getResources().getString(R.string.calendar_label_list));
            activity.workTimeTitle.setText(activity.getResources().getString(R.string.calendar_label_list_work));
            activity.dutyTitle.setText(activity.getResources().getString(R.string.calendar_label_plan));
        }
        activity.calendarView.c();
        CalendarData selected = activity.calendarView.getSelectedCalendar();
        // All three loads use the selected day: its flows, its month's shifts and sign records,
        // and its own shifts.
        activity.loadDayFlows(selected.getYear(), selected.getMonth(), selected.getDay());
        activity.loadMonthShifts(selected.getYear(), selected.getMonth());
        activity.loadDayShifts(selected);
    }

    static void requestDayShifts(WorkCalendarActivity activity, CalendarData calendar) {
        activity.loadDayShifts(calendar);
    }

    static void requestSignRecords(WorkCalendarActivity activity, String date) {
        activity.loadSignRecords(date);
    }

    /**
     * The shift lookup uses the selected day's time in whole seconds. Dividing the milliseconds by
     * 1000 drops the remainder, so 1500 ms becomes "1".
     */
    private void loadDayShifts(CalendarData calendar) {
        final String searchDate = String.valueOf(calendar.getTimeInMillis() / 1000);
        final WorkItemListCallback workItemListCallback = new WorkItemListCallback(this);
        SignApi api = (SignApi) presenter.getApi();
        api.getShiftByDate(searchDate, empId).enqueue(new WorkItemListBodyParser(presenter, workItemListCallback));
    }

    /**
     * Sign records come through the presenter's queryFlowEvent instead of a direct SignApi call.
     * The key is whatever date string the caller passes, such as the month key from
     * loadMonthShifts.
     */
    private void loadSignRecords(String date) {
        presenter.queryFlowEvent(date, empId,  new WorkCalendarEventCallback(this));
    }

    /**
     * Works on the inflated empty view of the sign list. findViewById can return null, which is
     * why the button is checked first. The time difference must be strictly positive, so a
     * selected time equal to now hides the button.
     */
    static void updatePatchButton(WorkCalendarActivity activity) {
        View patchView = activity.emptyView.findViewById(R.id.sign_empty_patch);
        long currentTimeMillis = System.currentTimeMillis();
        if (patchView != null) {
            // patching is offered only for past days of the own calendar
            patchView.setVisibility(currentTimeMillis - activity.calendarView.getSelectedCalendar().getTimeInMillis() > 0L
                    && activity.editable && !activity.isOtherMember() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes an untyped list of WorkItemModel and parses each qualifying workDate as yyyyMMdd. Each
     * such day is marked in the calendar with a scheme of type 2 and colour 0. A date that fails
     * to parse is skipped, and the loop continues with the rest.
     */
    static void markHolidays(WorkCalendarActivity activity, List list) {
        if (list != null) {
            for (WorkItemModel model : (List<WorkItemModel>) list) {
                // only date types 2 and 3 are marked in the calendar
                if (model.getDateType() != 2 && model.getDateType() != 3) {
                    continue;
                }
                String workDate = model.getWorkDate();
                Calendar calendar = Calendar.getInstance();
                try {
                    calendar.setTime(new SimpleDateFormat("yyyyMMdd").parse(workDate));
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month numbers
                    // that this class elsewhere formats as two digits.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    activity.calendarView.a(activity.buildScheme(year, month, day, 2, 0));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the stored user, creates the image loader used by both header branches, and fills in
     * the photo, name and position. The position is "dept-post" when a post name exists, otherwise
     * the department alone. empId is set last, so an exception earlier in the block leaves the
     * previous empId unchanged.
     */
    final void loadCurrentUser() {
        UserModel user = UserUtils.getUser(this);
        imageLoader = ImageLoader.getInstance(this);
        if (user != null) {
            try {
                imageLoader.with((Activity) this)
                        .loadCircleImage(user.getPhotoUrl(), headImage);

                nameView.setText(TextUtils.isEmpty(user.getChnName()) ? "" : user.getChnName());
                positionView.setText(TextUtils.isEmpty(user.getPostName()) ? user.getDeptName() : String.format("%s-%s", user.getDeptName(), user.getPostName()));
                empId = String.valueOf(user.getEmpid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates a day entry that carries one holiday scheme. The schemeColor argument only goes into
     * that scheme, while the day itself always gets the fixed colour parsed below and the mark
     * label.
     */
    final CalendarData buildScheme(int year, int month, int day, int type, int schemeColor) {
        CalendarData calendar = new CalendarData();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        String scheme = getResources().getString(R.string.common_label_calendar_holiday);
        CalendarData.Scheme schemeLocal = new CalendarData.Scheme(type, schemeColor, scheme);
        calendar.addScheme(schemeLocal);
        calendar.setTypeLabel(type);
        calendar.setSchemeColor(Color.parseColor("#FF9F01"));
        calendar.setScheme(getResources().getString(R.string.common_label_calendar_mark));
        return calendar;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_work_calendar;
    }

    /**
     * The presenter and loadCurrentUser are set up before the calendar listeners are attached.
     * This way empId, the image loader and the API are in place before any listener can fire.
     */
    @Override
    public final void initView(Bundle bundle) {
        setTitleText(getResources().getString(R.string.calendar_label_title));
        calendarView = (CalendarView) findViewById(R.id.workCalendarView);
        titleView = (TextView) findViewById(R.id.workCalendar_title);
        final View teamMemberLayout = findViewById(R.id.work_calendar_pick_teamMember);
        signRecycler = (RecyclerView) findViewById(R.id.work_calendar_recyclerView_sign);
        holidayRecycler = (RecyclerView) findViewById(R.id.work_calendar_recyclerView_holiday);
        overtimeRecycler = (RecyclerView) findViewById(R.id.work_calendar_recyclerView_overTime);
        dutyRecycler = (RecyclerView) findViewById(R.id.work_calendar_recyclerView_duty);

        holidayLayout = findViewById(R.id.work_calendar_holiday_layout);
        overtimeLayout = findViewById(R.id.work_calendar_overtime_layout);

        headImage = (ImageView) findViewById(R.id.workCalendar_user_head);
        nameView = (TextView) findViewById(R.id.workCalendar_user_name);
        positionView = (TextView) findViewById(R.id.workCalendar_user_position);

        flowTitle = (TextView) findViewById(R.id.base_work_flow_title);;
        holidayTitle = (TextView) findViewById(R.id.base_work_holiday_title);
        workTimeTitle = (TextView) findViewById(R.id.base_work_workTime_title);
        dutyTitle = (TextView) findViewById(R.id.base_work_duty_title);

        titleBar.setBackgroundColor(getResources().getColor(R.color.white));
        presenter = new SignService(this);
        loadCurrentUser();

        calendarView.setOnCalendarSelectListener(new CalendarSelectListener(this));

        calendarView.setOnMonthChangeListener(new CalendarMonthChangeListener(this));

        //签到
        LinearLayoutManager signLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        signLayout.setSmoothScrollbarEnabled(true);
        signLayout.setAutoMeasureEnabled(true);

        // The adapter takes editable as its value stands when initView runs.
        signAdapter = new WorkFlowSignAdapter(this.editable);
        signRecycler.setLayoutManager(signLayout);
        signAdapter.bindToRecyclerView(signRecycler);
        // Inflated without a parent so it can serve as the sign list's empty view. Its patch
        // button is the one that updatePatchButton shows or hides.
        emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_workflow_sign, null);
        emptyView.findViewById(R.id.sign_empty_patch).setOnClickListener(new ApplyPatchClickListener(this));
        signAdapter.setEmptyView(emptyView);
        signAdapter.resultListener = new WorkCalendarActionHandler(this);


        LinearLayoutManager holidayLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        holidayLayout.setSmoothScrollbarEnabled(true);
        holidayLayout.setAutoMeasureEnabled(true);

        holidayAdapter = new WorkFlowHolidayAdapter();
        holidayRecycler.setLayoutManager(holidayLayout);
        holidayRecycler.addItemDecoration(new DividerItemDecoration(this, R.dimen.dp_30, 0));
        holidayAdapter.bindToRecyclerView(holidayRecycler);



        LinearLayoutManager overtimeLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        overtimeLayout.setSmoothScrollbarEnabled(true);
        overtimeLayout.setAutoMeasureEnabled(true);

        overtimeAdapter = new WorkFlowOverTimeAdapter();
        overtimeRecycler.addItemDecoration(new DividerItemDecoration(this, R.dimen.dp_30, 0));
        overtimeRecycler.setLayoutManager(overtimeLayout);
        overtimeAdapter.bindToRecyclerView(overtimeRecycler);


        LinearLayoutManager dutyLayout = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dutyLayout.setSmoothScrollbarEnabled(true);
        dutyLayout.setAutoMeasureEnabled(true);

        dutyAdapter = new DutyAdapter();
        dutyRecycler.setLayoutManager(dutyLayout);
        dutyAdapter.bindToRecyclerView(dutyRecycler);
        // The duty list shows its own empty layout when it has no items, while the sign list uses
        // the view inflated above.
        dutyAdapter.setEmptyLayout(R.layout.layout_empty_workflow_duty);

        IntentFilter filter = new IntentFilter("REFRESH_FLOW_ACTION");
        // Matched by unregisterReceiver in onDestroy, so CalendarDateChangeReceiver gets
        // REFRESH_FLOW_ACTION broadcasts only while this activity exists.
        registerReceiver(refreshReceiver, filter);

        final ImageView leftImage = (ImageView) findViewById(R.id.workCalendar_left);
        final ImageView rightImage = (ImageView) findViewById(R.id.workCalendar_right);

        leftImage.setColorFilter(getResources().getColor(R.color.text_cc));
        rightImage.setColorFilter(getResources().getColor(R.color.text_cc));

        leftImage.setOnClickListener(new CalendarRefreshClickListener(this));
        rightImage.setOnClickListener(new CalendarToggleClickListener(this));

        teamMemberLayout.setOnClickListener(new OpenTeamInfoClickListener(this));

    }

    /**
     * A picked member is not shown right away. The loading state starts, checkWorkPermission is
     * called for the picked id, and EmployeeSelectCallback receives the parsed boolean together
     * with the picked model.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results, other request codes and a missing intent are all ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_QUERY_TEAM_MEMBER && data != null) {
            EmployModel employModel = (EmployModel)data.getSerializableExtra("BUNDLE_KEY_PICK_RESULT");
            if (employModel != null) {
                presenter.showLoading();
                final String pickedEmpId = String.valueOf(employModel.getEmpid());
                final EmployeeSelectCallback employeeSelectCallback = new EmployeeSelectCallback(this, employModel);
                SignApi api = (SignApi) presenter.getApi();
                api.checkWorkPermission(pickedEmpId).enqueue(new BooleanParser(presenter, employeeSelectCallback));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the receiver does not outlive the activity.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }
}
