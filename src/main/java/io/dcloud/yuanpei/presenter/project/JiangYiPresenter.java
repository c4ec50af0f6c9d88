/*
 * Presenter that loads a paged handout list and deletes a listening record for one of two
 * activities, and lets the caller cancel pending requests. Each constructor sets one activity
 * field. The handouts callbacks check both fields; deletelisten reports only to JiangYiActivity.
 * Both requests register their Disposable in a CompositeDisposable created lazily in onSubscribe;
 * stop() clears it and sets it to null, and handouts treats that null as the signal to drop a late
 * response. Read or mapping failures call BaseApplication.netErrors(), and transport errors go to
 * onFaile.
 */
package io.dcloud.yuanpei.presenter.project;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.jiangyi.JiangYiActivity;
import io.dcloud.yuanpei.activity.jiangyi.NewJiangYiActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.mine.HandOutBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

public class JiangYiPresenter implements Contract.BasePresenter {
    private JiangYiActivity jiangYiActivity;
    private NewJiangYiActivity newJiangYiActivity;
    private RxJavaDataImp rxJavaDataImp;
    private CompositeDisposable mCompositeDisposable;

    /**
     * Disposes every subscription added so far and drops the container. A request started
     * afterwards makes a new one in its onSubscribe, so stop() cancels only what was pending when
     * it ran.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();//切断所有的订阅
            mCompositeDisposable = null;
            Log.e("tag", "stop: ");
        }
    }


    /**
     * Each constructor assigns only its own activity field, so the other one stays null for this
     * instance.
     */
    public JiangYiPresenter(JiangYiActivity jiangYiActivity) {
        this.jiangYiActivity = jiangYiActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public JiangYiPresenter(NewJiangYiActivity newJiangYiActivity) {
        this.newJiangYiActivity = newJiangYiActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    @Override
    public void start() {

    }

    //下载讲义列表
    public void handouts(int page, String sid, Map<String, Object> head) {
        // The request always asks for 15 items per page; count is sent as the string "15" while
        // page goes as an int. For example, page 2 asks for items 16 to 30 if the server counts
        // pages from 1.
        Map<String, Object> map = new HashMap<>();
        map.put("count", "15");
        map.put("page", page);
        map.put("sid", sid);
        // This request uses postData, while deletelisten uses getData; in both, head is passed
        // before the parameter map.
        rxJavaDataImp.postData("http://student.api.learning.example/newclass/new_handout", head, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Created on first use, so a presenter that never makes a request never allocates
                // one, and a request made after stop() gets a fresh container.
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // clear() in stop() leaves a container reusable, unlike dispose(); the isDisposed
                // check keeps add() from being called on one that was disposed.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }

            }

            @Override
            public void onNext(ResponseBody encryption) {
                try {
                    // responses arriving after stop() are ignored
                    if (mCompositeDisposable != null) {
                        String scuess = encryption.string();
                        Log.e("tag", "onNext: " + scuess);
                        Gson gson = new Gson();

                        HandOutBean myBean = gson.fromJson(scuess, HandOutBean.class);
                        if (jiangYiActivity != null) {
                            // Both fields are checked independently rather than with else, but
                            // only one is ever non-null, so exactly one activity receives the
                            // HandOutBean.
                            jiangYiActivity.onScuess(myBean);
                        }
                        if (newJiangYiActivity != null) {
                            newJiangYiActivity.onScuess(myBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("errors", e.getMessage() + "==========");

                if (jiangYiActivity != null) {
                    jiangYiActivity.onFaile(e.getMessage());
                }
                if (newJiangYiActivity != null) {
                    newJiangYiActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //删除听课记录
    public void deletelisten(Map<String, Object> map, Map<String, Object> head) {
        // The result goes only to jiangYiActivity; an instance built for NewJiangYiActivity sends
        // the delete but is told nothing.
        rxJavaDataImp.getData("http://student.api.learning.example/class/r_del", head, map, new Observer<ResponseBody>() {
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
            public void onNext(ResponseBody encryption) {
                try {
                    // This onNext has no null check on mCompositeDisposable, so a response that
                    // arrives after stop() is still mapped and delivered.
                    String scuess = encryption.string();
                    Log.i("zhuce", scuess + "-----------------");
                    Gson gson = new Gson();

                    // The reply is mapped into YPRegisterClass and delivered to the same onScuess
                    // name that handouts uses for HandOutBean, so JiangYiActivity tells the two
                    // apart by the argument type.
                    YPRegisterClass registerClass = gson.fromJson(scuess, YPRegisterClass.class);
                    if (jiangYiActivity != null) {
                        jiangYiActivity.onScuess(registerClass);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }

            }

            @Override
            public void onError(Throwable e) {
                // As elsewhere, a null message from the Throwable is logged and forwarded as is;
                // onFaile receives null in that case.
                Log.i("error", e.getMessage() + "==========");

                if (jiangYiActivity != null) jiangYiActivity.onFaile(e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });

    }


}
