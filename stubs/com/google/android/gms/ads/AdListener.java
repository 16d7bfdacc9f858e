// Stand-in for the ad service's listener: the real ad service is not part of this build.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
