/* Stand-in for Google Mobile Ads here (see stubs/standin/AdNetwork.java): an interstitial that loads while a
   network is connected and shows as a plain full-screen dialog; closing it calls onAdClosed. */
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdNetwork;

public class InterstitialAd {
    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        boolean ok = AdNetwork.online(context);
        AdNetwork.later(() -> loaded = ok);
    }

    public void show() {
        if (loaded) {
            AdNetwork.show(context, () -> listener.onAdClosed());
        }
    }
}
