/*
 * Adapter over the download library's listener. The four callbacks shown get empty bodies, so a
 * subclass overrides only the steps it needs.
 */
package com.zalsafen.moku.planet.interfacs;

import com.zalsafen.moku.liulishuo.okdownload.DownloadListener;
import com.zalsafen.moku.liulishuo.okdownload.DownloadTask;
import com.zalsafen.moku.liulishuo.okdownload.SpeedCalculator;
import com.zalsafen.moku.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.zalsafen.moku.liulishuo.okdownload.core.cause.EndCause;
import com.zalsafen.moku.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

/**
 * Listener of one Moku download; the task screen overrides the steps it shows. Called on the main
 * thread.
 */
public abstract class MokuDownloadListener implements DownloadListener {

    @Override
    public void taskStart(DownloadTask task) {
    }

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
    }

    /**
     * cause tells how the task ended, and realCause holds the exception when there is one.
     */
    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
    }
}
