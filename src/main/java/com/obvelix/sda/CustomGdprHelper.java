package com.obvelix.sda;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the user's ad consent in the app's own preferences. The consent service itself is not
 * served here, so nothing asks for consent; a stored decision is read and can be reset.
 */
public class CustomGdprHelper {

    private SharedPreferences preferences;
    private boolean consent;

    public CustomGdprHelper(Activity activity) {
        preferences = activity.getSharedPreferences("sda_gdpr", Context.MODE_PRIVATE);
    }

    public void initialise() {
        consent = preferences.getBoolean("consent", false);
    }

    public void resetConsent() {
        preferences.edit().remove("consent").apply();
        consent = false;
    }
}
