/*
 * Receives the string of a history row whose delete button was clicked.
 */
package com.selsalin.caidaocloud.ui.activity.policy;

public interface PolicyHistoryDeleteCallback {
    void onDelete(String key);
}
