package com.selsalin.caidaocloud.im.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selsalin.caidaocloud.adapter.ContactsAdapter;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.util.ContactSortComparator;
import com.selsalin.caidaocloud.util.PinyinUtils;
import com.renvitix.ad.base.fragment.TitledFragment;
import com.renvitix.ad.base.widget.OnTouchingLetterChangedListener;
import com.renvitix.ad.base.widget.SideBar;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ContactsSearchFragment extends TitledFragment {
    /**
     * Gives each contact its pinyin abbreviation and a one-character sort letter. MODULE entries
     * get "☆", others the uppercased first letter if it is A–Z, else "#". For example "z" gives
     * "Z" and "3" gives "#". Null entries and null names are skipped and keep their old values.
     */
    protected static void assignSortLetters(List<ContactsModel> paramList) {
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            ContactsModel localContactsModel = (ContactsModel) localIterator.next();
            if ((localContactsModel == null) || (localContactsModel.getName() == null)) {
                continue;
            }

            String str = PinyinUtils.getAbbreviation(localContactsModel.getName());
            localContactsModel.setAbbreviation(str);
            if (!TextUtils.isEmpty(str)) {
                str = str.substring(0, 1).toUpperCase();
                if (ContactsModel.ContactsType.MODULE.equals(localContactsModel.getType())) {
                    str = "☆";
                } else if (!str.matches("[A-Z]")) {
                    str = "#";
                }
            } else {
                str = "#";
            }

            localContactsModel.setSortLetters(str);
        }
    }

    protected ContactsAdapter adapter;
    protected List<ContactsModel> contacts = new ArrayList<>();
    protected ContactSortComparator comparator;
    protected EditText searchInput;
    protected ListView listView;

    View emptyView;
    TextView dialogTip;
    SideBar sideBar;

    TextWatcher searchWatcher = new SearchTextWatcher(this);


    /**
     * Keeps contacts whose name or abbreviation contains the query, or whose pinyin starts with
     * it. An empty query keeps everything. Either way the list is sorted with comparator before
     * going to the adapter. With an empty query, the passed list itself is sorted in place.
     */
    protected final void filterContacts(String paramString, List<ContactsModel> paramList) {
        List<ContactsModel> localArrayList = new ArrayList<ContactsModel>();
        Iterator localIterator;
        if (!TextUtils.isEmpty(paramString)) {
            localArrayList.clear();
            localIterator = paramList.iterator();
            while (localIterator.hasNext()) {
                ContactsModel localContactsModel = (ContactsModel) localIterator.next();
                String str1 = localContactsModel.getName();
                String str2 = localContactsModel.getAbbreviation();
                // Name and abbreviation must be non-null here. Matching is case-sensitive.
                if ((str1.indexOf(paramString) != -1) || (str2.indexOf(paramString) != -1)) {
                    localArrayList.add(localContactsModel);
                } else if (PinyinUtils.getInstance().toPinyin(str1).startsWith(paramString)) {
                    localArrayList.add(localContactsModel);
                }
            }
            paramList = localArrayList;
        }

        Collections.sort(paramList, comparator);

        adapter.setData(paramList);
    }


    private OnTouchingLetterChangedListener sideBarTouchListener = new LetterScrollListener(this);

    /**
     * Needs sideBar, dialogTip and listView, which are only assigned in onPreInit.
     */
    @Override
    public void parseArguments(Bundle paramBundle) {
        super.parseArguments(paramBundle);
        comparator = new ContactSortComparator();
        sideBar.setTextView(dialogTip);
        // The adapter starts on the contacts list. Filtering later swaps its data through setData.
        adapter = new ContactsAdapter(getActivity(), contacts);
        listView.setEmptyView(emptyView);
        // A zero cache color hint keeps the list background transparent while scrolling.
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable(android.R.color.transparent));
        listView.setAdapter(adapter);
        listView.setDivider(new ColorDrawable(getResources().getColor(R.color.module_contacts_devide_line)));
        listView.setDividerHeight(1);
    }

    @Override
    public void onPreInit() {
        super.onPreInit();

        searchInput = (EditText) findView(R.id.contacts_search);
        listView = (ListView) findView(R.id.base_module_listview);
        emptyView = findView(R.id.base_module_view_empty_tip);
        dialogTip = (TextView) findView(R.id.contacts_dialog_tip);
        sideBar = (SideBar) findView(R.id.contacts_sidebar);
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(R.layout.fragment_module_contacts, paramViewGroup, false);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();

        // searchInput may be absent from the layout, but sideBar is used without a check.
        if (searchInput != null) {
            searchInput.addTextChangedListener(searchWatcher);
        }

        sideBar.setOnTouchingLetterChangedListener(sideBarTouchListener);

        // Hook for subclasses, called after the listeners are attached.
        onViewsReady();
    }

    protected void onViewsReady() {

    }
}
