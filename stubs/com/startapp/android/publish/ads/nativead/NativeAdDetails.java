// Stand-in for the StartApp ads SDK: a received native ad with a plain title and a plain solid
// image; impressions and clicks are only logged.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

public class NativeAdDetails {
    private static final String TAG = "StartApp";

    public String getTitle() {
        return "Free App";
    }

    public Bitmap getImageBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x43, 0xa0, 0x47));
        return bitmap;
    }

    public void sendImpression(Context context) {
        Log.i(TAG, "would send an impression of " + getTitle());
    }

    public void sendClick(Context context) {
        Log.i(TAG, "would send a click on " + getTitle());
    }
}
