// Stand-in for the ad service's client, which is not served here: a plain request that carries
// nothing to any server. Only the members that MainActivity calls.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        /**
         * Ignores the id and returns the same builder, whereas the real builder records it so that
         * device is served test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
