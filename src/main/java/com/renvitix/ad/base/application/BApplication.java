/*
 * Application subclass that installs a CrashGuard handler when created, then finds the current
 * process name by matching its pid against the running processes. Only when that name equals the
 * package name does it store itself as the shared instance and call onMainProcessStart, so
 * secondary processes skip that hook. A static initState flag, read by isUninitialized and set by
 * markInitialized, records whether callers finished their own setup. initSdk and exit delegate to
 * ActivityTracker.
 */
package com.renvitix.ad.base.application;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;

import com.crash.guard.CrashGuard;
import com.renvitix.ad.base.common.AppInfo;
import com.renvitix.ad.base.manager.ActivityTracker;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 主程序的入口类
 */
public class BApplication extends Application {

    /**
     * Set by onCreate only in the main process; until then getInstance constructs a new object of
     * its own.
     */
    private static BApplication instance;
    private static Map<Object, Object> registry = new Hashtable<Object, Object>();
    /**
     * 初始标志
     */
    public static int initState = -1;

    public static BApplication getInstance() {
        synchronized (BApplication.class) {
            if (instance == null) {
                instance = new BApplication();
            }
        }
        return instance;
    }

    public static boolean isUninitialized() {
        // -1 is the starting value; markInitialized sets 1, and nothing in this class sets it
        // back.
        return initState == -1;
    }

    public static void markInitialized() {
        initState = 1;
    }

    /**
     * 当主程序的进程开启时调用
     */
    public void onMainProcessStart() {
    }

    /**
     * Leaves the app: every open activity is finished.
     */
    public final void exit() {
        ActivityTracker.finishAll();
    }

    public final void initSdk() {
        // Holding the instance lock keeps concurrent initSdk calls from interleaving the init and
        // start steps.
        synchronized (this) {
            ActivityTracker.init();
            ActivityTracker.start();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // start handle Global Exception
        CrashGuard.install(this, new CrashHandler(this));
        // check start main process
        String currProcName = null;
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> runnings = am.getRunningAppProcesses();
        if (runnings != null) {
            for (RunningAppProcessInfo info : runnings) {
                if (info.pid == pid) {
                    currProcName = info.processName;
                    break;
                }
            }
        }
        if (currProcName != null && currProcName.equals(AppInfo.getPackageInfo(getBaseContext()).packageName)) {
            instance = this;
            onMainProcessStart();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }
}
