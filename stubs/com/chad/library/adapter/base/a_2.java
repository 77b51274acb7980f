// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseMultiItemQuickAdapter under its short name
// a_2: items are MultiItemEntity, and each item type has its own layout, registered with
// a(type, layout).
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public abstract class a_2 extends BaseQuickAdapter<Object, k> {
    private final SparseIntArray layouts = new SparseIntArray();

    public a_2() {
        super(0);
    }

    /**
     * Registers the layout of items whose getItemType() is type.
     */
    protected void a(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int b(int position) {
        return ((MultiItemEntity) getData().get(position)).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            // An unregistered type throws here, whereas the library's BaseMultiItemQuickAdapter
            // returns a not-found layout id instead.
            throw new IllegalStateException("no layout registered for item type " + viewType);
        }
        return layout;
    }
}
