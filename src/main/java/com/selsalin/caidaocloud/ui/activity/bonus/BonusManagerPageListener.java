/*
 * Makes the manager screen's tabs follow its pager: when a page is selected, the tab at the same
 * index is selected.
 */
package com.selsalin.caidaocloud.ui.activity.bonus;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

final class BonusManagerPageListener implements ViewPager.OnPageChangeListener {
    final BonusManagerFragment fragment;

    BonusManagerPageListener(BonusManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        TabLayout.Tab tab = fragment.tabLayout.getTabAt(i);
        // getTabAt returns null when the index has no tab, and then nothing is selected.
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
