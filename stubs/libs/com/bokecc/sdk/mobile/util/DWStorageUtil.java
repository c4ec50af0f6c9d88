// Stand-in for the video cloud SDK's DWStorageUtil (the SDK cannot be had here): keeps the
// storage the app sets; the stand-in SDK stores nothing in it.
package com.bokecc.sdk.mobile.util;

public class DWStorageUtil {
    private static DWSdkStorage storage;

    public static void setDWSdkStorage(DWSdkStorage sdkStorage) {
        storage = sdkStorage;
    }
}
