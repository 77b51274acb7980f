/*
 * Told when an approval batch was submitted and whether the list now has rows.
 */
package com.selsalin.caidaocloud.ui.fragment;

public interface ApprovalStateListener {
    void onSubmitted();
     void onDataStateChanged(boolean isEnable);
}
