// Stand-in for the vendored download library (not served): the average speed of one run.
package com.zalsafen.moku.liulishuo.okdownload;

import com.zalsafen.moku.liulishuo.okdownload.core.Util;

public class SpeedCalculator {
    private final long start = System.nanoTime();
    private long bytes;

    public synchronized void downloading(long increase) {
        bytes += increase;
    }

    /** Bytes per second since the run began, e.g. "1.2 MB/s". */
    public synchronized String speed() {
        long nanos = Math.max(1, System.nanoTime() - start);
        return Util.humanReadableBytes(bytes * 1000000000L / nanos, true) + "/s";
    }
}
