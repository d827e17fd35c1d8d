/*
 * Robolectric tests for the activity-based screens in the activity and fragment packages:
 * registration with an SMS code, the certification form, the QR certification screen, points,
 * mall, phone credit, exchange records, schedule and pad states. Each next screen is built from
 * the Intent the previous one started, so navigation is checked by that Intent's class name before
 * the screen is opened. oldHome seeds SharedPreferences as a certified login would, so
 * MainActivity opens its home tab without logging in. tap spaces clicks at least 850 ms apart
 * through the static lastTap. certify posts straight to the stub backend to change a nurse's
 * certification state mid-test.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.AuthQrCodeActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ExchangeRecordActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.FillAuthInfoActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.MainActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.MyScoreActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.PhonePayActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.RegisterActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ScheduleActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.IndexFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.torrano.yijiabao.aihuiyijiabaofornurse.StubBackend.lastSmsCode;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.StubBackend.waitUntil;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.click;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.clickRow;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.tapBanner;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.toast;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OldAccountMallTest {

    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * SharedPreferencesUtil reads and writes through this context, both for seeding a login and
     * for checking what the screens stored.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // The class comes from the intent's component name; the cast is unchecked, so a wrong T
        // fails only where the caller uses the result.
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    /** The screen the activity started last, opened. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // intent can be opened once; waits elsewhere use peekNextStartedActivity so that this call
        // still finds it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails here, before anything is built, when the screen started something other than the
        // expected class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(intent);
    }

    /** Taps like a person: not within the 800 ms in which the old screens drop a second tap. */
    private static void tap(View view) throws Exception {
        // Sleeps out the rest of the 850 ms gap: a previous tap 200 ms ago gives a 650 ms sleep.
        // On the first tap lastTap is 0, the difference is far below zero, and max keeps the sleep
        // at 0.
        Thread.sleep(Math.max(0, lastTap + 850 - System.currentTimeMillis()));
        click(view);
        lastTap = System.currentTimeMillis();
    }

    /**
     * Static, so the gap also holds across tests running in the same JVM.
     */
    private static long lastTap;

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Null until that row is laid out, so callers put the expected literal first in equals.
     */
    private static String rowText(RecyclerView rows, int position, int id) {
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, laid out or not, unlike the getChildCount check near the end of the
     * mall test.
     */
    private static int rows(Activity activity, int id) {
        return ((RecyclerView) activity.findViewById(id)).getAdapter().getItemCount();
    }

    /** Pulls a list down to refresh it, as the gesture does. */
    private static void pull(Activity activity) throws Exception {
        // setRefreshing(true) alone does not call the refresh listener, so the test sets the
        // spinner and then invokes the private listener itself, as the gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The screen clears the refreshing flag when its reload ends; waiting for that is how the
        // test knows the reload finished, including when no answer comes.
        waitUntil(() -> !swipe.isRefreshing());
    }

    /** Picks row `position` of the drop-down list the form shows. */
    private static void pickFromPopup(int position) throws Exception {
        // The application shadow keeps the most recently created popup, which is the drop-down the
        // form just showed.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_select);
        // A fresh row view is made for the click, with the position also used as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        waitUntil(() -> true);
    }

    /** What the certified nurse's old login leaves in the store, and the old main screen it opens. */
    private IndexFragment oldHome() throws Exception {
        // Writes the keys a login would leave; the state 42 stored here matches the
        // authenticationState inside the stored user JSON.
        SharedPreferencesUtil.saveData(app, "keyUserId", 1);
        SharedPreferencesUtil.saveData(app, "keyUserAccount", "13800000001");
        SharedPreferencesUtil.saveData(app, "keyUserInfo",
                "{\"result\":1,\"data\":{\"id\":1,\"name\":\"张护士\",\"account\":\"13800000001\",\"authenticationState\":42}}");
        SharedPreferencesUtil.saveData(app, "keyAuthState", 42);
        SharedPreferencesUtil.saveData(app, "keyHospitalId", 1);
        SharedPreferencesUtil.saveData(app, "keyDepartId", 1);
        // Opening MainActivity with these keys goes straight to its tabs; the home tab is found
        // among the manager's fragments, and an AssertionError is thrown if none is an
        // IndexFragment.
        FragmentActivity main = open(new Intent(app, MainActivity.class));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment) {
                return (IndexFragment) fragment;
            }
        }
        throw new AssertionError("no index tab");
    }

    /** Taps an entry of the old home tab and opens the screen it starts. */
    private <T extends Activity> T fromHome(IndexFragment home, int entry, Class<T> screen) throws Exception {
        tap(home.getView().findViewById(entry));
        return next(home.getActivity(), screen);
    }

    /** The nurse's certification as the hospital sets it (the approval is no job of the app). */
    private static void certify(String id, String state) throws Exception {
        // The body is built by concatenation, with id and state sent as JSON strings; the
        // synchronous call completes before the test goes on, and the response is closed unread.
        String json = "{\"id\":\"" + id + "\",\"hospitalId\":\"1\",\"departmentId\":\"1\",\"authenticationState\":\""
                + state + "\",\"name\":\"刘新\"}";
        new OkHttpClient().newCall(new Request.Builder().url("http://nurse.backend.example/user/edit")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
    }

    @Test
    public void newNurseRegistersCertifiesAndIsApproved() throws Exception {
        RegisterActivity register = open(new Intent(app, RegisterActivity.class));
        EditText phone = (EditText) register.findViewById(R.id.edt_phone);
        // Ten digits are refused; appending a 9 makes the eleven-digit number that the code is
        // then sent to.
        type(phone, "1390000000");
        tap(register.findViewById(R.id.btn_get_code));
        assertEquals("请输入正确的手机号", toast());
        type(phone, "9");
        tap(register.findViewById(R.id.btn_get_code));
        waitUntil(() -> "验证码发送成功".equals(toast()));
        assertEquals("60S后重新获取", text(register, R.id.btn_get_code));
        // Advancing the main looper clock by one second moves the countdown from 60 to 59.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("59S后重新获取", text(register, R.id.btn_get_code));
        tap(register.findViewById(R.id.btn_next));
        assertEquals("请输入验证码", toast());
        type((EditText) register.findViewById(R.id.edt_code), lastSmsCode("13900000009"));
        tap(register.findViewById(R.id.btn_next));

        FillAuthInfoActivity form = next(register, FillAuthInfoActivity.class);
        tap(form.findViewById(R.id.tv_slt_depart));
        assertEquals("请选择医院", toast());
        tap(form.findViewById(R.id.tv_slt_hosp));
        // This is the first popup of the form, so its existing is enough; later steps wait for
        // isShowing, because the latest popup may then be an earlier, dismissed one.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        pickFromPopup(0);
        tap(form.findViewById(R.id.btn_commit));
        assertEquals("请选择科室", toast());
        tap(form.findViewById(R.id.tv_slt_depart));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        pickFromPopup(0);
        assertEquals("心内科", text(form, R.id.tv_slt_depart));
        tap(form.findViewById(R.id.tv_slt_hosp)); // another hospital: its own department is asked for
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        pickFromPopup(1);
        // Choosing another hospital clears the department picked for the first one, so the commit
        // below asks for a department again.
        assertEquals("", text(form, R.id.tv_slt_depart));
        tap(form.findViewById(R.id.btn_commit));
        assertEquals("请选择科室", toast());
        tap(form.findViewById(R.id.tv_slt_hosp));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        pickFromPopup(0);
        tap(form.findViewById(R.id.tv_slt_depart));
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        pickFromPopup(0);
        tap(form.findViewById(R.id.btn_commit));
        assertEquals("请输入姓名", toast());
        type((EditText) form.findViewById(R.id.edt_name), "刘新");
        tap(form.findViewById(R.id.btn_commit));
        // Peeks without consuming, so next() below can still take the intent.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals("未认证，请先认证", toast());

        AuthQrCodeActivity qr = next(form, AuthQrCodeActivity.class);
        assertEquals("医院：广州市第一人民医院", text(qr, R.id.tv_hospital));
        assertEquals("科室：心内科", text(qr, R.id.tv_depart));
        assertEquals("姓名：刘新", text(qr, R.id.tv_user));
        waitUntil(() -> "认证中".equals(text(qr, R.id.tv_title_bar_title)));
        // Submitting the form has stored state 41 while the screen shows the in-progress title.
        assertEquals(41, SharedPreferencesUtil.getData(app, "keyAuthState", 0));

        certify("3", "42");
        // Advancing the clock by four seconds lets the QR screen check the state again, and this
        // time it finds the 42 set by certify above.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        waitUntil(() -> shadowOf(qr).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
        assertEquals(42, SharedPreferencesUtil.getData(app, "keyAuthState", 0));
        // The stored QR message is rewritten from the reply, so it now carries the new state.
        assertTrue(((String) SharedPreferencesUtil.getData(app, "qrCodeMsgKey", "")).contains("42"));
        assertEquals(1, SharedPreferencesUtil.getData(app, "keyDepartId", 0)); // what the ward screens send
    }

    @Test
    public void accountWithAWeChatIdLogsInAndGoesWhereItsStateLeads() throws Exception {
        RegisterActivity register = open(new Intent(app, RegisterActivity.class));
        type((EditText) register.findViewById(R.id.edt_phone), "13800000002");
        tap(register.findViewById(R.id.btn_get_code));
        // An existing account is turned away at the code request, before any code is sent.
        waitUntil(() -> "账号已存在，请直接登录".equals(toast()));

        // as the WeChat sign-in leaves it: the id of the nurse's WeChat account
        SharedPreferencesUtil.saveData(app, "keyWxNo", "wx-2");
        // With a WeChat id stored, a code login binds the account; where it leads depends on the
        // account: the uncertified nurse goes to the form, the certified one to MainActivity.
        String[][] cases = {{"13800000002", FillAuthInfoActivity.class.getName()}, {"13800000001", MainActivity.class.getName()}};
        for (String[] each : cases) {
            RegisterActivity bound = open(new Intent(app, RegisterActivity.class));
            type((EditText) bound.findViewById(R.id.edt_phone), each[0]);
            tap(bound.findViewById(R.id.btn_get_code));
            waitUntil(() -> "验证码发送成功".equals(toast()));
            EditText code = (EditText) bound.findViewById(R.id.edt_code);
            // A wrong code that is still four digits: the sent code plus one, wrapped, so 9999
            // becomes 0000.
            type(code, String.format("%04d", (Integer.parseInt(lastSmsCode(each[0])) + 1) % 10000));
            tap(bound.findViewById(R.id.btn_next));
            waitUntil(() -> "验证码错误".equals(toast()));
            code.setText("");
            type(code, lastSmsCode(each[0]));
            tap(bound.findViewById(R.id.btn_next));
            waitUntil(() -> shadowOf(bound).peekNextStartedActivity() != null);
            assertEquals(each[1], shadowOf(bound).getNextStartedActivity().getComponent().getClassName());
            assertEquals(each[0], SharedPreferencesUtil.getData(app, "keyUserAccount", ""));
            // Only the form case leaves the register screen open; there, a new phone must start
            // its own 60-second countdown.
            if (!bound.isFinishing()) { // back on it from the form, a new phone asks for a code
                ((EditText) bound.findViewById(R.id.edt_phone)).setText("13900000008");
                tap(bound.findViewById(R.id.btn_get_code));
                waitUntil(() -> "验证码发送成功".equals(toast()));
                assertEquals("60S后重新获取", text(bound, R.id.btn_get_code));
                // Clears the toasts so that the next case's wait cannot match this "code sent"
                // toast.
                ShadowToast.reset();
            }
        }
        assertEquals(1, SharedPreferencesUtil.getData(app, "keyDepartId", 0));
    }

    @Test
    public void authQrCodeOfARefusedCertificationOffersToAuthenticateAgain() throws Exception {
        oldHome();
        // The backend and the store are both set to 3999, so the screen's first poll already
        // agrees with what it read at start.
        certify("1", "3999");
        SharedPreferencesUtil.saveData(app, "keyAuthState", 3999);
        AuthQrCodeActivity qr = open(new Intent(app, AuthQrCodeActivity.class));
        // Waits for the poll to rewrite the stored message before reading the title, which comes
        // from that reply.
        waitUntil(() -> ((String) SharedPreferencesUtil.getData(app, "qrCodeMsgKey", "")).contains("3999"));
        assertEquals("认证失败", text(qr, R.id.tv_title_bar_title));
        tap(qr.findViewById(R.id.tv_auth_again));
        next(qr, FillAuthInfoActivity.class);
    }

    @Test
    public void authQrCodeWithAShortStoredCodeOpensAndClosesBeforeItsPollAnswers() throws Exception {
        oldHome();
        certify("1", "41");
        SharedPreferencesUtil.saveData(app, "keyAuthState", 41);
        // A stored message whose fields are empty: the screen opens showing only the labels,
        // before any poll answers.
        SharedPreferencesUtil.saveData(app, "qrCodeMsgKey", "id=1&phone=&idCard=");
        ActivityController<AuthQrCodeActivity> qr = Robolectric.buildActivity(AuthQrCodeActivity.class).setup();
        assertEquals("医院：", text(qr.get(), R.id.tv_hospital));
        waitUntil(() -> ((String) SharedPreferencesUtil.getData(app, "qrCodeMsgKey", "")).contains("hospName")); // polled
        // The first poll has already answered; advancing the clock sends the next one.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // the next poll goes out
        qr.pause().stop().destroy(); // and answers a closed screen
        // Gives that reply time to arrive after destroy; the test passes if handling it on the
        // closed screen throws nothing.
        Thread.sleep(1000);
        waitUntil(() -> true);
    }

    @Test
    public void myScoreSignsInOnceADay() throws Exception {
        MyScoreActivity score = fromHome(oldHome(), R.id.btn_title_bar_left, MyScoreActivity.class);
        // the total and the history come in either order
        waitUntil(() -> rows(score, R.id.rc_score_history) == 4 && "25".equals(text(score, R.id.tv_score)));
        // Kept as a string so that the check below needs only the +5, whatever the starting total.
        String before = text(score, R.id.tv_score);
        tap(score.findViewById(R.id.btn_sign));
        waitUntil(() -> "签到成功".equals(toast()));
        // Signing adds one history row (4 to 5) and 5 points today.
        waitUntil(() -> rows(score, R.id.rc_score_history) == 5 && "今日收入:5".equals(text(score, R.id.tv_today_get_score)));
        assertEquals(Integer.parseInt(before) + 5, Integer.parseInt(text(score, R.id.tv_score)));
        // Other screens are told to refresh their totals by a broadcast with the action
        // "updateScore".
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> "updateScore".equals(intent.getAction())));
        // The second tap is refused at once, with no wait for a reply.
        tap(score.findViewById(R.id.btn_sign));
        assertEquals("今日已签到，不能重复签到", toast());
        // A refresh after signing must reload the history, not append to it, so the count stays at
        // 5.
        pull(score);
        assertEquals(5, rows(score, R.id.rc_score_history));
    }

    @Test
    public void mallPaysPhoneCreditWithPointsAndListsTheExchange() throws Exception {
        IndexFragment home = oldHome();
        // The home card must show the total before the mall opens, since the mall header shows the
        // same 25.
        waitUntil(() -> ((TextView) home.getView().findViewById(R.id.tv_all_score)).getText().toString().endsWith("25"));
        Activity mall = fromHome(home, R.id.ll_score_mall, com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ShoppingMallActivity.class);
        assertEquals("25积分", text(mall, R.id.tv_sum_score));
        waitUntil(() -> rows(mall, R.id.rc_goods) == 3);
        // Pulling reloads the goods, and the count stays at 3, with no duplicates.
        pull(mall);
        assertEquals(3, rows(mall, R.id.rc_goods));

        tap(mall.findViewById(R.id.ll_call_exchange));
        PhonePayActivity pay = next(mall, PhonePayActivity.class);
        assertEquals("您当前的积分为：25", text(pay, R.id.text_current_card_fragment));
        RecyclerView prods = (RecyclerView) pay.findViewById(R.id.recycler_phone_pay_fragment);
        waitUntil(() -> prods.getAdapter().getItemCount() == 3);
        // Checks run in order: a valid phone first, then an amount.
        tap(pay.findViewById(R.id.button_pay_phone_fragment));
        assertEquals("请输入正确的手机号", toast());
        type((EditText) pay.findViewById(R.id.edit_phone_order_fragment), "13800000001");
        tap(pay.findViewById(R.id.button_pay_phone_fragment));
        assertEquals("请选择充值金额", toast());
        // Selecting row 1 and then row 0 must leave only row 0 highlighted with white text, so
        // selection is single.
        clickRow(prods, 1);
        clickRow(prods, 0);
        assertEquals(android.graphics.Color.WHITE, ((TextView) prods.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.text_face_value_recycler)).getCurrentTextColor());
        assertTrue(android.graphics.Color.WHITE != ((TextView) prods.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.text_face_value_recycler)).getCurrentTextColor());
        tap(pay.findViewById(R.id.button_pay_phone_fragment));
        waitUntil(() -> "充值成功，话费将在30分钟内到账".equals(toast()));
        // The 10-point credit leaves 25 - 10 = 15, and the mall screen that is still open updates
        // its header.
        waitUntil(() -> "15积分".equals(text(mall, R.id.tv_sum_score)));

        tap(mall.findViewById(R.id.fl_exchange_record));
        ExchangeRecordActivity records = next(mall, ExchangeRecordActivity.class);
        RecyclerView list = (RecyclerView) records.findViewById(R.id.rc_exchange_record);
        // The newest exchange is row 0: minus 10 points, the phone credit item, and today's date.
        waitUntil(() -> "-10".equals(rowText(list, 0, R.id.text_pay_exchange_record_recycler)));
        assertEquals("10元话费", rowText(list, 0, R.id.text_goods_exchange_record_recycler));
        assertEquals(LocalDate.now().toString(), rowText(list, 0, R.id.text_time_exchange_record_recycler));
        // Pulling the record list must reload rather than append, so the count before the pull is
        // kept.
        int count = list.getAdapter().getItemCount();
        pull(records);
        assertEquals(count, list.getAdapter().getItemCount());

        backend.after(); // no answer: the pull still ends, on the grid it cleared
        pull(mall);
        // The grid was cleared when the pull began, and with no answer it stays empty, with no
        // child views.
        assertEquals(0, ((RecyclerView) mall.findViewById(R.id.rc_goods)).getChildCount());
    }

    /**
     * The Monday of the current week, or today if it is Monday, shifted by whole weeks: on a
     * Thursday, monday(0) is three days back, monday(1) four days ahead and monday(-1) ten days
     * back.
     */
    private static String monday(int weeks) {
        return LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(weeks).toString();
    }

    @Test
    public void scheduleShowsTheWeeksAndChangesADaysShift() throws Exception {
        Activity schedule = fromHome(oldHome(), R.id.ll_schedule,
                com.torrano.yijiabao.aihuiyijiabaofornurse.activity.ScheduleActivity.class);
        RecyclerView days = (RecyclerView) schedule.findViewById(R.id.rc_date);
        waitUntil(() -> monday(0).equals(rowText(days, 0, R.id.text_date_arrange_recycler)));
        // A week has 7 rows from Monday, so row 6 is Sunday.
        assertEquals(7, days.getAdapter().getItemCount());
        assertEquals("星期日", rowText(days, 6, R.id.text_weekday_arrange_recycler));

        // Banner item 1 moves the list to next week, and item 2 moves it to last week.
        tapBanner((ViewGroup) schedule.findViewById(R.id.scroll_banner_arrange_fragment), 1);
        waitUntil(() -> monday(1).equals(rowText(days, 0, R.id.text_date_arrange_recycler)));
        clickRow(days, 2);
        // Tapping a day opens a dialog whose only list holds the shifts; picking shift 2 sets that
        // day's overtime pay to 40.
        RecyclerView shifts = Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        clickRow(shifts, 2);
        waitUntil(() -> "40".equals(rowText(days, 2, R.id.text_overtime_pay_arrange_recycler)));
        // The change survives a reload, so it came from the backend and not just from the local
        // row.
        pull(schedule);
        assertEquals("40", rowText(days, 2, R.id.text_overtime_pay_arrange_recycler));

        tapBanner((ViewGroup) schedule.findViewById(R.id.scroll_banner_arrange_fragment), 2);
        waitUntil(() -> monday(-1).equals(rowText(days, 0, R.id.text_date_arrange_recycler)));

        Locale locale = Locale.getDefault();
        // getDayRangeOfWeek must still start on Monday when the locale's week starts on Monday;
        // the default is restored in finally so that later tests keep their locale.
        Locale.setDefault(Locale.GERMANY); // a week that starts on Monday
        try {
            assertEquals(monday(0), ((ScheduleActivity) schedule).getDayRangeOfWeek(0).get(0));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void padStateListsSearchesAndPagesTheDepartmentsTablets() throws Exception {
        Activity pads = fromHome(oldHome(), R.id.ll_pad_state,
                com.torrano.yijiabao.aihuiyijiabaofornurse.activity.PadStateActivity.class);
        RecyclerView list = (RecyclerView) pads.findViewById(R.id.rc_pad_list);
        // Row 0 and row 2 show different screen states from the first page.
        waitUntil(() -> "101床".equals(rowText(list, 0, R.id.tv_bed_number)));
        assertEquals("已开屏", rowText(list, 0, R.id.btn_open_pad));
        assertEquals("关屏中", rowText(list, 2, R.id.btn_open_pad));
        // the next page, asked for at the list's end, comes back empty: no bed twice, page 1 again
        Field page = pads.getClass().getDeclaredField("mPageNum");
        // mPageNum is private and has no getter, so it is read by reflection.
        page.setAccessible(true);
        waitUntil(() -> page.getInt(pads) == 1);
        assertEquals(5, list.getAdapter().getItemCount());
        Ui.scrollEvents(list, 2);
        // Scrolling to the list's end asks for page 2 at once; until it answers, the counter stays
        // at 2.
        assertEquals(2, page.getInt(pads)); // one page asked for until it answers
        // The empty page 2 adds no rows and sets the counter back to 1.
        waitUntil(() -> page.getInt(pads) == 1);

        EditText search = (EditText) pads.findViewById(R.id.et_search_pad);
        // A blank query is refused with a toast, yet it still drops any filter and reloads page 1.
        type(search, " ");
        tap(pads.findViewById(R.id.btn_search));
        assertEquals("请输入您要查找的床位", toast());
        // the blank box has dropped the filter and reloaded page 1
        waitUntil(() -> "101床".equals(rowText(list, 0, R.id.tv_bed_number)) && page.getInt(pads) == 1);
        type(search, "103");
        tap(pads.findViewById(R.id.btn_search));
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "103床".equals(rowText(list, 0, R.id.tv_bed_number)));
        waitUntil(() -> page.getInt(pads) == 1);
        // Emptying the box, without tapping search, reloads all 5 beds.
        search.setText("");
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && page.getInt(pads) == 1);
        pull(pads);
        assertEquals(5, list.getAdapter().getItemCount());
        // With no answer after this, the second pull must still end, or the wait inside pull would
        // not finish.
        backend.after(); // no answer: the pull still ends
        pull(pads);
    }
}
