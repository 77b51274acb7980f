/*
 * Organisation-based contact browser built on ContactsSearchFragment. onPreInit finds the list,
 * side-bar and organisation-chain views. parseArguments then attaches the chain adapter, and
 * onInitViews wires the click listeners. Once views are ready, IMClient loads the team with an
 * OrgLoadCallback. showOrgData turns an OrgModel into sorted ContactsModel rows and refreshes the
 * chain list. An activity result with request code 1003 opens SearchResultFragment for the
 * returned value.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.im.adapter.OrgLinkAdapter;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.im.model.OrgLinkModel;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.util.StringUtils;
import com.renvitix.ad.base.widget.HorizontalListView;
import com.renvitix.ad.base.widget.SideBar;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindFriendFragment extends ContactsSearchFragment {
    private IMClient contactsApi;
    protected OrgLinkAdapter contactsAdapter;
    /**
     * Backing list shared with contactsAdapter; showOrgData refills it in place, so the adapter
     * must keep this same instance.
     */
    List<OrgLinkModel> orgLinks = new ArrayList<>();
    protected HorizontalListView orgLinkList;
    protected View orgLinkContainer;

    /**
     * 展示组织数据：下级组织在前，员工在后
     */
    void showOrgData(OrgModel model) {
        // A null model does nothing, leaving the previous rows and chain on screen.
        if (model != null) {
            List<ContactsModel> list = new ArrayList<>();
            // An organisation with no sub-organisations and no employees yields an empty list,
            // which is still passed to the adapter.
            int subOrgCount = model.getSuborg().size();
            for (int i = 0; i < subOrgCount; i++) {
                OrgLinkModel orgLink = model.getSuborg().get(i);
                ContactsModel contactsModel = new ContactsModel();
                contactsModel.setId(orgLink.getOrgid());
                // Type is set before the name because setName derives the sort letter, and only
                // MODULE rows get the star.
                contactsModel.setType(ContactsModel.ContactsType.MODULE);
                contactsModel.setDarwableId(R.drawable.df_round_org);
                contactsModel.setName(orgLink.getOrgname());
                list.add(contactsModel);
            }
            int employeeCount = model.getEmployees().size();
            for (int i = 0; i < employeeCount; i++) {
                EmployModel employ = model.getEmployees().get(i);
                ContactsModel contactsModel = new ContactsModel();
                contactsModel.setId(employ.getEmpid());
                contactsModel.setName(employ.getEmpName());
                // Employees without a photo get the default round head drawable; otherwise the
                // photo path is appended to the API base URL.
                if (StringUtils.isEmpty(employ.getPhoto())) {
                    contactsModel.setDarwableId(R.drawable.df_round_head);
                } else {
                    contactsModel.setHeadPath(ApiServiceFactory.baseUrl + employ.getPhoto());
                }
                list.add(contactsModel);
            }
            // A null chain leaves the previous chain untouched; an empty one hides the horizontal
            // list, and a non-empty one shows it.
            if (model.getOrgLine() != null) {
                orgLinks.clear();
                orgLinks.addAll(model.getOrgLine());
                contactsAdapter.notifyDataSetChanged();
                orgLinkList.setVisibility(model.getOrgLine().size() == 0 ? View.GONE : View.VISIBLE);
            }
            // Final order is whatever the base class comparator gives after assignSortLetters, not
            // the suborg-then-employee insertion order above.
            assignSortLetters(list);
            Collections.sort(list, comparator);
            adapter.setData(list);
        }
    }

    @Override
    public final void parseArguments(Bundle savedInstanceState) {
        // Dereferences orgLinkList, so the views found in onPreInit must exist; the adapter is set
        // before the base class parses its arguments.
        contactsAdapter = new OrgLinkAdapter(getActivity(), orgLinks);
        orgLinkList.setAdapter(contactsAdapter);
        super.parseArguments(savedInstanceState);
    }

    @Override
    protected void onViewsReady() {
        // Created lazily and shared by the team load here and by searchUser.
        if (contactsApi == null) {
            contactsApi = new IMClient(getActivity());
        }
        contactsApi.loadTeamInfo(new OrgLoadCallback(this));
    }

    /**
     * 按查询参数查询
     *
     * @param param 查询参数
     */
    protected final void searchUser(String param) {
        if (contactsApi == null) {
            contactsApi = new IMClient(getActivity());
        }
        // Loads organisation info for the given parameter; results go to OrgSelectCallback rather
        // than the team-load callback.
        contactsApi.loadOrgInfo(param, new OrgSelectCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 1003 is handled: the result extra is a JSON string whose value
            // field becomes the query, so {"value":"abc"} gives "abc" and the title "abc的查询结果".
            if (1003 == requestCode) {
                String param = JSON.parseObject(data.getExtras().getString("result")).getString("value");

                // QueryResultCallback puts the same query into the launch intent under
                // SearchResultFragment.QUERY_PARAM_KEY.
                ActivityLauncher.startCFragment(getActivity(), SearchResultFragment.class, new ChatLaunchParams(param + "的查询结果"),
                        new QueryResultCallback(this, param));
            }
        }
    }

    @Override
    public final void onInitViews() {
        super.onInitViews();
        // Row taps and chain taps go to separate listeners, both holding this fragment.
        listView.setOnItemClickListener(new ContactItemClickListener(this));
        orgLinkList.setOnItemClickListener(new OrgItemClickListener(this));
        getActionBar().handleButton.setOnClickListener(new ContactSearchClickListener(this));
    }

    @Override
    public void onPreInit() {
        // Fills the base class's view fields plus the chain views; later steps such as
        // parseArguments and onInitViews read them.
        listView = (ListView) findView(R.id.base_module_listview);
        emptyView = findView(R.id.base_module_view_empty_tip);
        dialogTip = (TextView) findView(R.id.contacts_dialog_tip);
        sideBar = (SideBar) findView(R.id.contacts_sidebar);
        orgLinkContainer = findView(R.id.org_link_container);
        orgLinkList = (HorizontalListView) findView(R.id.org_link);
        // Shows the action-bar button and gives it the search icon; SearchResultFragment hides it
        // again after calling this.
        getActionBar().handleButton.setVisibility(View.VISIBLE);
        View searchButton = getActionBar().handleButton;
        if (searchButton != null) {
            ((ImageView) searchButton).setImageDrawable(getResources().getDrawable(R.drawable.im_search));
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_im_findfriend, container, false);
    }
}
