/* Stand-in for the Audience Network SDK here (see stubs/standin/AdNetwork.java): hears an ad's load result. */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
