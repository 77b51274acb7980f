/*
 * Turns gestures detected on a HorizontalListView into its scrolling and item events. Down and
 * fling go to the view's own handlers. A scroll adds the horizontal distance to the view's scroll
 * offset under the view's lock, then requests layout. Long presses and confirmed single taps
 * hit-test the visible children in screen coordinates and report the first child hit, with its
 * adapter position and id, to the view's listeners.
 */
package com.renvitix.ad.base.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView view;

	HorizontalListViewGestureListener(HorizontalListView view) {
		this.view = view;
	}

	/**
	 * Compares raw screen coordinates with the child's on-screen bounds, so the hit test does not
	 * depend on where the list itself sits on screen.
	 */
	private static boolean isEventInView(MotionEvent event, View view) {
		final Rect inView = new Rect();
		final int[] location = new int[2];
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		inView.set(x, y, x + view.getWidth(), y + view.getHeight());

		return inView.contains((int) event.getRawX(), (int) event.getRawY());
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		return this.view.handleDown();
	}

	@Override
	public final boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
		return this.view.handleFling(velocityX);
	}

	@Override
	public final void onLongPress(MotionEvent event) {
		int childCount = this.view.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = this.view.getChildAt(i);
			if (isEventInView(event, child)) {
				if (this.view.onItemLongClickListener != null) {
					// Visible child i sits at adapter position leftViewIndex + 1 + i. With
					// leftViewIndex 4, the first visible child is position 5.
					this.view.onItemLongClickListener.onItemLongClick(this.view, child, this.view.leftViewIndex + 1 + i, this.view.adapter.getItemId(this.view.leftViewIndex
							+ 1 + i));
				}
				break;
			}
		}
	}

	@Override
	public final boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
		synchronized (this.view) {
			HorizontalListView localHorizontalListView = this.view;
			// distanceX is positive when the finger moves left, which grows the offset. The lock
			// serializes this update with other code that synchronizes on the same view.
			localHorizontalListView.scrollOffset += (int) distanceX;
		}
		this.view.requestLayout();
		return true;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent event) {
		int childCount = this.view.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View localView = this.view.getChildAt(i);
			if (isEventInView(event, localView)) {
				if (this.view.onItemClickListener != null) {
					this.view.onItemClickListener.onItemClick(this.view, localView, this.view.leftViewIndex + 1 + i, this.view.adapter
							.getItemId(this.view.leftViewIndex + 1 + i));
				}
				if (this.view.onItemSelectedListener != null) {
					this.view.onItemSelectedListener.onItemSelected(this.view, localView, this.view.leftViewIndex + 1 + i, this.view.adapter
							.getItemId(this.view.leftViewIndex + 1 + i));
				}
				
				break;
			}
		}
		return true;
	}
}
