/*
 * Tests the main menu's four tabs and the screens their buttons start, against the test server.
 * setUp creates a user with one invitee and empties the task, first-member and task-state lists in
 * UserCtrl.Self. It then builds the menu and waits until the menu's loads refill them with 4
 * tasks, 7 days, 1 member and 4 task states, so each test starts from loaded data. tab clicks a
 * tab and drains the main looper so the fragment's views exist before they are read. opened reuses
 * AccountTest.click and returns the started class name. Some tests change gold through
 * TestEnv.send, and the expected balances follow from those calls.
 */
package com.brirelor.dldr;

import static com.brirelor.dldr.AccountTest.click;
import static com.brirelor.dldr.MoneyTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirelor.dldr.Tool.MenuNavigation;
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
 * The main menu, its four tabs and the screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    /**
     * Both are set fresh in setUp for each test; user is the logged-in account whose id and token
     * the assertions compare.
     */
    UserInfo user;
    MainMenu menu;

    @Before
    public void setUp() {
        TestEnv.init();
        user = TestEnv.newUser();
        TestEnv.invite(1);
        // UserCtrl.Self is shared, so emptying these lists first lets the wait below tell fresh
        // data from lists left by an earlier test.
        UserCtrl.Self.SetTask(new java.util.ArrayList<>());
        UserCtrl.Self.SetFirstMember(new java.util.ArrayList<>());
        UserCtrl.Self.SetUserTaskState(new java.util.ArrayList<>());
        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        TestEnv.waitFor(() -> UserCtrl.Self.GetTask().size() == 4 && UserCtrl.Self.GetDay().size() == 7
                && UserCtrl.Self.GetFirstMember().size() == 1 && UserCtrl.Self.GetUserTaskState().size() == 4);
    }

    void tab(int id) {
        menu.findViewById(id).performClick();
        // Idling runs the fragment switch that the click posted, before any view of the new tab is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String opened(int id) {
        return click(menu, id).getComponent().getClassName();
    }

    @Test
    public void mainMenuLoadsUserDataAndItsHandlerOpensTheShareTab() {
        assertNotNull(menu.findViewById(R.id.sw1));
        // The menu registers itself in MenuNavigation.Self when it is created.
        assertEquals(menu, MenuNavigation.Self._MenuThis);
        // A message with arg1 set to 1 makes the menu's handler switch to the share tab; the
        // looper must run before its view and selected tab can be checked.
        Message msg = new Message();
        msg.arg1 = 1;
        menu.handler.sendMessage(msg);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(menu.findViewById(R.id.mainliner));
        assertTrue(menu.findViewById(R.id.tab_notifications).isSelected());
    }

    @Test
    public void homeTabShowsBalanceAndOpensWithdraw() {
        // The new user holds no yuan yet.
        assertEquals("0.0", text(menu, R.id.textView2));
        assertEquals(ti_xian.class.getName(), opened(R.id.bqtx));
    }

    @Test
    public void tasksTabShowsGoldRowsRewardsAndDaysAndItsButtonsOpenWhatTheyName() {
        tab(R.id.tab_dashboard);
        // The test expects 1000 gold after setUp's single invite, shown beside its yuan value at
        // 1000 gold per yuan, so 1000 becomes about 1.0.
        assertEquals("1000.0", text(menu, R.id.textView5));
        assertEquals("约 1.0 元", text(menu, R.id.textView6));
        LinearLayout rows = menu.findViewById(R.id.RwTable);
        // One row per task, 4 reward views and one view per day match the counts that setUp waited
        // for.
        assertEquals(4, rows.getChildCount());
        assertEquals(4, ((ViewGroup) menu.findViewById(R.id.djiangli)).getChildCount());
        assertEquals(7, ((ViewGroup) menu.findViewById(R.id.dayseven)).getChildCount());
        assertEquals(dui_huangActivity.class.getName(), opened(R.id.dhuang));

        // Row 1 opens the novel page with entry 0 and row 3 opens the inviter screen. Row 0 starts
        // no activity and switches to the share tab instead, hence the looper idle before checking
        // the tab.
        rows.getChildAt(1).findViewById(R.id.jdbtn).performClick();
        Intent novel = shadowOf(menu).getNextStartedActivity();
        assertEquals(XiaoShuoWebActivity.class.getName(), novel.getComponent().getClassName());
        assertEquals(0, novel.getIntExtra("XSUrl", -1));
        rows.getChildAt(3).findViewById(R.id.jdbtn).performClick();
        assertEquals(YaoQinActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(0).findViewById(R.id.jdbtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.findViewById(R.id.tab_notifications).isSelected());
    }

    @Test
    public void signInTheNextDayOnceUpdatesGoldAndDay() {
        tab(R.id.tab_dashboard);
        ViewGroup days = menu.findViewById(R.id.dayseven);
        // Clicking day 0 starts the sign-in tip, with that day's gold, 100, as a string extra.
        days.getChildAt(0).findViewById(R.id.daybg).performClick();
        Intent it = shadowOf(menu).getNextStartedActivity();
        assertEquals("100", it.getStringExtra("Gold"));
        tips_signin tip = Robolectric.buildActivity(tips_signin.class, it).setup().get();
        assertEquals("第1天", text(tip, R.id.textDay));
        // The tip finishes only after the server answers, so the test waits on isFinishing. The
        // 100 gold is then added to 1000, giving 1100, and Signinday becomes 1.
        tip.findViewById(R.id.btnSignin).performClick();
        TestEnv.waitFor(tip::isFinishing);
        assertEquals(1100f, UserCtrl.Self.GetUserInfo().gold, 0f);
        assertEquals(1, UserCtrl.Self.GetUserInfo().Signinday);
        // Reopening the tab rebuilds the day views from updated data; days() fetches the new group
        // instead of reusing the one held earlier.
        tab(R.id.tab_dashboard);
        assertEquals("已签到", ((TextView) days(menu).getChildAt(0).findViewById(R.id.dayzi)).getText().toString());

        // A second sign-in on the same day is refused by the server, even from the next day's
        // view, and leaves Signinday at 1.
        days(menu).getChildAt(1).findViewById(R.id.daybg).performClick();
        tip = Robolectric.buildActivity(tips_signin.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        click(tip, R.id.btnSignin);
        assertEquals("今天已经签到过了!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, UserCtrl.Self.GetUserInfo().Signinday);
    }

    static ViewGroup days(MainMenu m) {
        return m.findViewById(R.id.dayseven);
    }

    @Test
    public void novelPageLoadsTheChosenEntry() {
        XiaoShuoWebActivity a = Robolectric.buildActivity(XiaoShuoWebActivity.class,
                new Intent().putExtra("XSUrl", 1)).setup().get();
        // The page loads the URL for the entry named by the XSUrl extra, here 1.
        assertEquals("http://novel.example/s/entry1", shadowOf((WebView) a.findViewById(R.id.webV)).getLastLoadedUrl());
    }

    @Test
    public void shareTabShowsTeamCopiesLinkAndOpensTeam() {
        tab(R.id.tab_notifications);
        // The team count of 1 comes from setUp's invite.
        assertEquals("1", text(menu, R.id.textView41));
        String link = text(menu, R.id.textView13);
        assertTrue(link, link.startsWith("https://share.example:8082/download?data="));
        // The link's data parameter is Base64 of the user id, a dash and ToolsMgr.Self._Ip; for
        // user id 7, it decodes to 7- followed by that address.
        assertEquals(TestEnv.id(user) + "-" + ToolsMgr.Self._Ip, new String(Base64.decode(Uri.parse(link).getQueryParameter("data"), Base64.DEFAULT)));
        // textView14 puts the shown link on the clipboard as the primary clip.
        menu.findViewById(R.id.textView14).performClick();
        ClipboardManager cm = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(menu, R.id.textView13), cm.getPrimaryClip().getItemAt(0).getText().toString());

        // The team screen's first-level list shows the one invitee with its id and 1000.0.
        Intent team = click(menu, R.id.linearfriendsinfo);
        FriendsActivity f = Robolectric.buildActivity(FriendsActivity.class, team).setup().get();
        LinearLayout first = f.findViewById(R.id.firstList);
        assertEquals(1, first.getChildCount());
        assertEquals("ID: " + UserCtrl.Self.GetFirstMember().get(0).id,
                ((TextView) first.getChildAt(0).findViewById(R.id.textView57)).getText().toString());
        assertEquals("1000.0", ((TextView) first.getChildAt(0).findViewById(R.id.textView28)).getText().toString());
    }

    @Test
    public void myTabButtonsOpenWhatTheyNameAndRefreshReloadsTheUser() {
        tab(R.id.tab_my);
        // The my tab shows the user's numeric id.
        assertEquals(String.valueOf(TestEnv.id(user)), text(menu, R.id.textView19));
        assertEquals(ti_xian.class.getName(), opened(R.id.bttxian));
        assertEquals(FriendsActivity.class.getName(), opened(R.id.imageButton7));
        assertEquals(billInfoActivity.class.getName(), opened(R.id.imageButton8));
        // sdk6 opens the novel page with entry 1, while the task row opened entry 0.
        Intent novel = click(menu, R.id.sdk6);
        assertEquals(1, novel.getIntExtra("XSUrl", -1));

        // the tab's view made again holds the same rows: the center grid and four
        androidx.fragment.app.Fragment my = menu.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // commitNow makes the detach and the attach run synchronously, so the view is destroyed
        // and rebuilt before the rows are counted.
        menu.getSupportFragmentManager().beginTransaction().detach(my).commitNow();
        menu.getSupportFragmentManager().beginTransaction().attach(my).commitNow();
        ViewGroup rows = menu.findViewById(R.id.downview);
        assertEquals(5, rows.getChildCount());
        // Row 1 shows the invite prompt because this user has no inviter, and it starts the
        // inviter screen; row 2 opens the text page with the privacy title and the swbl_ys string.
        assertEquals("去填写邀请人", ((TextView) rows.getChildAt(1).findViewById(R.id.imageView15)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals(YaoQinActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        rows.getChildAt(2).performClick();
        Intent privacy = shadowOf(menu).getNextStartedActivity();
        AllTxtActivity page = Robolectric.buildActivity(AllTxtActivity.class, privacy).setup().get();
        assertEquals("隐私政策", text(page, R.id.textTitle));
        assertEquals(menu.getString(R.string.swbl_ys), text(page, R.id.textContent));

        // Exchanging all 1000 gold on the server leaves the local copy stale until the refresh
        // button reloads the user. After that, both yuan fields read 1.0 and gold is 0.
        TestEnv.send("114", "{\"token\":\"" + user.token + "\",\"gold\":1000}");
        menu.findViewById(R.id.floatingActionButton).performClick();
        TestEnv.waitFor(() -> text(menu, R.id.textView67).equals("1.0"));
        assertEquals("1.0", text(menu, R.id.textView21));
        assertEquals(0f, UserCtrl.Self.GetUserInfo().gold, 0f);

        // sdk5 switches back to the share tab, checked by its mainliner view.
        menu.findViewById(R.id.sdk5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(menu.findViewById(R.id.mainliner));
    }
}
