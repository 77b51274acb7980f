/*
 * Base fragment for a searchable contact list with a letter side bar. onPreInit finds the views,
 * and parseArguments then builds the comparator and the adapter over the shared contacts list.
 * parseArguments uses those views, so the lookups must run first. onInitViews attaches the search
 * watcher and the side bar listener, then calls the onViewsReady hook for subclasses. Each text
 * change runs filterContacts, which narrows, sorts and shows the list; assignSortLetters fills in
 * the abbreviation and section letter that matching and sorting depend on.
 */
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
     * Sets each contact's abbreviation from PinyinUtils and derives its section letter from the
     * upper-cased first character. MODULE contacts get '☆', and anything outside A–Z, or an empty
     * abbreviation, gets '#'. For example, an abbreviation starting with 'z' gives 'Z', and one
     * starting with '3' gives '#'. Null entries and entries without a name are skipped and keep
     * their old values.
     */
    protected static void assignSortLetters(List<ContactsModel> contacts) {
        Iterator iterator = contacts.iterator();
        while (iterator.hasNext()) {
            ContactsModel contact = (ContactsModel) iterator.next();
            if ((contact == null) || (contact.getName() == null)) {
                continue;
            }

            String letters = PinyinUtils.getAbbreviation(contact.getName());
            contact.setAbbreviation(letters);
            if (!TextUtils.isEmpty(letters)) {
                letters = letters.substring(0, 1).toUpperCase();
                // The star is given only when an abbreviation exists; a MODULE contact with an
                // empty abbreviation falls through to '#'.
                if (ContactsModel.ContactsType.MODULE.equals(contact.getType())) {
                    letters = "☆";
                } else if (!letters.matches("[A-Z]")) {
                    letters = "#";
                }
            } else {
                letters = "#";
            }

            contact.setSortLetters(letters);
        }
    }

    protected ContactsAdapter adapter;
    /**
     * Full, unfiltered list handed to the adapter when it is created; every search starts from it.
     */
    protected List<ContactsModel> contacts = new ArrayList<>();
    protected ContactSortComparator comparator;
    protected EditText searchInput;
    protected ListView listView;

    View emptyView;
    TextView dialogTip;
    SideBar sideBar;

    TextWatcher searchWatcher = new SearchTextWatcher(this);


    /**
     * A null or empty query skips matching, so the caller's own list is sorted in place and shown
     * whole. Otherwise a contact matches when the query appears anywhere in its name or
     * abbreviation, or when the pinyin of its name starts with the query. Matching is
     * case-sensitive: for example, "zs" matches abbreviation "zsf", but "ZS" does not. Only the
     * new matches list is sorted in that case.
     */
    protected final void filterContacts(String query, List<ContactsModel> contactList) {
        List<ContactsModel> matches = new ArrayList<ContactsModel>();
        Iterator iterator;
        if (!TextUtils.isEmpty(query)) {
            matches.clear();
            iterator = contactList.iterator();
            while (iterator.hasNext()) {
                ContactsModel contact = (ContactsModel) iterator.next();
                String name = contact.getName();
                String abbreviation = contact.getAbbreviation();
                if ((name.indexOf(query) != -1) || (abbreviation.indexOf(query) != -1)) {
                    matches.add(contact);
                } else if (PinyinUtils.getInstance().toPinyin(name).startsWith(query)) {
                    matches.add(contact);
                }
            }
            contactList = matches;
        }

        Collections.sort(contactList, comparator);

        adapter.setData(contactList);
    }


    private OnTouchingLetterChangedListener sideBarTouchListener = new LetterScrollListener(this);

    @Override
    public void parseArguments(Bundle arguments) {
        super.parseArguments(arguments);
        comparator = new ContactSortComparator();
        sideBar.setTextView(dialogTip);
        adapter = new ContactsAdapter(getActivity(), contacts);
        listView.setEmptyView(emptyView);
        // A cache color hint of 0 stops the list from painting a solid background behind rows
        // while it scrolls.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_module_contacts, container, false);
    }

    @Override
    public void onInitViews() {
        super.onInitViews();

        if (searchInput != null) {
            searchInput.addTextChangedListener(searchWatcher);
        }

        sideBar.setOnTouchingLetterChangedListener(sideBarTouchListener);

        // Runs last, after the listeners are attached, so subclasses can load contacts with search
        // and the side bar already wired.
        onViewsReady();
    }

    /**
     * Empty hook for subclasses, called at the end of onInitViews.
     */
    protected void onViewsReady() {

    }
}
