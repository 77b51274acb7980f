/*
 * Supplies one ImageView page per CycleBannerItem for ImageCycleView2's pager. Destroyed pages are
 * removed from the container and kept in a recycle list, and new pages reuse the oldest recycled
 * view before creating a fresh wrap-content FIT_XY one. Each page gets a click listener bound to
 * its position and the item's image URL as its tag. isViewFromObject relies on the page object
 * being that view itself.
 */
package com.renvitix.ad.base.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.renvitix.ad.base.widget.model.CycleBannerItem;

import java.util.ArrayList;

final class ImagePagerAdapter extends PagerAdapter {
	private ArrayList<ImageView> recycledViews;
	ArrayList<CycleBannerItem> items = new ArrayList<CycleBannerItem>();
	final ImageCycleView2 owner;
	private ImageClickCallback callback;

	private Context context;

	public ImagePagerAdapter(ImageCycleView2 owner, Context context, ArrayList<CycleBannerItem> imageItems, ImageClickCallback callback) {
		super();
		this.owner = owner;
		this.context = context;
		// The caller's list reference replaces the empty initial list, so getCount follows that
		// list's size, including later changes made through it.
		this.items = imageItems;
		this.callback = callback;
		this.recycledViews = new ArrayList<ImageView>();
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		ImageView view = (ImageView) object;
		container.removeView(view);
		recycledViews.add(view);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		String url = this.items.get(position).imageUrl;
		
		ImageView view;
		if (!recycledViews.isEmpty()) {
			view = recycledViews.remove(0);
		} else {
			view = new ImageView(context);
			view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			view.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		
		view.setOnClickListener(new ImageItemClickListener(this, position));
		view.setTag(url);
		container.addView(view);
		
		this.items.get(position);
		
		return view;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
