/*
 * Stand-in for the ConsentSDK consent form library here: the EEA check from the device's country, a
 * plain consent form with the privacy policy link and two answers (personalised or non-personalised
 * ads) that saves the answer, and ad requests that carry the saved answer.
 */
package com.ayoubfletcher.consentsdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;
import java.util.List;

public class ConsentSDK {
    private static final List<String> EEA = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK",
            "SI", "ES", "SE", "IS", "LI", "NO");
    private static final String PREFS = "consent_sdk";
    private static final String PERSONALIZED = "personalized";

    public static ConsentSDK consentSDK;

    private final Context context;
    private final String privacyUrl;

    private ConsentSDK(Context context, String privacyUrl) {
        this.context = context;
        this.privacyUrl = privacyUrl;
    }

    public interface ConsentCallback {
        void onResult(boolean isRequestLocationInEeaOrUnknown);
    }

    public static boolean isUserLocationWithinEea(Context context) {
        return EEA.contains(context.getResources().getConfiguration().locale.getCountry());
    }

    /** Personalised ads unless the user answered non-personalised. */
    public static AdRequest getAdRequest(Context context) {
        return new AdRequest(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(PERSONALIZED, true));
    }

    /** Shows the form, kept in Builder.dialog; an answer is saved and reported, and the caller closes the form. */
    public void checkConsent(final ConsentCallback callback) {
        Dialog form = new Dialog(context);
        form.setTitle("Your consent");
        form.setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(context);
        text.setText("We show ads. May our partners use your data to choose them for you? Privacy policy: " + privacyUrl);
        layout.addView(text);
        for (boolean personalized : new boolean[] {true, false}) {
            Button answer = new Button(context);
            answer.setId(personalized ? android.R.id.button1 : android.R.id.button2);
            answer.setText(personalized ? "Yes, personalised ads" : "No, non-personalised ads");
            answer.setOnClickListener(v -> {
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(PERSONALIZED, personalized).apply();
                callback.onResult(true);
            });
            layout.addView(answer);
        }
        form.setContentView(layout);
        Builder.dialog = form;
        form.show();
    }

    public static class Builder {
        public static Dialog dialog;

        private final Context context;
        private String privacyUrl;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addCustomLogTag(String customLogTag) {
            return this;
        }

        public Builder addPrivacyPolicy(String privacyUrl) {
            this.privacyUrl = privacyUrl;
            return this;
        }

        public Builder addPublisherId(String publisherId) {
            return this;
        }

        public ConsentSDK build() {
            return new ConsentSDK(context, privacyUrl);
        }
    }
}
