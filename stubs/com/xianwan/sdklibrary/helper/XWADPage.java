// Stand-in for an outside task-wall SDK (wall 8): records the settings it is opened with (it is
// handed no Activity, so it shows nothing).
package com.xianwan.sdklibrary.helper;

public class XWADPage {
    public static XWADPageConfig lastConfig;

    public static void jumpToAD(XWADPageConfig config) {
        lastConfig = config;
    }
}
