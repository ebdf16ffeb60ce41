/*
 * Keeps three static registries of BaseActivity instances, live, visible and foreground, which
 * callers update through paired add and remove methods. Each add skips an instance already
 * present, so a list holds an activity at most once, in insertion order, and no access is
 * synchronized. removeAllactivity finishes and empties all three lists, while the query methods
 * read the live and visible lists.
 */
package com.zennoria.myStudyroom.util;

import com.zennoria.myStudyroom.base.BaseActivity;

import java.util.ArrayList;

public class ActivityManagerModel {

    public static ArrayList<BaseActivity> liveActivityList = new ArrayList<BaseActivity>();

    public static ArrayList<BaseActivity> visibleActivityList = new ArrayList<BaseActivity>();

    public static ArrayList<BaseActivity> foregroundActivityList = new ArrayList<BaseActivity>();

    public static void addLiveActivity(BaseActivity activity) {
        if (!liveActivityList.contains(activity)) {
            liveActivityList.add(activity);
        }
    }

    public static void removeLiveActivity(BaseActivity activity) {
        liveActivityList.remove(activity);
    }

    public static void addVisibleActivity(BaseActivity activity) {
        if (!visibleActivityList.contains(activity)) {
            visibleActivityList.add(activity);
        }
    }

    public static void removeVisibleActivity(BaseActivity activity) {
        visibleActivityList.remove(activity);
    }

    public static void addForegroundActivity(BaseActivity activity) {
        if (!foregroundActivityList.contains(activity)) {
            foregroundActivityList.add(activity);
        }
    }

    public static void removeForegroundActivity(BaseActivity activity) {
        foregroundActivityList.remove(activity);
    }

    public static void removeAllactivity() {
        for (int i = 0; i < liveActivityList.size(); i++) {
            // An activity held in more than one list gets finish() called once per list; each list
            // is cleared only after its own loop ends.
            liveActivityList.get(i).finish();
        }
        liveActivityList.clear();
        for (int i = 0; i < visibleActivityList.size(); i++) {
            visibleActivityList.get(i).finish();
        }
        visibleActivityList.clear();
        for (int i = 0; i < foregroundActivityList.size(); i++) {
            foregroundActivityList.get(i).finish();
        }
        foregroundActivityList.clear();


    }

    /**
     * 获取活动的activity
     */
    public static BaseActivity getLastVisibleActivity() {
        if (visibleActivityList.size() >= 1) {
            // The last element is the most recently added activity still in the list; null is
            // returned when none is visible.
            return visibleActivityList.get(visibleActivityList.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * 判断当前activity是否存活
     */
    public static boolean HaveActivity(Class<?> activityClass) {
        for (int i = 0; i < liveActivityList.size(); i++) {
            // isInstance also matches subclasses of activityClass; a null activityClass throws
            // NullPointerException unless the list is empty.
            if (activityClass.isInstance(liveActivityList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取存活activity的List
     */
    public static ArrayList<BaseActivity> getLiveActivityList() {
        // The shared list itself is returned, so changes made by the caller alter the registry.
        return liveActivityList;
    }
}
