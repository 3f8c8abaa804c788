/*
 * Fullscreen screen with a next button and a logo that loads an Audience Network banner and
 * interstitial, then leads on to LBRT_SelectActivity. Tapping next shows the interstitial when it
 * has loaded and no load error was reported, and navigation then happens when the ad is dismissed.
 * Otherwise the tap moves on at once. setLayout sizes the button and the logo from a 1080x1920
 * reference. Back returns to LBRT_FirstActivity. A static field exposes the live instance and is
 * cleared in onDestroy.
 */
package com.galnevex.liverandomvideocall.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.galnevex.liverandomvideocall.R;

public class PNI_AgeSelect extends Activity {
    NumberPicker numberPicker;
    RelativeLayout hide;
    ImageView ivnext, ivlogo,ivbottomimg;
    TextView popupText;
    RelativeLayout LinearLayoutadContainer;
    /**
     * Set in onCreate and reset to null in onDestroy, so other code sees null once this screen is
     * gone.
     */
    public static PNI_AgeSelect instance;
    public FrameLayout flNativeAds;
    FrameLayout frameLayout;
    ImageView ivback;
    public static final int NUMBER_OF_ADS = 1;

    private com.facebook.ads.AdView adView;
    private com.facebook.ads.InterstitialAd interstitialAdF;

    /**
     * Set to true by onError and to false by onAdLoaded, and read by the next button.
     */
    private boolean adLoadFailed=false;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.pni_activity_age);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ivback = (ImageView)findViewById(R.id.ivageselBack);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Creates a 50 dp high banner with the unit id from resources, adds it to
        // banner_container, and then loads it.
        adView = new com.facebook.ads.AdView(this, getResources().getString(R.string.f_banner), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Starts the interstitial load early, so the ad may be ready by the time next is tapped.
        loadInterstitialF();

        instance = this;
        ivnext = (ImageView) findViewById(R.id.next);
        ivlogo = (ImageView) findViewById(R.id.logo);

        ivnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // adLoadFailed is false until a load error sets it. While it stays false and
                    // the ad has loaded, the tap only shows the ad, and navigation happens in
                    // onInterstitialDismissed. Otherwise the tap moves on at once.
                    if (!adLoadFailed && interstitialAdF.isAdLoaded())
                    {
                        interstitialAdF.show();
                    }
                    else
                    {
                        startActivity(new Intent(PNI_AgeSelect.this, LBRT_SelectActivity.class));
                        finish();
                    }

                } catch (Exception e) {

                }
            }
        });
        // Must run after ivnext and ivlogo are found, because setLayout writes their layout
        // params.
        setLayout();

    }

    public void setLayout() {
        // Width times 384/1080 comes out as exactly 384 only for widths 1080 to 1082, and then the
        // height is fixed at 109 px. Otherwise the height is 109/1920 of the screen height, with
        // 60 px subtracted first on screens taller than 1280. For example, a height of 1920 gives
        // (1920-60)*109/1920 = 105.
        if (getResources().getDisplayMetrics().widthPixels * 384 / 1080 == 384) {
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 384 / 1080, 109);
            layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivnext.setLayoutParams(layoutparams);
        } else {
            if (getResources().getDisplayMetrics().heightPixels > 1280) {
                RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 384 / 1080, (getResources().getDisplayMetrics().heightPixels - 60) * 109 / 1920);
                layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ivnext.setLayoutParams(layoutparams);
            } else {
                RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 384 / 1080, getResources().getDisplayMetrics().heightPixels * 109 / 1920);
                layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ivnext.setLayoutParams(layoutparams);
            }
        }

        if (getResources().getDisplayMetrics().widthPixels * 1080 / 1080 == 1080) {
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, 333);
            layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else {
            if (getResources().getDisplayMetrics().heightPixels > 1280) {
                RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, (getResources().getDisplayMetrics().heightPixels - 60) * 333 / 1920);
                layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else {
                RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 1080 / 1080, getResources().getDisplayMetrics().heightPixels * 333 / 1920);
                layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        }
        // The logo follows the same rule with a 716x490 reference. Widths 1080 and 1081 give
        // exactly 716 and fix the height at 490 px. A 720x1280 screen instead gives 477 by 326 px,
        // because 1280 is not above 1280 and so is not reduced by 60.
        if (getResources().getDisplayMetrics().widthPixels * 716 / 1080 == 716) {
            RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 716 / 1080, 490);
            layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            ivlogo.setLayoutParams(layoutparams);
        } else {
            if (getResources().getDisplayMetrics().heightPixels > 1280) {
                RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 716 / 1080, (getResources().getDisplayMetrics().heightPixels - 60) * 490 / 1920);
                layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ivlogo.setLayoutParams(layoutparams);
            } else {
                RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 716 / 1080, getResources().getDisplayMetrics().heightPixels * 490 / 1920);
                layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ivlogo.setLayoutParams(layoutparams);
            }
        }
    }

    /**
     * Runs the default back handling, then also opens LBRT_FirstActivity and finishes.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(PNI_AgeSelect.this, LBRT_FirstActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releases both ad objects created in onCreate before clearing the static instance.
        adView.destroy();
        interstitialAdF.destroy();
        instance = null;
        super.onDestroy();
    }

    /**
     * Sizes popupText to 484/1080 of the width by 128/1920 of the height. popupText must be
     * assigned before this is called.
     */
    public void popuplayout() {
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 484 / 1080,
                getResources().getDisplayMetrics().heightPixels * 128 / 1920);
        popupText.setLayoutParams(layoutparams);
    }

    public void loadInterstitialF() {
        // Only one interstitial is created for this activity. Dismissing it navigates away, so it
        // is never reloaded here.
        interstitialAdF = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.f_intertial));
        interstitialAdF.setAdListener(
                new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {


                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                        // Navigation after the ad closes. It ends at the same LBRT_SelectActivity
                        // as the direct path in the next button.
                        startActivity(new Intent(PNI_AgeSelect.this, LBRT_SelectActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A load failure makes the next tap skip the ad and move on directly.
                        adLoadFailed=true;
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.e("load", "load");
                        adLoadFailed=false;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

        interstitialAdF.loadAd();

    }


}
