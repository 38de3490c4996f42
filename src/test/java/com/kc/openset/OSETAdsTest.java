/*
 * Tests the ad fronts both through the app's buttons and when called directly. An ad is found by
 * searching the view tree for a TextView whose text is "AD". runOut moves the clock 6 s, past
 * Placeholder's default of 3 s, so an ad still on screen plays out and closes. Calls records each
 * listener callback as a word, so a test can compare whole call sequences. To test how the fronts
 * fall through their networks, a finishing activity or a ClosingScreen is used, and the
 * showSplashError log is read to see which networks failed.
 */
package com.kc.openset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brirelor.dldr.MainMenu;
import com.brirelor.dldr.R;
import com.brirelor.dldr.TestEnv;
import com.brirelor.dldr.Tool.User.UserCtrl;
import com.brirelor.dldr.show_sdk_shuActivity;
import com.kc.openset.ad.FoxSplashListener;
import com.kc.openset.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/**
 * The ads from their buttons, and the fronts' rules. The splash from the launcher
 * is StartAppTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class OSETAdsTest {

    @Before
    public void setUp() {
        TestEnv.init();
    }

    /** The placeholder ad on the activity's screen, or null. */
    static View ad(View v) {
        // contentEquals compares the text whatever CharSequence type getText returns.
        if (v instanceof TextView && "AD".contentEquals(((TextView) v).getText())) return v;
        // The instanceof test in the loop condition makes a leaf view run no iterations.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = ad(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    static View ad(Activity a) {
        // idle runs only tasks that are due now. A pending shown() runs, but the ad's delayed
        // timer does not, so the ad stays on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return ad(a.getWindow().getDecorView());
    }

    static void runOut() {
        // Six seconds outlasts the 3-second timer an ad starts when it is attached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    @Test
    public void fullScreenVideoShowsOnItsScreenAndCloses() {
        Activity a = Robolectric.buildActivity(show_sdk_shuActivity.class).setup().get();
        assertNotNull(ad(a));
        runOut();
        assertNull(ad(a));
    }

    @Test
    public void myTabInterstitialShowsAndClosesOnTap() {
        TestEnv.newUser();
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.sdk7).performClick();
        // Tapping the ad removes it from its parent, so the next search finds nothing. If no ad
        // was shown, this call fails with a null reference.
        ad(menu).performClick();
        assertNull(ad(menu));
    }

    @Test
    public void tasksTabRewardButtonPlaysTheRewardVideo() {
        TestEnv.newUser();
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        // Waits until the user's task list has arrived from the server before the tasks tab is
        // opened and its reward button is clicked.
        TestEnv.waitFor(() -> !UserCtrl.Self.GetTask().isEmpty());
        menu.findViewById(R.id.tab_dashboard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewById(R.id.imageButton5).performClick();
        assertNotNull(ad(menu));
        runOut();
        assertNull(ad(menu));
    }

    /** Records a listener's calls, e.g. "load show click close ". */
    static class Calls implements OSETListener, OSETVideoListener {
        final StringBuilder s = new StringBuilder();
        public void onLoad() { s.append("load "); }
        public void onShow() { s.append("show "); }
        public void onClick() { s.append("click "); }
        public void onVideoEnd() { s.append("end "); }
        public void onClose() { s.append("close "); }
        public void onError(String adId, String message) { s.append("error:").append(adId).append(' '); }
    }

    @Test
    public void frontsFallThroughTheNetworksAndReportErrorWhenNoneIsLeft() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // After finish() the activity reports isFinishing, so Placeholder.gone is true for it.
        a.finish();
        // A finishing activity: Sigmob, Pangle and Mintegral fail, Fox ends its splash with a close.
        Calls splash = new Calls();
        OSETSplash.getInstance().show(a, new FrameLayout(a), "s1", splash);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("close ", splash.s.toString());
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("showSplashError")) log.append(item.msg).append('|');
        // The log must show three entries, in this order, each followed by "|". The first is the
        // code entry, then the activity-is-finishing entry, then onReceiveAd.
        assertTrue(log.toString(), log.toString().matches("code:E600100.*\\|code:I activity is finishing.*\\|onReceiveAd\\|"));
        // Neither Pangle nor Mintegral can show the interstitial: the caller is told.
        Calls insert = new Calls();
        OSETInsert.getInstance().show(a, "i1", insert);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error:i1 ", insert.s.toString());
        // An error Fox reports while its splash runs moves on as well
        int[] errors = new int[1];
        // The listener is built directly with a counting callback, so the test can check that one
        // onError call leads to exactly one call of it.
        new FoxSplashListener(null, new FrameLayout(a), a, splash, () -> errors[0]++).onError("x");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errors[0]);
    }

    /** A screen the test can show as closing, for as long as it wants. */
    public static class ClosingScreen extends Activity {
        /**
         * While true, isFinishing reports true whatever the real lifecycle state is.
         */
        boolean closing;

        @Override
        public boolean isFinishing() {
            return closing || super.isFinishing();
        }
    }

    @Test
    public void splashFallsFromSigmobToPangleWhichReportsShownAfterItsListenerIsBound() {
        ClosingScreen a = Robolectric.buildActivity(ClosingScreen.class).setup().get();
        FrameLayout container = new FrameLayout(a);
        a.setContentView(container);
        // Idling attaches the container before the splash is asked to use it.
        shadowOf(Looper.getMainLooper()).idle();
        Calls splash = new Calls();
        a.closing = true;
        OSETSplash.getInstance().show(a, container, "s2", splash);
        // Sigmob looks while the screen is closing and refuses it; Pangle loads once it is open again
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Cleared before ad(a) idles the queue, so the rest of the tasks see an open screen.
        a.closing = false;
        View ad = ad(a);
        // only Sigmob failed: the ad on screen is Pangle's
        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("showSplashError");
        assertEquals(1, errors.size());
        assertTrue(errors.get(0).msg.startsWith("code:E600100"));
        // Only "show " is recorded: shown() is posted after attachment, so it reaches the listener
        // once it is bound, and the ad's timer has not run yet.
        assertEquals("show ", splash.s.toString());
        ad.performClick();
        // A tap records the click and then the close, and stops the timer so no "end " follows.
        assertEquals("show click close ", splash.s.toString());
    }

    @Test
    public void loadRecordsTheNetworkAndShowAdPlaysThroughIt() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        Calls video = new Calls();
        OSETFullVideo.getInstance().load(a, "v1", video);
        // Loading alone puts nothing on screen; the view appears only after showAd.
        assertNull(ad(a));
        assertEquals("load ", video.s.toString());
        // load stores the network that loaded the ad under the key formed from the ad id plus
        // "_load".
        assertEquals("sigmob", SPUtil.getString(a, "v1_load"));
        OSETFullVideo.getInstance().showAd(a);
        ad(a).performClick();
        assertEquals("load show click close ", video.s.toString());
        assertNull(ad(a));
    }
}
