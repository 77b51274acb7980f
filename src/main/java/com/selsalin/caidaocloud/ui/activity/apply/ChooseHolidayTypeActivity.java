/*
 * Lets the user pick a leave type from a pull-to-refresh list loaded through ApplyClient, marking
 * the type passed in the intent as already selected. Item clicks, refresh and the confirm button
 * are handled by listener classes that receive this activity.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.selsalin.caidaocloud.adapter.LeaveTypeAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.LeaveTypeModel;
import com.selsalin.caidaocloud.network.request.ApplyClient;
import com.selsalin.caidaocloud.widget.MyRefreshLayout;
import com.qingyue.cloud.R;

import java.util.List;

public class ChooseHolidayTypeActivity extends BaseActivity {
    MyRefreshLayout refreshLayout;
    private ListView listView;

    List<LeaveTypeModel> holidayTypes;
    LeaveTypeModel selectedType;

    LeaveTypeAdapter adapter;
    private ApplyClient networkHelper;

    /**
     * holidayType may be null when nothing is chosen yet; it travels as a Serializable under
     * BUNDLE_KEY_HOLIDAY_TYPE.
     */
    public static Intent createIntent(Context context, LeaveTypeModel holidayType) {
        Intent intent = new Intent();
        intent.setClass(context, ChooseHolidayTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_HOLIDAY_TYPE", holidayType);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Shared by the first load and by pull-to-refresh; ChooseHolidayTypeListCallback receives the
     * result.
     */
    final void loadHolidayTypes() {
        networkHelper.loadLeaveTypes(new ChooseHolidayTypeListCallback(this));
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        refreshLayout = (MyRefreshLayout) findViewById(R.id.choose_holiday_type_refreshLayout);
        listView = (ListView) findViewById(R.id.choose_holiday_type_listView);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectedType = (LeaveTypeModel) bundle.getSerializable("BUNDLE_KEY_HOLIDAY_TYPE");
        }

        setHeadTitle(getResources().getString(R.string.apply_holiday_pick_type));
        setHeadSureText(getResources().getString(R.string.common_label_sure));

        refreshLayout.setChildView(listView);

        networkHelper = new ApplyClient(this);
        adapter = new LeaveTypeAdapter(this);
        listView.setAdapter(adapter);
        // The current choice is handed to the adapter before any data has loaded.
        adapter.setSelectedType(selectedType);

        refreshLayout.setOnRefreshListener(new ChooseHolidayTypeRefreshListener(this));
        listView.setOnItemClickListener(new ChooseHolidayTypeItemClickListener(this));
        headHandleView.setOnClickListener(new ChooseHolidayTypeConfirmListener(this));
        // The refresh indicator is switched on by hand because this first load is started directly
        // rather than by a pull.
        refreshLayout.setRefreshStatus(true);
        loadHolidayTypes();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_choose_holiday_type;
    }
}
