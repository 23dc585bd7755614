// Stand-in for Google Mobile Ads' banner view. Nothing is fetched: loadAd shows a plain
// placeholder strip with the word "Ad" where the banner stands.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fills in at once. The library loads the banner asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(0xFFFFD54F);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }
}
