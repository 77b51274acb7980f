/*
 * Receives a member tapped in a manageable list; this happens only when that member is the
 * viewer's subordinate.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.enity.EmployModel;

public interface MemberSelectListener {
    void onSelect(EmployModel employModel);
}
