/*
 * Presenter that requests three kinds of list from the server and hands the parsed result to
 * whichever of four screens created it. Each constructor stores exactly one view reference plus a
 * fresh RxJavaDataImp, so the other three view fields stay null and the null checks in the
 * callbacks pick out the caller. Each request method passes its URL and parameter maps to
 * RxJavaDataImp with an anonymous Observer. In that Observer, onNext reads the body as text,
 * checks it with fastjson for a negative error_code, and only otherwise maps it with Gson into a
 * bean for the view's onScuess. Transport errors go to the view's onFaile.
 */
package io.dcloud.yuanpei.presenter.mine;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.course.YPCollectCourseActiity;
import io.dcloud.yuanpei.activity.course.YPCollectCourseListActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.publicbean.YPCollListBean;
import io.dcloud.yuanpei.bean.publicbean.YPCollProBean;
import io.dcloud.yuanpei.bean.publicbean.YPTopicCollBean;
import io.dcloud.yuanpei.fragment.my.YPMyCollClassFragment;
import io.dcloud.yuanpei.fragment.my.YPTopicCollFragment;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPTopicCollPresenter implements Contract.BasePresenter {
    /**
     * Only one of these four is non-null in any instance, because each constructor assigns just
     * its own; a request method whose views are all null still runs but delivers nothing.
     */
    private YPTopicCollFragment YPTopicCollFragment;
    private YPMyCollClassFragment YPMyCollClassFragment;
    private YPCollectCourseActiity YPCollectCourseActiity;
    private YPCollectCourseListActivity YPCollectCourseListActivity;
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;


    @Override
    public void start() {

    }


    //个人参与话题列表
    public YPTopicCollPresenter(YPTopicCollFragment fragment) {
        // Used by colltopic; collPro and co_list deliver nothing to this view.
        YPTopicCollFragment = fragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    //我的课程列表
    public YPTopicCollPresenter(YPMyCollClassFragment fragment) {
        YPMyCollClassFragment = fragment;
        rxJavaDataImp = new RxJavaDataImp();

    }

    //收藏课程列表
    public YPTopicCollPresenter(YPCollectCourseActiity fragment) {
        YPCollectCourseActiity = fragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //课程
    public YPTopicCollPresenter(YPCollectCourseListActivity fragment) {
        YPCollectCourseListActivity = fragment;
        rxJavaDataImp = new RxJavaDataImp();

    }


    //个人参与话题列表
    public void colltopic(Map<String, Object> map) {
        // Results reach only YPTopicCollFragment; an instance built for any other view sends the
        // request but drops the reply.
        rxJavaDataImp.getDatas("http://student.api.learning.example/newtopic/t_subject_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody encryption) {

                try {

                    // OkHttp's string() reads the whole body and closes it, so it can only be
                    // called once; the same text is reused for both the fastjson check and the
                    // Gson mapping.
                    String scuess = encryption.string();

                    JSONObject jsonObject = JSONObject.parseObject(scuess.trim());
                    // The negative error_code case is handled as a login problem. For example, a
                    // body with error_code -1 and a msg sends that msg to startLogin. A body with
                    // error_code 0, or with no error_code key, falls through to Gson.
                    if (jsonObject.containsKey("error_code")) {
                        if (jsonObject.getIntValue("error_code") < 0) {
                            String error_msg = jsonObject.getString("msg");
                            if (YPTopicCollFragment != null) {
                                YPTopicCollFragment.startLogin(BaseApplication.activity, error_msg);
                            }
                            // Returning here keeps the error payload from being mapped into a
                            // YPTopicCollBean and passed to onScuess.
                            return;

                        }
                    }
                    Gson gson = new Gson();

                    YPTopicCollBean registerClass = gson.fromJson(scuess, YPTopicCollBean.class);
                    if (YPTopicCollFragment != null) {
                        YPTopicCollFragment.onScuess(registerClass);
                    }
                } catch (Exception e) {
                    // Malformed JSON or a body that fails to map lands here; it is only printed,
                    // so the view gets neither onScuess nor onFaile.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null, which string concatenation turns into the text "null"
                // followed by the separator.
                Log.i("error", e.getMessage() + "==========");
                if (YPTopicCollFragment != null) YPTopicCollFragment.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //课程列表
    public void collPro(Map<String, Object> map) {
        // Serves two views: the "else if" chains give YPMyCollClassFragment priority over
        // YPCollectCourseActiity. Since only one field is set per instance, exactly one of them is
        // called when its presenter made the request.
        rxJavaDataImp.getDatas("http://student.api.learning.example/person/coll_class_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody encryption) {
                try {
                    String scuess = encryption.string();

                    JSONObject jsonObject = JSONObject.parseObject(scuess.trim());
                    if (jsonObject.containsKey("error_code")) {
                        if (jsonObject.getIntValue("error_code") < 0) {
                            String error_msg = jsonObject.getString("msg");
                            if (YPMyCollClassFragment != null) {
                                YPMyCollClassFragment.startLogin(BaseApplication.activity, error_msg);
                            } else if (YPCollectCourseActiity != null) {
                                YPCollectCourseActiity.startLogin(BaseApplication.activity, error_msg);
                            }
                            return;

                        }
                    }
                    Gson gson = new Gson();

                    YPCollProBean registerClass = gson.fromJson(scuess, YPCollProBean.class);

                    if (YPMyCollClassFragment != null) {
                        YPMyCollClassFragment.onScuess(registerClass);
                    } else if (YPCollectCourseActiity != null) {
                        YPCollectCourseActiity.onScuess(registerClass);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPMyCollClassFragment != null) YPMyCollClassFragment.onFaile(e.getMessage());
                else if (YPCollectCourseActiity != null)
                    YPCollectCourseActiity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //课程列表
    public void co_list(Map<String, Object> head, Map<String, Object> map) {
        // Unlike the other two requests, this passes a separate head map to getData ahead of the
        // query map.
        rxJavaDataImp.getData("http://student.api.learning.example/person/co_list", head, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody encryption) {

                try {

                    String scuess = encryption.string();

                    JSONObject jsonObject = JSONObject.parseObject(scuess.trim());
                    if (jsonObject.containsKey("error_code")) {
                        if (jsonObject.getIntValue("error_code") < 0) {
                            String error_msg = jsonObject.getString("msg");

                            // Only YPCollectCourseListActivity is served here; instances built for
                            // the other three views get no login prompt and no result from this
                            // request.
                            if (YPCollectCourseListActivity != null) {
                                YPCollectCourseListActivity.startLogin(BaseApplication.activity, error_msg);
                            }
                            return;

                        }
                    }
                    Gson gson = new Gson();

                    YPCollListBean registerClass = gson.fromJson(scuess, YPCollListBean.class);

                    if (YPCollectCourseListActivity != null) {
                        YPCollectCourseListActivity.onScuess(registerClass);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPCollectCourseListActivity != null)
                    YPCollectCourseListActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });
    }

}
