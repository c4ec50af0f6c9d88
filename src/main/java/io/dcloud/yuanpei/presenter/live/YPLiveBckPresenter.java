/*
 * Backs the live, open-class, playback and look-back screens: each public method sends one request
 * through RxJavaDataImp and forwards the result to the fragment that built the presenter. Each
 * constructor fills exactly one fragment field, so the callbacks null-check the fragments they
 * serve and skip the rest. Every onNext follows the same order: read the body as text, parse it
 * with fastjson, send the view to login on a negative error_code, and otherwise map it with Gson
 * and call onScuess. Most requests register their Disposable so that stop() can cancel it when the
 * view goes away.
 */
package io.dcloud.yuanpei.presenter.live;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.course.YPCourseProjectBean;
import io.dcloud.yuanpei.bean.live.YPLiveStreamBean;
import io.dcloud.yuanpei.bean.live.YPPlaybackCourseBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.fragment.liveopen.YPLookBackFragment;
import io.dcloud.yuanpei.fragment.liveopen.YPOpenClassFragment;
import io.dcloud.yuanpei.fragment.livestreaming.YPLiveFragment;
import io.dcloud.yuanpei.fragment.livestreaming.YPPlaybackCourseFragment;
import io.dcloud.yuanpei.fragment.livestreaming.YPPlaybackTimeFragment;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPLiveBckPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private YPLiveFragment liveFragment;
    private YPOpenClassFragment openClassFragment;
    private YPPlaybackTimeFragment playbackTimeFragment;
    private YPPlaybackCourseFragment playbackCourseFragment;
    private YPLookBackFragment lookBackFragment;

    /**
     * Replaced in every onSubscribe, so it holds only the latest subscription's Disposable; it is
     * null before the first request and after stop().
     */
    private CompositeDisposable mCompositeDisposable;

    public YPLiveBckPresenter(YPLookBackFragment ypLookBackFragment) {
        this.lookBackFragment = ypLookBackFragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    public YPLiveBckPresenter(YPLiveFragment ypLiveFragment) {
        this.liveFragment = ypLiveFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPLiveBckPresenter(YPOpenClassFragment openClassFragment) {
        this.openClassFragment = openClassFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPLiveBckPresenter(YPPlaybackTimeFragment playbackTimeFragment) {
        this.playbackTimeFragment = playbackTimeFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPLiveBckPresenter(YPPlaybackCourseFragment playbackCourseFragment) {
        this.playbackCourseFragment = playbackCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Required by Contract.BasePresenter but empty; each request is started by its own public
     * method.
     */
    @Override
    public void start() {

    }

    /**
     * Clears the container and drops it; the null check makes a second call, or a call before any
     * request, do nothing.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    //设置监听，将监听的结果传给view
    public void checkCard(Map<String, Object> params, Map<String, Object> paramsMap) {
        // Serves only the live screen; it registers nothing for stop() to cancel and sends no
        // onFaile on error.
        rxJavaDataImp.getData("http://student.api.learning.example/agreement/check_card", params, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String webHtmlData = o.string();
                    // An empty or malformed body throws inside this try and is only printed, so no
                    // view callback fires.
                    JSONObject jsonObject = JSONObject.parseObject(webHtmlData.trim());
                    // An error_code below zero, e.g. -1, goes straight to login with the server's
                    // msg; the return stops the bean mapping from running on an error payload.
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (liveFragment != null) {
                            liveFragment.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    // The YPRegisterClass result reaches only liveFragment; for any other
                    // constructor, only the request itself happens.
                    YPRegisterClass ypRegisterClass = new Gson().fromJson(webHtmlData, YPRegisterClass.class);
                    if (liveFragment != null) {
                        liveFragment.onScuess(ypRegisterClass);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //设置监听，将监听的结果传给view
    public void LivBroadcastPreview(Map<String, Object> params, Map<String, Object> paramsMap) {
        // Posts both maps; the YPLiveStreamBean result goes only to the live screen.
        rxJavaDataImp.postData("http://student.api.learning.example/newclass/live_not", params, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A fresh container is created per subscription and this Disposable is added to
                // it, so stop() can cancel the request; a new CompositeDisposable is never already
                // disposed, so the check always passes.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String webHtmlData = o.string();
                    JSONObject jsonObject = JSONObject.parseObject(webHtmlData.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (liveFragment != null) {
                            liveFragment.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    YPLiveStreamBean ypRegisterClass = new Gson().fromJson(webHtmlData, YPLiveStreamBean.class);
                    if (liveFragment != null) {
                        liveFragment.onScuess(ypRegisterClass);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (liveFragment != null) {
                    liveFragment.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {
            }
        });
    }

    //设置监听，将监听的结果传给view
    public void openclass(Map<String, Object> params, Map<String, Object> paramsMap) {
        // Same flow as LivBroadcastPreview, but login and success go to the open-class screen.
        rxJavaDataImp.postData("http://student.api.learning.example/newclass/open_class", params, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String webHtmlData = o.string();
                    JSONObject jsonObject = JSONObject.parseObject(webHtmlData.trim());
                    Log.e("tag", "onNextfffffff: "+webHtmlData );
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (openClassFragment != null) {
                            openClassFragment.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    YPLiveStreamBean ypRegisterClass = new Gson().fromJson(webHtmlData, YPLiveStreamBean.class);
                    if (openClassFragment != null) {
                        openClassFragment.onScuess(ypRegisterClass);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // Checks liveFragment first; on a presenter built for the open-class screen,
                // liveFragment is null, so the message reaches openClassFragment through the else
                // branch.
                if (liveFragment != null) {
                    liveFragment.onFaile(e.getMessage());
                } else if (openClassFragment != null) {
                    openClassFragment.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {
            }
        });
    }

    //设置监听，将监听的结果传给view
    public void openproject(Map<String, Object> params) {
        // Uses getDatas with a single map and serves either the open-class or the look-back
        // screen, whichever was supplied.
        rxJavaDataImp.getDatas("http://student.api.learning.example/person/c_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody o) {
                try {

                    String webHtmlData = o.string();
                    Log.e("tag", "onNextddddddd: "+webHtmlData );
                    JSONObject jsonObject = JSONObject.parseObject(webHtmlData.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");

                        // The first non-null view in this else-if chain gets the login prompt, so
                        // the two screens are never both prompted.
                        if (openClassFragment != null) {
                            openClassFragment.startLogin(BaseApplication.activity, msg);
                        } else if (lookBackFragment != null) {
                            lookBackFragment.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    // The same YPCourseProjectBean goes to whichever of the two screens exists.
                    YPCourseProjectBean ypRegisterClass = new Gson().fromJson(webHtmlData, YPCourseProjectBean.class);
                    if (openClassFragment != null) {
                        openClassFragment.onScuess(ypRegisterClass);
                    } else if (lookBackFragment != null) {
                        lookBackFragment.onScuess(ypRegisterClass);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (openClassFragment != null) {
                    openClassFragment.onFaile(e.getMessage());
                } else if (lookBackFragment != null) {
                    lookBackFragment.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {
            }
        });
    }

    //设置监听，将监听的结果传给view
    public void LivePlayBackTime(Map<String, Object> params, Map<String, Object> paramsMap) {
        // Posts both maps and delivers a YPLiveStreamBean to playbackTimeFragment; login, success
        // and failure all go only to that fragment.
        rxJavaDataImp.postData("http://student.api.learning.example/newclass/playback", params, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String webHtmlData = o.string();
                    Log.e("tag", "onNext: 按时间"+webHtmlData);
                    JSONObject jsonObject = JSONObject.parseObject(webHtmlData.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (playbackTimeFragment != null) {
                            playbackTimeFragment.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    YPLiveStreamBean ypRegisterClass = new Gson().fromJson(webHtmlData, YPLiveStreamBean.class);
                    if (playbackTimeFragment != null) {
                        playbackTimeFragment.onScuess(ypRegisterClass);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (playbackTimeFragment != null) {
                    playbackTimeFragment.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {
            }
        });
    }

    //设置监听，将监听的结果传给view
    public void livePlayBackCourse(Map<String, Object> params) {
        // Uses postDatas with one map and, besides error_code, reads a second flag, err, to tell
        // failure from data.
        rxJavaDataImp.postDatas("http://student.api.learning.example/newclass/curr_back", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String webHtmlData = o.string();
                    JSONObject jsonObject = JSONObject.parseObject(webHtmlData.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (playbackCourseFragment != null) {
                            playbackCourseFragment.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    // err must be present and held as an Integer: if it is missing, unboxing
                    // throws, and another type fails the cast; either way the catch prints it and
                    // the view gets nothing. err == 1 sends the fixed failure text to onFaile, and
                    // any other value, e.g. 0, goes on to mapping.
                    int fails = (int) jsonObject.get("err");
                    if (fails == 1) {
                        if (playbackCourseFragment != null) {
                            playbackCourseFragment.onFaile("加载失败");
                        }
                    } else {
                        Log.e("tag", "onNext:ssssssssss bbbbb按课程"+webHtmlData);
                        YPPlaybackCourseBean ypPlaybackCourseBean = new Gson().fromJson(webHtmlData, YPPlaybackCourseBean.class);
                        if (playbackCourseFragment != null) {
                            playbackCourseFragment.onScuess(ypPlaybackCourseBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                if (playbackCourseFragment != null) {
                    playbackCourseFragment.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {
            }
        });
    }

    //设置监听，将监听的结果传给view
    public void LiveLookBack(Map<String, Object> params, Map<String, Object> paramsMap) {
        // Posts both maps for the look-back screen and delivers a YPLiveStreamBean to it.
        rxJavaDataImp.postData("http://student.api.learning.example/newclass/review", params, paramsMap, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody o) {
                try {
                    String webHtmlData = o.string();
                    JSONObject jsonObject = JSONObject.parseObject(webHtmlData.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (lookBackFragment != null) {
                            lookBackFragment.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    YPLiveStreamBean ypLiveStreamBean = new Gson().fromJson(webHtmlData, YPLiveStreamBean.class);
                    if (lookBackFragment != null) {
                        lookBackFragment.onScuess(ypLiveStreamBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");
                // Only lookBackFragment hears about failures here; other views built on this
                // presenter get no failure callback from this request.
                if (lookBackFragment != null) {
                    lookBackFragment.onFaile(e.getMessage());
                }


            }

            @Override
            public void onComplete() {
            }
        });
    }

}
