/*
 * Shows the user's friends as a pinyin-sorted list with a letter side bar, a search popup and a
 * find-friend entry. loadContacts runs LocalContactFetch on the io scheduler and hands its result
 * to LocalContactSubscriber on the main thread. refreshFriends requests the list through IMClient,
 * and updateFriends saves a non-empty list before ContactSaveSubscriber runs. showFriends turns
 * IMContactEntity items into ContactsModel rows, while filterContacts and getFilteredList narrow a
 * list by name, abbreviation or pinyin prefix.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.im.adapter.BaseContactsAdapter;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.network.ApiServiceFactory;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.ui.view.SearchPopup;
import com.selsalin.caidaocloud.util.ContactSortComparator;
import com.selsalin.caidaocloud.util.PinyinUtils;
import com.renvitix.ad.base.widget.OnTouchingLetterChangedListener;
import com.renvitix.ad.base.widget.SideBar;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 我的好友列表,包含按姓名筛选功能
 */
public class IMMyFriendActivity extends BaseActivity implements View.OnClickListener {

    protected RecyclerView recyclerView;
    protected BaseContactsAdapter<ContactsModel> contactAdapter;
    protected TextView searchTextView;
    protected  View emptyTipView;
    /**
     * Backing list for the main adapter. showFriends clears and refills it in place, so setItems
     * receives the same list instance each time.
     */
    protected List<ContactsModel> contactList = new ArrayList<>();

    /**
     * The one ordering used wherever this class sorts, applied after each fill or filter.
     */
    protected ContactSortComparator pinyinComparator;

    private LinearLayout findFriendLayout;
    private LinearLayout myGroupLayout;

    protected TextView dialogTipView;//右侧首字母提示
    protected SideBar sideBar;//右侧快速索引
    private FrameLayout searchLayout;

    protected AddFriendReceiver addFriendReceiver;
    protected RemoveFriendReceiver removeFriendReceiver;

    private IMClient contactApi;

    List<IMContactEntity> entities;

    private TextWatcher searchTextWatcher = new FriendSearchWatcher(this);

    private OnTouchingLetterChangedListener sideBarListener = new FriendIndexListener(this);

    /**
     * Builds an explicit Intent for this activity that callers pass to startActivity.
     */
    public static Intent createStartIntent(Context context){
        Intent intent = new Intent();
        intent.setClass(context, IMMyFriendActivity.class);
        return intent;
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_im_my_friend;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {


        searchTextView = findViewById(R.id.contacts_search);
        recyclerView = findViewById(R.id.layout_recycleView);
        emptyTipView = findViewById(R.id.base_module_view_empty_tip);
        dialogTipView = findViewById(R.id.contacts_dialog_tip);
        sideBar = findViewById(R.id.contacts_sidebar);
        findFriendLayout = findViewById(R.id.im_contact_find_friend);
        myGroupLayout = findViewById(R.id.im_contact_my_group);
        searchLayout = findViewById(R.id.contacts_search_layout);

        pinyinComparator = new ContactSortComparator();

        // While the side bar is touched, it shows the touched letter in dialogTipView.
        sideBar.setTextView(dialogTipView);
        contactAdapter = new BaseContactsAdapter<>(this);
        LinearLayoutManager layoutManager =new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(contactAdapter);

        setHeadTitle(getResources().getString(R.string.im_label_contact));

        // refreshFriends calls through contactApi, so it depends on initView having run first.
        contactApi = new IMClient(this);
        loadContacts();

        addFriendReceiver = new AddFriendReceiver(this);
        removeFriendReceiver = new RemoveFriendReceiver(this);


        // Each registration is paired with an unregisterReceiver call in onDestroy, and the two
        // must stay in step.
        registerReceiver(addFriendReceiver, new IntentFilter("__key_im_add_friend"));
        registerReceiver(removeFriendReceiver, new IntentFilter("__key_im_remove_friend"));

        sideBar.setOnTouchingLetterChangedListener(sideBarListener);
        findFriendLayout.setOnClickListener(this);
        myGroupLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        contactAdapter.setHeaderListener(new FriendActionListener(this));
        contactAdapter.setItemClickListener(new FriendItemClick(this));



    }


    private BaseContactsAdapter searchAdapter;
    SearchPopup searchPopup;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_contact_find_friend:
                // The find-friend entry opens IMFindFriendActivity; the my-group case takes no
                // action.
                Intent intent = IMFindFriendActivity.createIntent(this);
                startActivity(intent);
                break;
            case R.id.im_contact_my_group:
                break;

            case R.id.contacts_search_layout:
                // The popup and its adapter are built on the first tap and reused afterwards. The
                // adapter drops the header and letter markers to give a flat result list.
                if(searchPopup == null){
                    searchAdapter = new BaseContactsAdapter(IMMyFriendActivity.this);
                    searchAdapter.removeHeader();
                    searchAdapter.hideLetter = true;
                    searchPopup = new SearchPopup(IMMyFriendActivity.this, searchAdapter);
                }
                // showSoftInput and searchListener are set again after every show(), which
                // replaces the previous listener with a new instance.
                searchPopup.show(getRootView());
                searchPopup.showSoftInput = true;
                searchPopup.searchListener = new FriendQueryListener(this);

                // Rows in the search results use FriendItemClickAlt, not the main list's
                // FriendItemClick.
                searchAdapter.setItemClickListener(new FriendItemClickAlt(this));

                break;
        }
    }



    @Override
    public void onDestroy() {
        // super.onDestroy runs before the two receivers registered in initView are unregistered.
        super.onDestroy();
        unregisterReceiver(addFriendReceiver);
        unregisterReceiver(removeFriendReceiver);
    }

    final void loadContacts(){
        // The fetch runs on the io scheduler, and LocalContactSubscriber receives its result on
        // the main thread, where views may be updated.
        Observable.create(new LocalContactFetch(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LocalContactSubscriber(this));
    }

    protected final void refreshFriends() {
        // Server friend list request; FriendLoadCallback receives the response.
        contactApi.loadFriends(new FriendLoadCallback(this));
    }

    // 按姓名、简称或拼音首字母筛选后排序,返回结果列表
    List getFilteredList(String value, List datas) {
        List<ContactsModel> sortDatas = new ArrayList<>();
        // A model matches when the value occurs in its name or abbreviation, or when the pinyin of
        // its name starts with the value. For example, "an" matches the name "Jane" because
        // indexOf returns 1.
        if (!TextUtils.isEmpty(value)) {
            sortDatas.clear();
            for (ContactsModel sortModel : (List<ContactsModel>) datas) {
                String nameStr = sortModel.getName();
                String abbreviationStr = sortModel.getAbbreviation();
                // Both getName and getAbbreviation are dereferenced, so a model with a null name
                // or abbreviation throws here.
                if (nameStr.indexOf(value) != -1 || abbreviationStr.indexOf(value) != -1
                        || PinyinUtils.getInstance().getPinyin(nameStr).startsWith(value)) {
                    sortDatas.add(sortModel);
                }
            }
            datas = sortDatas;
        }
        // With an empty or null query, datas is still the caller's list, so this sorts the
        // caller's list in place and returns it.
        Collections.sort(datas, pinyinComparator);
        return datas;
    }

    /**
     * NonEmptyListFilter decides whether the list goes on. ContactSaveAction runs on the io scheduler
     * before ContactSaveSubscriber is called on the main thread.
     */
    void updateFriends(List friends) {
        Observable.just(friends)
                .filter(new NonEmptyListFilter(this))
                .doOnNext(new ContactSaveAction(this, friends))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContactSaveSubscriber(this, friends));
    }

    // 将好友实体转换为联系人并刷新列表
    void showFriends(List entities) {
        // A null list leaves the current rows untouched, while an empty list clears them.
        if (entities != null) {
            contactList.clear();
            for (int index = 0; index < entities.size(); index++) {
                ContactsModel model = new ContactsModel();
                IMContactEntity entity = (IMContactEntity) entities.get(index);
                model.setName(entity.getEmpName());
                model.setId(entity.getEmpId());
                model.setExtObj(entity.getImUser());
                // Entries without a photo URL get the default round head drawable. Others get
                // baseUrl prefixed to their path, so a photoUrl of img/1.png becomes baseUrl
                // followed by img/1.png.
                if (TextUtils.isEmpty(entity.getPhotoUrl())) {
                    model.setDarwableId(R.drawable.df_round_head);
                } else {
                    model.setHeadPath(ApiServiceFactory.baseUrl + entity.getPhotoUrl());
                }
                contactList.add(model);
            }
            // The list is sorted before it reaches the adapter, so rows and the letter index
            // follow pinyin order.
            Collections.sort(contactList, pinyinComparator);
            contactAdapter.setItems(contactList);
        }
    }

    protected final void filterContacts(String value, List<ContactsModel> datas) {
        List<ContactsModel> sortDatas = new ArrayList<>();
        // With an empty query sortDatas aliases datas, so the sort below reorders the caller's own
        // list.
        if (TextUtils.isEmpty(value)) {
            sortDatas = datas;
        } else {
            sortDatas.clear();
            for (ContactsModel sortModel : datas) {
                String nameStr = sortModel.getName();
                String abbreviationStr = sortModel.getAbbreviation();
                // Matching uses the same rules as getFilteredList, but the result goes straight to
                // the adapter and is not returned.
                if (nameStr.indexOf(value.toString()) != -1 || abbreviationStr.indexOf(value.toString()) != -1
                        || PinyinUtils.getInstance().getPinyin(nameStr).startsWith(value.toString())) {
                    sortDatas.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(sortDatas, pinyinComparator);
        contactAdapter.setItems(sortDatas);


    }



}
