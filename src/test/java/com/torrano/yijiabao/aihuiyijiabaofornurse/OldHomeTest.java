/*
 * Runs the nurse app's home and "mine" tabs end to end under Robolectric, with a JUnit
 * `StubBackend` rule answering the app's HTTP calls and keeping what the tests post to it. Before
 * each test, `@Before` clears Glide's static instance and writes the keys a logged-in nurse leaves
 * in `SharedPreferencesUtil`. Each test then opens `MainActivity` through `open`, which builds,
 * sets up and passes through one `waitUntil` round. It drives views with `Ui.click` or the
 * spaced-out `tap`, and follows started intents with `follow` or `getNextStartedActivity`. Started
 * intents sit in a per-activity queue, so each check consumes one start and the next tap's intent
 * is the next one read.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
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

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.AboutUsActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.AuthQrCodeActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.BedInfoActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ConnectWifiActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.FeedBackActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.GuideActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.MainActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.MyScoreActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.PadStateActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ScheduleActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.SettingActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ShoppingMallActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.VersionActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.WebActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.IndexFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.MineFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.MyUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.widgets.VersionUpdateDialog;
import com.torrano.yijiabao.aihuiyijiabaofornurse.zxing.CaptureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import static com.torrano.yijiabao.aihuiyijiabaofornurse.StubBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {

    /**
     * JUnit wraps every test in this rule; the scanner test posts to its URLs and later reads back
     * what it stored.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Robolectric's application for the running test; every preference key and system service
     * below is read from it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** A fresh process (Glide's engine is made for the first test's app), logged in as the old login path does. */
    @Before
    public void loggedIn() {
        // Runs the same reset as the `@After` method, so the static Glide field is null before
        // this test's screens load their first image.
        forgetGlide();
        // `keyUserId` is an int here; the logout test expects it to read as 0 afterwards.
        SharedPreferencesUtil.saveData(app, "keyUserId", 1);
        // Later asserted as shown on the mine tab and, with a prefix, on the settings screen.
        SharedPreferencesUtil.saveData(app, "keyUserName", "张护士");
        // The settings screen shows this value unchanged as the phone number.
        SharedPreferencesUtil.saveData(app, "keyUserAccount", "13800000001");
        SharedPreferencesUtil.saveData(app, "keyHospitalId", 1);
        SharedPreferencesUtil.saveData(app, "keyDepartId", 1);
    }

    @After
    public void forgetGlide() {
        // Sets the private static `Glide.glide` field to null through reflection, so the next
        // `Glide.get` builds a fresh engine.
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        // `setup()` takes the activity through create, start, resume and making it visible, and
        // the activity's `getIntent` returns the given intent.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The condition is already true, so this only passes once through `StubBackend`'s wait
        // step before the activity is handed back.
        waitUntil(() -> true);
        return activity;
    }

    /** Opens the screen the activity started last, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        // Removes the oldest unread start from the shadow's queue; if there is none, `next` is
        // null and the following line throws a `NullPointerException`.
        Intent next = shadowOf(from).getNextStartedActivity();
        // Checking the class name first makes a wrong start fail here instead of inside
        // `buildActivity`.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    /** Taps like a person: the screens drop a tap that comes within 800 ms of the last one. */
    private static void tap(View view) throws Exception {
        // The 810 ms sleep is on the wall clock, so each tap adds almost a second to the test's
        // running time.
        Thread.sleep(810);
        Ui.click(view);
    }

    private static String text(View root, int id) {
        // The cast requires the id to name a `TextView` or subclass; a missing id fails with a
        // `NullPointerException`.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private MainActivity main() throws Exception {
        return open(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private static Fragment shown(MainActivity main) {
        // Tabs are switched by hiding and showing fragments, so the first visible one is the
        // current tab; the method returns null while none is visible.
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
        // `MainActivity` opens on the home tab.
        assertTrue(index instanceof IndexFragment);
        ((RadioButton) main.findViewById(R.id.tab_fragment_2)).setChecked(true);
        waitUntil(() -> shown(main) instanceof MineFragment);
        assertFalse(main.findViewById(R.id.tab_fragment_0).isSelected());
        ((RadioButton) main.findViewById(R.id.tab_fragment_0)).setChecked(true);
        // `==` rather than `instanceof` proves the home fragment instance is reused, not rebuilt.
        waitUntil(() -> shown(main) == index);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast and leaves the activity running.
        assertEquals("再按一次退出程序", Ui.toast());
        assertFalse(main.isFinishing());
        // The second press comes straight after the first, inside whatever interval `MainActivity`
        // allows, so it finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aRecreatedMainScreenShowsOneTabAndOneLeftBeforeItsAnswersComeStaysQuiet() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreating restores the fragment manager's pages and runs `onCreate` again, which is
        // where a second copy of a tab could appear.
        main.recreate();
        waitUntil(() -> true);
        int visible = 0;
        for (Fragment page : main.get().getSupportFragmentManager().getFragments()) {
            // The support library's fragment list can hold null slots, so nulls are skipped before
            // calling `isVisible`.
            visible += page != null && page.isVisible() ? 1 : 0;
        }
        assertEquals(1, visible);

        // closed at once: the home's score, update and advert answers come to a page with no views
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // A real 1000 ms sleep, because the answers arrive on the wall clock rather than on
        // Robolectric's clock.
        Thread.sleep(1000);
        waitUntil(() -> true);
    }

    @Test
    public void homeShowsScoresAndRefreshesThemAfterSigningIn() throws Exception {
        MainActivity main = main();
        View index = shown(main).getView();
        // Label and value are joined by a newline; the backend's total for this nurse is 25.
        waitUntil(() -> text(index, R.id.tv_all_score).equals("总积分\n25"));
        assertEquals("签到积分\n0", text(index, R.id.tv_sign_score));

        Ui.click(index.findViewById(R.id.btn_title_bar_left));
        MyScoreActivity score = follow(main, MyScoreActivity.class);
        Ui.click(score.findViewById(R.id.btn_sign));
        // Signing in on the score screen changes the home fragment of the still-open
        // `MainActivity`: the sign score goes from 0 to 5 and the total from 25 to 30.
        waitUntil(() -> text(index, R.id.tv_sign_score).equals("签到积分\n5"));
        assertEquals("总积分\n30", text(index, R.id.tv_all_score));
    }

    @Test
    public void tilesOpenTheirScreensAndTheMallGetsTheTotalPoints() throws Exception {
        MainActivity main = main();
        View index = shown(main).getView();
        waitUntil(() -> text(index, R.id.tv_all_score).equals("总积分\n25"));
        // `tiles` and `screens` are parallel arrays, so entry i of one must match entry i of the
        // other.
        int[] tiles = {R.id.ll_bed_info, R.id.ll_schedule, R.id.ll_pad_state, R.id.ll_score_mall};
        Class<?>[] screens = {BedInfoActivity.class, ScheduleActivity.class, PadStateActivity.class, ShoppingMallActivity.class};
        Intent started = null;
        for (int i = 0; i < tiles.length; i++) {
            tap(index.findViewById(tiles[i]));
            started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
        }
        // `started` now holds the last tile's intent, the mall's; the default 0 makes a missing
        // extra fail, and 25 is the total shown above.
        assertEquals(25, started.getIntExtra("sumScore", 0));
    }

    @Test
    public void bannerShowsTheAdvertPicturesAndOpensTheTappedOnesPage() throws Exception {
        MainActivity main = main();
        View banner = shown(main).getView().findViewById(R.id.img_banner);
        // `Ui.find` looks inside the banner widget for its `ViewPager`.
        ViewPager pages = Ui.find(banner, ViewPager.class);
        waitUntil(() -> pages.getAdapter() != null && pages.getChildCount() > 0);
        assertEquals(2, pages.getAdapter().getCount()); // the video advert is left out
        ImageView first = (ImageView) pages.getChildAt(0);
        // The picture's content description carries the advert's title, and the web page below
        // shows the same title.
        assertEquals("护士节快乐", first.getContentDescription());
        // The drawable is set only once Glide has finished loading the advert picture.
        waitUntil(() -> first.getDrawable() != null);

        Ui.click(first);
        WebActivity web = follow(main, WebActivity.class);
        assertEquals("护士节快乐", text(web.getWindow().getDecorView(), R.id.tv_title_bar_title));
        assertEquals("http://advert.backend.example/advert/1.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private static VersionUpdateDialog updateDialog() {
        // Scans every dialog Robolectric has seen shown and returns the first
        // `VersionUpdateDialog` still showing, or null.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof VersionUpdateDialog && dialog.isShowing()) {
                return (VersionUpdateDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void anOlderAppIsOfferedTheNewerPackageWhichIsDownloadedAndHandedToTheInstaller() throws Exception {
        // The toast proves the version check ran; no dialog appears while the installed version
        // matches the server's.
        main(); // the installed version is the newest the server holds
        waitUntil(() -> "当前已是最新版本".equals(Ui.toast()));
        assertNull(updateDialog());

        // Changes the package manager's own record, so the next `MainActivity` reads version 0
        // ("0.9") and the server's "1.0" is newer.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = 0;
        installed.versionName = "0.9";
        MainActivity main = main();
        waitUntil(() -> updateDialog() != null);
        View dialog = updateDialog().getWindow().getDecorView();
        assertEquals("更新版本：v1.0", text(dialog, R.id.tv_new_version));
        assertEquals("当前版本：v0.9", text(dialog, R.id.tv_current_version));

        // The download is expected under `getExternalFilesDir(null)` with this file name.
        File apk = new File(app.getExternalFilesDir(null), "tianhu.apk"); // the app's own folder
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Ui.click(dialog.findViewById(R.id.rl_commit));
        // The dialog is dismissed as soon as the commit row is clicked, before the download ends.
        assertFalse(updateDialog() != null);
        // `peek` waits without consuming the start, so the next line still reads the installer
        // intent.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // All 65536 bytes are on disk by the time the install intent goes out.
        assertEquals(65536, apk.length());
        // No notification is left under id 1 once the download has finished.
        assertNull(shadowOf(notifications).getNotification(1));
    }

    /** Posts a JSON body to the stand-in as the app's transport does, and gives the answer's text. */
    private static String post(String url, String json) throws Exception {
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // try-with-resources closes the response, and `string()` reads the whole body first.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** A camera preview frame (NV21) showing the text as a QR code, or a blank one for null. */
    private static byte[] frame(Camera camera, String text) throws Exception {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full luma plane of width × height bytes followed by interleaved chroma at half
        // that size; a 640×480 preview gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // All 255 makes the luma plane white; the chroma bytes also stay at 255.
        java.util.Arrays.fill(frame, (byte) 255);
        if (text != null) {
            // The code is a square the height of the frame, so it fits even when the preview is
            // wider than it is tall.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.height; x++) {
                    // Only luma bytes are written, at row stride `size.width`, with dark modules
                    // as 0 in the top-left square.
                    frame[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
                }
            }
        }
        return frame;
    }

    @Test
    public void scanningANursesCertificationCodeApprovesIt() throws Exception {
        String nurseBackend = "http://nurse.backend.example/";
        // Seeds the backend with nurse 2 waiting for certification in state 41, the record the
        // scan below approves.
        post(nurseBackend + "user/edit", "{\"id\":\"2\",\"hospitalId\":\"1\",\"departmentId\":\"1\","
                + "\"authenticationState\":\"41\",\"name\":\"李护士\",\"age\":\"\"}");
        MainActivity main = main();
        // The home title bar's right button starts the QR scanner.
        Ui.click(shown(main).getView().findViewById(R.id.btn_title_bar_right));
        CaptureActivity scanner = follow(main, CaptureActivity.class);
        // Reads the scanner's private `camera` field to feed preview frames to its shadow.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        assertTrue(shadowOf(camera).isPreviewing());

        // A blank frame decodes to nothing, so no toast is expected from it.
        shadowOf(camera).invokePreviewCallback(frame(camera, null));
        // A readable QR code that is not in the app's format gives the invalid-code toast and
        // keeps the scanner open.
        shadowOf(camera).invokePreviewCallback(frame(camera, "http://example.org/"));
        waitUntil(() -> "无效的二维码".equals(Ui.toast()));
        assertFalse(scanner.isFinishing());
        // `MyUtil.createQrCodeString` builds a code the scanner accepts, here for nurse 2 in state
        // 41.
        shadowOf(camera).invokePreviewCallback(frame(camera,
                MyUtil.createQrCodeString("2", "", "", "广州市第一人民医院", "心内科", "41", "李护士", "")));
        waitUntil(() -> "认证成功".equals(Ui.toast()));
        assertTrue(scanner.isFinishing());
        // Approval moves the backend record from state 41 to 42, the state the ward tests store
        // for a certified nurse.
        assertTrue(post(nurseBackend + "user/search", "{\"userId\":\"2\"}").contains("\"authenticationState\":\"42\""));
    }

    private MineFragment mine(MainActivity main) throws Exception {
        ((RadioButton) main.findViewById(R.id.tab_fragment_2)).setChecked(true);
        waitUntil(() -> shown(main) instanceof MineFragment);
        return (MineFragment) shown(main);
    }

    @Test
    public void mineShowsTheNurseAndOpensItsSixEntries() throws Exception {
        MainActivity main = main();
        View mine = mine(main).getView();
        // The name comes from the `keyUserName` saved in `loggedIn`.
        assertEquals("张护士", text(mine, R.id.tv_name));
        waitUntil(() -> { // frames come as the clock moves on: then the view has a size to load into
            // Each poll moves the main looper's clock on by 20 ms.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return ((ImageView) mine.findViewById(R.id.img_head)).getDrawable() != null;
        });
        int[] entries = {R.id.tv_my_auth, R.id.tv_my_score, R.id.tv_nursing, R.id.tv_setting, R.id.tv_feedback, R.id.tv_wifi};
        Class<?>[] screens = {AuthQrCodeActivity.class, MyScoreActivity.class, BedInfoActivity.class,
                SettingActivity.class, FeedBackActivity.class, ConnectWifiActivity.class};
        // Each `getNextStartedActivity` consumes that entry's start, so the next assertion sees
        // only the start from the following tap.
        for (int i = 0; i < entries.length; i++) {
            tap(mine.findViewById(entries[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsShowTheUserTheGuideAboutAndVersion() throws Exception {
        MainActivity main = main();
        tap(mine(main).getView().findViewById(R.id.tv_setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        View screen = setting.getWindow().getDecorView();
        // The name gets a "当前用户:" prefix, and the phone is the saved `keyUserAccount`.
        assertEquals("当前用户:张护士", text(screen, R.id.tv_name));
        assertEquals("13800000001", text(screen, R.id.tv_phone));

        tap(setting.findViewById(R.id.fl_guide));
        GuideActivity guide = follow(setting, GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.vp_image)).setCurrentItem(2);
        assertEquals(View.GONE, guide.findViewById(R.id.btn_in).getVisibility());
        tap(setting.findViewById(R.id.fl_about_us));
        assertEquals("关于我们", text(follow(setting, AboutUsActivity.class).getWindow().getDecorView(), R.id.tv_title_bar_title));
        tap(setting.findViewById(R.id.fl_version));
        // The version text comes from the installed package's `versionName`, "1.0".
        assertEquals("当前版本：1.0", text(follow(setting, VersionActivity.class).getWindow().getDecorView(), R.id.text_version_fragment));
    }

    @Test
    public void loggingOutClearsTheStoreAndClosesTheOldScreens() throws Exception {
        MainActivity main = main();
        tap(mine(main).getView().findViewById(R.id.tv_setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        tap(setting.findViewById(R.id.fl_logout));
        // The logout confirmation is the newest dialog shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否确认退出当前账号？", text(confirm.getWindow().getDecorView(), R.id.tv_content));
        Ui.click(confirm.findViewById(R.id.rl_commit));
        // Logout finishes both the settings screen and the `MainActivity` below it.
        waitUntil(setting::isFinishing);
        assertTrue(main.isFinishing());
        // With default 0, this passes whether the id is removed or written as 0.
        assertEquals(0, SharedPreferencesUtil.getData(app, "keyUserId", 0));
        // The default is true, so reading false shows `isFirstIn` was written false after the
        // store was cleared.
        assertEquals(false, SharedPreferencesUtil.getData(app, "isFirstIn", true));
    }

    @Test
    public void feedbackNeedsContentAndIsSaved() throws Exception {
        MainActivity main = main();
        tap(mine(main).getView().findViewById(R.id.tv_feedback));
        FeedBackActivity feedback = follow(main, FeedBackActivity.class);
        tap(feedback.findViewById(R.id.button_feedback));
        // An empty content field gives this toast and keeps the screen open.
        assertEquals("请填写反馈信息", Ui.toast());
        Ui.type((EditText) feedback.findViewById(R.id.edit_feedback_content), "排班页面希望能显示下周");
        tap(feedback.findViewById(R.id.button_feedback));
        waitUntil(feedback::isFinishing);
        assertEquals("反馈成功", Ui.toast());
    }

    private static void wifi(WifiManager wifi, String connected, String... inRange) {
        // The connected SSID and the scan list are set separately, so a network can be in range
        // without the phone being on it.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(connected);
        shadowOf(wifi).setConnectionInfo(info);
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : inRange) {
            // Only `SSID` is set on each scan result; every other field keeps its default.
            ScanResult result = new ScanResult();
            result.SSID = ssid;
            results.add(result);
        }
        shadowOf(wifi).setScanResults(results);
    }

    @Test
    public void theWardWifiIsFoundAndJoined() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off so the test can check the screen turns it on (asserted on the next
        // lines).
        wifi.setWifiEnabled(false);
        wifi(wifi, "Home", "Home");
        MainActivity main = main();
        tap(mine(main).getView().findViewById(R.id.tv_wifi));
        Intent start = shadowOf(main).getNextStartedActivity();
        ConnectWifiActivity screen = open(ConnectWifiActivity.class, start);
        // With only "Home" in range, the lookup finds no ward network and the button says so.
        waitUntil(() -> text(screen.getWindow().getDecorView(), R.id.button_connect_wifi).equals("暂无可连WIFI"));
        assertEquals("当前范围内手机未检索到康宁WIFI", Ui.toast());
        assertTrue(wifi.isWifiEnabled());

        wifi(wifi, "Home", "Home", "Ward-WiFi");
        // A fresh screen from the same intent runs the lookup again, now with "Ward-WiFi" in
        // range.
        ConnectWifiActivity connect = open(ConnectWifiActivity.class, start);
        TextView button = connect.findViewById(R.id.button_connect_wifi);
        waitUntil(() -> ReflectionHelpers.getField(connect, "mSsid") != null); // the lookup has come back
        assertEquals("点击连接WIFI", button.getText().toString());
        tap(button);
        waitUntil(() -> shadowOf(wifi).getLastEnabledNetwork() != null);
        WifiConfiguration joined = shadowOf(wifi).getWifiConfiguration(shadowOf(wifi).getLastEnabledNetwork().first);
        // `WifiConfiguration` keeps an ASCII SSID and pre-shared key inside double quotes, so the
        // quotes are part of the expected values.
        assertEquals("\"Ward-WiFi\"", joined.SSID);
        assertEquals("\"12345678\"", joined.preSharedKey);
        wifi(wifi, "Ward-WiFi", "Home", "Ward-WiFi"); // the phone joins it
        // One second of main-looper time lets the screen see the new connection info and update
        // the button.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("已连接", button.getText().toString());
        // Once connected, the button is disabled, so it can't start a second join.
        assertFalse(button.isEnabled());

        ConnectWifiActivity again = open(ConnectWifiActivity.class, start);
        // A screen opened while already on the ward network shows "已连接" without a tap.
        waitUntil(() -> text(again.getWindow().getDecorView(), R.id.button_connect_wifi).equals("已连接"));
    }
}
