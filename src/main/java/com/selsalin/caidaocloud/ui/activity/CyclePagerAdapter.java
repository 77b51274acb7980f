/*
 * Supplies the banner ViewPager with one prebuilt ImageView per page: the n ads, plus a copy of
 * the last ad in front and a copy of the first ad at the end. All views are made once in the
 * constructor, so instantiateItem and destroyItem only attach and detach them.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.renvitix.ad.base.widget.model.CycleBannerItem;

import java.util.ArrayList;

final class CyclePagerAdapter extends PagerAdapter {
    final CyclePageActivity activity;
    /**
     * The n + 2 page views, indexed by pager position; this stays an empty list when ads is null.
     */
    private ArrayList<ImageView> pageViews;
    private ArrayList<CycleBannerItem> ads;

    /**
     * ads is a raw ArrayList whose elements are used as CycleBannerItem; it is stored as given.
     */
    public CyclePagerAdapter(CyclePageActivity activity, ArrayList ads) {
        this.activity = activity;
        this.ads = ads;
        pageViews = new ArrayList<>();
        buildPageViews();
    }

    /**
     * 创建View
     */
    private ImageView createPageView(CycleBannerItem ad) {
        ImageView imageView = new ImageView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The ad image is set as the background and fills the page through the MATCH_PARENT
        // params.
        imageView.setBackgroundResource(ad.imageRes);
        return imageView;
    }

    /**
     * 创建View集合，构建新的集合时，要在集合的头部和尾部添加一个view，用于缓冲，同时，方便处理循环效果
     */
    private void buildPageViews() {
        if (ads != null) {
            int adCount = ads.size();
            int pageViewCount = adCount + 2;
            ArrayList<ImageView> views = new ArrayList<ImageView>();
            // With 3 ads [A, B, C] the loop builds C, A, B, C, A.
            for (int i = 0; i < pageViewCount; i++) {
                if (i == 0) {// 在第0个位置加载集合最后一个元素
                    views.add(createPageView(ads.get(adCount - 1)));
                } else if (i == pageViewCount - 1) {// 在最后一个位置加载集合的第一个元素
                    views.add(createPageView(ads.get(0)));
                } else if (i > 0 && i < pageViewCount - 1) {
                    views.add(createPageView(ads.get(i - 1)));
                }
            }
            pageViews = views;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {

            if (pageViews != null) {
                // Removes the same view that instantiateItem added for this position; any
                // exception is printed and swallowed.
                container.removeView(pageViews.get(position));
            } else {
                super.destroyItem(container, position, object);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getCount() {
        if (ads != null) {
            // Two extra pages for the buffers; a null ads list gives no pages at all.
            return ads.size() + 2;
        }
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (ads == null || ads.size() == 0) {
            return super.instantiateItem(container, position);
        } else {
            // The view itself is returned as the page key, which isViewFromObject then matches by
            // identity.
            if (pageViews.get(position) != null) {
                container.addView(pageViews.get(position));
                return pageViews.get(position);
            }
            return super.instantiateItem(container, position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
