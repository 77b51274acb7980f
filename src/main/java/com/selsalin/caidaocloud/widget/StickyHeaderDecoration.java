/*
 * Draws a pinned group header over the top of a RecyclerView. On each draw pass it asks the
 * callback for the header id of the first visible item, then inflates, binds, measures and lays
 * out a fresh header view at the top. If the row under that header's bottom edge is itself a
 * header, the pinned one is shifted up so the next header pushes it out. The measured height is
 * stored in headerHeight, which the StickyTouchListener added in the constructor reads to claim
 * touches.
 */
package com.selsalin.caidaocloud.widget;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qingyue.cloud.R;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private StickyHeaderCallback callback;
    /**
     * Height in pixels of the last drawn pinned header. It stays 0 until the first draw and is
     * package-visible for StickyTouchListener.
     */
    int headerHeight;

    public StickyHeaderDecoration(RecyclerView recyclerView, @NonNull StickyHeaderCallback callback) {
        this.callback = callback;
        recyclerView.addOnItemTouchListener(new StickyTouchListener(this));
    }

    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        View topChildView = parent.getChildAt(0);
        if (topChildView == null) {
            return;
        }

        // get the first data's header id
        int topChildPosition = parent.getChildAdapterPosition(topChildView);
        // -1 is RecyclerView.NO_POSITION, for example a child that is being removed; nothing is
        // drawn in that case.
        if (topChildPosition == -1) {
            return;
        }

        int headerId = this.callback.getHeaderId(topChildPosition);
        // A new view is inflated on every pass and never attached to the parent, so it has to be
        // measured and laid out by hand below.
        View stickerHeaderView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_team_member_stick_head, parent, false);
        callback.bindHeader(stickerHeaderView, headerId);
        int measureWidth = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int measureHeight = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        // Child specs combine the list's size specs, less its padding, with the header layout's
        // own width and height params.
        int childWidth = ViewGroup.getChildMeasureSpec(
            measureWidth, parent.getPaddingLeft() + parent.getPaddingRight(), stickerHeaderView.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(
            measureHeight, parent.getPaddingTop() + parent.getPaddingBottom(), stickerHeaderView.getLayoutParams().height);
        stickerHeaderView.measure(childWidth, childHeight);
        // The header sits at the top-left, and its height is recorded for the touch listener in
        // the same step.
        stickerHeaderView.layout(0, 0, stickerHeaderView.getMeasuredWidth(), this.headerHeight = stickerHeaderView.getMeasuredHeight());
        View currentHeaderView = null;
        int bottom = stickerHeaderView.getBottom();

        // find the child lying under the bottom edge of the sticky header
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            // Picks the first child whose top is at or above the header's bottom edge and whose
            // bottom is below it.
            if (view.getBottom() > bottom && view.getTop() <= bottom) {
                currentHeaderView = view;
                break;
            }
        }
        if (currentHeaderView != null && callback.isHeader(parent.getChildAdapterPosition(currentHeaderView))) {
            c.save();
            // The offset is negative while the next header climbs into the pinned one. For
            // example, header height 60 and next header top 40 draw the pinned header at -20.
            c.translate(0, currentHeaderView.getTop() - stickerHeaderView.getHeight());
        } else {
            c.save();
            // Otherwise it is drawn flush with the top.
            c.translate(0, 0);
        }
        stickerHeaderView.draw(c);
        c.restore();
    }

}
