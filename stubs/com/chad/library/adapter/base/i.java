// Stand-in for BaseRecyclerViewAdapterHelper 2.x's load-more listener under its short name i
// (BaseQuickAdapter.h): a() asks for the next page when the load-more footer comes into view.
package com.chad.library.adapter.base;

public interface i {
    void a();
}
