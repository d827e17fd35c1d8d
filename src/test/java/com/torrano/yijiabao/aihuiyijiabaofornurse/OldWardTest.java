/*
 * Runs the ward screens under Robolectric: the push tab, patient selection, push records, the bed
 * list, patient details and editing, state changes and the video call (`AhChatActivity`). They run
 * against a `StubBackend` rule and Agora's static `RtcEngine` hooks. `loggedIn` stores a certified
 * nurse (`keyAuthState` 42) of department 1, whose five beds the lists expect. `open` builds
 * whatever activity an intent names, and `opened` follows the next start. `tap` keeps taps at
 * least 850 ms apart on the wall clock through the shared `lastTap`. `cell` scrolls a list and
 * waits for the bound row. Some steps sit between `backend.after()` and `backend.before()` so the
 * screen gets no answer.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.AhChatActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.BedDetailActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.BedInfoActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.EditSuffererDetailActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.MainActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.PushMissionActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.PushRecordActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.SelectPushSuffererActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.WebActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.ManuallyPushFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.MineFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.PushFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.fragment.StatePushFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.TreeSet;

import io.agora.rtc.RtcEngine;

import static android.os.Looper.getMainLooper;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.StubBackend.waitUntil;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.awaitReply;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.click;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.clickRow;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.toast;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OldWardTest {

    @Rule
    public StubBackend backend = new StubBackend();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedIn() {
        // what a certified nurse's old login leaves in the store (dept 1: beds 101-105, 王建国 in 101)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        SharedPreferencesUtil.saveData(app, "keyUserId", 1);
        SharedPreferencesUtil.saveData(app, "keyUserName", "张护士");
        // 42 is the certified state; the scan test shows the backend moving a nurse from 41 to 42.
        SharedPreferencesUtil.saveData(app, "keyAuthState", 42);
        SharedPreferencesUtil.saveData(app, "keyHospitalId", 1);
        SharedPreferencesUtil.saveData(app, "keyDepartId", 1);
    }

    private <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitUntil(() -> true);
        return activity;
    }

    /** Opens the screen that `from` started last. */
    private <T extends Activity> T opened(Activity from) throws Exception {
        // With no start queued, `getNextStartedActivity` returns null and `open` throws.
        return open(shadowOf(from).getNextStartedActivity());
    }

    /**
     * Static, so the spacing also holds across tests; it starts at 0, so the first tap never
     * waits.
     */
    private static long lastTap;

    /** Taps after the screens' 800 ms double-click filter (on the wall clock). */
    private static void tap(View view) throws Exception {
        // Example: last tap at t=1000 and now 1300 sleeps 1000 + 850 − 1300 = 550 ms; `Math.max`
        // turns a negative gap into no wait.
        Thread.sleep(Math.max(0, lastTap + 850 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
        click(view);
    }

    private static View cell(RecyclerView list, int position, int id) throws Exception {
        // The row is bound only after a layout pass, so the next line waits until the view holder
        // exists.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void rows(RecyclerView list, int count) throws Exception {
        // The count must become exactly equal, so a list that skips past `count` fails only when
        // the wait gives up.
        waitUntil(() -> list.getAdapter().getItemCount() == count);
    }

    private static void toastIs(String text) throws Exception {
        waitUntil(() -> text.equals(toast()));
    }

    private static void confirm(String content) throws Exception {
        // The dialog must be showing and already have its content view, or `findViewById` below
        // would return null.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the start of the message is compared; the actual text is the failure message.
        assertTrue(text(dialog.findViewById(R.id.tv_content)), text(dialog.findViewById(R.id.tv_content)).startsWith(content));
        click(dialog.findViewById(R.id.rl_commit));
    }

    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // Calls the listener kept in `SwipeRefreshLayout`'s private `mListener` directly, with no
        // gesture; the spinner is not turned on by this.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    private static <T extends Fragment> T page(FragmentActivity activity, Class<T> cls) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return cls.cast(fragment);
            }
        }
        // Fails the test with the fragment's simple name when no page of that class exists.
        throw new AssertionError(cls.getSimpleName());
    }

    private MainActivity oldMainOnTab(int tab) throws Exception {
        MainActivity main = open(new Intent(app, MainActivity.class));
        ((RadioButton) main.findViewById(tab)).setChecked(true);
        waitUntil(() -> true);
        return main;
    }

    @Test
    public void pushTabPagesEachDepartmentsTemplatesAndStartsAPushWithTheTicksOfAll() throws Exception {
        MainActivity main = oldMainOnTab(R.id.tab_fragment_1);
        PushFragment push = page(main, PushFragment.class);
        RecyclerView departs = view(push, R.id.rc_department);
        RecyclerView temps = view(push, R.id.rc_push_data);
        rows(departs, 2);
        // `>= 10` because the first page has come; the exact total is checked after scrolling.
        waitUntil(() -> temps.getAdapter().getItemCount() >= 10);
        tap(view(push, R.id.btn_start_push));
        toastIs("请选择宣教推送的内容");
        // Scrolling to the last row of page 1 makes the fragment ask for page 2.
        temps.scrollToPosition(9);
        rows(temps, 12); // page 2 of the department's 12
        tap(cell(temps, 0, R.id.fl_temp));
        // Department 0's badge counts the one tick.
        assertEquals("1", text(cell(departs, 0, R.id.tv_slt_num)));

        tap(cell(departs, 1, R.id.ll_depart));
        rows(temps, 2);
        // The second department has two templates, with this title on row 1.
        assertEquals("石膏固定护理", text(cell(temps, 1, R.id.tv_temp_name)));
        tap(cell(temps, 1, R.id.fl_temp));
        tap(cell(departs, 0, R.id.ll_depart)); // from its cache, with its tick
        rows(temps, 12);
        tap(view(push, R.id.btn_start_push));
        Intent select = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectPushSuffererActivity.class.getName(), select.getComponent().getClassName());
        // `tempIds` joins the ticks of both departments with commas; `TreeSet`s compare them
        // ignoring order.
        assertEquals(new TreeSet<>(Arrays.asList("1", "14")),
                new TreeSet<>(Arrays.asList(select.getStringExtra("tempIds").split(","))));

        tap(cell(temps, 0, R.id.ll_temp));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Tapping a template row outside its tick box opens its page in `WebActivity` with the
        // template's title.
        assertEquals("入院须知", web.getStringExtra("title"));
        tap(view(push, R.id.btn_title_bar_right));
        PushRecordActivity records = opened(main);
        // From the push tab the records screen shows the department's records.
        assertEquals("科室推送记录", text(records.findViewById(R.id.tv_title_bar_title)));

        push.onRefresh(); // page 1 anew: the ticks go with the old page
        // The wait ends once department 0's badge is hidden or back to "0".
        waitUntil(() -> !departsBadge(departs));
        // Only page 1 is expected back, so the count is 12 or fewer.
        assertTrue(temps.getAdapter().getItemCount() <= 12);
    }

    private static boolean departsBadge(RecyclerView departs) throws Exception {
        // True only while the badge is visible and shows a count other than "0".
        return cell(departs, 0, R.id.tv_slt_num).getVisibility() == View.VISIBLE
                && !"0".equals(text(cell(departs, 0, R.id.tv_slt_num)));
    }

    @Test
    public void selectedBedsGetThePushAndTheDepartmentsRecordsComeInPages() throws Exception {
        // Templates 6 and 7 are the push being sent.
        SelectPushSuffererActivity select = open(new Intent(app, SelectPushSuffererActivity.class).putExtra("tempIds", "6,7"));
        RecyclerView beds = select.findViewById(R.id.rc_sufferer);
        TextView selected = select.findViewById(R.id.tv_selected_num);
        // Department 1 has five beds, 101 to 105.
        rows(beds, 5);
        tap(select.findViewById(R.id.btn_push));
        toastIs("请选择推送的病床");
        tap(cell(beds, 1, R.id.fl_temp));
        assertEquals("共1人", text(selected));
        pull(select.findViewById(R.id.swipe_refresh)); // the reloaded beds come unselected
        // The refresh answer rebuilds the rows, which clears the tick, so the count drops to 0.
        awaitReply();
        assertEquals("共0人", text(selected));
        tap(select.findViewById(R.id.btn_push));
        toastIs("请选择推送的病床");
        tap(cell(beds, 1, R.id.fl_temp));
        assertEquals("共1人", text(selected));
        tap(select.findViewById(R.id.tv_select_all));
        // Select-all from one ticked bed gives 2, not 3, so it sets the whole selection rather
        // than adding to it.
        assertEquals("共2人", text(selected)); // the two beds with a patient
        tap(select.findViewById(R.id.btn_push));
        toastIs("推送成功！");
        // A successful push clears the selection.
        assertEquals("共0人", text(selected));
        // Five more pushes to both patients; with the first that makes six pushes × 2 patients =
        // 12 records.
        for (int i = 0; i < 5; i++) {
            // The select-all image and the "select all" text each select both patients.
            tap(select.findViewById(R.id.img_select_all));
            tap(select.findViewById(R.id.btn_push));
            waitUntil(() -> "共0人".equals(text(selected)));
        }

        tap(select.findViewById(R.id.btn_title_bar_right));
        PushRecordActivity records = opened(select);
        RecyclerView list = records.findViewById(R.id.rc_push_record);
        waitUntil(() -> list.getAdapter().getItemCount() >= 10);
        list.scrollToPosition(9);
        // The second page brings the list to all 12 records.
        rows(list, 12); // six pushes to two patients, ten a page
        assertEquals("张护士向102床刘秀英推送：", text(cell(list, 0, R.id.tv_hosp_title)));
        Field page = PushRecordActivity.class.getDeclaredField("mPageNum");
        page.setAccessible(true);
        list.scrollToPosition(11);
        // Page 3 has nothing in it, so `mPageNum` drops back to 2 after the empty answer.
        waitUntil(() -> !list.canScrollVertically(1) && page.getInt(records) == 2); // page 3: nothing yet
        Ui.scrollEvents(list, 2);
        // The second scroll event asks for nothing while a page is pending, so the counter stops
        // at 3 and doesn't reach 4.
        assertEquals(3, page.getInt(records)); // one page asked for until it answers
        waitUntil(() -> page.getInt(records) == 2);
        backend.after(); // no answer: the pull still ends, on the list it cleared
        SwipeRefreshLayout swipe = records.findViewById(R.id.swipe_refresh);
        // The spinner is set on by hand because `pull` doesn't turn it on.
        swipe.setRefreshing(true);
        pull(swipe);
        waitUntil(() -> !swipe.isRefreshing());
        // The list was emptied when the refresh began, and with no answer nothing fills it again.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void bedListOpensABedDischargesAPatientAndRefreshes() throws Exception {
        MainActivity main = oldMainOnTab(R.id.tab_fragment_2);
        // The mine tab's nursing entry opens the bed list.
        tap(view(page(main, MineFragment.class), R.id.tv_nursing));
        BedInfoActivity beds = opened(main);
        RecyclerView list = beds.findViewById(R.id.rc_bed);
        rows(list, 5);
        assertEquals("王建国", text(cell(list, 0, R.id.tv_patient_name)));
        // Row 0 is bed 101 with its patient and state.
        assertEquals("入院", text(cell(list, 0, R.id.tv_state)));
        tap(cell(list, 2, R.id.fl_bed));
        // Bed 103, row 2, has no patient, so tapping it only shows the toast.
        toastIs("暂无病人入院");
        tap(cell(list, 0, R.id.fl_bed));
        // Each check consumes the start, so the push check below sees only its own start.
        assertEquals(BedDetailActivity.class.getName(), shadowOf(beds).getNextStartedActivity().getComponent().getClassName());
        tap(cell(list, 0, R.id.tv_push));
        assertEquals(PushMissionActivity.class.getName(), shadowOf(beds).getNextStartedActivity().getComponent().getClassName());

        pull(beds.findViewById(R.id.swipe_refresh));
        // After a refresh the list holds five rows, not ten, so page 1 replaces the rows instead
        // of being appended.
        rows(list, 5); // reloaded from page 1, not appended
        Field page = BedInfoActivity.class.getDeclaredField("mPageNum");
        page.setAccessible(true);
        waitUntil(() -> page.getInt(beds) == 1);
        Ui.scrollEvents(list, 2);
        // Two scroll events ask for one page, as in the records test.
        assertEquals(2, page.getInt(beds)); // one page asked for until it answers
        waitUntil(() -> page.getInt(beds) == 1);

        // The discharge dialog stays open across the broadcast and reload below.
        tap(cell(list, 0, R.id.tv_leave_hosp)); // confirmed after the list has reloaded behind it
        Dialog leave = ShadowDialog.getLatestDialog();
        backend.after(); // with no answer to come, the list shows what the broadcast left of it
        // This broadcast makes the open bed list reload; with the backend silent the list is
        // emptied and not refilled.
        app.sendBroadcast(new Intent("updateSuffererInfo"));
        shadowOf(getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getItemCount());
        awaitReply();
        // From here the backend answers again, so the discharge below goes through.
        backend.before();
        assertTrue(leave.isShowing() && text(leave.findViewById(R.id.tv_content)).startsWith("确定要为101床王建国出院吗？"));
        click(leave.findViewById(R.id.rl_commit));
        toastIs("病人出院成功");
        // After the discharge bed 101's row shows its empty view, and all five rows stay.
        waitUntil(() -> cell(list, 0, R.id.tv_empty).getVisibility() == View.VISIBLE);
        rows(list, 5);
    }

    @Test
    public void patientDetailsAreEditedAndRefreshedAndMonitoringOpensTheCall() throws Exception {
        BedInfoActivity beds = open(new Intent(app, BedInfoActivity.class));
        RecyclerView list = beds.findViewById(R.id.rc_bed);
        rows(list, 5);
        tap(cell(list, 0, R.id.fl_bed));
        BedDetailActivity detail = opened(beds);
        assertEquals("王建国", text(detail.findViewById(R.id.tv_patient_name)));
        // The detail screen shows labels before the values, such as "性别：".
        assertEquals("性别：男", text(detail.findViewById(R.id.tv_sex)));

        tap(detail.findViewById(R.id.btn_edit_info));
        EditSuffererDetailActivity edit = opened(detail);
        // The edit screen is filled from the same patient, with hospital number ZY0101.
        assertEquals("ZY0101", text(edit.findViewById(R.id.edt_hospital_num)));
        int[] pickers = {R.id.tv_nursing_state, R.id.tv_food_type, R.id.tv_nurse_name};
        for (int picker : pickers) {
            tap(edit.findViewById(picker));
            // Each picker opens a dialog with a `rc_class_config` list; row 0 is chosen.
            waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rc_class_config) != null);
            clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rc_class_config), 0);
        }
        assertEquals("特级护理", text(edit.findViewById(R.id.tv_nursing_state)));
        assertEquals("普食", text(edit.findViewById(R.id.tv_food_type)));
        tap(edit.findViewById(R.id.btn_save_info));
        toastIs("信息更新成功");
        // Saving finishes the edit screen.
        assertTrue(edit.isFinishing());
        // The detail screen reloads after the save; the sex, not edited, is unchanged.
        waitUntil(() -> "护理级别：特级护理".equals(text(detail.findViewById(R.id.tv_nursing_state))));
        assertEquals("饮食种类：普食", text(detail.findViewById(R.id.tv_food_type)));
        assertEquals("性别：男", text(detail.findViewById(R.id.tv_sex)));

        tap(detail.findViewById(R.id.btn_monitor));
        // The call screen starts after an answer, so the test waits for the start before following
        // it.
        waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        AhChatActivity chat = opened(detail);
        assertEquals("1", RtcEngine.current().getChannel()); // the room of bed 101
        assertFalse(chat.isFinishing());
    }

    private static MediaPlayer ring(AhChatActivity chat) throws Exception {
        // Reads `AhChatActivity`'s private `mediaPlayer` to check whether the ring is playing.
        Field player = AhChatActivity.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(chat);
    }

    @Test
    public void callRingsUntilTheRemoteVideoShowsAndMutesSwitchesAndEnds() throws Exception {
        AhChatActivity chat = open(new Intent(app, AhChatActivity.class).putExtra("room", "5"));
        // The ring starts as soon as the call screen is set up.
        assertTrue(ring(chat).isPlaying());
        // Remote user 7's first decoded 640×480 frame stops the ring and adds the remote view.
        RtcEngine.remoteVideoDecoded(7, 640, 480);
        waitUntil(() -> ((ViewGroup) chat.findViewById(R.id.frame_other_vioce)).getChildCount() == 1);
        assertFalse(ring(chat).isPlaying());
        assertEquals(View.GONE, chat.findViewById(R.id.tv_conn).getVisibility());

        tap(chat.findViewById(R.id.btn_close_video));
        // The video button mutes the local camera stream in the engine.
        assertTrue(RtcEngine.current().isLocalVideoMuted());
        tap(chat.findViewById(R.id.btn_close_vioce));
        assertFalse(RtcEngine.current().isLocalAudioMuted());
        tap(chat.findViewById(R.id.btn_switch));
        // The switch button moves the engine off the front camera.
        assertFalse(RtcEngine.current().isFrontCamera());
        // 40 seconds is past the 29–32 s timeout shown in the next test.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertFalse(chat.isFinishing()); // the timeout ended with the remote video
        RtcEngine.remoteUserOffline(7, 0);
        // The remote user leaving ends the call.
        waitUntil(chat::isFinishing);

        AhChatActivity ended = open(new Intent(app, AhChatActivity.class).putExtra("room", "5"));
        tap(ended.findViewById(R.id.btn_endcall));
        // The end-call button finishes the screen at once, with no wait.
        assertTrue(ended.isFinishing());
    }

    @Test
    public void callEndsOnTimeoutLostConnectionBusyBedAndClose() throws Exception {
        ActivityController<AhChatActivity> chat = Robolectric.buildActivity(AhChatActivity.class,
                new Intent(app, AhChatActivity.class).putExtra("room", "5")).setup();
        // After 29 s of main-looper time the call still waits.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(chat.get().isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // By 32 s the timeout has fired: it shows its toast and finishes the screen.
        assertEquals("请求超時，请重新监控", toast());
        assertTrue(chat.get().isFinishing());
        // Destroying each controller before the next call keeps one call screen alive at a time.
        chat.pause().stop().destroy();

        chat = Robolectric.buildActivity(AhChatActivity.class, new Intent(app, AhChatActivity.class).putExtra("room", "5")).setup();
        // A lost connection shows its toast and ends the call.
        RtcEngine.connectionLost();
        toastIs("连接中断，请稍后再试");
        assertTrue(chat.get().isFinishing());
        chat.pause().stop().destroy();

        chat = Robolectric.buildActivity(AhChatActivity.class, new Intent(app, AhChatActivity.class).putExtra("room", "5")).setup();
        // The "MultiMonitor" broadcast reports the bed as busy; confirming that dialog closes the
        // screen.
        app.sendBroadcast(new Intent("MultiMonitor"));
        confirm("当前床位正在被占用中");
        assertTrue(chat.get().isFinishing());
        chat.pause().stop().destroy();

        AhChatActivity closed = open(new Intent(app, AhChatActivity.class).putExtra("room", "5"));
        // The "close" broadcast ends an open call.
        app.sendBroadcast(new Intent("close"));
        waitUntil(closed::isFinishing);
    }

    @Test
    public void patientsStateChangesWithItsTemplatesAndManualPushesShowInItsRecords() throws Exception {
        BedInfoActivity beds = open(new Intent(app, BedInfoActivity.class));
        RecyclerView bedList = beds.findViewById(R.id.rc_bed);
        rows(bedList, 5);
        tap(cell(bedList, 0, R.id.tv_push));
        PushMissionActivity mission = opened(beds);
        StatePushFragment statePage = page(mission, StatePushFragment.class);
        RecyclerView states = view(statePage, R.id.rc_state);
        // Four patient states are offered; row 0 is the current one.
        rows(states, 4);
        tap(cell(states, 0, R.id.btn_stateName));
        toastIs("现在已经是该状态");
        tap(cell(states, 1, R.id.btn_stateName));
        // The confirmation names the new state and the articles that the change pushes.
        confirm("确定要把患者状态改变为\"术前\"吗？更改后将为患者推送《术前须知》等2篇文章");
        toastIs("修改成功");
        waitUntil(() -> "术前".equals(text(cell(bedList, 0, R.id.tv_state)))); // the bed list heard of it

        ManuallyPushFragment manual = page(mission, ManuallyPushFragment.class);
        RecyclerView temps = view(manual, R.id.rc_push_data);
        waitUntil(() -> temps.getAdapter().getItemCount() >= 10);
        RecyclerView departs = view(manual, R.id.rc_department);
        rows(departs, 2);
        int shown = temps.getAdapter().getItemCount();
        // `performClick` skips `tap`'s spacing, so the switch back below happens before the second
        // department's answer arrives.
        cell(departs, 1, R.id.ll_depart).performClick(); // back before the other's templates come
        // A forced measure and layout rebinds the department rows at once, so row 0's view holder
        // is there for the next click.
        departs.measure(View.MeasureSpec.makeMeasureSpec(departs.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(departs.getHeight(), View.MeasureSpec.EXACTLY));
        departs.layout(departs.getLeft(), departs.getTop(), departs.getRight(), departs.getBottom());
        departs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_depart).performClick();
        awaitReply();
        // The late answer for the other department leaves department 0's rows as they were.
        assertEquals(shown, temps.getAdapter().getItemCount());
        tap(view(manual, R.id.btn_start_push));
        toastIs("请选择宣教推送的内容");
        // The push goes out once a template is ticked.
        tap(cell(temps, 5, R.id.fl_temp));
        tap(view(manual, R.id.btn_start_push));
        toastIs("推送成功！");

        tap(mission.findViewById(R.id.btn_title_bar_right));
        PushRecordActivity records = opened(mission);
        // From a patient's push screen the records screen shows that patient's records.
        assertEquals("病人推送记录", text(records.findViewById(R.id.tv_title_bar_title)));
        RecyclerView list = records.findViewById(R.id.rc_push_record);
        rows(list, 2);
        RecyclerView stateTitles = (RecyclerView) cell(list, 1, R.id.rv_pushRecordsub);
        // Row 1's inner list holds the two articles pushed by the state change.
        assertEquals(2, stateTitles.getAdapter().getItemCount());
    }
}
