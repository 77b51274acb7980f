/*
 * Listens to page changes of an ImageCycleView2's pager. It logs scroll progress, keeps the view's
 * currentIndex and indicator dots in step with the selected page, and forwards each event to the
 * view's own pageChangeListener when one is set.
 */
package com.renvitix.ad.base.widget;

import androidx.viewpager.widget.ViewPager;

import com.qingyue.cloud.R;

final class ImageCycleViewPageListener implements ViewPager.OnPageChangeListener {
	final ImageCycleView2 view;

	private ImageCycleViewPageListener(ImageCycleView2 view) {
		this.view = view;
	}

	ImageCycleViewPageListener(ImageCycleView2 view, byte unused) {
		this(view);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		if (view.pageChangeListener != null) {
			view.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		view.logger.info("arg0 : " + position + "arg2 : " + positionOffset + "arg2 : " + positionOffsetPixels);

		if (view.pageChangeListener != null) {
			view.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public final void onPageSelected(int index) {
		view.currentIndex = index;
		
		// The selected dot gets the highlighted drawable and every other dot the plain one. index
		// must lie within indicatorViews, or this throws ArrayIndexOutOfBoundsException.
		view.indicatorViews[index].setBackgroundResource(R.drawable.image_cycle_view_icon_point_pre);
		for (int i = 0; i < view.indicatorViews.length; i++) {
			if (index != i) {
				view.indicatorViews[i].setBackgroundResource(R.drawable.image_cycle_view_icon_point);
			}
		}
		
		if (view.pageChangeListener != null) {
			view.pageChangeListener.onPageSelected(index);
		}
	}
}
