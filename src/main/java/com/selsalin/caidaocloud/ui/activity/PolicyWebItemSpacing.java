/*
 * Item decoration that adds a fixed gap to the right of every RecyclerView item and no offset on
 * the other sides.
 */
package com.selsalin.caidaocloud.ui.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PolicyWebItemSpacing extends RecyclerView.ItemDecoration {
    PolicyWebItemSpacing(PolicyWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerview, RecyclerView.State state) {
        rect.right = spacing;
    }

    final PolicyWebActivity activity;
    /**
     * Right-hand gap in raw pixels, not scaled by screen density.
     */
    private int spacing = 10;
}
