// Stand-in for the vendored download library (not served): holds the per-run model handed to
// DownloadListener.infoReady.
package com.zalsafen.moku.liulishuo.okdownload.core.listener.assist;

import com.zalsafen.moku.liulishuo.okdownload.SpeedCalculator;

public class Listener4SpeedAssistExtend {

    /** One run of a task: the speed it is measured by. */
    public static class Listener4SpeedModel {
        public final SpeedCalculator taskSpeed;

        public Listener4SpeedModel(SpeedCalculator taskSpeed) {
            this.taskSpeed = taskSpeed;
        }
    }
}
