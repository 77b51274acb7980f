// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder under its short name k: the
// holder BaseQuickAdapter creates for every row, with the short-named calls on the whole row.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.Checkable;

public class k extends BaseViewHolder {

    public k(View view) {
        super(view);
    }

    /**
     * Same as getView.
     */
    public <V extends View> V b(int viewId) {
        return getView(viewId);
    }

    /**
     * Sets the background drawable of the whole row.
     */
    public k a(int backgroundRes) {
        itemView.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Marks the whole row as chosen: selected state (which its children share), and the checked
     * state when the row is Checkable.
     */
    public k a(boolean checked) {
        itemView.setSelected(checked);
        if (itemView instanceof Checkable) {
            ((Checkable) itemView).setChecked(checked);
        }
        return this;
    }
}
