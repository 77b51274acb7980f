// Stand-in for BaseRecyclerViewAdapterHelper 2.x's item-click listener under its short name g:
// the type of BaseQuickAdapter.i_2. BaseQuickAdapter.OnItemClickListener extends it, so lambdas,
// g implementations and OnItemClickListener implementations all fit that field.
package com.chad.library.adapter.base;

import android.view.View;

public interface g {
    void onItemClick(BaseQuickAdapter adapter, View view, int position);
}
