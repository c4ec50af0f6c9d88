/*
 * Fetches course data from a remote course service and passes the parsed result to the screen or
 * list adapter that built the presenter. Each constructor stores one receiver and creates its own
 * RxJavaDataImp. Every request method then sends params, and sometimes headers, through that
 * helper and subscribes an anonymous Observer. When the body is not empty, the observer parses the
 * JSON into a bean for that request with Gson and calls onScuess on the first non-null receiver in
 * a fixed if/else chain. On a transport error it logs the message and calls onFaile on the first
 * non-null receiver instead.
 */
package io.dcloud.yuanpei.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.course.YPCollectCourseListActivity;
import io.dcloud.yuanpei.activity.course.YPCopySowCatalogueActivity;
import io.dcloud.yuanpei.activity.my.YPMyInformationListActivity;
import io.dcloud.yuanpei.adapter.course.YPCourseCollQuesAdapter;
import io.dcloud.yuanpei.adapter.course.YPCourseHistoryTwoAdapter;
import io.dcloud.yuanpei.adapter.liveStreaming.YPOpenBackTwoAdapter;
import io.dcloud.yuanpei.adapter.liveStreaming.YPPlaybackTimeTwoAdapter;
import io.dcloud.yuanpei.bean.course.CourseDurationBean;
import io.dcloud.yuanpei.bean.course.YPCourseProjectBean;
import io.dcloud.yuanpei.bean.course.YPCourseTabClass;
import io.dcloud.yuanpei.bean.live.YPLiveCourseBean;
import io.dcloud.yuanpei.bean.live.YPLiveVideoBean;
import io.dcloud.yuanpei.bean.live.YPOpenBackBean;
import io.dcloud.yuanpei.fragment.course.YPCourseFragment;
import io.dcloud.yuanpei.fragment.course.YPLiveLessonFragment;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Implements Contract.BasePresenter only to supply start(), which is empty; all real work begins
 * in the named request methods.
 */
public class YPCourseTabPresenter implements Contract.BasePresenter {

    /**
     * Network helper used by every request method of this instance; each constructor creates a new
     * one, so two presenters never share it.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Receiver fields: the dispatch chains below notify only the first of these that is non-null,
     * checked in the order written in each callback, so at most one receiver hears about any
     * response.
     */
    private YPCopySowCatalogueActivity YPCopySowCatalogueActivity;
    private YPCollectCourseListActivity YPCollectCourseListActivity;
    private YPPlaybackTimeTwoAdapter YPPlaybackTimeTwoAdapter;
    private YPCourseFragment YPCourseFragment;
    private YPLiveLessonFragment YPLiveLessonFragment;
    private YPCourseCollQuesAdapter YPCourseCollQuesAdapter;
    private YPOpenBackTwoAdapter YPOpenBackTwoAdapter;
    private YPMyInformationListActivity YPMyInformationListActivity;
    private YPCourseHistoryTwoAdapter YPCourseHistoryTwoAdapter;

    /**
     * Binds the presenter to the catalogue activity; it is tested first in the chains of starts,
     * startPlayBack, startsLive and startVideo, so responses from all four reach it.
     */
    public YPCourseTabPresenter(YPCopySowCatalogueActivity YPCopySowCatalogueActivity) {
        this.YPCopySowCatalogueActivity = YPCopySowCatalogueActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPCourseTabPresenter(YPCollectCourseListActivity YPCollectCourseListActivity) {
        this.YPCollectCourseListActivity = YPCollectCourseListActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPCourseTabPresenter(io.dcloud.yuanpei.adapter.liveStreaming.YPPlaybackTimeTwoAdapter YPPlaybackTimeTwoAdapter) {
        this.YPPlaybackTimeTwoAdapter = YPPlaybackTimeTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * The live lesson fragment is third in the chains of starts, startPlayBack, startsLive and
     * startVideo; analyse and inprojList never reach it.
     */
    public YPCourseTabPresenter(YPLiveLessonFragment fragment){
        this.YPLiveLessonFragment = fragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * The chains of starts, startPlayBack and startsLive include this adapter; startVideo's chain
     * does not, so that method's results never reach it.
     */
    public YPCourseTabPresenter(YPCourseCollQuesAdapter YPCourseCollQuesAdapter) {
        this.YPCourseCollQuesAdapter = YPCourseCollQuesAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * This adapter appears only in the chains of startPlayBack and startsLive.
     */
    public YPCourseTabPresenter(YPOpenBackTwoAdapter YPOpenBackTwoAdapter) {
        this.YPOpenBackTwoAdapter = YPOpenBackTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * Handled in the chains of starts, startPlayBack and startsLive, where it sits at or near the
     * end.
     */
    public YPCourseTabPresenter(YPCourseHistoryTwoAdapter YPCourseHistoryTwoAdapter) {
        this.YPCourseHistoryTwoAdapter = YPCourseHistoryTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Posts params and header to new_class and delivers a YPCourseTabClass. Example: with only the
     * collection list activity set, the success chain fails five null checks and calls onScuess in
     * its sixth branch.
     */
    public void starts(Map<String, Object> params, Map<String, Object> header) {
        // Each call builds a new Observer that reads this presenter's receiver fields, so
        // overlapping calls each deliver their own response on their own.
        rxJavaDataImp.postData("https://api.course-portal.example/newclass/new_class", params, header, new Observer<ResponseBody>() {
            // The Disposable is not stored, so nothing in this class can cancel the request once
            // it starts.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    // Per OkHttp, string() reads the whole body into memory and can be called only
                    // once per body.
                    String data = response.string();
                    // An empty body ends here with no signal: neither onScuess nor onFaile is
                    // called, so the receiver is left waiting.
                    if (!TextUtils.isEmpty(data)) {
                        // The result is discarded. The call matters only because malformed JSON
                        // makes fastjson throw, which jumps to the catch and skips both the Gson
                        // parse and any callback.
                        JSONObject.parseObject(data);
                        // Gson maps JSON keys to YPCourseTabClass field names; keys with no
                        // matching field are ignored, and fields the JSON lacks keep their
                        // defaults.
                        YPCourseTabClass mSmsCodeBean = new Gson().fromJson(data, YPCourseTabClass.class);
                        // If more than one receiver field were non-null, the order of this chain
                        // would decide which one is notified; the rest are skipped.
                        if (YPCopySowCatalogueActivity != null) {
                            YPCopySowCatalogueActivity.onScuess(mSmsCodeBean);
                        }else if(YPCourseFragment !=null){
                            YPCourseFragment.onScuess(mSmsCodeBean);
                        }else if(YPLiveLessonFragment != null){
                            YPLiveLessonFragment.onScuess(mSmsCodeBean);
                        }else if(YPCourseCollQuesAdapter != null){
                            YPCourseCollQuesAdapter.onScuess(mSmsCodeBean);
                        }else if (YPPlaybackTimeTwoAdapter != null){
                            YPPlaybackTimeTwoAdapter.onScuess(mSmsCodeBean);
                        }else if (YPCollectCourseListActivity != null){
                            YPCollectCourseListActivity.onScuess(mSmsCodeBean);
                        }else if (YPCourseHistoryTwoAdapter !=null){
                            YPCourseHistoryTwoAdapter.onScuess(mSmsCodeBean);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from parsing, or thrown inside a receiver's onScuess, are printed
                    // and swallowed here; onFaile is not called for them.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null for some throwables. That produces the log text
                // "null==========" and passes null to onFaile, so receivers must accept a null
                // message.
                Log.i("error", e.getMessage() + "==========");
                if (YPCopySowCatalogueActivity != null) {
                    YPCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if(YPCourseFragment !=null){
                    YPCourseFragment.onFaile(e.getMessage());
                }else if(YPLiveLessonFragment != null){
                    YPLiveLessonFragment.onFaile(e.getMessage());
                }else if(YPCourseCollQuesAdapter != null){
                    YPCourseCollQuesAdapter.onFaile(e.getMessage());
                }else if (YPPlaybackTimeTwoAdapter != null){
                    YPPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                }else if (YPCollectCourseListActivity != null){
                    YPCollectCourseListActivity.onFaile(e.getMessage());
                }else if (YPCourseHistoryTwoAdapter !=null){
                    YPCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }

            }

            // Empty; all delivery happens in onNext or onError.
            @Override
            public void onComplete() {

            }

        });
    }

    /**
     * Same flow as starts, but it posts to review_s and parses into YPOpenBackBean. Its chain also
     * covers YPOpenBackTwoAdapter and checks the history adapter before the collection list
     * activity.
     */
    public void startPlayBack(Map<String, Object> params, Map<String, Object> header) {
        rxJavaDataImp.postData("https://api.course-portal.example/newclass/review_s", params, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String data = response.string();
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject.parseObject(data);
                        YPOpenBackBean mSmsCodeBean = new Gson().fromJson(data, YPOpenBackBean.class);
                        if (YPCopySowCatalogueActivity != null) {
                            YPCopySowCatalogueActivity.onScuess(mSmsCodeBean);
                        }
                        else if(YPCourseFragment !=null){
                            YPCourseFragment.onScuess(mSmsCodeBean);
                        }
                        else if(YPLiveLessonFragment != null){
                            YPLiveLessonFragment.onScuess(mSmsCodeBean);
                        }else if(YPCourseCollQuesAdapter != null){
                            YPCourseCollQuesAdapter.onScuess(mSmsCodeBean);
                        }else if (YPPlaybackTimeTwoAdapter != null){
                            YPPlaybackTimeTwoAdapter.onScuess(mSmsCodeBean);
                        }else if (YPOpenBackTwoAdapter != null){
                            YPOpenBackTwoAdapter.onScuess(mSmsCodeBean);
                        }else if (YPCourseHistoryTwoAdapter !=null){
                            YPCourseHistoryTwoAdapter.onScuess(mSmsCodeBean);
                        }else if (YPCollectCourseListActivity != null){
                            YPCollectCourseListActivity.onScuess(mSmsCodeBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error chain uses the same receivers in the same order as the success chain
                // above, so success and failure reach the same object.
                Log.i("error", e.getMessage() + "==========");
                if (YPCopySowCatalogueActivity != null) {
                    YPCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if(YPCourseFragment !=null){
                    YPCourseFragment.onFaile(e.getMessage());
                }else if(YPLiveLessonFragment != null){
                    YPLiveLessonFragment.onFaile(e.getMessage());
                }else if(YPCourseCollQuesAdapter != null){
                    YPCourseCollQuesAdapter.onFaile(e.getMessage());
                }else if(YPPlaybackTimeTwoAdapter != null){
                    YPPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                }

                else if(YPOpenBackTwoAdapter != null){
                    YPOpenBackTwoAdapter.onFaile(e.getMessage());
                }
                else if(YPCourseHistoryTwoAdapter != null){
                    YPCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }
                else if (YPCollectCourseListActivity != null){
                    YPCollectCourseListActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }

        });
    }


    /**
     * Required by Contract.BasePresenter and empty, so calling it sends no request.
     */
    @Override
    public void start() {

    }

    /**
     * Same endpoint, params and headers as starts, but the body is read as YPLiveCourseBean;
     * callers use this method when they want the response in that shape.
     */
    public void startsLive(Map<String, Object> params, Map<String, Object> header) {
        rxJavaDataImp.postData("https://api.course-portal.example/newclass/new_class", params, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String data = response.string();
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject.parseObject(data);
                        YPLiveCourseBean mSmsCodeBean = new Gson().fromJson(data, YPLiveCourseBean.class);
                        if (YPCopySowCatalogueActivity != null) {
                            YPCopySowCatalogueActivity.onScuess(mSmsCodeBean);
                        }
                        else if(YPCourseFragment !=null){
                            YPCourseFragment.onScuess(mSmsCodeBean);
                        }
                        else if(YPLiveLessonFragment != null){
                            YPLiveLessonFragment.onScuess(mSmsCodeBean);
                        }else if(YPCourseCollQuesAdapter != null){
                            YPCourseCollQuesAdapter.onScuess(mSmsCodeBean);
                        }else if(YPPlaybackTimeTwoAdapter != null){
                            YPPlaybackTimeTwoAdapter.onScuess(mSmsCodeBean);
                        }
                        else if(YPOpenBackTwoAdapter != null){
                            YPOpenBackTwoAdapter.onScuess(mSmsCodeBean);
                        }

                        else if(YPCourseHistoryTwoAdapter != null){
                            YPCourseHistoryTwoAdapter.onScuess(mSmsCodeBean);
                        }
                        else if (YPCollectCourseListActivity != null){
                            YPCollectCourseListActivity.onScuess(mSmsCodeBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPCopySowCatalogueActivity != null) {
                    YPCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if(YPCourseFragment !=null){
                    YPCourseFragment.onFaile(e.getMessage());
                }else if(YPLiveLessonFragment != null){
                    YPLiveLessonFragment.onFaile(e.getMessage());
                }else if(YPCourseCollQuesAdapter != null){
                    YPCourseCollQuesAdapter.onFaile(e.getMessage());
                }else if(YPPlaybackTimeTwoAdapter != null){
                    YPPlaybackTimeTwoAdapter.onFaile(e.getMessage());
                }
                else if(YPOpenBackTwoAdapter != null){
                    YPOpenBackTwoAdapter.onFaile(e.getMessage());
                }
                else if(YPCourseHistoryTwoAdapter != null){
                    YPCourseHistoryTwoAdapter.onFaile(e.getMessage());
                }
                else if (YPCollectCourseListActivity != null){
                    YPCollectCourseListActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    /**
     * Also posts to new_class, with the body parsed as YPLiveVideoBean. Its chains cover only the
     * catalogue activity and the two fragments. For a presenter built with any other receiver, the
     * response is parsed and then dropped, and errors are only logged.
     */
    public void startVideo(Map<String, Object> params, Map<String, Object> header) {
        rxJavaDataImp.postData("https://api.course-portal.example/newclass/new_class", params, header, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String data = response.string();
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject.parseObject(data);
                        YPLiveVideoBean mSmsCodeBean = new Gson().fromJson(data, YPLiveVideoBean.class);
                        // Catalogue activity first, then course fragment, then live lesson
                        // fragment; the first non-null one is the only one notified.
                        if (YPCopySowCatalogueActivity != null) {
                            YPCopySowCatalogueActivity.onScuess(mSmsCodeBean);
                        }
                        else if(YPCourseFragment !=null){
                            YPCourseFragment.onScuess(mSmsCodeBean);
                        }
                        else if(YPLiveLessonFragment != null){
                            YPLiveLessonFragment.onScuess(mSmsCodeBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPCopySowCatalogueActivity != null) {
                    YPCopySowCatalogueActivity.onFaile(e.getMessage());
                }else if(YPCourseFragment !=null){
                    YPCourseFragment.onFaile(e.getMessage());
                }else if(YPLiveLessonFragment != null){
                    YPLiveLessonFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

        });
    }
    //课程时长统计===============================
    public void analyse(Map<String, Object> params) {
        // Sends params without headers, through getDatas instead of postData, and reads the body
        // as CourseDurationBean.
        rxJavaDataImp.getDatas("https://api.course-portal.example/newclass/analyse", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String data = response.string();
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject.parseObject(data);
                        CourseDurationBean mSmsCodeBean = new Gson().fromJson(data, CourseDurationBean.class);
                        // The information list activity is checked before the course fragment. No
                        // other receiver is considered, so presenters built by the other
                        // constructors parse the result and discard it.
                        if (null != YPMyInformationListActivity)
                            YPMyInformationListActivity.onScuess(mSmsCodeBean);
                        else if (null != YPCourseFragment)
                            YPCourseFragment.onScuess(mSmsCodeBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The error branch uses the same two receivers in the same order; for any other
                // receiver, the failure only shows up in the log.
                if (null != YPMyInformationListActivity)
                    YPMyInformationListActivity.onFaile(e.getMessage());
                else if (null != YPCourseFragment)
                    YPCourseFragment.onFaile(e.getMessage());
            }

            @Override
            public void onComplete() {

            }

        });
    }
    //项目列表
    public  void  inprojList(Map<String,Object> params){
        // Requests person/c_list without headers. Only the course fragment can receive the
        // YPCourseProjectBean; with any other receiver the parsed result is dropped.
        rxJavaDataImp.getDatas("https://api.course-portal.example/person/c_list", params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String data = response.string();
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject.parseObject(data);
                        YPCourseProjectBean mSmsCodeBean = new Gson().fromJson(data, YPCourseProjectBean.class);
                        // A single null check: no other receiver field is consulted for project
                        // list data.
                        if (YPCourseFragment != null) {
                            YPCourseFragment.onScuess(mSmsCodeBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Mirrors the success path. A presenter built with any other receiver just logs
                // the error, and the caller gets no callback.
                if (YPCourseFragment != null) {
                    YPCourseFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }

        });
    }

}
