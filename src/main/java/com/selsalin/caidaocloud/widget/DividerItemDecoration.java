/*
 * Draws a thin gray line under each RecyclerView row except the last one on screen, and reserves
 * that line's height below every item. The constructor turns optional dimension resources into
 * pixel margins and fixes the line thickness. getItemOffsets creates the gap, and onDraw paints
 * into it.
 */
package com.selsalin.caidaocloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private int dividerHeight;
    private int leftMargin;
    private int rightMargin;

    public DividerItemDecoration(Context context, int paddingLeft, int paddingRight) {
        // A resource id of 0 means no margin. Any other value is read as a dimension resource and
        // truncated to whole pixels.
        this.leftMargin = paddingLeft == 0 ? 0 : (int) context.getResources().getDimension(paddingLeft);
        this.rightMargin = paddingRight == 0 ? 0 : (int) context.getResources().getDimension(paddingRight);
        // Half a dp converted to pixels and truncated; for example, at density 3.0 this gives 1.5,
        // which becomes 1 px.
        this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5F, context.getResources().getDisplayMetrics());
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(Color.parseColor("#E1E2E3"));
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = this.dividerHeight;
    }

    public void onDraw(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int childRight = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int dividerTop = child.getBottom() + params.bottomMargin;
            // Bottom y of the divider, dividerHeight below its top.
            int width = dividerTop + this.dividerHeight;
            c.save();
            // The right end is pulled in by twice rightMargin, and the translate below then shifts
            // the whole rect right by leftMargin.
            RectF rectF = new RectF(left, dividerTop, childRight - rightMargin * 2, width);
            c.translate((float) leftMargin, 0);
            // The last attached child gets no line, although getItemOffsets still reserved its
            // gap.
            if(i < childCount - 1) {
                c.drawRect(rectF, this.paint);
            }

            c.restore();
        }

    }

}
