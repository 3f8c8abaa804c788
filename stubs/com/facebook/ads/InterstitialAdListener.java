/* Stand-in for the Audience Network SDK here (see stubs/standin/AdNetwork.java): also hears an interstitial show and close. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
