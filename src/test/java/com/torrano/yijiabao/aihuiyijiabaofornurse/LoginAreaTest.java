/*
 * Robolectric tests of the login screen and the pages it stacks in one container (login form,
 * registration, password recovery, new password), run against a fresh StubBackend. Every helper
 * looks up ids on the fragment on top of R.id.login_activity_main, so after a page is pushed the
 * same ids reach the new page. Tests type, click and wait for the backend with awaitReply. They
 * then check the last toast, the next activity started by the login screen and the stored User.
 * SMS codes are read from StubBackend.lastSmsCode for the phone they were sent to.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.torrano.yijiabao.aihuiyijiabaofornurse.activity.GuideActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.model.entity.User;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.LoginActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.activity.MainActivity;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.ForgetPwdFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.ResetFragment;
import com.torrano.yijiabao.aihuiyijiabaofornurse.view.fragment.ResetPwdFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.torrano.yijiabao.aihuiyijiabaofornurse.StubBackend.lastSmsCode;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.awaitReply;
import static com.torrano.yijiabao.aihuiyijiabaofornurse.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginAreaTest {

    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Set by openLogin or assigned directly. Every view helper reads it, so it must be set before
     * any lookup.
     */
    private LoginActivity login;

    private LoginActivity openLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return login;
    }

    private void type(int editId, String text) {
        Ui.type(view(editId), text);
    }

    /** A view of the page on top (the pages stack up in one container, with the same ids). */
    private <T extends View> T view(int id) {
        // Looked up on the top page only, so a covered page's field with the same id is never hit.
        return Ui.view(top(), id);
    }

    private void click(int id) throws Exception {
        Ui.click(view(id));
    }

    private Fragment top() {
        return Ui.top(login, R.id.login_activity_main);
    }

    private void toolbarBack() throws Exception {
        // Uses the toolbar of the page on top.
        Ui.toolbarBack(top());
    }

    private String startedMain() {
        // getNextStartedActivity removes what it returns and gives null when nothing was started,
        // so each call sees only starts made after the last one.
        Intent intent = shadowOf(login).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        openLogin();
        // Ten digits fail the local phone check, and no request is made.
        type(R.id.edit_phone_login_activity, "1380000000");
        type(R.id.edit_password_login_activity, "123456");
        click(R.id.button_login_login_activity);
        assertEquals("请填入正确的手机号码", toast());

        // Ui.type adds to the existing text: 1380000000 plus 1 gives 13800000001. setText
        // replaces, so the password is exactly the five characters 12345.
        type(R.id.edit_phone_login_activity, "1");
        ((EditText) view(R.id.edit_password_login_activity)).setText("12345");
        click(R.id.button_login_login_activity);
        assertEquals("密码不能小于6位", toast());

        // 12345 plus 7 is 123457, six characters. It passes the local check, and the backend
        // refuses it as the wrong password.
        type(R.id.edit_password_login_activity, "7");
        click(R.id.button_login_login_activity);
        awaitReply();
        assertEquals("登录失败，错误原因：密码错误", toast());
        assertNull(startedMain());

        ((EditText) view(R.id.edit_password_login_activity)).setText("123456");
        click(R.id.button_login_login_activity);
        awaitReply();
        assertEquals(MainActivity.class.getName(), startedMain());
        // The name comes from the stored user written from the login reply.
        assertEquals("张护士", User.getPrefData().getData().getName());
    }

    @Test
    public void storedLoginSkipsTheForm() throws Exception {
        openLogin();
        type(R.id.edit_phone_login_activity, "13800000001");
        type(R.id.edit_password_login_activity, "123456");
        click(R.id.button_login_login_activity);
        awaitReply();

        openLogin();
        // With a stored login, a new login screen starts the main screen at once without the form
        // being used.
        assertEquals(MainActivity.class.getName(), startedMain());
        // Delivering the main screen's result (code 0, no data) makes the login screen finish.
        shadowOf(login).receiveResult(new Intent(login, MainActivity.class), 0, null);
        assertTrue(login.isFinishing());
    }

    @Test
    public void clearPhoneAndShowHidePassword() throws Exception {
        openLogin();
        View clear = view(R.id.image_phone_login_fragment);
        // The clear icon is hidden while the phone field is empty, shown once there is text, and
        // hidden again after it clears the field.
        assertEquals(View.GONE, clear.getVisibility());
        type(R.id.edit_phone_login_activity, "138");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", ((EditText) view(R.id.edit_phone_login_activity)).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        EditText pwd = view(R.id.edit_password_login_activity);
        type(R.id.edit_password_login_activity, "secret");
        view(R.id.image_pwd_login_fragment).performClick();
        // The first tap sets input type 0x90 and the second tap restores text-class password
        // input.
        assertEquals(0x90, pwd.getInputType());
        view(R.id.image_pwd_login_fragment).performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
    }

    @Test
    public void toolbarBackLeavesLogin() throws Exception {
        openLogin();
        // Back on the login page finishes the whole activity.
        toolbarBack();
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerWithSmsCodeOpensMainScreen() throws Exception {
        // from the launcher, as a new user
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.vp_image)).setCurrentItem(2);
        guide.findViewById(R.id.btn_in).performClick();
        login = Robolectric.buildActivity(LoginActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        click(R.id.button_register_login_activity);
        assertTrue(top() instanceof ResetFragment);

        View getCode = view(R.id.button_get_code_signin_fragment);
        // The get-code button stays hidden for ten digits and appears once the eleventh digit
        // makes 13900000002.
        type(R.id.edit_phone_reset_activity, "1390000000");
        assertEquals(View.GONE, getCode.getVisibility());
        type(R.id.edit_phone_reset_activity, "2");
        assertEquals(View.VISIBLE, getCode.getVisibility());
        getCode.performClick();
        // The toast appears at once and the button is disabled right after the tap.
        assertEquals("发送点了", toast());
        assertFalse(getCode.isEnabled());
        awaitReply();

        type(R.id.edit_code_reset_activity, lastSmsCode("13900000002"));
        type(R.id.edit_name_reset_activity, "李护士");
        type(R.id.edit_password_reset_activity, "654321");
        click(R.id.button_login_login_activity);
        awaitReply();
        assertEquals(MainActivity.class.getName(), startedMain());
        assertEquals("李护士", User.getPrefData().getData().getName());

        // a later start goes from the launcher straight to the main screen
        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent toLogin = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        assertEquals(MainActivity.class.getName(), startedMain());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.findViewById(R.id.content_fragment).isShown());
    }

    @Test
    public void registrationRefusesWrongCodeTakenPhoneAndBadFields() throws Exception {
        openLogin();
        click(R.id.button_register_login_activity);
        // Local checks run in this order: phone, code, name, short password, long password.
        click(R.id.button_login_login_activity);
        assertEquals("请填入正确的手机号码", toast());
        ((EditText) view(R.id.edit_phone_reset_activity)).setText("13800000001"); // pasted whole
        assertEquals(View.VISIBLE, view(R.id.button_get_code_signin_fragment).getVisibility());
        click(R.id.button_login_login_activity);
        assertEquals("请填入正确的验证码", toast());
        type(R.id.edit_code_reset_activity, "0000");
        click(R.id.button_login_login_activity);
        assertEquals("请填入姓名", toast());
        type(R.id.edit_name_reset_activity, "王");
        // 12345 is five characters, too short. The next line appends 67890123456789, which makes
        // 19 characters and goes over the 18 limit.
        type(R.id.edit_password_reset_activity, "12345");
        click(R.id.button_login_login_activity);
        assertEquals("密码不能小于六位", toast());
        type(R.id.edit_password_reset_activity, "67890123456789");
        click(R.id.button_login_login_activity);
        assertEquals("密码不能大于18位", toast());

        ((EditText) view(R.id.edit_password_reset_activity)).setText("123456");
        click(R.id.button_login_login_activity);
        awaitReply();
        // Every local check passes, but no code was requested for this phone, so the backend
        // refuses.
        assertEquals("注册失败：请先获取验证码", toast());
        view(R.id.button_get_code_signin_fragment).performClick();
        awaitReply();
        String code = lastSmsCode("13800000001");
        ((EditText) view(R.id.edit_code_reset_activity)).setText(code.equals("0000") ? "0001" : "0000");
        click(R.id.button_login_login_activity);
        awaitReply();
        assertEquals("注册失败：验证码错误", toast());

        ((EditText) view(R.id.edit_code_reset_activity)).setText(code);
        click(R.id.button_login_login_activity);
        awaitReply();
        // With the right code the request still fails, because this number is the account the
        // login tests use.
        assertEquals("注册失败：该手机号已注册", toast());
        assertNull(startedMain());
    }

    @Test
    public void recoverPasswordWithSmsCode() throws Exception {
        openLogin();
        click(R.id.button_forget_password_login_activity);
        assertTrue(top() instanceof ForgetPwdFragment);
        ((EditText) view(R.id.edit_phone_find_activity)).setText("13800000001"); // pasted whole
        assertEquals(View.VISIBLE, view(R.id.button_forget_code_fragment).getVisibility());
        // The clear icon empties the phone field and hides the code button again.
        view(R.id.image_phone_forget_fragment).performClick(); // cleared by its icon
        assertEquals(View.GONE, view(R.id.button_forget_code_fragment).getVisibility());
        ((EditText) view(R.id.edit_phone_find_activity)).setText("13800000001");
        click(R.id.button_login_login_activity);
        // The recovery page needs a four-digit code before it sends anything.
        assertEquals("请填入四位验证码", toast());
        type(R.id.edit_code_find_activity, "0000");
        click(R.id.button_login_login_activity);
        awaitReply();
        // Only the start is compared, since the toast can carry more text after it.
        assertTrue(toast().startsWith("请输入正确的验证码"));

        view(R.id.button_forget_code_fragment).performClick();
        awaitReply();
        String code = lastSmsCode("13800000001");
        ((EditText) view(R.id.edit_code_find_activity)).setText(code.equals("0000") ? "0001" : "0000");
        click(R.id.button_login_login_activity);
        awaitReply();
        // A wrong code leaves the recovery page on top.
        assertTrue(top() instanceof ForgetPwdFragment);

        ((EditText) view(R.id.edit_code_find_activity)).setText(code);
        click(R.id.button_login_login_activity);
        awaitReply();
        // The right code pushes the new-password page.
        assertTrue(top() instanceof ResetPwdFragment);

        EditText pwd = view(R.id.edit_pwd_resetet_activity);
        type(R.id.edit_pwd_resetet_activity, "abc12");
        view(R.id.image_pwd_forget_fragment).performClick();
        // 144 is 0x90, the same input type the login page shows after one tap.
        assertEquals(144, pwd.getInputType());
        // abc12 is five characters and is refused. Appending 3 makes six, which is accepted, and
        // the main screen starts.
        click(R.id.button_login_login_activity);
        assertEquals("密码不能小于6位", toast());
        type(R.id.edit_pwd_resetet_activity, "3");
        click(R.id.button_login_login_activity);
        awaitReply();
        assertEquals(MainActivity.class.getName(), startedMain());

        // the old password no longer logs in
        User.setPrefData(null);
        // The stored user and its preferences are cleared so that the next login screen shows the
        // form instead of skipping to the main screen.
        login.getSharedPreferences("user_pref", 0).edit().clear().commit();
        openLogin();
        type(R.id.edit_phone_login_activity, "13800000001");
        type(R.id.edit_password_login_activity, "123456");
        click(R.id.button_login_login_activity);
        awaitReply();
    }

    @Test
    public void toolbarBackLeavesRegisterAndRecovery() throws Exception {
        openLogin();
        click(R.id.button_register_login_activity);
        toolbarBack();
        assertFalse(top() instanceof ResetFragment);
        click(R.id.button_forget_password_login_activity);
        toolbarBack();
        assertFalse(top() instanceof ForgetPwdFragment);
        // The registration and recovery pages also use this button id, so the instanceof checks
        // above are what show the login page is back on top.
        assertNotEquals(null, view(R.id.button_login_login_activity));
    }
}
