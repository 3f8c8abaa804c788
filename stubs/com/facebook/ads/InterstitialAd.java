/* Stand-in for the Audience Network SDK here (see stubs/standin/AdNetwork.java): an interstitial that loads after
   initialize and while a network is connected, and shows as a plain full-screen dialog. */
package com.facebook.ads;

import android.content.Context;

import standin.AdNetwork;

public class InterstitialAd implements Ad {
    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        boolean ok = AudienceNetworkAds.initialized && AdNetwork.online(context);
        AdNetwork.later(() -> {
            if (listener == null) {
                return;
            }
            loaded = ok;
            if (ok) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError());
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Drops the listener and the loaded ad: no result of a pending load arrives after this. */
    public void destroy() {
        listener = null;
        loaded = false;
    }

    public void show() {
        if (loaded) {
            listener.onInterstitialDisplayed(this);
            AdNetwork.show(context, () -> listener.onInterstitialDismissed(this));
        }
    }
}
