/*
 * Issues three course-record requests through RxJavaDataImp and hands each reply to whichever
 * fragment or adapter built the presenter. Each constructor keeps one receiver and a new
 * RxJavaDataImp, so only that receiver's null check passes in the callbacks. history and track
 * treat a negative error_code as a login prompt and otherwise map the body with Gson for onScuess.
 * forbidden has no error_code check and reports a YPEstAddBean to one of the two adapters.
 * Transport errors are logged and passed to the receiver's onFaile.
 */
package io.dcloud.yuanpei.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.adapter.course.YPCourseCollQuesAdapter;
import io.dcloud.yuanpei.adapter.course.YPCourseHistoryTwoAdapter;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.course.YPCourseHistoryClass;
import io.dcloud.yuanpei.bean.course.YPCourseTrackClass;
import io.dcloud.yuanpei.bean.publicbean.YPEstAddBean;
import io.dcloud.yuanpei.fragment.course.YPCourseHistoryFragment;
import io.dcloud.yuanpei.fragment.course.YPCourseTrackFragment;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPCourseHistoryPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * Receivers: each constructor sets exactly one. The history fragment is only served by
     * history, the track fragment only by track, and the two adapters only by forbidden.
     */
    private YPCourseHistoryFragment YPCourseHistoryFragment;
    private YPCourseTrackFragment YPCourseTrackFragment;
    private YPCourseHistoryTwoAdapter YPCourseHistoryTwoAdapter;
    private YPCourseCollQuesAdapter YPCourseCollQuesAdapter;

    public YPCourseHistoryPresenter(YPCourseCollQuesAdapter adapter) {
        this.YPCourseCollQuesAdapter = adapter;
        rxJavaDataImp = new RxJavaDataImp();
    }


    public YPCourseHistoryPresenter(YPCourseHistoryTwoAdapter YPCourseHistoryTwoAdapter) {
        this.YPCourseHistoryTwoAdapter = YPCourseHistoryTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPCourseHistoryPresenter(YPCourseHistoryFragment YPCourseHistoryFragment) {
        this.YPCourseHistoryFragment = YPCourseHistoryFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }


    public YPCourseHistoryPresenter(YPCourseTrackFragment YPCourseTrackFragment) {
        this.YPCourseTrackFragment = YPCourseTrackFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    //开课纪录
    public void history(Map<String,Object> body,Map<String,Object> map) {
        // Passes both maps to postData. A successful reply becomes YPCourseHistoryClass for
        // YPCourseHistoryFragment.
        rxJavaDataImp.postData("http://student.api.example/newclass/record_list", body,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String result = response.string();
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    // For example, error_code -2 with a msg leads to startLogin and a return,
                    // while error_code 0 or no key continues to Gson parsing.
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (YPCourseHistoryFragment != null){
                            YPCourseHistoryFragment.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YPCourseHistoryClass reusltBean = gson.fromJson(result, YPCourseHistoryClass.class);
                    if (YPCourseHistoryFragment != null){
                        YPCourseHistoryFragment.onScuess(reusltBean);
                    }
                } catch (Exception e) {
                    // Read, parse or callback failures are only printed; the fragment gets no
                    // onFaile, so it sees neither data nor an error.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {

                Log.i("error", e.getMessage() + "==========");
                // Only transport-level errors reach onFaile; server-side error codes are handled
                // in onNext.
                if (YPCourseHistoryFragment != null){
                    YPCourseHistoryFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });


    }

    //开课轨迹
    public void track(Map<String,Object> body,Map<String,Object> map){
        // Same flow as history but against a different endpoint, with YPCourseTrackClass delivered
        // to YPCourseTrackFragment.
        rxJavaDataImp.postData("http://student.api.example/newclass/record_orbit", body,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String result = response.string();
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (YPCourseTrackFragment != null){
                            YPCourseTrackFragment.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YPCourseTrackClass reusltBean = gson.fromJson(result, YPCourseTrackClass.class);
                    if (YPCourseTrackFragment != null){
                        YPCourseTrackFragment.onScuess(reusltBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPCourseTrackFragment != null){
                    YPCourseTrackFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });


    }
    //学习历史删除课程
    public void forbidden(Map<String, Object> body,Map<String,Object> map) {
        // Uses getData rather than postData. The reply is reported to one of the two adapters,
        // with YPCourseHistoryTwoAdapter checked first.
        rxJavaDataImp.getData("http://student.api.example/newclass/enable", body,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody response) {
                try {
                    String result = response.string();
                    // An empty body is ignored without any callback.
                    if (!TextUtils.isEmpty(result)) {
                        // The parsed object is discarded. A body that is not valid JSON throws
                        // here and lands in the catch before any adapter callback. Since
                        // error_code is not checked, a reply carrying a negative code still
                        // reaches onScuess as a bean.
                        JSONObject.parseObject(result);
                        Gson gson = new Gson();
                        YPEstAddBean reusltBean = gson.fromJson(result, YPEstAddBean.class);
                        if (YPCourseHistoryTwoAdapter != null){
                            YPCourseHistoryTwoAdapter.onScuess(reusltBean);
                        }else if (  YPCourseCollQuesAdapter != null){
                            YPCourseCollQuesAdapter.onScuess(reusltBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

                // Uses the same adapter order as onNext, so the adapter that would receive the
                // bean also receives the failure message.
                if (YPCourseHistoryTwoAdapter != null){
                    YPCourseHistoryTwoAdapter.onFaile(e.getMessage());

                }else if (  YPCourseCollQuesAdapter != null){
                    YPCourseCollQuesAdapter.onFaile(e.getMessage());
                }

            }
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by Contract.BasePresenter and left empty; no request is sent until history, track
     * or forbidden is called.
     */
    @Override
    public void start() {

    }
}
