/*
 * Concrete load-more setup: returns the layout and the three view ids whose visibility the base
 * class toggles for the loading, load-failed and load-ended states.
 */
package com.chad.library.adapter.base.b;

import com.chad.library.c;

public final class b extends a {
    @Override
    public final int b() {
        return c.quick_view_load_more;
    }

    @Override
    protected final int c() {
        return com.chad.library.b.load_more_loading_view;
    }

    @Override
    protected final int d() {
        return com.chad.library.b.load_more_load_fail_view;
    }

    @Override
    protected final int e() {
        return com.chad.library.b.load_more_load_end_view;
    }


}
