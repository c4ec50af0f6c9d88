/*
 * Fetches exam-record data over HTTP for the record screen and reports each result back to that
 * screen. Each request method passes the caller's params and headers to RxJavaDataImp.getData and
 * adds the subscription to one shared CompositeDisposable, which is created on first use. It reads
 * the reply as text, and a negative error_code sends the server's msg to startLogin. Any other
 * reply is mapped with Gson into a bean and handed to onScuess, while parse or transport failures
 * go to onFaile. stop() clears the shared container and drops it, so the next request builds a new
 * one.
 */
package io.dcloud.yuanpei.presenter.question;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.doexeces.YPDoRecodeActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.topic.YPChartClass;
import io.dcloud.yuanpei.bean.topic.YPChartWeekClass;
import io.dcloud.yuanpei.bean.topic.YPRecodeTopicClass;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPDoRecodePresenter implements Contract.BasePresenter{

    private RxJavaDataImp rxJavaDataImp;
    private YPDoRecodeActivity recodeActivity;
    /**
     * Shared by all three requests, so stop() can cancel whichever calls are still pending; it
     * stays null until the first onSubscribe.
     */
    private CompositeDisposable mCompositeDisposable;

    public YPDoRecodePresenter(YPDoRecodeActivity recodeActivity) {
        this.recodeActivity = recodeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Does nothing, so no request starts until one of the get methods is called.
     */
    @Override
    public void start() {

    }

    /**
     * clear() disposes every tracked subscription so pending replies stop reaching the activity;
     * nulling the field makes the next onSubscribe create a fresh container.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Loads the exam log from t_examlog; on success the activity receives a YPRecodeTopicClass.
     */
    public void getRecordData(Map<String, Object> params, Map<String, Object> headers) {
        rxJavaDataImp.getData("https://student.api.edu-app.example/newtopic/t_examlog", params, headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Lazy creation lets requests made after stop() still be tracked.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // Adding is skipped if the container has been disposed, so the subscription is
                // then left untracked.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                String value1 = null;
                try {
                    // string() consumes the body, so the text is read once and reused for both the
                    // error check and the Gson mapping.
                    value1 = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(value1.trim());
                    // Both conditions are needed: for example, {"error_code":-1,"msg":"..."} goes
                    // to startLogin and returns without mapping, while an error_code of 0 or
                    // above, or no error_code key, falls through to Gson.
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (recodeActivity != null) {
                            recodeActivity.startLogin(BaseApplication.activity,msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YPRecodeTopicClass homeListClass = gson.fromJson(value1, YPRecodeTopicClass.class);
                    if (recodeActivity != null) {
                        recodeActivity.onScuess(homeListClass);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (recodeActivity != null) {
                        recodeActivity.onFaile(e.getMessage());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // The message may be null, in which case the log line reads "null==========".
                Log.i("error", e.getMessage() + "==========");
                if (recodeActivity != null) {
                    recodeActivity.onFaile(e.getMessage());
                }
            }

            // Left empty because results are delivered only from onNext.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests t_examlog_ex and maps a successful reply into YPChartClass; otherwise the flow
     * matches getRecordData.
     */
    public void getRecordZhu(Map<String, Object> parmas, Map<String, Object> header) {
        rxJavaDataImp.getData("https://student.api.edu-app.example/newtopic/t_examlog_ex", parmas, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                String value1 = null;
                try {
                    value1 = value.string();
                    // Logs the whole raw reply at error level before parsing it.
                    Log.e("tag", "onNext: " + value1.toString());
                    JSONObject jsonObject = JSONObject.parseObject(value1.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (recodeActivity != null) {
                            recodeActivity.startLogin(BaseApplication.activity,msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    // Gson fills only the fields the bean declares; JSON keys the bean lacks are
                    // ignored.
                    YPChartClass homeListClass = gson.fromJson(value1, YPChartClass.class);
                    if (recodeActivity != null) {
                        recodeActivity.onScuess(homeListClass);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (recodeActivity != null) {
                        recodeActivity.onFaile(e.getMessage());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (recodeActivity != null) {
                    recodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Calls the same t_examlog_ex endpoint as getRecordZhu with identical handling; only the
     * target bean differs, so onScuess receives a YPChartWeekClass.
     */
    public void getDatasWeek(Map<String, Object> params, Map<String, Object> headers) {
        rxJavaDataImp.getData("https://student.api.edu-app.example/newtopic/t_examlog_ex", params, headers, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody value) {
                String value1 = null;
                try {
                    value1 = value.string();
                    JSONObject jsonObject = JSONObject.parseObject(value1.trim());
                    // This is the same negative error_code rule as the other two requests, so an
                    // expired session in any call leads to startLogin.
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (recodeActivity != null) {
                            recodeActivity.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YPChartWeekClass homeListClass = gson.fromJson(value1, YPChartWeekClass.class);
                    if (recodeActivity != null) {
                        recodeActivity.onScuess(homeListClass);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (recodeActivity != null) {
                        recodeActivity.onFaile(e.getMessage());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures skip parsing entirely and pass only the message text to the
                // activity.
                Log.i("error", e.getMessage() + "==========");
                if (recodeActivity != null) {
                    recodeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
