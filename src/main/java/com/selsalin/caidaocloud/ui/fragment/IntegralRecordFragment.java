/*
 * Shows a paged list of records of one type, taken from the BUNDLE_KEY_RECORD_TYPE argument, under
 * a totals header, filtered by year and an optional month. Its fields are shared with helper
 * classes: DatePickedListener and onDateSelected change the filter, IntegralCallback fills the
 * totals labels, RecordListCallback fills the adapter and advances currentPage, and the refresh
 * and load-more listeners start further loads. initViews must run before any load, because it
 * creates the API service and the adapter.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selsalin.caidaocloud.adapter.IntegralRecordAdapter;
import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.selsalin.caidaocloud.widget.datepicker.DatePicker;
import com.selsalin.caidaocloud.widget.datepicker.IntegralTimePickerDialogFragment;
import com.lidroid.xutils.util.LogUtils;
import com.qingyue.cloud.R;

import java.util.Calendar;

public final class IntegralRecordFragment extends BaseFragment implements View.OnClickListener, DatePicker.DateSelectListener {
    private ListView listView;
    IntegralRecordAdapter adapter;
    MyRefreshLayout refreshLayout;
    TextView countText;
    TextView moneyText;
    private ImageView headView;
    TextView yearText;
    /**
     * Year filter as text. It stays null until a date is picked, even though the label already
     * shows the current calendar year.
     */
    String year;
    String month;
    private IntegralTimePickerDialogFragment datePicker;
    private View emptyView;
    private View errorView;
    int recordType;
    private IntegralApiService integralApi;
    /**
     * Next page to request; starts at 1 and is incremented by RecordListCallback after each list
     * it receives.
     */
    int currentPage = 1;

    @Override
    public final void onDateSelected(long millis, boolean flag, boolean otherFlag, int which) {
        // Calendar field 1 is YEAR and 2 is the zero-based MONTH, hence the + 1; for example,
        // March gives month "3".
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        year = String.valueOf(instance.get(1));
        month = String.valueOf(instance.get(2) + 1);
        yearText.setText(instance.get(1) + getResources().getString(R.string.common_label_year) + month + getResources().getString(R.string.common_label_month));
        loadTotals(year, month);
        loadRecords(year, month, true);
    }

    void loadTotals(String year, String month) {
        // The result is written to the header labels by IntegralCallback.
        integralApi.loadTotalRedHat(year, month, recordType, new IntegralCallback(this));
    }

    final void loadRecords(String year, String month, boolean refresh) {
        // Only a refresh turns on the refresh indicator; for load-more, RecordListCallback later
        // clears the loading state instead.
        if (refresh) {
            refreshLayout.setRefreshStatus(true);
        }
        LogUtils.e("currentPage:" + currentPage + "////currentType:" + recordType);
        // The refresh flag travels to RecordListCallback, which then replaces the list items
        // rather than appending to them.
        integralApi.loadRedList(year, month, recordType, currentPage, new RecordListCallback(this, refresh));
    }

    public static IntegralRecordFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("BUNDLE_KEY_RECORD_TYPE", type);
        IntegralRecordFragment integralRecordFragment = new IntegralRecordFragment();
        integralRecordFragment.setArguments(bundle);
        return integralRecordFragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_integral_record;
    }

    @Override
    public final void initViews() {
        refreshLayout = (MyRefreshLayout) findView(R.id.integral_record_refreshLayout);
        listView = (ListView) findView(R.id.integral_record_listView);
        yearText = (TextView) findView(R.id.integral_record_year);
        countText = (TextView) findView(R.id.integral_record_count);
        moneyText = (TextView) findView(R.id.integral_record_countMoney);
        headView = (ImageView) findView(R.id.integral_record_headView);
        emptyView = findView(R.id.layout_empty_view);
        errorView = findView(R.id.layout_empty_error);
        // Defaults to 1 when the argument is missing.
        recordType = getArguments().getInt("BUNDLE_KEY_RECORD_TYPE", 1);
        refreshLayout.setEmptyView(emptyView);
        refreshLayout.setErrorView(errorView);
        integralApi = new IntegralApiService(getContext());
        adapter = new IntegralRecordAdapter(getContext());
        listView.setAdapter(adapter);
        refreshLayout.setChildView(listView);
        yearText.setOnClickListener(this);
        Calendar instance = Calendar.getInstance();

        // The label starts with the current year only and no month.
        yearText.setText(instance.get(1) + getResources().getString(R.string.common_label_year));
        refreshLayout.setOnRefreshListener(new IntegralRecordFragmentRefreshListener(this));
        refreshLayout.setOnLoadListener(new LoadMoreListener(this));
        UserModel currentUser = UserUtils.getCurrentUser(getActivity());
        ImageLoader.getInstance(getActivity()).with(getContext()).loadCircleImage(currentUser.getPhotoUrl(), headView);
        // The initial loads go out with year and month still null.
        loadTotals(year, month);
        loadRecords(year, month, true);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.integral_record_year) {
            // The picker is created once and reused on later clicks; its listener writes the
            // chosen year and month back into this fragment.
            if (datePicker == null) {
                datePicker = new IntegralTimePickerDialogFragment();
                datePicker.listener = new DatePickedListener(this);
            }
            datePicker.show(getChildFragmentManager(), "year_month_day");
        }
    }
}
