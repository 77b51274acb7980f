/*
 * Finishes the open chat screen when it receives a broadcast saying a friend was removed or a
 * group changed.
 */
package com.selsalin.caidaocloud.im.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChatFinishReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    ChatFinishReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Only these two action strings close the chat, and senders must use exactly the same
        // strings. Any other action is ignored.
        if ("__key_im_remove_friend".equals(action) || "__key_im_chagne_group".equals(action)) {
            activity.finish();
        }
    }
}
