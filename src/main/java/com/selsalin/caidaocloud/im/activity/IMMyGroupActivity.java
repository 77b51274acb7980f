/*
 * Lists the user's chat groups in a header-less adapter in group mode, with an add-group action in
 * the title bar. loadGroups clears groupList and runs LoadGroupsOnSubscribe on the io scheduler,
 * delivering to GroupListLoader on the main thread; reloadGroups gives the helper listeners access
 * to that same path. Two broadcast receivers and a Hyphenate group change listener are registered
 * in initView and removed in onDestroy. markLoaded sets the loaded flag.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.im.adapter.BaseContactsAdapter;
import com.selsalin.caidaocloud.im.entity.ContactsModel;
import com.selsalin.caidaocloud.util.ContactSortComparator;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.EaseGroupRemoveListener;
import com.qingyue.cloud.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 我的群组界面
 */
public class IMMyGroupActivity extends BaseActivity {

    private RecyclerView recyclerView;
    List<ContactsModel> groupList;
    BaseContactsAdapter groupAdapter;
    ContactSortComparator pinyinComparator;

    public static Intent createStartIntent(Context context){
        Intent intent = new Intent();
        intent.setClass(context, IMMyGroupActivity.class);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_im_my_group;
    }


    @Override
    public final void initView(Bundle savedInstanceState) {
        setHeadTitle(getResources().getString(R.string.im_label_my_group));
        Drawable addGroupIcon = getResources().getDrawable(R.drawable.im_add_group);
        // The add-group icon is tinted with text_33 using SRC_ATOP before it is placed to the left
        // of headRightText.
        addGroupIcon.setColorFilter(getResources().getColor(R.color.text_33), PorterDuff.Mode.SRC_ATOP);

        headRightLayout.setVisibility(View.VISIBLE);

        headRightText.setCompoundDrawablesWithIntrinsicBounds(addGroupIcon, null, null, null);
        recyclerView = findViewById(R.id.layout_recycleView);
        groupAdapter = new BaseContactsAdapter(this);
        groupAdapter.removeHeader();
        groupAdapter.groupMode = true;
        LinearLayoutManager layoutManager =new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(groupAdapter);

        pinyinComparator = new ContactSortComparator();

        setHeadRightListener(new AddGroupClick(this));
        groupAdapter.setItemClickListener(new GroupChatClick(this));

        // forceToLoad is passed through to LoadGroupsOnSubscribe; the first load passes false,
        // while reloadGroups lets callers choose.
        loadGroups(false);


        // Each registration here has a matching removal in onDestroy, and the two sides must stay
        // paired.
        registerReceiver(groupChangeReceiver ,new IntentFilter("__key_im_chagne_group"));
        EMClient.getInstance().groupManager().addGroupChangeListener(groupRemoveListener);
        registerReceiver(groupNameReceiver,new IntentFilter("CHANGE_GROUP_NAME_ACTION"));
    }

    boolean loaded;




    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(groupChangeReceiver);
        unregisterReceiver(groupNameReceiver);
        EMClient.getInstance().groupManager().removeGroupChangeListener(groupRemoveListener);
    }

    /**
     * Field initialisers run during construction, before initView, so these receivers already
     * exist when they are registered.
     */
    private BroadcastReceiver groupChangeReceiver = new GroupChangeReceiver(this);

    private BroadcastReceiver groupNameReceiver = new GroupNameChangeReceiver(this);

    /**
     * The instance initialiser block creates the listener at construction, just as a field
     * initialiser would.
     */
    private EaseGroupRemoveListener groupRemoveListener;{
        groupRemoveListener = new GroupRemoveListener(this);
    }

    void reloadGroups(boolean forceToLoad) {
        loadGroups(forceToLoad);
    }

    /**
     * Always returns true, so the result says only that the call happened.
     */
    boolean markLoaded() {
        loaded = true;
        return true;
    }

    private void loadGroups(boolean forceToLoad){

        // groupList is created on first use and cleared before every load, so the previous load's
        // groups are gone before the new ones arrive.
        if(groupList == null){
            groupList = new ArrayList<>();
        }
        groupList.clear();
        Observable.create(new LoadGroupsOnSubscribe(this, forceToLoad))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupListLoader(this));


    }
}
