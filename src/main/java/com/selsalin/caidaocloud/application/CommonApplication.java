/*
 * Base application that keeps one lazily created AppState and the logout handler that the subclass
 * installs.
 */
package com.selsalin.caidaocloud.application;

import com.selsalin.caidaocloud.common.AppState;
import com.renvitix.ad.base.application.BApplication;

public class CommonApplication extends BApplication {
    public static CommonApplication getInstance2() {
        return (CommonApplication) getInstance();
    }

    LogoutHandler logoutHandler;

    public AppState appState = null;

    /**
     * Signs out of IM through the logout handler, which is set only in the main process.
     */
    public final void logout() {
        if (null != logoutHandler) {
            logoutHandler.logout();
        }
    }


    /**
     * Copies only a non-null baseUrl from the argument into the held state. When it is passed the
     * held instance itself, as CDCloudApplication does, the copy leaves the value unchanged.
     */
    public final void updateAppState(final AppState appState) {
        this.appState = getAppState();
        if (null != appState.getBaseUrl()) {
            this.appState.baseUrl = appState.getBaseUrl();
        }

    }

    public final AppState getAppState() {
        if (null == appState) {
            appState = new AppState();
        }
        return appState;
    }
}
