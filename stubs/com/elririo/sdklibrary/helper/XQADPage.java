// Stand-in for an outside task-wall SDK (wall 3): records the settings it is opened with (it is
// handed no Activity, so it shows nothing).
package com.elririo.sdklibrary.helper;

public class XQADPage {
    public static XQADPageConfig lastConfig;

    public static void jumpToAD(XQADPageConfig config) {
        lastConfig = config;
    }
}
