/*
 * Loads a full-screen video ad when created and shows it as soon as loading finishes; every other
 * ad event is ignored.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.os.Bundle;

import com.kc.openset.OSETFullVideo;
import com.kc.openset.OSETVideoListener;

public class show_sdk_shuActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_sdk_shu);
        // _this captures the activity, because inside the listener this refers to the
        // OSETVideoListener.
        show_sdk_shuActivity _this = this;
        OSETFullVideo.getInstance().load(this, "YOUR_OSET_FULL_VIDEO_ID", new OSETVideoListener() {
            @Override
            public void onLoad() {
                // showAd is only called from onLoad, so a load error leaves the plain layout on
                // screen.
                OSETFullVideo.getInstance().showAd(_this);
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }

            @Override
            public void onError(String adInfo, String errorMessage) {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onVideoEnd() {

            }
        });
    }
}
