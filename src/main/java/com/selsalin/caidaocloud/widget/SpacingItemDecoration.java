/*
 * RecyclerView decoration that adds vertical space around every item, converting dp to pixels once
 * in the constructor with the display density.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpacing, bottomSpacing;

    // --------------------------------------------------------------------------------------------- 构造函数

    public SpacingItemDecoration(Context context) {
        // This constructor leaves bottomSpacing at 0, so items get 10 dp above and only the last
        // item gets 10 dp below.
        topSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
    }

    public SpacingItemDecoration(Context context, int topDp, int bottomDp) {
        // The int cast truncates: at density 1.5, 3 dp is 4.5 px and is stored as 4.
        topSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, topDp, context.getResources().getDisplayMetrics());
        bottomSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomDp, context.getResources().getDisplayMetrics());
    }

    // --------------------------------------------------------------------------------------------- 重写方法

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view with no adapter position this is -1, which matches the last-item rule only
        // when the item count is 0.
        int pos = parent.getChildAdapterPosition(view);
        outRect.top = topSpacing;
        // With no bottom spacing, the item at position state.getItemCount() - 1 gets topSpacing below it;
        // every other item gets bottomSpacing.
        outRect.bottom = (bottomSpacing == 0 && pos == state.getItemCount() - 1) ? topSpacing : bottomSpacing;
    }
}
