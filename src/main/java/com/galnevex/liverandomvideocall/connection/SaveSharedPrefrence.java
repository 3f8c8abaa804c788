package com.galnevex.liverandomvideocall.connection;

import android.content.Context;

/**
 * Reads what the app saved in its preferences.
 */
public class SaveSharedPrefrence {
    /**
     * The saved gender, or an empty string when none was saved.
     */
    public String getKeyGender(Context context) {
        return context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("gender", "");
    }
}
