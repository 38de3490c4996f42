/*
 * Drives the launch screen and checks which screen it leads to. launch() answers the screen's
 * six-permission request, checks that the splash ad is printed, and lets its timer run out. It
 * then polls until a started intent names a component, and returns that intent. Each test first
 * sets the saved login state: an empty token, a newly registered user's token, or a token the
 * server rejects. print() walks the visible view tree depth first, writes each screen's texts to
 * stdout and returns them so assertions can search them. setUp calls TestEnv.init so the test
 * servers run before any app class is touched.
 */
package com.brirelor.dldr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirelor.dldr.Tool.DataUser.UserSave;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.Tool.User.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start, from the launcher. The README's start command runs this class and reads what it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Before
    public void setUp() {
        // Must come before UserSave or UserCtrl is used, because loading TestEnv starts the
        // servers and sets the base-address properties the app reads.
        TestEnv.init();
    }

    /** Grants what the launcher asks for, as a user would, and lets the splash ad run out. */
    static Intent launch() {
        // A new int[6] holds six zeros, so every one of the six requested permissions is answered
        // as granted.
        return launch(new int[6]);
    }

    /** As launch(), with the answers given: 0 grants, -1 refuses. */
    static Intent launch(int[] answers) {
        loadingActivity a = Robolectric.buildActivity(loadingActivity.class).setup().get();
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        // The request must hold exactly six permissions, because the answer arrays passed in are
        // indexed against it.
        assertEquals(6, req.requestedPermissions.length);
        // Granting in the shadow application makes later permission checks pass, even when an
        // answer in the array is -1 and the callback reports a refusal.
        shadowOf(a.getApplication()).grantPermissions(req.requestedPermissions);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, answers);
        // Runs the posted work, so the splash ad is in the view tree before print reads it.
        shadowOf(Looper.getMainLooper()).idle();
        String splash = print(a);
        assertTrue(splash, splash.contains("AD"));
        // Moves the looper clock 10 s ahead, past the splash ad's timer, so the ad closes and the
        // launcher starts its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // A one-element array lets the lambda keep the intent it found, so it can be returned
        // after the wait.
        Intent[] next = new Intent[1];
        // the permission request is the first intent the screen started; the next screen follows
        TestEnv.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    @Test
    public void freshInstallShowsSplashThenLogin() {
        UserSave.Init(RuntimeEnvironment.getApplication());
        // An empty saved token gives the launcher no login to try, so it goes to the login screen.
        UserSave.Set("");
        Intent next = launch();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        String login = print(Robolectric.buildActivity(LoginActivity.class, next).setup().get());
        assertTrue(login, login.contains("登录"));
    }

    @Test
    public void savedTokenLogsInAndOpensMainMenu() {
        UserInfo user = TestEnv.newUser();
        UserCtrl.Self.SetUserInfo(null);
        Intent next = launch();
        assertEquals(MainMenu.class.getName(), next.getComponent().getClassName());
        assertEquals(user.token, UserCtrl.Self.GetUserInfo().token);
    }

    @Test
    public void refusedStoragePermissionAndRejectedTokenStillLeadToLogin() {
        UserSave.Init(RuntimeEnvironment.getApplication());
        // The server never issued this token, so the automatic login fails.
        UserSave.Set("1-no-such-token");
        // The sixth answer, -1, refuses the last requested permission, and the toast checked below
        // must appear.
        Intent next = launch(new int[]{0, 0, 0, 0, 0, -1});
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("部分权限未开启"));
    }

    /** Prints the screen's visible texts, hints and image descriptions, one per line. */
    static String print(Activity a) {
        StringBuilder out = new StringBuilder("== " + a.getClass().getSimpleName() + "\n");
        collect(a.getWindow().getDecorView(), out);
        System.out.print(out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        // Returning here skips a hidden view together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        CharSequence s = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        // An empty EditText prints its hint in brackets, so empty input fields still show in the
        // output.
        if (v instanceof EditText && s.length() == 0) s = "[" + ((EditText) v).getHint() + "]";
        if (s != null && s.length() > 0) out.append(s).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
