/*
 * Compares two PolicyModel objects on their read flag first and their publish time second.
 */
package com.selsalin.caidaocloud.adapter;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;

import java.util.Comparator;

//未读在前，已读状态相同时按时间降序
final class PolicyReadComparator implements Comparator<PolicyModel> {
    final PolicyAdapter adapter;

    PolicyReadComparator(PolicyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(PolicyModel a, PolicyModel b) {
        if (a.isRead() != b.isRead()) {
            // A negative result places a first. For example, a unread and b read gives -1.
            return a.isRead() ? 1 : -1;
        } else if (a.isRead() == b.isRead()) {
            //按时间降序
            return (int) (-a.getPublishTime() + b.getPublishTime());
        }
        return 0;
    }
}
