/*
 * Each public method picks one Api signature, gets its Observable from api(), and hands it with
 * the caller's observer to run, which subscribes it. api() builds the OkHttp client and the
 * Retrofit service once, and every instance of this class shares that static service. The client's
 * interceptor reads the redirect property on each request, so setting or clearing it takes effect
 * without rebuilding anything. No converter factory is added, so every call yields the raw
 * ResponseBody and sends maps or a prepared RequestBody.
 */
package io.dcloud.yuanpei.model;

import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's requests to its API server, on Retrofit and OkHttp. Each one runs on an IO thread and
 * hands the response body to the presenter's observer on the main thread. The maps are the
 * headers (the token of BaseActivity.returnToken) and the parameters, in that order.
 * <p>
 * When the system property yuanpei.api is set (for example http://127.0.0.1:8686), every request
 * goes to that origin, its path and query kept.
 */
public class RxJavaDataImp {
    /** Where uploadFile sends its files. */
    private static final String UPLOAD_URL = "http://student.api.school.example/upload/file";

    private interface Api {
        @GET
        Observable<ResponseBody> get(@Url String url);

        @GET
        Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> params);

        @GET
        Observable<ResponseBody> get(@Url String url, @HeaderMap Map<String, Object> headers,
                                     @QueryMap Map<String, Object> params);

        @GET
        Observable<ResponseBody> getWithHeaders(@Url String url, @HeaderMap Map<String, Object> headers);

        /**
         * Form encoded: each map entry becomes one field, its value turned to text by Retrofit's
         * string conversion.
         */
        @FormUrlEncoded
        @POST
        Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String, Object> headers,
                                      @FieldMap Map<String, Object> params);

        /**
         * A POST whose only content is the headers; no fields or body are sent.
         */
        @POST
        Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String, Object> headers);

        @POST
        Observable<ResponseBody> post(@Url String url, @HeaderMap Map<String, Object> headers,
                                      @Body RequestBody body);

        /**
         * Multipart: the type text goes as the part named type, and the file part keeps the name
         * and file name it was built with.
         */
        @Multipart
        @POST
        Observable<ResponseBody> upload(@Url String url, @Part("type") RequestBody type,
                                        @Part MultipartBody.Part file);
    }

    /**
     * Set once by api() and read only through it.
     */
    private static Api api;

    /**
     * Synchronized so that two first callers on different threads don't each build their own
     * client and service.
     */
    private static synchronized Api api() {
        if (api == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read per request, so the redirect can be switched on or off while the
                        // app runs.
                        String origin = System.getProperty("yuanpei.api");
                        if (origin == null || origin.isEmpty()) {
                            return chain.proceed(request);
                        }
                        // HttpUrl.get throws IllegalArgumentException when the property is not a
                        // well-formed http or https url.
                        HttpUrl to = HttpUrl.get(origin);
                        // Only scheme, host and port come from the property; any path in it is
                        // ignored, and the request keeps its own path and query.
                        HttpUrl url = request.url().newBuilder()
                                .scheme(to.scheme()).host(to.host()).port(to.port()).build();
                        return chain.proceed(request.newBuilder().url(url).build());
                    })
                    .build();
            // The base url only serves to resolve relative @Url values; absolute ones, such as
            // UPLOAD_URL, replace it.
            api = new Retrofit.Builder()
                    .baseUrl("http://student.api.school.example/")
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Api.class);
        }
        return api;
    }

    private void run(Observable<ResponseBody> observable, Observer<ResponseBody> observer) {
        // subscribeOn puts the network call on the IO pool; observeOn moves onNext, onError and
        // onComplete to the main thread, so the observer can touch views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void getData(String url, Observer<ResponseBody> observer) {
        run(api().get(url), observer);
    }

    public void getData(String url, Map<String, Object> params, Observer<ResponseBody> observer) {
        run(api().get(url, params), observer);
    }

    public void getData(String url, Map<String, Object> headers, Map<String, Object> params,
                        Observer<ResponseBody> observer) {
        run(api().get(url, headers, params), observer);
    }

    public void getDatas(String url, Map<String, Object> headers, Observer<ResponseBody> observer) {
        run(api().getWithHeaders(url, headers), observer);
    }

    public void postData(String url, Map<String, Object> headers, Map<String, Object> params,
                         Observer<ResponseBody> observer) {
        run(api().post(url, headers, params), observer);
    }

    public void postDatas(String url, Map<String, Object> headers, Observer<ResponseBody> observer) {
        run(api().post(url, headers), observer);
    }

    /**
     * Posts the parameters as a JSON body.
     */
    public void postDatanns(String url, Map<String, Object> headers, HashMap<String, Object> params,
                            Observer<ResponseBody> observer) {
        // Gson turns the map into one JSON object, an entry per member; the charset in the media
        // type makes the string go out as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(params));
        run(api().post(url, headers, body), observer);
    }

    /**
     * Uploads one file, a multipart part, with its type ("1": an image).
     */
    public void uploadFile(String type, MultipartBody.Part file, Observer<ResponseBody> observer) {
        // The type string is sent as its own text/plain part beside the file.
        run(api().upload(UPLOAD_URL, RequestBody.create(MediaType.parse("text/plain"), type), file),
                observer);
    }
}
