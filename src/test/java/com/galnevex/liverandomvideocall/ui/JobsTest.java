/*
 * Robolectric tests of the launch flow and the screens after it, driven through real clicks and
 * the paused main looper. Timed work runs only when idle moves the clock forward. next and open
 * take intents from the application shadow's started-activity queue, oldest first, and each intent
 * can be taken only once. offline removes the active network, which makes ad loads fail and lets
 * the screens move on without an ad.
 */
package com.galnevex.liverandomvideocall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.galnevex.liverandomvideocall.R;
import com.galnevex.liverandomvideocall.model.LBRT_Getset;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * The application that Robolectric built from the manifest for this test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Moves the main looper's clock forward and runs every task due by then. A value of 0 runs
     * only the tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void offline() {
        // With no active network info, every online check returns false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Removes and returns the oldest started intent not yet read, or null when none is left.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Checks that the next started activity is cls and opens it from that intent. */
    private <T extends Activity> T open(Class<T> cls) {
        Intent intent = next();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Opens a new first screen, clicks the given button, and opens the activity that click started
     * after checking it is cls.
     */
    private <T extends Activity> T fromFirstScreen(int button, Class<T> cls) {
        Robolectric.setupActivity(LBRT_FirstActivity.class).findViewById(button).performClick();
        return open(cls);
    }

    /**
     * The click dismisses the ad dialog, and idle(0) runs the dismiss callback that makes the
     * screen move on.
     */
    private static void closeAd() {
        ShadowDialog.getLatestDialog().findViewById(android.R.id.closeButton).performClick();
        idle(0);
    }

    @Test
    public void launchShowsIndicatorThenInterstitialThenFirstScreen() throws InterruptedException {
        assertTrue(app instanceof App);
        // Taken before the splash is created, so the wait below is measured from the same point as
        // the splash's timer.
        long launched = SystemClock.uptimeMillis();
        LBRT_SplashActivity splash = Robolectric.setupActivity(LBRT_SplashActivity.class);
        ImageView indicator = splash.findViewById(R.id.indicator);
        // Waits at most 500 rounds of 10 ms real sleep for Glide to deliver the indicator image.
        // idle(0) runs its posted result each round.
        for (int i = 0; i < 500 && !(indicator.getDrawable() instanceof GlideDrawable); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(indicator.getDrawable() instanceof GlideDrawable);
        // Moves to 10 ms before 4 s after launch. For example, if 30 ms have already passed, the
        // clock moves 3960 ms. No dialog may show yet.
        idle(launched + 3990 - SystemClock.uptimeMillis());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // The last 10 ms reaches 4 s and the ad shows, but no activity may start until the ad is
        // closed.
        idle(10);
        assertNull(next());
        closeAd();
        open(LBRT_FirstActivity.class);
        // The splash finishes itself when it opens the first screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void offlineSplashShowsNoFormNorAdAndOpensFirstScreenAtOnce() {
        // de-rDE places the device in an EEA country. Even so, when offline, no form and no ad
        // appear within 4 s and the first screen still opens.
        offline();
        LBRT_SplashActivity splash = Robolectric.setupActivity(LBRT_SplashActivity.class);
        idle(4000);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        open(LBRT_FirstActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void firstOnlineLaunchInEeaWaitsForConsentAndAsksItOnce() {
        LBRT_SplashActivity splash = Robolectric.setupActivity(LBRT_SplashActivity.class);
        // The form is already shown during setup, so the static Builder.dialog holds it here.
        Dialog form = ConsentSDK.Builder.dialog;
        idle(4000);
        assertTrue(form.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(splash.isFinishing());
        // button2 is the non-personalised answer. After it, the splash must save isDone in
        // consentpreff and close the form.
        form.findViewById(android.R.id.button2).performClick();
        idle(0);
        assertTrue(app.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false));
        assertFalse(form.isShowing());
        // Only after the answer does the splash go on: 4 s later the ad shows, and closing it
        // opens the first screen.
        idle(4000);
        closeAd();
        open(LBRT_FirstActivity.class);
        // Because isDone is saved, this second launch shows no new form. The two shown dialogs are
        // the form and the ad.
        Robolectric.setupActivity(LBRT_SplashActivity.class);
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void launchOutsideEeaAsksNoConsent() {
        // The default locale's country is not in the EEA list, so setup shows no dialog.
        Robolectric.setupActivity(LBRT_SplashActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void okResultFor111MovesOnOnceMore() {
        // Offline, each splash opens one activity after 4 s with no ad. An OK result for request
        // 111 starts one more. A cancelled result or request 112 adds none.
        offline();
        assertEquals(2, openedAfterResult(111, Activity.RESULT_OK));
        assertEquals(1, openedAfterResult(111, Activity.RESULT_CANCELED));
        assertEquals(1, openedAfterResult(112, Activity.RESULT_OK));
    }

    /**
     * Delivers the result to a new splash, then counts every activity started within the next 4 s.
     * Draining the queue here means the next call counts from zero.
     */
    private int openedAfterResult(int requestCode, int resultCode) {
        Robolectric.setupActivity(LBRT_SplashActivity.class).onActivityResult(requestCode, resultCode, null);
        idle(4000);
        int opened = 0;
        while (next() != null) {
            opened++;
        }
        return opened;
    }

    @Test
    public void firstScreenOpensAgeSelectClosingItselfAndPrivacyPolicyKeepingItself() {
        LBRT_FirstActivity first = Robolectric.setupActivity(LBRT_FirstActivity.class);
        // Privacy is clicked first, because clicking start finishes the screen and would hide
        // whether privacy does too.
        first.findViewById(R.id.privacy).performClick();
        open(LBRT_Privacy_policy.class);
        assertFalse(first.isFinishing());
        first.findViewById(R.id.start).performClick();
        open(PNI_AgeSelect.class);
        assertTrue(first.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsPageWithLoadingDialogAndGoesBack() {
        LBRT_Privacy_policy policy = fromFirstScreen(R.id.privacy, LBRT_Privacy_policy.class);
        TextView title = policy.findViewById(R.id.title);
        assertEquals(Typeface.createFromAsset(policy.getAssets(), "font/Montserrat-Regular.ttf"), title.getTypeface());
        WebView web = policy.findViewById(R.id.web);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The page loaded at create time is the URL held in the privacy string resource.
        assertEquals(policy.getString(R.string.privacy), shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // After this page finish and two resource loads, exactly one dialog has been shown, and it
        // is the loading dialog.
        client.onPageFinished(web, "file:///android_asset/privacy.html");
        client.onLoadResource(web, "a.css");
        client.onLoadResource(web, "b.png");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading...", shadowOf(loading).getMessage());
        // A later page finish closes the dialog.
        client.onPageFinished(web, "file:///android_asset/privacy.html");
        assertFalse(loading.isShowing());
        // Returning true means the client handles the link itself, by loading it in this same
        // WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "file:///android_asset/more.html"));
        assertEquals("file:///android_asset/more.html", shadowOf(web).getLastLoadedUrl());
        policy.findViewById(R.id.back).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void ageSelectShowsBannerAndInterstitialThenSelectScreenAndGoesBack() {
        PNI_AgeSelect age = fromFirstScreen(R.id.start, PNI_AgeSelect.class);
        LinearLayout banner = age.findViewById(R.id.banner_container);
        // A loaded banner shows as a ColorDrawable background on the first child of
        // banner_container.
        assertTrue(banner.getChildAt(0).getBackground() instanceof ColorDrawable);
        age.findViewById(R.id.next).performClick();
        // next waits for the interstitial, so no activity starts until the interstitial is closed.
        assertNull(next());
        closeAd();
        open(LBRT_SelectActivity.class);
        assertTrue(age.isFinishing());

        // A second visit checks the back button, which opens the first screen and finishes the age
        // select.
        PNI_AgeSelect again = fromFirstScreen(R.id.start, PNI_AgeSelect.class);
        again.findViewById(R.id.ivageselBack).performClick();
        open(LBRT_FirstActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void offlineAgeSelectLoadsNoBannerAndNextOpensSelectScreenAtOnce() {
        offline();
        PNI_AgeSelect age = fromFirstScreen(R.id.start, PNI_AgeSelect.class);
        // Offline, the banner child has no background, and next skips the ad.
        assertNull(((LinearLayout) age.findViewById(R.id.banner_container)).getChildAt(0).getBackground());
        age.findViewById(R.id.next).performClick();
        open(LBRT_SelectActivity.class);
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp")
    public void setLayoutSizesNextAndLogoFromTheScreen() {
        // The sizes follow the screen. From 1080 to 720 dp each falls to about two thirds, rounded
        // down here: 384 becomes 256, 109 becomes 72, 716 becomes 477, and 490 becomes 326.
        assertSizes(384, 109, 716, 490);
        // The new qualifiers apply to activities created afterwards, so the second assertSizes
        // builds a new screen at 720 by 1280.
        RuntimeEnvironment.setQualifiers("w720dp-h1280dp");
        assertSizes(256, 72, 477, 326);
    }

    private static void assertSizes(int nextWidth, int nextHeight, int logoWidth, int logoHeight) {
        PNI_AgeSelect age = Robolectric.setupActivity(PNI_AgeSelect.class);
        ViewGroup.LayoutParams next = age.findViewById(R.id.next).getLayoutParams();
        ViewGroup.LayoutParams logo = age.findViewById(R.id.logo).getLayoutParams();
        assertEquals(Arrays.asList(nextWidth, nextHeight, logoWidth, logoHeight),
                Arrays.asList(next.width, next.height, logo.width, logo.height));
    }

    @Test
    public void getsetIsOneSharedInstanceThatKeepsBothIds() {
        // getInstance returns one shared object, so ids set through one reference are read back
        // through every later call.
        LBRT_Getset getset = LBRT_Getset.getInstance();
        assertSame(getset, LBRT_Getset.getInstance());
        assertEquals(Arrays.asList("", ""), Arrays.asList(getset.getRoomid(), getset.getAndroidid()));
        getset.setRoomid("room 7");
        getset.setAndroidid("a1b2");
        assertEquals(Arrays.asList("room 7", "a1b2"),
                Arrays.asList(LBRT_Getset.getInstance().getRoomid(), LBRT_Getset.getInstance().getAndroidid()));
    }
}
