/*
 * Adds a load-more footer to a ListView inside a SwipeRefreshLayout, with one loading flag shared
 * by refresh and load-more. setChildView must run first, because until then setLoading returns
 * early. dispatchTouchEvent records where each gesture starts and ends, and canLoadMore checks
 * that drag against the list position. setLoading(true) calls the listener, and setRefreshing
 * always clears loading and redraws the footer.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qingyue.cloud.R;

public class MyRefreshLayout extends SwipeRefreshLayout {

    float downY;
    float upY;
    final int touchSlop;
    private View footView;
    private TextView footText;
    private ProgressBar footProgress;
    private ImageView footImage;
    ListView listView;
    private LinearLayout footLayout;
    private View emptyView;
    private View errorView;
    OnCompleteListener loadListener;
    boolean loadMoreEnabled;
    boolean loading = false;
    /**
     * When true, setRefreshStatus(false) stops the spinner after 500 ms; disableDelayedRefresh
     * makes it stop at once instead.
     */
    boolean delayedRefresh = true;

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setColorSchemeResources(R.color.app_theme);
    }

    static boolean disableDelayedRefresh(MyRefreshLayout layout) {
        layout.delayedRefresh = false;
        return false;
    }

    // 列表已滑到底部、当前未在加载、上拉距离不小于 touchSlop 且允许加载更多
    static boolean canLoadMore(MyRefreshLayout layout) {
        // Example: a touch down at raw Y 800 and up at 760 gives 40, which passes a touchSlop of
        // 24. getAdapter() counts the footer added in setChildView, so the footer must be the last
        // visible row. getBottom() <= getHeight() means that row is fully shown.
        ListView listView = layout.listView;
        return listView.getCount() > 0
                && listView.getLastVisiblePosition() == listView.getAdapter().getCount() - 1
                && listView.getChildAt(listView.getChildCount() - 1).getBottom() <= listView.getHeight()
                && !layout.loading
                && layout.downY - layout.upY >= layout.touchSlop
                && layout.loadMoreEnabled;
    }

    /**
     * INVISIBLE, unlike GONE, keeps the footer's space while idle. Both branches do nothing before
     * setChildView has created the footer.
     */
    private void updateFooterState() {
        synchronized (this) {
            if (loading && footLayout != null) {
                footLayout.setVisibility(View.VISIBLE);
                footText.setText(getContext().getResources().getString(R.string.loading));
                footImage.setVisibility(VISIBLE);
            } else if (footLayout != null && !loading) {
                footLayout.setVisibility(View.INVISIBLE);
                footText.setText(getContext().getResources().getString(R.string.common_label_load_more));
                footImage.setVisibility(GONE);
                loading = false;
            }
        }
    }

    /**
     * This check matters because setLoading(true) calls onComplete() on the listener without a
     * null check.
     */
    static void loadMore(MyRefreshLayout layout) {
        if (layout.loadListener != null) {
            layout.setLoading(true);
        }
    }

    /**
     * Enabling sets no text; the next updateFooterState call puts back the load-more label.
     */
    private void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        if (!enable && footText != null) {
            footText.setText(getContext().getResources().getString(R.string.common_label_no_data));
            footImage.setVisibility(GONE);
        }
    }

    /**
     * Returns early until both status views are set. isError wins: when it is true only the error
     * view shows, whatever isEmpty is.
     */
    public final void showStatusView(boolean isError, boolean isEmpty) {
        if (errorView == null || emptyView == null) {
            return;
        }
        if (isError) {
            listView.setVisibility(GONE);
            emptyView.setVisibility(GONE);
            errorView.setVisibility(VISIBLE);
        } else {
            errorView.setVisibility(GONE);
            if (isEmpty) {
                listView.setVisibility(GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(VISIBLE);
                emptyView.setVisibility(GONE);
            }
        }
    }

    /**
     * SwipeRefreshLayout starts a pull only when this returns false, that is, when the list is at
     * its very top. Example: position 0 with a first child top of -12 and a padding of 0 gives
     * true, so the drag scrolls the list instead.
     */
    @Override
    public final boolean canChildScrollUp() {
        if (listView != null && listView instanceof AbsListView) {
            final AbsListView view = (AbsListView) listView;
            return view.getChildCount() > 0 && (view.getFirstVisiblePosition() > 0 || view.getChildAt(0).getTop() < view.getPaddingTop());
        }
        return super.canChildScrollUp();
    }

    /**
     * The Y values are recorded before calling super, so they are kept even when a child takes the
     * gesture. Raw Y stays comparable while the list scrolls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://点下的y坐标
                downY = ev.getRawY();
                break;

            case MotionEvent.ACTION_UP:// 抬起的y坐标
                upY = ev.getRawY();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each call adds another footer. The rotation repeats endlessly, so the image spins whenever
     * it is visible. The footer stays GONE until the first updateFooterState call.
     */
    public void setChildView(ListView listView) {
        this.listView = listView;
        footView = LayoutInflater.from(getContext()).inflate(R.layout.layout_listview_footview, null);
        footText = footView.findViewById(R.id.layout_foot_loadMore);
        footProgress = footView.findViewById(R.id.layout_foot_progressBar);
        footImage = footView.findViewById(R.id.layout_image_progress);
        Animation animation = AnimationUtils.loadAnimation(
                getContext(), R.anim.shape_progress_roate);
        animation.setRepeatCount(Animation.INFINITE);//-1 代表一直重复
        footImage.startAnimation(animation);
        footLayout = footView.findViewById(R.id.layout_foot_footView);
        footLayout.setVisibility(View.GONE);// 设置footView为不可见

        this.listView.addFooterView(footView);
        footText.setOnClickListener(new RefreshClickListener(this));
        footView.setOnClickListener(new EmptyClickListener(this));
        listView.setOnScrollListener(new RefreshScrollListener(this));
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    /**
     * 设置foot背景
     */
    public void setFootViewBackground(int resid) {
        if (resid > 0) {
            this.footLayout.setBackgroundResource(resid);
        }
    }

    /**
     * While a refresh is running, the overridden setRefreshing(false) resets loading, so the flag
     * is set again here. The list then jumps to its last row, the footer, and the listener runs at
     * once, so a listener must be set first. Stopping clears downY and upY, so a new drag is
     * needed.
     */
    public void setLoading(boolean loading) {
        if (listView == null) {
            return;
        }

        this.loading = loading;
        if (loading) {
            if (isRefreshing()) {
                setRefreshing(false);
                this.loading = true;
            }

            ListAdapter adapter = listView.getAdapter();
            int selection = adapter.getCount() - 1;
            listView.setSelection(selection);

            loadListener.onComplete();
        } else {
            downY = 0.0F;
            upY = 0.0F;
        }
        updateFooterState();
    }

    /**
     * 设置加载更多监听事件
     */
    public void setOnLoadListener(OnCompleteListener listener) {
        loadListener = listener;
        setEnableLoadMore(true);
    }

    /**
     * Starting is posted to the view's queue rather than run now. Stopping waits 500 ms unless
     * disableDelayedRefresh has run.
     */
    public void setRefreshStatus(boolean refreshing) {
        if (refreshing) {
            post(new RefreshStartRunnable(this));
        } else if (delayedRefresh) {
            postDelayed(new RefreshStopRunnable(this), 500L);
        } else {
            setRefreshing(false);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        setEnableLoadMore(true);
        loading = false;
        updateFooterState();
    }

}
