/*
 * Receives the trimmed, non-empty name confirmed in EditGroupNameDialog.
 */
package com.selsalin.caidaocloud.im.widget;

public interface GroupNameListener {
    void onGroupNameConfirmed(String nameEdit);
}
