// Stand-in for okhttputils' StringCallback (not served here): gets, on the main thread, the body
// of a successful answer or the error of a failed request.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

public abstract class StringCallback {
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
