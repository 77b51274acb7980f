/*
 * Shows field sign records in one of two modes chosen by the date extra. With a non-zero date it
 * inflates a plain list and loads that day's records. Without one it inflates a calendar:
 * MonthChangeListener fetches each month's records to mark the calendar, and
 * CalendarSelectListener fetches the picked day's records for the list below. These callbacks
 * reach back into the package-visible fields, and signCache keeps each month's reply so that
 * revisiting a month needs no request.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.adapter.FieldSignAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.FieldSignResult;
import com.selsalin.caidaocloud.network.request.SignService;
import com.selsalin.caidaocloud.widget.CalendarLinearLayout;
import com.selsalin.caidaocloud.widget.SpacingItemDecoration;
import com.haibin.calendarview.CalendarData;
import com.haibin.calendarview.CalendarView;
import com.qingyue.cloud.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FieldSignListActivity extends BaseActivity {
    /**
     * Set by readExtras from the intent. 0, which is also the value when the extra is missing,
     * selects calendar mode.
     */
    private long selectedDate;
    private ViewStub stub;
    private CalendarLinearLayout calendarContainer;
    private RecyclerView recyclerView;

    FieldSignAdapter adapter;
    /**
     * Keyed by year and month joined as strings with no separator or padding, the way both
     * MonthChangeListener and FieldSignResultCallback build the key.
     */
    Map<String, List<FieldSignResult>> signCache = new HashMap<>();
    SignService signClient;
    /**
     * calendarView and titleView are set only in calendar mode. showSignRecords and
     * MonthChangeListener use them, and both are reached only from that mode's callbacks.
     */
    CalendarView calendarView;
    TextView titleView;

    public FieldSignListActivity(){

    }

    public static Intent newIntent(Context context, long dateInMills){
        Intent intent = new Intent();
        intent.setClass(context, FieldSignListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("BUNDLE_KEY_FIELD_SIGN_DATE",dateInMills);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Formats the time as a yyyy-MM-dd string in the default time zone and parses it back, which
     * drops the time of day: 15:30 on a day becomes 00:00 of that day. A ParseException yields 0.
     */
    static long startOfDay(long dateInMills) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateInMills);

            SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
            String str = d.format(calendar.getTime());
            return d.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    void loadSignResults(long date){
        // Creates the client if none exists yet, so a call that arrives before initViews still has
        // one. FieldSignListCallback then replaces the adapter's list with the result.
        signClient = signClient != null? signClient : new SignService(this);
        signClient.getFieldSignList(date, new FieldSignListCallback(this));
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText(selectedDate != 0L ? getResources().getString(R.string.sign_label_record) : getResources().getString(R.string.sign_label_list));
        // A ViewStub inflates once, so the layout resource must be set before inflate, and each
        // mode inflates exactly one layout.
        stub = (ViewStub) findViewById(R.id.field_sign_list_stub);
        signClient = new SignService(this);

        if(selectedDate != 0L) {
            stub.setLayoutResource(R.layout.layout_sub_recyclerview);
            stub.inflate();
            recyclerView = (RecyclerView) findViewById(R.id.sub_recyclerView);
        }else{
            stub.setLayoutResource(R.layout.layout_sub_calendarview);
            stub.inflate();
            // The two layouts give the list different ids, so this lookup must match the layout
            // just inflated.
            recyclerView = (RecyclerView) findViewById(R.id.field_sign_recyclerView);


            calendarView = (CalendarView) findViewById(R.id.workCalendarView);
            titleView = (TextView) findViewById(R.id.workCalendar_title);
            calendarContainer = (CalendarLinearLayout) findViewById(R.id.calendar_container_layout);
            calendarContainer.recyclerView = recyclerView;

            ImageView previous_month = (ImageView) findViewById(R.id.workCalendar_left);
            ImageView next_month = (ImageView) findViewById(R.id.workCalendar_right);
            previous_month.setColorFilter(getResources().getColor(R.color.text_cc));
            next_month.setColorFilter(getResources().getColor(R.color.text_cc));
            previous_month.setOnClickListener(new PreviousMonthClickListener(this));

            next_month.setOnClickListener(new NextMonthClickListener(this));

            calendarView.setOnMonthChangeListener(new MonthChangeListener(this));
            calendarView.setOnCalendarSelectListener(new CalendarSelectListener(this));
        }
        adapter = new FieldSignAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(
                new SpacingItemDecoration(this, 0, (int) getResources().getDimension(R.dimen.dp_5)));
        recyclerView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyclerView);
        // An empty reply shows layout_field_sign_empty in place of the rows.
        adapter.setEmptyView(R.layout.layout_field_sign_empty);
        // The single-day mode loads here; the calendar mode loads the day its calendar tells the
        // select listener of (today at first, then each pick).
        if(selectedDate != 0L) {
            loadSignResults(startOfDay(selectedDate));
        }
    }

    final void showSignRecords(List<FieldSignResult> fieldSignItems) {
        // A null list leaves the calendar untouched. A non-null list, even an empty one, first
        // calls calendarView.c() and then passes one CalendarData per record to calendarView.a.
        if (fieldSignItems != null) {
            calendarView.c();
            for (FieldSignResult fieldSignItem : fieldSignItems) {

                Calendar calendar = Calendar.getInstance();
                // getDate() is in seconds, so it is multiplied by 1000 to get milliseconds.
                // Calendar.MONTH counts from 0, so 1 is added and January is stored as 1.
                calendar.setTimeInMillis(fieldSignItem.getDate() * 1000L);
                CalendarData calendarData = new CalendarData();
                calendarData.setYear(calendar.get(Calendar.YEAR));
                calendarData.setMonth(calendar.get(Calendar.MONTH) + 1);
                calendarData.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                int color = getResources().getColor(R.color.app_theme);
                // Every mark uses scheme type 1, the app_theme color and empty text.
                calendarData.addScheme(new CalendarData.Scheme(1, color, ""));
                calendarData.setTypeLabel(1);
                calendarData.setSchemeColor(color);
                calendarView.a(calendarData);
            }
        }
    }

    @Override
    public void readExtras(Bundle extras) {
        super.readExtras(extras);
        // Reads the intent's extras directly rather than the extras argument.
        Bundle bundle = getIntent().getExtras();
        if(bundle !=null) {
            selectedDate = bundle.getLong("BUNDLE_KEY_FIELD_SIGN_DATE");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_field_sign_list;
    }

}
