/*
 * Shows growth and event records, filtered by year and record type. initViews loads with both
 * filters at 0 and no loading dialog. The time filter opens a popup listing 0 and the last five
 * years; the type filter first fetches the type list from the server and shows it through
 * showTypeFilter. selectedYear and selectedType hold the current filters, and each filter's header
 * view is marked selected while its popup opens so the arrow tint follows it. readToken is a
 * separate helper that reads token_id from the stored login response.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.adapter.MyRecordAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.constant.PreferencesConstant;
import com.selsalin.caidaocloud.network.api.LoginApi;
import com.selsalin.caidaocloud.network.request.LoginApiService;
import com.selsalin.caidaocloud.network.request.TextItemListParser;
import com.selsalin.caidaocloud.util.EmptyUtil;
import com.selsalin.caidaocloud.widget.YearFilterPopup;
import com.selsalin.caidaocloud.widget.YearFilterView;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的成长记录、事件记录
 * 
 */

public class MyRecordActivity extends BaseActivity implements View.OnClickListener {

    TextView timeLabel;
    TextView typeLabel;
    private ImageView timeArrow;
    ImageView typeArrow;
    View timeFilterView;
    View typeFilterView;
    private RecyclerView recordRecyclerView;
    MyRecordAdapter recordAdapter;
    /**
     * Both filters default to 0, which is what the first load sends; they are package-visible so
     * other classes in this package can update them.
     */
    int selectedYear;
    int selectedType;

    //读取登录时返回的token_id
    public static String readToken(Context context) {
        // This entry holds the full login response that LoginActivity.doLoginAction stores.
        String json = SharedPrefs.getString(context, PreferencesConstant.loginedResponseKey, null);
        JSONObject object = null;
        // Null, empty or unparsable JSON leaves object null, so the method returns null instead of
        // throwing.
        if (!EmptyUtil.isAllEmpty(json)) {
            try {
                object = JSON.parseObject(json);
            } catch (Exception ignored) {
            }
        }

        if (object == null) return null;
        return object.getString("token_id");
    }

    private YearFilterPopup timeFilterPopup;
    YearFilterView typeFilterPopup;
    LoginApiService recordClient; //数据请求util类

    final void loadRecords(int filterYear, int filterType, boolean showDialog) {
        if (recordClient == null) recordClient = new LoginApiService(this);
        // The dialog shows only when requested: the first load from initViews passes false, while
        // reloadRecords passes true.
        if (showDialog) recordClient.showLoading();
        //加载记录列表
        recordClient.loadRecordInfo(filterYear, filterType, new RecordListCallback(this));
    }


    /**
     * Tints the down arrow by the view's selected state: app_theme when selected, text_33
     * otherwise, with the empty state set as the fallback. State sets are matched in order, so the
     * selected entry must stay first.
     */
    private void tintArrow(ImageView arrowView) {
        //设置箭头的颜色
        Drawable dropDownArrow = getResources().getDrawable(R.drawable.icon_arrow_down_black);
        int selectedColor = getResources().getColor(R.color.app_theme);
        int normalColor = getResources().getColor(R.color.text_33);
        int[][] states = new int[][] {
                new int[] {android.R.attr.state_selected},
                new int[] { - android.R.attr.state_selected},
                new int[] {}
        };
        int[] colors = new int[]{
                selectedColor,
                normalColor,
                normalColor
        };
        ColorStateList stateColors = new ColorStateList(states, colors);
        DrawableCompat.setTintList(dropDownArrow, stateColors);
        arrowView.setImageDrawable(dropDownArrow);

    }

    static void reloadRecords(MyRecordActivity activity, int filterYear, int filterType) {
        activity.loadRecords(filterYear, filterType, true);
    }

    // 显示记录类型筛选弹窗
    static void showTypeFilter(MyRecordActivity activity, List list) {
        // The popup and its listeners are built once and reused.
        if (activity.typeFilterPopup == null) {
            activity.typeFilterPopup = new YearFilterView(activity);
            activity.typeFilterPopup.selectionListener = new RecordPickerListener(activity);
            activity.typeFilterPopup.setOnDismissListener(new RecordFilterDismissListener(activity));
        }
        // setItems receives the current type as text; for example, selectedType 3 is passed as
        // "3".
        activity.typeFilterPopup.setItems(list, String.valueOf(activity.selectedType));
        // Showing is skipped when the popup is already visible, but the items above are still
        // replaced. Marking typeFilterView selected switches its arrow to the selected color.
        if (!activity.typeFilterPopup.isShowing()) {
            activity.typeFilterView.setSelected(true);
            activity.typeFilterPopup.show(activity.typeFilterView, activity.typeArrow);
        }
    }

    /**
     * 设置界面的标题、筛选栏、箭头等
     * @param savedInstance
     */
    @Override
    public final void initViews(Bundle savedInstance) {
        setTitleText(getResources().getString(R.string.my_label_grow_record));
        setHeadRightIcon(R.drawable.icon_record_link);
        setRightClickListener(new GrowthRecordClickListener(this));

        recordRecyclerView = (RecyclerView) findViewById(R.id.my_record_recyclerView);
        timeFilterView = findViewById(R.id.my_record_filter_time);
        typeFilterView = findViewById(R.id.my_record_filter_type);
        timeLabel = (TextView) findViewById(R.id.my_filter_time_label);
        typeLabel = (TextView) findViewById(R.id.my_filter_type_label);
        timeArrow = (ImageView) findViewById(R.id.my_filter_time_arrow);
        typeArrow = (ImageView) findViewById(R.id.my_filter_type_arrow);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recordRecyclerView.setLayoutManager(layoutManager);
        recordAdapter = new MyRecordAdapter();
        recordRecyclerView.setAdapter(recordAdapter);
        // The client is created here, so later filter taps and reloads skip that step.
        recordClient = new LoginApiService(this);
        typeFilterView.setOnClickListener(this);
        timeFilterView.setOnClickListener(this);
        // The first load uses the default filters without a dialog; the arrows are tinted
        // afterwards.
        loadRecords(selectedYear, selectedType, false);
        tintArrow(timeArrow);
        tintArrow(typeArrow);

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_record;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_record_filter_time: //记录时间
                if (timeFilterPopup== null) {
                    timeFilterPopup = new YearFilterPopup(this);
                    // 年份选择监听
                    timeFilterPopup.listener = new RecordYearSelectedListener(this);
                    // 弹窗关闭监听
                    timeFilterPopup.setOnDismissListener(new RecordSelectDismissListener(this));
                }
                //设置记录时间弹窗的数据：0 加上最近5年
                YearFilterPopup popup = timeFilterPopup;
                // The year list is rebuilt on every tap. With current year Y it becomes 0, Y, Y-1,
                // Y-2, Y-3, Y-4, because the loop runs exactly five times. selectedYear is passed
                // so the popup knows the current choice.
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                int year = selectedYear;
                if (popup.years == null) {
                    popup.years = new ArrayList<>();
                }
                popup.years.clear();
                popup.selectedYear = year;
                popup.years.add(Integer.valueOf(0));
                for (int i = currentYear; i > currentYear - 5; i--) {
                    popup.years.add(Integer.valueOf(i));
                }
                popup.adapter.setNewData(popup.years);
                if (!timeFilterPopup.isShowing()) {
                    timeFilterView.setSelected(true); //被选择后颜色变化适配器使用的是View的selected属性
                    timeFilterPopup.show(timeFilterView, timeArrow);
                }
                break;
            case R.id.my_record_filter_type:
                // The type list is requested again on every tap, behind a loading indicator; the
                // response goes through TextItemListParser to RecordDetailCallback.
                if (recordClient == null) {
                    recordClient = new LoginApiService(this);
                }
                //加载记录类型列表
                recordClient.showLoading();
                LoginApiService client = recordClient;
                RecordDetailCallback callback = new RecordDetailCallback(this);
                ((LoginApi) client.getApi()).getRecordTypeList().enqueue(new TextItemListParser(client, callback));
                break;
        }
    }
}
