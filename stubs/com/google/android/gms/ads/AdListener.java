/* Stand-in for Google Mobile Ads here (see stubs/standin/AdNetwork.java): hears an ad close. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
