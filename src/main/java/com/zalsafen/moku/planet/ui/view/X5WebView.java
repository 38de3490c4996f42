package com.zalsafen.moku.planet.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The task page's web view (X5; without an X5 core it runs on the system web view).
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
