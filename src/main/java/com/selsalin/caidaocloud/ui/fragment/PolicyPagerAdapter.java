/*
 * Supplies the policy list pages. Position 0 is an unfiltered page, and each later position maps
 * to dictItems at position - 1. Every fragment created in getItem is also kept in pageFragments,
 * so the reload and refresh actions can reach it.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.selsalin.caidaocloud.enity.DictItemModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Classes:滑动切换时的处理
 */
public final class PolicyPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    final PolicyModuleFragment owner;
    public List<DictItemModel> dictItems = new ArrayList<DictItemModel>();
    List<PolicyPage> pageFragments = new ArrayList<PolicyPage>();

    public PolicyPagerAdapter(PolicyModuleFragment owner, androidx.fragment.app.FragmentManager fm) {
        super(fm);
        this.owner = owner;
    }

    @Override public final Fragment getItem(int position) {
        // 第一页不限分类
        Integer policyCategoryId = position == 0 ? null : dictItems.get(position - 1).getDict_id();
        PolicyListFragment targetPage = PolicyListFragment.newInstance(policyCategoryId);

        pageFragments.add(targetPage);
        return targetPage;
    }

    @Override public final int getCount() {
        // There is always at least one page, so the all-categories tab appears before the types
        // arrive.
        return dictItems.isEmpty() ? 1 : dictItems.size() + 1;
    }

    @Override public final CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "全部";
        }
        String title = dictItems.get(position - 1).getDict_chn_name();
        return TextUtils.isEmpty(title) ? "" : title;
    }

}
