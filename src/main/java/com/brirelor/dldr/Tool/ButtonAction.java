/*
 * Adds press feedback by installing a touch listener. IntoView scales the view to 90% while
 * pressed, and IntoViewAlpha fades it to half opacity. The Button and ImageButton variants only
 * call IntoView.
 */
package com.brirelor.dldr.Tool;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

/**
 * Press feedback: the view shrinks (or fades) while pressed. The touch is not consumed, so the
 * view's click listener still runs.
 */
public class ButtonAction {
    public static ButtonAction Self = new ButtonAction();

    //按下缩小
    public void IntoView(View v) {
        // A view holds one touch listener, so this replaces any set earlier; calling both IntoView
        // and IntoViewAlpha on one view keeps only the last call's effect.
        v.setOnTouchListener((view, event) -> {
            boolean down = event.getAction() == MotionEvent.ACTION_DOWN;
            // Move events change nothing. Up or cancel restores full size, so a press that slides
            // off the view still springs back.
            if (down || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                view.setScaleX(down ? 0.9f : 1f);
                view.setScaleY(down ? 0.9f : 1f);
            }
            return false;
        });
    }

    //按下变淡
    public void IntoViewAlpha(View v) {
        v.setOnTouchListener((view, event) -> {
            boolean down = event.getAction() == MotionEvent.ACTION_DOWN;
            if (down || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                view.setAlpha(down ? 0.5f : 1f);
            }
            return false;
        });
    }

    public void IntoButton(Button b) {
        IntoView(b);
    }

    public void IntoImageButton(ImageButton b) {
        IntoView(b);
    }
}
