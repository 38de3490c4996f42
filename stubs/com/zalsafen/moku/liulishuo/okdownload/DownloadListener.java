// Stand-in for the vendored download library (not served): what a task reports, on the main looper.
package com.zalsafen.moku.liulishuo.okdownload;

import com.zalsafen.moku.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.zalsafen.moku.liulishuo.okdownload.core.cause.EndCause;
import com.zalsafen.moku.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

public interface DownloadListener {
    void taskStart(DownloadTask task);

    void infoReady(DownloadTask task, BreakpointInfo info, boolean fromBreakpoint, Listener4SpeedAssistExtend.Listener4SpeedModel model);

    void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed);

    void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed);
}
