// Stand-in for the StartApp ads SDK: a received native ad load offers one NativeAdDetails.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context context) {
        super(context);
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        load(listener);
    }

    @Override
    protected void received() {
        nativeAds.clear();
        // Exactly one ad here whatever setAdsNumber asked for, unlike StartApp, which can return
        // several.
        nativeAds.add(new NativeAdDetails());
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
