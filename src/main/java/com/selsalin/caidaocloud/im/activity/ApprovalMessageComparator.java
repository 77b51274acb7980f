/*
 * Orders hyphenate chat messages newest first by message time, for the approval notice list.
 */
package com.selsalin.caidaocloud.im.activity;

import com.hyphenate.chat.EMMessage;

import java.util.Comparator;

final class ApprovalMessageComparator implements Comparator {
    final ApprovalNoticeActivity activity;

    ApprovalMessageComparator(ApprovalNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        EMMessage msg1 = (EMMessage) lhs;
        EMMessage msg2 = (EMMessage) rhs;
        // The larger time returns -1 and so sorts first; for example, times 200 and 100 put 200
        // ahead. Equal times return 0.
        if (msg1.getMsgTime() > msg2.getMsgTime()) {
            return -1;
        } else if (msg1.getMsgTime() < msg2.getMsgTime()) {
            return 1;
        } else {
            return 0;
        }
    }
}
