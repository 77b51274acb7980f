/*
 * Shows one shop's monthly bonus figures: sales-count and sales-amount ratios with animated bars,
 * actual-versus-target values, a rank and a bonus value, above a tabbed ViewPager. onCreate reads
 * the BonusInfo and strings written by newInstance and extracts the manager record that initView
 * dereferences. On attach the host is cast to OnRegionMonthListener and OnYearListener; the month
 * picker reports a year and month to the first, the shop picker reports the chosen shop's org id
 * to the second. BonusManagerPageListener and BonusManagerTabListener keep pager and tabs in step
 * through the package-visible fields.
 */
package com.selsalin.caidaocloud.ui.activity.bonus;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.BonusInfo;
import com.selsalin.caidaocloud.enity.BonusManager;
import com.selsalin.caidaocloud.enity.BonusShopModel;
import com.selsalin.caidaocloud.enity.BonusTimeModel;
import com.selsalin.caidaocloud.ui.activity.bonus.adapter.BonusPagerAdapter;
import com.selsalin.caidaocloud.widget.datepicker.BonusShopPickerFragment;
import com.selsalin.caidaocloud.widget.datepicker.BonusTimePickerFragment;
import com.google.android.material.tabs.TabLayout;
import com.qingyue.cloud.R;

import java.util.ArrayList;

public final class BonusManagerFragment extends BaseFragment {

    /**
     * Package-visible for the page and tab listeners; both stay null until initView assigns them.
     */
    ViewPager viewPager;
    TabLayout tabLayout;

    private BonusInfo bonusInfo;
    private BonusTimePickerFragment timePicker;
    private BonusShopPickerFragment shopPicker;
    private BonusManager manager;
    private String shopId;
    private String year;
    private String month;
    private String empId;
    private OnRegionMonthListener callback;
    /**
     * Receives, through onYearSelected, the org id of the shop picked in the shop picker.
     */
    private OnYearListener shopListener;

    public BonusManagerFragment() {
    }

    /**
     * Arguments must use the keys onCreate reads; the BonusInfo goes under its own key, distinct
     * from the assistant screen's.
     */
    public static BonusManagerFragment newInstance(BonusInfo info, String empId, String shopId, String year, String month) {
        Bundle args = new Bundle();
        args.putSerializable("BONUS_MANAGER", info);
        args.putString("BUNDLE_SHOP_ID", shopId);
        args.putString("BUNDLE_YEAR", year);
        args.putString("BUNDLE_MONTH", month);
        args.putString("BUNDLE_EMP_ID", empId);
        BonusManagerFragment fragment = new BonusManagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bonus_manager;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findView(R.id.bonus_viewPager);
        tabLayout = (TabLayout) findView(R.id.bonus_manager_tabLayout);

        View backView = findView(R.id.base_head_back);
        View countView = findView(R.id.bonus_manager_count);
        View regionTime = findView(R.id.manager_bonus_calendar);
        TextView regionTimeTv = (TextView) findView(R.id.manager_bonus_calendar_txt);
        View regionShop = findView(R.id.manager_bonus_shop);
        TextView countTitle = (TextView) findView(R.id.base_head_title);
        countTitle.setText(manager.getShopName());

        TextView countShopCount = (TextView) findView(R.id.manager_sales_count);
        TextView countShopGoal = (TextView) findView(R.id.manager_sales_goal);
        TextView countShopCountTxt = (TextView) findView(R.id.manager_sales_count_txt);
        TextView countShopGoalTxt = (TextView) findView(R.id.manager_sales_goal_txt);
        String bonusItem = getResources().getString(R.string.common_label_bonus_item);

        countShopCount.setText(
                getResources().getString(R.string.bonus_shop_sales_count) + String.format("(%s%%)", manager.getBsbi()));
        countShopGoal.setText(
                getResources().getString(R.string.bonus_shop_goal) + String.format("(%s%%)", manager.getYjbi()));
        // intValue drops fractions from the counts, so 12.7 actual against 20 target shows as 12
        // and 20, each followed by the item label.
        countShopCountTxt.setText(manager.getSjbs().intValue() + bonusItem + "/" +
                manager.getYjbs().intValue() + bonusItem);
        // These amounts use each value's own string form, with no intValue or zero trimming,
        // followed by W.
        countShopGoalTxt.setText(manager.getSjyj() + "W/" + manager.getYjyj() + "W");
        TextView goalRank = (TextView) findView(R.id.manager_goal_rank);
        TextView moneyPurpose = (TextView) findView(R.id.manager_sales_purpose);

        goalRank.setText(manager.getQgdp());
        moneyPurpose.setText(manager.getPersonalBonus());

        // 列表为空时隐藏
        regionShop.setVisibility(bonusInfo != null && bonusInfo.getShopList() != null && bonusInfo.getShopList().size() > 0 ? View.VISIBLE : View.INVISIBLE);
        regionTime.setVisibility(bonusInfo != null && bonusInfo.getAgoList() != null && bonusInfo.getAgoList().size() > 0 ? View.VISIBLE : View.INVISIBLE);
        regionTimeTv.setText(String.format("%s-%s", manager.getYear(), manager.getMonth()));

        ProgressBar countShopCountProgress = (ProgressBar) findView(R.id.manager_progressbar_sales_count);
        ProgressBar countShopGoalProgress = (ProgressBar) findView(R.id.manager_progressbar_sales_goal);

        // The bars are filled to the truncated whole-number ratio.
        animateProgress(countShopCountProgress, manager.getBsbi().intValue());
        animateProgress(countShopGoalProgress, manager.getYjbi().intValue());

        // The manager role's pages get the shop, year and month from the arguments; later picks do
        // not rebuild them.
        BonusPagerAdapter adapter = new BonusPagerAdapter(getChildFragmentManager(), BonusActivity.RoleType.MANAGER,
                shopId, year, month);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new BonusManagerPageListener(this));

        backView.setOnClickListener(v -> onBackClick(v));
        regionTime.setOnClickListener(v -> showTimePicker(v));
        regionShop.setOnClickListener(v -> showShopPicker(v));
        countView.setOnClickListener(v -> onCountClick(v));

        tabLayout.addOnTabSelectedListener(new BonusManagerTabListener(this));
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        callback = (OnRegionMonthListener) activity;
        // Both casts throw ClassCastException if the host lacks either interface; the Context
        // overload below repeats them, so either entry point sets both fields.
        shopListener = (OnYearListener) activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callback = (OnRegionMonthListener) context;
        shopListener = (OnYearListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field stays null; a missing string key also yields null.
        Bundle args = getArguments();
        if (args != null) {
            bonusInfo = (BonusInfo) args.getSerializable("BONUS_MANAGER");
            if (bonusInfo != null) {
                manager = bonusInfo.getManager();
            }
            shopId = args.getString("BUNDLE_SHOP_ID", null);
            year = args.getString("BUNDLE_YEAR", null);
            month = args.getString("BUNDLE_MONTH", null);
            empId = args.getString("BUNDLE_EMP_ID", null);
        }
    }

    private void onBackClick(View view) {
        try {
            getActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showShopPicker(View view) {
        if (shopPicker == null) {
            // Created once and reused, with the list cast to ArrayList; a later change to the shop
            // list is not seen.
            shopPicker = BonusShopPickerFragment.newInstance((ArrayList<BonusShopModel>) bonusInfo.getShopList());
            shopPicker.listener = (position, data) -> onShopSelected(position, data);
        }
        shopPicker.show(getChildFragmentManager(), "bonus_shop");
    }

    private void onShopSelected(int position, Object data) {
        BonusShopModel model = (BonusShopModel) data;
        // The local named year holds the shop's org id and shadows the field, so the year field
        // and the pager built from it stay unchanged.
        String year = model.getOrgid();
        if (shopListener != null) {
            shopListener.onYearSelected(year);
        }
    }


    /***************
     ** 奖金明细
     **************/
    private void onCountClick(View view) {
        // Passes true and the shop id where the assistant screen passes false and the employee id;
        // year and month come from the arguments, not from a later pick.
        getContext().startActivity(
                BonusCountActivity.createIntent(getContext(), bonusInfo, true, shopId, year, month));
    }

    /***************
     ** 进度条动画
     **************/
    private static void animateProgress(ProgressBar progressBar, int total) {
        int percent = total;
        // 10 ms per percentage point with a 500 ms floor, e.g. 40 gives 400, raised to 500, and 90
        // gives 900; the bar's progress animates from 0, starting slow and speeding up.
        long duration = (long) (percent / 100F * 1000);
        if (duration < 500) {
            duration = 500;
        }
        ObjectAnimator animatorGoal = ObjectAnimator.ofInt(progressBar, "progress", 0, percent);
        animatorGoal.setDuration(duration);
        animatorGoal.setInterpolator(new AccelerateInterpolator());
        animatorGoal.start();
    }

    private void showTimePicker(View view) {
        if (timePicker == null) {
            // Lazily built from the earlier-months list on the first tap and reused after.
            timePicker = BonusTimePickerFragment.newInstance((ArrayList<BonusTimeModel>) bonusInfo.getAgoList());
            timePicker.listener = (position, data) -> onTimeSelected(position, data);
        }
        timePicker.show(getChildFragmentManager(), "bonus_time");
    }

    private void onTimeSelected(int position, Object data) {
        // Updates the calendar label to year-month, e.g. 2 and 7 give 2-7, then tells the host if
        // callback was set.
        BonusTimeModel model = (BonusTimeModel) data;
        String mYear = model.getYear();
        String mMonth = model.getMonth();
        TextView timeTv = (TextView) findView(R.id.manager_bonus_calendar_txt);
        timeTv.setText(String.format("%s-%s", mYear, mMonth));
        if (callback != null) {
            callback.onRegionMonthSelected(mYear, mMonth);
        }
    }
}
