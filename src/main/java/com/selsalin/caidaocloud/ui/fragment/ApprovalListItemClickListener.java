/*
 * Routes a tap on an approval-list row to a detail activity. Function type "3" goes to
 * PersonModifyDetailActivity, and any other type goes to ApplyDetailActivity with the type parsed
 * as a number. The fragment's type field decides whether the screen opens in actionable mode. The
 * request code is 153 for actionable or type-3 openings and 17 for read-only ones.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selsalin.caidaocloud.enity.ApplyInfo;
import com.selsalin.caidaocloud.ui.activity.apply.ApplyDetailActivity;
import com.selsalin.caidaocloud.ui.activity.person.PersonModifyDetailActivity;

/**
 * Opens the detail screen for a tapped row. The request code decides how ApprovalFragment handles
 * the result.
 */
final class ApprovalListItemClickListener implements AdapterView.OnItemClickListener {
    final ApprovalFragment fragment;

    ApprovalListItemClickListener(ApprovalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object is read from the fragment's adapter at the tapped position, so the
        // adapter and the visible list must be in step.
        ApplyInfo applyInfo = (ApplyInfo) fragment.adapter.getItem(position);
        // Only the type 3 tab opens details in actionable mode.
        boolean actionable = 3 == fragment.type;

        // Function type "3" has its own detail screen. Every other function type is parsed with
        // Integer.parseInt, so it must be numeric.
        if (applyInfo.getFunc_type().equals("3")) {
            // This branch uses 153 even when the tab is not actionable; actionable only changes
            // the flag handed to the intent.
            fragment.getActivity().startActivityForResult(PersonModifyDetailActivity.newApplyIntent(applyInfo, actionable, fragment.getActivity()),
                    153);
        } else {
            // Rows with status "back" open nothing unless the tab is actionable.
            if (actionable) {
                fragment.getActivity().startActivityForResult(
                        ApplyDetailActivity.newIntent(fragment.getContext(), Integer.parseInt(applyInfo.getFunc_type()), applyInfo, true),
                        153);
            } else if (!TextUtils.isEmpty(applyInfo.getStatus()) && applyInfo.getStatus().equals("back")) {
            } else {
                // Example: a non-3 tab, func type "2" and a null status open ApplyDetailActivity
                // read-only with request code 17.
                fragment.getActivity().startActivityForResult(
                        ApplyDetailActivity.newIntent(fragment.getContext(), Integer.parseInt(applyInfo.getFunc_type()), applyInfo, false),
                        17);
            }
        }
    }
}
