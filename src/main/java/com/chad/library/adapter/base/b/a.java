package com.chad.library.adapter.base.b;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.k;

/**
 * Load-more view config. Subclasses supply the layout and the loading, fail and end view ids.
 */
public abstract class a {
    public int a = 1;
    public boolean b_3 = false;

    public a() {
    }


    /**
     * Set the loading status of view.
     *
     * @param holder k
     */
    public final void a(k holder, boolean visible) {
        holder.a(c(), visible);
    }

    /**
     * Set the load fail status of view.
     *
     * @param holder k
     */
    public final void b(k holder, boolean visible) {
        holder.a(d(), visible);
    }

    /**
     * Set the load end status of view.
     *
     * @param holder k
     */
    public final void c(k holder, boolean visible) {
        // An id of 0 means there is no load end view, so visibility is left untouched.
        int loadEndViewId = e();
        // an id of 0 means there is no load end view
        if(loadEndViewId != 0) {
            holder.a(loadEndViewId, visible);
        }
    }

    /**
     * True when there is no end view (id 0) or b_3 is set.
     */
    public final boolean a() {
        return e() == 0 || b_3;
    }

    @LayoutRes
    public abstract int b() ;
    @IdRes
    protected abstract int c() ;
    @IdRes
    protected abstract int d() ;
    @IdRes
    protected abstract int e() ;
}
