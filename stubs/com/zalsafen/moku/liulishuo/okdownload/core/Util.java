// Stand-in for the vendored download library (not served): byte counts for people.
package com.zalsafen.moku.liulishuo.okdownload.core;

import java.util.Locale;

public class Util {

    /** e.g. 1536 gives "1.5 kB" (si, steps of 1000) or "1.5 KiB" (steps of 1024). */
    public static String humanReadableBytes(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
