/*
 * Presenter that sends question-bank requests through RxJavaDataImp and hands the results to the
 * view it was built with: either a TopicFragment or a YPHaveBuyActivity, with the other field left
 * null. Each request method passes an anonymous Observer whose onNext reads the body as a string
 * and checks it for a negative error_code. If one is found, the server message goes to the view's
 * startLogin; otherwise Gson parses the body into a bean, which goes to onScuess. Most observers
 * add their Disposable to the shared mCompositeDisposable, and stop clears that container and
 * drops it, so the next tracked request creates a fresh one.
 */
package io.dcloud.yuanpei.presenter.question;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.doexeces.YPHaveBuyActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.mine.YPTeacherBean;
import io.dcloud.yuanpei.bean.mine.YPUpdateBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.bean.topic.FrameBean;
import io.dcloud.yuanpei.bean.topic.YPCountinueBean;
import io.dcloud.yuanpei.bean.topic.YPProjectClass;
import io.dcloud.yuanpei.bean.topic.YPStatisticsBean;
import io.dcloud.yuanpei.bean.topic.YPTopicClass;
import io.dcloud.yuanpei.fragment.bank.TopicFragment;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class YPBankQuestionPresenter implements Contract.BasePresenter{
    /**
     * Set only by the fragment constructor and null otherwise, which is why most callbacks check
     * it before use.
     */
    private TopicFragment topicFragment;
    /**
     * Set only by the activity constructor; only getFirst and getcontinue deliver results or
     * errors to this view.
     */
    private YPHaveBuyActivity YPHaveBuyActivity;
    /**
     * Created anew in each constructor and used by every request method to issue the HTTP call
     * with the given observer.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Created lazily by the first tracking onSubscribe and reset to null by stop; it holds the
     * subscriptions that stop cancels.
     */
    private CompositeDisposable mCompositeDisposable;

    /**
     * Clearing disposes every tracked subscription, so their onNext and onError no longer reach
     * the view, and nulling lets a later request start a new container; called before any request
     * it does nothing.
     */
    public void stop() {
        if (this.mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Results of every request go to this fragment, and YPHaveBuyActivity stays null.
     */
    public YPBankQuestionPresenter(TopicFragment topicFragment) {
        this.topicFragment = topicFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Results go to the activity only from getFirst and getcontinue; topicFragment stays null, so
     * the other requests deliver nothing.
     */
    public YPBankQuestionPresenter(YPHaveBuyActivity YPHaveBuyActivity) {
        this.YPHaveBuyActivity = YPHaveBuyActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public void getPhone() {
        // Requests login data with no query parameters or sign header.
        rxJavaDataImp.getData("https://student.api.school.example/login/get", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

                // Each request's onSubscribe adds to the shared container, creating it if none is
                // held. stop therefore clears every subscription tracked since the last stop.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody s) {

                try {
                    // ResponseBody.string() consumes the body, so it is read once and the same
                    // string is reused for the error check and for delivery.
                    String string = s.string();
                    // fastjson parses the trimmed text only to inspect error_code; the typed beans
                    // in the other handlers are built by Gson from the same string.
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    // A negative error_code ends handling after startLogin, and no success
                    // callback fires; a missing key or a value of zero or more falls through. For
                    // example, error_code -1 with msg "x" sends "x" to startLogin and returns.
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApplication.activity, msg);
                            }
                            return;
                        }
                    }
                    if (topicFragment != null) {
                        // Passes the raw JSON string rather than a parsed bean.
                        topicFragment.onScuess( string);
                    }
                } catch (Exception e) {
                    // Read or parse failures are only printed; the fragment gets neither onScuess
                    // nor onFaile.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are only logged here; the view is not told.
                Log.i("error",  e.getMessage()+"33==========");

            }

            @Override
            public void onComplete() {
            }
        });
    }
    /*
    发表评论
    * */
    public void postComment(Map<String, Object> signheader, HashMap<String, Object> body) {
        // Posts the comment body along with the sign header. Its onSubscribe adds nothing to
        // mCompositeDisposable, so stop does not cancel this request.
        rxJavaDataImp.postDatanns("https://student.api.school.example/course/comment",signheader,body, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    String string = s.string();
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApplication.activity, msg);
                            }
                            return;
                        }
                    }
                    // A body without a negative error_code is parsed into YPRegisterClass. The
                    // fragment is called without a null check, so this request expects the
                    // fragment constructor.
                    YPRegisterClass yprc = new Gson().fromJson(string, YPRegisterClass.class);
                    topicFragment.onScuess(yprc);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Besides printing, a read or parse failure in this handler also calls
                    // BaseApplication.netErrors.
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The transport error message goes straight to the fragment's onFaile.
                topicFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /*
    发表评论所需要的老师编号
    * */
    public void postCode(Map<String, Object> signheader) {
        // Fetches the teacher list used for comments, sending only the sign header; like
        // postComment, its subscription is not tracked for stop.
        rxJavaDataImp.postDatas("https://student.api.school.example/blem/t_list",signheader, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody s) {
                try {
                    String string = s.string();
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApplication.activity, msg);
                            }
                            return;
                        }
                    }
                    // Parsed into YPTeacherBean and handed to the fragment, again without a null
                    // check.
                    YPTeacherBean yptb = new Gson().fromJson(string, YPTeacherBean.class);
                    topicFragment.onScuess(yptb);


                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "55==========");
                // The message is logged and then passed to onFaile.
                topicFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*
    判断框架
    * */
    public void getCheckPop(Map<String, Object> map) {
        // Sends map as query parameters with no sign header. The subscription is tracked, so stop
        // cancels it before the result arrives.
        rxJavaDataImp.getDatas("https://student.api.school.example/course/if_frame", map, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody s) {
                try {
                    String string = s.string();
                    Log.e("tag", "onNext: " + string);
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApplication.activity, msg);
                            }
                            return;
                        }
                    }
                    // A body that passes the error check becomes a FrameBean; every fragment call
                    // in this observer is null-checked.
                    FrameBean frame = new Gson().fromJson(string, FrameBean.class);
                    if (topicFragment !=null) {
                        topicFragment.onScuess(frame);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures also call netErrors, in the same way as postComment and
                    // postCode.
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "66==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*
    获取题目列表
    * */
    public void getData(Map<String, Object> hashMap, Map<String, Object> signheader) {
        // Loads the question list with both query parameters and the sign header and delivers a
        // YPTopicClass to the fragment if one is set.
        rxJavaDataImp.getData("https://student.api.school.example/newtopic/t_list",hashMap,signheader,
                new Observer<ResponseBody>() {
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
                    public void onNext(ResponseBody s) {
                        try {
                            String string = s.string();
                            Log.e("tag", "onNext: " + string);
                            JSONObject jsonObject = JSONObject.parseObject(string.trim());
                            if (jsonObject.containsKey("error_code")) {
                                int error_code = jsonObject.getIntValue("error_code");
                                if (error_code < 0) {
                                    String msg = jsonObject.getString("msg");
                                    if (topicFragment != null) {
                                        topicFragment.startLogin(BaseApplication.activity, msg);
                                    }
                                    return;


                                }
                            }
                            YPTopicClass ypt = new Gson().fromJson(string, YPTopicClass.class);
                            if (topicFragment != null) {
                                topicFragment.onScuess(ypt);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            BaseApplication.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The log tag carries the endpoint path, while the message alone goes to
                        // onFaile.
                        Log.i("error", e.getMessage() + "==========newtopic/t_list");
                        if (topicFragment != null) {
                            topicFragment.onFaile(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    public void getFirst(Map<String, Object> map) {
        // Sends map as query parameters and reports to both possible views. Each callback tries
        // the fragment and then the activity, so whichever field the constructor set receives
        // startLogin, onScuess or onFaile.
        rxJavaDataImp.getDatas("https://student.api.school.example/newtopic/t_first",map,new Observer<ResponseBody>() {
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
                    public void onNext(ResponseBody s) {
                        try {
                            String string = s.string();
                            JSONObject jsonObject = JSONObject.parseObject(string.trim());
                            if (jsonObject.containsKey("error_code")) {
                                int error_code = jsonObject.getIntValue("error_code");
                                if (error_code < 0) {
                                    String msg = jsonObject.getString("msg");
                                    if (topicFragment != null) {
                                        topicFragment.startLogin(BaseApplication.activity, msg);
                                    }
                                    // Both views are checked in turn, but only the non-null one
                                    // set by the constructor receives the login prompt.
                                    if (YPHaveBuyActivity != null) {
                                        YPHaveBuyActivity.startLogin(BaseApplication.activity, msg);
                                    }
                                    return;
                                }
                            }
                            // Both views receive the same YPProjectClass instance when set.
                            YPProjectClass yppc = new Gson().fromJson(string, YPProjectClass.class);
                            if (topicFragment != null) {
                                topicFragment.onScuess(yppc);
                            }
                            if (YPHaveBuyActivity != null) {
                                YPHaveBuyActivity.onScuess(yppc);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures print and call netErrors; no onFaile is sent to
                            // either view.
                            BaseApplication.netErrors();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error", e.getMessage() + "77==========");
                        if (topicFragment != null) {
                            topicFragment.onFaile(e.getMessage());
                        }
                        if (YPHaveBuyActivity != null) {
                            // Transport errors reach whichever view is set, mirroring the success
                            // path.
                            YPHaveBuyActivity.onFaile(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void update() {
        // Checks the app version endpoint with no parameters; the subscription is tracked like the
        // other GET requests.
        rxJavaDataImp.getData("https://dept.api.school.example/ver/android", new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody s) {
                try {
                    String string = s.string();
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApplication.activity, msg);
                            }
                            return;
                        }
                    }
                    // A missing info value or one equal to the empty string means there is no
                    // update data, so nothing is delivered. Any other value, such as a nested
                    // object, leads to the whole body being parsed into YPUpdateBean.
                    Object obj= jsonObject.get("info");
                    if(obj==null){
                        return;
                    }
                    if (obj.equals("")){
                        return;
                    }
                    YPUpdateBean updateBean = new Gson().fromJson(string, YPUpdateBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(updateBean);
                    }
                } catch (Exception e) {
                    // Failures are only printed here, with no netErrors call.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors are only logged; the fragment is not told.
                Log.e("tag", e.getMessage() + "==========");

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /*
    继续练习
    * */
    public void getcontinue( Map<String, Object> map, Map<String, Object> sign) {
        // Loads the data for continuing practice with query parameters and the sign header, and
        // delivers a YPCountinueBean to whichever view is set, as in getFirst.
        rxJavaDataImp.getData("https://student.api.school.example/newtopic/t_do_continue",map,sign,new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody s) {
                try {
                    String string = s.string();
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApplication.activity, msg);
                            }
                            if (YPHaveBuyActivity != null) {
                                YPHaveBuyActivity.startLogin(BaseApplication.activity, msg);
                            }
                            return;
                        }
                    }
                    // The body is logged only after the error check has passed.
                    Log.e("tag", "onNext: " + string);
                    YPCountinueBean ypcb = new Gson().fromJson(string, YPCountinueBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(ypcb);
                    }
                    if (YPHaveBuyActivity != null) {
                        YPHaveBuyActivity.onScuess(ypcb);
                    }
                } catch (Exception e) {
                    // Parse failures are only printed; unlike getFirst, no netErrors call is made.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "dddddd==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }
                if (YPHaveBuyActivity != null) {
                    YPHaveBuyActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /*
    统计
    * */
    public void getStatistics(Map<String, Object> map, Map<String, Object> fff) {
        // Fetches study statistics. The second map is passed in the same argument position as the
        // sign header in getData and getcontinue.
        rxJavaDataImp.getData("https://student.api.school.example/newtopic/h_study",map,fff,new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody s) {
                try {
                    String string = s.string();
                    JSONObject jsonObject = JSONObject.parseObject(string.trim());
                    if (jsonObject.containsKey("error_code")) {
                        int error_code = jsonObject.getIntValue("error_code");
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (topicFragment != null) {
                                topicFragment.startLogin(BaseApplication.activity, msg);
                            }
                            return;
                        }
                    }
                    // Parsed into YPStatisticsBean, which only the fragment receives; the activity
                    // view is never notified by this request.
                    YPStatisticsBean ypsb = new Gson().fromJson(string, YPStatisticsBean.class);
                    if (topicFragment != null) {
                        topicFragment.onScuess(ypsb);
                    }
                } catch (Exception e) {
                    // Parse failures are only printed, with no netErrors and no onFaile.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "22==========");
                if (topicFragment != null) {
                    topicFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by Contract.BasePresenter. It does nothing, because requests start only when one of
     * the fetch methods is called.
     */
    @Override
    public void start() {

    }
}
