/*
 * Shows a full-screen guide pager of four local drawable pages, with a row of dot indicators and
 * an enter button. initView builds one CycleBannerItem per entry of bannerImages and attaches a
 * page transformer and a page-change listener to the pager. It then calls initBanner to draw the
 * dots and set the adapter. The title bar is hidden and the layout fits system windows. Clicks on
 * the enter button go to LoginRedirectClickListener.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.BetterViewPager;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.renvitix.ad.base.widget.model.CycleBannerItem;
import com.qingyue.cloud.R;

import java.util.ArrayList;

public class CyclePageActivity extends BaseActivity {

    /**
     * Filled by initBanner with one view per item. Index 0 starts with the selected dot drawable
     * and the rest with the plain one.
     */
    ImageView[] indicatorViews;
    ImageView enterButton;
    private BetterViewPager pager;
    private LinearLayout indicatorLayout;
    private ArrayList<CycleBannerItem> bannerItems = new ArrayList<>();

    private int[] bannerImages = {R.drawable.shape_guide_01, R.drawable.shape_guide_02,
            R.drawable.shape_guide_03, R.drawable.shape_guide_04};

    private void initBanner(ArrayList<CycleBannerItem> bannerDatas) {
        // Clearing first lets initBanner run again without stacking a second row of dots.
        indicatorLayout.removeAllViews();
        indicatorViews = new ImageView[bannerDatas.size()];
        for (int k = 0; k < indicatorViews.length; k++) {
            ImageView imageView = new ImageView(CyclePageActivity.this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes raw pixels, so the 3-pixel side gaps are not scaled for screen
            // density.
            layoutParams.setMargins(3, 0, 3, 0);
            imageView.setLayoutParams(layoutParams);
            indicatorViews[k] = imageView;
            if (k == 0) {
                indicatorViews[k].setBackgroundResource(R.drawable.image_cycle_view_icon_point_pre);
            } else {
                indicatorViews[k].setBackgroundResource(R.drawable.image_cycle_view_icon_point);
            }
            indicatorLayout.addView(indicatorViews[k]);
        }
        CyclePagerAdapter adapter = new CyclePagerAdapter(this, bannerItems);
        pager.setAdapter(adapter);
        // The pager opens on item 1 rather than 0 and animates to it.
        pager.setCurrentItem(1, true);
    }

    @Override
    public final boolean shouldFitSystemWindows() {
        return true;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        // The content view is set here with the same layout that getLayoutId returns.
        setContentView(R.layout.activity_base_cyclepage);
        pager = (BetterViewPager) findViewById(R.id.pager_banner);
        enterButton = (ImageView) findViewById(R.id.enter_button);
        indicatorLayout = (LinearLayout) findViewById(R.id.indicator_content);

        enterButton.setOnClickListener(new LoginRedirectClickListener(this));
        CycleBannerItem bannerItem;
        // The list is rebuilt on each call. Ids run "0" to "3", matching each item's index into
        // bannerImages.
        bannerItems = new ArrayList<>();
        for (int i = 0, len = bannerImages.length; i < len; i++) {
            bannerItem = new CycleBannerItem();
            bannerItem.id = String.valueOf(i);
            bannerItem.title = "ces" + String.valueOf(i);
            bannerItem.imageRes = bannerImages[i];
            bannerItems.add(bannerItem);
        }

        pager.setPageTransformer(true, new CyclePageTransformer(this));
        pager.setOnPageChangeListener(new CyclePageChangeListener(this, pager));
        initBanner(bannerItems);
    }

    @Override
    public final boolean isHideTitleBar() {
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_base_cyclepage;
    }
}
