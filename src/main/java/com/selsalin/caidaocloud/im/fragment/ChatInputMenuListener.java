/*
 * Connects the chat input menu to the fragment. Big emoji, text and recorded voice are sent
 * through the fragment's send methods, and press-to-speak touches are handed to its voice recorder
 * view. Switching to voice mode first runs a microphone permission check on the host activity.
 */
package com.selsalin.caidaocloud.im.fragment;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.selsalin.caidaocloud.permission.PermissionCheckBaseActivity;
import com.selsalin.caidaocloud.util.PermissionUtil;
import com.selsalin.caidaocloud.permission.request.AudioPermissionRequest;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.EaseChatInputMenu;

final class ChatInputMenuListener implements EaseChatInputMenu.ChatInputMenuListener {
    final ImChatFragment chatFragment;

    ChatInputMenuListener(ImChatFragment chatFragment) {
        this.chatFragment = chatFragment;
    }

    @Override
    public final void onBigExpressionClicked(EaseEmojicon easeEmojicon) {
        chatFragment.sendBigExpressionMessage(easeEmojicon.getName(), easeEmojicon.getIdentityCode());
    }

    @Override
    public final boolean onPressToSpeakBtnTouch(View view, MotionEvent motionEvent) {
        // Each touch gets a new VoiceRecordCallback, which sends the finished recording through
        // this listener's fragment. The recorder view's return value decides whether the touch is
        // consumed.
        return chatFragment.voiceRecorderView.onPressToSpeakBtnTouch(view, motionEvent, new VoiceRecordCallback(this));
    }

    @Override
    public final void onSendMessage(String s) {
        chatFragment.sendTextMessage(s);
    }

    // 切换到语音输入时检查麦克风权限
    @Override
    public final void setVoiceMode() {
        // Null when the fragment is detached, and then nothing happens; the cast assumes the host
        // is a PermissionCheckBaseActivity.
        PermissionCheckBaseActivity activity = (PermissionCheckBaseActivity) chatFragment.getActivity();
        if (activity != null) {
            if (PermissionUtil.hasPermissions(activity, PermissionCheckBaseActivity.AUDIO_PERMISSIONS)) {
                // Permission is already held, so the activity's granted handler runs straight
                // away.
                activity.onAudioGranted();
            } else {
                // 当没有权限的时候弹出一个提示框。
                if (PermissionUtil.shouldShowRationale(activity, PermissionCheckBaseActivity.AUDIO_PERMISSIONS)) {
                    activity.showPermissionRationale("需要开启麦克风权限", new AudioPermissionRequest(activity));
                } else {
                    //没有被拒绝过，直接请求系统权限框
                    ActivityCompat.requestPermissions(activity, PermissionCheckBaseActivity.AUDIO_PERMISSIONS, PermissionCheckBaseActivity.AUDIO_REQUEST_CODE);
                }
            }
        }
    }
}
