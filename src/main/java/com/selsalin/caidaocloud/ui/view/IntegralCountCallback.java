/*
 * Network callback for IntegralCardView's points request; it fills the card's views on success and
 * shows a toast with the message on error.
 */
package com.selsalin.caidaocloud.ui.view;

import com.selsalin.caidaocloud.enity.integral.IntegralCount;
import com.selsalin.caidaocloud.enity.integral.IntegralCountSub;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.util.ToastUtils;

/**
 * Shows a card's points: the total, and the level's name with its progress as the ring's arc.
 */
final class IntegralCountCallback implements ApiCallback {
    final IntegralCardView card;

    IntegralCountCallback(IntegralCardView card) {
        this.card = card;
    }

    @Override
    public void onSuccess(Object data) {
        IntegralCount count = (IntegralCount) data;
        // Stored before the null check, so a null response also clears the card's previous count
        // while its views keep their old text.
        card.integralCount = count;
        if (count == null) {
            return;
        }
        card.totalCountView.setText(String.valueOf(count.getIntegral()));
        IntegralCountSub level = count.getUser_info();
        // Without user info the total is still shown, but the level name and the ring keep their
        // previous values.
        if (level != null) {
            card.levelView.setLevelContent(level.getLevel_name());
            card.levelView.setLevel(IntegralCardView.percentToAngle(level.getLevel_progress()));
        }
    }

    @Override
    public void onError(String message) {
        ToastUtils.show(message);
    }
}
