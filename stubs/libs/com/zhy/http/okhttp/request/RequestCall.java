// Stand-in for okhttputils' RequestCall (not served here): builds the OkHttp 2 request and sends
// it; the answer goes to the StringCallback on the main thread. When the system property
// yuanpei.api is set (e.g. http://127.0.0.1:8686), the request goes to that origin with its path
// and query kept, as the app's other client does.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Request request;

    public RequestCall(boolean post, String url, Map<String, String> params, Map<String, String> headers) {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("url: " + url);
        }
        // Unlike okhttputils, which sends each request to the URL it was given, this stub reads
        // the system property yuanpei.api here. When the property holds a URL that parses, only
        // the scheme, host and port are replaced. An empty or unparseable value leaves the URL
        // unchanged.
        String api = System.getProperty("yuanpei.api");
        HttpUrl origin = api == null || api.isEmpty() ? null : HttpUrl.parse(api);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (origin != null) {
            urlBuilder.scheme(origin.scheme()).host(origin.host()).port(origin.port());
        }
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            String value = param.getValue() == null ? "" : param.getValue();
            if (post) {
                form.add(param.getKey(), value);
            } else {
                urlBuilder.addQueryParameter(param.getKey(), value);
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (post) {
            builder.post(form.build());
        }
        request = builder.build();
    }

    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request failed, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(failed, e);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(request, e);
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callback.onResponse(body);
                        } else {
                            callback.onError(request, new IOException("request failed, response code: " + code));
                        }
                    }
                });
            }
        });
    }
}
