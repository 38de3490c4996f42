/*
 * Only displays the activity_show_sdk_heng layout; there is no logic or ad call here.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.os.Bundle;

public class show_sdk_hengActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_sdk_heng);
    }
}
