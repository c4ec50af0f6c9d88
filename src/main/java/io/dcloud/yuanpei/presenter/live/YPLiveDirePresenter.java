/*
 * Sends two kinds of request through RxJavaDataImp and hands either the Gson-parsed reply or the
 * error message back to the adapter given at construction. Each constructor sets one adapter field
 * and leaves the other two null, so the null checks in every callback route results to that
 * adapter. postCode parses replies as YPPersonalClass and to_Order as YPRegisterClass. Request
 * subscriptions are kept in a CompositeDisposable, which stop() clears.
 */
package io.dcloud.yuanpei.presenter.live;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuanpei.adapter.course.YPNewLiveStreamAdapter;
import io.dcloud.yuanpei.adapter.liveStreaming.YPLiveOpenTwoAdapter;
import io.dcloud.yuanpei.adapter.liveStreaming.YPLiveTwoAdapter;
import io.dcloud.yuanpei.bean.mine.YPPersonalClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPLiveDirePresenter implements Contract.BasePresenter{

    /**
     * This is recreated on every onSubscribe, so it holds only the most recent request's
     * disposable; stop() clears it and sets it to null.
     */
    private CompositeDisposable mCompositeDisposable;

    private RxJavaDataImp rxJavaDataImp;

    private YPLiveOpenTwoAdapter YPLiveOpenTwoAdapter;
    private YPNewLiveStreamAdapter YPNewLiveStreamAdapter;
    @Override
    public void start() {

    }

    /**
     * Only this adapter field is assigned, so the callbacks' if/else chains reach this adapter and
     * skip the other two, which stay null.
     */
    public YPLiveDirePresenter(YPLiveOpenTwoAdapter YPLiveOpenTwoAdapter) {
        this.YPLiveOpenTwoAdapter = YPLiveOpenTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPLiveDirePresenter(YPNewLiveStreamAdapter YPNewLiveStreamAdapter) {
        this.YPNewLiveStreamAdapter = YPNewLiveStreamAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    private YPLiveTwoAdapter YPLiveTwoAdapter;
    public YPLiveDirePresenter(YPLiveTwoAdapter YPLiveTwoAdapter) {
        this.YPLiveTwoAdapter = YPLiveTwoAdapter;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * Disposing the latest request stops further callbacks to the adapter. Setting the field to
     * null makes a second call do nothing until the next request subscribes.
     */
    public void stop() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }

    /**
     * Posts the map to the list endpoint. The reply body is read as a string and parsed into
     * YPPersonalClass before it is passed to the adapter.
     */
    public void postCode(Map<String,Object> map){
        rxJavaDataImp.postDatas("http://student.api.school.example/blem/u_list",map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // A fresh container replaces the previous one. A request that is still running
                // from an earlier call is therefore no longer reachable through stop().
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(disposable);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Any exception while reading the body or parsing the JSON is only printed. In
                // that case the adapter receives neither onScuess nor onFaile.
                try {
                    String jsonss = responseBody.string();
                    YPPersonalClass requestBean = new Gson().fromJson(jsonss, YPPersonalClass.class);
                    if(YPLiveTwoAdapter != null){
                        YPLiveTwoAdapter.onScuess(requestBean);
                    }else if( YPLiveOpenTwoAdapter != null){
                        YPLiveOpenTwoAdapter.onScuess(requestBean);
                    }else if(YPNewLiveStreamAdapter != null){
                        YPNewLiveStreamAdapter.onScuess(requestBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // If the throwable has no message, this logs "null==========" and the adapter's
                // onFaile receives null.
                Log.i("error",throwable.getMessage()+"==========");
                if(YPLiveTwoAdapter != null){
                    YPLiveTwoAdapter.onFaile(throwable.getMessage());
                }else if( YPLiveOpenTwoAdapter != null){
                    YPLiveOpenTwoAdapter.onFaile(throwable.getMessage());
                }else if(YPNewLiveStreamAdapter != null){
                    YPNewLiveStreamAdapter.onFaile(throwable.getMessage());
                }
            }

            // Nothing happens on completion, because results are already delivered in onNext.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Follows the same flow as postCode, but goes through getData with both maps and parses the
     * reply into YPRegisterClass. It checks YPNewLiveStreamAdapter before YPLiveOpenTwoAdapter.
     * The order has no effect while only one adapter is set.
     */
    public void to_Order(Map<String,Object> map , Map<String,Object> tocken){
        rxJavaDataImp.getData("http://student.api.school.example/newclass/to_order",map,tocken, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
                    mCompositeDisposable.add(disposable);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String jsonss = responseBody.string();
                    // If the JSON does not match YPRegisterClass, Gson throws. The catch below
                    // then swallows the exception, and no adapter callback runs.
                    YPRegisterClass requestBean = new Gson().fromJson(jsonss, YPRegisterClass.class);
                    if(YPLiveTwoAdapter != null){
                        YPLiveTwoAdapter.onScuess(requestBean);
                    }else if( YPNewLiveStreamAdapter != null){
                        YPNewLiveStreamAdapter.onScuess(requestBean);
                    }else if( YPLiveOpenTwoAdapter != null){
                        YPLiveOpenTwoAdapter.onScuess(requestBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.i("error",throwable.getMessage()+"==========");
                if(YPLiveTwoAdapter != null){
                    YPLiveTwoAdapter.onFaile(throwable.getMessage());
                }else if(YPNewLiveStreamAdapter != null){
                    YPNewLiveStreamAdapter.onFaile(throwable.getMessage());
                }else if( YPLiveOpenTwoAdapter != null){
                    YPLiveOpenTwoAdapter.onFaile(throwable.getMessage());
                }
            }

            // Completion is ignored here as well, and the disposable stays in the container until
            // stop() is called.
            @Override
            public void onComplete() {

            }
        });
    }

}
