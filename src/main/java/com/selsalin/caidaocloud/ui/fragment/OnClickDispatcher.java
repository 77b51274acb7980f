/*
 * Click listener that turns any click into onConfirm on the owning ModifyPasswordFragment's
 * listener field, and does nothing while that field is null.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.view.View;

final class OnClickDispatcher implements View.OnClickListener {
    final ModifyPasswordFragment owner;

    OnClickDispatcher(ModifyPasswordFragment modifyPasswordFragment) {
        this.owner = modifyPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onConfirm();
        }
    }
}
