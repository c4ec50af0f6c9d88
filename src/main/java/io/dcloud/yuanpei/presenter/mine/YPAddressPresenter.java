/*
 * Wraps four address endpoints (list, add, update and delete) and routes each reply to the
 * activity the presenter was built with. Each constructor stores one activity and leaves the other
 * three fields null. The list call reports only to YPMyAddressActivity, and add, update and delete
 * report only to YPEditAddressActivity, so a presenter built with YPInterestedActivity or
 * YPRegistActivity gets no callbacks from these methods. Every handler reads the body, ignores an
 * empty one, treats a negative error_code as a login redirect carrying the server's msg, and
 * otherwise maps the body with Gson and calls onScuess.
 */
package io.dcloud.yuanpei.presenter.mine;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.login.YPInterestedActivity;
import io.dcloud.yuanpei.activity.login.YPRegistActivity;
import io.dcloud.yuanpei.activity.my.YPEditAddressActivity;
import io.dcloud.yuanpei.activity.my.YPMyAddressActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.mine.YPAddressListClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPAddressPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    /**
     * Only the field that matches the constructor used is non-null, and every callback checks its
     * target for null before calling it.
     */
    private YPMyAddressActivity YPMyAddressActivity;
    private YPEditAddressActivity YPEditAddressActivity;
    private YPInterestedActivity YPInterestedActivity;
    private YPRegistActivity YPRegistActivity;

    @Override
    public void start() {

    }

    /**
     * Used by the address-list screen, and only getAddress reports back to it.
     */
    public YPAddressPresenter(YPMyAddressActivity YPMyAddressActivity) {
        this.YPMyAddressActivity = YPMyAddressActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Used by the edit screen, and addAddress, updateAddress and deleteAddress report back to it.
     */
    public YPAddressPresenter(YPEditAddressActivity YPEditAddressActivity) {
        this.YPEditAddressActivity = YPEditAddressActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * This constructor and the next store activities that none of the request methods here call
     * back into.
     */
    public YPAddressPresenter(YPInterestedActivity YPInterestedActivity) {
        this.YPInterestedActivity = YPInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPAddressPresenter(YPRegistActivity YPRegistActivity) {
        this.YPRegistActivity = YPRegistActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * Sends map through the single-map getDatas call and delivers the parsed YPAddressListClass to
     * YPMyAddressActivity.onScuess.
     */
    public void getAddress(Map<String,Object> map){
        rxJavaDataImp.getDatas("http://student.api.training-school.example/person/my_address",map,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String yuepe = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+yuepe );
                    // An empty body is skipped silently, and neither onScuess nor onFaile fires.
                    if (!TextUtils.isEmpty(yuepe)) {
                        JSONObject jso = JSONObject.parseObject(yuepe.trim());
                        if (jso.containsKey("error_code")) {
                            int codes = jso.getIntValue("error_code");
                            // A negative code such as -1 redirects to login, using
                            // BaseApplication.activity rather than the address activity as the
                            // context argument. Zero, a positive code or no code falls through to
                            // parsing.
                            if (codes < 0) {//跳转到登录页面并且清除
                                String msg = jso.getString("msg");
                                if (YPMyAddressActivity != null) {
                                    YPMyAddressActivity.startLogin(BaseApplication.activity,msg);
                                }
                                return ;
                            }
                        }
                        YPAddressListClass YPAddressClass = new Gson().fromJson(yuepe, YPAddressListClass.class);
                        if (YPMyAddressActivity != null) {
                            YPMyAddressActivity.onScuess(YPAddressClass);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error message is logged and forwarded to onFaile, which receives null when
                // the throwable carries no message.
                Log.i("error", e.getMessage()+"==========");
                if (YPMyAddressActivity != null) {
                    YPMyAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * Passes both maps to the getData overload that takes two maps, then maps the reply onto
     * YPRegisterClass for YPEditAddressActivity.
     */
    public void addAddress(Map<String,Object> map,Map<String,Object> maps){
        rxJavaDataImp.getData("http://student.api.training-school.example/person/add_address",map,maps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String yuepe = responseBody.string();
                    Log.e("tag", "onNext: "+yuepe );
                    if (!TextUtils.isEmpty(yuepe)) {
                        JSONObject jso = JSONObject.parseObject(yuepe.trim());
                        if (jso.containsKey("error_code")) {
                            int codes = jso.getIntValue("error_code");
                            // The redirect depends on YPEditAddressActivity being set, so a
                            // presenter built for another activity just returns here.
                            if (codes < 0) {//跳转到登录页面并且清除
                                String msg = jso.getString("msg");
                                if (YPEditAddressActivity != null) {
                                    YPEditAddressActivity.startLogin(BaseApplication.activity,msg);
                                }
                                return ;
                            }
                        }
                        // A reply with no error_code or a non-negative one counts as success and
                        // is held in the generic YPRegisterClass.
                        YPRegisterClass YPMineInfoClass = new Gson().fromJson(yuepe, YPRegisterClass.class);
                        if (YPEditAddressActivity != null) {
                            YPEditAddressActivity.onScuess(YPMineInfoClass);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                if (YPEditAddressActivity != null) {
                    YPEditAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows the same flow as addAddress against the update endpoint, with the same result type
     * and the same callbacks. The activity's onScuess therefore cannot tell from the type which
     * operation finished.
     */
    public void updateAddress(Map<String,Object> map,Map<String,Object> maps){
        rxJavaDataImp.getData("http://student.api.training-school.example/person/update_address",map,maps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String yuepe = responseBody.string();
                    Log.e("tag", "onNext: "+yuepe );
                    // As in the other handlers, an empty body produces no callback, so the edit
                    // screen gets no answer for that request.
                    if (!TextUtils.isEmpty(yuepe)) {
                        JSONObject jso = JSONObject.parseObject(yuepe.trim());
                        if (jso.containsKey("error_code")){
                            int codes = jso.getIntValue("error_code");
                            if (codes < 0 ){//跳转到登录页面并且清除
                                String msg = jso.getString("msg");
                                if (YPEditAddressActivity != null) {
                                    YPEditAddressActivity.startLogin(BaseApplication.activity,msg);
                                }
                                return ;
                            }
                        }
                        YPRegisterClass YPMineInfoClass = new Gson().fromJson(yuepe, YPRegisterClass.class);
                        if (YPEditAddressActivity != null) {
                            YPEditAddressActivity.onScuess(YPMineInfoClass);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                if (YPEditAddressActivity != null) {
                    YPEditAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * This is the third edit-screen call, with identical handling. Because add, update and delete
     * share onScuess and onFaile, the activity would need to remember which request it issued to
     * react differently.
     */
    public void deleteAddress(Map<String,Object> map,Map<String,Object> maps){
        rxJavaDataImp.getData("http://student.api.training-school.example/person/del_address",map,maps,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String yuepe = responseBody.string();
                    Log.e("tag", "onNext: "+yuepe );
                    // For an empty body, the whole parse and callback block is skipped.
                    if(!TextUtils.isEmpty(yuepe)) {
                        JSONObject jso = JSONObject.parseObject(yuepe.trim());
                        if (jso.containsKey("error_code")) {
                            int codes = jso.getIntValue("error_code");
                            if (codes < 0) {//跳转到登录页面并且清除
                                String msg = jso.getString("msg");
                                if (YPEditAddressActivity != null) {
                                    YPEditAddressActivity.startLogin(BaseApplication.activity,msg);
                                }
                                return ;
                            }
                        }
                        // A delete confirmation is parsed into the same YPRegisterClass as add and
                        // update replies.
                        YPRegisterClass YPMineInfoClass = new Gson().fromJson(yuepe, YPRegisterClass.class);
                        if (YPEditAddressActivity != null) {
                            YPEditAddressActivity.onScuess(YPMineInfoClass);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage()+"==========");
                // Delete failures reach the same onFaile as add and update failures.
                if (YPEditAddressActivity != null) {
                    YPEditAddressActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
