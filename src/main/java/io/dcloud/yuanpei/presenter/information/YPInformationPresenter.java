/*
 * Fetches personal-message data for one of two screens and hands the parsed result back to
 * whichever screen built the presenter. Each constructor stores one view and leaves the other
 * field null, so the callbacks null-check the views before calling them. starts() and
 * information() each send one request through RxJavaDataImp and read the whole response body as
 * text. The result is then routed one of three ways: a negative error_code sends the view to login
 * with the server's msg, otherwise Gson maps the JSON to a bean for onScuess, and transport
 * failures reach onFaile. No Disposable is kept, so nothing here cancels a request that is in
 * flight.
 */
package io.dcloud.yuanpei.presenter.information;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.my.YPMyInformationActivity;
import io.dcloud.yuanpei.activity.my.YPMyInformationListActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.publicbean.YPInformationBean;
import io.dcloud.yuanpei.bean.publicbean.YPInformationListBean;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPInformationPresenter implements Contract.BasePresenter {
    /**
     * Set only by the first constructor; it stays null when the presenter serves the list screen.
     */
    private YPMyInformationActivity myInformationActivity;
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Set only by the second constructor; it is the only view that information() reports to.
     */
    private YPMyInformationListActivity myInformationListActivity;

    //构造器
    public YPInformationPresenter(YPMyInformationActivity ypMyInformationActivity) {
        this.myInformationActivity = ypMyInformationActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPInformationPresenter(YPMyInformationListActivity myInformationListActivity) {
        this.myInformationListActivity = myInformationListActivity;
        rxJavaDataImp = new RxJavaDataImp();

    }

    /**
     * Required by Contract.BasePresenter but empty; a request starts only when starts() or
     * information() is called.
     */
    @Override
    public void start() {

    }
    //设置监听，将监听的结果传给view
    public void starts(Map<String, Object> paramsMap) {
        // Uses the single-map getDatas call, whereas information() passes two maps to getData.
        rxJavaDataImp.getDatas("http://student.api.learning.example/person/msg_type", paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    // string() consumes the body, so the text is kept in webHtmlData and reused
                    // for both the fastjson check and the Gson mapping.
                    String webHtmlData = o.string();
                    Log.e("tag", "onNext: "+webHtmlData);

                    // An empty body reaches no view at all: no success, failure or login callback
                    // fires.
                    if (!TextUtils.isEmpty(webHtmlData)) {
                        JSONObject jsonObject = JSONObject.parseObject(webHtmlData.trim());
                        // A negative error_code, e.g. -1, goes to login; 0 or a missing key falls
                        // through to normal parsing. Two separate ifs are used here, but only one
                        // view field is ever set.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (myInformationListActivity != null) {
                                myInformationListActivity.startLogin(BaseApplication.activity, msg);
                            }
                            if (myInformationActivity != null) {
                                myInformationActivity.startLogin(BaseApplication.activity, msg);
                            }
                            return;
                        }
                        YPInformationBean ypMyInfoEntity = new Gson().fromJson(webHtmlData, YPInformationBean.class);
                        // On success the list screen takes priority, and the else-if keeps a bean
                        // from being delivered twice.
                        if (myInformationListActivity != null) {
                            myInformationListActivity.onScuess(ypMyInfoEntity);
                        } else if (myInformationActivity != null) {
                            myInformationActivity.onScuess(ypMyInfoEntity);
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a failed body read lands here and shows the app-wide
                    // network error instead of calling onFaile.
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }


            @Override
            public void onError(Throwable e) {
                // Transport errors pass the raw exception message to onFaile, and that message can
                // be null.
                Log.i("error", e.getMessage() + "==========");
                if (myInformationListActivity != null) {
                    myInformationListActivity.onFaile(e.getMessage());
                } else if (myInformationActivity != null) {
                    myInformationActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });

    }


    //设置监听，将监听的结果传给view
    public void information(Map<String, Object> params, Map<String, Object> paramsMap) {
        // Sends both maps to getData; only the list screen is served by this request.
        rxJavaDataImp.getData("http://student.api.learning.example/person/msg_list", params, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String webHtmlData = o.string();
                    Log.e("tag", "onNext: "+webHtmlData);
                    if (!TextUtils.isEmpty(webHtmlData)) {
                        JSONObject jsonObject = JSONObject.parseObject(webHtmlData.trim());
                        // In the login case only the list screen is told, so a presenter built for
                        // the detail screen just returns without a callback.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (myInformationListActivity != null) {
                                myInformationListActivity.startLogin(BaseApplication.activity, msg);
                            }
                            return;
                        }
                        YPInformationListBean ypMyInfoEntity = new Gson().fromJson(webHtmlData, YPInformationListBean.class);
                        if (myInformationListActivity != null) {
                            myInformationListActivity.onScuess(ypMyInfoEntity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (myInformationListActivity != null) {
                    myInformationListActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {
            }
        });
    }
}
