package com.selsalin.caidaocloud.widget.dragmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * A drawer with a menu that slides in from the left over the content: its first child is the content, its
 * second the menu (holding the {@link FlowingView} and the {@link MenuFragment}'s container). The menu is
 * pulled in from the left edge or dragged out; released, it settles open or closed.
 */
public class LeftDrawerLayout extends ViewGroup {

    /** The menu child (the second one). */
    public View menuView;
    private View contentView;
    /** How far the menu is open, 0 (closed) to 1 (open). */
    public float menuOffset;
    /** Where the menu was last pulled, in this view's coordinates. */
    public float touchY;
    public final ViewDragHelper dragHelper;
    private FlowingView fluidView;
    private MenuFragment menuFragment;
    private final int minDrawerMargin;

    public LeftDrawerLayout(Context context) {
        this(context, null);
    }

    public LeftDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        minDrawerMargin = (int) (64 * density);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        dragHelper.setMinVelocity(400 * density);
    }

    public void setFluidView(FlowingView view) {
        this.fluidView = view;
    }

    public void setMenuFragment(MenuFragment fragment) {
        this.menuFragment = fragment;
    }

    public boolean isOpen() {
        return menuOffset > 0f;
    }

    public void close() {
        if (menuView != null) {
            dragHelper.smoothSlideViewTo(menuView, -menuView.getWidth(), menuView.getTop());
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        contentView = getChildAt(0);
        menuView = getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        if (contentView != null) {
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        }
        if (menuView != null) {
            // The menu keeps its own width, leaving at least a margin of the content beside it.
            int available = MeasureSpec.makeMeasureSpec(Math.max(0, width - minDrawerMargin), MeasureSpec.EXACTLY);
            menuView.measure(getChildMeasureSpec(available, 0, menuView.getLayoutParams().width), exactHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (contentView != null) {
            contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
        if (menuView != null) {
            int w = menuView.getMeasuredWidth();
            int left = -w + (int) (w * menuOffset);
            menuView.layout(left, 0, left + w, menuView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        touchY = ev.getY();
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        // A tap on the content beside an open menu closes it.
        if (!intercept && isOpen() && ev.getActionMasked() == MotionEvent.ACTION_DOWN && menuView != null
                && ev.getX() > menuView.getRight()) {
            close();
            return true;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchY = event.getY();
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private void onMenuMoved(int left) {
        int w = menuView.getWidth();
        menuOffset = w == 0 ? 0f : (w + left) / (float) w;
        if (fluidView != null) {
            fluidView.update(menuOffset, touchY);
        }
        if (menuFragment != null && menuOffset <= 0f) {
            menuFragment.hide();
        }
        invalidate();
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == menuView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(-child.getWidth(), Math.min(left, 0));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return child == menuView ? child.getWidth() : 0;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (menuView != null) {
                dragHelper.captureChildView(menuView, pointerId);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int w = releasedChild.getWidth();
            float offset = (w + releasedChild.getLeft()) / (float) w;
            int target = xvel > 0 || (xvel == 0 && offset > 0.5f) ? 0 : -w;
            dragHelper.settleCapturedViewAt(target, releasedChild.getTop());
            invalidate();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            onMenuMoved(left);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && menuFragment != null && menuOffset >= 1f) {
                menuFragment.show(touchY);
            }
        }
    }
}
