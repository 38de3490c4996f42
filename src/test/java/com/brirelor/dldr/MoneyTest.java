/*
 * Tests the money screens: withdraw, binding a payment account, exchanging gold, binding an
 * inviter and the bill list. Each test sets up users and balances through TestEnv, often sending
 * request 114 to turn gold into yuan. It then drives a screen with AccountTest's type and click
 * and checks the last toast. text is also used by MainMenuTest. Steps inside a test depend on each
 * other, because each one changes the server's record for the user; for example, a first bind
 * succeeds and a second is refused.
 */
package com.brirelor.dldr;

import static com.brirelor.dldr.AccountTest.click;
import static com.brirelor.dldr.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brirelor.dldr.Tool.AppManager;
import com.brirelor.dldr.Tool.RecvMsg.scMember;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.Tool.User.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Withdraw, bind Alipay, exchange, bind inviter, bills.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    @Before
    public void setUp() {
        TestEnv.init();
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bindAliOnceThenWithdrawShowsPendingExpense() {
        TestEnv.newUser();
        // Twenty invites are expected to give 20000 gold, which request 114 turns into 20.0 yuan
        // at 1000 gold per yuan.
        TestEnv.invite(20);
        TestEnv.send("114", "{\"token\":\"" + UserCtrl.Self.GetUserInfo().token + "\",\"gold\":20000}");
        TestEnv.invite(0);

        ti_xian t = Robolectric.buildActivity(ti_xian.class).setup().get();
        assertEquals("20.0", text(t, R.id.je_rmb));
        type(t, R.id.editText8, "20");
        ((RadioButton) t.findViewById(R.id.radioButton2)).setChecked(true);
        // With no account bound, the request is refused with a toast, and qwbangding opens the
        // bind screen.
        click(t, R.id.button4);
        assertEquals("请绑定支付宝!", ShadowToast.getTextOfLatestToast());
        assertEquals(bindAliActivity.class.getName(), click(t, R.id.qwbangding).getComponent().getClassName());

        bindAliActivity b = Robolectric.buildActivity(bindAliActivity.class).setup().get();
        type(b, R.id.editText11, "ali@app.example");
        type(b, R.id.editText12, "张三");
        click(b, R.id.button);
        assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("ali@app.example", UserCtrl.Self.GetUserInfo().ali);
        // A second bind on the same screen is refused once the account is stored.
        click(b, R.id.button);
        assertEquals("已经绑定了支付宝!", ShadowToast.getTextOfLatestToast());

        t = Robolectric.buildActivity(ti_xian.class).setup().get();
        // A freshly built screen hides the bind link once an account is bound.
        assertEquals(View.GONE, t.findViewById(R.id.qwbangding).getVisibility());
        type(t, R.id.editText8, "20");
        ((RadioButton) t.findViewById(R.id.radioButton2)).setChecked(true);
        click(t, R.id.button4);
        // Withdrawing all 20 deducts it at once, leaving 0.0 both on screen and in UserCtrl, while
        // the request awaits review.
        assertEquals("提现申请成功,等待审核!", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0", text(t, R.id.je_rmb));
        assertEquals(0f, UserCtrl.Self.GetUserInfo().rmb, 0f);

        billInfoActivity bill = Robolectric.buildActivity(billInfoActivity.class).setup().get();
        LinearLayout list = bill.findViewById(R.id.Contentlist);
        TestEnv.waitFor(() -> list.getChildCount() > 0);
        // textView81 filters the list to expenses, so only the pending withdraw remains, shown as
        // -20.0.
        bill.findViewById(R.id.textView81).performClick();
        assertEquals(1, list.getChildCount());
        assertEquals("提现支出  (待审核)", ((TextView) list.getChildAt(0).findViewById(R.id.textView57)).getText().toString());
        assertEquals("-20.0", ((TextView) list.getChildAt(0).findViewById(R.id.textView28)).getText().toString());
    }

    @Test
    public void withdrawChecksBalanceMinimumAndConfirmation() {
        TestEnv.newUser();
        // rmb is set only in the local user, and the screen's own checks use it. The test expects:
        // 31 over the balance of 30, 99999999999 refused as an invalid amount, 19 under the
        // minimum of 20, and 20 refused only for the missing confirmation.
        UserCtrl.Self.GetUserInfo().rmb = 30;
        ti_xian t = Robolectric.buildActivity(ti_xian.class).setup().get();
        type(t, R.id.editText8, "31");
        click(t, R.id.button4);
        assertEquals("你的余额不足!", ShadowToast.getTextOfLatestToast());
        type(t, R.id.editText8, "99999999999");
        click(t, R.id.button4);
        assertEquals("金额不合法!", ShadowToast.getTextOfLatestToast());
        type(t, R.id.editText8, "19");
        click(t, R.id.button4);
        assertEquals("小于了最少提现金额20!", ShadowToast.getTextOfLatestToast());
        type(t, R.id.editText8, "20");
        click(t, R.id.button4);
        assertEquals("请勾选账号正确选项", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeThousandsOfGoldForYuan() {
        TestEnv.newUser();
        TestEnv.invite(1);
        dui_huangActivity d = Robolectric.buildActivity(dui_huangActivity.class).setup().get();
        // The single invite is expected to leave 1000 gold.
        assertEquals("1000.0", text(d, R.id.textView85));
        // All four inputs get the same invalid-amount toast. 2000 passes that check, as a multiple
        // of 1000, but is refused because only 1000 gold is held.
        for (String bad : new String[]{"", "500", "1500", "99999999999"}) {
            type(d, R.id.editTextNumber, bad);
            click(d, R.id.button3);
            assertEquals("兑换的金币不合法!", ShadowToast.getTextOfLatestToast());
        }
        type(d, R.id.editTextNumber, "2000");
        click(d, R.id.button3);
        assertEquals("你没有这么多金币!", ShadowToast.getTextOfLatestToast());

        type(d, R.id.editTextNumber, "1000");
        // performClick is used here because the test detects success by the field being reset to
        // 0, not by a toast; 1000 gold then becomes 1.0 yuan.
        d.findViewById(R.id.button3).performClick();
        TestEnv.waitFor(() -> text(d, R.id.editTextNumber).equals("0"));
        assertEquals("0.0", text(d, R.id.textView85));
        assertEquals(1.0f, UserCtrl.Self.GetUserInfo().rmb, 0f);
    }

    @Test
    public void bindInviterByIdOnce() {
        // The second newUser becomes the current user, so the first is the one bound as inviter.
        UserInfo inviter = TestEnv.newUser();
        TestEnv.newUser();
        YaoQinActivity y = Robolectric.buildActivity(YaoQinActivity.class).setup().get();
        // An empty id is refused on the screen, while 99999 is refused as an unknown inviter.
        click(y, R.id.button);
        assertEquals("填写邀请码错误，id不正确!", ShadowToast.getTextOfLatestToast());
        type(y, R.id.editText11, "99999");
        click(y, R.id.button);
        assertEquals("邀请人不存在!", ShadowToast.getTextOfLatestToast());

        type(y, R.id.editText11, String.valueOf(TestEnv.id(inviter)));
        click(y, R.id.button);
        assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(TestEnv.id(inviter), UserCtrl.Self.GetUserInfo().Parent);
        // Once Parent is set, binding again is refused.
        click(y, R.id.button);
        assertEquals("错误,已经绑定了邀请人!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billsSplitIncomeAndExpenseAndSearchByMember() {
        UserInfo user = TestEnv.newUser();
        TestEnv.invite(1);
        // Exchanging 1000 gold adds a +1.0 income; request 105 returns the team, whose first
        // member's id is used for the search below.
        TestEnv.send("114", "{\"token\":\"" + user.token + "\",\"gold\":1000}");
        scMember team = AppManager.ToObject(TestEnv.send("105", "{\"token\":\"" + user.token + "\"}"), scMember.class);

        billInfoActivity b = Robolectric.buildActivity(billInfoActivity.class).setup().get();
        LinearLayout list = b.findViewById(R.id.Contentlist);
        TestEnv.waitFor(() -> list.getChildCount() == 2);
        assertEquals("+1.0", ((TextView) list.getChildAt(0).findViewById(R.id.textView28)).getText().toString());
        // Both entries are incomes, so the expense filter empties the list and textView80 brings
        // both back.
        b.findViewById(R.id.textView81).performClick();
        assertEquals(0, list.getChildCount());
        assertEquals(View.GONE, b.findViewById(R.id.ssPanel).getVisibility());
        b.findViewById(R.id.textView80).performClick();
        assertEquals(2, list.getChildCount());

        // Non-numeric search text is refused with a toast; a member id narrows the list to that
        // member's single entry, +1000.0.
        type(b, R.id.editTextsr, "abc");
        click(b, R.id.imageButton6);
        assertEquals("输入不合法!", ShadowToast.getTextOfLatestToast());
        type(b, R.id.editTextsr, String.valueOf(team.first.get(0).id));
        b.findViewById(R.id.imageButton6).performClick();
        TestEnv.waitFor(() -> list.getChildCount() == 1);
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.textView57)).getText().toString();
        assertTrue(name, name.contains(String.valueOf(team.first.get(0).id)));
        assertEquals("+1000.0", ((TextView) list.getChildAt(0).findViewById(R.id.textView28)).getText().toString());
    }
}
