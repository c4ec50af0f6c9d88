/*
 * Presenter for the NewSpeedPlayActivity passed to its constructor that sends three requests, to
 * the co_del, co_add and new_record endpoints. Each method receives (map, head) but passes them to
 * RxJavaDataImp.getData as (head, map), with an anonymous Observer attached. For co_add and
 * new_record, a successful response is mapped by Gson into YPRegisterClass and given to the
 * activity's onScuess; co_del only logs the body. Transport errors go to onFaile, while a body
 * that cannot be read or mapped triggers BaseApplication.netErrors() instead.
 */
package io.dcloud.yuanpei.presenter.project;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.video.NewSpeedPlayActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class AddLiCoursePresenter implements Contract.BasePresenter {
    private NewSpeedPlayActivity newSpeedPlayActivity;

    private RxJavaDataImp rxJavaDataImp;

    /**
     * The activity reference is kept for the presenter's lifetime and checked for null before
     * every callback.
     */
    public AddLiCoursePresenter(NewSpeedPlayActivity newSpeedPlayActivity) {
        this.newSpeedPlayActivity = newSpeedPlayActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    //取消收藏
    public void deleteColl(Map<String, Object> map, Map<String, Object> head) {
        // Note the argument order: head is passed before map, the reverse of this method's own
        // parameters.
        rxJavaDataImp.getData("http://student.api.learning.example/person/co_del", head, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody encryption) {
                try {
                    // The body can be read only once. On success nothing is sent to the activity,
                    // so the caller gets no confirmation beyond the absence of onFaile.
                    String scuess = encryption.string();
                    Log.e("tag", "onNext: " + scuess);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Reading failures here end in the shared netErrors handler rather than in the
                    // activity's onFaile, which receives only transport errors.
                    BaseApplication.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");

                if (newSpeedPlayActivity != null) {
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //收藏课程
    public void addColl(Map<String, Object> map, Map<String, Object> head) {
        rxJavaDataImp.getData("http://student.api.learning.example/person/co_add", head, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody encryption) {
                try {
                    String scuess = encryption.string();
                    Log.e("tag", "onNext: " + scuess);
                    Gson gson = new Gson();

                    // If the body is not valid JSON for YPRegisterClass, Gson throws and control
                    // jumps to the catch, skipping onScuess.
                    YPRegisterClass registerClass = gson.fromJson(scuess, YPRegisterClass.class);
                    if (newSpeedPlayActivity != null) {
                        // addlistenerCourse delivers the same YPRegisterClass type to this same
                        // onScuess, so the activity cannot tell the two replies apart by type
                        // alone.
                        newSpeedPlayActivity.onScuess(registerClass);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");

                if (newSpeedPlayActivity != null) {
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //新增听课记录
    public void addlistenerCourse(Map<String, Object> map, Map<String, Object> head) {
        // Same flow as addColl: head goes before map in the getData call, and the mapped
        // YPRegisterClass is sent to the activity's onScuess.
        rxJavaDataImp.getData("http://student.api.learning.example/newclass/new_record", head, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody encryption) {
                try {
                    String scuess = encryption.string();
                    Log.e("tag", "onNext: " + scuess);
                    Gson gson = new Gson();

                    YPRegisterClass registerClass = gson.fromJson(scuess, YPRegisterClass.class);
                    if (newSpeedPlayActivity != null) {
                        newSpeedPlayActivity.onScuess(registerClass);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");

                if (newSpeedPlayActivity != null) {
                    newSpeedPlayActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });

    }


}
