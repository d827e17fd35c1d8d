/*
 * Robolectric tests of the guide screen that starts the app, covering its three outcomes. On a
 * first run it shows three pages, and only the last shows an enter button that opens the login
 * form. When the stored "isFirstIn" flag is false it forwards to login at once, and with the
 * "dismissButton" extra as well it just shows the pages. Robolectric gives each test empty
 * preferences, so the first test counts as a first run.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.GuideActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void firstRunShowsGuideAndEnterOpensLoginForm() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_image);
        LinearLayout dots = guide.findViewById(R.id.ll_dot_group);
        View enter = guide.findViewById(R.id.btn_in);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, dots.getChildCount());
        // The enter button stays hidden until the last page.
        assertEquals(View.GONE, enter.getVisibility());

        // Page index 2 is the last of the three.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        // Robolectric records activity starts instead of launching them, so the login intent is
        // read from the guide's shadow and then built by hand.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Running the posted tasks lets the login form appear before its fields are looked up.
        idleMainLooper();
        assertNotNull(login.findViewById(R.id.edit_phone_login_activity));
        assertNotNull(login.findViewById(R.id.button_login_login_activity));
    }

    @Test
    public void guideAgainShowsPagesWithoutEnterButton() {
        // Saving the flag as false marks the guide as already seen, which alone would forward to
        // login, as the last test shows.
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "isFirstIn", false);
        Intent again = new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class)
                .putExtra("dismissButton", true);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, again).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_image);
        LinearLayout dots = guide.findViewById(R.id.ll_dot_group);

        pager.setCurrentItem(2);
        assertEquals(View.GONE, guide.findViewById(R.id.btn_in).getVisibility());
        // The drawables' source resource ids show the dot for page 2 selected and the first dot
        // back to normal.
        assertEquals(R.drawable.ic_dot_selected, shadowOf(((ImageView) dots.getChildAt(2)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_dot_normal, shadowOf(((ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertFalse(guide.isFinishing());
    }

    @Test
    public void laterRunGoesStraightToLogin() {
        SharedPreferencesUtil.saveData(RuntimeEnvironment.getApplication(), "isFirstIn", false);
        ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
        // Nothing is clicked: the start is recorded during setup, and the guide is already
        // finishing.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
