/*
 * Drives the login, register and reset-password screens under Robolectric against the test server,
 * judging each click by the last toast text or the next started activity. type fills an EditText.
 * click clears the toast record, clicks, and waits until either a toast appears or an activity is
 * started, returning that intent or null. Asserting null therefore means the click ended in a
 * toast. Later steps in a test depend on state that earlier steps left in UserSave and
 * UserCtrl.Self, and the network test swaps a static server address and restores it.
 */
package com.brirelor.dldr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brirelor.dldr.Tool.DataUser.UserSave;
import com.brirelor.dldr.Tool.ToolsMgr;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.Tool.User.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in, register, reset the password, and the checks they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        TestEnv.init();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and waits until the screen toasts or starts another. */
    static Intent click(Activity a, int id) {
        // Clearing first stops a toast from an earlier click from ending the wait at once.
        ShadowToast.reset();
        a.findViewById(id).performClick();
        // A one-element array lets the lambda keep the started intent, because locals it captures
        // must be effectively final.
        Intent[] next = new Intent[1];
        TestEnv.waitFor(() -> ShadowToast.getLatestToast() != null
                || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void loginWithPasswordOpensMainMenuAndWrongPasswordShowsServerText() {
        // The test expects this account to log in with 123456 and to be refused with 654321.
        UserInfo user = TestEnv.newUser();
        String acc = TestEnv.lastAccount;
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.editAcc, acc);
        type(a, R.id.editPwd, "654321");
        assertNull(click(a, R.id.btnLogin));
        assertEquals("密码错误!", ShadowToast.getTextOfLatestToast());

        type(a, R.id.editPwd, "123456");
        // Blanking the saved token first makes the later equality prove that the successful login
        // wrote it.
        UserSave.Set("");
        assertEquals(MainMenu.class.getName(), click(a, R.id.btnLogin).getComponent().getClassName());
        assertEquals(user.token, UserSave.Get());
        // A successful login finishes this screen after starting the main menu.
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerSendsSecurityCodeAndLandsOnMainMenu() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The register text switches this same screen into register mode, which adds the second
        // password and security-code fields.
        a.findViewById(R.id.textReg).performClick();
        String acc = TestEnv.newAccount();
        type(a, R.id.editAcc, acc);
        type(a, R.id.editPwd, "abcdef");
        type(a, R.id.editPwd2, "abcdef");
        type(a, R.id.editSCode, "778899");
        assertEquals(MainMenu.class.getName(), click(a, R.id.btnRegister).getComponent().getClassName());
        String token = UserCtrl.Self.GetUserInfo().token;
        assertEquals(token, UserSave.Get());

        // the security code given at registration is the one a reset asks for
        ResetPwdActivity r = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(r, R.id.editText2, acc);
        type(r, R.id.editText4, "newpwd1");
        type(r, R.id.editText5, "newpwd1");
        // A wrong code must end in a toast and no new screen; the code given at registration,
        // 778899, opens the main menu and keeps the same token.
        type(r, R.id.editText6, "000000");
        assertNull(click(r, R.id.button7));
        assertEquals("安全码错误!", ShadowToast.getTextOfLatestToast());
        type(r, R.id.editText6, "778899");
        assertEquals(MainMenu.class.getName(), click(r, R.id.button7).getComponent().getClassName());
        assertEquals(token, UserCtrl.Self.GetUserInfo().token);

        // A fresh login with newpwd1 shows that the reset changed the stored password.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.editAcc, acc);
        type(again, R.id.editPwd, "newpwd1");
        assertEquals(MainMenu.class.getName(), click(again, R.id.btnLogin).getComponent().getClassName());
    }

    @Test
    public void shortFieldsAndDifferentPasswordsAreRefusedBeforeSending() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A five-character account fails the six-character minimum before any request is sent.
        type(a, R.id.editAcc, "12345");
        type(a, R.id.editPwd, "123456");
        assertNull(click(a, R.id.btnLogin));
        assertEquals("错误,手机号、密码，少于6位!", ShadowToast.getTextOfLatestToast());

        type(a, R.id.editAcc, "123456");
        type(a, R.id.editPwd2, "123457");
        // The register check reports the short security code first; once all fields reach six
        // characters, 123456 against 123457 gives the mismatch toast.
        type(a, R.id.editSCode, "12345");
        assertNull(click(a, R.id.btnRegister));
        assertEquals("错误,手机号、密码、安全码，少于6位!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.editSCode, "123456");
        assertNull(click(a, R.id.btnRegister));
        assertEquals("错误,两次密码不一致!", ShadowToast.getTextOfLatestToast());

        // The reset screen applies the same mismatch check to its two new-password fields.
        ResetPwdActivity r = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(r, R.id.editText2, "123456");
        type(r, R.id.editText4, "123456");
        type(r, R.id.editText5, "654321");
        type(r, R.id.editText6, "123456");
        assertNull(click(r, R.id.button7));
        assertEquals("错误,两次密码不一致!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerShowsNetworkFailure() {
        String base = ToolsMgr.ServerBase;
        // Port 1 on loopback is expected to refuse the connection, so the screen shows its
        // network-failure toast. The finally block restores the static base so later tests reach
        // the test server again.
        ToolsMgr.ServerBase = "http://127.0.0.1:1/SWBL/SWBLApi/";
        try {
            LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(a, R.id.editAcc, "123456");
            type(a, R.id.editPwd, "123456");
            assertNull(click(a, R.id.btnLogin));
            assertEquals("网络连接失败!", ShadowToast.getTextOfLatestToast());
        } finally {
            ToolsMgr.ServerBase = base;
        }
    }
}
