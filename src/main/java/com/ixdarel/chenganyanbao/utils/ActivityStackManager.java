/*
 * Keeps a process-wide list of live Activities, with no duplicates, in one lazily created
 * instance, so callers can finish every Activity of one class or all of them at once.
 */
package com.ixdarel.chenganyanbao.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 存活 Activity 列表，BaseActivity 在 onCreate 中加入、onDestroy 中移除
 */
public class ActivityStackManager {

    private static ActivityStackManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static synchronized ActivityStackManager create() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // The contains check keeps a repeated add from listing the same Activity twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束该类的所有实例
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy so removeActivity calls made during the loop cannot disturb the
        // iteration. The class must match exactly, so subclasses keep running.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有存活的 Activity
     */
    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied right away rather than waiting for each onDestroy to remove its
        // entry.
        activities.clear();
    }
}
