/*
 * Orders EmployModel items by index letter: "☆" always sorts first, "#" always sorts last, and any
 * other letters use plain String comparison. For example, the letters B, #, ☆ and A sort to ☆, A,
 * B, #. The adapter passed in is kept but not read during comparison.
 */
package com.selsalin.caidaocloud.ui.fragment;

import com.selsalin.caidaocloud.enity.EmployModel;

import java.util.Comparator;

public final class LetterComparator implements Comparator {
    final TeamMemberAdapter adapter;

    public LetterComparator(TeamMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int compare(Object obj, Object otherObj) {
        EmployModel employModel = (EmployModel) obj;
        EmployModel employModel2 = (EmployModel) otherObj;
        if ("☆".equals(employModel.getLetter())) {
            return "☆".equals(employModel2.getLetter()) ? 0 : -1;
        }
        if ("☆".equals(employModel2.getLetter())) {
            return 1;
        } else if ("#".equals(employModel.getLetter())) {
            return "#".equals(employModel2.getLetter()) ? 0 : 1;
        } else {
            if ("#".equals(employModel2.getLetter())) {
                return -1;
            } else {
                // Both letters must be non-null here, since compareTo is called on the first and
                // given the second.
                return employModel.getLetter().compareTo(employModel2.getLetter());
            }
        }
    }
}
