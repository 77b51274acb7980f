/*
 * Chat screen built on the EaseUI EaseChatFragment, adding red packets, group-name change handling
 * and a contact-name title. For one-to-one chats, setUpView takes the title from the local
 * IMContactEntity table, or falls back to ContactLoader. It also adds emoji groups and registers
 * the group-name receiver, which onDestroy unregisters. A red-packet menu entry appears only when
 * sub-app M10018 is enabled. Sending goes through SendRedEvpActivity; an OK result with request
 * code 0x400 becomes a text message carrying the packet id and comment as attributes.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.selsalin.caidaocloud.application.CommonApplication;
import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.common.DbHelper;
import com.selsalin.caidaocloud.im.entity.IMContactEntity;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.permission.MenuHelper;
import com.selsalin.caidaocloud.ui.activity.integral.SendRedEvpActivity;
import com.selsalin.caidaocloud.ui.fragment.OpenRedEvpFragment;
import com.selsalin.caidaocloud.util.ContactLoader;
import com.selsalin.caidaocloud.util.UserUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseEmojiGroupDatas;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.qingyue.cloud.R;

/**
 * 即时通讯聊天界面
 */
public final class ImChatFragment extends EaseChatFragment {
    /**
     * 群组名称变更广播接收器
     */
    private BroadcastReceiver changeGroupNameReceiver = new GroupNameChangeReceiver(this);
    IntegralApiService redPacketApi;

    /**
     * 打开发红包界面
     */
    void startSendRedEvp() {
        // chatType 1 opens a single-chat packet for the peer; 2 opens a group packet with the
        // member count; any other value does nothing.
        if (chatType == 1) {
            // Request code 1024 is the 0x400 that onActivityResult checks.
            startActivityForResult(SendRedEvpActivity.newIntent(getContext(), false, 0, toChatUsername), 1024);
            return;
        }
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            // A group unknown to the local group manager aborts without feedback.
            if (group == null) {
                return;
            }
            startActivityForResult(SendRedEvpActivity.newIntent(getContext(), true, group.getMemberCount(), group.getGroupId()), 1024);
        }
    }

    /**
     * 切换到语音输入模式
     */
    public void switchToVoiceInput() {
        inputMenu.setVoiceMode();
    }

    /**
     * 从相机取图片
     */
    public void onCameraClick() {
        selectPicFromCamera();
    }

    /**
     * 显示红包结果信息
     *
     * @param message    消息体
     */
    public void showRedEvpDialog(EMMessage message, String userName, String icon, boolean isGroup, boolean finished, int state) {
        OpenRedEvpFragment openRedEvpFragment = OpenRedEvpFragment.newInstance(message, toChatUsername, userName, icon, isGroup, finished, state);
        // The dismiss listener is attached before show, so closing the dialog reaches
        // MessageListRefreshCallback.
        openRedEvpFragment.dismissListener = new MessageListRefreshCallback(this);
        openRedEvpFragment.show(getChildFragmentManager(), "show_red_evp_dialog");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UserModel userModel = UserUtils.getUserModel(getContext());
        // 设置聊天界面监听
        setChatFragmentListener(new ChatFragmentHelper(this, userModel));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // 0x400 equals 1024, the code used by startSendRedEvp.
                final int REQUEST_CODE_MONEY = 0x400;
                if (requestCode == REQUEST_CODE_MONEY) {
                    String packetId = data.getStringExtra("BUNDLE_KEY_ORDER_ID");
                    String packetTips = data.getStringExtra("BUNDLE_KEY_ORDER_COMMENTS");
                    // The packet id and comment travel as the attributes p_ID and p_Msg; the text
                    // body is only the localized red-packet label.
                    EMMessage message = EMMessage.createTxtSendMessage(getResources().getString(R.string.im_label_type_packet), toChatUsername);
                    message.setAttribute("p_ID", packetId);
                    message.setAttribute("p_Msg", packetTips);
                    sendMessage(message);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver was never registered, for instance when
        // setUpView did not run, so the exception is caught and logged.
        try {
            getActivity().unregisterReceiver(changeGroupNameReceiver);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void registerExtendMenuItem() {
        super.registerExtendMenuItem();
        // The extend-menu entry uses item id 4 and is skipped entirely when the sub-app check
        // fails.
        if (MenuHelper.isSubAppEnabled(getContext(), "M10018")) {
            inputMenu.registerExtendMenuItem(R.string.im_label_red_packet, R.drawable.ease_chat_send_red_evp, 4, new ChatExtendMenuListener(this));
        }
    }

    @Override
    public void setUpView() {
        super.setUpView();
        if (chatType == 1) {
            // 单引号转义，避免拼接条件被篡改
            String selection = String.format("ownerId = '%s' AND imUser = '%s'", String.valueOf(UserUtils.getUserModel(getActivity()).getEmpid()), String.valueOf(toChatUsername).replace("'", "''"));
            IMContactEntity dbEntity = DbHelper.queryFirstWhere(getActivity(), selection, IMContactEntity.class);
            if (dbEntity != null) {
                titleBar.setTitle(dbEntity.getEmpName());
            } else {
                // With no cached row, the contact is loaded remotely and the result goes to
                // UserInfoCallback.
                ContactLoader.loadContactUser(getContext(), toChatUsername, new UserInfoCallback(this));
            }
        }
        ((EaseEmojiconMenu) inputMenu.getEmojiconMenu()).addEmojiconGroup(EaseEmojiGroupDatas.getData(CommonApplication.getInstance2()));
        // Listens for CHANGE_GROUP_NAME_ACTION broadcasts; the matching unregister is in
        // onDestroy.
        getActivity().registerReceiver(changeGroupNameReceiver, new IntentFilter("CHANGE_GROUP_NAME_ACTION"));
        inputMenu.setChatInputMenuListener(new ChatInputMenuListener(this));
    }
}
