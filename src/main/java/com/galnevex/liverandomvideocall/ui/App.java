/*
 * Application subclass that starts the Audience Network ads library once, when the app process is
 * created.
 */
package com.galnevex.liverandomvideocall.ui;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }
}
