// Stand-in for the video cloud SDK's DWSdkStorage (the SDK cannot be had here): the key-value
// store the app hands to the SDK.
package com.bokecc.sdk.mobile.util;

public interface DWSdkStorage {
    void put(String key, String value);

    String get(String key);
}
