/*
 * Robolectric tests that push messages through the app's Getui and MiPush handlers, tap the
 * notifications they raise, answer the login-elsewhere dialog and deliver WeChat login answers,
 * all against a fresh StubBackend rule. They then check stored preferences, broadcasts,
 * notifications, started activities and dialogs. After a screen is opened, the helpers drain each
 * service start queued on the application and run only the Getui intent service, so client-id and
 * payload callbacks reach the handlers. payloadsDoWhatTheirCodesSay is one shared scenario, run
 * once through Getui and twice through MiPush (arrival and tap).
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.AboutUsActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.SettingActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.getui.GetuiIntentService;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.LoginActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.MainActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.SignFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.wxapi.WXEntryActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.torrano.yijiabao.aihuiyijiabaofornurse.StubBackend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HandlersTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own
     * StubBackend.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * shadowOf(app) is where Robolectric records the service starts, broadcasts and activity
     * starts that the helpers below read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens an old screen, which registers the Getui services as every old screen does. */
    private <T extends Activity> T open(Class<T> screen) throws Exception {
        // setup() runs the full create/start/resume sequence, so the screen's service starts are
        // already queued when runGetuiService drains them.
        T activity = Robolectric.buildActivity(screen).setup().get();
        runGetuiService();
        return activity;
    }

    /** Runs the Getui intent service for each start the stand-in made (client id or payload). */
    private void runGetuiService() throws Exception {
        // getNextStartedService removes one start per call, so a start queued while a service runs
        // is still picked up before the loop ends on null.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            // Starts for any other service are taken off the queue here but never run.
            if (start.getComponent().getClassName().equals(GetuiIntentService.class.getName())) {
                // The recorded start intent is passed on, so the service sees the same client id
                // or payload it was started with.
                Robolectric.buildService(GetuiIntentService.class, start).create().startCommand(0, 1);
            }
        }
        waitUntil(() -> true);
    }

    private void getui(String payload) {
        try {
            // getBytes() with no argument encodes in the platform default charset.
            PushManager.getInstance().deliverPayload(app, payload.getBytes());
            runGetuiService();
        } catch (Exception e) {
            // Consumer.accept cannot throw checked exceptions, so they are wrapped in order to
            // pass this method as a Consumer<String>.
            throw new AssertionError(e);
        }
    }

    /**
     * Only the content is set, and the handlers read it as the payload text.
     */
    private static MiPushMessage miPush(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        return message;
    }

    /** Title and text of each notification shown. */
    private Set<String> notices() {
        // A set keeps each title/text pair once, so the count check further down measures distinct
        // notices, not every notification. A missing title reads as "null" in the key.
        Set<String> notices = new HashSet<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications()) {
            notices.add(n.extras.getString(Notification.EXTRA_TITLE) + "/" + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        return notices;
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        // Actions are kept in send order, duplicates included.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }

    /** The payload codes the handlers know, sent through one of them. */
    private void payloadsDoWhatTheirCodesSay(Consumer<String> sender) throws Exception {
        // Idling the main looper after each send runs the posted work, such as notifications and
        // broadcasts, before the assertions look.
        Consumer<String> push = sender.andThen(payload -> ShadowLooper.idleMainLooper());
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // This scenario runs twice in one test, so old notices and broadcasts are cleared first
        // and each run sees only its own effects.
        shadowOf(app).clearBroadcastIntents();
        // A non-zero user id is stored so that the reset to 0 by code 6 can be observed.
        SharedPreferencesUtil.saveData(app, "keyUserId", 1);
        push.accept("{\"result\":6,\"msg\":\"账号已在其他设备登录\"}");
        assertEquals(0, SharedPreferencesUtil.getData(app, "keyUserId", 0));
        assertEquals(false, SharedPreferencesUtil.getData(app, "isFirstIn", true));
        assertTrue(broadcasts().contains("ACTION_LOGIN_ON_OTHER_DEVICE"));
        assertTrue(notices().contains("其它设备登录通知/账号已在其他设备登录"));

        // Code 5 stores a different auth state depending on sendType: 0 gives 42 and 1 gives 3999.
        // Both send the message as an auth-result notice.
        push.accept("{\"result\":5,\"msg\":\"认证已通过\",\"sendType\":0}");
        assertEquals(42, SharedPreferencesUtil.getData(app, "keyAuthState", 0));
        push.accept("{\"result\":5,\"msg\":\"认证未通过\",\"sendType\":1}");
        assertEquals(3999, SharedPreferencesUtil.getData(app, "keyAuthState", 0));
        assertTrue(notices().contains("认证结果通知/认证已通过"));
        assertTrue(notices().contains("认证结果通知/认证未通过"));

        push.accept("{\"result\":4,\"msg\":\"有新版本\"}");
        assertTrue(notices().contains("下载通知/有新版本"));
        // Code 8 sends the MultiMonitor broadcast, and its notice text is fixed rather than taken
        // from msg.
        push.accept("{\"result\":8,\"msg\":\"3床\"}");
        assertTrue(broadcasts().contains("MultiMonitor"));
        assertTrue(notices().contains("监控通知/病床正在被监控或视频中..."));

        // Code 4 with an empty msg, the unhandled code 1, an empty string and non-JSON text must
        // all leave the number of distinct notices unchanged.
        int shown = notices().size();
        push.accept("{\"result\":4,\"msg\":\"\"}");
        push.accept("{\"result\":1,\"msg\":\"其它\"}");
        push.accept(""); // no JSON: nothing to do either
        push.accept("新消息");
        assertEquals(shown, notices().size());
    }

    @Test
    public void anOldScreenRegistersGetuiAndItsClientIdReachesTheServer() throws Exception {
        SharedPreferencesUtil.saveData(app, "keyUserAccount", "13800000001");
        open(AboutUsActivity.class);
        // The client id is read after runGetuiService has run the client-id callback.
        String clientId = PushManager.getInstance().getClientid(app);
        OkHttpClient http = new OkHttpClient();
        // The upload of the client id may happen after this point, so the login endpoint is polled
        // until the stored user carries it.
        waitUntil(() -> {
            String body = http.newCall(new Request.Builder()
                    .url("http://consumer.backend.example/interfaces/nurse/login?account=13800000001").build())
                    .execute().body().string();
            // parse throws if the body is not JSON, and the chained call fails if the reply has no
            // data object.
            JsonObject user = new JsonParser().parse(body).getAsJsonObject().getAsJsonObject("data");
            // has() is checked first because no clientId is expected until the upload arrives.
            return user.has("clientId") && clientId.equals(user.get("clientId").getAsString());
        });
    }

    @Test
    public void getuiPayloadsDoWhatTheirCodesSay() throws Exception {
        // The Getui path is registered only once a screen has been opened. The MiPush paths need
        // no screen.
        open(AboutUsActivity.class);
        payloadsDoWhatTheirCodesSay(this::getui);
    }

    @Test
    public void miPushMessagesArrivedAndTappedDoWhatTheirCodesSay() throws Exception {
        payloadsDoWhatTheirCodesSay(content -> MiPushClient.deliverMessage(app, miPush(content)));
        payloadsDoWhatTheirCodesSay(content -> MiPushClient.clickNotification(app, miPush(content)));
    }

    /** A download notice arrives and is tapped: the intent that the login screen it opens starts. */
    private Intent tapDownloadNotice() throws Exception {
        // A code-4 message with text raises the download notice. In a fresh test it is the only
        // notification, hence get(0).
        MiPushClient.deliverMessage(app, miPush("{\"result\":4,\"msg\":\"有新版本\"}"));
        waitUntil(() -> true);
        Notification notice = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        // Clearing first makes the activity read below the one started by the tap.
        shadowOf(app).clearNextStartedActivities();
        notice.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(),
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tap).setup().get();
        // What the login screen starts next is the intent that the tests use to open the main
        // screen.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void tappingADownloadNoticeOpensThePointsPage() throws Exception {
        // Logging in stores the user, and destroying the screen means no main screen stays open
        // when the notice is tapped.
        Ui.logInToMain("13800000001", "123456").destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tapDownloadNotice()).setup().get();
        waitUntil(() -> true);
        assertTrue(Ui.top(main, R.id.content_fragment) instanceof SignFragment);
    }

    @Test
    public void aNoticeTappedWhileTheMainScreenIsOpenOpensThePointsPageThere() throws Exception {
        ActivityController<MainActivity> open = Ui.logInToMain("13800000001", "123456");
        Intent toMain = tapDownloadNotice();
        // one main screen: the open one is brought back and given the intent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                app.getPackageManager().getActivityInfo(toMain.getComponent(), 0).launchMode);
        // newIntent delivers the intent to the already open main screen, as a singleTask launch
        // does.
        open.newIntent(toMain);
        waitUntil(() -> true);
        assertTrue(Ui.top(open.get(), R.id.content_fragment) instanceof SignFragment);
    }

    @Test
    public void loggedInElsewhereEveryScreenOfBothGenerationsAsksAndConfirmingClosesThem() throws Exception {
        MainActivity main = Ui.logInToMain("13800000001", "123456").get();
        Activity about = open(AboutUsActivity.class);
        Activity setting = open(SettingActivity.class);
        // The login screen is built directly, without going through open().
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        getui("{\"result\":6,\"msg\":\"账号已在其他设备登录\"}");
        List<Dialog> asks = new ArrayList<>();
        // Only showing dialogs that have the title view are counted. Four screens are open and
        // three dialogs are expected.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_hosp_title) != null) {
                asks.add(dialog);
            }
        }
        assertEquals(3, asks.size());
        assertEquals("登录异常", ((TextView) asks.get(0).findViewById(R.id.tv_hosp_title)).getText().toString());
        // Confirming one dialog must finish all three other screens, not only its own.
        asks.get(0).findViewById(R.id.rl_commit).performClick();
        waitUntil(() -> about.isFinishing() && setting.isFinishing() && main.isFinishing());
        // The login screen is left open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatAnswersReachTheListenerAndTheScreenCloses() throws Exception {
        List<String> results = new ArrayList<>();
        WXEntryActivity.setOnWXLoginListener((errCode, code, msg) -> results.add(errCode + " " + code + " " + msg));
        SendAuth.Resp ok = new SendAuth.Resp();
        ok.code = "wx-code-1";
        SendAuth.Resp refused = new SendAuth.Resp();
        // Expected result: the refused answer reaches the listener as -1 with an empty code, which
        // gives the double space in the string below. The ok answer arrives as 0, wx-code-1 and
        // the success text.
        refused.errCode = -4;
        for (SendAuth.Resp resp : new SendAuth.Resp[]{ok, refused}) {
            // Each delivered answer starts WXEntryActivity, and that screen must finish itself
            // after reporting.
            WXAPIFactory.deliverResp(app, resp);
            Intent answer = shadowOf(app).getNextStartedActivity();
            assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        }
        assertEquals("[0 wx-code-1 登录成功, -1  登录失败]", results.toString());
        WXEntryActivity.setOnWXLoginListener(null); // an answer that no screen waits for
        // With no listener set, the screen must still finish.
        WXAPIFactory.deliverResp(app, ok);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().isFinishing());
    }
}
