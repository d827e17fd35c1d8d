/*
 * Static helper over a single support FragmentManager taken from the first activity passed to
 * initManager. Every other method reads that shared field, so initManager must run first or they
 * throw NullPointerException, and destroy clears the field for the next activity. Each add,
 * replace, show or hide call builds its own transaction and commits it with
 * commitAllowingStateLoss, which applies even after state is saved but may be lost when the
 * activity is restored.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyLog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.base.BaseActivity;

public class FragmentManager {
    /**
     * Fully qualified because this class's own name hides the support library type.
     */
    private static android.support.v4.app.FragmentManager fragmentManager;

    public static void initManager(BaseActivity activity) {
        // Only the first activity counts; later calls are ignored until destroy resets the field
        // to null.
        if (fragmentManager == null) {
            fragmentManager = activity.getSupportFragmentManager();
        }
    }


    public static void addWithBackStack(int layoutId, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is tagged with its id as text, and the back stack entry is named by the
        // fragment's tag.
        transaction.add(layoutId, fragment, fragment.getId() + "");
        transaction.addToBackStack(fragment.getTag());
        transaction.commitAllowingStateLoss();
    }

    public static void addWithoutBackStack(int layoutId, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(layoutId, fragment);
        transaction.commitAllowingStateLoss();
    }

    public static void replaceWithBackStack(int layoutId, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(layoutId, fragment);
        // The back stack entry is named by the fragment's current tag, which is null for an
        // untagged fragment.
        transaction.addToBackStack(fragment.getTag());
        transaction.commitAllowingStateLoss();
    }

    public static void replaceWithoutBackStack(int layoutId, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(layoutId, fragment);
        transaction.commitAllowingStateLoss();
    }

    // 清除回退栈
    public static void clearBackStack() {
        // popBackStack is asynchronous, so the count stays the same during the loop and one pop is
        // queued per entry.
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
    }

    public static void showFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A null fragment still commits an empty transaction.
        if (fragment != null) {
            transaction.show(fragment);
            MyLog.v("fragment", "显示了fargment：" + fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    public static void hideFragment(Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragment != null) {
            transaction.hide(fragment);
            MyLog.v("fragment", "隐藏了fargment：" + fragment.getClass().getSimpleName());
        }
        transaction.commitAllowingStateLoss();
    }

    public static int backstackCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    public static void destroy() {
        fragmentManager = null;
    }

}
