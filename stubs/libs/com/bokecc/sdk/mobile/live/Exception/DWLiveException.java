// Stand-in for the live SDK's DWLiveException (the SDK cannot be had here).
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
