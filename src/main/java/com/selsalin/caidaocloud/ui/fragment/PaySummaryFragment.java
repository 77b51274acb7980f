/*
 * Shows a payroll summary for a range of months, chosen with two tappable date labels and
 * defaulting to the year up to now. loadData fills in that default when either bound is missing.
 * It then requests the summary with dots stripped from both bounds and hands the result to
 * BillListCallback. Tapping a label opens a year-month picker bounded above by the current time;
 * for the end label it is also bounded below by the start. The picked value comes back through
 * onDateSelected, which updates the matching label and reloads. The host activity must implement
 * PayBillSelectListener, which onAttach casts.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selsalin.caidaocloud.adapter.PayBillAdapter;
import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.PayBillModel;
import com.selsalin.caidaocloud.network.request.MeModuleRepository;
import com.selsalin.caidaocloud.util.DateUtil;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerBuilder;
import com.selsalin.caidaocloud.widget.datepicker.DatePickerDialog;
import com.selsalin.caidaocloud.widget.datepicker.data.Type;
import com.selsalin.caidaocloud.widget.datepicker.DateSelectListener;
import com.qingyue.cloud.R;

import java.util.Calendar;

public final class PaySummaryFragment extends BaseFragment implements View.OnClickListener, DateSelectListener {
    PayBillAdapter<PayBillModel> adapter;
    PayBillSelectListener listener;
    private ListView listView;
    MyRefreshLayout refreshLayout;
    private View emptyView;
    private View errorView;
    private MeModuleRepository payBillRequest;
    private String startDate;
    private String endDate;
    private TextView startDateView;
    private TextView endDateView;
    private DatePickerDialog datePicker;
    /**
     * Codes stored in pickerTarget to record which label the open picker edits, where 1 is start
     * and 2 is end. The initial -1 matches neither.
     */
    private final int startPickType;
    private final int endPickType;
    private int pickerTarget;

    public PaySummaryFragment() {
        this.startPickType = 1;
        this.endPickType = 2;
        this.pickerTarget = -1;
    }

    /**
     * Calendar field 1 is Calendar.YEAR, so this returns the same instant one year earlier.
     * clear() first discards any other fields set on the instance.
     */
    private static long minusOneYear(long time) {
        Calendar instance = Calendar.getInstance();
        instance.clear();
        instance.setTimeInMillis(time);
        instance.add(1, -1);
        return instance.getTime().getTime();
    }

    final void loadData() {
        // If either bound is empty, both are reset, with the end set to now and the start one year
        // earlier. A single bound the user picked earlier is therefore overwritten too.
        if (TextUtils.isEmpty(this.startDate) || TextUtils.isEmpty(this.endDate)) {
            this.endDate = DateUtil.formatDate(System.currentTimeMillis());
            this.startDate = DateUtil.formatDate(minusOneYear(System.currentTimeMillis()));
            this.startDateView.setText(this.startDate);
            this.endDateView.setText(this.endDate);
        }
        // Creates the repository when it is missing, using getContext rather than the activity
        // that initViews uses.
        if (this.payBillRequest == null) {
            this.payBillRequest = new MeModuleRepository(getContext());
        }
        // Both bounds are sent with every '.' removed from the stored text.
        this.payBillRequest.loadSummaryPayBill(this.startDate.replace(".", ""), this.endDate.replace(".", ""), new BillListCallback(this));
    }

    private void pickDate(int target) {
        this.pickerTarget = target;
        String current;
        switch (this.pickerTarget) {
            case 1:
                current = this.startDateView.getText().toString();
                break;
            case 2:
                current = this.endDateView.getText().toString();
                break;
            default:
                current = null;
                break;
        }
        String start = this.startDateView.getText().toString();
        // No picker opens while the edited label or the start label is empty. The start label is
        // needed for the end picker's lower bound.
        if (!TextUtils.isEmpty(current) && !TextUtils.isEmpty(start)) {
            DatePickerBuilder datePickerBuilder = new DatePickerBuilder();
            // The picker opens at the edited label's current value and cannot go past the current
            // time.
            datePickerBuilder.setType(Type.YEAR_MONTH).setCurrentMillis(DateUtil.parseDate(current)).setListener(this).setMaxMillis(System.currentTimeMillis());
            if (this.pickerTarget == 2) {
                // The end month cannot be earlier than the start month
                datePickerBuilder.setMinMillis(DateUtil.parseDate(start));
            }
            this.datePicker = DatePickerDialog.newInstance(datePickerBuilder.config);
            this.datePicker.show(getChildFragmentManager(), "year_month_day");
        }
    }

    @Override
    public final void onDateSelected(long millis, boolean first, boolean second, int extra) {
        // pickerTarget is set by pickDate before the dialog opens. If it matches neither code, no
        // label changes but the summary still reloads.
        if (this.pickerTarget == this.startPickType) {
            this.startDate = DateUtil.formatDate(millis);
            this.startDateView.setText(this.startDate);
        } else if (this.pickerTarget == this.endPickType) {
            this.endDate = DateUtil.formatDate(millis);
            this.endDateView.setText(this.endDate);
        }
        this.refreshLayout.setRefreshStatus(true);
        loadData();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_paybill_summary;
    }

    @Override
    public final void initViews() {
        this.refreshLayout = (MyRefreshLayout) findView(R.id.payBill_summary_refreshLayout);
        this.listView = (ListView) findView(R.id.payBill_summary_listView);
        this.emptyView = findView(R.id.layout_empty_view);
        this.errorView = findView(R.id.layout_empty_error);
        this.startDateView = (TextView) findView(R.id.pay_summary_start);
        this.endDateView = (TextView) findView(R.id.pay_summary_end);
        this.refreshLayout.setChildView(this.listView);
        this.refreshLayout.setEmptyView(this.emptyView);
        this.refreshLayout.setErrorView(this.errorView);
        this.refreshLayout.setRefreshStatus(true);
        this.payBillRequest = new MeModuleRepository(getActivity());
        this.adapter = new PayBillAdapter(getActivity());
        this.listView.setAdapter(this.adapter);
        this.startDateView.setOnClickListener(this);
        this.endDateView.setOnClickListener(this);
        this.refreshLayout.setOnRefreshListener(new PaySummaryRefreshListener(this));
        this.listView.setOnItemClickListener(new PaySummaryItemClickListener(this));
        // Called last, after the date labels are found, because loadData writes the default range
        // into them.
        loadData();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.listener = (PayBillSelectListener) activity;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pay_summary_end) {
            pickDate(this.endPickType);
        } else if (id == R.id.pay_summary_start) {
            pickDate(this.startPickType);
        }
    }
}
