/*
 * Sends course-related requests through RxJavaDataImp and routes each reply to whichever screen
 * created the presenter. Each constructor stores one view plus a new RxJavaDataImp and leaves the
 * other view fields null, so the null checks inside the callbacks settle on that single view.
 * Every onNext reads the body as a string and first looks for a negative error_code. If one is
 * found, the server's msg goes to the view's startLogin. Otherwise Gson maps the same string into
 * a reply bean that is passed to onScuess. Transport failures arrive in onError, which logs them
 * and, in most methods, forwards the message to onFaile.
 */
package io.dcloud.yuanpei.presenter.course;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.activity.course.StudentAllProjectActivity;
import io.dcloud.yuanpei.activity.course.YPCourseRecordActivity;
import io.dcloud.yuanpei.activity.course.YPStuHaveBuyActivity;
import io.dcloud.yuanpei.activity.my.YPMyInformationListActivity;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.course.CourseDurationBean;
import io.dcloud.yuanpei.bean.course.YPAuditionBean;
import io.dcloud.yuanpei.bean.course.YPClassNameBean;
import io.dcloud.yuanpei.bean.course.YPCourseProjectBean;
import io.dcloud.yuanpei.bean.publicbean.YPEstAddBean;
import io.dcloud.yuanpei.bean.publicbean.YPGuidanceBean;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.fragment.course.YPCourseFragment;
import io.dcloud.yuanpei.fragment.course.YPCourseTabFragment;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public class YPAuditionPresenter implements Contract.BasePresenter {

    /**
     * Created anew by every constructor, so each presenter has its own data source; all request
     * methods below go through it.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * View fields: each constructor assigns exactly one of them, so at most one is non-null per
     * instance, and every if/else chain below resolves to that one.
     */
    private StudentAllProjectActivity studentAllProjectActivity;
    private YPCourseFragment YPCourseFragment;
    private YPCourseTabFragment YPCourseTabFragment;
    private YPMyInformationListActivity YPMyInformationListActivity;
    private YPCourseRecordActivity YPCourseRecordActivity;
    private YPStuHaveBuyActivity YPStuHaveBuyActivity;
    /**
     * The constructors differ only in which view they keep, and that choice limits which requests
     * can report back. For example, a presenter built with YPCourseTabFragment is only notified by
     * getListClass, because no other method checks that field.
     */
    public YPAuditionPresenter(YPCourseFragment YPCourseFragment) {
        this.YPCourseFragment = YPCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    public YPAuditionPresenter(YPCourseTabFragment YPCourseTabFragment) {
        this.YPCourseTabFragment = YPCourseTabFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * A StudentAllProjectActivity is only notified by inprojList.
     */
    public YPAuditionPresenter(StudentAllProjectActivity studentAllProjectActivity) {
        this.studentAllProjectActivity = studentAllProjectActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * A YPStuHaveBuyActivity is likewise only notified by inprojList.
     */
    public YPAuditionPresenter(YPStuHaveBuyActivity activity) {
        this.YPStuHaveBuyActivity = activity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * A YPCourseRecordActivity is only notified by analyse.
     */
    public  YPAuditionPresenter(YPCourseRecordActivity YPCourseRecordActivity){
        this.YPCourseRecordActivity = YPCourseRecordActivity;
        rxJavaDataImp=new RxJavaDataImp();
    }
    //获取初级测试成绩详情接口
    public void estAdd(Map<String, Object> map) {
        // The single map is handed to getDatas. Replies are mapped to YPEstAddBean and reported
        // only to YPCourseFragment.
        rxJavaDataImp.getDatas("http://student.api.example/newclass/est_add", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    // string() consumes the OkHttp body, so it is read once and the same text
                    // feeds both the fastjson check and the Gson mapping.
                    String result = response.string();
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    // Error rule shared by every method. A reply such as error_code -1 with a msg
                    // triggers startLogin and a return, so no bean is built. An error_code of 0 or
                    // above, or no error_code key at all, falls through to normal parsing.
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (YPCourseFragment != null) {
                            // BaseApplication.activity is passed as the activity for the login
                            // flow instead of the fragment's own host.
                            YPCourseFragment.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YPEstAddBean reusltBean = gson.fromJson(result, YPEstAddBean.class);
                    YPCourseFragment.onScuess(reusltBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Both maps are passed through to getData unchanged; how body and map are used is decided by
     * RxJavaDataImp. The reply becomes YPRegisterClass and is reported only to YPCourseFragment.
     */
    public void checkCard(Map<String, Object> body,Map<String,Object> map) {
        rxJavaDataImp.getData("http://student.api.example/agreement/check_card", body,map, new Observer<ResponseBody>() {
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
                        if (YPCourseFragment != null) {
                            YPCourseFragment.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YPRegisterClass reusltBean = gson.fromJson(result, YPRegisterClass.class);
                    YPCourseFragment.onScuess(reusltBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                // As in estAdd, errors here are logged but never forwarded to a view.
                Log.i("error", e.getMessage() + "==========");

            }

            @Override
            public void onComplete() {

            }
        });

    }
    //获取单个课程最新动态接口
    public void starts(Map<String, Object> body,Map<String,Object> map) {
        rxJavaDataImp.getData("http://student.api.example/newclass/audition_sid" ,body,map,new Observer<ResponseBody>() {
             @Override
             public void onSubscribe(Disposable d) {

             }

             @Override
             public void onNext(ResponseBody response) {
                 try {
                     String result = response.string();
                     // An empty body is skipped entirely: nothing is parsed and no view callback
                     // runs.
                     if (!TextUtils.isEmpty(result)) {
                         JSONObject jsonObject = JSONObject.parseObject(result.trim());
                         if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                             String msg = jsonObject.getString("msg");
                             // Login redirection checks the views in the same order as the success
                             // dispatch below, so the view that would receive data also receives
                             // the login prompt.
                             if (YPMyInformationListActivity != null) {
                                 YPMyInformationListActivity.startLogin(BaseApplication.activity, msg);
                             }else if (YPCourseFragment != null) {
                                 YPCourseFragment.startLogin(BaseApplication.activity, msg);
                             }
                             return;
                         }
                         Gson gson = new Gson();
                         YPAuditionBean reusltBean = gson.fromJson(result, YPAuditionBean.class);
                         if (YPMyInformationListActivity!=null){
                             YPMyInformationListActivity.onScuess(reusltBean);
                         }else if(YPCourseFragment!=null){
                             YPCourseFragment.onScuess(reusltBean);
                         }

                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }

             }

             @Override
             public void onError(Throwable e) {
                 Log.i("error", e.getMessage() + "==========");
                 // Unlike estAdd and checkCard, transport errors here reach the view through
                 // onFaile, using the same view order as onNext.
                 if (YPMyInformationListActivity!=null){
                     YPMyInformationListActivity.onFaile(e.getMessage());
                 }else if(YPCourseFragment != null){
                     YPCourseFragment.onFaile(e.getMessage());
                 }

             }

             @Override
             public void onComplete() {

             }

         });

    }

    @Override
    public void start() {

    }

    //解析分析数据
    public  void  analyse(Map<String,Object> map){
        rxJavaDataImp.getDatas("http://student.api.example/newclass/analyse", map, new Observer<ResponseBody>() {



            @Override
            public void onSubscribe(Disposable d) {

            }
            @Override
            public void onNext(ResponseBody response) {
                try {
                    String result = response.string();
                    // Logs the whole raw body at error level before any checks, including empty or
                    // error replies.
                    Log.e("tag", "onNext: "+result );
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JSONObject.parseObject(result.trim());
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (YPMyInformationListActivity != null) {
                                YPMyInformationListActivity.startLogin(BaseApplication.activity, msg);
                            }else if (YPCourseFragment != null) {
                                YPCourseFragment.startLogin(BaseApplication.activity, msg);
                            }else if (YPCourseRecordActivity != null){
                                YPCourseRecordActivity.startLogin(BaseApplication.activity, msg);
                            }
                            return;
                        }
                        Gson gson = new Gson();
                        CourseDurationBean reusltBean = gson.fromJson(result, CourseDurationBean.class);
                        // Success, login and failure dispatch all use the same three-way order, so
                        // one presenter always reports to a single view.
                        if (YPMyInformationListActivity!=null){
                            YPMyInformationListActivity.onScuess(reusltBean);
                        }else if(YPCourseFragment!=null){
                            YPCourseFragment.onScuess(reusltBean);
                        }else if (YPCourseRecordActivity != null){
                            YPCourseRecordActivity.onScuess(reusltBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // A transport error is forwarded as its message string to the same view that would
                // have received the bean.
                if (YPMyInformationListActivity!=null){
                    YPMyInformationListActivity.onFaile(e.getMessage());
                }else if(YPCourseFragment != null){
                    YPCourseFragment.onFaile(e.getMessage());
                }else if (YPCourseRecordActivity != null){
                    YPCourseRecordActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
    //我的课程接口
    public void  inprojList(Map<String,Object> map){
        // Sends one map through getDatas and maps the reply to YPCourseProjectBean, reporting to
        // StudentAllProjectActivity, YPCourseFragment or YPStuHaveBuyActivity.
        rxJavaDataImp.getDatas("http://student.api.example/person/c_list", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String result = response.string();

                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JSONObject.parseObject(result.trim());
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // The login chain checks studentAllProjectActivity first, while the
                            // success and error chains check YPCourseFragment first. Because only
                            // one field is ever set, both chains still reach the same view.
                            if (studentAllProjectActivity != null) {
                                studentAllProjectActivity.startLogin(BaseApplication.activity, msg);
                            }else if (YPCourseFragment != null) {
                                YPCourseFragment.startLogin(BaseApplication.activity, msg);
                            }else if (YPStuHaveBuyActivity != null) {
                                YPStuHaveBuyActivity.startLogin(BaseApplication.activity, msg);

                            }
                            return;
                        }
                        Gson gson = new Gson();
                        YPCourseProjectBean reusltBean = gson.fromJson(result, YPCourseProjectBean.class);
                        if (YPCourseFragment != null) {
                            YPCourseFragment.onScuess(reusltBean);
                        }else if (studentAllProjectActivity != null) {
                            studentAllProjectActivity.onScuess(reusltBean);
                        }else if (YPStuHaveBuyActivity != null) {
                            YPStuHaveBuyActivity.onScuess(reusltBean);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPCourseFragment != null) {
                    YPCourseFragment.onFaile(e.getMessage());
                }else if (studentAllProjectActivity != null){
                    studentAllProjectActivity.onFaile(e.getMessage());
                }else if (YPStuHaveBuyActivity != null) {
                    YPStuHaveBuyActivity.onFaile(e.getMessage());

                }

            }

            @Override
            public void onComplete() {

            }
        });
    }
    //开课列表
    public void getListClass(Map<String, Object> body,Map<String,Object> map) {
        // Sends the two maps through getData and maps the reply to YPClassNameBean, reporting to
        // either course fragment.
        rxJavaDataImp.getData("http://student.api.example/newclass/c_course", body,map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String result = response.string();
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = JSONObject.parseObject(result.trim());
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (YPCourseTabFragment != null) {
                                YPCourseTabFragment.startLogin(BaseApplication.activity, msg);
                            }else if(YPCourseFragment!=null){
                                YPCourseFragment.startLogin(BaseApplication.activity, msg);
                            }
                            return;
                        }
                        // Logged only after the error_code check, so only replies that are about
                        // to be parsed appear here.
                        Log.e("tag", "onNext: "+result);
                        Gson gson = new Gson();
                        YPClassNameBean reusltBean = gson.fromJson(result, YPClassNameBean.class);
                        // Two separate ifs rather than else-if, so both fragments would be
                        // notified if both were set. With one view per presenter, only one
                        // callback actually runs.
                        if (YPCourseFragment!=null) {
                            YPCourseFragment.onScuess(reusltBean);
                        }
                        if(YPCourseTabFragment!=null){
                            YPCourseTabFragment.onScuess(reusltBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (YPCourseFragment != null) {
                    YPCourseFragment.onFaile(e.getMessage());
                }
                // Failure dispatch mirrors the success dispatch: two independent checks, one for
                // each fragment.
                if(YPCourseTabFragment != null){
                    YPCourseTabFragment.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }
        });
    }

    //学生端引导页
    public void yindao(Map<String,Object> map){
        // Sends one map through getDatas and maps the reply to YPGuidanceBean, which is reported
        // only to YPCourseFragment.
        rxJavaDataImp.getDatas("http://student.api.example/person/no_help", map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody responseBody) {
                try {
                    String result = responseBody.string();
                    // The raw body is logged before it is parsed, so error replies are logged as
                    // well.
                    Log.e("TAG", "onNext: string====-=-=" + result);
                    JSONObject jsonObject = JSONObject.parseObject(result.trim());
                    // The same negative error_code rule as the other requests. There is no
                    // empty-body guard here, so an unparsable body ends in the catch with no
                    // callback.
                    if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                        String msg = jsonObject.getString("msg");
                        if (YPCourseFragment != null) {
                            YPCourseFragment.startLogin(BaseApplication.activity, msg);
                        }
                        return;
                    }
                    Gson gson = new Gson();
                    YPGuidanceBean reusltBean = gson.fromJson(result, YPGuidanceBean.class);
                    if (YPCourseFragment!=null){
                        YPCourseFragment.onScuess(reusltBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // This is the only view this method reports to, so a presenter built with any
                // other view just logs the failure.
                if (YPCourseFragment != null) {
                    YPCourseFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
