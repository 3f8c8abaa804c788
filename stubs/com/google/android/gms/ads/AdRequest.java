/* Stand-in for Google Mobile Ads here (see stubs/standin/AdNetwork.java): a request for personalised ads or not. */
package com.google.android.gms.ads;

public class AdRequest {
    public final boolean personalized;

    public AdRequest(boolean personalized) {
        this.personalized = personalized;
    }
}
