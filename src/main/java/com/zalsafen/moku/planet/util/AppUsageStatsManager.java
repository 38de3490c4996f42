package com.zalsafen.moku.planet.util;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

/**
 * How long an app was used, from the system's usage statistics (the user grants usage access).
 */
public class AppUsageStatsManager {

    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final AppUsageStatsManager instance = new AppUsageStatsManager();

    public static AppUsageStatsManager getInstance() {
        return instance;
    }

    /**
     * Milliseconds the app was in the foreground during the last day; 0 when nothing is recorded
     * or usage access is not granted.
     */
    public long getAppTotalTimeInForeground(Context context, String pkgName) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        long total = 0;
        for (UsageStats stats : usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - DAY, now)) {
            if (stats.getPackageName().equals(pkgName)) {
                total += stats.getTotalTimeInForeground();
            }
        }
        return total;
    }
}
