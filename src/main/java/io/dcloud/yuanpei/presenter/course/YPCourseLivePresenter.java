/*
 * Sends three course-related requests through RxJavaDataImp and hands the parsed results back to
 * whichever screen built the presenter. Each constructor sets exactly one view field and leaves
 * the other two null, so every callback checks for null before delivering. Each response body is
 * read as text and, if non-empty, checked with fastjson, mapped with Gson and passed to the view's
 * onScuess. Exceptions thrown while reading or parsing go to BaseApplication.netErrors, while
 * errors reported through onError go to the view's onFaile with the error message.
 */
package io.dcloud.yuanpei.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.my.YPMyInformationListActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.course.CourseDurationBean;
import io.dcloud.yuanpei.bean.course.YPCourseLiveBean;
import io.dcloud.yuanpei.bean.course.YPCourseProjectBean;
import io.dcloud.yuanpei.fragment.course.YPCourseFragment;
import io.dcloud.yuanpei.fragment.course.YPLiveStreamingFragment;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPCourseLivePresenter implements Contract.BasePresenter {

    /**
     * Only one of these three view references is non-null for a given instance, chosen by the
     * constructor used; the request methods pick their target by testing them.
     */
    private YPLiveStreamingFragment liveStreamingFragment;
    private YPCourseFragment courseFragment;
    private RxJavaDataImp rxJavaDataImp;
    private YPMyInformationListActivity myInformationListActivity;

    /**
     * A presenter built here only delivers results from starts; analyse and inprojList find no
     * matching view and drop their results.
     */
    public YPCourseLivePresenter(YPLiveStreamingFragment fragment) {
        this.liveStreamingFragment = fragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPCourseLivePresenter(YPCourseFragment fragment) {
        this.courseFragment = fragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPCourseLivePresenter(YPMyInformationListActivity activity) {
        this.myInformationListActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    /**
     * Passes the body map and the Head map to postData; results are delivered only to the
     * live-streaming fragment.
     */
    public void starts(Map<String, Object> map, Map<String, Object> Head) {
        String url = "http://api.school.example/newclass/live_notice";
        rxJavaDataImp.postData(url, map, Head, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {


            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    // The body can be read only once, so the text is kept in strInfo for both
                    // parsers.
                    String strInfo = result.string();
                    // An empty body triggers no callback at all, neither success nor failure.
                    if (!TextUtils.isEmpty(strInfo)) {
                        // throws on malformed JSON before Gson mapping
                        JSONObject.parseObject(strInfo, Feature.DisableSpecialKeyDetect);
                        YPCourseLiveBean data = new Gson().fromJson(strInfo, YPCourseLiveBean.class);
                        if (liveStreamingFragment != null) {
                            liveStreamingFragment.onScuess(data);
                        }

                    }
                } catch (Exception e) {
                    // Reading and parsing failures land here and never reach onFaile, so the
                    // fragment gets no failure callback for them.
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {

                // If the throwable has no message, this logs "null==========" and passes null to
                // onFaile.
                Log.i("error", e.getMessage() + "==========");
                if (liveStreamingFragment != null) {
                    liveStreamingFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Requests duration data with the query map only, without headers, unlike starts.
     */
    public void analyse(Map<String, Object> map) {
        String url = "http://api.school.example/newclass/analyse";
        rxJavaDataImp.getDatas(url, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {


            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    String strInfo = result.string();
                    if (!TextUtils.isEmpty(strInfo)) {
                        // throws on malformed JSON before Gson mapping
                        JSONObject.parseObject(strInfo, Feature.DisableSpecialKeyDetect);
                        Gson gson = new Gson();
                        CourseDurationBean data = gson.fromJson(strInfo, CourseDurationBean.class);
                        // The information-list activity takes precedence; the course fragment is
                        // used only when no activity was given, which follows from the single-view
                        // construction.
                        if (myInformationListActivity != null) {
                            myInformationListActivity.onScuess(data);
                        } else {
                            if (courseFragment != null) {
                                courseFragment.onScuess(data);
                            }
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
                // Failure routing mirrors the success branch, so the same screen receives either
                // outcome.
                if (myInformationListActivity != null) {
                    myInformationListActivity.onFaile(e.getMessage());
                } else {
                    if (courseFragment != null) {
                        courseFragment.onFaile(e.getMessage());
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Results go only to the course fragment, which receives a YPCourseProjectBean through the
     * same onScuess name it uses for CourseDurationBean from analyse.
     */
    public void inprojList(Map<String, Object> map) {
        String url = "http://api.school.example/person/c_list";
        rxJavaDataImp.getDatas(url, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {


            }

            @Override
            public void onNext(ResponseBody result) {
                try {
                    String strInfo = result.string();
                    if (!TextUtils.isEmpty(strInfo)) {
                        // throws on malformed JSON before Gson mapping
                        JSONObject.parseObject(strInfo, Feature.DisableSpecialKeyDetect);
                        Gson gson = new Gson();
                        YPCourseProjectBean data = gson.fromJson(strInfo, YPCourseProjectBean.class);
                        if (courseFragment != null) {
                            courseFragment.onScuess(data);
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
                // A presenter built for another screen ignores this error after logging it.
                if (courseFragment != null) {
                    courseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
