/*
 * Forwards calls from the task page's script to the task screen, always passing the screen as the
 * Context argument. Public screen methods are called after a cast. initDownloadListener and
 * cancelTask instead look up a declared method by name and exact parameter types and invoke it, so
 * renaming or retyping those screen methods fails only at run time.
 */
package com.zalsafen.moku.planet.config;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.zalsafen.moku.planet.ui.MokuPlanetWebActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The page's "mokuPlanet" object. Each method hands the call to the task screen with the screen as
 * the context; the screen's private download and cancel methods are reached through its class.
 * Calls arrive on the web view's bridge thread.
 */
public class JavaScriptObject {
    /**
     * Must be the MokuPlanetWebActivity itself: activity() casts it and callPrivate invokes on it,
     * so any other context fails with ClassCastException or IllegalArgumentException.
     */
    private final Context context;
    /**
     * getDeclaredMethod searches only methods declared on this exact class, not inherited ones.
     */
    private final Class<?> activityClass;

    public JavaScriptObject(Context context, Class<?> activityClass) {
        this.context = context;
        this.activityClass = activityClass;
    }

    private MokuPlanetWebActivity activity() {
        return (MokuPlanetWebActivity) context;
    }

    /**
     * types must match the declared parameters exactly, e.g. boolean.class, not Boolean.class, or
     * NoSuchMethodException is wrapped and thrown.
     */
    private void callPrivate(String name, Class<?>[] types, Object... args) {
        try {
            Method method = activityClass.getDeclaredMethod(name, types);
            method.setAccessible(true);
            method.invoke(context, args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so the screen's own exception is the cause the caller
            // sees.
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @JavascriptInterface
    public void initTaskDetail(String taskType, String pkgName, String downloadPath) {
        activity().initTaskDetail(context, taskType, pkgName, downloadPath);
    }

    @JavascriptInterface
    public void setTaskDataApplyRecordId(int applyRecordId) {
        activity().setTaskDataApplyRecordId(context, applyRecordId);
    }

    @JavascriptInterface
    public void initCommentTaskDetail(String pkgName) {
        activity().initCommentTaskDetail(context, pkgName);
    }

    @JavascriptInterface
    public void startInstallAppTask(String pkgName) {
        activity().startInstallAppTask(context, pkgName);
    }

    @JavascriptInterface
    public void startInstallAppTask(String pkgName, long taskTime, long scaleTaskTime) {
        activity().startInstallAppTask(context, pkgName, taskTime, scaleTaskTime);
    }

    @JavascriptInterface
    public void goOnInstallAppTask(String pkgName) {
        activity().goOnInstallAppTask(context, pkgName);
    }

    @JavascriptInterface
    public void goOnInstallAppTask(String pkgName, long taskTime, long scaleTaskTime) {
        activity().goOnInstallAppTask(context, pkgName, taskTime, scaleTaskTime);
    }

    //下载按钮：下载、暂停、安装或打开应用
    @JavascriptInterface
    public void initDownloadListener(boolean isUserClick) {
        // isUserClick is autoboxed into the varargs array; reflection unboxes it for the boolean
        // parameter.
        callPrivate("initDownloadListener", new Class<?>[]{Context.class, boolean.class}, context, isUserClick);
    }

    //取消任务：停止下载并删除安装包
    @JavascriptInterface
    public void cancelTask() {
        callPrivate("cancelTask", new Class<?>[]{Context.class}, context);
    }
}
