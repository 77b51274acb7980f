/*
 * PagerAdapter that builds one ImageView per page up front from the banner list. Each view loads
 * its image from the API base URL plus the banner's photo path and gets a BannerClickListener.
 * With two or more banners the list is wrapped with a copy of the last banner at index 0 and a
 * copy of the first at the end, which BannerPageChangeListener relies on to loop. Pages are added
 * and removed by index into this prebuilt list, so getCount must match its layout.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.selsalin.caidaocloud.enity.WorkBanner;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.util.load.ImageLoader;
import com.selsalin.caidaocloud.util.load.ImageOptions;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

final class BannerPagerAdapter extends PagerAdapter {
    final IndexFragment fragment;

    /**
     * Prebuilt pages indexed by ViewPager position; stays empty when there are no banners.
     */
    private ArrayList<ImageView> imageViews;
    private ImageLoader imageLoader;
    private ImageOptions imageOptions;

    private List<WorkBanner> banners;

    BannerPagerAdapter(IndexFragment fragment, List bannerList) {
        this.fragment = fragment;
        banners = bannerList;
        imageViews = new ArrayList<>();
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance(fragment.getContext());
        }
        imageOptions = new ImageOptions(fragment.getContext());
        imageOptions.showImageOnLoading(R.drawable.icon_banner_default);
        imageOptions.showImageOnFail(R.drawable.icon_banner_default);
        buildPages();
    }

    private ImageView createBannerView(WorkBanner workBanner) {
        ImageView imageView = new ImageView(fragment.getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Loading starts when the page is built, not when it is shown; the default banner drawable
        // appears while loading and on failure.
        imageLoader.with(fragment.getContext()).loadRoundCornerImage(ApiServiceFactory.baseUrl + workBanner.getPhotoUrl(), imageView, imageOptions);
        imageView.setOnClickListener(new BannerClickListener(this, workBanner));
        return imageView;
    }

    // With more than one banner, the last one is put in front and the first one at the end for endless paging
    private void buildPages() {
        if (banners == null || banners.size() <= 0) {
            return;
        }
        int size = banners.size();
        // Exactly one banner gives a single page with no copies, which matches getCount returning
        // the bare size.
        if (size <= 1) {
            ArrayList pages = new ArrayList();
            pages.add(createBannerView(banners.get(0)));
            imageViews = pages;
            return;
        }
        // Example: banners A, B, C give 5 pages in the order C, A, B, C, A.
        int pageCount = size + 2;
        ArrayList pages = new ArrayList();
        for (int i = 0; i < pageCount; i++) {
            if (i == 0) {
                pages.add(createBannerView(banners.get(banners.size() - 1)));
            } else if (i == pageCount - 1) {
                pages.add(createBannerView(banners.get(0)));
            } else if (i > 0 && i < pageCount - 1) {
                pages.add(createBannerView(banners.get(i - 1)));
            }
        }
        imageViews = pages;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        try {
            if (imageViews != null) {
                // Only detaches the view; it stays in the list so instantiateItem can add it again
                // when the page comes back.
                container.removeView((ImageView) imageViews.get(position));
            } else {
                super.destroyItem(container, position, object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getCount() {
        // Must agree with buildPages: size + 2 for two or more banners, the bare size for one, and
        // 0 for none or null.
        if (banners != null) {
            if (banners.size() > 1) {
                return banners.size() + 2;
            }
            return banners.size();
        }
        return 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // With no banners, the base PagerAdapter implementation handles the call.
        if (banners == null || banners.size() == 0) {
            return super.instantiateItem(container, position);
        }
        if (imageViews.get(position) == null) {
            return super.instantiateItem(container, position);
        }
        container.addView((ImageView) imageViews.get(position));
        return imageViews.get(position);
    }

    @Override
    public final boolean isViewFromObject(View v, Object obj) {
        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        return v == obj;
    }
}
