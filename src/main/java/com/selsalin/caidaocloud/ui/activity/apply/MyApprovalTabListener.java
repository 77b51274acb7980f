/*
 * Reacts to a tab switch on the approval screen by writing into the activity's shared fields. It
 * shows the fragment for the tab, sets isEnded, and then restores the per-tab type selection and
 * search text, the batch label and the select mode. Reselecting a tab or leaving one does nothing.
 */
package com.selsalin.caidaocloud.ui.activity.apply;

import android.text.TextUtils;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.qingyue.cloud.R;

/**
 * Keeps the filter layout, search text, batch label and type selection in step with the selected
 * tab.
 */
final class MyApprovalTabListener implements TabLayout.OnTabSelectedListener {
    final MyApprovalActivity activity;

    MyApprovalTabListener(MyApprovalActivity approvalActivity) {
        activity = approvalActivity;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // tabFragmentTags is indexed by tab position, so its order must match the tab order, and
        // the cast needs String entries.
        activity.showFragment((String) this.activity.tabFragmentTags.get(position));
        // Position 1 is the ended tab. Every other position counts as in progress.
        activity.isEnded = position == 1;
        activity.filterStatusLayout.setVisibility(activity.isEnded ? View.VISIBLE : View.GONE);
        // The in-progress and ended tabs each remember their own type choice (typeIndex and
        // endTypeIndex), and the adapter is pointed at the one for the new tab.
        activity.typeAdapter.setSelectedIndex(!activity.isEnded ? activity.typeIndex : activity.endTypeIndex);
        // Each tab keeps its own search text. Switching tabs restores that tab's text, or clears
        // the field when none is stored.
        activity.searchInput.setText(!activity.isEnded ? !TextUtils.isEmpty(activity.ingSearchText) ? activity.ingSearchText : "" : !TextUtils.isEmpty(activity.endSearchText) ? activity.endSearchText : "");
        activity.searchInput.clearFocus();
        // The batch label shows only on in-progress tabs with batchSelectable set; in every other
        // case the right text becomes an empty string.
        activity.setRightText(!this.activity.isEnded && activity.batchSelectable ? this.activity.getResources().getString(R.string.apply_label_batch) : "");
        activity.batchActionView.setVisibility(activity.allSelected && activity.batchSelectable ? View.VISIBLE : View.GONE);
        // This runs after the batch view visibility is set above, so that line still reads the
        // flag from before the switch. Any tab but 0 clears allSelected.
        this.activity.allSelected = activity.allSelected & (position == 0);
        // Select mode follows the updated flag, so it keeps its value on tab 0 and is switched off
        // on any other tab.
        activity.setSelectMode(activity.allSelected);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
