package com.selsalin.caidaocloud.application;

/**
 * LogoutTask implements this. ForceLogoutRunnable calls logout and ignores its result.
 */
public interface LogoutHandler {
    boolean logout();
}
