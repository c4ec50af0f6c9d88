/*
 * Requests introduction data for a PaperIntroduceActivity through RxJavaDataImp and parses the
 * response body with Gson into a YPIntroduceBean, which it hands to the activity's onScuess.
 * Transport errors go to the activity's onFaile as the Throwable's message. getData keeps the
 * request's Disposable in mCompositeDisposable, and stop() clears that container to cancel a
 * pending request.
 */
package io.dcloud.yuanpei.presenter.question;

import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.doexeces.PaperIntroduceActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.topic.YPIntroduceBean;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPBankIntructionPresenter implements Contract.BasePresenter{

    private PaperIntroduceActivity paperIntroduceActivity;
    private CompositeDisposable mCompositeDisposable;
    private RxJavaDataImp rxJavaDataImp;

    /**
     * Disposes the tracked subscription and drops the container. Calling it before any getData, or
     * twice, does nothing because of the null check.
     */
    public void stop() {
        if (mCompositeDisposable != null){
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
    }


    @Override
    public void start() {

    }

    public YPBankIntructionPresenter(PaperIntroduceActivity paperIntroduceActivity) {
        this.paperIntroduceActivity = paperIntroduceActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * 获取数据
     */
    public void getData(Map<String, Object> params, Map<String,Object> headerParms ) {
        rxJavaDataImp.getData("http://api.school.example/newtopic/t_type_num",params,headerParms,new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A new container is built on every subscription, so stop() reaches only the
                // Disposable of the most recent getData call.
                mCompositeDisposable = new CompositeDisposable();
                if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()){
                    mCompositeDisposable.add(d);
                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    // string() reads the whole body and can be consumed only once. A read or parse
                    // failure lands in the catch.
                    String string = responseBody.string();
                    YPIntroduceBean bean = new Gson().fromJson(string, YPIntroduceBean.class);
                    if (paperIntroduceActivity != null) {
                        paperIntroduceActivity.onScuess(bean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Read and parse failures go to BaseApplication.netErrors() instead of the
                    // activity's onFaile.
                    BaseApplication.netErrors();
                }
            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may be null, so the activity must accept a null message.
                if (paperIntroduceActivity != null) {
                    paperIntroduceActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
