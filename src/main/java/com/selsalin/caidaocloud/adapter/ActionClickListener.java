/*
 * Reports a cancel by calling onCancel on the owning WorkFlowSignAdapter's result listener each
 * time the view is tapped.
 */
package com.selsalin.caidaocloud.adapter;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final WorkFlowSignAdapter adapter;

    ActionClickListener(WorkFlowSignAdapter outer) {
        this.adapter = outer;
    }

    @Override
    public final void onClick(View view) {
      adapter.  resultListener.onCancel();
    }
}
