/*
 * Browses the organization tree to find colleagues, showing sub-organizations and employees in a
 * list with a horizontal bar of org links above it. initView starts loadTeamInfo on an IMClient,
 * and searchContacts issues loadOrgInfo with a query; the callback objects are given this
 * activity. showOrgInfo turns an OrgModel into sorted list rows and refreshes the link bar. A
 * search result coming back under request code 1003 opens SearchResultFragment with the query.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.enity.EmployModel;
import com.selsalin.caidaocloud.im.adapter.ContactsAdapter;
import com.selsalin.caidaocloud.im.adapter.OrgLinkAdapter;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.im.entity.OrgModel;
import com.selsalin.caidaocloud.im.fragment.SearchResultFragment;
import com.selsalin.caidaocloud.im.model.OrgLinkModel;
import com.selsalin.caidaocloud.common.ActivityLauncher;
import com.selsalin.caidaocloud.common.launch.ChatLaunchParams;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.util.ContactSortComparator;
import com.selsalin.caidaocloud.util.PinyinUtils;
import com.selsalin.caidaocloud.util.StringUtils;
import com.renvitix.ad.base.widget.HorizontalListView;
import com.renvitix.ad.base.widget.SideBar;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IMFindFriendActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SideBar sideBar;
    private TextView dialogTip;
    private View mainContent;
    ContactsAdapter contactsAdapter;
    protected View orgLinkContainer;
    protected HorizontalListView orgLinkView;
    protected OrgLinkAdapter orgLinkAdapter;
    protected ContactSortComparator comparator;
    /**
     * Passed to OrgLinkAdapter in initView; showOrgInfo clears and refills this same list, then
     * notifies the adapter.
     */
    List<OrgLinkModel> orgLinks = new ArrayList<>();
    /**
     * Created lazily by initView or searchContacts, whichever runs first, and reused afterwards.
     */
    IMClient contactService;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IMFindFriendActivity.class);
        return intent;
    }

    // fills the list with the sub-organizations and employees of the org and updates the org link bar
    static void showOrgInfo(IMFindFriendActivity activity, OrgModel org) {
        // A null org leaves the list and link bar unchanged. Both getSuborg and getEmployees must
        // be non-null since size() is called on each.
        if (org != null) {
            List<ContactsModel> contacts = new ArrayList<>();
            int orgCount = org.getSuborg().size();
            // Sub-organizations become MODULE rows with the org icon and are added before
            // employees; the later sort decides the final order.
            for (int index = 0; index < orgCount; index++) {
                OrgLinkModel subOrg = (OrgLinkModel) org.getSuborg().get(index);
                ContactsModel contact = new ContactsModel();
                contact.setId(subOrg.getOrgid());
                contact.setType(ContactsModel.ContactsType.MODULE);
                contact.setDarwableId(R.drawable.df_round_org);
                contact.setName(subOrg.getOrgname());
                contacts.add(contact);
            }
            int employeeCount = org.getEmployees().size();
            for (int index = 0; index < employeeCount; index++) {
                EmployModel employee = (EmployModel) org.getEmployees().get(index);
                ContactsModel contact = new ContactsModel();
                contact.setId(employee.getEmpid());
                contact.setName(employee.getEmpName());
                // Employees with no photo get the default head drawable, others an absolute URL
                // built by prefixing ApiServiceFactory.baseUrl; their type is not set here.
                if (StringUtils.isEmpty(employee.getPhoto())) {
                    contact.setDarwableId(R.drawable.df_round_head);
                } else {
                    contact.setHeadPath(ApiServiceFactory.baseUrl + employee.getPhoto());
                }
                contacts.add(contact);
            }
            // A null org line keeps the previous links; an empty one hides the link bar, a
            // non-empty one shows it.
            if (org.getOrgLine() != null) {
                activity.orgLinks.clear();
                activity.orgLinks.addAll(org.getOrgLine());
                activity.orgLinkAdapter.notifyDataSetChanged();
                activity.orgLinkView.setVisibility(org.getOrgLine().size() == 0 ? View.GONE : View.VISIBLE);
            }
            // Letters are assigned before sorting so every row carries its abbreviation and sort
            // letter when compared.
            assignSortLetters(contacts);
            Collections.sort(contacts, activity.comparator);
            activity.contactsAdapter.setItems(contacts);
        }
    }

    /**
     * Entries that are null or have a null name are skipped and keep whatever letters they had.
     */
    private static void assignSortLetters(List<ContactsModel> contacts) {
        for (ContactsModel contact: contacts) {
            if (contact != null && contact.getName() != null) {
                String abbreviation = PinyinUtils.getAbbreviation(contact.getName());
                contact.setAbbreviation(abbreviation);
                String sortLetter;
                // The letter is the upper-cased first character of the abbreviation: "zs" gives
                // "Z", "3d" gives "#", and a MODULE row with "hr" gives "☆". The MODULE check only
                // runs when the abbreviation is non-empty, so a sub-organization with an empty
                // abbreviation gets "#".
                if (!TextUtils.isEmpty(abbreviation)) {
                    sortLetter = abbreviation.substring(0, 1).toUpperCase();
                    if (ContactsModel.ContactsType.MODULE.equals(contact.getType())) {
                        sortLetter = "☆";
                    } else if (!sortLetter.matches("[A-Z]")) {
                        sortLetter = "#";
                    }
                } else {
                    sortLetter = "#";
                }
                contact.setSortLetters(sortLetter);
            }
        }
    }

    /**
     * Reuses one IMClient, calling cancelRequest on it before each new loadOrgInfo;
     * FindFriendOrgLoadCallback gets this activity.
     */
    protected final void searchContacts(String queryString) {
        if (contactService == null) {
            contactService = new IMClient(this);
        }
        contactService.cancelRequest();
        contactService.loadOrgInfo(queryString, new FindFriendOrgLoadCallback(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_im_find_friend;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.layout_recycleView);
        dialogTip = (TextView) findViewById(R.id.contacts_dialog_tip);
        sideBar = (SideBar) findViewById(R.id.contacts_sidebar);
        sideBar.setTextView(dialogTip);

        orgLinkContainer = findViewById(R.id.org_link_container);
        orgLinkView = (HorizontalListView) findViewById(R.id.org_link);
        mainContent = findViewById(R.id.contact_mainContent);
        // Taps on link bar items and on the main content area go to listener objects that are
        // given this activity.
        orgLinkView.setOnItemClickListener(new FindFriendItemClickListener(this));
        mainContent.setOnClickListener(new FindFriendSearchClickListener(this));

        orgLinkAdapter = new OrgLinkAdapter(this, orgLinks);
        orgLinkView.setAdapter(orgLinkAdapter);

        comparator = new ContactSortComparator();

        contactsAdapter = new ContactsAdapter(this);
        contactsAdapter.removeHeader();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(contactsAdapter);

        contactsAdapter.listener = new FindFriendItemListener(this);
        if (contactService == null) {
            contactService = new IMClient(this);
        }
        // The first data load starts here, after the adapters and the link list are wired.
        contactService.loadTeamInfo(new FindFriendOrgCallback(this));

        setHeadTitle(getResources().getString(R.string.im_label_find_friend));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1003 is handled; data must then hold a "result" string
        // that parses as JSON with a "value" field.
        if (RESULT_OK == resultCode && 1003 == requestCode) {
            Bundle bundle = data.getExtras();
            String resultString = bundle.getString("result");
            JSONObject resultJson = JSON.parseObject(resultString);
            String searchQuery = resultJson.getString("value");

            // The title appends "的查询结果" to the query, so query "Li" gives "Li的查询结果"; the query is
            // also passed on through FindFriendExtraSetter.
            String title = searchQuery + "的查询结果";
            ActivityLauncher.startCFragment(this, SearchResultFragment.class, new ChatLaunchParams(title), new FindFriendExtraSetter(this, searchQuery));
        }
    }
}
