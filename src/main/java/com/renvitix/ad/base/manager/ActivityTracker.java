/*
 * Holds a lazily created singleton whose list is guarded by its own lock; the static helpers only
 * forward to it, and init and start only force its creation.
 */
package com.renvitix.ad.base.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in the order they were created. The base activities add themselves in
 * onCreate and remove themselves in onDestroy, so the last one is the screen in front; a forced
 * logout finishes them all before the login screen starts.
 */
public final class ActivityTracker {

    private static ActivityTracker instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityTracker() {
    }

    public static synchronized ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    /** Creates the tracker ahead of the first activity. */
    public static void init() {
        getInstance();
    }

    /** Starts tracking; the activities register themselves, so creating the tracker is enough. */
    public static void start() {
        init();
    }

    public static void register(Activity activity) {
        getInstance().addActivity(activity);
    }

    public static void unregister(Activity activity) {
        getInstance().removeActivity(activity);
    }

    public static void finishAll() {
        getInstance().finishAllActivities();
    }

    /** Adds the activity once; a second add of the same one is ignored. */
    public synchronized void addActivity(Activity activity) {
        // Null and repeated registrations are ignored, so each activity appears once and keeps the
        // position it had when first added.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        // Removing an activity that is not tracked, as after finishAll has cleared the list, does
        // nothing.
        activities.remove(activity);
    }

    /** The most recently created activity that is still open, or null. */
    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every tracked activity and forgets them. */
    public void finishAllActivities() {
        List<Activity> open;
        synchronized (this) {
            // The list is copied and cleared under the lock, and finish runs outside it on the
            // copy, so unregister calls made as the activities close find nothing to remove and
            // cannot change the list during the loop.
            open = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : open) {
            // Activities that are already finishing are skipped instead of being finished twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
