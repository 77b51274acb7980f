/*
 * Reports the id of a chosen org, passed as a string, to the listener.
 */
package com.selsalin.caidaocloud.ui.fragment;

public interface OnOrgSelectedListener {
    void onOrgSelected(String orgId);
}
