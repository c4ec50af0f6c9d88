package com.bokecc.vod.data;

import android.content.Context;
import android.util.Log;

import io.objectbox.BoxStore;

/**
 * Holds the app's one ObjectBox store, built from MyObjectBox's model when the application starts.
 */
public class ObjectBox {

    /**
     * Null until the first init builds a store.
     */
    private static BoxStore boxStore;

    public static void init(Context context) {
        // Only one store may be open on a directory: a second application in the same process (as
        // under tests) closes the first one's store before opening its own.
        if (boxStore != null) {
            boxStore.close();
        }
        try {
            // The application context, because the store outlives any one activity and must not
            // hold on to one.
            boxStore = MyObjectBox.builder().androidContext(context.getApplicationContext()).build();
        } catch (LinkageError e) {
            // ObjectBox's native library is served for Linux x86-64 only: elsewhere the app runs
            // without its store.
            Log.e("ObjectBox", "store not opened: " + e.getMessage());
        }
    }
}
