package com.torrano.yijiabao.aihuiyijiabaofornurse;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.LoginActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static com.torrano.yijiabao.aihuiyijiabaofornurse.StubBackend.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: drives the app's screens the way a person does.
 */
final class Ui {

    private Ui() {
    }

    /** Types like a person, one character at a time. */
    static void type(EditText edit, String text) {
        for (char c : text.toCharArray()) {
            edit.append(String.valueOf(c));
        }
    }

    static void click(View view) throws Exception {
        view.performClick();
        waitUntil(() -> true);
    }

    /** Waits for the answer to the request just made: until its progress dialog is gone. */
    static void awaitReply() throws Exception {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The page on top of a container (pages stack up in one container, with the same ids). */
    static Fragment top(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(Fragment page, int id) {
        return (T) page.getView().findViewById(id);
    }

    /** Taps a page's toolbar back arrow (child 0 of the toolbar, inside its ripple). */
    static void toolbarBack(Fragment page) throws Exception {
        ViewGroup toolbar = view(page, R.id.tool_bar_fragment);
        click(((ViewGroup) toolbar.getChildAt(0)).getChildAt(0));
    }

    /** Taps row `position` of a list. */
    static void clickRow(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps child `index` of the week banner where it stands once the ring is at rest (each week in sight). */
    static void tapBanner(ViewGroup banner, int index) throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the ring comes to rest from the last turn
        for (int i = 0; i < banner.getChildCount(); i++) {
            View each = banner.getChildAt(i);
            float centre = each.getLeft() + each.getTranslationX() + each.getWidth() / 2f;
            assertTrue("week " + i + " out of sight", centre > 0 && centre < banner.getWidth());
        }
        View child = banner.getChildAt(index);
        float x = child.getLeft() + child.getTranslationX() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil(() -> true);
    }

    /** Taps row `position` of the menu dialog shown over the activity. */
    static void pickFromMenu(Activity activity, int position) throws Exception {
        ListView menu = find(activity.getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        waitUntil(() -> true);
    }

    /** The last shown view of this class under root, or null. */
    static <T extends View> T find(View root, Class<T> cls) {
        T found = cls.isInstance(root) && root.isShown() ? cls.cast(root) : null;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T inChild = find(((ViewGroup) root).getChildAt(i), cls);
                if (inChild != null) {
                    found = inChild;
                }
            }
        }
        return found;
    }

    /** Logs in through the login form and opens the main screen that the login starts. */
    static ActivityController<MainActivity> logInToMain(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Fragment form = top(login, R.id.login_activity_main);
        type(view(form, R.id.edit_phone_login_activity), phone);
        type(view(form, R.id.edit_password_login_activity), password);
        click(view(form, R.id.button_login_login_activity));
        awaitReply();
        Intent main = shadowOf(login).getNextStartedActivity();
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class, main).setup();
        waitUntil(() -> true);
        return activity;
    }

    /** Scroll events at the list's end, as a finger keeps moving there. */
    static void scrollEvents(RecyclerView list, int count) throws Exception {
        Field listener = RecyclerView.class.getDeclaredField("mScrollListener");
        listener.setAccessible(true);
        for (int i = 0; i < count; i++) {
            ((RecyclerView.OnScrollListener) listener.get(list)).onScrolled(list, 0, 1);
        }
    }
}
