/*
 * Shows a region's monthly bonus figures: sales-count and sales-amount ratios with animated bars,
 * actual-versus-target values and the region's rank with one styled character, above a tabbed
 * ViewPager. onCreate reads the BonusInfo, year and month written by newInstance and extracts the
 * regional record that initView dereferences. On attach the host is cast to OnRegionMonthListener
 * and is told the year and month chosen in the month picker. Pager and tabs are joined by
 * BonusPageChangeListener and BonusTabSelectedListener, which are given this fragment.
 */
package com.selsalin.caidaocloud.ui.activity.bonus;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.BonusInfo;
import com.selsalin.caidaocloud.enity.BonusRegional;
import com.selsalin.caidaocloud.enity.BonusTimeModel;
import com.selsalin.caidaocloud.ui.activity.bonus.adapter.BonusPagerAdapter;
import com.selsalin.caidaocloud.widget.datepicker.BonusTimePickerFragment;
import com.google.android.material.tabs.TabLayout;
import com.qingyue.cloud.R;

import java.util.ArrayList;

public final class BonusRegionalFragment extends BaseFragment {

    /**
     * Package-visible for the page and tab listeners; both stay null until initView assigns them.
     */
    ViewPager viewPager;
    TabLayout tabLayout;

    private BonusInfo bonusInfo;
    private BonusTimePickerFragment timePicker;
    private BonusRegional regional;
    private String year;
    private String month;
    private OnRegionMonthListener callback;

    public BonusRegionalFragment() {
    }

    /**
     * Unlike the other two screens, no shop or employee id is stored; only the BonusInfo, year and
     * month.
     */
    public static BonusRegionalFragment newInstance(BonusInfo bonusinfo, String year, String month) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_REGIONAL", bonusinfo);
        args.putString("BUNDLE_YEAR", year);
        args.putString("BUNDLE_MONTH", month);
        BonusRegionalFragment fragment = new BonusRegionalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bonus_regional;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findView(R.id.bonus_viewPager);
        tabLayout = (TabLayout) findView(R.id.bonus_regional_tabLayout);

        View regionTime = findView(R.id.regional_bonus_time);
        TextView regionTimeTv = (TextView) findView(R.id.regional_bonus_time_txt);
        View backView = findView(R.id.base_head_back);
        TextView countTitle = (TextView) findView(R.id.base_head_title);
        // Requires regional to have been set in onCreate, which happens only when the arguments
        // held a BonusInfo.
        countTitle.setText(regional.getRegionalName());

        TextView countShopCount = (TextView) findView(R.id.regional_sales_count);
        TextView countShopGoal = (TextView) findView(R.id.regional_sales_goal);
        TextView countShopCountTxt = (TextView) findView(R.id.regional_sales_count_txt);
        TextView countShopGoalTxt = (TextView) findView(R.id.regional_sales_goal_txt);
        TextView moneyPurpose = (TextView) findView(R.id.regional_sales_rank);

        String countItem = getResources().getString(R.string.bonus_regional_sales_count);
        countShopCount.setText(countItem
                + String.format("(%s%%)", regional.getBsbi()));
        countShopGoal.setText(
                getResources().getString(R.string.bonus_regional_goal) + String.format("(%s%%)", regional.getYjbi()));

        String bonusItem = getResources().getString(R.string.common_label_bonus_item);
        // stripTrailingZeros with toPlainString trims zeros without exponent form, e.g. 30.0
        // against 50.00 shows as 30 and 50, each followed by the item label.
        countShopCountTxt.setText(regional.getSjbs().stripTrailingZeros().toPlainString() + bonusItem + "/" +
                regional.getYjbs().stripTrailingZeros().toPlainString() + bonusItem);
        countShopGoalTxt.setText(regional.getSjyj().stripTrailingZeros().toPlainString() + "W/" +
                regional.getYjyj().stripTrailingZeros().toPlainString() + "W");

        regionTimeTv.setText(String.format("%s-%s", regional.getYear(), regional.getMonth()));
        String qypm = regional.getQypm();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // %2s right-aligns the rank in two columns and %-2s with an empty argument adds two
        // spaces, so rank 3 gives 第 3  名; indexOf then finds where the rank starts, at 2 in that
        // example.
        String str = String.format("第%2s%-2s名", qypm, "");
        ssb.append(str);
        int indexOf = str.indexOf(qypm);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(22, true);
        // Both spans cover exactly one character from that index, sizing it to 22
        // density-independent pixels and tinting it with the app theme color; for rank 3 that is
        // the digit 3.
        ssb.setSpan(ass, indexOf, indexOf + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.app_theme));
        ssb.setSpan(fcs, indexOf, indexOf + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        moneyPurpose.setText(ssb);
        // INVISIBLE keeps the row's space when there are no earlier months to choose from.
        regionTime.setVisibility(bonusInfo != null && bonusInfo.getAgoList() != null && bonusInfo.getAgoList().size() > 0 ? View.VISIBLE : View.INVISIBLE);

        ProgressBar countShopCountProgress = (ProgressBar) findView(R.id.regional_progressbar_sales_count);
        ProgressBar countShopGoalProgress = (ProgressBar) findView(R.id.regional_progressbar_sales_goal);

        animateProgress(countShopCountProgress, regional.getBsbi().intValue());
        animateProgress(countShopGoalProgress, regional.getYjbi().intValue());

        // The regional pages get null for the shop id, plus the year and month from the arguments.
        BonusPagerAdapter adapter = new BonusPagerAdapter(getChildFragmentManager(), BonusActivity.RoleType.REGIONAL,
                null, year, month);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new BonusPageChangeListener(this));

        backView.setOnClickListener(v -> onBackClick(v));
        regionTime.setOnClickListener(v -> showTimePicker(v));

        tabLayout.addOnTabSelectedListener(new BonusTabSelectedListener(this));
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host does not implement OnRegionMonthListener;
        // both overloads make it, so either entry point sets callback.
        callback = (OnRegionMonthListener) activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callback = (OnRegionMonthListener) context;
    }

    private void onBackClick(View view) {
        try {
            getActivity().onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***************
     ** 进度条动画
     **************/
    private static void animateProgress(ProgressBar progressBar, int total) {
        // 10 ms per percentage point with a 500 ms floor, e.g. 70 gives 700 and 20 is raised to
        // 500; the bar's progress animates from 0, accelerating.
        int percent = total;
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
            // Built once from the earlier-months list, which must be an ArrayList at runtime, then
            // reused on later taps.
            timePicker = BonusTimePickerFragment.newInstance((ArrayList<BonusTimeModel>) bonusInfo.getAgoList());
            timePicker.listener = (position, data) -> onTimeSelected(position, data);
        }
        timePicker.show(getChildFragmentManager(), "bonus_time");
    }

    /**
     * The locals shadow the year and month fields, so a pick updates the label and the host but
     * leaves the fields and the pager unchanged.
     */
    private void onTimeSelected(int position, Object data) {
        BonusTimeModel model = (BonusTimeModel) data;
        String year = model.getYear();
        String month = model.getMonth();
        TextView timeTv = (TextView) findView(R.id.regional_bonus_time_txt);
        timeTv.setText(String.format("%s-%s", year, month));
        if (callback != null) {
            callback.onRegionMonthSelected(year, month);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // regional must be set here before initView dereferences it; with no arguments it stays
        // null.
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            bonusInfo = (BonusInfo) args.getSerializable("BUNDLE_REGIONAL");
            if (bonusInfo != null) {
                regional = bonusInfo.getRegional();
            }
            // getString without a default still returns null for a missing key.
            year = args.getString("BUNDLE_YEAR");
            month = args.getString("BUNDLE_MONTH");
        }
    }
}
