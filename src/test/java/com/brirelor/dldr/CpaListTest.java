/*
 * Tests the CPA task list, the SDK's detail screen and the received-task screen. The list is
 * reached either from main-menu button sw5 or by building it directly after setting
 * XQApiConfig.appSign to a user token. row waits until the adapter holds exactly n items and the
 * row at the position is bound, so the counts 12 and 2 are what the test server must return.
 * Taking a task disables the detail button and changes its text; the received list then shows that
 * task.
 */
package com.brirelor.dldr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elririo.sdk.XQApiConfig;
import com.elririo.sdk.XQApiFactory;
import com.elririo.sdk.cpa.activity.CpaAdDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * CPA tasks (wall 5, list 0), taking one on the detail screen, received tasks (list 1).
 */
@RunWith(RobolectricTestRunner.class)
public class CpaListTest {

    @Before
    public void setUp() {
        TestEnv.init();
    }

    /** Waits until the screen's list holds n rows and returns the row at position. */
    static View row(Activity a, int n, int position) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Both conditions are needed, because the count can be right before RecyclerView has bound
        // the row, and findViewHolderForAdapterPosition would then return null.
        TestEnv.waitFor(() -> rv.getAdapter().getItemCount() == n && rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void wallFiveListsServerTasksForTheUser() {
        String token = TestEnv.newUser().token;
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.sw5).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        // Opening wall 5 from the menu must copy the user's token into the SDK's static appSign
        // before the list loads.
        assertEquals(token, XQApiConfig.appSign);

        cpa_list list = Robolectric.buildActivity(cpa_list.class, intent).setup().get();
        View first = row(list, 12, 0);
        assertEquals("注册体验 · 记账助手", text(first, R.id.cpa_title));
        assertEquals("1.20元", text(first, R.id.cpa_reward));
        first.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(CpaAdDetailActivity.class.getName(), detail.getComponent().getClassName());
        // textView68 on the list leads to the received-tasks screen.
        list.findViewById(R.id.textView68).performClick();
        assertEquals(cap_receiveActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void takenTaskShowsInReceivedList() {
        XQApiConfig.appSign = TestEnv.newUser().token;
        cpa_list list = Robolectric.buildActivity(cpa_list.class).setup().get();
        row(list, 12, 2).performClick();
        CpaAdDetailActivity detail = Robolectric.buildActivity(CpaAdDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        TextView take = detail.findViewById(R.id.adwall_detail_take);
        // The take button stays disabled until the detail has loaded, so clicking it earlier would
        // do nothing.
        TestEnv.waitFor(take::isEnabled);
        assertEquals("开户 · 模拟炒股", ((TextView) detail.findViewById(R.id.adwall_detail_title)).getText().toString());
        take.performClick();
        TestEnv.waitFor(() -> "已领取".contentEquals(take.getText()));
        assertFalse(take.isEnabled());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());

        // the SDK's setting turns the success toast off
        XQApiFactory.getInstance().setShowTaskSubmitFinishToast(false);
        // The toast count is taken before the quiet take, and it must be unchanged afterwards to
        // prove that no success toast appeared. The finally block turns the setting back on,
        // because the SDK singleton holds it and would carry it into later tests.
        int toasts = ShadowToast.shownToastCount();
        try {
            row(list, 12, 3).performClick();
            TextView quiet = Robolectric.buildActivity(CpaAdDetailActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get().findViewById(R.id.adwall_detail_take);
            TestEnv.waitFor(quiet::isEnabled);
            quiet.performClick();
            TestEnv.waitFor(() -> "已领取".contentEquals(quiet.getText()));
        } finally {
            XQApiFactory.getInstance().setShowTaskSubmitFinishToast(true);
        }
        assertEquals(toasts, ShadowToast.shownToastCount());

        cap_receiveActivity received = Robolectric.buildActivity(cap_receiveActivity.class).setup().get();
        // Tasks were taken at positions 2 and 3, so the received list holds 2 rows, and row 0 is
        // expected to be the first one taken.
        assertEquals("开户 · 模拟炒股", text(row(received, 2, 0), R.id.cpa_title));
    }

    @Test
    public void emptyListAndErrorStatusShowToasts() {
        XQApiConfig.appSign = TestEnv.newUser().token;
        Robolectric.buildActivity(cap_receiveActivity.class).setup();
        // A new user has received nothing, so the received screen shows its empty-list toast.
        TestEnv.waitFor(() -> "列表数据空".equals(ShadowToast.getTextOfLatestToast()));

        // A null appSign is refused with a toast, and the adapter stays empty.
        XQApiConfig.appSign = null;
        cpa_list list = Robolectric.buildActivity(cpa_list.class).setup().get();
        TestEnv.waitFor(() -> "appSign不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
