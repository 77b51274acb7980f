/*
 * Set as the policy adapter's listener by PolicyListFragment; it holds the fragment but adds no
 * methods of its own.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.adapter.PolicyListener;

final class PolicyAdapterListener implements PolicyListener {
    final PolicyListFragment owner;

    PolicyAdapterListener(final PolicyListFragment owner) {
        this.owner = owner;
    }
}
