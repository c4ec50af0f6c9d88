/*
 * Sends the order and payment requests for one of two screens, an order list fragment or a pay
 * activity, whichever the constructor received. Each public method passes its two maps to
 * RxJavaDataImp.getData and handles the reply in an anonymous Observer. The body is read once as
 * text and checked with fastjson for a negative error_code, which sends msg to the view's
 * startLogin. Any other reply is parsed with Gson into a bean and passed to the view's onScuess.
 * getOrder, pay and WXpay put their subscription into a CompositeDisposable that stop() clears;
 * getLookOrder does not.
 */
package io.dcloud.yuanpei.presenter.mine;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.my.YPMyPayActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.PayBean;
import io.dcloud.yuanpei.bean.WXPayBean;
import io.dcloud.yuanpei.bean.live.YPLookOrderBean;
import io.dcloud.yuanpei.bean.mine.YPOrderListClass;
import io.dcloud.yuanpei.fragment.my.YPNOrderFragment;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPOrderDetailPresenter implements Contract.BasePresenter {
    /**
     * Sends the HTTP requests; each constructor creates its own instance, so every presenter has a
     * separate one.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only by the fragment constructor and null otherwise; most callbacks below null-check it
     * to decide which view gets the result.
     */
    private YPNOrderFragment newOrderActivity;
    /**
     * Set only by the pay activity constructor; when the fragment constructor is used this stays
     * null, and WXpay then notifies nobody.
     */
    private YPMyPayActivity YPMyPayActivity;


    /**
     * Disposes the subscription held by the container that the latest getOrder, pay or WXpay call
     * created, then nulls the field so the next request creates a new one; calling it twice or
     * before any request does nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Pay screen variant: of the four requests, only pay and WXpay deliver results to this view.
     */
    public YPOrderDetailPresenter(YPMyPayActivity YPMyPayActivity) {
        this.YPMyPayActivity = YPMyPayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Fragment variant: getOrder, pay and getLookOrder report to this view.
     */
    public YPOrderDetailPresenter(YPNOrderFragment newOrderActivity) {
        this.newOrderActivity = newOrderActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Null until a request subscribes. Each onSubscribe below assigns a brand-new container
     * holding only that request's Disposable, so stop() reaches only the most recent one.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * 获取订单
     */
    public void getOrder(Map<String, Object> map, final Map<String, Object> map2) {
        String url = "http://student.api.edu-platform.example/pay_apple/my_order";
        // Fetches the order list and delivers it to the fragment as YPOrderListClass; both maps
        // are handed to getData unchanged.
        rxJavaDataImp.getData(url, map, map2, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    // Registering the Disposable here is what lets stop() cancel this request.
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // An OkHttp body can be consumed only once, so the text is kept in a local and
                    // used by both the fastjson check and the Gson parse.
                    String string = responseBody.string();
                    Log.e("tag", "onNext: "+string);
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    // Only a negative code is an error. For example, a reply of
                    // {"error_code":-1,"msg":"m"} sends "m" to startLogin and stops, while a code
                    // of 0 or 3, or no error_code key, falls through to normal parsing.
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");

                            if (newOrderActivity != null) {
                                newOrderActivity.startLogin(BaseApplication.activity,msg);
                            }
                            // Returning here skips the Gson parse, so onScuess never sees an error
                            // reply.
                            return;

                        }
                    }
                    Gson gson = new Gson();
                    // Gson reads the same text again, this time into the bean's own fields.
                    YPOrderListClass yn = gson.fromJson(string, YPOrderListClass.class);
                    if (newOrderActivity != null) {
                        newOrderActivity.onScuess(yn);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Request-level failures come here rather than to onNext; only the message text
                // reaches the view.
                Log.i("error", e.getMessage() + "==========");
                if (newOrderActivity != null) {
                    newOrderActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 生成订单
     */
    public void pay(Map<String, Object> map, final Map<String, Object> map2) {
        String url = "http://student.api.edu-platform.example/order/apppay_order";
        // Creates an order. Unlike getOrder, either view can receive the PayBean: the fragment is
        // preferred when set, otherwise the pay activity.
        rxJavaDataImp.getData(url, map, map2, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (newOrderActivity != null) {
                                newOrderActivity.startLogin(BaseApplication.activity,msg);
                            }else if (YPMyPayActivity != null){
                                YPMyPayActivity.startLogin(BaseApplication.activity,msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    PayBean wn = gson.fromJson(string, PayBean.class);
                    if (newOrderActivity != null) {
                        newOrderActivity.onScuess(wn);
                    }else if (YPMyPayActivity != null) {
                        YPMyPayActivity.onScuess(wn);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (newOrderActivity != null) {
                    newOrderActivity.onFaile(e.getMessage());
                }else if (YPMyPayActivity != null){
                    YPMyPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 微信支付
     */
    public void WXpay(Map<String, Object> map, final Map<String, Object> map2) {
        String url = "http://student.api.edu-platform.example/order/appwxpay_order";
        // Requests WeChat payment parameters as a WXPayBean. Only the pay activity is notified, so
        // a presenter built for the fragment drops both results and failures.
        rxJavaDataImp.getData(url, map, map2, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (YPMyPayActivity != null) {
                                YPMyPayActivity.startLogin(BaseApplication.activity,msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    WXPayBean wn = gson.fromJson(string, WXPayBean.class);
                    if (YPMyPayActivity != null) {
                        YPMyPayActivity.onScuess(wn);
                    }
                    // The raw reply is logged only after a successful parse and callback; a reply
                    // rejected by the error_code check is not logged.
                    Log.e("tag", "onNext: "+string );

                } catch (Exception e) {
                    e.printStackTrace();
                    // Logs the exception message under a separate label before the shared network
                    // error handler runs.
                    Log.e("tag", "onNextwx: "+e.getMessage() );
                    BaseApplication.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPMyPayActivity != null) {
                    YPMyPayActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 查看协议
     */
    public void getLookOrder(Map<String, Object> map, final Map<String, Object> map2) {
        String url = "http://student.api.edu-platform.example/agreement/agree_sign_list";
        // Loads the agreement list into YPLookOrderBean for the fragment. This onSubscribe keeps
        // no Disposable, so stop() cannot cancel this request.
        rxJavaDataImp.getData(url, map, map2, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext:查看协议 "+string );

                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (newOrderActivity != null) {
                                newOrderActivity.startLogin(BaseApplication.activity,msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    YPLookOrderBean yn = gson.fromJson(string, YPLookOrderBean.class);

                        // Reached only when error_code is missing or non-negative.
                        newOrderActivity.onScuess(yn);

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Passes the request's failure message straight to the fragment.
                newOrderActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by Contract.BasePresenter; the body is empty, so no call to it is needed before
     * sending requests.
     */
    @Override
    public void start() {

    }
}
