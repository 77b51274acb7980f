// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (2.x is not served by any
// registry): a RecyclerView adapter that inflates one layout per item and binds it through
// convert / a(K, T), with an empty view, a load-more footer and item clicks.
//
// Several members stand under two names, as the callers use both:
// - mData and o are the same item list. Callers may replace either field, so the adapter reads
//   the list through getData(), which makes the other field follow the one that was replaced;
//   setNewData / a(List) set both.
// - mContext and l are the same Context (that of the RecyclerView), set together.
// - i_2, itemClickListener and mOnItemClickListener each hold an item-click listener; a click goes
//   to the first of them that is set, in that order.
// - getItem / a(int), setNewData / a(List), bindToRecyclerView / a(RecyclerView),
//   setEmptyView(int) / setEmptyLayout / d(int).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int EMPTY_VIEW = 0x00000555;
    private static final int LOADING_VIEW = 0x00000222;

    // states of the load-more footer, kept in loadMoreView.a
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_END = 4;

    public Context mContext;
    public Context l;
    public List<T> mData;
    public List<T> o;
    /** The list mData and o both pointed at after the last getData(). */
    private List<T> syncedData;

    public g i_2;
    public OnItemClickListener itemClickListener;
    public OnItemClickListener mOnItemClickListener;

    /** Asked for the next page when the load-more footer is bound. */
    public i h;
    /** More pages may follow (cleared by c(), set again by d()). */
    public boolean e;
    /** The load-more footer is on. */
    public boolean f;
    /** A load-more request is running. */
    public boolean g;

    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    private final com.chad.library.adapter.base.b.a loadMoreView = new com.chad.library.adapter.base.b.b();
    private RecyclerView recyclerView;
    private View emptyView;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mData = this.o = this.syncedData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Binds one row. The default hands on to convert; subclasses override either method.
     */
    public void a(K helper, T item) {
        convert(helper, item);
    }

    /**
     * An empty body in this stub, unlike BaseRecyclerViewAdapterHelper 2.x, where convert is
     * abstract and every adapter subclass must implement it.
     */
    public void convert(K helper, T item) {
    }

    /**
     * The item list (never null). When a caller has replaced mData or o, the other field is made to
     * point at the new list too.
     */
    @NonNull
    public List<T> getData() {
        if (mData != syncedData) {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            o = mData;
        } else if (o != syncedData) {
            if (o == null) {
                o = new ArrayList<>();
            }
            mData = o;
        }
        syncedData = mData;
        return mData;
    }

    /**
     * Replaces the items (null means none) and redraws. A running load-more is reset.
     */
    public void setNewData(@Nullable List<T> data) {
        mData = o = syncedData = data == null ? new ArrayList<T>() : data;
        if (h != null) {
            e = true;
            g = false;
            loadMoreView.a = STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    /**
     * Same as setNewData.
     */
    @SuppressWarnings("unchecked")
    public void a(@Nullable List<? extends T> data) {
        setNewData((List<T>) data);
    }

    @Nullable
    public T getItem(int position) {
        List<T> data = getData();
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /**
     * Same as getItem.
     */
    @Nullable
    public T a(int position) {
        return getItem(position);
    }

    /**
     * Sets this adapter on the RecyclerView and keeps it, for inflating empty views.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Binding again simply rebinds in this stub, whereas BaseRecyclerViewAdapterHelper 2.x
        // throws when the adapter is already bound to a RecyclerView.
        this.recyclerView = recyclerView;
        setContext(recyclerView.getContext());
        recyclerView.setAdapter(this);
    }

    /**
     * Same as bindToRecyclerView.
     */
    public void a(RecyclerView recyclerView) {
        bindToRecyclerView(recyclerView);
    }

    /**
     * The view shown in place of the list while there are no items.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    /**
     * Inflates the layout as the empty view. The adapter must be bound to its RecyclerView first.
     */
    public void setEmptyView(int layoutResId) {
        if (recyclerView == null) {
            throw new IllegalStateException("bindToRecyclerView must come before setEmptyView(int)");
        }
        setEmptyView(LayoutInflater.from(recyclerView.getContext()).inflate(layoutResId, recyclerView, false));
    }

    /**
     * Same as setEmptyView(int).
     */
    public void setEmptyLayout(int layoutResId) {
        setEmptyView(layoutResId);
    }

    /**
     * Same as setEmptyView(int).
     */
    public void d(int layoutResId) {
        setEmptyView(layoutResId);
    }

    /**
     * Load-more finished with a page: the footer goes back to waiting for the next one, and the
     * rows added to the list are shown.
     */
    public void d() {
        g = false;
        e = true;
        loadMoreView.a = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * Load-more ended: no further page is asked for and the footer shows its end view.
     */
    public void c() {
        g = false;
        e = false;
        loadMoreView.a = STATUS_END;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int size = getData().size();
        if (size == 0 && emptyView != null) {
            return 1;
        }
        return size + loadMoreCount(size);
    }

    @Override
    public int getItemViewType(int position) {
        int size = getData().size();
        if (size == 0 && emptyView != null) {
            return EMPTY_VIEW;
        }
        if (position == size && loadMoreCount(size) == 1) {
            return LOADING_VIEW;
        }
        return b(position);
    }

    /**
     * View type of the item row at position; 0 unless a subclass has several item layouts.
     */
    public int b(int position) {
        return 0;
    }

    /**
     * Layout inflated for item rows of the given view type.
     */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        if (viewType == EMPTY_VIEW) {
            FrameLayout container = new FrameLayout(parent.getContext());
            return (K) new k(container);
        }
        if (viewType == LOADING_VIEW) {
            return (K) new k(mLayoutInflater.inflate(loadMoreView.b(), parent, false));
        }
        final K holder = createBaseViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    performItemClick(v, position);
                }
            }
        });
        return holder;
    }

    /**
     * The holder of an item row; adapters whose rows keep their own holder class override this.
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new k(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        getData();
        int viewType = holder.getItemViewType();
        if (viewType == EMPTY_VIEW) {
            bindEmptyView((FrameLayout) holder.itemView);
        } else if (viewType == LOADING_VIEW) {
            bindLoadMore((k) holder);
        } else {
            a(holder, getItem(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        setContext(recyclerView.getContext());
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // the empty view and the footer span the whole row of a grid
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == EMPTY_VIEW || type == LOADING_VIEW) {
                        return grid.getSpanCount();
                    }
                    return itemLookup.getSpanSize(position);
                }
            });
        }
    }

    private void setContext(Context context) {
        if (mContext != context) {
            mContext = l = context;
            mLayoutInflater = LayoutInflater.from(context);
        }
    }

    private void performItemClick(View view, int position) {
        if (i_2 != null) {
            i_2.onItemClick(this, view, position);
        } else if (itemClickListener != null) {
            itemClickListener.onItemClick(this, view, position);
        } else if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, view, position);
        }
    }

    private int loadMoreCount(int size) {
        if (h == null || !f || size == 0) {
            return 0;
        }
        // with the end view gone, an ended list has no footer at all
        return loadMoreView.a == STATUS_END && loadMoreView.a() ? 0 : 1;
    }

    private void bindEmptyView(FrameLayout container) {
        if (emptyView.getParent() == container) {
            return;
        }
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        container.removeAllViews();
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        boolean fill = params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT;
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(emptyView, params != null ? new FrameLayout.LayoutParams(params)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the footer's state; when it comes into view waiting for a page, the next page is asked
     * for (after the current layout pass).
     */
    private void bindLoadMore(k holder) {
        if (loadMoreView.a == STATUS_DEFAULT && e && !g) {
            loadMoreView.a = STATUS_LOADING;
            g = true;
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    if (h != null) {
                        h.a();
                    }
                }
            });
        }
        int status = loadMoreView.a;
        loadMoreView.a(holder, status == STATUS_LOADING);
        loadMoreView.b(holder, false);
        loadMoreView.c(holder, status == STATUS_END);
    }

    /**
     * Item-click listener: view is the clicked row, position its adapter position.
     */
    public interface OnItemClickListener extends g {
    }
}
