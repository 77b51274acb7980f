/*
 * Supplies the chat screen's callbacks: extend-menu actions for camera, pictures and location, the
 * group details entry, sender attributes on each outgoing message, and red packet opening. To open
 * a red packet, it asks the server for the packet's status through the fragment's
 * IntegralApiService, which is created on first use and shared, and shows a loading indicator
 * first. The status callback hides that indicator and chooses between a detail screen and a
 * dialog. Private chats (chatType 1) and group chats (chatType 2) use different requests and
 * callbacks. Any other chat type does nothing.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.content.Intent;
import android.view.View;

import com.selsalin.caidaocloud.enity.UserModel;
import com.selsalin.caidaocloud.im.activity.IMGroupDetailActivity;
import com.selsalin.caidaocloud.network.api.IntegralApi;
import com.selsalin.caidaocloud.network.request.RobTypeObjectHandler;
import com.selsalin.caidaocloud.network.request.IntegralApiService;
import com.selsalin.caidaocloud.network.request.RobTypeHandler;
import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

final class ChatFragmentHelper implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * Fragment whose fields (chatType, toChatUsername, redPacketApi) and methods every callback
     * here reads or calls.
     */
    final ImChatFragment chatFragment;
    /**
     * Logged-in user's profile; its name and photo are copied onto each outgoing message.
     */
    final UserModel userModel;

    ChatFragmentHelper(ImChatFragment fragment, UserModel userModel) {
        this.chatFragment = fragment;
        this.userModel = userModel;
    }

    // 设置扩展菜单上的相关点击事件处理
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Only item ids 1 to 3 do anything; other ids fall to default. The method still returns
        // true for every id, reporting the click as handled.
        switch (itemId) {
            case 1: {// 拍照
                // The camera is reached through the host activity's permission flow rather than
                // opened here. The cast assumes the host is a PermissionCheckBaseActivity. A
                // detached fragment, whose activity is null, does nothing.
                PermissionCheckBaseActivity activity = (PermissionCheckBaseActivity) chatFragment.getActivity();
                if (activity != null) {
                    activity.requestCameraPermission();
                }
                break;
            }

            case 2:// 选择图片
                chatFragment.selectPicFromLocal();
                break;

            case 3:// 选择位置
                // Started from the fragment with request code 1, so the picked location is
                // delivered to the fragment's onActivityResult under that code.
                chatFragment.startActivityForResult(new Intent(chatFragment.getActivity(), EaseBaiduMapActivity.class), 1);
                break;

            default:
                break;
        }
        return true;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Returning null supplies no custom chat row provider.
        return null;
    }

    @Override
    public void onEnterToChatDetails() {
        // 进入群详情
        Intent startIntent = IMGroupDetailActivity.createIntent(chatFragment.getContext(), chatFragment.toChatUsername);
        // Opens details for the group whose id is held in toChatUsername.
        chatFragment.getContext().startActivity(startIntent);
    }

    @Override
    public void onAvatarClick(String username) {
        // 头像点击
    }

    @Override
    public void onAvatarLongClick(String username) {
        //头像长按
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，不做覆盖，如需覆盖，return true
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        //消息框长按
    }

    /**
     * 对消息体自定义属性 动态设置 方便展示
     *
     * @param message 待发送的消息
     */
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Keys n and p attach the sender's display name and photo to the message itself.
        message.setAttribute("n", userModel.getName());
        message.setAttribute("p", userModel.getPhoto());
    }

    @Override
    public void openRedEvoDetail(EMMessage message, String redEvpId, String extraData) {
        // Private chat: the status is requested with only the packet id, and RobTypeHandler passes
        // the result to the private callback.
        if (chatFragment.chatType == 1) {
            // Created once and reused on later openings, so the same service shows the loading
            // indicator here and hides it in the callback.
            if (chatFragment.redPacketApi == null) {
                chatFragment.redPacketApi = new IntegralApiService(chatFragment.getContext());
            }
            chatFragment.redPacketApi.showLoading();
            IntegralApiService apiService = chatFragment.redPacketApi;
            // The callback keeps the message, id and extra data, so it can open the dialog or the
            // detail screen once the status arrives.
            PrivateRedEvpStatusCallback callback = new PrivateRedEvpStatusCallback(chatFragment, message, redEvpId, extraData);
            ((IntegralApi) apiService.getApi()).getUserRedEvpStatus(redEvpId)
                    .enqueue(new RobTypeHandler(apiService, callback));
        } else if (chatFragment.chatType == 2) {
            // Group chat: the request also sends the group id, and RobTypeObjectHandler wraps the
            // callback. The group callback's constructor takes the id before the message.
            if (chatFragment.redPacketApi == null) {
                chatFragment.redPacketApi = new IntegralApiService(chatFragment.getContext());
            }
            chatFragment.redPacketApi.showLoading();
            IntegralApiService apiService = chatFragment.redPacketApi;
            String toChatUsername = chatFragment.toChatUsername;
            GroupRedEvpStatusCallback callback = new GroupRedEvpStatusCallback(chatFragment, redEvpId, message, extraData);
            ((IntegralApi) apiService.getApi()).getRedEvpStatus(redEvpId, toChatUsername)
                    .enqueue(new RobTypeObjectHandler(apiService, callback));
        }
    }

}
