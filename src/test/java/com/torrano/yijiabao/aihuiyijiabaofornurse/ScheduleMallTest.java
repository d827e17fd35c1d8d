/*
 * Robolectric tests that log a nurse in through the real login form, open the schedule, shift
 * editor, mall, phone credit and exchange record pages, and check what they show once the
 * StubBackend rule's server has answered. Pages stack in the main activity's content container, so
 * top() reads the page just opened, and it needs main, which each test sets by logging in before
 * any lookup. Requests answer on other threads, so every check on fetched data goes through
 * waitUntil, which idles the main looper and polls for up to ten seconds.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.base.FragmentManager;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Arrange;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.MainActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.EditArrangeFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.ExchangeRecordFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.MallFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.PhonePayFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import static com.torrano.yijiabao.aihuiyijiabaofornurse.StubBackend.waitUntil;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.click;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.clickRow;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.logInToMain;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.pickFromMenu;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.tapBanner;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.toast;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.toolbarBack;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ScheduleMallTest {

    /**
     * Restarted for each test: before() clears the progress dialog and the app's FragmentManager
     * and starts a server from the seed file on the http.proxyPort port, so a shift set by one
     * test does not reach the next.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Set by each test's login; top() and pickFromMenu read it, so it must be assigned before
     * either is called.
     */
    private MainActivity main;

    private Fragment top() {
        return Ui.top(main, R.id.content_fragment);
    }

    /** Logs the certified nurse in and opens one of Home's entries. */
    private Fragment openFromHome(int entry) throws Exception {
        main = logInToMain("13800000001", "123456").get();
        // The stored login data is polled for, so the Home entry is clicked only after the login
        // answer has been saved.
        waitUntil(() -> Auth.getPrefData() != null);
        click(view(top(), entry));
        return top();
    }

    /**
     * Ui.find returns the last shown RecyclerView under the page's view, or null when there is
     * none.
     */
    private static RecyclerView list(Fragment page) {
        return Ui.find(page.getView(), RecyclerView.class);
    }

    /** A text of row `position` of a list, once it is laid out. */
    private static String rowText(RecyclerView rows, int position, int id) {
        // The holder is null while the row is not yet bound or is scrolled out of sight, and
        // returning null then lets waitUntil conditions keep polling instead of throwing.
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the schedule shows the week `weeks` weeks from this one and its request is done
     * (the cached week shows first, and a later answer for another week would replace it).
     */
    private static void awaitWeek(Fragment arrange, RecyclerView rows, int weeks) throws Exception {
        SwipeRefreshLayout refresh = view(arrange, R.id.recycler_arrange_fragment);
        // monday(weeks) sits on the left of equals, so a null row text yields false rather than an
        // exception.
        waitUntil(() -> !refresh.isRefreshing() && monday(weeks).equals(rowText(rows, 0, R.id.text_date_arrange_recycler)));
    }

    /** The Monday of the week `weeks` weeks from this one. */
    private static String monday(int weeks) {
        // previousOrSame keeps a Monday and steps back otherwise, so on a Wednesday it goes back
        // two days; plusWeeks(1) then gives next week's Monday and plusWeeks(-1) last week's, and
        // toString yields the ISO year-month-day text the rows are compared with.
        return LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).plusWeeks(weeks).toString();
    }

    @Test
    public void scheduleShowsTheWeeksAndSetsADaysShift() throws Exception {
        Fragment arrange = openFromHome(R.id.image_bg_arrange_index_fragment);
        RecyclerView rows = list(arrange);
        awaitWeek(arrange, rows, 0);
        // The first row of the current week is Monday, matching the date check in awaitWeek.
        assertEquals("星期一", rowText(rows, 0, R.id.text_weekday_arrange_recycler));

        // Banner children 1, 2 and 0 lead to next week, last week and this week, as the awaitWeek
        // offsets after each tap show.
        tapBanner(view(arrange, R.id.scroll_banner_arrange_fragment), 1);
        awaitWeek(arrange, rows, 1);
        // a day of next week gets the hospital's night shift, and next week is redrawn
        clickRow(rows, 2);
        pickFromMenu(main, 2);
        // Row 2 of next week is its Wednesday; its overtime pay becomes 40 once the chosen shift
        // is saved and the week is redrawn.
        waitUntil(() -> "40".equals(rowText(rows, 2, R.id.text_overtime_pay_arrange_recycler)));
        // After the redraw the list still starts at next week's Monday rather than going back to
        // the current week.
        assertEquals(monday(1), rowText(rows, 0, R.id.text_date_arrange_recycler));
        assertEquals("星期三", rowText(rows, 2, R.id.text_weekday_arrange_recycler));

        tapBanner(view(arrange, R.id.scroll_banner_arrange_fragment), 2);
        awaitWeek(arrange, rows, -1);
        tapBanner(view(arrange, R.id.scroll_banner_arrange_fragment), 0);
        awaitWeek(arrange, rows, 0);
        // This week's Wednesday still shows 10, so the shift set for next week did not change the
        // same weekday of another week.
        assertEquals("10", rowText(rows, 2, R.id.text_overtime_pay_arrange_recycler));
    }

    @Test
    public void scheduleOfflineShowsTheCachedWeekButNoShifts() throws Exception {
        main = logInToMain("13800000001", "123456").get();
        waitUntil(() -> Auth.getPrefData() != null);
        // Stopping the server after login makes every later request fail, while the week the app
        // already cached still fills the list.
        backend.after();
        click(view(top(), R.id.image_bg_arrange_index_fragment));
        RecyclerView rows = list(top());
        waitUntil(() -> monday(0).equals(rowText(rows, 0, R.id.text_date_arrange_recycler)));
        // All seven days are listed even without a server answer.
        assertEquals(7, rows.getAdapter().getItemCount());
        // Without the shift types from the server, tapping a day only shows an error toast.
        clickRow(rows, 0);
        assertEquals("网络请求出错，班次不能选择！！", toast());
    }

    @Test
    public void editArrangePicksAShiftType() throws Exception {
        main = logInToMain("13800000001", "123456").get();
        // The editor is pushed directly with a Monday day-shift entry for this week, skipping the
        // schedule list, and top() is then polled until the editor is the page on top.
        FragmentManager.addWithBackStack(R.id.content_fragment,
                EditArrangeFragment.newInstance(new Arrange(1, 0, monday(0), Arrange.TYPE_DAY_CLASS, "星期一")));
        waitUntil(() -> top() instanceof EditArrangeFragment);
        assertEquals("星期一", ((TextView) view(top(), R.id.text_weekday_edit_arrange)).getText().toString());
        TextView shift = view(top(), R.id.button_arrange_select_edit_arrange);
        click(shift);
        // Picking the third menu entry, as in the schedule test, writes that shift's name onto the
        // shift button.
        pickFromMenu(main, 2);
        assertEquals("大夜班", shift.getText().toString());
    }

    @Test
    public void mallShowsPointsAndGoodsAndOpensItsPages() throws Exception {
        Fragment mall = openFromHome(R.id.image_bg_shop_index_fragment);
        assertTrue(mall instanceof MallFragment);
        RecyclerView goods = view(mall, R.id.recycler_goods_mall_fragment);
        // Goods arrive from the server, so the second row's name is polled for before the first
        // row's points price is read.
        waitUntil(() -> "护士表".equals(rowText(goods, 1, R.id.text_name_goods_mall_recycler)));
        assertEquals("10积分", rowText(goods, 0, R.id.text_card_goods_mall_recycler));
        TextView points = view(mall, R.id.text_card_total_mall_fragment);
        // The points total is polled for on its own, apart from the goods rows.
        waitUntil(() -> points.getText().toString().equals("25积分"));

        ((SwipeRefreshLayout.OnRefreshListener) mall).onRefresh();
        SwipeRefreshLayout refresh = view(mall, R.id.refresh_mall_fragment);
        waitUntil(() -> !refresh.isRefreshing());
        // After the reload the list holds three goods and the total is unchanged.
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals("25积分", points.getText().toString());

        click(view(mall, R.id.button_phone_pay_mall_fragment));
        assertTrue(top() instanceof PhonePayFragment);
        // Going back returns to the mall, whose buttons are then clicked through the kept
        // reference.
        toolbarBack(top());
        click(view(mall, R.id.button_exchange_record_mall_fragment));
        assertTrue(top() instanceof ExchangeRecordFragment);
    }

    @Test
    public void phoneCreditKeepsOneCardSelected() throws Exception {
        // A second nurse account reaches the phone credit page from the Mine tab: row 3 of its
        // list opens a page holding the mall's phone-pay button.
        main = logInToMain("13800000002", "123456").get();
        click(main.findViewById(R.id.mine_fragment));
        clickRow(view(top(), R.id.recycler_mine_fragment), 3);
        click(view(top(), R.id.button_phone_pay_mall_fragment));
        RecyclerView cards = view(top(), R.id.recycler_phone_pay_fragment);
        int white = main.getResources().getColor(R.color.colorWhite);
        // Card 4 is chosen first and then card 1, so the loop below shows the later choice
        // replaces the earlier one.
        clickRow(cards, 4);
        clickRow(cards, 1);
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            // Off-screen cards have no view holder, so each one is scrolled into view before its
            // text colour is read.
            cards.scrollToPosition(i);
            // The lambda needs an effectively final copy of the loop index.
            int position = i;
            waitUntil(() -> cards.findViewHolderForAdapterPosition(position) != null);
            TextView face = cards.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_face_value_recycler);
            // Only the selected card's face value is drawn in white: true for card 1, false for
            // every other card, including 4.
            assertEquals("card " + i, i == 1, face.getCurrentTextColor() == white);
        }
    }

    @Test
    public void exchangeRecordsListOnlyTheSpending() throws Exception {
        Fragment mall = openFromHome(R.id.image_bg_shop_index_fragment);
        click(view(mall, R.id.button_exchange_record_mall_fragment));
        Fragment records = top();
        RecyclerView rows = list(records);
        // The single record's goods name is polled for, then its -10 amount and the count of one
        // show only the spending is listed.
        waitUntil(() -> "10元话费充值卡".equals(rowText(rows, 0, R.id.text_goods_exchange_record_recycler)));
        assertEquals("-10", rowText(rows, 0, R.id.text_pay_exchange_record_recycler));
        assertEquals(1, rows.getAdapter().getItemCount());

        ((SwipeRefreshLayout.OnRefreshListener) records).onRefresh();
        // The view with id recycler_exchange_record_fragment is the refresh layout whose spinner
        // is awaited.
        waitUntil(() -> !((SwipeRefreshLayout) view(records, R.id.recycler_exchange_record_fragment)).isRefreshing());
        assertEquals("10元话费充值卡", rowText(rows, 0, R.id.text_goods_exchange_record_recycler));
    }
}
