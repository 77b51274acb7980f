/*
 * Moves the manager screen's pager to the page whose index matches the newly selected tab;
 * unselect and reselect are ignored.
 */
package com.selsalin.caidaocloud.ui.activity.bonus;

import com.google.android.material.tabs.TabLayout;

final class BonusManagerTabListener implements TabLayout.OnTabSelectedListener {
    final BonusManagerFragment fragment;

    BonusManagerTabListener(BonusManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Reads the position from the TabLayout rather than the tab argument; once selection is
        // done the two agree.
        int pos = fragment.tabLayout.getSelectedTabPosition();
        fragment.viewPager.setCurrentItem(pos);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
