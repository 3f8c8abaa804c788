/* Stand-in for the Audience Network SDK here (see stubs/standin/AdNetwork.java): an ad. */
package com.facebook.ads;

public interface Ad {
}
