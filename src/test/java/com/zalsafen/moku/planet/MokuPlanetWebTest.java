/*
 * Tests MokuPlanetWebActivity by calling its "mokuPlanet" JavaScript interface the way page script
 * would. setUp takes the interface from the screen's first web view. recordPage then swaps in a
 * view that records every loadUrl call instead of loading it, so the javascript: status calls sent
 * to the page can be checked in order. Downloads come from local HttpServer instances on a free
 * port, or from a URL on port 9 that the tests treat as failing. install() registers a launcher
 * activity in the shadow package manager, which makes a package count as installed. A package name
 * with a nanoTime suffix starts each test with no earlier download for that package.
 */
package com.zalsafen.moku.planet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;

import com.brirelor.dldr.TestEnv;
import com.sun.net.httpserver.HttpServer;
import com.zalsafen.moku.planet.config.JavaScriptObject;
import com.zalsafen.moku.planet.ui.MokuPlanetWebActivity;
import com.zalsafen.moku.planet.ui.view.X5WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The Moku task page, driven through its "mokuPlanet" bridge as the page would.
 */
@RunWith(RobolectricTestRunner.class)
public class MokuPlanetWebTest {
    ActivityController<MokuPlanetWebActivity> controller;
    MokuPlanetWebActivity activity;
    JavaScriptObject bridge;
    final List<String> pageUrls = new ArrayList<>();

    @Before
    public void setUp() {
        TestEnv.init();
        controller = Robolectric.buildActivity(MokuPlanetWebActivity.class).setup();
        activity = controller.get();
        // The interface is taken from the original web view before any recordPage swap, and bridge
        // calls keep reaching the same activity afterwards.
        bridge = (JavaScriptObject) shadowOf((WebView) activity.getWebView().getView()).getJavascriptInterface("mokuPlanet");
    }

    /** Swaps in a web view that keeps every URL the screen loads. */
    void recordPage() {
        activity.setWebView(new X5WebView(activity, null) {
            @Override
            public void loadUrl(String url) {
                // Records the URL without calling super, so nothing is loaded.
                pageUrls.add(url);
            }
        });
    }

    void install(String pkg) {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        // A component named pkg + ".Main" with a MAIN/LAUNCHER filter lets launch-intent lookups
        // find the package.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    String lastStatus() {
        // Throws when nothing has been recorded yet.
        return pageUrls.get(pageUrls.size() - 1);
    }

    @Test
    public void bridgeDownloadsTheTaskAppAndTellsThePage() throws Exception {
        ShadowWebView page = shadowOf((WebView) activity.getWebView().getView());
        // During setup, the screen loads activity.path first.
        assertEquals(activity.path, page.getLastLoadedUrl());
        byte[] apk = new byte[200000];
        new Random(1).nextBytes(apk);
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/task.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        try {
            recordPage();
            bridge.setTaskDataApplyRecordId(11);
            bridge.initTaskDetail("hp", "com.example.hp" + System.nanoTime(), "http://127.0.0.1:" + server.getAddress().getPort() + "/task.apk");
            bridge.initDownloadListener(true);
            // The install label is sent after progress reaches 100, so the progress calls checked
            // below have all been recorded.
            TestEnv.waitFor(() -> pageUrls.contains("javascript:updateDownloadBtnStatus('安装应用')"));
        } finally {
            server.stop(0);
        }
        assertTrue(pageUrls.contains("javascript:progress('100.00')"));
        assertTrue(pageUrls.contains("javascript:updateDownloadBtnStatus('下载应用 100.00%')"));
        assertTrue(Arrays.equals(apk, Files.readAllBytes(activity.getMokuDownloadUtils().getDownloadApkPath().toPath())));
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The content URI's authority is the app's FileProvider, through which the installer reads
        // the APK.
        assertEquals("com.brirelor.dldr.fileprovider", installer.getData().getAuthority());
        bridge.cancelTask();
        // cancelTask deletes the downloaded APK.
        assertFalse(activity.getMokuDownloadUtils().getDownloadApkPath().exists());
    }

    @Test
    public void onlyTheTaskSitesOwnPagesOpenBesideTheBridge() {
        WebView page = (WebView) activity.getWebView().getView();
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(page, "https://h5.example/sdk-h5/task.html"));
        assertTrue(client.shouldOverrideUrlLoading(page, "http://news.example/a.html"));
        assertEquals("http://news.example/a.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDownloadThatFailsAgainAsksToRetry() {
        recordPage();
        bridge.initTaskDetail("hp", "com.example.fail" + System.nanoTime(), "http://127.0.0.1:9/fail.apk");
        bridge.initDownloadListener(true);
        // The first call shows the downloading label and then stops. The second call, with nothing
        // downloading, gets the retry label.
        TestEnv.waitFor(() -> pageUrls.contains("javascript:updateDownloadBtnStatus('正在下载')") && !activity.isDownloading());
        bridge.initDownloadListener(true);
        TestEnv.waitFor(() -> pageUrls.contains("javascript:updateDownloadBtnStatus('下载失败,点击重试')"));
    }

    @Test
    public void leavingThePagePausesItsDownload() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/slow.apk", exchange -> {
            // It declares 200000 bytes but sends half, then blocks on the latch, so the download
            // is mid-way when the screen is destroyed.
            exchange.sendResponseHeaders(200, 200000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[100000]);
                out.flush();
                left.await(10, TimeUnit.SECONDS);
                out.write(new byte[100000]);
            } catch (InterruptedException e) {
                // Wrapped in IOException so the interruption can leave the handler lambda.
                throw new IOException(e);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/slow.apk";
        try {
            recordPage();
            bridge.initTaskDetail("hp", "com.example.slow" + System.nanoTime(), url);
            bridge.initDownloadListener(true);
            TestEnv.waitFor(() -> pageUrls.contains("javascript:updateDownloadBtnStatus('正在下载')"));
            // Leaving the screen while the transfer is blocked must pause the download.
            controller.pause().stop().destroy();
            left.countDown();
            TestEnv.waitFor(() -> !activity.isDownloading());
        } finally {
            server.stop(0);
        }
        assertEquals("javascript:updateDownloadBtnStatus('继续下载')", lastStatus());
        // The saved record for the URL stays, which allows the page's continue label to resume the
        // download.
        assertTrue(activity.getMokuDownloadUtils().getDownloadInfo(url) != null);
    }

    @Test
    public void taskButtonFollowsWhichAppsAreInstalled() {
        recordPage();
        String market = "com.example.market" + System.nanoTime(), app = "com.example.app" + System.nanoTime();
        String url = "http://127.0.0.1:9/none.apk";
        // The task is comment type and needs a second package, app. Each call below rechecks what
        // is installed: first neither package, then only the market, then both.
        bridge.initCommentTaskDetail(app);
        bridge.initTaskDetail("comment", market, url);
        assertEquals("javascript:updateDownloadBtnStatus('下载应用市场')", lastStatus());
        install(market);
        bridge.initTaskDetail("comment", market, url);
        assertEquals("javascript:updateDownloadBtnStatus('打开应用市场')", lastStatus());
        install(app);
        bridge.initTaskDetail("comment", market, url);
        assertEquals("javascript:updateDownloadBtnStatus('提交任务')", lastStatus());
        // false takes the non-download path: it launches the market package and then tells the
        // page to copy.
        bridge.initDownloadListener(false);
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("javascript:doCopy()", lastStatus());
    }

    @Test
    public void timedTaskOnReturnCommitsWhenLongEnoughOrTellsMinutesLeft() {
        ShadowWebView page = shadowOf((WebView) activity.getWebView().getView());
        ShadowUsageStatsManager usage = shadowOf((UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE));
        String done = "com.example.done" + System.nanoTime(), more = "com.example.more" + System.nanoTime();
        bridge.setTaskDataApplyRecordId(21);
        bridge.initTaskDetail("keyword", "com.example.task", "http://127.0.0.1:9/none.apk");
        bridge.startInstallAppTask(done, 120000, 60000);
        // Timestamps ending now place the entry inside the usage window the screen queries when it
        // returns.
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(done).setTotalTimeInForeground(90000)
                .setFirstTimeStamp(System.currentTimeMillis() - 1000).setLastTimeStamp(System.currentTimeMillis()).build());
        // Pausing, stopping and restarting stands for leaving to use the app and coming back, when
        // the screen checks foreground time.
        controller.pause().stop().restart();
        // 90 s of foreground time against the limits of 120 s and 60 s makes the screen commit the
        // task.
        assertEquals("javascript:commitTask()", page.getLastLoadedUrl());

        bridge.setTaskDataApplyRecordId(22);
        bridge.startInstallAppTask(more, 180000, 120000);
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(more).setTotalTimeInForeground(30000)
                .setFirstTimeStamp(System.currentTimeMillis() - 1000).setLastTimeStamp(System.currentTimeMillis()).build());
        controller.pause().stop().restart();
        // 30 s against the limits of 180 s and 120 s is not enough, and the page is told 3.
        assertEquals("javascript:goOnTask(3)", page.getLastLoadedUrl());
    }
}
