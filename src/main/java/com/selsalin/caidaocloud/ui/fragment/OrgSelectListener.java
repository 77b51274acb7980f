/*
 * Receives the org id, as a string, of the breadcrumb entry the user tapped.
 */
package com.selsalin.caidaocloud.ui.fragment;

public interface OrgSelectListener {
    void onOrgSelected(String str);
}
