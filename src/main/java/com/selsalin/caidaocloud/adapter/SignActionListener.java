/*
 * Receives a chosen workflow sign with a current flag, or a cancel, from WorkFlowSignAdapter's
 * click handlers.
 */
package com.selsalin.caidaocloud.adapter;

import com.selsalin.caidaocloud.enity.WorkFlowSign;

public interface SignActionListener {
    void onSignSelected(WorkFlowSign sign, boolean isCurrent);

    void onCancel();

}
