/*
 * Fetches version-update information for MainActivity and hands the parsed YPUpdateBean to its
 * onScuess. update() gives an observer to RxJavaDataImp.getData. The subscription's disposable is
 * held in mCompositeDisposable so that stop() can clear it. A reply whose "info" field is missing
 * or is an empty string is dropped without any callback.
 */
package io.dcloud.yuanpei.presenter.main;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.MainActivity;
import io.dcloud.yuanpei.bean.mine.YPUpdateBean;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class MainFragmentPresenter implements Contract.BasePresenter {

    private RxJavaDataImp rxJavaDataImp;
    private MainActivity mainActivity;
    private HashMap<String,Object> blist;
    private int count = 15;

    @Override
    public void start() {

    }

    /**
     * 构造方法
     * @param mainActivity
     */
    public MainFragmentPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Clears the tracked subscription and nulls the container. Calling it again, or before
     * update() has subscribed, does nothing because the container is then null.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    private CompositeDisposable mCompositeDisposable;
    public void update()
    {

        rxJavaDataImp.getData( "http://dept.api.training-school.example/ver/android", new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                //在选启 链接的时候需要验证有没有绑定
                mCompositeDisposable = new CompositeDisposable();
                // Each subscription gets a new container, replacing any earlier one, and its
                // disposable is added so that stop() can cancel the request.
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // The body is read once here, and the same string is used for both the JSON
                    // check and the Gson mapping.
                    String result = responseBody.string();
                    JSONObject jso = JSONObject.parseObject(result.trim());
                    Object info = jso.get("info");
                    // An absent "info" key or an empty-string value ends handling with no
                    // callback, and a non-JSON body lands in the catch below.
                    if (info == null || info.equals("")){
                        return;
                    }
                    Log.e("tag", "onNext: " +result );
                    // Gson maps the whole body, not just "info", onto YPUpdateBean.
                    YPUpdateBean ypUpdateBean = new Gson().fromJson(result, YPUpdateBean.class);
                    if(mainActivity!=null){
                        mainActivity.onScuess(ypUpdateBean);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

                // Errors are only logged, and the activity is not told.
                Log.e("tag", e.getMessage()+"更新==========");
            }

            @Override
            public void onComplete() {

            }
        });

    }



}
