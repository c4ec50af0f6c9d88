/*
 * Presenter for the feed screens, with three request methods. addfeed posts a new entry to f_add,
 * getFeed loads the list from f_list and UploadFile sends a multipart part, and each reports to
 * the activity that built the presenter. The reply is read once as text, and a negative error_code
 * passes msg to the activity's startLogin. Anything else is mapped by Gson onto a bean for
 * onScuess, and transport errors go to onFaile. Read or parse exceptions are only printed, and
 * start() does nothing, so requests begin only when the activity calls one of these methods.
 */
package io.dcloud.yuanpei.presenter.mine;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.my.YPMyFeedActivity;
import io.dcloud.yuanpei.activity.my.YPMyFeedListActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.UploadFileBean;
import io.dcloud.yuanpei.bean.mine.YPFeedListClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Each constructor sets one activity and leaves the other null. addfeed and UploadFile report only
 * to YPMyFeedActivity, and getFeed reports only to YPMyFeedListActivity.
 */
public class YPFeedPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    private YPMyFeedActivity YPMyFeedActivity;
    private YPMyFeedListActivity YPMyFeedListActivity;
    /**
     * Written only by UploadFile, which builds a new set on each subscription and adds just that
     * upload's Disposable.
     */
    private CompositeDisposable mCompositeDisposable;

    public YPFeedPresenter(YPMyFeedActivity YPMyFeedActivity) {
        this.YPMyFeedActivity = YPMyFeedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPFeedPresenter(YPMyFeedListActivity YPMyFeedListActivity) {
        this.YPMyFeedListActivity = YPMyFeedListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Empty: building the presenter starts no request.
     */
    @Override
    public void start() {

    }

    /**
     * Passes pa and tag to postData with the f_add URL and reads the reply as YPRegisterClass.
     */
    public void addfeed(Map<String, Object> pa, Map<String, Object> tag) {
        rxJavaDataImp.postData("http://student.api.campus.example/person/f_add", pa, tag, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String sss = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + sss);
                    // The text is trimmed for the fastjson check, but Gson gets it untrimmed. A
                    // negative error_code such as -1 sends msg to startLogin and stops; 0 or a
                    // missing key goes on to parsing.
                    JSONObject resulJsonObject = JSONObject.parseObject(sss.trim());
                    if (resulJsonObject.containsKey("error_code")) {
                        int error = resulJsonObject.getIntValue("error_code");
                        if (error < 0) {
                            String result = resulJsonObject.getString("msg");
                            if (YPMyFeedActivity != null)
                                YPMyFeedActivity.startLogin(BaseApplication.activity, result);
                            return;
                        }
                    }
                    YPRegisterClass ypRegisterClass = new Gson().fromJson(sss, YPRegisterClass.class);
                    if (YPMyFeedActivity != null) {
                        YPMyFeedActivity.onScuess(ypRegisterClass);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPMyFeedActivity != null) {
                    YPMyFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the list by passing pa to getDatas. The reply becomes a YPFeedListClass for
     * YPMyFeedListActivity.
     */
    public void getFeed(Map<String, Object> pa) {
        rxJavaDataImp.getDatas("http://student.api.campus.example/person/f_list", pa, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String sss = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: " + sss);
                    JSONObject resulJsonObject = JSONObject.parseObject(sss.trim());
                    if (resulJsonObject.containsKey("error_code")) {
                        int error = resulJsonObject.getIntValue("error_code");
                        if (error < 0) {
                            String result = resulJsonObject.getString("msg");
                            if (YPMyFeedListActivity != null)
                                YPMyFeedListActivity.startLogin(BaseApplication.activity, result);
                            return;
                        }
                    }
                    YPFeedListClass ypRegisterClass = new Gson().fromJson(sss, YPFeedListClass.class);
                    if (YPMyFeedListActivity != null) {
                        YPMyFeedListActivity.onScuess(ypRegisterClass);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPMyFeedListActivity != null) {
                    YPMyFeedListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same upload flow as in YPAskQuestionPresenter, but it reports to YPMyFeedActivity. That
     * activity gets the UploadFileBean through the same onScuess that receives the addfeed result.
     */
    public void UploadFile(MultipartBody.Part file1) {
        rxJavaDataImp.uploadFile("1", file1, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Because the set was just created, the check below always passes.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String sss = responseBody.string();
                    JSONObject resulJsonObject = JSONObject.parseObject(sss.trim());
                    if (resulJsonObject.containsKey("error_code")) {
                        int error = resulJsonObject.getIntValue("error_code");
                        if (error < 0) {
                            String result = resulJsonObject.getString("msg");
                            if (YPMyFeedActivity != null)
                                YPMyFeedActivity.startLogin(BaseApplication.activity, result);
                            return;
                        }
                    }
                    Log.e("tag", "onNext: " + sss);
                    UploadFileBean ypRegisterClass = new Gson().fromJson(sss, UploadFileBean.class);
                    if (YPMyFeedActivity != null) {
                        YPMyFeedActivity.onScuess(ypRegisterClass);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPMyFeedActivity != null) {
                    YPMyFeedActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
