/*
 * Robolectric tests that log a seeded nurse into MainActivity with logInToMain and drive its tabs
 * and fragments. They check which fragment holds the content_fragment container, tab label colors,
 * toasts, and texts filled from the StubBackend rule. Each test starts its own login. The two
 * seeded accounts differ only in certification, so certification gating is tested by choosing the
 * account. The helpers top, text and rowValue read views of whatever fragment is current when they
 * are called. waitUntil wraps every check whose value arrives after a backend reply, while plain
 * asserts follow purely local steps.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.MainActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.ArrangeFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.AuthIdentityFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.BedFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.BusinessFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.IndexFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.MallFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.MineFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.SignFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.TemplateFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.torrano.yijiabao.aihuiyijiabaofornurse.StubBackend.waitUntil;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.awaitReply;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.click;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.clickRow;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.logInToMain;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.pickFromMenu;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.toast;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.toolbarBack;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.type;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    /** The seeded nurses: one certified, one who never submitted a certification. */
    private static final String CERTIFIED = "13800000001";
    private static final String NEW_NURSE = "13800000002";

    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Assigned at the start of each test; the helpers below read through it, so they cannot be
     * used before a test sets it.
     */
    private MainActivity main;

    /**
     * Re-read on every call, so after a click it names the newly shown fragment; tests that must
     * keep one fragment across later waits copy it into a local first.
     */
    private Fragment top() {
        return Ui.top(main, R.id.content_fragment);
    }

    /**
     * Resolves the resource to the ARGB int that getCurrentTextColor returns, so the two can be
     * compared directly.
     */
    private int color(int id) {
        return main.getResources().getColor(id);
    }

    /**
     * Looks the id up in the current top fragment at call time; inside a waitUntil lambda a
     * fragment change between checks changes which view is read.
     */
    private String text(int id) {
        return ((TextView) view(top(), id)).getText().toString();
    }

    /** The value shown in row `position` of the certification list, once it is laid out. */
    private static String rowValue(RecyclerView rows, int position) {
        // findViewHolderForAdapterPosition gives null until the row is laid out, so null means
        // "not shown yet"; callers compare with the literal first, as in "骨科".equals(...), so a
        // null simply fails that check and is retried.
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.text_value_auth_recycler)).getText().toString();
    }

    @Test
    public void tabsSwitchAndMarkTheSelectedOne() throws Exception {
        main = logInToMain(CERTIFIED, "123456").get();
        TextView home = main.findViewById(R.id.text_index_fragment_activity);
        TextView mine = main.findViewById(R.id.text_mine_fragment_activity);
        // Right after login the home tab is the marked one, with its label in the gold color.
        assertEquals(color(R.color.colorGold), home.getCurrentTextColor());

        click(main.findViewById(R.id.business_fragment));
        assertTrue(top() instanceof BusinessFragment);
        click(main.findViewById(R.id.mine_fragment));
        assertTrue(top() instanceof MineFragment);
        assertEquals(color(R.color.colorGold), mine.getCurrentTextColor());
        assertEquals(color(R.color.colorWhite), home.getCurrentTextColor());
        // Tapping the already selected tab must leave MineFragment in place rather than replacing
        // or toggling it.
        click(main.findViewById(R.id.mine_fragment));
        assertTrue(top() instanceof MineFragment);

        // Coming back to home must not add a second IndexFragment; counting the visible ones
        // across the fragment manager catches a duplicate that a plain top() check would miss.
        click(main.findViewById(R.id.index_fragment));
        int shownIndexPages = 0;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof IndexFragment && page.isVisible()) {
                shownIndexPages++;
            }
        }
        assertEquals(1, shownIndexPages);
        // The mine page may stay in the manager, but it must not still be the visible occupant of
        // the container.
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.content_fragment) instanceof MineFragment
                && top().isVisible());
    }

    @Test
    public void downloadNoticeOpensThePointsPage() throws Exception {
        // The first session is destroyed so that only the activity built from the notice intent is
        // alive.
        main = logInToMain(CERTIFIED, "123456").destroy().get();
        Intent notice = new Intent(main, MainActivity.class)
                .putExtra(MainActivity.KEY_DOWNLOAD_APP_NOTIFY, "KEY_DOWNLOAD_APP_NOTIFY");
        // setup() runs the whole launch path, so the download extra is handled during creation
        // rather than through onNewIntent.
        main = Robolectric.buildActivity(MainActivity.class, notice).setup().get();
        // The condition is already true, so this call adds no condition of its own before the
        // assertion.
        waitUntil(() -> true);
        assertTrue(top() instanceof SignFragment);
    }

    @Test
    public void homeShowsTodaysPointsAndSignsInOnceADay() throws Exception {
        main = logInToMain(CERTIFIED, "123456").get();
        // The certified account starts with 25 points and no sign-in today; signing adds 5, so the
        // total becomes 30 and today's points become 5.
        waitUntil(() -> text(R.id.text_card_total_index_fragment).equals("总积分：25"));
        assertEquals("今日签到积分：0", text(R.id.text_sign_card_today_index_fragment));

        click(view(top(), R.id.view_sign_index_fragment));
        waitUntil(() -> text(R.id.text_sign_index_fragment).equals("已签到"));
        assertEquals("今日签到积分：5", text(R.id.text_sign_card_today_index_fragment));
        assertEquals("总积分：30", text(R.id.text_card_total_index_fragment));

        click(view(top(), R.id.view_sign_index_fragment));
        // Unlike the checks above, the refusal is awaited, so its toast may appear only after a
        // backend round trip.
        waitUntil(() -> "今日已签到，不能重复签到".equals(toast()));
    }

    @Test
    public void homeEntriesNeedACertificationForBedsAndSchedule() throws Exception {
        // The new nurse has no certification: the bed and schedule entries show a toast and leave
        // home on top, while the points and mall entries open anyway.
        main = logInToMain(NEW_NURSE, "123456").get();
        click(view(top(), R.id.image_bg_bed_index_fragment));
        assertEquals("请先认证护士信息！", toast());
        click(view(top(), R.id.image_bg_arrange_index_fragment));
        assertEquals("请先认证护士信息！", toast());
        assertTrue(top() instanceof IndexFragment);
        click(view(top(), R.id.image_bg_card_index_fragment));
        assertTrue(top() instanceof SignFragment);
        // back (the keyboard closed) leaves the page
        main.onBackPressed();
        // The back press changes the top fragment asynchronously, so the return to home is awaited
        // rather than asserted.
        waitUntil(() -> top() instanceof IndexFragment);
        click(view(top(), R.id.image_bg_shop_index_fragment));
        assertTrue(top() instanceof MallFragment);
    }

    @Test
    public void certifiedNurseOpensBedsAndSchedule() throws Exception {
        main = logInToMain(CERTIFIED, "123456").get();
        // Waits until the stored certification data exists, the same wait used before every gated
        // entry for the certified account, so the taps below see it.
        waitUntil(() -> Auth.getPrefData() != null);
        click(view(top(), R.id.image_bg_bed_index_fragment));
        assertTrue(top() instanceof BedFragment);
        // Returns to the home fragment so that the schedule entry can be found in top().
        toolbarBack(top());
        click(view(top(), R.id.image_bg_arrange_index_fragment));
        assertTrue(top() instanceof ArrangeFragment);
    }

    @Test
    public void businessTemplateLoadsAndSaves() throws Exception {
        // The controller is kept so that the first session can be destroyed before the other nurse
        // logs in.
        ActivityController<MainActivity> first = logInToMain(NEW_NURSE, "123456");
        main = first.get();
        click(main.findViewById(R.id.business_fragment));
        // Row 0 is gated for the uncertified nurse; the certified nurse later opens row 1.
        clickRow(view(top(), R.id.recycler_business_fragment), 0);
        assertEquals("请先认证护士信息！", toast());
        first.destroy();

        main = logInToMain(CERTIFIED, "123456").get();
        waitUntil(() -> Auth.getPrefData() != null);
        click(main.findViewById(R.id.business_fragment));
        clickRow(view(top(), R.id.recycler_business_fragment), 1);
        assertTrue(top() instanceof TemplateFragment);
        assertEquals("病床使用须知", text(R.id.text_title_template_fragment));
        EditText content = view(top(), R.id.edit_content_template_fragment);
        // The editor starts filled with the map entry read by that key, not with anything saved by
        // this test.
        assertEquals(Message.keyContentMap.get("44"), content.getText().toString());

        // An emptied box is refused at once (a plain assert); only the save after typing waits for
        // a reply.
        content.setText("");
        click(view(top(), R.id.button_finish_edit_template));
        assertEquals("请确保输入模板内容后重试！", toast());
        type(content, "本科室病床使用须知");
        click(view(top(), R.id.button_finish_edit_template));
        waitUntil(() -> "保存成功".equals(toast()));

        // Reopening row 1 must show the text just saved instead of the default map entry.
        toolbarBack(top());
        clickRow(view(top(), R.id.recycler_business_fragment), 1);
        // Captured so that the wait keeps reading this template fragment even if top() changes.
        Fragment template = top();
        waitUntil(() -> ((EditText) view(template, R.id.edit_content_template_fragment)).getText().toString()
                .equals("本科室病床使用须知"));
    }

    @Test
    public void mineShowsTheNameAndOpensItsEntries() throws Exception {
        main = logInToMain(NEW_NURSE, "123456").get();
        click(main.findViewById(R.id.mine_fragment));
        assertEquals("李护士", text(R.id.text_name_user_mine_fragment));
        RecyclerView rows = view(top(), R.id.recycler_mine_fragment);
        // Row 2 opens nothing: the mine page stays on top. Rows 0, 1 and 3 open certification,
        // points and mall.
        clickRow(rows, 2);
        assertTrue(top() instanceof MineFragment);
        clickRow(rows, 0);
        assertTrue(top() instanceof AuthIdentityFragment);
        toolbarBack(top());
        clickRow(rows, 1);
        assertTrue(top() instanceof SignFragment);
        toolbarBack(top());
        clickRow(rows, 3);
        assertTrue(top() instanceof MallFragment);
    }

    @Test
    public void pointsPageShowsHistoryAndSignsIn() throws Exception {
        main = logInToMain(CERTIFIED, "123456").get();
        click(main.findViewById(R.id.mine_fragment));
        clickRow(view(top(), R.id.recycler_mine_fragment), 1);
        Fragment sign = top();
        // Reached from the mine list, the points page shows the same totals as the home card: 25,
        // then 30 after signing.
        waitUntil(() -> ((TextView) view(sign, R.id.text_card_total_sign_fragment)).getText().toString().equals("总积分：25"));
        click(view(sign, R.id.view_sign_sign_fragment));
        waitUntil(() -> ((TextView) view(sign, R.id.text_sign_sign_fragment)).getText().toString().equals("已签到"));
        assertEquals("总积分：30", ((TextView) view(sign, R.id.text_card_total_sign_fragment)).getText().toString());
    }

    @Test
    public void certificationIsPickedFilledAndSubmitted() throws Exception {
        // The submit check reports the first empty field in a fixed order: province, city, unit,
        // department, real name, age. The test fills one field per step and expects the next
        // field's message each time.
        main = logInToMain(NEW_NURSE, "123456").get();
        click(main.findViewById(R.id.mine_fragment));
        clickRow(view(top(), R.id.recycler_mine_fragment), 0);
        Fragment auth = top();
        waitUntil(() -> "请补充完整认证信息后点击认证按钮，进行认证".equals(toast()));
        TextView submit = view(auth, R.id.button_finish_edit_auth_fragment);
        assertEquals("认 证", submit.getText().toString());
        RecyclerView rows = view(auth, R.id.recycler_auth_fragment);

        click(submit);
        assertEquals("省份为空，请填写后重试！", toast());
        clickRow(rows, 0);
        // Each picker row waits for its list reply before an item is chosen; the department row
        // takes menu position 1, the others position 0.
        awaitReply();
        pickFromMenu(main, 0);
        click(submit);
        assertEquals("城市为空，请填写后重试！", toast());
        clickRow(rows, 1);
        awaitReply();
        pickFromMenu(main, 0);
        click(submit);
        assertEquals("单位名为空，请填写后重试！", toast());
        clickRow(rows, 2);
        awaitReply();
        pickFromMenu(main, 0);
        click(submit);
        assertEquals("科室为空，请填写后重试！", toast());
        clickRow(rows, 3);
        awaitReply();
        pickFromMenu(main, 1);
        click(submit);
        assertEquals("真实姓名为空，请填写后重试！", toast());

        clickRow(rows, 4);
        // The name and age rows open a dialog instead of a menu; the first EditText in the
        // window's decor view is its input, and button_ok confirms it.
        type((EditText) Ui.find(main.getWindow().getDecorView(), EditText.class), "李四");
        click(main.getWindow().getDecorView().findViewById(R.id.button_ok));
        click(submit);
        assertEquals("年龄为空，请填写后重试！", toast());
        clickRow(rows, 5);
        type((EditText) Ui.find(main.getWindow().getDecorView(), EditText.class), "28");
        click(main.getWindow().getDecorView().findViewById(R.id.button_ok));

        click(submit);
        awaitReply();
        // After the submit reply the button switches to the in-progress label, and it must also be
        // disabled against a second submit.
        waitUntil(() -> submit.getText().toString().equals("认证中"));
        assertFalse(submit.isEnabled());
        // Row 3 still shows the department picked from menu position 1 after the reply.
        waitUntil(() -> "骨科".equals(rowValue(rows, 3)));
    }

    @Test
    public void certifiedNurseSeesApprovedCertification() throws Exception {
        main = logInToMain(CERTIFIED, "123456").get();
        click(main.findViewById(R.id.mine_fragment));
        clickRow(view(top(), R.id.recycler_mine_fragment), 0);
        Fragment auth = top();
        // For the certified account, the button shows the approved label instead of the submit
        // label once its data arrives.
        waitUntil(() -> ((TextView) view(auth, R.id.button_finish_edit_auth_fragment)).getText().toString().equals("√ 已认证"));
        RecyclerView rows = view(auth, R.id.recycler_auth_fragment);
        waitUntil(() -> "广州市第一人民医院".equals(rowValue(rows, 2)));
    }
}
