// Stand-in for the StartApp ads SDK, which no registry reachable here serves: no ad server exists,
// so a load ends, posted to the main looper, in onReceiveAd while the device reports a connected
// network, else in onFailedToReceiveAd.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class Ad {
    protected static final String TAG = "StartApp";
    protected final Context context;

    public Ad(Context context) {
        this.context = context;
    }

    protected void load(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo info = ((ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    received();
                    listener.onReceiveAd(Ad.this);
                } else {
                    listener.onFailedToReceiveAd(Ad.this);
                }
            }
        });
    }

    /** Called just before onReceiveAd. */
    protected void received() {
    }
}
