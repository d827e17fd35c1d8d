/*
 * Keeps a lazily created static Stack of the activities registered with add. finishActivity drops
 * one and finishes it unless it is already finishing, and finishAll finishes every tracked one and
 * then empties the stack.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the live old-generation activities, so that all of them can be closed at once.
 */
public class ActivityManager {

    private static Stack<Activity> activityStack;

    public static Stack<Activity> instanceOf() {
        // Created on first use; every method goes through instanceOf, so the stack always exists
        // before it is touched.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        return activityStack;
    }

    public static void add(Activity activity) {
        instanceOf().add(activity);
    }

    public static void finishActivity(Activity activity) {
        instanceOf().remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void finishAll() {
        // Loops over a copy so the stack can change while the loop runs without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(instanceOf())) {
            activity.finish();
        }
        instanceOf().clear();
    }
}
