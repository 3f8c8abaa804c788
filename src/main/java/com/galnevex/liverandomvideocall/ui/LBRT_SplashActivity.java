/*
 * Splash screen that asks for ad consent when needed, then starts loading an interstitial and
 * moves on to the first activity after a 4 second delay. If the interstitial has loaded by then,
 * it is shown first. The consent form appears only when no answer is stored, the device is online
 * and the consent library places the user inside the EEA. The answer is stored as done in the
 * consentpreff preferences, so later launches skip the form. The interstitial sits in a static
 * field that the delayed runnable reads, and onDestroy clears it along with any pending callbacks.
 */
package com.galnevex.liverandomvideocall.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.galnevex.liverandomvideocall.R;
import com.galnevex.liverandomvideocall.connection.SaveSharedPrefrence;

public class LBRT_SplashActivity extends Activity {
    /**
     * Delay in milliseconds before move_on runs.
     */
    private static int SPLASH_TIME_OUT = 4000;

    LinearLayout adView;

    SaveSharedPrefrence saveSharedPrefrence;
    String str_gender;

    final int REQUEST_CODE = 111;

    private SharedPreferences sp;
    static InterstitialAd interstitialAd;
    /**
     * Created on the main thread, so posted runnables run there. onDestroy removes all of them.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lbrt_activity_splash);

        saveSharedPrefrence = new SaveSharedPrefrence();
        str_gender = saveSharedPrefrence.getKeyGender(this);

        sp = getSharedPreferences("mypref", MODE_PRIVATE);

        // The consent builder must be stored in ConsentSDK.consentSDK before checkConsent is
        // called just below.
        initConsentSDK(LBRT_SplashActivity.this);

        // Every condition must hold for the form to show. A launch that is offline, already
        // answered or outside the EEA goes straight to goToMain.
        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(LBRT_SplashActivity.this)) {
            ConsentSDK.consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                    // Marks consent as done whatever the result, then dismisses the library's
                    // dialog before continuing.
                    setPref();
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }
            });
        } else {
            goToMain();
        }

        MobileAds.initialize(LBRT_SplashActivity.this, getResources().getString(R.string.appid));
        ImageView indicator = (ImageView) findViewById(R.id.indicator);
        // The loading indicator is 650/1080 of the width and 150/1920 of the height, pinned to the
        // bottom center with a bottom margin of 20/1920 of the height. On a 1080x1920 screen this
        // gives 650x150 px with a 20 px margin.
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 650 / 1080,
                getResources().getDisplayMetrics().heightPixels * 150 / 1920);
        layoutparams.setMargins(0, 0, 0, getResources().getDisplayMetrics().heightPixels * 20 / 1920);
        layoutparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicator.setLayoutParams(layoutparams);
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(indicator);
        // Plays the raw GIF resource in the indicator through Glide's drawable target.
        Glide.with(this).load(R.raw.gif_1).into(imageViewTarget);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    // A successful result for request 111 schedules the same delayed move_on as
                    // goToMain. Any exception in this method is swallowed.
                    handler.postDelayed(new move_on(), SPLASH_TIME_OUT);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs once from the handler. If the interstitial has loaded, it is shown and navigation waits
     * until the ad is closed. Otherwise it opens LBRT_FirstActivity and finishes at once.
     */
    class move_on implements Runnable {

        @Override
        public void run() {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {

                        Intent intent = new Intent(LBRT_SplashActivity.this, LBRT_FirstActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

                interstitialAd.show();
            } else {
                Intent intent = new Intent(LBRT_SplashActivity.this, LBRT_FirstActivity.class);
                startActivity(intent);
                finish();
            }

        }
    }

    private void goToMain() {

        loadInterstitial();
        loadBanner();
        // Scheduled once ads start loading, after the consent answer where the form shows. If the
        // interstitial has not loaded after 4 s, the splash moves on without it.
        handler.postDelayed(new move_on(), SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending move_on, so it cannot start the next activity after this one is
        // destroyed. It also releases the static ad, which was created with this activity as its
        // context.
        handler.removeCallbacksAndMessages(null);
        interstitialAd = null;
        super.onDestroy();
    }


    void setPref() {
        SharedPreferences.Editor editor = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
        editor.putBoolean("isDone", true);
        editor.apply();
    }

    /**
     * Reads the same consentpreff file and isDone key that setPref writes, and returns false when
     * nothing is stored.
     */
    boolean isConsentDone() {
        SharedPreferences prefs = getSharedPreferences("consentpreff", MODE_PRIVATE);
        return prefs.getBoolean("isDone", false);
    }


    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network, which makes onCreate skip the consent
        // form.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        // The ad request is built by ConsentSDK rather than directly.
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }


    private void initConsentSDK(Context context) {
        ConsentSDK.consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG")
                .addPrivacyPolicy(getString(R.string.privacy_link))
                .addPublisherId(getString(R.string.publisher_id))
                .build();
    }

    private void loadBanner() {
    }
}
