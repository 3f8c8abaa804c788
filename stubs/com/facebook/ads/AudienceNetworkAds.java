/* Stand-in for the Audience Network SDK here (see stubs/standin/AdNetwork.java): ads load only after initialize. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
