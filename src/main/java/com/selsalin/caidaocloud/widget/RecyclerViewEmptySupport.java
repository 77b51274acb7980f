/*
 * A RecyclerView that keeps an optional empty view. It registers one shared EmptyViewObserver on
 * each non-null adapter passed to setAdapter, then calls the observer's onChanged() once directly,
 * so it also runs for a null adapter.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {

    protected View emptyView;

    private AdapterDataObserver observer = new EmptyViewObserver(this);

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View getEmptyView() {
        return emptyView;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        observer.onChanged();
    }

    public void setEmptyView(int res) {
        // Ids of 0 or less are ignored and keep the previous view; the layout is inflated without
        // a parent.
        if (res > 0) {
            emptyView = LayoutInflater.from(getContext()).inflate(res, null);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * 为EmptryView设置点击事件
     */
    public void setOnEmptyViewClickListener(OnClickListener clickListener) {
        // Only reaches the view set at the time of the call, so set the empty view first; a later
        // setEmptyView needs the listener set again.
        if (emptyView != null && clickListener != null) {
            emptyView.setOnClickListener(clickListener);
        }
    }


}
