/*
 * PolicyAdapter uses this comparator whenever it sorts its items.
 */
package com.selsalin.caidaocloud.adapter;

import com.selsalin.caidaocloud.enity.policy.PolicyModel;

import java.util.Comparator;

//按发布时间排序，方向由 adapter.ascending 决定
final class PolicyTimeComparator implements Comparator<PolicyModel> {
    final PolicyAdapter adapter;

    PolicyTimeComparator(PolicyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int compare(PolicyModel o1, PolicyModel o2) {
        // With ascending set, times 100 and 200 give -100, so the older item comes first.
        // Otherwise the sign flips and newer items lead.
        return (int) (adapter.ascending ? o1.getPublishTime() - o2.getPublishTime() : -o1.getPublishTime() + o2.getPublishTime());
    }
}
