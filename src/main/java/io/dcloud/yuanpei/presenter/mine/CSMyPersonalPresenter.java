/*
 * Sends an account-cancellation request with the caller's parameter map and reports the outcome to
 * AccountCancellationActivity. If the reply has a negative error_code, the activity goes to
 * startLogin with the server's msg. Any other reply, including one with no error_code, is mapped
 * by Gson onto CSRegisterBean and passed to onScuess. Exceptions while reading or parsing trigger
 * BaseApplication.netErrors(), while errors delivered to onError are only logged.
 */
package io.dcloud.yuanpei.presenter.mine;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.my.AccountCancellationActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.CSRegisterBean;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class CSMyPersonalPresenter implements Contract.BasePresenter
{
    private RxJavaDataImp rxJavaDataImp;
    private AccountCancellationActivity CSAccountCancellationActivity;

    public CSMyPersonalPresenter( AccountCancellationActivity activity )
    {
        this.CSAccountCancellationActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start()
    {

    }


    /**
     * The map goes to RxJavaDataImp.getDatas together with the endpoint, and the keys it needs are
     * set by the caller.
     */
    public void accountCancel(Map<String,Object> map){
        rxJavaDataImp.getDatas("http://student.api.training-school.example/person/cancellation",map,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String reason = responseBody.string();
                    JSONObject object = JSONObject.parseObject(reason.trim());
                    // For example, {"error_code":-1,"msg":"..."} leads to the login path, while
                    // error_code 0 or 1, or no error_code at all, falls through to the success
                    // path.
                    if (object.containsKey("error_code")){
                        int codes = object.getIntValue("error_code");
                        if (codes < 0){
                            String msg = object.getString("msg");
                            if(CSAccountCancellationActivity != null){
                                // The activity is passed both as the receiver and as the first
                                // argument of startLogin.
                                CSAccountCancellationActivity.startLogin(CSAccountCancellationActivity,msg);
                            }
                            return ;
                        }
                    }
                    CSRegisterBean CSAccountCancellationClass = new Gson().fromJson(reason, CSRegisterBean.class);
                    if(CSAccountCancellationActivity != null){
                        CSAccountCancellationActivity.onScuess(CSAccountCancellationClass);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Read or parse failures report a network error through the application, not
                    // through the activity.
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors reaching onError are only logged, and the activity gets no callback.
                Log.i("errors", e.getMessage()+"==========");
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
