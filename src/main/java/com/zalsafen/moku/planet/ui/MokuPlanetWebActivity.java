/*
 * Hosts a web page in a custom WebView and lets it drive app-install and app-usage tasks through a
 * JavaScript object registered as mokuPlanet. Native code reports back by loading javascript: URLs
 * such as updateDownloadBtnStatus, progress, commitTask and goOnTask. Task state lives in this
 * activity's public fields: task type, target and second package names, apply record id and
 * durations. The public methods that take a Context cast it to this activity and fill that state.
 * initTaskDetail must run before any download code, since it builds the download helper and
 * listener that later steps read. On restart, foreground usage time saved in shared preferences
 * decides whether the page commits the task or keeps timing.
 */
package com.zalsafen.moku.planet.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zalsafen.moku.liulishuo.okdownload.DownloadTask;
import com.zalsafen.moku.liulishuo.okdownload.SpeedCalculator;
import com.zalsafen.moku.liulishuo.okdownload.core.Util;
import com.zalsafen.moku.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.zalsafen.moku.liulishuo.okdownload.core.cause.EndCause;
import com.zalsafen.moku.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;
import com.zalsafen.moku.planet.MokuConfigured;
import com.zalsafen.moku.planet.R;
import com.zalsafen.moku.planet.config.JavaScriptObject;
import com.zalsafen.moku.planet.config.PhoneInfoConfig;
import com.zalsafen.moku.planet.interfacs.MokuDownloadListener;
import com.zalsafen.moku.planet.ui.view.X5WebView;
import com.zalsafen.moku.planet.util.AppUsageStatsManager;
import com.zalsafen.moku.planet.util.MokuDownloadUtils;
import com.zalsafen.moku.planet.util.PhoneModelUtils;
import com.zalsafen.moku.planet.util.SharedPreferencesUtils;
import com.zalsafen.moku.planet.util.Utils;
import com.zalsafen.moku.planet.util.runtimepermissions.PermissionUtils;
import com.zalsafen.moku.planet.util.runtimepermissions.PermissionsManager;
import com.zalsafen.moku.planet.util.runtimepermissions.PermissionsResultAction;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Several pieces of task state also outlive the activity in SharedPreferences. Their keys are
 * built by string concatenation from applyRecordId and one or both package names, so every writer
 * and reader below must join the same values in the same order.
 */
public class MokuPlanetWebActivity extends Activity {

    public Context context;
    public X5WebView webView;

    /**
     * Receives the picked file for the single-Uri openFileChooser overloads; onActivityResult
     * delivers it once and then clears it.
     */
    public ValueCallback<Uri> uploadFile;
    /**
     * Receives the picked files for onShowFileChooser; onActivityResult delivers it and then
     * clears it.
     */
    public ValueCallback<Uri[]> uploadFiles;
    public MokuDownloadUtils mokuDownloadUtils;
    /**
     * Compared against the three TASK_DETAIL_TASK_TYPE_ constants. It stays null until
     * initTaskDetail sets it, and several branches call equals on it without a null check.
     */
    public String taskType;
    /**
     * One-shot flag. The four-argument launch methods set it, and onRestart consumes it and clears
     * it after one usage check.
     */
    public boolean isOpenTimeAppTask = false;
    /**
     * Set only by the two-argument startInstallAppTask. Once true, every later onRestart asks the
     * page to commit, because this class never clears it.
     */
    public boolean is50Down = false;
    public boolean isDebug = false;
    /**
     * Start page of the WebView. Its host also decides which links stay inside the WebView in
     * shouldOverrideUrlLoading.
     */
    public String path = "https://h5.example/sdk-h5/index.html";
    /**
     * Prefix of every SharedPreferences key this class writes. Zero until setTaskDataApplyRecordId
     * is called.
     */
    public int applyRecordId = 0;

    public MokuDownloadListener mokuDownloadListener;
    public String downloadPath;

    /**
     * Package of the app the task is about. It is checked for installation and opened by the
     * launch methods.
     */
    public String pkgName = "";
    /**
     * Second package used by the comment and keyword tasks. Its foreground time is what onRestart
     * measures.
     */
    public String commentPkgName = "";

    public static final String TASK_DETAIL_TASK_TYPE_COMMENT = "comment";//评论
    public static final String TASK_DETAIL_TASK_TYPE_KEYWORD = "keyword";//关键字
    public static final String TASK_DETAIL_TASK_TYPE_HP = "hp";//横幅

    //任务持续时长（毫秒）
    public long taskTime = 1 * 60 * 1000;
    /**
     * Threshold that the measured usage must reach. taskTime is used only to compute the minutes
     * left, so the two may differ; both default to 60000 ms.
     */
    public long scaleTaskTime = 1 * 60 * 1000;

    /**
     * Set true by the listener's taskStart and false by taskEnd and by onPageFinished. The back
     * key and the click handler use it to decide whether to pause.
     */
    public boolean isDownloading = false;
    /**
     * Lets the first ERROR end per page load stop silently; the second one shows the retry label.
     * onPageFinished re-arms it.
     */
    public boolean errorReDownload = true;
    /**
     * Resume record of the current download. It is refreshed at init and at every task end, and
     * null means no partial download is known.
     */
    public BreakpointInfo breakpointInfo;
    public ScheduledExecutorService threadPoolExecutor;
    /**
     * Usage baseline read back from preferences in onRestart.
     */
    public AtomicLong openAppTime;
    /**
     * Current total foreground time of the second package, read in onRestart.
     */
    public AtomicLong openAppLastTime;

    /**
     * Last checked permission states. They start true and are re-read before and after the
     * permission request.
     */
    public boolean externalStorage = true;
    public boolean phoneState = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        context = MokuPlanetWebActivity.this;
        // Below API 23 the page is shown only when the "QbSdkInit" preference is true. Otherwise a
        // toast is shown and the activity finishes before the layout is set, which leaves webView
        // null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !SharedPreferencesUtils.getInstance(this).getBoolean("QbSdkInit", false)) {
            Toast.makeText(context, "网络异常，请关闭软件重进", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Runs before the layout is set. The permission results arrive later in
        // onRequestPermissionsResult.
        applyPermission();
        setContentView(R.layout.activity_moku_planet_web);
        webView = findViewById(R.id.web_view);
        initWebView();
    }


    /**
     * webview基本设置
     */
    private void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                //只有任务页自己的https页面留在带mokuPlanet接口的webview里，其他页面交给浏览器
                Uri uri = Uri.parse(url);
                if ("https".equals(uri.getScheme()) && Uri.parse(path).getHost().equals(uri.getHost())) {
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    //没有能打开它的应用，页面不变
                }
                // Returning true tells the WebView not to load the URL itself, whether or not an
                // external app was found.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A finished page load resets the download flag and re-arms the one silent error
                // retry.
                setDownloading(false);
                setErrorReDownload(true);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            // Keeps the callback for onActivityResult and returns true, so the WebView waits for
            // that result.
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {

                uploadFiles = filePathCallback;
                openFileChooseProcess();

                return true;
            }

            // These openFileChooser overloads have no @Override; they all store the single-Uri
            // callback and open the same image picker, ignoring acceptType and capture.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                uploadFile = valueCallback;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadFile = valueCallback;
                openFileChooseProcess();
            }
        });

        // JavaScript and DOM storage are enabled because the page calls the mokuPlanet interface
        // and receives the javascript: callbacks. The cache, database and geolocation stores live
        // in private app directories.
        WebSettings webSetting = webView.getSettings();

        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);

        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        //自定义js Object类
        webView.addJavascriptInterface(new JavaScriptObject(this, MokuPlanetWebActivity.class), "mokuPlanet");

        //加载url
        webView.loadUrl(path);

        //cookies同步
        CookieSyncManager.createInstance(MokuPlanetWebActivity.this);
        // The cookie sync runs after loadUrl has been queued, on a CookieSyncManager created for
        // this activity.
        CookieSyncManager.getInstance().sync();
    }

    private void openFileChooseProcess() {
        // Opens any image picker. Request code 0 is the only code onActivityResult accepts.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "test"), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A success with any request code other than 0 is ignored. When a picker returns, at most
        // the first Uri from intent.getData() is passed, and it is null if the intent is null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 0) {
                return;
            }
            if (uploadFile != null) {
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                uploadFile.onReceiveValue(result);
                uploadFile = null;
            }
            if (uploadFiles == null) {
                return;
            }
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // The array callback always gets a one-element array, even if the Uri is null.
            uploadFiles.onReceiveValue(new Uri[]{result});
        } else {
            // Result codes other than OK and CANCELED leave both callbacks pending.
            if (resultCode != Activity.RESULT_CANCELED) {
                return;
            }
            if (uploadFile != null) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (uploadFiles == null) {
                return;
            }
            uploadFiles.onReceiveValue(null);
        }
        // Reached only after uploadFiles was delivered, so the array callback is not answered
        // twice.
        uploadFiles = null;
    }

    @Override
    public void onRestart() {
        super.onRestart();

        //刷新界面（页面编辑不同文本框，状态结果展示不一样）或者回调默认js方法（通知js，完成提交任务）
        if (!TextUtils.isEmpty(((MokuPlanetWebActivity) context).getTaskType())) {
            // Returning from another app refreshes the page. A banner (hp) task rechecks
            // downloads, while comment and keyword tasks call the page's onRestart; other or null
            // types do nothing here.
            if (((MokuPlanetWebActivity) context).getTaskType().equals(TASK_DETAIL_TASK_TYPE_HP)) {
                webView.loadUrl("javascript:checkAppDownload()");
            } else if (((MokuPlanetWebActivity) context).getTaskType().equals(TASK_DETAIL_TASK_TYPE_COMMENT) || ((MokuPlanetWebActivity) context).getTaskType().equals(TASK_DETAIL_TASK_TYPE_KEYWORD)) {
                webView.loadUrl("javascript:onRestart()");
            }
        }
        //回到Activity  判断是否持续使用了
        if (isOpenTimeAppTask) {

            // Usage is measured as growth of the second package's total foreground time. The
            // baseline is stored under applyRecordId + commentPkgName by the four-argument
            // startInstallAppTask.
            openAppLastTime = new AtomicLong(AppUsageStatsManager.getInstance().getAppTotalTimeInForeground(context, getCommentPkgName()));
            openAppTime = new AtomicLong(SharedPreferencesUtils.getInstance(context).getLong(getApplyRecordId() + getCommentPkgName(), 0l));
            // A missing baseline reads as 0, so the current total becomes the baseline. usedTime
            // is then 0 and the page is told to keep going.
            if (openAppTime.get() == 0) {
                openAppTime = openAppLastTime;
            }
            long usedTime = openAppLastTime.get() - openAppTime.get();
            // Example: a baseline of 100000 and a current total of 170000 give usedTime 70000,
            // which reaches the default 60000 and commits. The boolean under the applyRecordId key
            // records this for initDownloadStatus.
            if (usedTime >= scaleTaskTime) {
                //提交任务
                webView.loadUrl("javascript:commitTask()");
                SharedPreferencesUtils.getInstance(context).putBoolean(applyRecordId + "", true);
            } else {
                //提示继续计时
                long minutesLeft = (this.taskTime - usedTime) / 1000 / 60 + 1;
                // The minutes left round up by one. With taskTime 60000 and usedTime 30000,
                // 30000/1000/60 is 0, plus 1 gives 1. With usedTime 0 the result is 2.
                webView.loadUrl("javascript:goOnTask(" + minutesLeft + ")");
                SharedPreferencesUtils.getInstance(context).putBoolean(applyRecordId + "", false);
            }
            // Cleared so the next restart does not re-measure unless a launch method sets it
            // again.
            isOpenTimeAppTask = false;
        }

        // Runs independently of the timed check, so both branches can fire commitTask on the same
        // restart.
        if (is50Down) {
            webView.loadUrl("javascript:commitTask()");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 申请动态权限
     */
    public void applyPermission() {
        // The current states are recorded before the request, so onRequestPermissionsResult can
        // name exactly what is still missing.
        externalStorage = PermissionUtils.checkExternalStoragePermission(context);
        phoneState = PermissionUtils.checkPhoneStatePermission(context);
        // Both callbacks are empty. The outcome is handled only through
        // onRequestPermissionsResult.
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(MokuPlanetWebActivity.this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The StringBuffer collects the warning text for the denied case.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StringBuffer sb = new StringBuffer();
        externalStorage = PermissionUtils.checkExternalStoragePermission(context);
        phoneState = PermissionUtils.checkPhoneStatePermission(context);
        // Only the first grant result decides the branch. The other permissions are judged by
        // re-checking externalStorage and phoneState.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (phoneState) {
                //加载手机信息配置
                PhoneInfoConfig phoneInfoConfig = MokuConfigured.getPhoneInfoConfig();
                PhoneModelUtils.getInstance(context).setPhoneInfoConfig(phoneInfoConfig);
            }
        } else {
            //请求权限失败
            //弹窗提示
            sb.append("请开启");
            // Example: storage granted and phone state denied gives the prompt followed by only
            // the phone-information text.
            if (!externalStorage) {
                sb.append("文件读写权限");
            }
            if (!phoneState) {
                sb.append("获取手机信息权限");
            }
            // If both permissions turned out granted despite the first result, nothing is shown
            // and the activity stays open.
            if (externalStorage && phoneState) {
                return;
            }
            // Opens this app's system settings page so the user can grant the missing permissions.
            // Then the activity finishes.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
            Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        //离开页面时暂停下载，已下载部分保留，下次进入继续
        if (mokuDownloadUtils != null) {
            // Stopping keeps the partial file and breakpoint data, so the next visit can resume.
            mokuDownloadUtils.stopDownload();
        }
        if (webView != null) {
            // Guarded because onCreate can finish early without ever creating the WebView.
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back navigates WebView history first. The activity handles the key itself only when
        // there is no history or the WebView is missing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()) {
                // When the current page is the index.html start page, back closes the activity
                // instead of going back.
                if (webView.getUrl().endsWith("index.html")){
                    finish();
                } else {
                    webView.goBack();
                    // Leaving a sub-page pauses any running download. The listener's CANCELED end
                    // then shows the resume label.
                    if (isDownloading()) {
                        //暂停下载任务，用户下次进入
                        MokuDownloadUtils mokuDownloadUtils = getMokuDownloadUtils();
                        if (mokuDownloadUtils != null) {
                            mokuDownloadUtils.stopDownload();
                        }
                    }
                }
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 横幅任务跳转应用
     *
     * @param pkgName
     */
    public void goOnInstallAppTask(Context context, final String pkgName) {
        ((MokuPlanetWebActivity) context).setOpenTimeAppTask(false);
        ((MokuPlanetWebActivity) context).setPkgName(pkgName);
        // The two-argument form clears the timing flag, so opening the app starts no usage check
        // on restart. The Context must be this activity or the casts throw ClassCastException.
        Utils.openPackage(context, pkgName);
    }

    /**
     * 横幅任务跳转应用
     *
     * @param pkgName
     * @param taskTime
     * @param scaleTaskTime
     */
    public void goOnInstallAppTask(Context context, String pkgName, long taskTime, long scaleTaskTime) {
        ((MokuPlanetWebActivity) context).setOpenTimeAppTask(true);
        ((MokuPlanetWebActivity) context).setPkgName(pkgName);
        ((MokuPlanetWebActivity) context).setTaskTime(taskTime);
        ((MokuPlanetWebActivity) context).setScaleTaskTime(scaleTaskTime);
        // The timed form arms onRestart's usage check with the given durations in milliseconds
        // before opening the app.
        Utils.openPackage(context, pkgName);
    }

    /**
     * 初始化横幅设置
     * 保存任务信息，初始化下载状态
     */
    public void initTaskDetail(Context context, String taskType, String pkgName, String downloadPath) {
        ((MokuPlanetWebActivity) context).setTaskType(taskType);
        ((MokuPlanetWebActivity) context).setPkgName(pkgName);

        ((MokuPlanetWebActivity) context).setDownloadPath(downloadPath);
        ((MokuPlanetWebActivity) context).initDownloadStatus(context, ((MokuPlanetWebActivity) context).getDownloadPath());
    }

    /**
     * 设置任务申请记录id
     *
     * @param applyRecordId
     */
    public void setTaskDataApplyRecordId(Context context, int applyRecordId) {
        ((MokuPlanetWebActivity) context).setApplyRecordId(applyRecordId);
    }

    /**
     * Marks the task so every later onRestart asks the page to commit. It also writes the marker
     * key applyRecordId + pkgName + commentPkgName, which initDownloadStatus reads to show the
     * continue label.
     */
    public void startInstallAppTask(Context context, final String pkgName) {
        ((MokuPlanetWebActivity) context).setIs50Down(true);
        ((MokuPlanetWebActivity) context).setCommentPkgName(pkgName);

        // The stored value equals its key. Only its non-emptiness is checked later.
        SharedPreferencesUtils.getInstance(context).putString(((MokuPlanetWebActivity) context).getApplyRecordId() + ((MokuPlanetWebActivity) context).getPkgName() + ((MokuPlanetWebActivity) context).getCommentPkgName(), ((MokuPlanetWebActivity) context).getApplyRecordId() + ((MokuPlanetWebActivity) context).getPkgName() + ((MokuPlanetWebActivity) context).getCommentPkgName());

        Utils.openPackage(context, pkgName);
    }

    /**
     * Timed variant. It records a usage baseline for the given package and arms onRestart's check.
     */
    public void startInstallAppTask(Context context, final String pkgName, long taskTime, long scaleTaskTime) {
        ((MokuPlanetWebActivity) context).setOpenTimeAppTask(true);
        ((MokuPlanetWebActivity) context).setCommentPkgName(pkgName);

        ((MokuPlanetWebActivity) context).setTaskTime(taskTime);
        ((MokuPlanetWebActivity) context).setScaleTaskTime(scaleTaskTime);

        // The baseline is written only once per applyRecordId and package, so relaunching does not
        // move the start point.
        int applyRecordId = ((MokuPlanetWebActivity) context).getApplyRecordId();
        long applyRecordTime = SharedPreferencesUtils.getInstance(context).getLong(applyRecordId + pkgName, 0);
        if (applyRecordTime == 0) {
            long time = AppUsageStatsManager.getInstance().getAppTotalTimeInForeground(context, pkgName);
            // A real total of 0 is stored as 1, because 0 means no baseline in both this check and
            // onRestart. Example: total 0 is stored as 1, and a later total of 60001 gives
            // usedTime 60000.
            time = (time == 0) ? time + 1 : time;
            SharedPreferencesUtils.getInstance(context).putLong(applyRecordId + pkgName, time);
        }

        // Writes the same marker as the two-argument form, used to choose the label for a keyword
        // task that was already opened.
        SharedPreferencesUtils.getInstance(context).putString(((MokuPlanetWebActivity) context).getApplyRecordId() + ((MokuPlanetWebActivity) context).getPkgName() + ((MokuPlanetWebActivity) context).getCommentPkgName(), ((MokuPlanetWebActivity) context).getApplyRecordId() + ((MokuPlanetWebActivity) context).getPkgName() + ((MokuPlanetWebActivity) context).getCommentPkgName());
        Utils.openPackage(context, pkgName);
    }

    /**
     * 初始化评论/关键词任务跳转包名
     *
     * @param pkgName
     */
    public void initCommentTaskDetail(Context context, final String pkgName) {
        ((MokuPlanetWebActivity) context).setCommentPkgName(pkgName);
    }

    /**
     * Decides the download button action. It opens the installed app, installs an existing APK,
     * pauses a running download, or else starts or resumes the download. The isUserClick path only
     * relabels, without opening or installing, when the app or APK already exists.
     */
    private void initDownloadListener(final Context context, boolean isUserClick) {

        if (isUserClick) {
            // Comment and keyword tasks overwrite the first label right away with the market
            // variant, so the page ends with the second text.
            if (Utils.isExistsAppByPkgName(context, ((MokuPlanetWebActivity) context).getPkgName())) {
                updateDownloadStatus(context, "打开应用");
                if (!TextUtils.isEmpty(((MokuPlanetWebActivity) context).getTaskType()) && (((MokuPlanetWebActivity) context).getTaskType().equals(TASK_DETAIL_TASK_TYPE_COMMENT) || ((MokuPlanetWebActivity) context).getTaskType().equals(TASK_DETAIL_TASK_TYPE_KEYWORD))) {
                    updateDownloadStatus(context, "打开应用市场");
                }
                return;
            } else if ((((MokuPlanetWebActivity) context).getMokuDownloadUtils().getDownloadApkPath()).exists()) {
                // An APK file on disk counts as downloaded here whether or not a breakpoint record
                // remains.
                updateDownloadStatus(context, "安装应用");
                if (!TextUtils.isEmpty(((MokuPlanetWebActivity) context).getTaskType()) && (((MokuPlanetWebActivity) context).getTaskType().equals(TASK_DETAIL_TASK_TYPE_COMMENT) || ((MokuPlanetWebActivity) context).getTaskType().equals(TASK_DETAIL_TASK_TYPE_KEYWORD))) {
                    updateDownloadStatus(context, "安装应用市场");
                }
                return;
            } else if (((MokuPlanetWebActivity) context).isDownloading()) {
                ((MokuPlanetWebActivity) context).getMokuDownloadUtils().stopDownload();
                return;
            }
        } else {
            // taskType must be non-null on this path, because equals is called on it directly.
            MokuPlanetWebActivity mokuPlanetWebActivity = (MokuPlanetWebActivity) context;

            if (Utils.isExistsAppByPkgName(context, mokuPlanetWebActivity.getPkgName())) {
                // For a keyword task the second package is opened when both apps are installed.
                // When only the target app is installed it is opened, and the page's doCopy runs
                // on the UI thread.
                if (mokuPlanetWebActivity.getTaskType().equals(TASK_DETAIL_TASK_TYPE_KEYWORD)) {
                    boolean appIsInstallApp = Utils.isExistsAppByPkgName(context, mokuPlanetWebActivity.getPkgName());
                    boolean appIsInstallCommentApp = Utils.isExistsAppByPkgName(context, mokuPlanetWebActivity.getCommentPkgName());

                    if (appIsInstallApp && appIsInstallCommentApp) {
                        //调起关键字market
                        Utils.openPackage(context, ((MokuPlanetWebActivity) context).getCommentPkgName());
                    } else if (appIsInstallApp) {
                        //调起应用，调用js方法
                        Utils.openPackage(context, ((MokuPlanetWebActivity) context).getPkgName());
                        if (!TextUtils.isEmpty(((MokuPlanetWebActivity) context).getTaskType())) {
                            ((MokuPlanetWebActivity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((MokuPlanetWebActivity) context).getWebView().loadUrl("javascript:doCopy()");
                                }
                            });
                        }
                    } else {
                        return;
                    }
                } else {
                    // Every non-keyword type opens the target app. Only the comment type also
                    // calls doCopy.
                    Utils.openPackage(context, mokuPlanetWebActivity.getPkgName());
                    if (!TextUtils.isEmpty(mokuPlanetWebActivity.getTaskType()) && mokuPlanetWebActivity.getTaskType().equals(TASK_DETAIL_TASK_TYPE_COMMENT)) {
                        //调js方法
                        ((MokuPlanetWebActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((MokuPlanetWebActivity) context).getWebView().loadUrl("javascript:doCopy()");
                            }
                        });
                    }
                }
                // An installed app always ends here, without reaching startDownload.
                return;
            } else if ((mokuPlanetWebActivity.getMokuDownloadUtils().getDownloadApkPath()).exists()) {
                //安装应用（有断点信息时继续下载）
                if (mokuPlanetWebActivity.getBreakpointInfo() == null) {
                    // An APK with no breakpoint record is treated as complete and installed. With
                    // a record, control falls through to startDownload to resume.
                    Utils.installApp(context, mokuPlanetWebActivity.getMokuDownloadUtils().getDownloadApkPath());
                    return;
                }
            } else if (mokuPlanetWebActivity.isDownloading()) {
                // Pausing ends in the listener's CANCELED branch, which shows the resume label.
                mokuPlanetWebActivity.getMokuDownloadUtils().stopDownload();
                return;
            }
        }
        ((MokuPlanetWebActivity) context).getMokuDownloadUtils().startDownload();
    }

    /**
     * Builds the download listener and helper for url and stores both on the activity. It then
     * sets the initial button label from the breakpoint record, the APK file and the installed
     * packages. taskType must already be set.
     */
    private void initDownloadStatus(final Context context, final String url) {
        // totalLength is filled in infoReady, and progress divides by it. It stays 0 until
        // infoReady runs.
        MokuDownloadListener mokuDownloadListener = new MokuDownloadListener() {
            AtomicLong totalLength = new AtomicLong();
            String readableTotalLength = "";

            //在 Start 和 Progress, 可以知道文件的总长度 totalLength.
            @Override
            public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
                super.infoReady(task, info, fromBreakpoint, model);
                // Converted to a readable size string, which is kept but not shown.
                totalLength.set(info.getTotalLength());
                info.getTotalOffset();
                readableTotalLength = Util.humanReadableBytes(totalLength.get(), true);
            }

            @Override
            public void taskStart(DownloadTask task) {
                // The label update posts to the UI thread, so it may be sent from the download
                // library's callback thread.
                super.taskStart(task);
                ((MokuPlanetWebActivity) context).setDownloading(true);
                updateDownloadStatus(context, "正在下载");
            }

            @Override
            public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
                super.progress(task, currentOffset, taskSpeed);
                String readableOffset = Util.humanReadableBytes(currentOffset, true);
                String progressStatus = taskSpeed.speed();
                // Example: total 2000000 and offset 500000 give 0.25, sent as "25.00". A zero
                // total gives 0 instead of a division by zero.
                float percent = totalLength.get() > 0 ? (float) currentOffset / totalLength.get() : 0;
                String result = String.format("%.2f", percent * 100);
                ((MokuPlanetWebActivity) context).getWebView().loadUrl("javascript:progress('" + result + "')");
                // hp tasks show an app download label, and other types show the market download
                // label.
                if (((MokuPlanetWebActivity) context).getTaskType().equals(TASK_DETAIL_TASK_TYPE_HP)) {
                    updateDownloadStatus(context, "下载应用 " + result + "%");
                } else {
                    updateDownloadStatus(context, "下载应用市场 " + result + "%");
                }

                // Network loss is checked on each progress tick, and the stop that follows ends
                // the task as canceled.
                if (!PhoneModelUtils.getInstance(context).hasNetWork(context)) {
                    Toast.makeText(context, "无网络,请检查网络！", Toast.LENGTH_SHORT).show();
                    //停止下载
                    MokuDownloadUtils mokuDownloadUtils = ((MokuPlanetWebActivity) context).getMokuDownloadUtils();
                    if (mokuDownloadUtils != null) {
                        mokuDownloadUtils.stopDownload();
                    }
                }

            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
                // The breakpoint record is re-read after every end, so a completed or removed
                // download clears or refreshes the stored record.
                super.taskEnd(task, cause, realCause, taskSpeed);
                ((MokuPlanetWebActivity) context).setDownloading(false);
                MokuDownloadUtils downloadUtils = ((MokuPlanetWebActivity) context).getMokuDownloadUtils();
                BreakpointInfo info = downloadUtils.getDownloadInfo(url);

                ((MokuPlanetWebActivity) context).setBreakpointInfo(info);
                //下载取消，或暂停，保存下载状态
                switch (cause) {
                    // A completed download is labelled and then handed to the installer. A null or
                    // hp type gets the app label, and any other type gets the market label.
                    case COMPLETED: {
                        if (!TextUtils.isEmpty(((MokuPlanetWebActivity) context).getTaskType()) && !((MokuPlanetWebActivity) context).getTaskType().equals(TASK_DETAIL_TASK_TYPE_HP))
                            updateDownloadStatus(context, "安装应用市场");
                        else
                            updateDownloadStatus(context, "安装应用");
                        Utils.installApp(context, downloadUtils.getDownloadApkPath());
                        break;
                    }
                    // Only the first error after a page load stops quietly without a label. Later
                    // errors show the retry label until onPageFinished re-arms the flag.
                    case ERROR: {
                        //下载失败，将失败提示改为，重新下载
                        //停止下载
                        if (((MokuPlanetWebActivity) context).isErrorReDownload()) {
                            ((MokuPlanetWebActivity) context).setErrorReDownload(false);
                            downloadUtils.stopDownload();
                        } else {
                            updateDownloadStatus(context, "下载失败,点击重试");
                        }
                        break;
                    }
                    // A canceled end covers pauses from the back key, a click, no network or
                    // onDestroy.
                    case CANCELED: {
                        updateDownloadStatus(context, "继续下载");
                        break;
                    }
                    default:
                }
            }
        };
        ((MokuPlanetWebActivity) context).setMokuDownloadListener(mokuDownloadListener);
        // Tag id 1 is fixed, so all tasks in this activity share one download identity.
        MokuDownloadUtils mokuDownloadUtils = new MokuDownloadUtils.Builder(context)
                .setDownloadUrl(url)
                .setDownloadListener(mokuDownloadListener)
                .setTagTaskId(1)
                .build();

        ((MokuPlanetWebActivity) context).setMokuDownloadUtils(mokuDownloadUtils);

        // A breakpoint record means a partial download exists. The label is resume when the APK
        // file exists, and download otherwise.
        BreakpointInfo downloadInfo = mokuDownloadUtils.getDownloadInfo(url);
        ((MokuPlanetWebActivity) context).setBreakpointInfo(downloadInfo);
        if (downloadInfo != null) {
            String downloadStatus;
            if ((((MokuPlanetWebActivity) context).getMokuDownloadUtils().getDownloadApkPath()).exists()) {
                downloadStatus = "继续下载";
            } else {
                downloadStatus = "下载应用";
            }
            updateDownloadStatus(context, downloadStatus);
        } else {
            // Without a breakpoint record, hp tasks check only the target app, while comment and
            // keyword tasks check both packages. Other types set no label.
            if (!((MokuPlanetWebActivity) context).getTaskType().equals(TASK_DETAIL_TASK_TYPE_HP)) {
                if (((MokuPlanetWebActivity) context).getTaskType().equals(TASK_DETAIL_TASK_TYPE_COMMENT)) {
                    boolean pkgIsInstallApp = Utils.isExistsAppByPkgName(context, ((MokuPlanetWebActivity) context).getPkgName());
                    boolean pkgIsInstallCommentApp = Utils.isExistsAppByPkgName(context, ((MokuPlanetWebActivity) context).getCommentPkgName());

                    // Comment task: both apps installed means submit, the target only means open
                    // the market, and neither means download or install the market APK depending
                    // on the file.
                    if (pkgIsInstallApp && pkgIsInstallCommentApp) {
                        updateDownloadStatus(context, "提交任务");
                    } else if (pkgIsInstallApp) {
                        updateDownloadStatus(context, "打开应用市场");
                    } else if (!((MokuPlanetWebActivity) context).getMokuDownloadUtils().getDownloadApkPath().exists()) {
                        updateDownloadStatus(context, "下载应用市场");

                    } else {
                        updateDownloadStatus(context, "安装应用市场");
                    }
                } else if (((MokuPlanetWebActivity) context).getTaskType().equals(TASK_DETAIL_TASK_TYPE_KEYWORD)) {

                    String pkgNameText = ((MokuPlanetWebActivity) context).getPkgName();
                    String commentPkgNameText = ((MokuPlanetWebActivity) context).getCommentPkgName();

                    boolean pkgIsInstallApp = Utils.isExistsAppByPkgName(context, pkgNameText);
                    boolean pkgIsInstallCommentApp = Utils.isExistsAppByPkgName(context, commentPkgNameText);

                    // Keyword task with both apps installed: the commit flag from onRestart wins.
                    // Next, the marker from startInstallAppTask shows the continue label.
                    // Otherwise the page shows open app.
                    if (pkgIsInstallApp && pkgIsInstallCommentApp) {

                        //先确定任务是否已可提交
                        int tempApplyRecordId = ((MokuPlanetWebActivity) context).getApplyRecordId();
                        // Read with default false, so a task never timed shows the open or
                        // continue label.
                        boolean isCommitTask = SharedPreferencesUtils.getInstance(context).getBoolean(tempApplyRecordId + "", false);
                        if (isCommitTask) {
                            updateDownloadStatus(context, "提交任务");
                        } else {
                            //判断是否已调过打开应用按钮
                            String fengDanCopyTimeStamp = SharedPreferencesUtils.getInstance(context).getString(((MokuPlanetWebActivity) context).getApplyRecordId() + pkgNameText + commentPkgNameText, null);
                            if (!TextUtils.isEmpty(fengDanCopyTimeStamp)) {
                                updateDownloadStatus(context, "继续试玩");
                            } else {
                                updateDownloadStatus(context, "打开应用");
                            }
                        }
                    } else if (pkgIsInstallApp) {
                        updateDownloadStatus(context, "打开应用市场");
                    } else if (!((MokuPlanetWebActivity) context).getMokuDownloadUtils().getDownloadApkPath().exists()) {
                        updateDownloadStatus(context, "下载应用市场");
                    } else {
                        updateDownloadStatus(context, "安装应用市场");
                    }
                }
            } else {
                // For hp, an installed target means submit and an existing APK means install.
                // Otherwise no label is sent and the page keeps its own.
                if (Utils.isExistsAppByPkgName(context, ((MokuPlanetWebActivity) context).getPkgName())) {
                    updateDownloadStatus(context, "提交任务");
                } else if ((((MokuPlanetWebActivity) context).getMokuDownloadUtils().getDownloadApkPath()).exists()) {
                    updateDownloadStatus(context, "安装应用");
                }
            }
        }
    }

    /**
     * Every native-to-page status change goes through here as updateDownloadBtnStatus. It is
     * posted to the UI thread so the WebView is touched on that thread whatever thread calls it.
     */
    private void updateDownloadStatus(final Context context, final String result) {
        ((MokuPlanetWebActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MokuPlanetWebActivity) context).getWebView().loadUrl("javascript:updateDownloadBtnStatus('" + result + "')");
            }
        });
    }

    /**
     * Stops the download and deletes the APK file. Without a helper, nothing happens.
     */
    private void cancelTask(final Context context) {
        MokuDownloadUtils downloadUtils = ((MokuPlanetWebActivity) context).getMokuDownloadUtils();
        if (downloadUtils != null) {
            downloadUtils.stopDownload();
            // Deleting the file makes the next status check treat the download as not started.
            File file = downloadUtils.getDownloadApkPath();
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public MokuDownloadUtils getMokuDownloadUtils() {
        return mokuDownloadUtils;
    }

    public void setMokuDownloadUtils(MokuDownloadUtils mokuDownloadUtils) {
        this.mokuDownloadUtils = mokuDownloadUtils;
    }

    public boolean isOpenTimeAppTask() {
        return isOpenTimeAppTask;
    }

    public void setOpenTimeAppTask(boolean openTimeAppTask) {
        isOpenTimeAppTask = openTimeAppTask;
    }

    public X5WebView getWebView() {
        return webView;
    }

    public void setWebView(X5WebView webView) {
        this.webView = webView;
    }

    public boolean isIs50Down() {
        return is50Down;
    }

    public void setIs50Down(boolean is50Down) {
        this.is50Down = is50Down;
    }

    public int getApplyRecordId() {
        return applyRecordId;
    }

    public void setApplyRecordId(int applyRecordId) {
        this.applyRecordId = applyRecordId;
    }

    public MokuDownloadListener getMokuDownloadListener() {
        return mokuDownloadListener;
    }

    public void setMokuDownloadListener(MokuDownloadListener mokuDownloadListener) {
        this.mokuDownloadListener = mokuDownloadListener;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getCommentPkgName() {
        return commentPkgName;
    }

    public void setCommentPkgName(String commentPkgName) {
        this.commentPkgName = commentPkgName;
    }

    public long getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(long taskTime) {
        this.taskTime = taskTime;
    }

    public long getScaleTaskTime() {
        return scaleTaskTime;
    }

    public void setScaleTaskTime(long scaleTaskTime) {
        this.scaleTaskTime = scaleTaskTime;
    }

    /**
     * Read by the back key handler and by initDownloadListener to decide whether to pause rather
     * than start.
     */
    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }

    public boolean isErrorReDownload() {
        return errorReDownload;
    }

    /**
     * Written by onPageFinished to true and by the error branch of taskEnd to false.
     */
    public void setErrorReDownload(boolean errorReDownload) {
        this.errorReDownload = errorReDownload;
    }

    public BreakpointInfo getBreakpointInfo() {
        return breakpointInfo;
    }

    /**
     * Written at init and at every task end. initDownloadListener reads it to choose between
     * installing and resuming.
     */
    public void setBreakpointInfo(BreakpointInfo breakpointInfo) {
        this.breakpointInfo = breakpointInfo;
    }

    public ScheduledExecutorService getThreadPoolExecutor() {
        return threadPoolExecutor;
    }

    public void setThreadPoolExecutor(ScheduledExecutorService threadPoolExecutor) {
        this.threadPoolExecutor = threadPoolExecutor;
    }

    public AtomicLong getOpenAppLastTime() {
        return openAppLastTime;
    }

    public void setOpenAppLastTime(AtomicLong openAppLastTime) {
        this.openAppLastTime = openAppLastTime;
    }
}
