/*
 * Click listener for one form item. While the layout's isPreviewMode flag is true, it forwards the
 * click to ApplyDetailLayout.handleItemClick with the captured model and index; otherwise the
 * click is ignored.
 */
package com.selsalin.caidaocloud.ui.view;

import android.view.View;

import com.selsalin.caidaocloud.enity.ApplyCusModel;

final class ApplyItemClickListener implements View.OnClickListener {
    final ApplyDetailLayout layout;
    final ApplyCusModel model;
    final int index;

    ApplyItemClickListener(ApplyDetailLayout layout, ApplyCusModel model, int index) {
        this.layout = layout;
        this.model = model;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (layout.isPreviewMode) {
            ApplyDetailLayout.handleItemClick(layout, v, model, index);
        }
    }
}
