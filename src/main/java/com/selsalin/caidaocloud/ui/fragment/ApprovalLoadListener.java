/*
 * Loads the next page of ApprovalFragment's list, with the current search text, when the refresh
 * layout asks for more rows.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.widget.OnCompleteListener;

final class ApprovalLoadListener implements OnCompleteListener {
    final ApprovalFragment fragment;

    ApprovalLoadListener(ApprovalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        ApprovalFragment.requestData(fragment, false, fragment.query);
    }
}
