/*
 * Implements LogoutHandler by starting an asynchronous IM logout through EMClient. It always
 * returns false, without waiting for the logout to finish.
 */
package com.selsalin.caidaocloud.application;

import com.hyphenate.chat.EMClient;

final class LogoutTask implements LogoutHandler {
    final CDCloudApplication application;

    LogoutTask(CDCloudApplication application) {
        this.application = application;
    }

    @Override
    public boolean logout() {
        EMClient.getInstance().logout(true, new LogoutCallback(this));
        return false;
    }
}
