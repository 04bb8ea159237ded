/*
 * Stand-in for the ads service's banner (the ads SDK is not served here and the service is not
 * rebuilt): a plain grey band that fetches nothing. loadAd shows "Test ad" when the request names
 * the emulator as a test device, and "Ad" otherwise.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest request) {
        setText(request.testDevices.contains(AdRequest.DEVICE_ID_EMULATOR) ? "Test ad" : "Ad");
    }
}
