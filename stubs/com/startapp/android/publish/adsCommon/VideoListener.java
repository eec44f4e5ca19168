// Stand-in for the StartApp ads SDK: told when a shown rewarded video has played to the end.
package com.startapp.android.publish.adsCommon;

public interface VideoListener {
    void onVideoCompleted();
}
