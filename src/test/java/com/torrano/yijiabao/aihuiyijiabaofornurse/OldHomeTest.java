package com.torrano.yijiabao.aihuiyijiabaofornurse;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.MainActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.MyScoreActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.WebActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.IndexFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.MineFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.VersionUpdateDialog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.zxing.CaptureActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import static com.torrano.yijiabao.aihuiyijiabaofornurse.StubBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    @Rule
    public StubBackend backend = new StubBackend();

    private final Context app = RuntimeEnvironment.getApplication();

    /** What the old login path stores for the certified seed nurse. */
    @Before
    public void loggedIn() {
        SharedPreferencesUtil.saveData(app, "keyUserId", 1);
        SharedPreferencesUtil.saveData(app, "keyUserName", "张护士");
        SharedPreferencesUtil.saveData(app, "keyUserAccount", "13800000001");
        SharedPreferencesUtil.saveData(app, "keyHospitalId", 1);
        SharedPreferencesUtil.saveData(app, "keyDepartId", 1);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    /** Opens the screen the activity started last, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Taps like a person: the screens drop a tap that comes within 800 ms of the last one. */
    private static void tap(View view) throws Exception {
        Thread.sleep(810);
        Ui.click(view);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private MainActivity main() throws Exception {
        return open(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private static Fragment shown(MainActivity main) {
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page.isVisible()) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void tabsAreMadeOnceAndDoubleBackExits() throws Exception {
        MainActivity main = main();
        Fragment index = shown(main);
        assertTrue(index instanceof IndexFragment);
        ((RadioButton) main.findViewById(R.id.tab_fragment_2)).setChecked(true);
        waitUntil(() -> shown(main) instanceof MineFragment);
        assertFalse(main.findViewById(R.id.tab_fragment_0).isSelected());
        ((RadioButton) main.findViewById(R.id.tab_fragment_0)).setChecked(true);
        waitUntil(() -> shown(main) == index);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", Ui.toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeShowsScoresAndRefreshesThemAfterSigningIn() throws Exception {
        MainActivity main = main();
        View index = shown(main).getView();
        waitUntil(() -> text(index, R.id.tv_all_score).equals("总积分\n25"));
        assertEquals("签到积分\n0", text(index, R.id.tv_sign_score));

        Ui.click(index.findViewById(R.id.btn_title_bar_left));
        MyScoreActivity score = follow(main, MyScoreActivity.class);
        Ui.click(score.findViewById(R.id.btn_sign));
        waitUntil(() -> text(index, R.id.tv_sign_score).equals("签到积分\n5"));
        assertEquals("总积分\n30", text(index, R.id.tv_all_score));
    }

    @Test
    public void bannerShowsTheAdvertPicturesAndOpensTheTappedOnesPage() throws Exception {
        MainActivity main = main();
        View banner = shown(main).getView().findViewById(R.id.img_banner);
        ViewPager pages = Ui.find(banner, ViewPager.class);
        waitUntil(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        assertEquals(2, pages.getAdapter().getCount()); // the video advert is left out
        ImageView first = (ImageView) pages.getChildAt(0);
        assertEquals("护士节快乐", first.getContentDescription());
        waitUntil(() -> first.getDrawable() != null);

        Ui.click(first);
        WebActivity web = follow(main, WebActivity.class);
        assertEquals("护士节快乐", text(web.getWindow().getDecorView(), R.id.tv_title_bar_title));
        assertEquals("http://advert.backend.example/advert/1.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private static VersionUpdateDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof VersionUpdateDialog && dialog.isShowing()) {
                return (VersionUpdateDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void anOlderAppIsOfferedTheNewerPackageWhichIsDownloadedAndHandedToTheInstaller() throws Exception {
        main(); // the installed version is the newest the server holds
        waitUntil(() -> "当前已是最新版本".equals(Ui.toast()));
        assertNull(updateDialog());

        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = 0;
        installed.versionName = "0.9";
        MainActivity main = main();
        waitUntil(() -> updateDialog() != null);
        View dialog = updateDialog().getWindow().getDecorView();
        assertEquals("更新版本：v1.0", text(dialog, R.id.tv_new_version));
        assertEquals("当前版本：v0.9", text(dialog, R.id.tv_current_version));

        // the code saves the package to /sdcard/, which a device has; made here where it can be
        File folder = new File("/sdcard/");
        boolean made = folder.mkdirs();
        File apk = new File(folder, "tianhu.apk");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            Ui.click(dialog.findViewById(R.id.rl_commit));
            assertFalse(updateDialog() != null);
            if (folder.isDirectory() && folder.canWrite()) {
                waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
                Intent install = shadowOf(main).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, install.getAction());
                assertEquals(Uri.fromFile(apk), install.getData());
                assertEquals("application/vnd.android.package-archive", install.getType());
                assertEquals(65536, apk.length());
                assertNull(shadowOf(notifications).getNotification(1));
            } else { // no such folder: the download fails and its notification starts again
                Thread.sleep(1000);
                waitUntil(() -> true);
                assertNull(shadowOf(main).getNextStartedActivity());
                assertEquals("0%", shadowOf(shadowOf(notifications).getNotification(1)).getContentText());
            }
        } finally {
            apk.delete();
            if (made) {
                folder.delete();
            }
        }
    }
}
