/*
 * Robolectric tests that log in as a certified nurse against the StubBackend rule's server and
 * drive the bed screens through Ui helpers: lists per state, the occupied-bed call action, patient
 * details and notices, admitting a patient to a free bed, keeping the admit form across
 * recreation, and adding a reservation. Each test first reaches the beds fragment, and most steps
 * then act on the fragment currently on top of R.id.content_fragment. The expected rows, names and
 * bed numbers come from the backend's data, so changing that data changes these assertions.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Auth;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Bed;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.Message;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.MainActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.AddOrderBedFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.AddPatientFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.BedFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.PatientDetailFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.PushMessageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.torrano.yijiabao.aihuiyijiabaofornurse.StubBackend.waitUntil;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.awaitReply;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.click;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.clickRow;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.logInToMain;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.pickFromMenu;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.toast;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.type;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bed area, reached as a certified nurse from Home or Mine. */
@RunWith(RobolectricTestRunner.class)
public class BedAreaTest {

    /**
     * A new instance per test, since JUnit builds the class afresh for each test method.
     */
    @Rule
    public StubBackend backend = new StubBackend();

    private MainActivity main;
    /**
     * The beds fragment as first opened; later steps compare top() against it to check that a form
     * has closed.
     */
    private Fragment beds;

    private Fragment top() {
        return Ui.top(main, R.id.content_fragment);
    }

    /**
     * Casts without checking, so the id must name a TextView.
     */
    private static String text(Fragment page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    /** Logs the certified nurse in and opens the beds from Home. */
    private void openBeds() throws Exception {
        main = logInToMain("13800000001", "123456").get();
        // Waits until Auth.getPrefData() returns data, so the next steps start after login has
        // stored it.
        waitUntil(() -> Auth.getPrefData() != null);
        click(view(top(), R.id.image_bg_bed_index_fragment));
        beds = top();
    }

    /** Selects a tab of the beds page (0 occupied, 1 free, 2 reserved) and returns its page. */
    private Fragment tab(int position) throws Exception {
        ((TabLayout) view(beds, R.id.tab_bed_fragment)).getTabAt(position).select();
        waitUntil(() -> true);
        // This is the tag FragmentPagerAdapter gives each page, built from the pager id and the
        // position, so the lookup returns the selected tab's page once it exists.
        return beds.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager_bed_fragment + ":" + position);
    }

    /** The page's list, once it holds `count` rows. */
    private static RecyclerView rows(Fragment page, int count) throws Exception {
        RecyclerView rows = Ui.find(page.getView(), RecyclerView.class);
        // Waits for exactly count rows, so after a change that adds or removes a row the caller
        // passes the new count to wait for it.
        waitUntil(() -> rows.getAdapter().getItemCount() == count);
        return rows;
    }

    private static String cell(RecyclerView rows, int position, int id) throws Exception {
        // Scrolling first makes RecyclerView create a holder for a row outside the visible part,
        // and the wait lets layout run before the holder is read.
        rows.scrollToPosition(position);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private void pick(Fragment page, int picker, int row) throws Exception {
        click(view(page, picker));
        pickFromMenu(main, row);
    }

    /** Picks today in the date picker the button opens. */
    private void pickDate(Fragment page, int button) throws Exception {
        click(view(page, button));
        // The positive button accepts the picker's initial date without changing it.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void confirm() throws Exception {
        // Searched in main's whole window, so it is found wherever the confirmation appears in it
        // rather than only under one page.
        click(main.getWindow().getDecorView().findViewById(R.id.button_sure));
    }

    /** Writes a patient notice on the notice page that `button` opens, and saves it. */
    private void writeNotice(Fragment page, int button, String title, String content) throws Exception {
        click(view(page, button));
        Fragment notice = top();
        assertTrue(notice instanceof PushMessageFragment);
        assertEquals(title, text(notice, R.id.text_title_push_message_fragment));
        EditText editor = view(notice, R.id.edit_content_push_message_fragment);
        // Cleared first so the save is tried empty and must be refused with a toast before the
        // real text is typed.
        editor.setText("");
        click(view(notice, R.id.button_push_fragment));
        assertEquals("请先输入编辑的内容，再完成编辑！", toast());
        type(editor, content);
        click(view(notice, R.id.button_push_fragment));
        // Saving asks for confirmation; after it the notice page closes and page must be on top
        // again.
        confirm();
        assertEquals(page, top());
    }

    @Test
    public void bedsListedByStateFromMine() throws Exception {
        main = logInToMain("13800000001", "123456").get();
        waitUntil(() -> Auth.getPrefData() != null);
        click(main.findViewById(R.id.mine_fragment));
        // Row 2 of Mine's list opens the beds, as the next assertion checks.
        clickRow(view(top(), R.id.recycler_mine_fragment), 2);
        beds = top();
        assertTrue(beds instanceof BedFragment);

        // Tab 0 lists the occupied beds, each row showing bed number, name, age and nursing grade.
        RecyclerView occupied = rows(tab(0), 2);
        assertEquals("床号：101", cell(occupied, 0, R.id.text_number_bed_sub_recycler));
        assertEquals("姓名：王建国", cell(occupied, 0, R.id.text_name_bed_sub_recycler));
        assertEquals("年龄：68", cell(occupied, 0, R.id.text_age_bed_sub_recycler));
        assertEquals("护理级别：一级护理", cell(occupied, 0, R.id.text_grade_bed_sub_recycler));
        // The add-reservation button's container is hidden on the occupied tab, while the reserved
        // tab uses the button to open its form.
        assertEquals(View.GONE, ((View) view(tab(0), R.id.button_add_order_bed).getParent()).getVisibility());
        assertEquals("床号：105", cell(rows(tab(1), 3), 2, R.id.text_number_bed_sub_recycler));
        // Reserved rows reuse the bed-number view for the reserver's name, so that id holds a name
        // here.
        assertEquals("姓名：赵丽", cell(rows(tab(2), 1), 0, R.id.text_number_bed_sub_recycler));
    }

    @Test
    public void occupiedBedCallsThePatient() throws Exception {
        openBeds();
        // Menu item 0 of an occupied bed's row is the call action; the test checks only its toast.
        clickRow(rows(tab(0), 2), 0);
        pickFromMenu(main, 0);
        assertEquals("呼叫病人", toast());
    }

    @Test
    public void patientDetailsNoticesAreEditedAndSent() throws Exception {
        openBeds();
        // Row 1 and menu item 1 open the second occupied patient's details.
        clickRow(rows(tab(0), 2), 1);
        pickFromMenu(main, 1);
        Fragment detail = top();
        assertTrue(detail instanceof PatientDetailFragment);
        RecyclerView fields = view(detail, R.id.recycler_detail_patient_fragment);
        // In this data, detail positions 4, 1 and 5 hold the name, department and gender.
        assertEquals("刘秀英", cell(fields, 4, R.id.text_value_patient_detail));
        assertEquals("心内科", cell(fields, 1, R.id.text_value_patient_detail));
        assertEquals("女", cell(fields, 5, R.id.text_value_patient_detail));

        // No discharge template has been written yet, so sending one is refused with a toast.
        click(view(detail, R.id.button_send_leave_hospital));
        pickFromMenu(main, 0);
        assertEquals("请先编辑出院告知单模板后重试！", toast());
        writeNotice(detail, R.id.button_edit_template_before_operation, "术前须知", "术前八小时禁食");
        // The toast left by saving the notice, kept to show that the next choice brings no toast
        // of its own.
        String before = toast();
        click(view(detail, R.id.button_send_before_operation));
        // Menu item 1 leaves the toast unchanged even after the reply; item 0 below is the choice
        // that reports success.
        pickFromMenu(main, 1);
        awaitReply();
        assertEquals(before, toast());
        click(view(detail, R.id.button_send_before_operation));
        pickFromMenu(main, 0);
        awaitReply();
        // Awaited rather than asserted at once, allowing the success toast to appear after
        // awaitReply returns.
        waitUntil(() -> "发送成功".equals(toast()));

        // the server keeps the sent notice: another phone, without the local copy, loads it
        main.getSharedPreferences(Message.KEY_MESSAGE_PATIENT_PREF, Context.MODE_PRIVATE).edit().clear().commit();
        click(view(detail, R.id.button_edit_template_before_operation));
        Fragment notice = top();
        waitUntil(() -> text(notice, R.id.edit_content_push_message_fragment).equals("术前八小时禁食"));
        // and keeps it for this patient, so it can be sent again
        Ui.toolbarBack(notice);
        click(view(detail, R.id.button_send_before_operation));
        pickFromMenu(main, 0);
        awaitReply();
        assertEquals("发送成功", toast());
    }

    @Test
    public void aPatientFormRecreatedWithItsScreenKeepsItsBed() throws Exception {
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<MainActivity> screen = logInToMain("13800000001", "123456");
        main = screen.get();
        waitUntil(() -> Auth.getPrefData() != null);
        click(view(top(), R.id.image_bg_bed_index_fragment));
        beds = top();
        clickRow(rows(tab(1), 3), 0);
        pickFromMenu(main, 0);
        assertTrue(top() instanceof AddPatientFragment);
        // recreate destroys and rebuilds the activity with its saved state, as a configuration
        // change does.
        main = screen.recreate().get();
        waitUntil(() -> true);
        Fragment form = null; // put back by the system (and filled) before the new screen's pages
        // Keeps the last AddPatientFragment among all fragments; if none survived, form stays null
        // and the reflective read below throws.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            form = page instanceof AddPatientFragment ? page : form;
        }
        // mBed is private, so it is read by reflection; the form must still hold the bed it was
        // opened for, 103, row 0 of the free tab.
        Field bed = AddPatientFragment.class.getDeclaredField("mBed");
        bed.setAccessible(true);
        assertEquals("103", ((Bed) bed.get(form)).getHospitalBed());
    }

    @Test
    public void freeBedTakesAPatientOnceEveryFieldAndNoticeIsThere() throws Exception {
        openBeds();
        // Row 0 of the free tab is bed 103, and menu item 0 opens the admit form for it.
        clickRow(rows(tab(1), 3), 0);
        pickFromMenu(main, 0);
        Fragment form = top();
        assertTrue(form instanceof AddPatientFragment);
        assertEquals("103", text(form, R.id.text_bed_number_add_patient));
        View submit = view(form, R.id.button_notify_add_patient);
        // Each submit is refused with the toast of the first empty field, so the fields are filled
        // in the order the form checks them: area, name, gender, age, admission number, date,
        // doctor, nurse, diagnosis, grade, food type.
        click(submit);
        assertEquals("病区为空，请填写后重试", toast());
        pick(form, R.id.button_area_add_patient, 1);
        assertEquals("二级病区", text(form, R.id.button_area_add_patient));
        click(submit);
        assertEquals("姓名为空，请填写后重试", toast());
        type(view(form, R.id.edit_name_add_patient), "孙强");
        click(submit);
        assertEquals("性别为空，请填写后重试", toast());
        pick(form, R.id.button_gender_add_patient, 0);
        click(submit);
        assertEquals("年龄为空，请填写后重试", toast());
        type(view(form, R.id.edit_age_add_patient), "52");
        click(submit);
        assertEquals("住院号为空，请填写后重试", toast());
        type(view(form, R.id.edit_hospital_number_add_patient), "ZY0103");
        click(submit);
        assertEquals("入院日期为空，请填写后重试", toast());
        pickDate(form, R.id.button_date_add_patient);
        click(submit);
        assertEquals("主管医生为空，请填写后重试", toast());
        type(view(form, R.id.edit_doctor_add_patient), "陈医生");
        click(submit);
        assertEquals("责任护士为空，请填写后重试", toast());
        type(view(form, R.id.edit_nurse_add_patient), "张护士");
        click(submit);
        assertEquals("诊断内容为空，请填写后重试", toast());
        type(view(form, R.id.edit_diagnose_add_patient), "心律失常");
        click(submit);
        assertEquals("护理级别为空，请填写后重试", toast());
        pick(form, R.id.button_grade_add_patient, 1);
        assertEquals("一级护理", text(form, R.id.button_grade_add_patient));
        click(submit);
        assertEquals("食物种类为空，请填写后重试", toast());
        pick(form, R.id.button_food_type_add_patient, 4);

        // With every field filled, the two notice templates are still required, the admission
        // notice before the bed-use notice.
        click(submit);
        assertEquals("请先编辑入院须知模板", toast());
        writeNotice(form, R.id.button_before_operation_add_patient, "入院告知单", "欢迎入院");
        click(submit);
        assertEquals("请先编辑病床使用须知模板", toast());
        writeNotice(form, R.id.button_use_bed_add_patient, "病床使用须知", "请爱护病床");
        click(submit);
        // The admission is sent, and confirming the dialog that follows closes the form back to
        // the beds.
        awaitReply();
        confirm();
        assertEquals(beds, top());

        // Occupied grows from 2 to 3 rows with the new patient last, and the free tab shrinks from
        // 3 to 2 rows, now starting at 104 because 103 is taken.
        RecyclerView occupied = rows(tab(0), 3);
        assertEquals("姓名：孙强", cell(occupied, 2, R.id.text_name_bed_sub_recycler));
        assertEquals("护理级别：一级护理", cell(occupied, 2, R.id.text_grade_bed_sub_recycler));
        assertEquals("床号：104", cell(rows(tab(1), 2), 0, R.id.text_number_bed_sub_recycler));
    }

    @Test
    public void reservationIsAddedAndShownOnRefresh() throws Exception {
        openBeds();
        Fragment reserved = tab(2);
        rows(reserved, 1);
        click(view(reserved, R.id.button_add_order_bed));
        Fragment form = top();
        assertTrue(form instanceof AddOrderBedFragment);
        View add = view(form, R.id.button_add_order_bed_fragment);
        // The reservation form checks name, gender and date in that order, each missing one giving
        // its own toast.
        click(add);
        assertEquals("请输入姓名", toast());
        type(view(form, R.id.edit_name_add_orderbed_fragment), "钱多");
        click(add);
        assertEquals("请选择性别", toast());
        pick(form, R.id.button_gender_add_orderbed_fragment, 0);
        click(add);
        assertEquals("请选择日期", toast());
        pickDate(form, R.id.button_date_add_orderbed_fragment);
        click(add);
        awaitReply();
        confirm();
        assertEquals(beds, top());

        ((SwipeRefreshLayout.OnRefreshListener) reserved).onRefresh();
        // The reserved page is itself the refresh listener, so the refresh above is triggered
        // directly, without a swipe; the new reservation is row 1 after the existing one, and as
        // in the list test the number view shows the name and the name view the gender.
        assertEquals("姓名：钱多", cell(rows(reserved, 2), 1, R.id.text_number_bed_sub_recycler));
        assertEquals("性别：男", cell(rows(reserved, 2), 1, R.id.text_name_bed_sub_recycler));
    }
}
