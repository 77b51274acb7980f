// Stand-in for BaseRecyclerViewAdapterHelper 2.x's R.layout under its short name
// com.chad.library.c: the load-more footer layout, taken from the app's resources.
package com.chad.library;

import com.qingyue.cloud.R;

public final class c {
    public static final int quick_view_load_more = R.layout.quick_view_load_more;

    private c() {
    }
}
