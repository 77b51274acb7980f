/*
 * Created for each press-to-speak touch. When recording finishes, it passes the file path and
 * length to the fragment's sendVoiceMessage through the input menu listener.
 */
package com.selsalin.caidaocloud.im.fragment;

import com.hyphenate.easeui.widget.EaseVoiceRecorderView;

final class VoiceRecordCallback implements EaseVoiceRecorderView.EaseVoiceRecorderCallback {
    final ChatInputMenuListener inputMenuListener;

    VoiceRecordCallback(ChatInputMenuListener inputMenuListener) {
        this.inputMenuListener = inputMenuListener;
    }

    @Override
    public final void onVoiceRecordComplete(String path, int length) {
        inputMenuListener.chatFragment.sendVoiceMessage(path, length);
    }
}
