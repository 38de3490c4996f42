package com.elririo.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brirelor.dldr.R;
import com.brirelor.dldr.TestEnv;
import com.elririo.sdk.cpa.activity.CpaAdListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's own paged list (task list and records) with its load-more footer.
 */
@RunWith(RobolectricTestRunner.class)
public class CpaAdListActivityTest {

    @Before
    public void setUp() {
        TestEnv.init();
        XQApiConfig.appSign = "sdk-" + TestEnv.newAccount();
    }

    /** Opens the SDK list as the app would. */
    private static CpaAdListActivity open(boolean records) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        if (records) XQApiFactory.getInstance().startCpaAdRecordActivity(host);
        else XQApiFactory.getInstance().startCpaAdListActivity(host);
        return Robolectric.buildActivity(CpaAdListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Scrolls to the footer until the given footer state shows; returns the rows plus the footer. */
    private static int footer(Activity list, int id) {
        ListView lv = list.findViewById(R.id.adwall_list_view);
        TestEnv.waitFor(() -> {
            lv.setSelection(lv.getCount() - 1);
            View state = list.findViewById(id);
            return state != null && state.isShown();
        });
        return lv.getCount();
    }

    @Test
    public void taskListPagesToTheEnd() {
        CpaAdListActivity list = open(false);
        assertEquals("嘻趣悬赏任务", ((TextView) list.findViewById(R.id.adwall_title)).getText().toString());
        // 12 tasks in pages of 10: the short second page ends the list
        assertEquals(13, footer(list, R.id.ad_load_more_load_end_view));
    }

    @Test
    public void failedPageRetriesFromFooterAndRecordsEndShort() {
        String base = System.getProperty("xq.cpa.base");
        System.setProperty("xq.cpa.base", base + "down/");
        CpaAdListActivity list;
        try {
            list = open(false);
            assertEquals(1, footer(list, R.id.ad_load_more_load_fail_view));
        } finally {
            System.setProperty("xq.cpa.base", base);
        }
        ((View) list.findViewById(R.id.ad_load_more_load_fail_view).getParent()).performClick();
        assertEquals(13, footer(list, R.id.ad_load_more_load_end_view));

        // 参与记录: nothing taken yet, so the first page is short and ends at once
        assertEquals(1, footer(open(true), R.id.ad_load_more_load_end_view));
    }
}
