// Stand-in for the ad service's client, which is not served here. Only the member that
// MainActivity overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
