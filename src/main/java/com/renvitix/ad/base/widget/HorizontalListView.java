/*
 * Works as a small layout engine. Gestures move scrollOffset or start the Scroller and request a
 * layout. onLayout then computes the shift dx from currentX to scrollOffset, drops children that
 * left the view, fetches adapter views for the gaps, places everything and records the new
 * currentX. LayoutRunnable repeats that pass while a fling runs.
 */
package com.renvitix.ad.base.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A list laid out from left to right that scrolls and flings sideways (the org path above the
 * contact tree). Only the items on screen exist as children; items leaving the screen are kept
 * for reuse. Children are adapter positions leftViewIndex + 1 … rightViewIndex - 1.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    ListAdapter adapter;
    /** Adapter position just left of the first child. */
    int leftViewIndex = -1;
    /** Adapter position just right of the last child. */
    private int rightViewIndex = 0;
    /** Scroll position wanted by the gestures, in pixels from the list start. */
    int scrollOffset;
    /** Scroll position the children are laid out for. */
    private int currentX;
    /**
     * Unbounded until the last adapter item has been added; fillListRight sets it then.
     */
    private int maxX = Integer.MAX_VALUE;
    /** Left edge of the first child relative to the view. */
    private int displayOffset;
    private boolean dataChanged;

    AdapterView.OnItemSelectedListener onItemSelectedListener;
    AdapterView.OnItemClickListener onItemClickListener;
    AdapterView.OnItemLongClickListener onItemLongClickListener;

    private Scroller scroller;
    private GestureDetector gestureDetector;
    /**
     * poll returns null when the queue is empty, and the adapter must then create a new view.
     */
    private final Queue<View> recycled = new ArrayDeque<>();
    private final DataSetObserver observer = new HorizontalListViewObserver(this);

    public HorizontalListView(Context context) {
        super(context);
        init();
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A leftViewIndex of -1 with a rightViewIndex of 0 means no children, so the next fill starts
     * at adapter position 0.
     */
    private synchronized void init() {
        leftViewIndex = -1;
        rightViewIndex = 0;
        displayOffset = 0;
        currentX = 0;
        scrollOffset = 0;
        maxX = Integer.MAX_VALUE;
        if (scroller == null) {
            scroller = new Scroller(getContext());
            gestureDetector = new GestureDetector(getContext(), new HorizontalListViewGestureListener(this));
        }
    }

    /** Marks the adapter's data as changed; the next layout rebuilds the children in place. */
    static void markDataChanged(HorizontalListView view) {
        view.dataChanged = true;
    }

    /** Back to the start, with no children. */
    synchronized void reset() {
        init();
        removeAllViewsInLayout();
        requestLayout();
    }

    boolean handleDown() {
        // A touch stops any fling; returning true lets GestureDetector deliver the rest of the
        // gesture.
        scroller.forceFinished(true);
        return true;
    }

    boolean handleFling(float velocityX) {
        synchronized (this) {
            // velocityX is negated because a leftward fling must raise the offset; the fling stays
            // within 0 … maxX, and each layout pass reads its position.
            scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // reset clears the children and offsets, so the new adapter starts from its first item.
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first and the detector always sees it too, so item taps and
        // scrolling both work.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    private void addAndMeasureChild(View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        // addViewInLayout does not request another layout from inside onLayout; index -1 appends
        // on the right and 0 inserts on the left. Measuring is capped at the list's own size.
        addViewInLayout(child, viewPos, params, true);
        child.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            // Rebuild from the start but keep the scroll position.
            int oldX = currentX;
            // init sets currentX to 0 while scrollOffset keeps the old position, so dx is -oldX.
            // Filling starts at position 0, runs until the old visible area is covered, and shifts
            // everything left by oldX; maxX is unbounded again until the last item is reached.
            init();
            removeAllViewsInLayout();
            scrollOffset = oldX;
            dataChanged = false;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        // The offset is clamped to 0 … maxX, and reaching either end ends the fling.
        if (scrollOffset <= 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        if (scrollOffset >= maxX) {
            scrollOffset = maxX;
            scroller.forceFinished(true);
        }
        // From currentX 100 to scrollOffset 130, dx is -30, and every child moves 30 px left.
        int dx = currentX - scrollOffset;
        removeNonVisibleItems(dx);
        fillList(dx);
        positionItems(dx);
        currentX = scrollOffset;
        if (!scroller.isFinished()) {
            post(new LayoutRunnable(this));
        }
    }

    private void fillList(int dx) {
        int edge = 0;
        View child = getChildAt(getChildCount() - 1);
        if (child != null) {
            edge = child.getRight();
        }
        fillListRight(edge, dx);
        edge = 0;
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        fillListLeft(edge, dx);
    }

    private void fillListRight(int rightEdge, int dx) {
        // rightEdge is measured before the shift, hence the + dx; items are added until the right
        // side is covered or the adapter has no more.
        while (rightEdge + dx < getWidth() && rightViewIndex < adapter.getCount()) {
            View child = adapter.getView(rightViewIndex, recycled.poll(), this);
            addAndMeasureChild(child, -1);
            rightEdge += child.getMeasuredWidth();
            // Example: width 500, currentX 0 and the last item ending at 800 give maxX 300; a list
            // shorter than the view gives 0.
            if (rightViewIndex == adapter.getCount() - 1) {
                // The last item is in: the list can scroll no further than its right edge.
                maxX = Math.max(0, currentX + rightEdge - getWidth());
            }
            rightViewIndex++;
        }
    }

    private void fillListLeft(int leftEdge, int dx) {
        // Earlier items are prepended while a gap remains left of the view; displayOffset moves
        // left by each new width.
        while (leftEdge + dx > 0 && leftViewIndex >= 0) {
            View child = adapter.getView(leftViewIndex, recycled.poll(), this);
            addAndMeasureChild(child, 0);
            leftEdge -= child.getMeasuredWidth();
            leftViewIndex--;
            displayOffset -= child.getMeasuredWidth();
        }
    }

    private void removeNonVisibleItems(int dx) {
        View child = getChildAt(0);
        // A first child whose shifted right edge is at or before 0 is off screen; its width is
        // added to displayOffset so the remaining children keep their place.
        while (child != null && child.getRight() + dx <= 0) {
            displayOffset += child.getMeasuredWidth();
            recycled.offer(child);
            removeViewInLayout(child);
            leftViewIndex++;
            child = getChildAt(0);
        }
        child = getChildAt(getChildCount() - 1);
        // A last child whose shifted left edge reaches the width is off screen; rightViewIndex
        // steps back so that position is fetched again later.
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycled.offer(child);
            removeViewInLayout(child);
            rightViewIndex--;
            child = getChildAt(getChildCount() - 1);
        }
    }

    private void positionItems(int dx) {
        if (getChildCount() > 0) {
            // Children are placed edge to edge from displayOffset plus this pass's shift, each at
            // its measured size from the top.
            displayOffset += dx;
            int left = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                child.layout(left, 0, left + childWidth, child.getMeasuredHeight());
                left += childWidth;
            }
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
