/*
 * Turns the advertising response, a JSON string, into one ImageView page per banner and installs
 * those pages in the activity's pager and indicator. bannerInfo is stored before the pages are
 * built, so the shared bannerClickListener can look up a banner by page index. The page order must
 * therefore match the list as returned.
 */
package com.selsalin.caidaocloud.ui.activity.integral;

import android.app.Activity;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.integral.BannerInfo;
import com.selsalin.caidaocloud.enity.integral.BannerItemInfo;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.load.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the banners of mobile/jf/advertising: one page a banner, in the order of getAdvers(), which
 * BannerClickListener indexes by the current page.
 */
final class MyIntegralAdvertCallback implements ApiCallback {
    private final MyIntegralActivity activity;

    MyIntegralAdvertCallback(MyIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        // data must be the raw JSON String; any other type throws at the cast.
        BannerInfo info = JSON.parseObject((String) data, BannerInfo.class);
        // Without banners the pager stays empty and bannerInfo unset.
        if (info == null || info.getAdvers() == null) {
            return;
        }
        activity.bannerInfo = info;
        List<ImageView> pages = new ArrayList<>();
        // An empty banner list still replaces the adapter, which leaves a pager with no pages.
        for (BannerItemInfo banner : info.getAdvers()) {
            ImageView page = new ImageView(activity);
            // FIT_XY stretches each image to the page size and ignores its aspect ratio.
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            page.setOnClickListener(activity.bannerClickListener);
            // The image path is relative to the server address.
            ImageLoader.getInstance(activity).with((Activity) activity).loadImage(ApiServiceFactory.baseUrl + banner.getImg_url(), page);
            pages.add(page);
        }
        activity.bannerViewPager.setAdapter(new IntegralCardPagerAdapter(activity, pages));
        activity.bannerIndicator.setViewPager(activity.bannerViewPager);
    }

    @Override
    public void onError(String errorMessage) {
        // The screen works without banners, so a failure is not shown.
    }
}
