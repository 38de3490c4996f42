/*
 * Fills a title view and a text view from the starting intent's "title" and "content" extras; the
 * back view fades while pressed and closes the screen.
 */
package com.brirelor.dldr;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brirelor.dldr.Tool.ButtonAction;

/**
 * Shows the extras title and content (privacy, contact, about).
 */
public class AllTxtActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_txt);

        ((TextView) findViewById(R.id.textTitle)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.textContent)).setText(getIntent().getStringExtra("content"));

        // A missing extra gives null, which TextView shows as empty text.
        View fanhui = findViewById(R.id.Fanhui);
        ButtonAction.Self.IntoViewAlpha(fanhui);
        fanhui.setOnClickListener(v -> finish());
    }
}
