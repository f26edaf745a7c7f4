// Stand-in for the ad service's client, which is not served here: a banner view that shows a plain
// placeholder with the word "Ad" once an ad is asked for, and fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Extends TextView so the placeholder can show text, while the real AdView is a ViewGroup that
 * hosts the ad.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills the banner at once on the calling thread and never reports a result, while the real
     * AdView loads asynchronously and tells its AdListener.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
    }
}
