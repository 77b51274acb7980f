package com.selsalin.caidaocloud.application;

/**
 * LogoutTask implements this. ForceLogoutRunnable calls logout2 and ignores its result.
 */
public interface LogoutHandler {
    boolean logout2();
}
