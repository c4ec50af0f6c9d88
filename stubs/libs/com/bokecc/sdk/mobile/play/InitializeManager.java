// Stand-in for the video cloud SDK's InitializeManager (the SDK cannot be had here): the stand-in
// players need no setup, so initialize() has nothing to do.
package com.bokecc.sdk.mobile.play;

import android.content.Context;

public class InitializeManager {
    private static InitializeManager instance;

    public static synchronized InitializeManager getInstance(Context context) {
        if (instance == null) {
            instance = new InitializeManager();
        }
        return instance;
    }

    public void initialize() {
    }
}
