/*
 * Builds a horizontal strip of equally wide tabs, one TextView per entry of two parallel arrays
 * (titles and top-icon resource ids), and tracks a single selected index. Selection goes through
 * setViewSelector, which flips every child's selected state and notifies the selection listener;
 * asking for the index already selected notifies the reselect listener instead. Each TabView draws
 * its own count badge with the circle paint, text paint and dot size held by this parent, reading
 * them at draw time. The parent's onMeasure sets maxTabWidth before measuring children, and each
 * TabView measures a second time when its first pass is wider than that cap.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingyue.cloud.R;

public class BottomIndicator extends LinearLayout {
    private static final String       TAG                  = "BottomIndicator";
                         Paint        circlePaint;
                         Paint        textPaint;
    /**
     * Width cap read by TabView.onMeasure; -1 means no cap. It is only valid after this view's
     * onMeasure has run for the current pass.
     */
    int maxTabWidth;
    /**
     * -1 until a tab is first selected; setSelectorListener uses -1 to decide whether there is a
     * selection to replay to a new listener.
     */
    private              int          selectedIndex        = -1;
    private              int          tabCount;

    private OnTabPositionSelectedListener selectorListener;
    public  String[]               titles;
    private int[]                  iconResIds;
    private int paintColor;
    /**
     * Badge circle radius in pixels. The -1 marks it as unset so initPaints fills in the 7dp
     * default, and setCirclePointSizes accepts only positive values.
     */
    float circlePointSize = -1;
    private OnTabPositionReselectedListener reselectListener;
    private final View.OnClickListener clickListener = new BottomTabClickListener(this);

    public BottomIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public BottomIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Both arrays must be non-null. If their lengths differ, refreshTabs leaves the strip empty.
     */
    public BottomIndicator(Context context, String[] titles, int[] iconResIDs) {
        super(context, null, R.attr.buttom_Indicator_Linea_attr);
        this.titles = titles;
        this.iconResIds = iconResIDs;
        initPaints();
        refreshTabs();
    }

    private void initPaints() {
        // Each step fills only a value still at its unset state (0, null or negative), so a value
        // assigned before this call is kept.
        if (paintColor == 0) {
            paintColor = Color.parseColor("#eb0909");
        }
        if (circlePaint == null) {
            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setColor(paintColor);
        }
        if (circlePointSize < 0) {
            // 7dp becomes 21px at density 3 and 10.5px at density 1.5; the value stays a float.
            circlePointSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7f, getResources().getDisplayMetrics());
        }
        if (textPaint == null) {
            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(getResources().getColor(android.R.color.white));
            // 11sp is scaled by both density and the user's font scale, so badge digits follow the
            // system text size.
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        }
    }

    private void addTab(final int index, final int tabTitileIndex, int tabIconIndex) {
        TabView tabView = new TabView(this, getContext());
        tabView.index = index;
        tabView.setFocusable(true);
        tabView.setText(titles[tabTitileIndex]);
        // When the icon id is 0 the tab gets neither a drawable nor the shared click listener.
        if (tabIconIndex != 0) {
            tabView.setCompoundDrawablesWithIntrinsicBounds(0, tabIconIndex, 0, 0);
            tabView.setOnClickListener(clickListener);
        }
        // Zero width with weight 1 splits the strip's width evenly among all tabs.
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        addView(tabView, lp);
    }

    private void refreshTabs() {
        removeAllViews();
        // The old tabs are already removed at this point, and tabCount and selectedIndex keep
        // their previous values, so a length mismatch leaves no tabs shown.
        if (titles.length != iconResIds.length) {
            return;
        }
        tabCount = titles.length;
        for (int i = 0; i < tabCount; ++i) {
            addTab(i, i, iconResIds[i]);
        }
        // Calls setViewSelector directly rather than setCurrentTabView, so the selection listener
        // fires for tab 0 even when selectedIndex was already 0.
        setViewSelector(0);
        requestLayout();
    }

    /**
     * If index matches no child, every tab is deselected, selectedIndex stays unchanged and no
     * listener is called.
     */
    private void setViewSelector(final int index) {
        if (getChildCount() == 0) {
            return;
        }
        for (int position = 0; position < getChildCount(); ++position) {
            final TabView tbv = (TabView) this.getChildAt(position);
            if (index == position) {
                tbv.setSelected(true);
                if (selectorListener != null) {
                    // The listener runs before selectedIndex is updated, so inside the callback
                    // selectedIndex still holds the previous index.
                    selectorListener.onTabSelected(index);
                }
                this.selectedIndex = index;
                continue;
            }
            tbv.setSelected(false);
        }
    }

    public final void setBadgeCount(final int index, int count) {
        // Only indexes past the end are rejected; with three tabs, index 3 returns here. A count
        // of 0 or less makes the tab draw no badge.
        if (index > getChildCount() - 1) {
            return;
        }
        TabView tabView = (TabView) getChildAt(index);
        TabView.setCount(tabView, count);
        tabView.invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int childCount = getChildCount();
        // Tabs are capped only when there are at least two of them and the width spec is EXACTLY
        // or AT_MOST. For example, two tabs in 1081px get 1081 / 2 = 540px after integer division,
        // three or more tabs in 1080px get 0.4 × 1080 = 432px, and UNSPECIFIED gives -1.
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount <= 2) {
                maxTabWidth = (int) ((float) (MeasureSpec.getSize(widthMeasureSpec) / 2));
            } else {
                maxTabWidth = (int) ((float) MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            }
        } else {
            maxTabWidth = -1;
        }
        // The cap is set before super.onMeasure because that call measures the children, and
        // TabView.onMeasure reads the cap.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCirclePointSizes(float circlePointSize) {
        if (circlePointSize > 0) {
            this.circlePointSize = circlePointSize;
            invalidate();
        }
    }

    public void setCurrentTabView(final int index) {
        // Selecting the current index again is reported as a reselect and does not touch the
        // children's selected state.
        if (selectedIndex == index) {
            if (reselectListener != null) {
                reselectListener.onTabReselected(index);
            }
        } else {
            setViewSelector(index);
        }
    }

    public void setPaintColor(int paintColor) {
        // A value of 0 is ignored.
        if (paintColor != 0) {
            this.paintColor = paintColor;
            // circlePaint is shared by every tab's badge, so each child is invalidated to redraw
            // with the new color.
            circlePaint.setColor(paintColor);
            invalidate();
            for (int i = 0; i < getChildCount(); ++i) {
                getChildAt(i).invalidate();
            }
        }
    }

    public void setReselectListener(OnTabPositionReselectedListener reselectListener) {
        // A null listener is ignored, so an existing reselect listener cannot be cleared this way.
        if (reselectListener != null) this.reselectListener = reselectListener;
    }

    public void setSelectorListener(OnTabPositionSelectedListener selectorListener) {
        if (selectorListener != null) {
            this.selectorListener = selectorListener;
            // Replays the current selection right away, so a listener attached after the tabs were
            // built still learns which tab is selected.
            if (selectedIndex != -1) {
                selectorListener.onTabSelected(selectedIndex);
            }
        }
    }

    public void setStringAndDrawableSource(String[] tabTitiles, int[] iconResIds) {
        // Null or empty arrays leave the current tabs untouched; non-empty arrays of different
        // lengths still reach refreshTabs and clear the strip.
        if (tabTitiles != null && tabTitiles.length > 0 && iconResIds != null && iconResIds.length > 0) {
            titles = tabTitiles;
            this.iconResIds = iconResIds;
            refreshTabs();
        }
    }

    /**
     * Tab cell that carries its position, a badge count and a flag choosing between a numbered
     * circle and a plain dot.
     */
    public static final class TabView extends TextView {
        int index;
        private int     count;
        final BottomIndicator    indicator;
        private boolean circleEnabled;

        public TabView(BottomIndicator bottomIndicator, Context context) {
            super(context, null, R.attr.buttom_Indicator_text_attr);
            this.circleEnabled = true;
            indicator = bottomIndicator;
            // On API 21 and above the theme's borderless selectable background replaces the styled
            // background when the attribute resolves; failures are only printed.
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    Drawable drawable1 = context.obtainStyledAttributes(new int[]{R.attr.selectableItemBackgroundBorderless}).getDrawable(0);
                    if (drawable1 != null) {
                        setBackgroundDrawable(drawable1);
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        public static int setCount(TabView tabView, int count1) {
            tabView.count = count1;
            return count1;
        }

        /**
         * Turns the badge into a small plain dot. The method always returns false.
         */
        public static boolean disableCircle(TabView tabView) {
            tabView.circleEnabled = false;
            return false;
        }

        public final int getIndex() {
            return index;
        }

        @Override
        protected final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The badge centre sits one radius right of the tab's horizontal middle, and one
            // radius below the top padding so the circle's top edge touches the padding. With
            // width 200 and radius 21, the centre is at x = 121, y = paddingTop + 21.
            final float left = getWidth() / 2f + indicator.circlePointSize;
            final float top = getPaddingTop() + indicator.circlePointSize;
            if (count > 0) {
                if (circleEnabled) {
                    canvas.drawCircle(left, top, indicator.circlePointSize, indicator.circlePaint);
                    final Paint.FontMetrics fontMetrics = indicator.textPaint.getFontMetrics();
                    // Moves the baseline down from the circle centre by half the font height minus
                    // the bottom metric, so the digits sit vertically centred in the circle.
                    final float baseline = top + ((fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom);
                    indicator.textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(count), left, baseline, indicator.textPaint);
                } else {
                    // The dot uses half the radius and is shifted one more radius to the right of
                    // the numbered badge's centre.
                    canvas.drawCircle(indicator.circlePointSize + left, top, indicator.circlePointSize / 2f, indicator.circlePaint);
                }
            }

        }

        @Override
        public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The tab is measured again with an AT_MOST cap only when a cap exists and the first
            // pass exceeded it, so narrower tabs keep their natural width.
            if (indicator.maxTabWidth > 0 && getMeasuredWidth() > indicator.maxTabWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(indicator.maxTabWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
            }
        }
    }
}
