// Stand-in for the StartApp ads SDK: init only logs the app id.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i(Ad.TAG, "init " + appId);
    }
}
