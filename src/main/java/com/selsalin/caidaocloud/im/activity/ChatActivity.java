/*
 * Hosts one ImChatFragment for a single user id taken from the launching intent, and passes the
 * intent extras to it as arguments. While the screen is alive it exposes itself through the static
 * instance field, puts the user id in NotificationUtil.emptyText and listens for two broadcasts
 * through ChatFinishReceiver. onDestroy undoes each of these. Permission callbacks and back
 * presses are forwarded to the fragment.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.selsalin.caidaocloud.common.BaseActivity;
import com.selsalin.caidaocloud.im.fragment.ImChatFragment;
import com.selsalin.caidaocloud.util.NotificationUtil;
import com.renvitix.ad.base.manager.ActivityTracker;
import com.qingyue.cloud.R;

public class ChatActivity extends BaseActivity {
    /**
     * Set in initViews and cleared in onDestroy, so it is null whenever no chat screen is alive.
     */
    public static ChatActivity instance;
    protected String userId;
    protected ChatFinishReceiver groupChangeReceiver;
    protected ChatFinishReceiver removeFriendReceiver;
    private ImChatFragment chatFragment;

    public static Intent newIntent(Context context, String userId, String sendMessage) {
        Intent intent = new Intent();
        intent.setClass(context, ChatActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("BUNDLE_KEY_SEND_MESSAGE", sendMessage);
        return intent;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {

        initWindow();
        ActivityTracker.init();
        ActivityTracker.register(this);
        instance = this;
        // Expects the launching intent to carry extras, which newIntent always adds.
        userId = getIntent().getExtras().getString("userId");
        NotificationUtil.emptyText = userId;
        NotificationUtil.cancelAllNotifications(this);
        chatFragment = new ImChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        // On first creation the new fragment is added. After a recreate, the fragment restored by
        // the fragment manager is used instead of the one built above.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        else
            chatFragment = (ImChatFragment) getSupportFragmentManager().findFragmentById(R.id.container);

        //注册一个接收消息的BroadcastReceiver
        groupChangeReceiver = new ChatFinishReceiver(this);
        removeFriendReceiver = new ChatFinishReceiver(this);
        // Both receivers are of the same class, one for each action. The group action is the one
        // IMAddGroupActivity broadcasts after a group is created.
        registerReceiver(removeFriendReceiver, new IntentFilter("__key_im_remove_friend"));
        registerReceiver(groupChangeReceiver, new IntentFilter("__key_im_chagne_group"));
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public final void onCameraGranted() {
        super.onCameraGranted();
        if (chatFragment != null)
            chatFragment.onCameraClick();
    }

    @Override
    public final void onAudioGranted() {
        super.onAudioGranted();
        if (chatFragment != null)
            chatFragment.switchToVoiceInput();

    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (groupChangeReceiver != null) {
            unregisterReceiver(groupChangeReceiver);
        }
        if (removeFriendReceiver != null) {
            unregisterReceiver(removeFriendReceiver);
        }
        instance = null;
        ActivityTracker.init();
        ActivityTracker.unregister(this);

        NotificationUtil.emptyText = null;
    }

    @Override
    public void onNewIntent(Intent switchToChatIntent) {
        String newUserId = switchToChatIntent.getStringExtra("userId");
        // Keeps this screen only for the same user id. A different id, or a missing one, finishes
        // this screen and starts a new one with the incoming intent.
        if (this.userId.equals(newUserId)) {
            super.onNewIntent(switchToChatIntent);
        } else {
            finish();
            startActivity(switchToChatIntent);
        }
    }
}
