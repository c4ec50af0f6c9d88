/*
 * Fetches a list for a YPPreviousPastActivity through RxJavaDataImp and routes the response. A
 * negative error_code sends the user to login with the server's msg; otherwise Gson parses the
 * body into a YPPreviousPastBean, which is delivered through onScuess. Transport errors are logged
 * and passed to onFaile. The subscription's Disposable is kept in mCompositeDisposable, and stop()
 * clears it to cancel a pending request.
 */
package io.dcloud.yuanpei.presenter.question;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.doexeces.YPPreviousPastActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.topic.YPPreviousPastBean;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPBankPreviousPastPresenter implements Contract.BasePresenter {

    /**
     * The field shares its class's name, so inside this presenter YPPreviousPastActivity refers to
     * this instance, not to static members of the class.
     */
    private final YPPreviousPastActivity YPPreviousPastActivity;
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;

    public YPBankPreviousPastPresenter(YPPreviousPastActivity YPPreviousPastActivity) {
        this.YPPreviousPastActivity = YPPreviousPastActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * 获取数据
     */
    public void getData(Map<String, Object> params, Map<String,Object> headerParms ) {
        rxJavaDataImp.getData("http://api.school.example/newtopic/t_list",params,headerParms,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A fresh container is created per subscription, so stop() clears only the latest
                // request.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    // The body is parsed twice: first with fastjson to check error_code, then with
                    // Gson for the bean.
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    // Only a present, negative error_code triggers login. For example, -1 goes to
                    // startLogin, while 0 or a missing key falls through to the bean path.
                    // getIntValue yields 0 for a null value.
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code")<0){
                        String msg = jsonObject.getString("msg");
                        if (YPPreviousPastActivity != null) {
                            YPPreviousPastActivity.startLogin(BaseApplication.activity, msg);
                        }
                        // Returning here skips bean parsing, so the activity gets no onScuess
                        // after being sent to login.
                        return;
                    }else {
                        YPPreviousPastBean bean = new Gson().fromJson(string, YPPreviousPastBean.class);
                        if (YPPreviousPastActivity != null) {
                            YPPreviousPastActivity.onScuess(bean);
                        }

                    }
                } catch (Exception e) {
                    // Read and parse failures here are only printed, so the activity receives
                    // neither onScuess nor onFaile.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error",e.getMessage()+"==========");
                if (YPPreviousPastActivity != null) {
                    YPPreviousPastActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void stop() {

        if (mCompositeDisposable != null){
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }

    }

}
