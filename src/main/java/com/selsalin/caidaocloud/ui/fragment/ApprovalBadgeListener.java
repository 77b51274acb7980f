/*
 * Told whether the list behind the approval badge currently has rows.
 */
package com.selsalin.caidaocloud.ui.fragment;

public interface ApprovalBadgeListener {
    void onBadgeChanged(boolean value);
}
