// Stand-in for the vendored download library (not served): how a download ended.
package com.zalsafen.moku.liulishuo.okdownload.core.cause;

public enum EndCause {
    COMPLETED, ERROR, CANCELED
}
