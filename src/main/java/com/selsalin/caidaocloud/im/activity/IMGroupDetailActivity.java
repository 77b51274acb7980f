/*
 * Shows the settings of one chat group and lets the user change them; the group id arrives as the
 * "userId" extra. initView wires each row to onClick, starts a group fetch on an io thread whose
 * result GroupLoadCallback gets on the main thread, and registers a receiver for
 * "BUNDLE_ACTION_CHANGE_MEMBER", which onDestroy unregisters. The static helpers take the activity
 * as an argument and read or write its package-visible fields and views, so helper classes built
 * with the activity can call back into it. showGroupInfo fills groupName, introduce and isOwner,
 * and onClick branches on isOwner, so before it runs each row behaves as it would for a non-owner.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.im.model.IMMemberModel;
import com.selsalin.caidaocloud.im.widget.EditGroupNameDialog;
import com.selsalin.caidaocloud.im.widget.IMGroupMemberLayout;
import com.selsalin.caidaocloud.network.api.IMApi;
import com.selsalin.caidaocloud.network.request.ImRawTextHandler;
import com.selsalin.caidaocloud.network.request.MemberListHandler;
import com.selsalin.caidaocloud.network.request.IMClient;
import com.selsalin.caidaocloud.network.request.ImTextHandler;
import com.selsalin.caidaocloud.network.request.ImEchoTextHandler;
import com.selsalin.caidaocloud.util.ToastUtils;
import com.selsalin.caidaocloud.util.UserUtils;
import com.selsalin.caidaocloud.widget.BottomDialogBuilder;
import com.selsalin.caidaocloud.widget.BottomDialogFragment;
import com.selsalin.caidaocloud.widget.SwitchTypeButton;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.qingyue.cloud.R;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IMGroupDetailActivity extends BaseActivity implements View.OnClickListener {

    IMClient imClient;
    /**
     * Read from the "userId" extra. It is also the conversation id used when clearing history and
     * the key passed to every server call here.
     */
    String groupId;
    String groupName;
    String introduce;
    boolean msgBlocked;
    /**
     * True only when the signed-in user's IM account equals the group owner. It stays false until
     * showGroupInfo runs.
     */
    boolean isOwner;
    /**
     * Constructed with this activity so that a member-change broadcast can reach back into the
     * screen.
     */
    private BroadcastReceiver memberChangeReceiver = new GroupMemberChangeReceiver(this);

    ArrayList<IMMemberModel> members;
    IMGroupMemberLayout memberLayout;
    TextView groupNameView;
    TextView introduceView;
    TextView memberTitleView;
    ImageView memberArrow;
    /**
     * Created on the first rename click and reused afterwards. Later clicks push the current name
     * into it.
     */
    private EditGroupNameDialog nameDialog;
    LinearLayout messageLayout;
    SwitchTypeButton blockMessageSwitch;
    /**
     * Labels are fixed when this dialog is first built. Later showBottomTips calls only show the
     * cached instance.
     */
    private BottomDialogFragment tipsDialog;
    private BottomDialogFragment clearLogDialog;
    TextView actionTipsView;

    /**
     * The group id travels under the "userId" key, which is the key initView reads back.
     */
    public static Intent createIntent(Context context, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, IMGroupDetailActivity.class);
        intent.putExtra("userId", userId);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_im_group_detail;
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            groupId = intent.getStringExtra("userId");
        }
        // A missing intent or an empty id closes the screen, because every later call needs a
        // group id.
        if (TextUtils.isEmpty(groupId)) {
            finish();
        }
        setTitleText(getResources().getString(R.string.im_label_group_detail));

        LinearLayout groupNameLayout = findViewById(R.id.im_group_detail_linea_name);
        RelativeLayout groupIntroduceLayout = findViewById(R.id.im_group_detail_relative_introduce);
        RelativeLayout memberLayoutAll = findViewById(R.id.im_group_detail_relative_member);
        messageLayout = findViewById(R.id.im_group_detail_linea_message);
        LinearLayout logSearchLayout = findViewById(R.id.im_group_detail_linea_findLog);
        LinearLayout logCleanLayout = findViewById(R.id.im_group_detail_linea_cleanLog);
        LinearLayout fireGroupLayout = findViewById(R.id.im_group_detail_linea_fireGroup);
        memberLayout = findViewById(R.id.im_group_detail_memberLayout);
        blockMessageSwitch = findViewById(R.id.im_group_detail_blockMessage);
        memberArrow = findViewById(R.id.im_group_detail_member_arrow);
        groupNameView = findViewById(R.id.im_group_detail_groupName);
        introduceView = findViewById(R.id.im_group_detail_groupIntroduce);
        memberTitleView = findViewById(R.id.im_group_detail_member_title);
        actionTipsView = findViewById(R.id.im_group_detail_group_actionTips);

        groupNameLayout.setOnClickListener(this);
        groupIntroduceLayout.setOnClickListener(this);
        memberLayoutAll.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        logSearchLayout.setOnClickListener(this);
        logCleanLayout.setOnClickListener(this);
        fireGroupLayout.setOnClickListener(this);

        //初始化逻辑层
        imClient = new IMClient(this);
        // Group data is fetched off the main thread. GroupLoadCallback gets the result on the main
        // thread, where it may touch views.
        Observable.create(new GroupFetchSubscribe(this, groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupLoadCallback(IMGroupDetailActivity.this));

        //添加监听成员更改
        registerReceiver(memberChangeReceiver,
                new IntentFilter("BUNDLE_ACTION_CHANGE_MEMBER"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_group_detail_linea_name:
                // Only the owner can rename, and only after the group name has loaded. Otherwise
                // this click does nothing.
                if (isOwner) {
                    if (!TextUtils.isEmpty(groupName)) {
                        if (nameDialog == null) {
                            nameDialog = EditGroupNameDialog
                                    .newInstance(groupName);
                            nameDialog.listener = new GroupNameListener(IMGroupDetailActivity.this);
                        } else {
                            nameDialog.groupName = groupName;
                            // The dialog's edit field can be null before its view exists, so in
                            // that case only the stored name is updated. Setting the selection to
                            // the name's length puts the cursor at the end.
                            if (nameDialog.nameEdit != null) {
                                nameDialog.nameEdit.setText(groupName);
                                nameDialog.nameEdit.setSelection(groupName.length());
                            }
                        }
                        nameDialog.show(getSupportFragmentManager(), "edit_groupName");
                    }
                }
                break;
            case R.id.im_group_detail_relative_introduce:
                if (isOwner) {
                    // Request code 272 links the edited introduction to onActivityResult, which
                    // reads it back under "BUNDLE_KEY_GROUP_INTRODUCE".
                    startActivityForResult(IMEditGroupTipsActivity.createIntent(this, introduce),
                            272);
                } else {
                    ToastUtils.show(getResources().getString(R.string.im_label_no_permission));
                }
                break;
            case R.id.im_group_detail_relative_member:
                // The owner flag is passed along so the member screen's adapter can decide whether
                // members can be edited.
                startActivity(IMGroupMemberActivity.createIntent(this, members, groupId, isOwner));
                break;
            case R.id.im_group_detail_linea_fireGroup:
                if (isOwner) { //解散群
                    // Owner and member share one bottom dialog, and only its first label differs.
                    // GroupActionListener handles the choice.
                    showBottomTips(getResources().getString(R.string.im_label_fire),
                            getResources().getString(R.string.cancel));
                } else { //退出群
                    showBottomTips(getResources().getString(R.string.im_label_exit),
                            getResources().getString(R.string.cancel));
                }
                break;
            case R.id.im_group_detail_linea_findLog: //查找群聊记录

                break;
            case R.id.im_group_detail_linea_cleanLog: //清空群聊天记录
                String label1 = getResources().getString(R.string.im_label_clean);
                String label2 = getResources().getString(R.string.cancel);
                // The dialog is built once with a GroupRefreshListener, and later clicks reuse the
                // same instance.
                if (clearLogDialog == null) {
                    BottomDialogBuilder builder = new BottomDialogBuilder();
                    builder.tipsOneText = label1;
                    builder.tipsTwoText = label2;
                    builder.listener = new GroupRefreshListener(this);
                    clearLogDialog = builder.build();
                }
                clearLogDialog.show(getSupportFragmentManager(), "show_bottom_tips_clean");
                break;
            case R.id.im_group_detail_linea_message:

                break;
            default:
                break;
        }
    }

    private void showBottomTips(String text1, String text2) {
        if (tipsDialog == null) {
            BottomDialogBuilder builder = new BottomDialogBuilder();
            builder.tipsOneText = text1;
            builder.tipsTwoText = text2;
            builder.listener = new GroupActionListener(IMGroupDetailActivity.this);
            tipsDialog = builder.build();
        }
        tipsDialog.show(getSupportFragmentManager(), "show_bottom_tips_delete");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered in initView. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so the call is wrapped
        // and only the trace is printed.
        try {
            unregisterReceiver(memberChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The server is called only for a successful request-272 result with a non-empty text. An
        // empty introduction is ignored rather than sent.
        if (resultCode == RESULT_OK) {
            if (requestCode == 272) {
                if (data != null) {
                    String tips = data.getStringExtra("BUNDLE_KEY_GROUP_INTRODUCE");
                    if (!TextUtils.isEmpty(tips)) {
                        // 调用接口修改简介
                        modifyGroupIntroduce(tips);
                    }
                }
            }
        }
    }

    /**
     * 修改群介绍
     */
    private void modifyGroupIntroduce(final String introduce) {
        // The parameter shadows the introduce field, and this method leaves the field unchanged.
        // The server call sends the group id, the new introduction and the current group name
        // together.
        String userId = groupId;
        String groupName = this.groupName;
        imClient.showLoading();
        // The new introduction also goes to the callback, since nothing in this method stores it
        // before the reply arrives.
        ChangeGroupNameCallback callback = new ChangeGroupNameCallback(this, introduce);
        ((IMApi) imClient.getApi()).modifyGroupIntroduce(userId, introduce, groupName)
                .enqueue(new ImEchoTextHandler(imClient, callback));
    }

    /**
     * 加载群成员
     */
    static void loadGroupMembers(IMGroupDetailActivity activity) {
        IMClient imClient = activity.imClient;
        String groupId = activity.groupId;
        // The member request's reply passes through MemberListHandler to this callback. The
        // callback is bound to the same activity.
        MemberListCallback listener = new MemberListCallback(activity);
        ((IMApi) imClient.getApi()).getGroupMember(groupId)
                .enqueue(new MemberListHandler(imClient, listener));
    }

    /**
     * 显示群信息
     */
    static void showGroupInfo(IMGroupDetailActivity activity, EMGroup group) {
        // A null group closes the screen instead of leaving the fields empty.
        if (group == null) {
            activity.finish();
            return;
        }
        activity.groupName = group.getGroupName();
        activity.msgBlocked = group.isMsgBlocked();
        activity.groupNameView.setText(group.getGroupName());
        activity.introduceView.setText(group.getDescription());
        // The count comes from the SDK group's member list. For example, three members make the
        // label end in "(3)".
        activity.memberTitleView.setText("\u7fa4\u6210\u5458(" + group.getMembers().size() + ")");
        // Ownership compares the signed-in user's IM account with the group owner. This needs
        // UserUtils to return a user whose IM user is not null, or equals throws.
        activity.isOwner = UserUtils.getUser(activity).getImUser().equals(group.getOwner());
        activity.introduce = group.getDescription();
        // Owners get no mute row and get the dissolve label. They return before a switch listener
        // is attached.
        if (activity.isOwner) {
            activity.messageLayout.setVisibility(View.GONE);
            activity.actionTipsView.setText(activity.getResources().getString(R.string.im_label_fire_group));
            return;
        }
        activity.messageLayout.setVisibility(View.VISIBLE);
        // Checked means messages are blocked (do not disturb).
        activity.blockMessageSwitch.setChecked(group.isMsgBlocked());
        activity.actionTipsView.setText(activity.getResources().getString(R.string.im_label_exit_group));
        // On the first call the listener is attached after setChecked, so showing the initial
        // state does not trigger a block or unblock request.
        activity.blockMessageSwitch.setOnCheckedChangeListener(new GroupMuteCheckedListener(activity));
    }

    /**
     * 修改群名称
     */
    static void renameGroup(IMGroupDetailActivity activity, String name) {
        activity.imClient.showLoading();
        // The name change runs on an io thread. ChangeGroupNameAction then receives the same name
        // on the main thread.
        Observable.create(new ChangeGroupNameOnSubscribe(activity, name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChangeGroupNameAction(activity, name));
    }

    /**
     * 没有成员时把箭头移到成员标题下方
     */
    static void adjustMemberArrow(IMGroupDetailActivity activity, boolean showMembers) {
        // When members are shown the arrow keeps its layout. Otherwise it moves below the member
        // title with a 10dp top margin, converted to pixels by screen density; at density 3 that
        // is 30px.
        if (!showMembers) {
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) activity.memberArrow.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.im_group_detail_member_title);
            layoutParams.setMargins(0,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F,
                            activity.getResources().getDisplayMetrics()), 0, 0);
            activity.memberArrow.setLayoutParams(layoutParams);
        }
    }

    /**
     * 屏蔽群消息
     */
    static void blockGroupMessage(IMGroupDetailActivity activity) {
        activity.imClient.showLoading();
        // Blocking and unblocking follow the same io-then-main-thread path. Only the subscribe and
        // subscriber classes differ.
        Observable.create(new BlockGroupMessageOnSubscribe(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GroupStateCallback(activity));
    }

    /**
     * 取消屏蔽群消息
     */
    static void unblockGroupMessage(IMGroupDetailActivity activity) {
        activity.imClient.showLoading();
        Observable.create(new UnblockGroupMessageOnSubscribe(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockGroupMessageAction(activity));
    }

    /**
     * 清空群聊天记录
     */
    static void clearChatHistory(IMGroupDetailActivity activity) {
        // Only the local group conversation is cleared. When there is none, nothing happens and no
        // toast is shown.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(activity.groupId, EMConversation.EMConversationType.GroupChat);
        if (conversation != null) {
            conversation.clearAllMessages();
            ToastUtils.show("\u5df2\u5220\u9664\u804a\u5929\u8bb0\u5f55");
        }
    }

    /**
     * 解散群
     */
    static void dissolveGroup(IMGroupDetailActivity activity) {
        // Dissolving goes through the server's delete call. ImRawTextHandler passes the reply to
        // DestroyGroupCallback.
        activity.imClient.showProgress("\u89e3\u6563\u7fa4\u7ec4");
        IMClient imClient = activity.imClient;
        String groupId = activity.groupId;
        DestroyGroupCallback listener = new DestroyGroupCallback(activity);
        ((IMApi) imClient.getApi()).deleteChatGroups(groupId)
                .enqueue(new ImRawTextHandler(imClient, listener));
    }

    /**
     * 退出群
     */
    static void leaveGroup(IMGroupDetailActivity activity) {
        // Leaving goes through the server API, with the result passed to HideLoadingCallback.
        activity.imClient.showProgress("\u9000\u51fa\u7fa4\u7ec4");
        IMClient imClient = activity.imClient;
        String groupId = activity.groupId;
        HideLoadingCallback listener = new HideLoadingCallback(activity);
        ((IMApi) imClient.getApi()).leaveGroup(groupId)
                .enqueue(new ImTextHandler(imClient, listener));
    }

    /**
     * 通知群名称已修改
     */
    static void sendChangeGroupNameBroadcast(IMGroupDetailActivity activity) {
        // The intent carries only the action and no name. A receiver learns only that the name
        // changed.
        Intent intent = new Intent();
        intent.setAction("CHANGE_GROUP_NAME_ACTION");
        activity.sendBroadcast(intent);
    }
}
