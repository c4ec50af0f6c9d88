// Stand-in for the JPush push service's JPushInterface (the service cannot be had here): a
// registration id made once per install, and the alias kept in SharedPreferences. No
// message is ever pushed and no operation result is broadcast.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static boolean debug;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void init(Context context) {
        String id = getRegistrationID(context);
        if (debug) {
            Log.d(TAG, "init, registration id " + id);
        }
    }

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = prefs(context);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            // Made locally, unlike JPush, whose server issues the id; JPush gives an empty string
            // until registered.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        log(sequence, "alias set: " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        log(sequence, "alias deleted");
    }

    public static void getAlias(Context context, int sequence) {
        log(sequence, "alias: " + prefs(context).getString("alias", ""));
    }

    private static void log(int sequence, String what) {
        if (debug) {
            Log.d(TAG, "sequence " + sequence + ", " + what);
        }
    }
}
