/*
 * Shows one employee's monthly bonus figures: three ratios with animated bars,
 * actual-versus-target values, two ranks and a bonus value, above a tabbed ViewPager. newInstance
 * stores a BonusInfo and four strings in the arguments bundle; onCreate reads them back and
 * extracts the assistant record that initView dereferences throughout. On attach the host is cast
 * to OnRegionMonthListener, and a month chosen in the picker is reported to it. The two listener
 * classes keep pager and tabs in step through the package-visible viewPager and tabLayout fields.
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
import com.selsalin.caidaocloud.enity.BonusAssistant;
import com.selsalin.caidaocloud.enity.BonusInfo;
import com.selsalin.caidaocloud.enity.BonusTimeModel;
import com.selsalin.caidaocloud.ui.activity.bonus.adapter.BonusPagerAdapter;
import com.selsalin.caidaocloud.widget.datepicker.BonusTimePickerFragment;
import com.google.android.material.tabs.TabLayout;
import com.qingyue.cloud.R;

import java.util.ArrayList;

public final class BonusAssistantFragment extends BaseFragment {

    /**
     * Package-visible so the page and tab listeners can read them; both are assigned in initView
     * and are null before it runs.
     */
    ViewPager viewPager;
    TabLayout tabLayout;

    private BonusInfo bonusInfo;
    /**
     * Built on the first tap of the month row and reused afterwards, so its list and listener are
     * fixed from that first tap.
     */
    private BonusTimePickerFragment timePicker;
    private BonusAssistant assistant;
    private String shopId;
    private String year;
    private String month;
    private String empId;
    private OnRegionMonthListener callback;

    public BonusAssistantFragment() {
    }

    /**
     * Keys written here must match the ones onCreate reads; passing data through the arguments
     * Bundle lets the framework rebuild the fragment with the empty constructor and still restore
     * it.
     */
    public static BonusAssistantFragment newInstance(BonusInfo bonusInfo, String empId, String shopId, String year, String month) {
        Bundle args = new Bundle();
        args.putSerializable("BUNDLE_KEY_ASSISTANT", bonusInfo);
        args.putString("BUNDLE_YEAR", year);
        args.putString("BUNDLE_MONTH", month);
        args.putString("BUNDLE_SHOP_ID", shopId);
        args.putString("BUNDLE_EMP_ID", empId);
        BonusAssistantFragment fragment = new BonusAssistantFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bonus_assistant;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findView(R.id.bonus_viewPager);
        tabLayout = (TabLayout) findView(R.id.bonus_assistant_tabLayout);

        View backView = findView(R.id.base_head_back);
        View countView = findView(R.id.bonus_assistant_count);
        View regionTime = findView(R.id.assistant_person_time);
        TextView regionTimeTv = (TextView) findView(R.id.assistant_person_time_txt);
        TextView countTitle = (TextView) findView(R.id.base_head_title);
        countTitle.setText(assistant.getEmpName());


        TextView personGoal = (TextView) findView(R.id.assistant_person_goal);
        TextView personCount = (TextView) findView(R.id.assistant_person_count);
        TextView shopGoal = (TextView) findView(R.id.assistant_shop_goal);

        TextView personGoalTxt = (TextView) findView(R.id.assistant_person_goal_txt);
        TextView personCountTxt = (TextView) findView(R.id.assistant_person_count_txt);
        TextView shopGoalTxt = (TextView) findView(R.id.assistant_shop_goal_txt);

        // Each heading gets its ratio appended in brackets with a literal percent sign, so a ratio
        // of 85.5 renders as the heading followed by (85.5%).
        personGoal.setText(
                getResources().getString(R.string.bonus_person_goal) + String.format("(%s%%)", assistant.getGryjbi()));
        personCount.setText(
                getResources().getString(R.string.bonus_person_sales_count) + String.format("(%s%%)", assistant.getGrbsbi()));
        shopGoal.setText(
                getResources().getString(R.string.bonus_shop_goal) + String.format("(%s%%)", assistant.getDpyjbi()));

        String bonusItem = getResources().getString(R.string.common_label_bonus_item);
        // stripTrailingZeros plus toPlainString trims zeros without scientific notation, so actual
        // 12.500 and target 20.0 show as 12.5W/20W.
        personGoalTxt.setText(assistant.getGrsjyj().stripTrailingZeros().toPlainString() + "W/" +
                assistant.getGryjyj().stripTrailingZeros().toPlainString() + "W");
        personCountTxt.setText(assistant.getGrsjbs().stripTrailingZeros().toPlainString() + bonusItem + "/" +
                assistant.getGryjbs().stripTrailingZeros().toPlainString() + bonusItem);
        shopGoalTxt.setText(assistant.getDpsjyj().stripTrailingZeros().toPlainString() + "W/" +
                assistant.getDpyjyj().stripTrailingZeros().toPlainString() + "W");

        ProgressBar personGoalProgress = (ProgressBar) findView(R.id.assistant_progressbar_goal);
        ProgressBar personCountProgress = (ProgressBar) findView(R.id.assistant_progress_sales_count);
        ProgressBar shopGoalProgress = (ProgressBar) findView(R.id.assistant_progress_sales_goal);

        // intValue drops any fraction, so a ratio of 85.9 fills the bar only to 85.
        animateProgress(personGoalProgress, assistant.getGryjbi().intValue());
        animateProgress(personCountProgress, assistant.getGrbsbi().intValue());
        animateProgress(shopGoalProgress, assistant.getDpyjbi().intValue());
        TextView personRank = (TextView) findView(R.id.assistant_person_rank);
        TextView goalRank = (TextView) findView(R.id.assistant_goal_rank);
        TextView moneyPurpose = (TextView) findView(R.id.assistant_money_purpose);

        personRank.setText(assistant.getBdpm());
        goalRank.setText(assistant.getQgpm());
        moneyPurpose.setText(assistant.getPersonalBonus().toString());

        // INVISIBLE rather than GONE keeps the row's space in the layout when there are no earlier
        // months to pick.
        regionTime.setVisibility(bonusInfo != null && bonusInfo.getAgoList() != null && bonusInfo.getAgoList().size() > 0 ? View.VISIBLE : View.INVISIBLE);

        regionTimeTv.setText(String.format("%s-%s", assistant.getYear(), assistant.getMonth()));

        // Pages get the shop, year and month from the arguments, not a month picked later; a pick
        // reaches the host only through callback.
        BonusPagerAdapter adapter = new BonusPagerAdapter(getChildFragmentManager(), BonusActivity.RoleType.ASSISTANT,
                shopId, year, month);
        viewPager.setAdapter(adapter);

        // Swiping selects the matching tab and selecting a tab moves the pager; setting the page
        // already shown does not fire onPageSelected again, so the two listeners do not loop.
        viewPager.addOnPageChangeListener(new BonusAssistantPageListener(this));

        backView.setOnClickListener(v -> onBackClick(v));
        regionTime.setOnClickListener(v -> showTimePicker(v));
        countView.setOnClickListener(v -> onCountClick(v));

        tabLayout.addOnTabSelectedListener(new BonusAssistantTabListener(this));
    }

    /***************
     ** callback listener
     **************/
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host does not implement OnRegionMonthListener;
        // both onAttach overloads do the same cast, so whichever the framework calls leaves
        // callback set.
        callback = (OnRegionMonthListener) activity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callback = (OnRegionMonthListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            bonusInfo = (BonusInfo) args.getSerializable("BUNDLE_KEY_ASSISTANT");
            if (bonusInfo != null) {
                assistant = bonusInfo.getAssistant();
            }
            year = args.getString("BUNDLE_YEAR", null);
            month = args.getString("BUNDLE_MONTH", null);
            shopId = args.getString("BUNDLE_SHOP_ID", null);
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

    /***************
     ** 日期选择
     **************/
    private void showTimePicker(View view) {
        if (timePicker == null) {
            // The cast needs getAgoList to return an ArrayList at runtime; the list is read only
            // here, on the first tap.
            timePicker = BonusTimePickerFragment.newInstance((ArrayList<BonusTimeModel>) bonusInfo.getAgoList());
            timePicker.listener = (position, data) -> onTimeSelected(position, data);
        }
        timePicker.show(getChildFragmentManager(), "bonus_time");
    }

    /***************
     ** 点击日期
     **************/
    private void onTimeSelected(int position, Object data) {
        // data is the chosen picker entry; the label is updated first, and the host is told only
        // when callback was set on attach.
        BonusTimeModel model = (BonusTimeModel) data;
        TextView timeTv = (TextView) findView(R.id.assistant_person_time_txt);
        timeTv.setText(String.format("%s-%s", model.getYear(), model.getMonth()));
        if (callback != null) {
            callback.onRegionMonthSelected(model.getYear(), model.getMonth());
        }
    }

    /***************
     ** 奖金明细
     **************/
    private void onCountClick(View view) {
        // Opens the bonus detail screen with false where the manager screen passes true, plus the
        // employee id, year and month from the arguments.
        getContext().startActivity(
                BonusCountActivity.createIntent(getContext(), bonusInfo, false, empId, year, month));
    }

    /***************
     ** 设置进度条
     **************/
    private static void animateProgress(ProgressBar progressBar, int total) {
        // Duration is 10 ms per percentage point with a 500 ms floor: 30 gives 300, raised to 500;
        // 85 gives 850; 150 gives 1500. The animator drives the bar's progress from 0 upward,
        // starting slow and speeding up.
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
}
