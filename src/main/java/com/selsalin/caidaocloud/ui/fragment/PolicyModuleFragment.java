/*
 * Hosts the policy screen: a ViewPager of per-category policy lists tied to a TabLayout, plus
 * header buttons. initView builds PolicyPagerAdapter with only the "all" page and then asks
 * CommonClient for the PolicyType dictionary, and PolicyTypeCallback adds one page per type. The
 * header listeners and the popup search work on this fragment's package-private fields, so they
 * rely on initView having assigned them. A LOCAL_CHANGE_ACTION receiver registered in initView is
 * removed in onDestroy.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selsalin.caidaocloud.adapter.PolicyAdapter;
import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.policy.PolicyModel;
import com.selsalin.caidaocloud.network.ApiCallback;
import com.selsalin.caidaocloud.network.request.CommonClient;
import com.selsalin.caidaocloud.network.request.PolicyRepository;
import com.selsalin.caidaocloud.ui.view.PolicySearchPopup;
import com.google.android.material.tabs.TabLayout;
import com.qingyue.cloud.R;

public final class PolicyModuleFragment extends BaseFragment {
    /**
     * Stays null until SortClickListener first opens the search popup, which creates it together
     * with filterPopup and policyAdapter.
     */
    PolicyRepository policyLoader;
    private BroadcastReceiver localChangeReceiver = new LocalChangeReceiver(this);
    TextView titleView;
    TabLayout tabLayout;
    View contentView;
    public ViewPager viewPager;
    public PolicyPagerAdapter pagerAdapter;

    /**
     * Holds the last text submitted through the popup search.
     */
    String keyword;
    PolicySearchPopup filterPopup;
    PolicyAdapter policyAdapter;
    PolicyModel selectedPolicy;

    @Override public final int getLayoutId() {
        return R.layout.fragment_policy_module;
    }

    @Override public final void initView() {
        titleView = (TextView) findView(R.id.policy_headView_title);
        tabLayout = (TabLayout) findView(R.id.policy_module_tabLayout);
        viewPager = (ViewPager) findView(R.id.policy_module_viewPager);

        View searchLayout = findView(R.id.policy_search_layout);
        contentView = findView(R.id.policy_headView_content);
        View sortView = findView(R.id.policy_headView_sort);
        View searchView = findView(R.id.policy_headView_search);

        // 初始化分页加载控件
        pagerAdapter = new PolicyPagerAdapter(this, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // 加载类型筛选并刷新
        CommonClient commonLoader = new CommonClient(getContext());
        commonLoader.loadParmDictByType("PolicyType", new PolicyTypeCallback(this));
        // 搜索
        searchLayout.setOnClickListener(new SortClickListener(this));
        // 刷新
        sortView.setOnClickListener(new ReloadClickListener(this));
        searchView.setOnClickListener(new SearchClickListener(this));

        // The receiver is registered on the activity, so onDestroy must unregister it through the
        // activity as well.
        getActivity().registerReceiver(localChangeReceiver, new IntentFilter("LOCAL_CHANGE_ACTION"));
    }

    /**
     * Receives the result lists of keyword searches started from the popup.
     */
    public ApiCallback policyListCallback = new PolicySearchResultCallback(this);

    @Override public final void onDestroy() {
        super.onDestroy();
        if (localChangeReceiver != null) {
            getActivity().unregisterReceiver(localChangeReceiver);
        }
    }

}
