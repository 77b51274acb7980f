/*
 * Caches the child views of one ListAdapter row by id and attaches itself to the row as its tag,
 * which lets getView recover the holder from a recycled view.
 */
package com.selsalin.caidaocloud.adapter;

import android.util.SparseArray;
import android.view.View;

public final class ViewHolder
{

    View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    ViewHolder(View itemView)
    {
        this.itemView = itemView;
        itemView.setTag(this);
    }

    // Looks up a child view once and caches it by id.
    public final <T extends View> T findView(int viewId)
    {
        T result = (T) views.get(viewId);
        if (result == null)
        {
            result = itemView.findViewById(viewId);
            views.put(viewId, result);
        }
        return result;
    }
}
