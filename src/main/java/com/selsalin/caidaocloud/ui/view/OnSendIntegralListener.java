/*
 * SendIntegralClickListener calls it after turning an empty orgId into null.
 */
package com.selsalin.caidaocloud.ui.view;

/**
 * Told when the "send" action of an {@link IntegralCardView} is tapped, with the card's origin (null for
 * the personal card).
 */
public interface OnSendIntegralListener {
    void onSendIntegral(String orgId);
}
