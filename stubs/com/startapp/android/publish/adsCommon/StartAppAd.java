// Stand-in for the StartApp ads SDK: an interstitial or rewarded video whose showAd logs what it
// would show; a shown rewarded video tells its VideoListener that it completed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode {
        REWARDED_VIDEO
    }

    private AdMode mode;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
        super(context);
    }

    public static void disableSplash() {
    }

    public void loadAd(AdEventListener listener) {
        load(listener);
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        this.mode = mode;
        load(listener);
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void showAd() {
        Log.i(TAG, "would show " + (mode == null ? "an interstitial" : mode));
        if (mode == AdMode.REWARDED_VIDEO && videoListener != null)
            videoListener.onVideoCompleted();
    }
}
