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
            loaded = ok;
            if (ok) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError());
            }
        });
    }

    public void show() {
        if (loaded) {
            listener.onInterstitialDisplayed(this);
            AdNetwork.show(context, () -> listener.onInterstitialDismissed(this));
        }
    }
}
