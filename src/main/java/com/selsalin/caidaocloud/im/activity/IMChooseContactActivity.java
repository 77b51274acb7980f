/*
 * Lets the user pick contacts from a list loaded through an RxJava chain and returns the picks to
 * the caller. Callers build the launch Intent with one of the static factories, and
 * readIntentExtras turns its extras into fields before initView configures the adapter and starts
 * loading. Loading runs on an io thread and results arrive on the main thread. The static helpers
 * take the activity as a parameter and work on its package-visible fields (contacts,
 * contactAdapter, contactComparator). On confirm, the adapter's current selection goes back under
 * BUNDLE_KEY_CHOOSE_CONTACT.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.im.adapter.BaseContactsAdapter;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.ui.view.SearchPopup;
import com.selsalin.caidaocloud.util.ContactSortComparator;
import com.selsalin.caidaocloud.util.PinyinUtils;
import com.renvitix.ad.base.widget.SideBar;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IMChooseContactActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by the factories, readIntentExtras and the result Intent;
     * BUNDLE_KEY_CHOOSE_CONTACT is only written, carrying the selection back in onClick.
     */
    public static final String BUNDLE_KEY_HEAD_TITLE = "BUNDLE_KEY_HEAD_TITLE";
    public static final String BUNDLE_KEY_CHOOSE_CONTACT = "BUNDLE_KEY_CHOOSE_CONTACT";
    public static final String BUNDLE_KEY_SELECTED_CONTACT = "BUNDLE_KEY_SELECTED_CONTACT";
    public static final String BUNDLE_KEY_STATUS_BAR_COLOR = "BUNDLE_KEY_STATUS_BAR_COLOR";
    public static final String BUNDLE_KEY_CHOOSE_MODE = "BUNDLE_KEY_CHOOSE_MODE";
    public static final String BUNDLE_KEY_IS_INTEGRAL_CHOOSE = "BUNDLE_KEY_IS_INTEGRAL_CHOOSE";//是否是一体化选人
    private TextView backView;
    TextView confirmView;
    private TextView titleView;

    private RecyclerView recyclerView;
    private SideBar sideBar;
    private TextView dialogTip;
    SearchPopup searchPopup;
    private FrameLayout searchLayout;
    private View headView;
    private BaseContactsAdapter searchAdapter;
    BaseContactsAdapter<ContactsModel> contactAdapter;
    /**
     * Copied into contactAdapter.singleSelect in initView; true unless the launch Intent carries
     * false under BUNDLE_KEY_CHOOSE_MODE.
     */
    private boolean chooseMode;
    /**
     * Returned as is by getStatusBarColor; -1 when the Intent has no value.
     */
    private int statusBarColor;
    List<ContactsModel> contacts; // sorted local contacts
    List<ContactsModel> selectedContacts; // input choose contacts
    private String headTitle;
    private boolean integralChoose;//是否是一体化选人

    public static Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IMChooseContactActivity.class);
        return intent;
    }

    /**
     * Launches with a preselected list and a custom title, puts a color resource identifier under
     * the status bar key, and sets the integral-choose flag to true.
     */
    public static Intent createIntentWithTitle(Context context, String title, ArrayList<ContactsModel> selected) {
        Intent intent = new Intent();
        intent.setClass(context, IMChooseContactActivity.class);
        intent.putExtra(IMChooseContactActivity.BUNDLE_KEY_SELECTED_CONTACT, selected);
        intent.putExtra(IMChooseContactActivity.BUNDLE_KEY_HEAD_TITLE, title);
        intent.putExtra(IMChooseContactActivity.BUNDLE_KEY_STATUS_BAR_COLOR, R.color.red_FF3629);
        intent.putExtra(IMChooseContactActivity.BUNDLE_KEY_IS_INTEGRAL_CHOOSE, true);
        return intent;
    }

    public static Intent createIntentWithSelection(Context context, ArrayList<ContactsModel> selected) {
        Intent intent = new Intent();
        intent.setClass(context, IMChooseContactActivity.class);
        intent.putExtra(IMChooseContactActivity.BUNDLE_KEY_SELECTED_CONTACT, selected);
        return intent;
    }

    // keeps the contacts whose name, abbreviation or pinyin matches the keyword, then sorts them
    static List<ContactsModel> filterContacts(IMChooseContactActivity activity, String keyword, List<ContactsModel> contactList) {
        List<ContactsModel> matched = new ArrayList<>();
        // An empty or null keyword skips filtering, so the caller's list itself is sorted in place
        // and returned; otherwise a new list is built and the input keeps its order.
        if (!TextUtils.isEmpty(keyword)) {
            matched.clear();
            for (ContactsModel contact : contactList) {
                String name = contact.getName();
                String abbreviation = contact.getAbbreviation();
                // A contact is kept if the keyword occurs anywhere in its name or abbreviation, or
                // begins the pinyin of its name: keyword "ls" keeps a contact whose abbreviation
                // is "lsm" even when the name lacks it. Name and abbreviation must be non-null.
                if (name.indexOf(keyword) == -1 && abbreviation.indexOf(keyword) == -1
                        && !PinyinUtils.getInstance().getPinyin(name).startsWith(keyword)) {
                    continue;
                }
                matched.add(contact);
            }
            contactList = matched;
        }
        // Uses the activity's shared comparator, the same class that updateContacts sorts the full
        // list with.
        Collections.sort(contactList, activity.contactComparator);
        return contactList;
    }

    /**
     * Wraps the list in a single-item Observable; the filter and doOnNext steps run on an io
     * thread, and ChooseContactSubscriber gets the list on the main thread. Nothing reaches the
     * subscriber if the filter rejects the list.
     */
    static void processContacts(IMChooseContactActivity activity, List contactList) {
        Observable.just(contactList)
        .filter(new HasContactsFilter(activity))
        .doOnNext(new SaveContactsAction(activity))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ChooseContactSubscriber(activity));
    }

    /**
     * Puts false under BUNDLE_KEY_CHOOSE_MODE, which initView copies into
     * contactAdapter.singleSelect.
     */
    public static Intent createIntentForSingleChoose(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, IMChooseContactActivity.class);
        intent.putExtra(IMChooseContactActivity.BUNDLE_KEY_CHOOSE_MODE, false);
        return intent;
    }

    // converts the loaded IM contacts into sorted contact models for the adapter
    static void updateContacts(IMChooseContactActivity activity, List<IMContactEntity> entities) {
        // Does nothing until initView has created contacts; the same list is cleared and refilled
        // rather than replaced.
        if (activity.contacts != null) {
            activity.contacts.clear();
            for (int index = 0; index < entities.size(); index++) {
                ContactsModel model = new ContactsModel();
                IMContactEntity entity = entities.get(index);
                model.setName(entity.getEmpName());
                model.setId(entity.getEmpId());
                model.setExtObj(entity.getImUser());
                // Contacts without a photo path get the bundled round head drawable; others get an
                // absolute path made by prefixing ApiServiceFactory.baseUrl to the relative URL.
                if (TextUtils.isEmpty(entity.getPhotoUrl())) {
                    model.setDarwableId(R.drawable.df_round_head);
                } else {
                    model.setHeadPath(ApiServiceFactory.baseUrl + entity.getPhotoUrl());
                }
                activity.contacts.add(model);
            }
            // Sorted before being handed to the adapter, so the adapter receives the list already
            // in display order.
            Collections.sort(activity.contacts, new ContactSortComparator());
            activity.contactAdapter.setItems(activity.contacts);
        }
    }

    @Override
    public final void readIntentExtras(Bundle savedInstanceState) {
        super.readIntentExtras(savedInstanceState);

        Intent intent = getIntent();
        // getSerializableExtra yields null when the caller passed no selection, as createIntent
        // and createIntentForSingleChoose do.
        selectedContacts = (List<ContactsModel>) intent.getSerializableExtra(BUNDLE_KEY_SELECTED_CONTACT);

        // Defaults: choose mode true, status bar color -1, integral choose false; headTitle stays
        // null when absent, and initView then shows the default title.
        chooseMode = intent.getBooleanExtra(BUNDLE_KEY_CHOOSE_MODE, true);
        statusBarColor = intent.getIntExtra(BUNDLE_KEY_STATUS_BAR_COLOR, -1);
        headTitle = intent.getStringExtra(BUNDLE_KEY_HEAD_TITLE);
        integralChoose = intent.getBooleanExtra(BUNDLE_KEY_IS_INTEGRAL_CHOOSE, false);
    }

    @Override
    public final int getStatusBarColor() {
        return statusBarColor;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_im_choose_contact;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        // status bar
        initStatusBar();

        backView = (TextView) findViewById(R.id.Im_choose_head_back);
        confirmView = (TextView) findViewById(R.id.Im_choose_head_content);
        titleView = (TextView) findViewById(R.id.Im_choose_head_title);

        recyclerView = (RecyclerView) findViewById(R.id.layout_recycleView);
        sideBar = (SideBar) findViewById(R.id.contacts_sidebar);
        dialogTip = (TextView) findViewById(R.id.contacts_dialog_tip);
        searchLayout = (FrameLayout) findViewById(R.id.contacts_search_layout);
        headView = findViewById(R.id.im_chooseContact_head_content);

        sideBar.setTextView(dialogTip);

        // init the recycler view and adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        contactAdapter = new BaseContactsAdapter<ContactsModel>(getApplicationContext());
        // The adapter is set up before it is attached: no header, multiSelect on, singleSelect
        // following chooseMode, and no checked items at start.
        contactAdapter.removeHeader();
        contactAdapter.multiSelect = true;
        contactAdapter.singleSelect = chooseMode;
        contactAdapter.checkedStates.clear();
        contactAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(contactAdapter);

        // contacts is created before the load chain is started; updateContacts ignores calls while
        // it is null.
        contacts = new ArrayList<>();
        // Loading runs on an io thread and LoadContactsSubscriber receives the results on the main
        // thread; each step object is given this activity.
        Observable.create(new LocalContactsOnSubscribe(this))
        .flatMap(new ContactListToObservable(this))
        .filter(new ExistingContactFilter(this))
        .doOnNext(new ContactToModelAction(this))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new LoadContactsSubscriber(this));

        // Falls back to the default title when no title extra was supplied or it is empty.
        titleView.setText(TextUtils.isEmpty(headTitle) ? "选择联系人" : headTitle);

        contactAdapter.selectCountListener = new ChooseContactCountListener(this);

        backView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }

    /**
     * The field initializer runs at construction, so filterContacts can use it whether or not
     * initView has run.
     */
    ContactSortComparator contactComparator = new ContactSortComparator();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Im_choose_head_back:
                finish();
                break;
            case R.id.Im_choose_head_content:
                // With nothing selected the activity finishes without calling setResult, so the
                // caller sees RESULT_CANCELED and no data.
                if (contactAdapter.getSelectedCount() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra(BUNDLE_KEY_CHOOSE_CONTACT, contactAdapter.getSelectedContacts());
                    this.setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.contacts_search_layout:
                // The popup and its adapter are built on the first tap and reused afterwards;
                // hideLetter is set on the search adapter only.
                if (searchPopup == null) {
                    searchAdapter = new BaseContactsAdapter<ContactsModel>(this);
                    searchAdapter.removeHeader();
                    searchAdapter.hideLetter = true;
                    searchPopup = new SearchPopup(this, searchAdapter);
                }
                searchPopup.show(headView);
                // Both the search listener and the item click callback are reassigned on every
                // tap, each given this activity.
                searchPopup.searchListener = new ContactSearchListener(this);

                searchAdapter.setItemClickListener(new ContactSelectedCallback(IMChooseContactActivity.this));

                break;
            default:
                break;
        }
    }
}
