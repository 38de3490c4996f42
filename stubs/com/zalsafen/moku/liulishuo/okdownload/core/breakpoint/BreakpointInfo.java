// Stand-in for the vendored download library (not served): the state of an unfinished download.
package com.zalsafen.moku.liulishuo.okdownload.core.breakpoint;

public class BreakpointInfo {
    private final long totalLength;
    private final long totalOffset;

    public BreakpointInfo(long totalLength, long totalOffset) {
        this.totalLength = totalLength;
        this.totalOffset = totalOffset;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public long getTotalOffset() {
        return totalOffset;
    }
}
