/*
 * Fetches a user's collected-question list or wrong-question list from a remote endpoint and
 * passes the parsed result to the screen that built the presenter. Each constructor stores one
 * screen and leaves the other screen field null, so each fetch method reports only to its matching
 * screen. In each fetch, the response body is read as text and checked for a negative error_code,
 * which sends the user to login, and for a missing data node, which counts as failure. Otherwise
 * Gson parses the text into a bean. The subscription is kept in a shared container that stop()
 * clears.
 */
package io.dcloud.yuanpei.presenter.question;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.doexeces.YPDoCollActivity;
import io.dcloud.yuanpei.activity.doexeces.YPWrongActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.topic.YPCollBankClass;
import io.dcloud.yuanpei.bean.topic.YPWrongBankClass;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPQuBankCollPresenter implements Contract.BasePresenter{

    private RxJavaDataImp rxJavaDataImp;
    private YPDoCollActivity collActivity;
    /**
     * Created in each request's onSubscribe, and cleared and set to null by stop().
     */
    private CompositeDisposable mCompositeDisposable;
    private YPWrongActivity wrongActivity;

    @Override
    public void start() {

    }

    /**
     * Cancels the tracked request. The null check lets stop() run twice, or before any request,
     * without error.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Leaves collActivity null, so only getErrList delivers results to a screen.
     */
    public YPQuBankCollPresenter(YPWrongActivity wrongActivity) {
        this.wrongActivity = wrongActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Leaves wrongActivity null, so only getCollData delivers results to a screen.
     */
    public YPQuBankCollPresenter(YPDoCollActivity collActivity) {
        this.collActivity = collActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Requests the collected-question list with the caller's params and headers, and reports to
     * collActivity.
     */
    public void getCollData(Map<String, Object> params, Map<String, Object> headers) {
        rxJavaDataImp.getData("http://student.api.edu-app.example/newtopic/t_clist", params, headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new container is built on each subscribe, so a field that an earlier stop()
                // set to null is never dereferenced here.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                String value1 = null;
                try {
                    // The body text is kept in value1 because both the fastjson check and the
                    // later Gson parse need it.
                    value1 = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(value1.trim());
                    // Only a present, negative code such as -1 goes to login with the server's
                    // msg. A code of 0, a positive code or no code falls through to the data
                    // check.
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (collActivity != null) {
                            collActivity.startLogin(BaseApplication.activity,msg);
                        }
                        return;
                    }
                    Object obj = jsonObject.get("data");
                    // A missing or null data node is reported as a failure rather than as an empty
                    // list.
                    if (obj == null){
                        if (collActivity != null) {
                            collActivity.onFaile("失败");
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    // Gson parses the whole response text, not just the data node, so the bean
                    // must model the full envelope.
                    YPCollBankClass homeListClass = gson.fromJson(value1, YPCollBankClass.class);
                    if (collActivity != null) {
                        collActivity.onScuess(homeListClass);
                    }
                } catch (Exception e) {
                    // Read or parse errors, such as malformed JSON, go to the app-wide
                    // network-error handler rather than to onFaile.
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors reach the screen as onFaile with the throwable's message.
                Log.i("error", e.getMessage() + "==========");
                if (collActivity != null) {
                    collActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows the same flow as getCollData for the wrong-question list, but parses into
     * YPWrongBankClass, reports to wrongActivity and logs the raw body first.
     */
    public void getErrList(Map<String, Object> params, Map<String, Object> headers) {
        rxJavaDataImp.getData("http://student.api.edu-app.example/newtopic/t_elist", params, headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                String value1 = null;
                try {
                    value1 = value.string();
                    Log.e("tag", "onNext: "+ value1.toString());
                    JSONObject jsonObject = JSONObject.parseObject(value1.trim());
                    // Applies the same negative error_code rule as the collected list.
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (wrongActivity != null) {
                            wrongActivity.startLogin(BaseApplication.activity,msg);
                        }
                        return;
                    }
                    Object obj = jsonObject.get("data");
                    if (obj == null){
                        if (wrongActivity != null) {
                            wrongActivity.onFaile("失败");
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YPWrongBankClass homeListClass = gson.fromJson(value1, YPWrongBankClass.class);
                    if (wrongActivity != null) {
                        wrongActivity.onScuess(homeListClass);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (wrongActivity != null) {
                    wrongActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
