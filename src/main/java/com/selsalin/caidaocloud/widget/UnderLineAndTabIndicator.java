/*
 * A horizontally scrolling tab strip that draws a colored underline beneath the current tab. Tabs
 * come from one of two sources chosen by dataMode: 2 uses a bound ViewPager's adapter titles and
 * optional icons, and any other value uses a plain title array. populateTabs rebuilds the tab row
 * from whichever source is active. In pager mode the view is the pager's page-change listener: it
 * slides the underline by currentPosition plus positionOffset on each scroll and forwards every
 * event to an optional outside listener. Selecting a tab marks it selected and posts a
 * ScrollToTabRunnable for it, cancelling any earlier one.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UnderLineAndTabIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * Fallback text for tabs whose title is null, assigned in the static block at the end.
     */
    private static final CharSequence EMPTY_TEXT;
    /**
     * Tab index the underline is drawn from; positionOffset adds the fraction of a swipe toward
     * the next tab.
     */
    private int currentPosition;
    /**
     * Fraction of the swipe from currentPosition toward the next page, as reported by ViewPager.
     */
    private float positionOffset;
    /**
     * Last selected index, reapplied after tabs are rebuilt in pager mode and after an exact width
     * change in onMeasure.
     */
    private int selectedPosition;
    private final View.OnClickListener tabClickListener;
    private TabContainer tabContainer;
    /**
     * Pending scroll task, replaced on every selection and reposted on attach while still set.
     */
    Runnable scrollRunnable;
    /**
     * Private and set only in onAttachedToWindow, never cleared, so only the first attach with a
     * pending task reposts it.
     */
    private boolean scrollPending;
    ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final Paint underlinePaint;
    private float underlineHeight;
    OnTabPositionSelectedListener tabSelectedListener;
    OnTabPositionReselectedListener tabReselectedListener;
    /**
     * Width cap set in onMeasure: 40% of the width with more than two tabs, half with exactly two,
     * and -1 otherwise.
     */
    int tabMaxWidth;
    /**
     * 2 means ViewPager data and 1 means the title array. Any other value, including the default
     * 0, takes the array path in populateTabs and onDraw, and makes onMeasure skip reselection.
     */
    int dataMode;
    private String[] tabTitles;
    /**
     * Optional drawable ids per tab, read only in pager mode; a missing or 0 entry gives a
     * text-only tab.
     */
    private int[] tabIcons;
    /**
     * Underline length in pixels; onDraw centers a line this long in each tab's slot.
     */
    int indicatorWidth;
    public UnderLineAndTabIndicator(Context context) {
        this(context, (AttributeSet)null);
    }

    public UnderLineAndTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG. The 2 px height set here is overwritten with 3 dp in
        // initView.
        this.underlinePaint = new Paint(1);
        this.underlineHeight = 2.0F;
        this.tabClickListener = new TabClickListener(this);
        this.initView(context);
    }

    private void updateTabWidths() {
        int tabContainerCount = this.tabContainer.getChildCount();
        // Inner width shared evenly with integer division; for example, width 1080, padding 20 on
        // each side and 4 tabs give 260. Count is at least 1 here, since this runs only from
        // addTab after a view is added.
        int widthFactor = (int)((float)((this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / tabContainerCount) * 1.0F);

        for(int i = 0; i < tabContainerCount; ++i) {
            TabView child = (TabView)this.tabContainer.getChildAt(i);
            if (child != null) {
                // The width is applied later, after layout, through a TabLayoutListener on each
                // tab's view tree observer.
                child.getViewTreeObserver().addOnGlobalLayoutListener(new TabLayoutListener(this, child, widthFactor));
            }
        }

    }

    private void scheduleScrollTo(int position) {
        View currentView = this.tabContainer.getChildAt(position);
        // Cancels any earlier queued scroll so only the latest selection scrolls.
        if (this.scrollRunnable != null) {
            this.removeCallbacks(this.scrollRunnable);
        }

        this.scrollRunnable = new ScrollToTabRunnable(this, currentView);
        this.post(this.scrollRunnable);
    }

    private void addTab(final int position, CharSequence tabTitle, int iconResId) {
        TabView tabView = new TabView(this, this.getContext());
        // The index is kept on the view because every tab shares the single tabClickListener.
        tabView.position = position;
        tabView.setFocusable(true);
        tabView.setOnClickListener(this.tabClickListener);
        tabView.setText(tabTitle);
        if (iconResId != 0) {
            // The icon goes above the text as the top compound drawable, at its intrinsic size.
            tabView.setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0);
        }

        // Zero width with weight 1 splits the container's width equally among tabs.
        this.tabContainer.addView(tabView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
        this.updateTabWidths();
    }

    private void initView(Context context) {
        this.setHorizontalScrollBarEnabled(false);
        this.tabContainer = new TabContainer(context);
        this.tabContainer.setGravity(Gravity.CENTER_VERTICAL);
        ViewGroup.LayoutParams mainTabParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(this.tabContainer, mainTabParams);
        this.underlinePaint.setColor(Color.parseColor("#FEB92E"));
        this.underlinePaint.setStyle(Paint.Style.FILL);
        this.underlinePaint.setStrokeCap(Paint.Cap.ROUND);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the line is 3 dp thick, for example 9 px at
        // density 3.
        this.underlineHeight = TypedValue.applyDimension(1, 3.0F, this.getContext().getResources().getDisplayMetrics());
        this.underlinePaint.setStrokeWidth(underlineHeight);
    }

    private void populateTabs() {
        this.tabContainer.removeAllViews();
        if (this.dataMode == 2) {
            PagerAdapter pagerAdapter = this.viewPager.getAdapter();
            int count = pagerAdapter.getCount();

            for(int i = 0; i < count; ++i) {
                CharSequence title = pagerAdapter.getPageTitle(i);
                // getPageTitle may return null, which would give a blank tab.
                if (title == null) {
                    title = EMPTY_TEXT;
                }

                this.addTab(i, title, this.tabIcons != null && this.tabIcons.length > i ? this.tabIcons[i] : 0);
            }

            // Pulls a stored position that is past the end back to the last page; for example, 5
            // with 3 pages becomes 2.
            if (this.selectedPosition > count) {
                this.selectedPosition = count - 1;
            }

            // Goes through the ViewPager, which also marks the tab and schedules the scroll.
            this.setCurrentItem(this.selectedPosition);
        } else {
            // Array mode adds text-only tabs and makes no selection here.
            int count = this.tabTitles != null ? this.tabTitles.length : 0;
            if (count > 0) {
                for(int i = 0; i < count; ++i) {
                    String title = this.tabTitles[i];
                    if (title == null) {
                        title = EMPTY_TEXT.toString();
                    }

                    this.addTab(i, title, 0);
                }
            }

        }

        this.requestLayout();
    }

    // Clears the pending scroll task.
    static Runnable access$3600(UnderLineAndTabIndicator indicator) {
        indicator.scrollRunnable = null;
        return null;
    }

    public int getCurrentMode() {
        return this.dataMode;
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reposts a task left pending, but only on the first attach.
        if (this.scrollRunnable != null && !this.scrollPending) {
            this.post(this.scrollRunnable);
            this.scrollPending = true;
        }

    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a queued scroll while detached. scrollRunnable is kept, but onAttachedToWindow
        // reposts it only while scrollPending is false.
        if (this.scrollRunnable != null) {
            this.removeCallbacks(this.scrollRunnable);
        }

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int totalCount;
        if (this.dataMode == 2) {
            if (this.viewPager == null) {
                return;
            }

            // The adapter was checked for null when the pager was bound in setViewPager.
            totalCount = this.viewPager.getAdapter().getCount();
            if (totalCount == 0) {
                return;
            }

            // If pages were removed, the last one is selected and this frame draws no underline.
            if (this.currentPosition >= totalCount) {
                this.setCurrentItem(totalCount - 1);
                return;
            }
        } else {
            totalCount = this.tabTitles != null ? this.tabTitles.length : 0;
            if (totalCount == 0) {
                return;
            }

            if (this.currentPosition >= totalCount) {
                this.setCurrentItemByArray(totalCount - 1);
                return;
            }
        }

        int paddingLeft = this.getPaddingLeft();
        int width = this.getWidth();
        int paddingRight = this.getPaddingRight();
        // Width of one tab slot; for example, 1040 inner px and 4 tabs give 260.
        float quarter = (float)(width - paddingLeft - paddingRight) / ((float)totalCount * 1.0F);
        // Centers the line in its slot and slides it with the swipe. For example, padding 20, slot
        // 260, indicator 60, position 1 and offset 0.5 give 20 + 100 + 390 = 510, with the end at
        // 570.
        float startX = (float)paddingLeft + (quarter - (float)this.indicatorWidth) / 2.0F + quarter * ((float)this.currentPosition + this.positionOffset);
        float endX = startX + (float)this.indicatorWidth;
        // The line sits 10 px plus its own height above the bottom edge. Round caps extend each
        // end by half the stroke.
        canvas.drawLine(startX, (float)(this.getHeight() - 10) - this.underlineHeight, endX, (float)(this.getHeight() - 10) - this.underlineHeight, this.underlinePaint);
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        // Fills the viewport only for an exact width, so the weighted tabs stretch across it.
        boolean mode = specMode == MeasureSpec.EXACTLY;
        this.setFillViewport(mode);
        int count = this.tabContainer.getChildCount();
        // For example, with a width of 1000, three or more tabs cap at 400, and two tabs cap at
        // 500.
        if (count > 1 && (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST)) {
            if (count > 2) {
                this.tabMaxWidth = (int)((float)MeasureSpec.getSize(widthMeasureSpec) * 0.4F);
            } else {
                this.tabMaxWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            this.tabMaxWidth = -1;
        }

        int oldWidth = this.getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = this.getMeasuredWidth();
        // When an exact width changes, the stored selection is reapplied through the path that
        // matches dataMode.
        if (mode && oldWidth != newWidth) {
            if (this.dataMode == 2) {
                this.setCurrentItem(this.selectedPosition);
            } else if (this.dataMode == 1) {
                this.setCurrentItemByArray(this.selectedPosition);
            }
        }

    }

    public void onPageScrollStateChanged(int state) {
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrollStateChanged(state);
        }

    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // For example, position 2 with offset 0.3 draws the underline 30% of the way from tab 2 to
        // tab 3.
        this.positionOffset = positionOffset;
        this.currentPosition = position;
        this.invalidate();
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    /**
     * Updates selectedPosition and the tabs' selected state only; it doesn't schedule a scroll.
     */
    public void onPageSelected(int position) {
        this.selectedPosition = position;
        this.setTextViewSelected(position);
        if (this.pageChangeListener != null) {
            this.pageChangeListener.onPageSelected(position);
        }

    }

    public void setCurrentDataMode(int mode) {
        this.dataMode = mode;
    }

    public void setCurrentItem(int position) {
        // Needs a bound pager; array mode uses setCurrentItemByArray instead.
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        } else {
            this.selectedPosition = position;
            this.viewPager.setCurrentItem(position);

            // currentPosition and the scroll change only when position matches a tab; an
            // out-of-range index just deselects every tab.
            for(int i = 0; i < this.tabContainer.getChildCount(); ++i) {
                View child = this.tabContainer.getChildAt(i);
                boolean isSelected = i == position;
                child.setSelected(isSelected);
                if (isSelected) {
                    this.currentPosition = position;
                    this.scheduleScrollTo(position);
                }
            }

        }
    }

    /**
     * Array-mode version of setCurrentItem: same tab marking and scroll, with no pager call.
     */
    public void setCurrentItemByArray(int position) {
        this.selectedPosition = position;

        for(int i = 0; i < this.tabContainer.getChildCount(); ++i) {
            View child = this.tabContainer.getChildAt(i);
            boolean isSelected = i == position;
            child.setSelected(isSelected);
            if (isSelected) {
                this.currentPosition = position;
                this.scheduleScrollTo(position);
            }
        }

    }

    public void setDefaultItemPosition(int position) {
        int count = this.tabContainer.getChildCount();
        if (count > 0) {
            // getChildAt returns null for an out-of-range index, so that case does nothing.
            TabView view = (TabView)this.tabContainer.getChildAt(position);
            if (view != null) {
                // Runs the tab's click listener as if the user had tapped it.
                view.performClick();
            }
        }

    }

    public void setIconRes(int[] iconResIds) {
        // Null is ignored. Otherwise tabs are rebuilt, and the icons are used only in pager mode.
        if (iconResIds != null) {
            this.tabIcons = iconResIds;
            this.populateTabs();
        }

    }

    /**
     * Takes a color or drawable resource id; only ids above 0 are applied.
     */
    public void setLineaBackGroundBg(int resId) {
        if (resId > 0 && this.tabContainer != null) {
            this.tabContainer.setBackgroundResource(resId);
        }

    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabPositionReselectedListener listener) {
        this.tabReselectedListener = listener;
    }

    public void setOnTabSelectedListener(OnTabPositionSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public void setResourceString(String[] resString, Drawable devider) {
        // A null or empty array is ignored, leaving the mode and tabs unchanged.
        if (resString != null && resString.length > 0) {
            this.setCurrentDataMode(1);
            this.tabTitles = resString;
            this.populateTabs();
        }

    }

    /**
     * Changes only the selected state; selectedPosition and the underline stay as they are.
     */
    public void setTextViewSelected(int positon) {
        int count = this.tabContainer.getChildCount();

        for(int i = 0; i < count; ++i) {
            View child = this.tabContainer.getChildAt(i);
            child.setSelected(i == positon);
        }

    }

    /**
     * Takes a color resource id; only ids above 0 are applied, the same as setLineaBackGroundBg.
     */
    public void setUnderLineColor(int colorResid) {
        if (colorResid > 0) {
            this.underlinePaint.setColor(ContextCompat.getColor(getContext(), colorResid));
        }

    }

    public void setUnderLineHeight(float height) {
        // Accepted only when positive and below the current laid-out height, so before layout,
        // when the height is 0, every value is rejected.
        if (height > 0.0F && height < (float)(this.getBottom() - this.getTop())) {
            this.underlineHeight = height;
            this.underlinePaint.setStrokeWidth(height);
        }

    }

    public void setUnderLineParams(int lineWidth, int tabVMargin, Drawable background) {
        if (this.tabContainer != null) {
            this.tabContainer.setDivider(lineWidth, tabVMargin, background);
        }

    }

    public void setViewPager(ViewPager viewPager) {
        // Rebinding the same pager does nothing.
        if (this.viewPager != viewPager) {
            if (this.viewPager != null) {
                // Detaches from the previous pager by clearing its page-change listener.
                this.viewPager.setOnPageChangeListener((ViewPager.OnPageChangeListener)null);
            }

            this.setCurrentDataMode(2);
            PagerAdapter adapter = viewPager.getAdapter();
            // An adapter is required, because populateTabs reads page count and titles from it.
            if (adapter == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                this.viewPager = viewPager;
                viewPager.setOnPageChangeListener(this);
                this.populateTabs();
            }
        }
    }

    /**
     * Binds the pager and then selects position, which also schedules the scroll to that tab.
     */
    public void setViewPager(ViewPager viewPager, int position) {
        this.setCurrentDataMode(2);
        this.setViewPager(viewPager);
        this.setCurrentItem(position);
    }

    static {
        EMPTY_TEXT = "";
    }
}
