/*
 * Shows the pay slip screen: a ViewPager of payroll pages with a tab indicator, whose visibility
 * follows MenuHelper.isShowPayroll. When PatternPreferences.hasPattern is true, the content gets a
 * watermark with the user's Chinese name unless MenuHelper.getAppMark is set. Otherwise a blur
 * overlay covers rootContent and swallows every touch, and it offers a cancel view that finishes
 * and a setting view that opens CusSetPatternActivity. The fragment callbacks replace main_content
 * with a detail or period fragment and push a back stack entry named with the shown title.
 * onBackPressed reads those names back to keep the header title in step with the stack.
 */
package com.selsalin.caidaocloud.ui.activity.paybill;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.selsalin.caidaocloud.adapter.PayrollPagerAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.PayBillModel;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.activity.pattern.PatternPreferences;
import com.selsalin.caidaocloud.ui.fragment.PayBillCurrentFragment;
import com.selsalin.caidaocloud.ui.fragment.PayBillDetailFragment;
import com.selsalin.caidaocloud.ui.fragment.PayBillSelectListener;
import com.selsalin.caidaocloud.ui.fragment.PeriodSelectListener;
import com.selsalin.caidaocloud.ui.view.WatermarkDrawable;
import com.selsalin.caidaocloud.ui.view.blurView.BlurView;
import com.selsalin.caidaocloud.ui.view.blurView.BlurViewController;
import com.selsalin.caidaocloud.ui.view.blurView.BlurStrategy;
import com.selsalin.caidaocloud.ui.view.blurView.BlurController;
import com.selsalin.caidaocloud.ui.view.blurView.BlurHelper;
import com.selsalin.caidaocloud.ui.view.blurView.RenderScriptBlurStrategy;
import com.selsalin.caidaocloud.ui.view.blurView.FallbackBlurStrategy;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.widget.UnderLineAndTabIndicator;
import com.qingyue.cloud.R;

import java.util.ArrayList;

/**
 * Describe: 工资单
 */
public class PayBillActivity extends BaseActivity implements PayBillSelectListener, PeriodSelectListener {
    private UnderLineAndTabIndicator indicator;
    private ViewPager mViewPager;
    private PayrollPagerAdapter mAdapter;
    /**
     * Made visible only in the branch without a pattern, where it covers rootContent and blocks
     * touches.
     */
    private BlurView blurView;
    private LinearLayout rootContent;
    /**
     * cancelView and settingView are looked up only in the branch without a pattern and stay null
     * otherwise.
     */
    private View cancelView;
    private View settingView;

    /**
     * Sets up the pager and indicator first, then takes exactly one of two branches on
     * PatternPreferences.hasPattern: the watermark or the blur overlay.
     */
    @Override
    public final void initViews(Bundle savedInstanceState) {
        mViewPager = (ViewPager) findViewById(R.id.pay_bill_viewPager);
        blurView = (BlurView) findViewById(R.id.pay_bill_blur_view);
        rootContent = (LinearLayout)findViewById(R.id.pay_bill_root_content);
        indicator = (UnderLineAndTabIndicator) findViewById(R.id.pay_bill_head_indicator);
        setHeadTitle(getResources().getString(R.string.payroll_label_title));
        indicator.setUnderLineParams((int) getResources().getDimension(R.dimen.dp_8),
                2, getResources().getDrawable(R.drawable.shape_diver_line_black));

        indicator.setVisibility(MenuHelper.isShowPayroll(this) ? View.VISIBLE : View.GONE);

        // The adapter is built with the same MenuHelper.isShowPayroll check that just showed or
        // hid the indicator.
        mAdapter = new PayrollPagerAdapter(getSupportFragmentManager(), this, MenuHelper.isShowPayroll(this));
        mViewPager.setAdapter(mAdapter);
        indicator.setViewPager(mViewPager);

        // The header back button goes through onBackPressed, so it pops fragments and restores the
        // title in the same way as the system back key.
        headBackView.setOnClickListener(new PayBillBackListener(this));



        if (PatternPreferences.hasPattern(this)){
            if(!MenuHelper.getAppMark(this)){
                UserModel user = UserUtils.getUserModel(this);
                // A null or empty name becomes an empty string, so the watermark list always holds
                // exactly one entry.
                String wartermark = TextUtils.isEmpty(user.getChnName())?"":user.getChnName();
                FrameLayout content = findViewById(R.id.main_content);
                // The watermark is the foreground of main_content, so it stays drawn over
                // whichever fragment is later replaced into that container.
                content.setForeground(new WatermarkDrawable(this, new ArrayList<String>(){{add(wartermark);}}));
            }

        }else {
            blurView.setVisibility(View.VISIBLE);
            final Drawable windowBackground = getWindow().getDecorView().getBackground();

            // The RenderScript strategy is chosen on API 17 and above; older devices get the
            // fallback strategy.
            final boolean useRenderScript = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
            BlurController blurController = new BlurViewController(blurView, rootContent);
            blurView.setBlurController(blurController);
            // Without hardware acceleration auto-update is switched off, leaving the updateBlur
            // call at the end of this block to render the blur.
            if (!blurView.isHardwareAccelerated()) {
                blurController.setAutoUpdate(false);
            }
            BlurHelper blurHelper = new BlurHelper(blurController);
            blurHelper.controller.setWindowBackground(windowBackground);
            BlurStrategy blurStrategy = useRenderScript ? new RenderScriptBlurStrategy(this)
                    : new FallbackBlurStrategy(PayBillActivity.this);
            blurHelper.controller.setBlurStrategy(blurStrategy);
            // Called last, once the window background and the blur strategy are both in place on
            // the controller.
            blurHelper.controller.updateBlur();


            // Consumes all touches on the overlay so the payroll pages beneath can't be used; only
            // the cancel and setting views lead on.
            blurView.setOnTouchListener(new PayBillTouchBlocker(this));
            cancelView = findViewById(R.id.pattern_cancel);
            settingView = findViewById(R.id.pattern_setting);

            cancelView.setOnClickListener(new PayBillCloseListener(this));
            settingView.setOnClickListener(new PayBillSettingListener(this));

        }
    }

    /**
     * Swaps in the detail fragment for the chosen pay slip and pushes a back stack entry whose
     * name is the title followed by the model's hashCode; onBackPressed later reads entry names
     * back as header titles.
     */
    @Override
    public final void onPayBillSelected(PayBillModel payRollModel, String headTitle) {
        setHeadTitle(headTitle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_content, PayBillDetailFragment.newInstance(payRollModel), headTitle);
        fragmentTransaction.addToBackStack(headTitle + payRollModel.hashCode());
        fragmentTransaction.commit();
    }

    /**
     * Swaps in the fragment for the chosen period, using the period text both as the fragment tag
     * and as the back stack entry name that back navigation restores as the title.
     */
    @Override
    public final void onPeriodSelected(String period, String periodId) {
        setHeadTitle(period);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_content, PayBillCurrentFragment.newInstance(periodId), period);
        fragmentTransaction.addToBackStack(period);
        fragmentTransaction.commit();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_pay_bill;
    }

    /**
     * super pops the top back stack entry first, or finishes when there is none, so the count read
     * afterwards is the count after the pop. Example: with entries named A then B, one back press
     * leaves count 1 and sets title A; a second leaves count 0 and restores the default payroll
     * title.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getFragments() != null && fm.getBackStackEntryCount() > 0) {//不为空且有item
            setHeadTitle(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
        } else if (fm.getFragments() != null && fm.getBackStackEntryCount() == 0) {
            setHeadTitle(getResources().getString(R.string.payroll_label_title));//没有fragment在栈里，设置默认标题
        }
    }

}
