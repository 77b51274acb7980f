/*
 * Home screen fragment that builds a four-column app menu, a three-slot flow summary, a policy
 * list and a banner pager, then fills them from cache and the network. initViews finds the views,
 * wires the listener and callback classes of this package, starts the menu, flow and policy
 * requests, and registers a broadcast receiver that onDestroy unregisters. The callbacks write
 * back through package-private fields such as menuAdapter, policyAdapter and refreshLayout, so
 * initViews must have run before any request returns. The menu and flow callbacks each stop the
 * refresh spinner.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.selsalin.caidaocloud.adapter.IndexAppAdapter;
import com.selsalin.caidaocloud.adapter.MenuCallback;
import com.selsalin.caidaocloud.adapter.PolicyIndexAdapter;
import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.enity.IndexApp;
import com.selsalin.caidaocloud.enity.IndexFlowItem;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.enity.WorkBanner;
import com.selsalin.caidaocloud.network.request.LoginApiService;
import com.selsalin.caidaocloud.network.request.PolicyRepository;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;
import com.selsalin.caidaocloud.ui.activity.Refreshable;
import com.selsalin.caidaocloud.ui.activity.WorkCalendarActivity;
import com.selsalin.caidaocloud.ui.fragment.me.MyFragment;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.widget.DividerItemDecoration;
import com.renvitix.ad.base.common.ActivityLauncher;
import com.renvitix.ad.base.common.SharedPrefs;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

public final class IndexFragment extends BaseFragment implements MenuCallback, Refreshable {
    /**
     * Created lazily in initViews and used only for the policy search.
     */
    private PolicyRepository flowRequest;
    /**
     * This field and the other package-private view fields are written to directly by the
     * callbacks and listeners in this package.
     */
    PolicyIndexAdapter policyAdapter;
    private RecyclerView policyRecyclerView;
    private RecyclerView menuRecyclerView;
    TextView labelOne;
    TextView labelOneCount;
    TextView labelOneUnit;
    TextView labelTwo;
    TextView labelTwoCount;
    TextView labelTwoUnit;
    TextView labelThree;
    TextView labelThreeCount;
    TextView labelThreeUnit;
    private TextView headTitle;
    private View signAllView;
    private View approvalView;
    View containerOne;
    View containerTwo;
    View containerThree;
    View advanceLayout;
    View headView;
    SwipeRefreshLayout refreshLayout;
    ViewPager bannerPager;
    private LinearLayout bannerIndicator;
    private FrameLayout bannerContent;
    ImageView[] bannerPoints;
    IndexAppAdapter menuAdapter;
    /**
     * Created by whichever of loadMenu or loadFlowItems runs first, then shared by the menu and
     * flow requests.
     */
    private LoginApiService bannerRequest;
    /**
     * Built along with the fragment, registered in initViews and unregistered in onDestroy, so
     * both calls use this same instance.
     */
    private BroadcastReceiver refreshReceiver = new IndexReceiver(this);

    /**
     * The cast requires the host to be a PermissionCheckBaseActivity, otherwise it throws. Showing
     * the tab asks for location permission and hiding it asks for camera permission.
     */
    @Override
    public void onShow() {
        ((PermissionCheckBaseActivity ) getActivity()).requestLocationPermission();
    }

    @Override
    public void onHide() {
        ((PermissionCheckBaseActivity ) getActivity()).requestCameraPermission();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void initViews() {
        menuRecyclerView = (RecyclerView) findView(R.id.index_recycleView_menu);
        bannerContent = (FrameLayout) findView(R.id.work_banner_content);
        LinearLayout attendanceLayout = (LinearLayout) findView(R.id.index_linearLayout_attendance);
        advanceLayout = findView(R.id.index_advance_layout);
        refreshLayout = (SwipeRefreshLayout) findView(R.id.index_swipeRefreshLayout);
        bannerPager = (ViewPager) findView(R.id.index_banner_pager);
        bannerIndicator = (LinearLayout) findView(R.id.work_banner_indicator);
        headView = findView(R.id.index_head_view);
        labelOne = (TextView) findView(R.id.label_one);
        labelOneCount = (TextView) findView(R.id.label_one_count);
        labelOneUnit = (TextView) findView(R.id.label_one_unit);
        labelTwo = (TextView) findView(R.id.label_two);
        labelTwoCount = (TextView) findView(R.id.label_two_count);
        labelTwoUnit = (TextView) findView(R.id.label_two_unit);
        labelThree = (TextView) findView(R.id.label_three);
        labelThreeCount = (TextView) findView(R.id.label_three_count);
        labelThreeUnit = (TextView) findView(R.id.label_three_unit);
        containerOne = findView(R.id.label_contain_one);
        containerTwo = findView(R.id.label_contain_two);
        containerThree = findView(R.id.label_contain_three);
        policyRecyclerView = (RecyclerView) findView(R.id.index_policy_recyclerView);
        signAllView = findView(R.id.index_label_sign_all);
        approvalView = findView(R.id.index_link_approval);
        headTitle = (TextView) findView(R.id.index_head_title);
        // The company name is optional. A missing user, an empty name or any exception leaves the
        // title from the layout in place.
        try {
            UserModel currentUser = UserUtils.getCurrentUser(getContext());
            if (!(currentUser == null || TextUtils.isEmpty(currentUser.getCompanyName()))) {
                headTitle.setText(currentUser.getCompanyName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuRecyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        menuAdapter = new IndexAppAdapter(getContext());
        menuRecyclerView.setAdapter(menuAdapter);
        menuAdapter.listener = new AppMenuClickListener(this);
        // Pull-to-refresh is only allowed while ChildScrollUpCallback reports that the banner has
        // not scrolled under the header.
        refreshLayout.setOnChildScrollUpCallback(new ChildScrollUpCallback(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        policyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        policyRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 0, 0));
        policyAdapter = new PolicyIndexAdapter();
        policyRecyclerView.setAdapter(policyAdapter);
        signAllView.setOnClickListener(new CalendarClickListener(this));
        approvalView.setOnClickListener(new ApprovalClickListener(this));
        policyAdapter.itemClickListener = new PolicyItemClickListener(this);
        // This must run after menuAdapter exists. It shows any cached menu at once, then requests
        // a fresh menu and reloads the cached banners.
        loadMenu();
        loadFlowItems();
        if (this.flowRequest == null) {
            flowRequest = new PolicyRepository(getContext());
        }
        // The result goes to PolicyListCallback, which fills policyAdapter.
        flowRequest.searchCorpPolicy(null, Boolean.FALSE, 0, null, new PolicyListCallback(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("REFRESH_FLOW_ACTION");
        intentFilter.addAction("LOCAL_CHANGE_ACTION");
        intentFilter.addAction(MyFragment.UPDATE_AVATAR_ACTION);
        intentFilter.addAction("ACTION_UPDATE_USER_INFO");
        // Registered on the context, so the receiver outlives the view until onDestroy removes it.
        getContext().registerReceiver(refreshReceiver, intentFilter);
        attendanceLayout.setOnClickListener(view -> openCalendar(view));
    }

    private void openCalendar(View view) {
        ActivityLauncher.launchWithTitle(getContext(), WorkCalendarActivity.class, "");
    }

    /**
     * Only the banners are reloaded here, and only from the cached preference; no network request
     * is made.
     */
    @Override
    public void refresh() {
        loadBanners();
    }

    // Shows up to three flow summary items; the section is hidden when there are none.
    void showFlowItems(List<IndexFlowItem> list) {
        if (list == null || list.size() <= 0) {
            advanceLayout.setVisibility(View.GONE);
        } else {
            advanceLayout.setVisibility(View.VISIBLE);
            if (list.size() == 1) {
                containerOne.setVisibility(View.VISIBLE);
                containerTwo.setVisibility(View.GONE);
                containerThree.setVisibility(View.GONE);
                IndexFlowItem indexFlowItem = list.get(0);
                labelOne.setText(indexFlowItem.getLabel());
                // A null or empty count shows as "0". The count is parsed as HTML so markup in it
                // renders, and the unit is wrapped in parentheses, so "h" becomes "(h)". The same
                // steps repeat for each slot.
                String count = TextUtils.isEmpty(indexFlowItem.getCount()) ? "0" : indexFlowItem.getCount();
                labelOneCount.setText(Html.fromHtml(count));
                labelOneUnit.setText(String.format("(%s)", indexFlowItem.getUnit()));
            } else if (list.size() == 2) {
                containerOne.setVisibility(View.VISIBLE);
                containerTwo.setVisibility(View.VISIBLE);
                containerThree.setVisibility(View.GONE);
                IndexFlowItem indexFlowItem = list.get(0);
                IndexFlowItem indexFlowItem2 = list.get(1);
                labelOne.setText(indexFlowItem.getLabel());
                String count = TextUtils.isEmpty(indexFlowItem.getCount()) ? "0" : indexFlowItem.getCount();
                labelOneCount.setText(Html.fromHtml(count));
                labelOneUnit.setText(String.format("(%s)", indexFlowItem.getUnit()));
                labelTwo.setText(indexFlowItem2.getLabel());
                count = TextUtils.isEmpty(indexFlowItem2.getCount()) ? "0" : indexFlowItem2.getCount();
                labelTwoCount.setText(Html.fromHtml(count));
                labelTwoUnit.setText(String.format("(%s)", indexFlowItem2.getUnit()));
            } else if (list.size() == 3) {
                containerOne.setVisibility(View.VISIBLE);
                containerTwo.setVisibility(View.VISIBLE);
                containerThree.setVisibility(View.VISIBLE);
                IndexFlowItem indexFlowItem = list.get(0);
                IndexFlowItem indexFlowItem2 = list.get(1);
                IndexFlowItem indexFlowItem3 = list.get(2);
                labelOne.setText(indexFlowItem.getLabel());
                String count = TextUtils.isEmpty(indexFlowItem.getCount()) ? "0" : indexFlowItem.getCount();
                labelOneCount.setText(Html.fromHtml(count));
                labelOneUnit.setText(String.format("(%s)", indexFlowItem.getUnit()));
                labelTwo.setText(indexFlowItem2.getLabel());
                count = TextUtils.isEmpty(indexFlowItem2.getCount()) ? "0" : indexFlowItem2.getCount();
                labelTwoCount.setText(Html.fromHtml(count));
                labelTwoUnit.setText(String.format("(%s)", indexFlowItem2.getUnit()));
                labelThree.setText(indexFlowItem3.getLabel());
                count = TextUtils.isEmpty(indexFlowItem3.getCount()) ? "0" : indexFlowItem3.getCount();
                labelThreeCount.setText(Html.fromHtml(count));
                labelThreeUnit.setText(String.format("(%s)", indexFlowItem3.getUnit()));
            }
        }
    }

    /**
     * The null check lets callers use this before initViews has created refreshLayout.
     */
    void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    /**
     * Indicator dots are only built when there are two or more banners, because the loop also
     * requires size > 1. With three banners, three dots are added and the first one uses the _pre
     * drawable. With one banner, bannerPoints has one slot left null and no dot is shown.
     */
    private void setBanners(List<WorkBanner> list) {
        bannerIndicator.removeAllViews();
        int size = list.size();
        bannerPoints = new ImageView[size];
        for (int i = 0; i < size && size > 1; i++) {
            ImageView imageView = new ImageView(getContext());
            LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // From API 17, setMarginStart follows the layout direction. Older versions fall back
            // to a 5 px left margin.
            if (Build.VERSION.SDK_INT >= 17) {
                pointParams.setMarginStart(5);
            } else {
                pointParams.setMargins(5, 0, 0, 0);
            }
            imageView.setLayoutParams(pointParams);
            bannerPoints[i] = imageView;
            if (i == 0) {
                bannerPoints[i].setBackgroundResource(R.drawable.image_cycle_view_icon_point_pre);
            } else {
                bannerPoints[i].setBackgroundResource(R.drawable.image_cycle_view_icon_point);
            }
            bannerIndicator.addView(bannerPoints[i]);
        }
        // Opens on page index 1 with a smooth scroll and installs the half-width slide
        // transformer.
        bannerPager.setCurrentItem(1, true);
        bannerPager.setPageTransformer(true, new BannerPageTransformer(this));
    }

    void refreshMenuState() {
        // When the approval centre is open, the analysis label text is replaced. The menu adapter
        // is notified in both cases so its items redraw.
        if (MenuHelper.isApprovalCenterOpen(getContext())) {
            ((TextView) findView(R.id.index_label_sign_analysis)).setText(getResources().getString(R.string.bench_label_analyze));
        }
        menuAdapter.notifyDataSetChanged();
    }

    private void resizeBanner() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int marginSize = getResources().getDimensionPixelSize(R.dimen.dp_15);
        // A width of 0 skips the resize. For example, 1080 px wide with a 45 px margin gives a
        // width of 990 and a height of 990 / 2.59 = 382 after truncation.
        if (widthPixels != 0) {
            int bannerWidth = widthPixels - marginSize * 2;
            // Banner keeps a 2.59:1 width-to-height ratio
            int bannerHeight = (int) (((double) bannerWidth) / 2.59);
            ViewGroup.LayoutParams pagerParams = bannerPager.getLayoutParams();
            pagerParams.height = bannerHeight;
            pagerParams.width = bannerWidth;
            bannerPager.setLayoutParams(pagerParams);
            ViewGroup.LayoutParams contentParams = bannerContent.getLayoutParams();
            contentParams.height = bannerHeight;
            bannerContent.setLayoutParams(contentParams);
        }
    }

    final void loadMenu() {
        // This reads the JSON that AppMenuCallback cached. An empty or unparsable cached list
        // leaves the adapter as it is until the network answers.
        String cachedMenu = SharedPrefs.getString(getContext(), "SHARE_PREFERENCE_KEY_INDEX_MENU", null);
        if (!TextUtils.isEmpty(cachedMenu)) {
            List<IndexApp> apps = JSONArray.parseArray(cachedMenu, IndexApp.class);
            if (apps != null && apps.size() > 0) {
                menuAdapter.setApps(apps);
            }
        }
        if (bannerRequest == null) {
            bannerRequest = new LoginApiService(getContext());
        }
        bannerRequest.loadIndexResMenu(new AppMenuCallback(this));
        loadBanners();
    }

    final void loadFlowItems() {
        if (bannerRequest == null) {
            bannerRequest = new LoginApiService(getContext());
        }
        bannerRequest.loadIndexWorkFlow(new FlowListCallback(this));
    }

    private void loadBanners() {
        // Banners come only from this cached preference. An empty cache gives an empty list, which
        // sets a placeholder background and skips resizing. A non-empty list sizes the pager to
        // the screen first. A new adapter is set on every call.
        String cachedBanners = SharedPrefs.getString(getContext(), "SHARE_PREFERENCE_KEY_CAROUSEL", null);
        List<WorkBanner> banners;
        if (TextUtils.isEmpty(cachedBanners)) {
            banners = new ArrayList<>();
        } else {
            banners = JSONArray.parseArray(cachedBanners, WorkBanner.class);
        }
        if (banners.size() == 0) {
            bannerContent.setBackground(getResources().getDrawable(R.drawable.shape_banner_empty));
        } else {
            resizeBanner();
        }
        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(this, banners);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.addOnPageChangeListener(new BannerPageChangeListener(this, bannerPager));
        setBanners(banners);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Wrapped in try because Android throws IllegalArgumentException when the receiver is not
        // registered, for example if initViews never ran.
        try {
            if (refreshReceiver != null) {
                this.getContext().unregisterReceiver(refreshReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
