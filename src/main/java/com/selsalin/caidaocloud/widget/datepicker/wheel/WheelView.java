/*
 * Draws the adapter's rows around a middle band and turns touches into a change of the current
 * row. currentItem and scrollOffset together give the position: doScroll adds pixel deltas from
 * drags, flings and settles, and moves currentItem once a whole row has passed. A fling runs on
 * the Scroller and is fed to doScroll in computeScroll. When it ends, justify starts a short
 * scroll to the nearest row, and onScrollerDone then zeroes the offset and tells the
 * scroll-finished listeners. The adapter's observer re-clamps the current row whenever the data
 * changes.
 */
package com.selsalin.caidaocloud.widget.datepicker.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.selsalin.caidaocloud.widget.datepicker.adapter.PickerAdapter;
import com.selsalin.caidaocloud.widget.datepicker.config.PickerTheme;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text rows: the row in the middle band is the current item. It is dragged or flung
 * and always comes to rest on a row; a cyclic wheel wraps from the last row to the first.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private PickerAdapter adapter;
    /**
     * Odd and at least 1 once set through setVisibleItems; the measured height is this many rows.
     */
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private int currentItem;
    private boolean cyclic;
    /** How far the wheel is dragged past the current row, in pixels (positive towards later rows). */
    private float scrollOffset;

    private final PickerTheme defaultTheme = new PickerTheme();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastTouchY;
    private int lastScrollerY;
    /**
     * True while the settle scroll started by justify runs, so onScrollerDone finishes rather than
     * settling again.
     */
    private boolean justifying;
    /**
     * Set from down until up or cancel; computeScroll does not settle while a finger is on the
     * wheel.
     */
    private boolean touching;
    private final List<OnScrollFinishedListener> scrollFinishedListeners = new ArrayList<OnScrollFinishedListener>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = getItemsCount();
            // A shrunk list moves the current row to the last one left, and an empty list gives 0;
            // for example, going from 31 to 28 rows turns row 30 into row 27.
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
            // Any part-row drag is dropped so the new rows line up with the middle band.
            scrollOffset = 0;
            requestLayout();
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(PickerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // Run once by hand so the new adapter's count clamps currentItem and the wheel redraws,
        // also when the adapter is null.
        dataObserver.onChanged();
    }

    /** Number of rows shown (made odd, so that one row is in the middle). */
    public void setVisibleItems(int count) {
        // For example, 4 becomes 5 and 0 becomes 1; any count below 1 gives 1.
        visibleItems = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Wraps both ways: with 12 rows, -1 becomes 11 and 12 becomes 0. A non-cyclic wheel
            // clamps instead.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        // A running fling or settle is stopped, or its next frames would move the wheel off the
        // row just set; no listener is told.
        scroller.forceFinished(true);
        justifying = false;
        scrollOffset = 0;
        currentItem = index;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addScrollFinishedListener(OnScrollFinishedListener listener) {
        scrollFinishedListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private PickerTheme theme() {
        return adapter != null && adapter.theme != null ? adapter.theme : defaultTheme;
    }

    private float textSizePx() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, theme().textSize,
                getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        // Row height is 2.4 times the text size in pixels; for example, 16 sp at a scale of 2 is
        // 32 px and gives 76 px rows.
        return Math.max(1, (int) (textSizePx() * 2.4f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width given, the wheel is six text sizes wide.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (textSizePx() * 6) : MeasureSpec.getSize(widthMeasureSpec);
        // resolveSize keeps the wanted height within an AT_MOST limit and takes an EXACTLY height
        // as given.
        int wanted = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        PickerTheme theme = theme();
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;

        linePaint.setColor(0xFFE0E0E0);
        // Two lines one row apart mark the middle band; they are drawn even when there are no
        // rows.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        float textSize = textSizePx();
        // These are the rows on each side of the middle, plus one for the row sliding in while
        // dragging. A 380 px view with 76 px rows gives 5, then 2, then 3, so rows -3 to 3 are
        // drawn.
        int half = getHeight() / itemHeight / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Row i sits i rows from the centre, moved up by the drag offset, so a positive offset
            // brings later rows up.
            float y = centerY + i * itemHeight - scrollOffset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // The row within half a row of the centre is drawn as chosen: larger and in
            // selectedTextColor.
            boolean selected = distance < 0.5f;
            textPaint.setColor(selected ? theme.selectedTextColor : theme.textColor);
            textPaint.setTextSize(selected ? textSize * 1.1f : textSize);
            // Rows fade by 30% per row from the centre but never below 20%; two rows away gives
            // 255 × 0.4 = 102.
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance * 0.3f)));
            CharSequence text = adapter.getItemText(index);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative, so this baseline puts the middle of the glyphs on y.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(text == null ? "" : text.toString(), centerX, baseline, textPaint);
        }
    }

    // ---------------------------------------------------------------- scrolling

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty or disabled wheel does not take the touch, so it passes to the views behind.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                justifying = false;
                touching = true;
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the vertical drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive delta, which brings later rows to the
                // middle.
                doScroll(lastTouchY - event.getY());
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > minFlingVelocity) {
                    lastScrollerY = 0;
                    justifying = false;
                    // Velocity is negated to match the offset's sign. The fling starts at 0 with
                    // very wide bounds, and computeScroll passes each change of getCurrY to
                    // doScroll.
                    scroller.fling(0, 0, 0, (int) -velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                } else {
                    justify();
                }
                return true;
            default:
                return true;
        }
    }

    /** Moves the wheel by dy pixels, stepping the current item as rows pass the middle. */
    private void doScroll(float dy) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = itemHeight();
        scrollOffset += dy;
        // Whole rows passed move into currentItem and the remainder is kept, truncating towards
        // zero. With 76 px rows, 20 + 150 = 170 px gives a shift of 2 and an offset of 18, while
        // -100 gives a shift of -1 and an offset of -24.
        int shift = (int) (scrollOffset / itemHeight);
        scrollOffset -= shift * itemHeight;
        int pos = currentItem + shift;
        if (cyclic) {
            pos = ((pos % count) + count) % count;
        } else {
            // A non-cyclic wheel stops at the first and last rows with no offset, so it cannot be
            // dragged past either end.
            if (pos < 0 || (pos == 0 && scrollOffset < 0)) {
                pos = 0;
                scrollOffset = 0;
            } else if (pos > count - 1 || (pos == count - 1 && scrollOffset > 0)) {
                pos = count - 1;
                scrollOffset = 0;
            }
        }
        currentItem = pos;
    }

    /** Settles on the nearest row. */
    private void justify() {
        int itemHeight = itemHeight();
        float target;
        // Under a pixel off counts as settled: there is no animation, and listeners are told at
        // once.
        if (Math.abs(scrollOffset) < 1) {
            scrollOffset = 0;
            invalidate();
            notifyScrollFinished();
            return;
        }
        // Picks the nearest row. With 76 px rows, an offset of 50 is past half (38), so the wheel
        // scrolls 26 px on to the next row; an offset of 20 scrolls -20 px back.
        if (scrollOffset > itemHeight / 2f) {
            target = itemHeight - scrollOffset;
        } else if (scrollOffset < -itemHeight / 2f) {
            target = -itemHeight - scrollOffset;
        } else {
            target = -scrollOffset;
        }
        lastScrollerY = 0;
        justifying = true;
        // The Scroller runs the remaining distance over 200 ms; computeScroll feeds it to doScroll
        // and calls onScrollerDone at the end.
        scroller.startScroll(0, 0, 0, Math.round(target), 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the change since the last frame is applied, since doScroll adds to the offset.
            doScroll(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                onScrollerDone();
            } else {
                postInvalidateOnAnimation();
            }
            invalidate();
        } else if (!touching && (justifying || scrollOffset != 0)) {
            onScrollerDone();
        }
    }

    private void onScrollerDone() {
        if (justifying) {
            justifying = false;
            // Rounding can leave the offset at half a row or more; the rest of that row is
            // scrolled so currentItem steps to it before the offset is zeroed.
            if (Math.abs(scrollOffset) >= itemHeight() / 2f) {
                doScroll(scrollOffset > 0 ? itemHeight() - scrollOffset : -itemHeight() - scrollOffset);
            }
            scrollOffset = 0;
            invalidate();
            notifyScrollFinished();
        } else {
            // A fling has ended, so the wheel is now settled onto the nearest row.
            justify();
        }
    }

    private void notifyScrollFinished() {
        // A copy of the list is walked, so a listener may add listeners during the call.
        for (OnScrollFinishedListener listener : new ArrayList<OnScrollFinishedListener>(scrollFinishedListeners)) {
            listener.onScrollFinished();
        }
    }
}
