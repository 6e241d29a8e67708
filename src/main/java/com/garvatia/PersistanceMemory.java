package com.garvatia;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps small text settings, such as "tabs", in the app's shared preferences.
 */
public class PersistanceMemory {

    private static SharedPreferences preferences(Context context) {
        // Every call opens the same private store by name, so all keys share it.
        return context.getSharedPreferences("PersistanceMemory", Context.MODE_PRIVATE);
    }

    public static void savePreferences(Context context, String key, String value) {
        // apply() writes in the background, but a read right after already sees the new value.
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * Returns the stored text, or null when nothing is stored under the key.
     */
    public static String getSavedPreferences(Context context, String key) {
        return preferences(context).getString(key, null);
    }
}
