/*
 * Presenter that runs the question-and-answer network requests for whichever view built it, parses
 * each JSON reply and calls that view back. Each public method sends one request through
 * RxJavaDataImp with an anonymous Observer. In onNext the body is read as text and a negative
 * error_code passes msg to the view's startLogin. Any other reply is mapped by Gson onto a bean
 * that goes to onScuess. Transport errors go to onFaile, read or parse exceptions go to
 * BaseApplication.netErrors, and most requests put their Disposable into one shared
 * CompositeDisposable that stop() clears.
 */
package io.dcloud.yuanpei.presenter.mine;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.UploadFileBean;
import io.dcloud.yuanpei.bean.mine.YPPersonalClass;
import io.dcloud.yuanpei.bean.mine.YPProjectBean;
import io.dcloud.yuanpei.bean.mine.YPQuestListClass;
import io.dcloud.yuanpei.bean.mine.YPRedStatusBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.fragment.my.MineFragment;
import io.dcloud.yuanpei.fragment.question.YPAskQuesFragment;
import io.dcloud.yuanpei.fragment.question.YPQuesListFragment;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.dcloud.yuanpei.view.FloorView;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Each constructor sets one view field and leaves the others null, so every callback null-checks
 * its targets. A reply whose target view is unset is still parsed, then dropped.
 */
public class YPAskQuestionPresenter implements Contract.BasePresenter {
    /**
     * Created anew in every constructor, so each presenter instance has its own data source.
     */
    private RxJavaDataImp rxJavaDataImp;
    private YPAskQuesFragment YPAskQuesFragment;
    private YPQuesListFragment YPQuesListFragment;
    /**
     * Holds the Disposables of tracked requests. The first onSubscribe creates it lazily and
     * stop() resets it to null, so a request started after stop() builds a new set.
     */
    private CompositeDisposable mCompositeDisposable;
    private MineFragment mineFragment;
    private FloorView floorView;
    private HashMap<String, Object> blist;
    private int count = 15;

    public YPAskQuestionPresenter(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPAskQuestionPresenter(YPAskQuesFragment YPAskQuesFragment) {
        this.YPAskQuesFragment = YPAskQuesFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPAskQuestionPresenter(YPQuesListFragment YPQuesListFragment) {
        this.YPQuesListFragment = YPQuesListFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPAskQuestionPresenter(FloorView floorView) {
        this.floorView = floorView;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {
        // Loads the project list. Only a presenter built for YPAskQuesFragment gets the parsed
        // YPProjectBean or the login prompt; for the other views a successful reply has no visible
        // effect.
        rxJavaDataImp.getData("http://student.api.campus.example/login/p_list", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The set is null before the first tracked request and again after stop(), so
                // every tracked onSubscribe repeats this lazy creation.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() consumes the body, so it is read once here and the same text feeds
                    // both the fastjson check and the Gson mapping.
                    String sss = responseBody.string();
                    JSONObject resulJsonObject = JSONObject.parseObject(sss.trim());
                    // Example: {"error_code":-1,"msg":"..."} sends msg to startLogin and stops. An
                    // error_code of 0 or above, or no error_code key, falls through to normal
                    // parsing.
                    if (resulJsonObject.containsKey("error_code")) {
                        int error = resulJsonObject.getIntValue("error_code");
                        if (error < 0) {
                            String result = resulJsonObject.getString("msg");
                            if (YPAskQuesFragment != null)
                                YPAskQuesFragment.startLogin(BaseApplication.activity, result);
                            return;
                        }
                    }
                    YPProjectBean ypProjectBean = new Gson().fromJson(sss, YPProjectBean.class);
                    if (YPAskQuesFragment != null) {
                        YPAskQuesFragment.onScuess(ypProjectBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() can be null, in which case the log shows the text null before the
                // marker.
                Log.i("error", e.getMessage() + "==========");
                if (YPAskQuesFragment != null) {
                    YPAskQuesFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * clear() disposes every tracked request, so no late callback reaches a view that is gone.
     * Setting the field to null makes the next request build a fresh set, and a second call finds
     * null and does nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Asks qstatus for the red status, passing file to getDatas. The result goes to
     * YPAskQuesFragment and MineFragment, whichever of them is set.
     */
    public void getRed(Map<String, Object> file) {
        rxJavaDataImp.getDatas("http://student.api.campus.example/blem/qstatus", file, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody responseBody) {
                try {
                    String sss = responseBody.string();
                    Log.e("tag", "onNext:red " + sss);
                    // An empty body is skipped entirely: neither view is called back and netErrors
                    // is not triggered.
                    if (!TextUtils.isEmpty(sss)) {
                        JSONObject resulJsonObject = JSONObject.parseObject(sss.trim());
                        if (resulJsonObject.containsKey("error_code")) {
                            int error = resulJsonObject.getIntValue("error_code");
                            if (error < 0) {
                                String result = resulJsonObject.getString("msg");
                                // Both views are checked on their own rather than with else, but
                                // with the constructors above at most one of them is non-null.
                                if (YPAskQuesFragment != null)
                                    YPAskQuesFragment.startLogin(BaseApplication.activity, result);
                                if (mineFragment != null)
                                    mineFragment.startLogin(BaseApplication.activity, result);
                                return;
                            }
                        }
                        // A missing data key, or data set to JSON null, ends the call silently, so
                        // the views never get a status bean without data.
                        Object data = resulJsonObject.get("data");
                        if (data == null) {
                            return;
                        }
                        YPRedStatusBean dataBean = new Gson().fromJson(sss, YPRedStatusBean.class);
                        if (YPAskQuesFragment != null) {
                            YPAskQuesFragment.onScuess(dataBean);
                        }
                        if (mineFragment != null) {
                            mineFragment.onScuess(dataBean);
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
                if (YPAskQuesFragment != null) {
                    YPAskQuesFragment.onFaile(e.getMessage());
                }
                if (mineFragment != null) {
                    mineFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts pa to u_list and maps the reply onto YPPersonalClass for the list fragment or
     * MineFragment.
     */
    public void postCode(Map<String, Object> pa) {
        rxJavaDataImp.postDatas("http://student.api.campus.example/blem/u_list", pa, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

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
                            // On a login failure the list fragment is tried first, and
                            // MineFragment is used only when the list fragment is absent. Success
                            // and failure are instead sent to every view that is set.
                            if (YPQuesListFragment != null)
                                YPQuesListFragment.startLogin(BaseApplication.activity, result);
                            else if (mineFragment != null)
                                mineFragment.startLogin(BaseApplication.activity, result);
                            return;
                        }
                    }
                    YPPersonalClass yppc = new Gson().fromJson(sss, YPPersonalClass.class);
                    if (YPQuesListFragment != null) {
                        YPQuesListFragment.onScuess(yppc);
                    }
                    if (mineFragment != null) {
                        mineFragment.onScuess(yppc);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPQuesListFragment != null) {
                    YPQuesListFragment.onFaile(e.getMessage());
                }
                if (mineFragment != null) {
                    mineFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the question list by passing file and map to getData with the qlist URL. Only
     * YPQuesListFragment receives the YPQuestListClass result or the login prompt.
     */
    public void getquesList(Map<String, Object> file, Map<String, Object> map) {
        rxJavaDataImp.getData("http://student.api.campus.example/blem/qlist", file, map, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody responseBody) {
                try {
                    String sss = responseBody.string();
                    JSONObject resulJsonObject = JSONObject.parseObject(sss.trim());
                    if (resulJsonObject.containsKey("error_code")) {
                        int error = resulJsonObject.getIntValue("error_code");
                        if (error < 0) {
                            String result = resulJsonObject.getString("msg");
                            if (YPQuesListFragment != null)
                                YPQuesListFragment.startLogin(BaseApplication.activity, result);
                            return;
                        }
                    }
                    YPQuestListClass result = new Gson().fromJson(sss, YPQuestListClass.class);
                    if (YPQuesListFragment != null) {
                        YPQuesListFragment.onScuess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPQuesListFragment != null) {
                    YPQuesListFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Submits a question through postDatanns. The reply is read as a generic YPRegisterClass and
     * handed to YPAskQuesFragment.
     */
    public void submitquesList(Map<String, Object> file, HashMap<String, Object> map) {
        rxJavaDataImp.postDatanns("http://student.api.campus.example/blem/qsubmit", file, map, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody responseBody) {
                try {
                    String sss = responseBody.string();
                    JSONObject resulJsonObject = JSONObject.parseObject(sss.trim());
                    if (resulJsonObject.containsKey("error_code")) {
                        int error = resulJsonObject.getIntValue("error_code");
                        if (error < 0) {
                            String result = resulJsonObject.getString("msg");
                            if (YPAskQuesFragment != null)
                                YPAskQuesFragment.startLogin(BaseApplication.activity, result);
                            return;
                        }
                    }
                    YPRegisterClass result = new Gson().fromJson(sss, YPRegisterClass.class);
                    if (YPAskQuesFragment != null) {
                        YPAskQuesFragment.onScuess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPAskQuesFragment != null) {
                    YPAskQuesFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Uploads one multipart part through uploadFile with the fixed first argument "1". The reply
     * is mapped onto UploadFileBean and handed to YPAskQuesFragment.onScuess, the same method that
     * receives the other reply beans.
     */
    public void UploadFile(MultipartBody.Part file1) {
        rxJavaDataImp.uploadFile("1", file1, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody responseBody) {
                try {
                    String sss = responseBody.string();
                    JSONObject resulJsonObject = JSONObject.parseObject(sss.trim());
                    if (resulJsonObject.containsKey("error_code")) {
                        int error = resulJsonObject.getIntValue("error_code");
                        if (error < 0) {
                            String result = resulJsonObject.getString("msg");
                            if (YPAskQuesFragment != null)
                                YPAskQuesFragment.startLogin(BaseApplication.activity, result);
                            return;
                        }
                    }
                    // Only bodies that got past the error_code check are logged.
                    Log.e("tag", "onNext: " + sss);
                    UploadFileBean ypRegisterClass = new Gson().fromJson(sss, UploadFileBean.class);
                    if (YPAskQuesFragment != null) {
                        YPAskQuesFragment.onScuess(ypRegisterClass);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPAskQuesFragment != null) {
                    YPAskQuesFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts a repeat question for FloorView through postDatanns. Every readable reply, whatever
     * its error_code, is mapped onto YPRegisterClass and passed to floorView.onScuess, so a
     * negative error_code reaches it as an ordinary result.
     */
    public void quest_again(Map<String, Object> file, HashMap<String, Object> map) {
        rxJavaDataImp.postDatanns("http://student.api.campus.example/blem/qagain", file, map, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody responseBody) {
                try {
                    String sss = responseBody.string();
                    YPRegisterClass result = new Gson().fromJson(sss, YPRegisterClass.class);
                    if (floorView != null) {
                        floorView.onScuess(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (floorView != null) {
                    floorView.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
