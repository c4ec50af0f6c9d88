/*
 * Sends the requests for the teacher screen: posting a course comment and fetching the teacher
 * list. Each method posts through a different RxJavaDataImp method and handles the reply in an
 * anonymous Observer. A negative error_code sends msg to the screen's startLogin. Any other reply
 * is parsed with Gson and passed to onScuess. Request failures go to onFaile. The two methods
 * differ on a parse failure: postComment also calls BaseApplication.netErrors, while postCode only
 * prints it.
 */
package io.dcloud.yuanpei.presenter.mine;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.my.YPMyTeacherActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.mine.YPTeacherBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class YPTeacherPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * The only view this presenter reports to; set once by the constructor.
     */
    private YPMyTeacherActivity mYPMyTeacherActivity;

    public YPTeacherPresenter(YPMyTeacherActivity myTeacherActivity) {
        this.mYPMyTeacherActivity = myTeacherActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     *评论消息提交
     */
    public void postComment(Map<String, Object> map, final HashMap<String, Object> map2) {
        String url = "http://student.api.edu-platform.example/course/comment";
        // Posts a comment through postDatanns. The second map is typed as HashMap, so callers
        // cannot pass another Map type.
        rxJavaDataImp.postDatanns(url, map, map2, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // Read once into a string because the body cannot be consumed a second time.
                    String string = responseBody.string();
                    Log.e("tag", "onNext: "+string );
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        // For example, error_code -2 hands msg to startLogin and returns;
                        // error_code 0 continues to the Gson parse.
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (mYPMyTeacherActivity != null) {
                                mYPMyTeacherActivity.startLogin(BaseApplication.activity,msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    YPRegisterClass bn2 = gson.fromJson(string, YPRegisterClass.class);
                        // Reached only when error_code is absent or non-negative; the reply is
                        // parsed as YPRegisterClass.
                        mYPMyTeacherActivity.onScuess(bn2);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unlike postCode, a read or parse failure here also calls the app-wide
                    // network error handler.
                    BaseApplication.netErrors();
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                mYPMyTeacherActivity.onFaile(e.getMessage());
            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 获取老师列表
     **/
    public void postCode(Map<String, Object> map) {
        String url = "http://student.api.edu-platform.example/blem/t_list";
        // Fetches the teacher list by posting map through postDatas and delivers it as
        // YPTeacherBean.
        rxJavaDataImp.postDatas(url, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNext: "+string );
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (mYPMyTeacherActivity != null) {
                                mYPMyTeacherActivity.startLogin(BaseApplication.activity,msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    YPTeacherBean bn = gson.fromJson(string, YPTeacherBean.class);
                    // Called only after the error_code check has passed.
                    mYPMyTeacherActivity.onScuess(bn);
                } catch (Exception e) {
                    // A failure here is only printed: no netErrors call and no view callback, so
                    // the list screen receives nothing.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The failure message goes straight to the teacher screen.
                mYPMyTeacherActivity.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * Empty implementation of Contract.BasePresenter; nothing has to be called before the
     * requests.
     */
    @Override
    public void start() {

    }
}
