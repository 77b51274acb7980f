// Stand-in for BaseRecyclerViewAdapterHelper 2.x's R.id under its short name com.chad.library.b:
// the ids of the load-more footer, taken from the app's resources (layout quick_view_load_more).
package com.chad.library;

import com.qingyue.cloud.R;

public final class b {
    public static final int load_more_loading_view = R.id.load_more_loading_view;
    public static final int load_more_load_fail_view = R.id.load_more_load_fail_view;
    public static final int load_more_load_end_view = R.id.load_more_load_end_view;

    private b() {
    }
}
