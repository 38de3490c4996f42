// Stand-in helper shared by the ad network stand-ins (Sigmob, Pangle, Mintegral, Fox, mob68):
// draws their placeholder ad, a solid block with the word AD, and runs its life.
package adnet;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * One placeholder ad. Once its view is on screen, shown() runs on the main looper's next turn,
 * after the code that put it there has returned, as a real ad reports shown once drawn; a tap runs
 * clicked() and closes it; {@link #seconds} on screen run played() and close it. Closing takes the
 * view off its parent and runs closed(), once. The network stand-ins override what they report.
 */
public abstract class Placeholder {
    public int seconds = 3;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected void shown() {
    }

    protected void clicked() {
    }

    protected void played() {
    }

    protected abstract void closed();

    /** True when an ad can no longer be put on this activity's screen. */
    public static boolean gone(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    /** Shows the ad over the whole content of the activity. */
    public void overlay(Activity activity, int color) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view(activity, color));
    }

    public View view(Context context, int color) {
        final TextView ad = new TextView(context);
        ad.setText("AD");
        ad.setTextSize(48);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(color);
        ad.setGravity(Gravity.CENTER);
        ad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final Runnable timeUp = new Runnable() {
            @Override
            public void run() {
                played();
                close(ad);
            }
        };
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeCallbacks(timeUp);
                clicked();
                close(ad);
            }
        });
        ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        shown();
                    }
                });
                handler.postDelayed(timeUp, seconds * 1000L);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return ad;
    }

    private void close(View ad) {
        if (ad.getParent() == null) {
            return;
        }
        ((ViewGroup) ad.getParent()).removeView(ad);
        closed();
    }
}
