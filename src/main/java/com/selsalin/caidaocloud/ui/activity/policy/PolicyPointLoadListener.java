/*
 * Load-more handler: it passes the adapter's current item count to loadPage, so with 20 items
 * shown it calls loadPage(20), and that non-zero value makes the callback append.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

import com.selsalin.caidaocloud.widget.OnCompleteListener;

final class PolicyPointLoadListener implements OnCompleteListener {
    final PolicyPointLikeActivity activity;

    PolicyPointLoadListener(PolicyPointLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        final int size = activity.adapter.getItems().size();
        activity.loadPage(size);
    }
}
