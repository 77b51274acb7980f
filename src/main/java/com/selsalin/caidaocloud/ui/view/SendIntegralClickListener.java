/*
 * Click handler held by an IntegralCardView; it reads the card's listener and orgId at tap time,
 * so later changes to either take effect.
 */
package com.selsalin.caidaocloud.ui.view;

import android.text.TextUtils;
import android.view.View;

/**
 * The card's send action goes to its listener, if one is set.
 */
final class SendIntegralClickListener implements View.OnClickListener {
    final IntegralCardView card;

    SendIntegralClickListener(IntegralCardView card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        if (card.sendIntegralListener != null) {
            // A null orgId and an empty one are both sent as null.
            card.sendIntegralListener.onSendIntegral(TextUtils.isEmpty(card.orgId) ? null : card.orgId);
        }
    }
}
