/*
 * Handles QR-code login: getScan reports a scanned code to the capture screen or the confirmation
 * screen, and getScanLogin sends the confirmation. Both send their maps through
 * RxJavaDataImp.getData and parse each reply with Gson into YPRegisterClass. Unlike the other
 * presenters here, there is no error_code check and no netErrors call. Every reply goes to
 * onScuess, and a parse failure is only printed.
 */
package io.dcloud.yuanpei.presenter.mine;

import android.util.Log;

import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.zxing.activity.CaptureActivity;
import io.dcloud.yuanpei.activity.zxing.activity.ScannerSureActivity;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPScanPresenter implements Contract.BasePresenter {
    private RxJavaDataImp rxJavaDataImp;
    /**
     * The constructor sets either this or scannerSureActivity; the other stays null.
     */
    private CaptureActivity captureActivity;
    private ScannerSureActivity scannerSureActivity;

    public YPScanPresenter(CaptureActivity  captureActivity) {
        this.captureActivity  = captureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPScanPresenter(ScannerSureActivity scannerSureActivity) {
        this.scannerSureActivity = scannerSureActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    private CompositeDisposable mCompositeDisposable;

    /**
     *  扫码登录
     */
    public void getScan(Map<String, Object> map, final Map<String, Object> map2) {
        // Reports a scanned code. The capture screen is preferred when set, otherwise the
        // confirmation screen gets the result.
        String url = "http://student.api.edu-platform.example/loginnew/qr_login_scan";
        rxJavaDataImp.getData(url, map, map2, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+string );
                    // With no error_code check, an error reply is also parsed into YPRegisterClass
                    // and handed to onScuess, leaving the view to act on its fields.
                    Gson gson = new Gson();
                    YPRegisterClass bn1 = gson.fromJson(string, YPRegisterClass.class);
                    if (captureActivity != null) {
                        captureActivity.onScuess(bn1);
                    } else if(scannerSureActivity != null) {
                        scannerSureActivity.onScuess(bn1);
                    }
                } catch (Exception e) {
                    // Only printed: neither the view nor the app-wide network error handler is
                    // told, so the screen receives no callback at all.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Uses the same capture-first order as the success path.
                if (captureActivity != null) {
                    captureActivity.onFaile(e.getMessage());
                } else if(scannerSureActivity != null) {
                    scannerSureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     *  确认扫码登录
     */
    public void getScanLogin(Map<String, Object> map, final Map<String, Object> map2) {
        // Confirms the scan login; only the confirmation screen is notified, so a presenter built
        // for the capture screen ignores the reply.
        String url = "http://student.api.edu-platform.example/person/qr_login_cfmd";
        rxJavaDataImp.getData(url, map, map2, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String string = responseBody.string();
                    Log.e("tag", "onNextnnnnnn: "+string );
                    Gson gson = new Gson();
                    // As in getScan, any well-formed reply becomes a YPRegisterClass whatever its
                    // status fields say.
                    YPRegisterClass bn1 = gson.fromJson(string, YPRegisterClass.class);
                    if(scannerSureActivity != null) {
                        scannerSureActivity.onScuess(bn1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if(scannerSureActivity != null) {
                    scannerSureActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Required by Contract.BasePresenter and empty here.
     */
    @Override
    public void start() {

    }
}
