/*
 * Redraws the policy list when the background save it follows emits; enabled is set true in the
 * constructor, so every emission redraws.
 */
package com.selsalin.caidaocloud.ui.fragment;

import rx.functions.Action1;

final class PolicyNotifyAction implements Action1<Object> {
    final boolean enabled;
    final PolicyListFragment owner;

    PolicyNotifyAction(final PolicyListFragment owner) {
        this.owner = owner;
        this.enabled = true;
    }

    @Override
    public final void call(Object o) {
        if (this.enabled) {
            this.owner.adapter.notifyDataSetChanged();
        }
    }
}
