package io.dcloud.yuanpei.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store on SharedPreferences. Ints keep their type, anything else is stored
 * as its text; a missing key reads as "" (getSP) or 0 (getIntSP).
 */
public class SharedPreferencesUtil {
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        // Every instance opens the same "yuanpei" file, so clear() wipes every key stored through
        // this class.
        sp = context.getApplicationContext().getSharedPreferences("yuanpei", Context.MODE_PRIVATE);
    }

    /** Android keeps one SharedPreferences per file, so a new wrapper each time is cheap. */
    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    /**
     * Anything other than Integer is stored as its text. A Long 5 becomes "5", and null becomes
     * "null", which getSP then returns.
     */
    public void putSP(String key, Object value) {
        if (value instanceof Integer) {
            sp.edit().putInt(key, (Integer) value).apply();
        } else {
            sp.edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public String getSP(String key) {
        // Reading through getAll returns a key as text whether it was written as an int or as
        // text.
        Object value = sp.getAll().get(key);
        return value == null ? "" : value.toString();
    }

    public int getIntSP(String key) {
        Object value = sp.getAll().get(key);
        // A key stored as text reads as 0 here, even "5".
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void clear() {
        sp.edit().clear().apply();
    }
}
