/*
 * Robolectric tests that drive the login screen against the local backend server that
 * Backend.start points the app at. They cover empty-field checks, a wrong password, a seeded login
 * that relaunches MainActivity, QQ sign-in, and a register, reset and log-in round trip. Each test
 * types into the mobile and password fields and clicks. It then uses Backend.waitFor to pump the
 * main looper until the server's reply shows up as a toast or a finishing activity.
 */
package com.apps.wanlitonghua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.apps.wanlitonghua.activity.ForgetPwdActivity;
import com.apps.wanlitonghua.activity.LoginActivity;
import com.apps.wanlitonghua.activity.RegistActivity;
import com.apps.wanlitonghua.util.Constant;
import com.apps.wanlitonghua.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    private MainActivity main;
    private LoginActivity login;

    @Before
    public void openLogin() {
        Backend.start();
        // MainActivity is built before the login screen so that a test can check that a successful
        // login finishes it too.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Shared by the login, register and reset screens, so it relies on all three using the same
     * mobile and password view ids.
     */
    private void type(android.app.Activity a, String mobile, String password) {
        ((EditText) a.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.password)).setText(password);
    }

    private static boolean toast(String text) {
        // String.valueOf turns a missing toast (null) into "null", so the check is false instead
        // of throwing.
        return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyFieldsAreRefused() {
        // With both fields empty, the mobile check fires first. The password check is reached only
        // once a mobile is typed.
        login.findViewById(R.id.denglu).performClick();
        assertTrue(toast("请输入手机号"));
        type(login, Backend.MOBILE, "");
        login.findViewById(R.id.denglu).performClick();
        assertTrue(toast("请输入密码"));
    }

    @Test
    public void wrongPasswordShowsServerError() {
        type(login, Backend.MOBILE, "wrong-password");
        login.findViewById(R.id.denglu).performClick();
        // Unlike the local checks above, this message comes back from the server, so the test must
        // wait for it.
        Backend.waitFor(() -> toast("手机号或密码错误"));
        // A rejected login must leave the session uid unset.
        assertEquals("", Constant.uid);
    }

    @Test
    public void seededUserLogsInAndAccountTabShowsNickname() {
        type(login, Backend.MOBILE, Backend.PASSWORD);
        login.findViewById(R.id.denglu).performClick();
        Backend.waitFor(() -> login.isFinishing());
        assertTrue(main.isFinishing());
        // is_login is read with a default of true, so false passes only if a successful login
        // actually wrote the flag.
        assertFalse(SharedPreferencesUtil.getBoolean(login, "is_login", true));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The relaunched MainActivity is built from the started intent, to check that its account
        // tab loads the seeded nickname.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        again.findViewById(R.id.tab_account).performClick();
        Backend.waitFor(() -> again.findViewById(R.id.nickname) != null
                && "李同学".contentEquals(((TextView) again.findViewById(R.id.nickname)).getText()));
    }

    @Test
    public void qqSignInLogsInTheStandInAccount() {
        login.findViewById(R.id.qqloginBtn).performClick();
        Backend.waitFor(() -> login.isFinishing());
        // the stand-in's QQ account is bound to the seeded user 1001
        assertEquals("1001", Constant.uid);
        assertEquals("1001", SharedPreferencesUtil.getData(login, "uid", ""));
    }

    @Test
    public void registerThenResetPasswordThenLogIn() {
        login.findViewById(R.id.regist_btn).performClick();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(regist, "13912345678", "first1");
        regist.findViewById(R.id.zhuce).performClick();
        Backend.waitFor(() -> regist.isFinishing());
        login.findViewById(R.id.fpwd).performClick();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(forget, "13912345678", "second2");
        forget.findViewById(R.id.getcode).performClick();
        Backend.waitFor(() -> toast("验证码已发送"));
        String code = Backend.smsCode("13912345678");
        EditText codeField = forget.findViewById(R.id.code);
        // This picks a code that always differs from the one sent: if the sent code is 000000,
        // 111111 is typed instead.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        forget.findViewById(R.id.queding).performClick();
        Backend.waitFor(() -> toast("验证码错误"));
        // The same form is resubmitted with the correct code, after which the reset screen
        // finishes.
        codeField.setText(code);
        forget.findViewById(R.id.queding).performClick();
        Backend.waitFor(() -> forget.isFinishing());
        // Logging in with the second password proves that the reset replaced the password set at
        // registration.
        type(login, "13912345678", "second2");
        login.findViewById(R.id.denglu).performClick();
        Backend.waitFor(() -> login.isFinishing());
    }
}
