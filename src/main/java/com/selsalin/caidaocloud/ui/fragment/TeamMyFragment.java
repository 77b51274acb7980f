/*
 * Lists the team's members with sticky letter headers and a side letter bar, and offers a link to
 * the org view. initViews wires the list and starts loadTeamInfo. TeamMyOrgCallback then fills the
 * list and stores orgId, which the link click needs before it calls loadOrgInfo and hands the
 * result to the host's OnOrgLoadedListener. The host activity must implement both
 * OnOrgLoadedListener and MemberSelectListener.
 */
package com.selsalin.caidaocloud.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseFragment;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.widget.StickyHeaderDecoration;
import com.renvitix.ad.base.widget.SideBar;
import com.qingyue.cloud.R;

/**
 * @desc:联系人-全部Fragment  带dialog提示
 */

public final class TeamMyFragment extends BaseFragment {

    private static final String BUNDLE_KEY_IS_PICK_MODE = "BUNDLE_KEY_IS_PICK_MODE";
    /**
     * 适配器
     */
    TeamMemberAdapter employAdapter;

    /**
     * 选择成员的监听。
     */
    private MemberSelectListener host;
    /**
     * 当前环境是否为挑选联系人
     */
    private boolean isPickMode = false;
    /**
     * orgListener, orgRequester and orgId are package-private so the callback and listener classes
     * of this package can read and write them.
     */
    OnOrgLoadedListener orgListener;
    IMClient orgRequester;
    /**
     * Empty until TeamMyOrgCallback succeeds; link clicks before that do nothing.
     */
    String orgId;

    public static TeamMyFragment newInstance(boolean isPickMode) {
        Bundle args = new Bundle();
        TeamMyFragment fragment = new TeamMyFragment();
        args.putBoolean(BUNDLE_KEY_IS_PICK_MODE, isPickMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_team_my;
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = (RecyclerView) findView(R.id.team_my_recyclerView);
        View linkOrgView = findView(R.id.team_my_link_org);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Built with isPickMode, which onCreate reads from the arguments, so the flag must be set
        // before initViews runs.
        employAdapter = new TeamMemberAdapter(getContext(), false, isPickMode);
        employAdapter.a(recyclerView);
        /*
        设置成员选择接口
         */
        if (isPickMode) {
            employAdapter.listener = host;
        }
        //添加分组
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(recyclerView, new TeamMyDecorationCallback(this));
        recyclerView.addItemDecoration(decoration);
        SideBar letterSideBar = (SideBar) findView(R.id.team_my_side_bar);
        letterSideBar.setTextView((TextView) findView(R.id.contacts_dialog_tip));
        letterSideBar.setOnTouchingLetterChangedListener(new TeamMyLetterListener(this, recyclerView));
        linkOrgView.setOnClickListener(new TeamMyLinkOrgClickListener(this));
        if (orgRequester == null) {
            orgRequester = new IMClient(getContext());
        }
        // No showLoading is called for this first request, and TeamMyOrgCallback hides no
        // progress.
        orgRequester.loadTeamInfo(new TeamMyOrgCallback(this));

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each overload casts the host twice; a host lacking either interface throws
        // ClassCastException here.
        orgListener = (OnOrgLoadedListener) activity;
        host = (MemberSelectListener) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        orgListener = (OnOrgLoadedListener) context;
        host = (MemberSelectListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isPickMode = getArguments().getBoolean(BUNDLE_KEY_IS_PICK_MODE);
        }
    }
}
