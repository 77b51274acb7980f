/*
 * Shows the history of integral records as swipeable pages with a tab indicator. The indicator's
 * underline is sized from the dp_8 dimension. An IntegralPagerAdapter on the support fragment
 * manager supplies the pages. A back view is given its own click listener, and the default title
 * bar is hidden.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selsalin.caidaocloud.adapter.IntegralPagerAdapter;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.widget.UnderLineAndTabIndicator;
import com.qingyue.cloud.R;

public class IntegralHistoryActivity extends BaseActivity {

    private UnderLineAndTabIndicator indicator;
    private ViewPager viewPager;
    private IntegralPagerAdapter pagerAdapter;
    private TextView backView;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_integral_history;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        hideTitleBar();

        indicator = (UnderLineAndTabIndicator) findViewById(R.id.integral_history_indicator);
        viewPager = (ViewPager) findViewById(R.id.integral_history_viewPager);

        // The width is the dp_8 dimension converted to pixels, and it is drawn with the white
        // divider shape.
        indicator.setUnderLineParams((int)getResources().getDimension(R.dimen.dp_8) ,2 , getResources().getDrawable(R.drawable.shape_diver_line_white));
        pagerAdapter = new IntegralPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The pager has its adapter before it is handed to the indicator.
        indicator.setViewPager(viewPager);

        backView = (TextView) findViewById(R.id.integral_history_back);
        // The back listener receives the activity, since the default title bar with its back
        // action is hidden.
        backView.setOnClickListener(new IntegralHistoryBackListener(this));
    }

    @Override
    public final boolean isSwipeEnabled() {
        return true;
    }
}
