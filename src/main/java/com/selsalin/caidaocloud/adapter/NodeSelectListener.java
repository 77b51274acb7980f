/*
 * Callback for choosing the approver of one node in a process.
 */
package com.selsalin.caidaocloud.adapter;

import com.selsalin.caidaocloud.enity.ApprovalUser;

public interface NodeSelectListener {
    void onSelectUser(String process,String nodeId, ApprovalUser linkUser);
}
