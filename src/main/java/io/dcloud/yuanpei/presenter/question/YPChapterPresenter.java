/*
 * Presenter for YPChapterPracticeActivity that loads the chapter list through RxJavaDataImp and
 * parses it with Gson into YPChapterClass for the activity's onScuess. A negative error_code in
 * the body sends the server message to startLogin instead, and transport errors go to onFaile. The
 * request's Disposable is kept in mCompositeDisposable so that stop can cancel it.
 */
package io.dcloud.yuanpei.presenter.question;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.doexeces.YPChapterPracticeActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.topic.YPChapterClass;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPChapterPresenter implements Contract.BasePresenter{
    /**
     * Final and set once by the constructor; the null checks below matter only if null was passed
     * in.
     */
    private final YPChapterPracticeActivity YPChapterPracticeActivity;
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Disposes the held subscription and drops the container; it does nothing when no request has
     * subscribed.
     */
    public void stop() {
        if (this.mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    public YPChapterPresenter(YPChapterPracticeActivity YPChapterPracticeActivity ) {
        this.YPChapterPracticeActivity = YPChapterPracticeActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /*
    章节列表
    * */
    public void getData(Map<String, Object> map, Map<String, Object> signheader) {
        // Requests the chapter list with the query map and the sign header.
        rxJavaDataImp.getData("https://student.api.school.example/newtopic/t_s_typeReList",map,signheader,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Each subscription replaces the container with a new one, so it holds only the
                // latest getData request, and stop cancels just that one.
                mCompositeDisposable = new CompositeDisposable();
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
                        // For example, error_code -2 routes msg to startLogin and skips parsing; 0
                        // or a missing key falls through to Gson.
                        if (error_code < 0) {
                            String msg = jsonObject.getString("msg");
                            if (YPChapterPracticeActivity != null) {
                                YPChapterPracticeActivity.startLogin(BaseApplication.activity, msg);
                            }
                            return;
                        }
                    }
                    YPChapterClass ypcc = new Gson().fromJson(string, YPChapterClass.class);
                    if (YPChapterPracticeActivity != null) {
                        YPChapterPracticeActivity.onScuess(ypcc);
                    }
                } catch (Exception e) {
                    // Read or parse failures print the trace and call netErrors; the activity gets
                    // no onFaile.
                    e.printStackTrace();
                    BaseApplication.netErrors();

                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPChapterPracticeActivity != null) {
                    YPChapterPracticeActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Does nothing; getData is the only entry point that issues a request.
     */
    @Override
    public void start() {

    }
}
