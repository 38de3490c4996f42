/*
 * Checks that each task-wall button on the home and My tabs hands the stored user to its SDK. A
 * user is registered, MainMenu is opened, and the buttons are clicked one at a time. After each
 * click the test checks the value the SDK recorded: mostly the token, but one wall gets the second
 * dash-separated part of the token, one gets the opening activity, and one gets an intent extra.
 * The sdk1 button is on the My tab, so that tab is clicked first.
 */
package com.brirelor.dldr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.appcpx.sdk.category.gaoead.JieTuAd;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.duoyou.ad.openapi.DyAdApi;
import com.elririo.sdklibrary.helper.XQADPage;
import com.pceggs.workwall.util.PceggsWallUtils;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.zalsafen.moku.planet.MokuConfigured;
import com.zalsafen.moku.planet.ui.MokuPlanetWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The task wall buttons of the home and My tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskWallsTest {
    /**
     * Set by the test before click() is used; click() finds buttons in this activity.
     */
    MainMenu menu;

    @Before
    public void setUp() {
        TestEnv.init();
    }

    void click(int id) {
        menu.findViewById(id).performClick();
        // Idling runs the work each click posts, so the SDK has its value before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachWallButtonOpensItsWallForTheUser() {
        String token = TestEnv.newUser().token;
        menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        click(R.id.sw1);
        assertEquals(token, DyAdApi.getDyAdApi().openId);
        // The exact toast text for this wall includes the token.
        assertEquals("DyAdApi task wall, user " + token, ShadowToast.getTextOfLatestToast());
        click(R.id.sw2);
        assertEquals(token, PceggsWallUtils.userId);
        click(R.id.sw3);
        assertEquals(token, XQADPage.lastConfig.userId);
        click(R.id.sw4);
        // This wall takes only the second dash-separated part of the token, the same part
        // TestEnv.id parses as an integer.
        assertEquals(token.split("-")[1], JieTuAd.last.userId);
        click(R.id.sw6);
        // This wall records the activity it was opened from instead of a user value.
        assertEquals(menu, YwSDK_WebActivity.Companion.openedFrom);
        click(R.id.sw7);
        // Moku opens through an intent, so the user token is read from the started intent's extra.
        Intent moku = shadowOf(menu).getNextStartedActivity();
        assertEquals(MokuPlanetWebActivity.class.getName(), moku.getComponent().getClassName());
        assertEquals(token, moku.getStringExtra(MokuConfigured.USER_TOKEN));
        click(R.id.tab_my);
        click(R.id.sdk1);
        assertEquals(token, XWADPage.lastConfig.userId);
    }
}
