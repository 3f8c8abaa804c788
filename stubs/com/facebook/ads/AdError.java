/* Stand-in for the Audience Network SDK here (see stubs/standin/AdNetwork.java): why a load failed. */
package com.facebook.ads;

public class AdError {
}
