/*
 * Sends the profile requests (file upload, user settings and version check) on behalf of one of
 * three screens, chosen by the constructor used. Each method calls RxJavaDataImp and handles the
 * reply in an anonymous Observer. A negative error_code in the reply sends msg to the screen's
 * startLogin. Any other reply is parsed with Gson and passed to onScuess. A read or parse failure
 * calls BaseApplication.netErrors, and a request failure calls the screen's onFaile. No
 * subscription is kept, so these requests cannot be cancelled from here.
 */
package io.dcloud.yuanpei.presenter.mine;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.NewAboutActivity;
import io.dcloud.yuanpei.activity.my.YPMyNickActivity;
import io.dcloud.yuanpei.activity.my.YPUpdateInfoActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.UploadFileBean;
import io.dcloud.yuanpei.bean.mine.YPUpdateBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class YPPersonalPresenter implements Contract.BasePresenter {
    /**
     * Created by each constructor; every presenter instance sends its requests through its own
     * instance.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Each constructor sets exactly one of these three views and leaves the other two null; the
     * callbacks null-check them to pick their target.
     */
    private YPUpdateInfoActivity YPUpdateInfoActivity;
    private YPMyNickActivity YPMyNickActivity;
    private NewAboutActivity  newAboutActivity;

    public YPPersonalPresenter(YPUpdateInfoActivity YPUpdateInfoActivity ) {
        this.YPUpdateInfoActivity = YPUpdateInfoActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPPersonalPresenter(YPMyNickActivity YPMyNickActivity) {
        this.YPMyNickActivity = YPMyNickActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPPersonalPresenter(NewAboutActivity newAboutActivity) {
        this.newAboutActivity = newAboutActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * 上传文件
     */
    public void UploadFile(MultipartBody.Part map) {
        // Sends one multipart part through uploadFile and reports an UploadFileBean to the
        // update-info screen only; other screens get no result.
        String url = "1";
        rxJavaDataImp.uploadFile(url, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body can be read only once, so the text is reused for both parsers.
                    String string = responseBody.string();
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        // A negative code, e.g. -1, goes to startLogin with msg and returns before
                        // any bean is built; zero, positive or absent codes continue.
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (YPUpdateInfoActivity != null) {
                                YPUpdateInfoActivity.startLogin(BaseApplication.activity,msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    UploadFileBean yn = gson.fromJson(string, UploadFileBean.class);
                    if (YPUpdateInfoActivity != null) {
                        YPUpdateInfoActivity.onScuess(yn);
                    }
                } catch (Exception e) {
                    // Covers a reply that is not JSON as well as a bean mismatch; the view gets no
                    // onFaile call in this case.
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPUpdateInfoActivity != null) {
                    YPUpdateInfoActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 提交用户设置
     */
    public void upload(Map<String, Object> map, final Map<String, Object> map2) {
        String url = "http://student.api.edu-platform.example/blem/u_set";
        // Submits user settings. The arguments go to postData as map2 then map, the reverse of
        // this method's own parameter order.
        rxJavaDataImp.postData(url, map2, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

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
                            // Both views are checked with separate ifs rather than else-if; since
                            // a constructor sets only one, at most one of them is notified.
                            if (YPUpdateInfoActivity != null) {
                                YPUpdateInfoActivity.startLogin(BaseApplication.activity,msg);
                            }
                            if (YPMyNickActivity != null) {
                                YPMyNickActivity.startLogin(BaseApplication.activity,msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    // Both the info screen and the nickname screen receive the same
                    // YPRegisterClass instance type.
                    YPRegisterClass ynu = gson.fromJson(string, YPRegisterClass.class);
                    if (YPUpdateInfoActivity != null) {
                        YPUpdateInfoActivity.onScuess(ynu);
                    }
                    if (YPMyNickActivity != null) {
                        YPMyNickActivity.onScuess(ynu);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The failure message is offered to both screens the same way the success path is.
                if (YPUpdateInfoActivity != null) {
                    YPUpdateInfoActivity.onFaile(e.getMessage());
                }
                if (YPMyNickActivity != null) {
                    YPMyNickActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 版本更新
     */
    public void update() {
        String url = "http://dept.api.edu-platform.example/ver/android";
        // Version check: uses the getData overload that takes no maps and sends the parsed
        // YPUpdateBean to the about screen.
        rxJavaDataImp.getData(url, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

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
                            // Even this version check routes a negative error_code to startLogin
                            // on the about screen.
                            if (newAboutActivity != null) {
                                newAboutActivity.startLogin(BaseApplication.activity,msg);
                            }
                            return;
                        }
                    }
                    Gson gson = new Gson();
                    YPUpdateBean yu = gson.fromJson(string, YPUpdateBean.class);
                    if (newAboutActivity != null) {
                        newAboutActivity.onScuess(yu);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logged under a different tag from the other requests, which matters when
                // filtering logs.
                Log.i("errors", e.getMessage() + "==========");
                if (newAboutActivity != null) {
                    newAboutActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * Empty implementation of Contract.BasePresenter; requests can be sent without calling it.
     */
    @Override
    public void start() {

    }
}
