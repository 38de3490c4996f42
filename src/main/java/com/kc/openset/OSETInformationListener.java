package com.kc.openset;

import android.view.View;

import java.util.List;

/**
 * Events of feed ads; each one names the ad's own view.
 */
public interface OSETInformationListener {
    void loadSuccess(List<View> views);

    void onRenderSuess(View view);

    void onRenderFail(View view);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);
}
