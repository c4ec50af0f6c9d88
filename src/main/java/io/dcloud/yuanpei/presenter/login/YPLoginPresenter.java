/*
 * Connects the login, registration, password, interest-selection and user-info screens to HTTP
 * endpoints through one RxJavaDataImp per presenter. Each constructor stores exactly one host
 * screen or adapter and leaves every other host field null, so each callback chain below reaches
 * at most one host. Each request method hands its maps and an inline Observer to RxJavaDataImp.
 * The Observer reads the body as text. A negative error_code goes to the host's startLogin; any
 * other reply is mapped with Gson into a bean and passed to onScuess. Transport failures go to
 * onFaile.
 */
package io.dcloud.yuanpei.presenter.login;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import io.dcloud.yuanpei.MainActivity;
import io.dcloud.yuanpei.activity.course.YPAuditionAllProjectActivity;
import io.dcloud.yuanpei.activity.login.YPForgetPassActivity;
import io.dcloud.yuanpei.activity.login.YPInterestedActivity;
import io.dcloud.yuanpei.activity.login.YPLoginActivity;
import io.dcloud.yuanpei.activity.login.YPRegistActivity;
import io.dcloud.yuanpei.activity.my.YPMyUpdatePwsActivity;
import io.dcloud.yuanpei.adapter.course.YPAllDetailAdapter;
import io.dcloud.yuanpei.base.BaseApplication;
import io.dcloud.yuanpei.bean.publicbean.YPEstAddBean;
import io.dcloud.yuanpei.bean.publicbean.YPInterestBean;
import io.dcloud.yuanpei.bean.publicbean.YPLoginClass;
import io.dcloud.yuanpei.bean.publicbean.YPRegisterClass;
import io.dcloud.yuanpei.fragment.course.YPCourseFragment;
import io.dcloud.yuanpei.fragment.livestreaming.YPLiveFragment;
import io.dcloud.yuanpei.model.RxJavaDataImp;
import io.dcloud.yuanpei.presenter.Contract;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Hosts construct the presenter with themselves and then call the request method they need;
 * start() adds nothing.
 */
public class YPLoginPresenter implements Contract.BasePresenter {
    /**
     * Created anew in every constructor, so presenters never share a data source; every request of
     * this presenter goes through it.
     */
    private RxJavaDataImp rxJavaDataImp;
    /**
     * The host fields below are assigned only by their matching constructor and never reassigned,
     * so the one non-null field identifies the host for the presenter's whole life.
     */
    private YPForgetPassActivity YPForgetPassActivity;
    private YPRegistActivity YPRegistActivity;
    private YPLoginActivity mYPLoginActivity;
    private MainActivity mainActivity;
    private YPLiveFragment YPLiveFragment;
    private YPCourseFragment YPCourseFragment;
    private YPMyUpdatePwsActivity YPMyUpdatePwsActivity;
    private YPInterestedActivity YPInterestedActivity;
    private YPAuditionAllProjectActivity newAllProjectActivity;
    private YPAllDetailAdapter YPAllDetailAdapter;

    /**
     * A login-screen host is served by starts and by isRegist; isRegist reaches it only for
     * replies with a body, not for transport failures.
     */
    public YPLoginPresenter(YPLoginActivity YPLoginActivity) {
        this.mYPLoginActivity = YPLoginActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * A live-fragment host is served only by stuInfo.
     */
    public YPLoginPresenter(YPLiveFragment YPLiveFragment) {
        this.YPLiveFragment = YPLiveFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * A course-fragment host is served only by stuInfo.
     */
    public YPLoginPresenter(YPCourseFragment YPCourseFragment) {
        this.YPCourseFragment = YPCourseFragment;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * The argument is kept as the adapter host, which only up_like_pid reports back to.
     */
    public YPLoginPresenter(YPAllDetailAdapter YPMyUpdatePwsActivity) {
        this.YPAllDetailAdapter = YPMyUpdatePwsActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }
    /**
     * An audition host is served only by intest, for failures, login prompts and the category
     * list.
     */
    public YPLoginPresenter(YPAuditionAllProjectActivity YPMyUpdatePwsActivity) {
        this.newAllProjectActivity = YPMyUpdatePwsActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * An update-password host is served only by forgetPws.
     */
    public YPLoginPresenter(YPMyUpdatePwsActivity YPMyUpdatePwsActivity) {
        this.YPMyUpdatePwsActivity = YPMyUpdatePwsActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * A forget-password host appears in starts, intest, up_like_pid, forgetPws, getVerf and
     * isRegist, though several of these notify it only on transport failure.
     */
    public YPLoginPresenter(YPForgetPassActivity YPForgetPassActivity) {
        this.YPForgetPassActivity = YPForgetPassActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * An interest-selection host is served by intest and up_like_pid.
     */
    public YPLoginPresenter(YPInterestedActivity yPInterestedActivity) {
        this.YPInterestedActivity = yPInterestedActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * A registration host appears in the same methods as the forget-password host and is checked
     * first in most of their reply chains.
     */
    public YPLoginPresenter(YPRegistActivity YPRegistActivity) {
        this.YPRegistActivity = YPRegistActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }

    /**
     * A main-activity host is served only by stuInfo.
     */
    public YPLoginPresenter(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        rxJavaDataImp = new RxJavaDataImp();
    }


    /**
     * @param params
     */
    public void estAdd(final Map<String, Object> params) {
        // Goes through getDatas with body parameters only. No host is told of any outcome:
        // failures are only logged, and a reply is only logged and parsed.
        rxJavaDataImp.getDatas("http://student.api.school.example/newclass/est_add", params, new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
            }

            @Override
            public void onComplete() {

            }

            // The Disposable is not stored in this or any other method, so this class cannot
            // cancel a request once it has started.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    // OkHttp's string() reads the whole body and closes it, so the text is read
                    // once here and reused.
                    String string = response.string();
                    Log.e("tag", "onNext:连续听课天数 " + string);

                    YPRegisterClass YPRegisterClass = new Gson().fromJson(string, YPRegisterClass.class);
                } catch (Exception e) {
                    // A read or parse failure is printed and also reported app-wide through
                    // BaseApplication.netErrors().
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }
        });

    }

    /**
     * 获取用户信息
     *
     * @param params
     */
    public void stuInfo(final Map<String, Object> headerMap, final Map<String, Object> params) {
        //网络请求数据
        rxJavaDataImp.getData("http://student.api.school.example/person/stu_info", headerMap, params, new Observer<ResponseBody>() {
            // Only the main activity, course fragment or live fragment can receive the failure;
            // since at most one is set, the order of checks picks nothing.
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                if (mainActivity != null) {
                    mainActivity.onFaile(e.getMessage());
                } else if (YPCourseFragment != null) {
                    YPCourseFragment.onFaile(e.getMessage());
                } else if (YPLiveFragment != null) {
                    YPLiveFragment.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String string = response.string();
                    Log.e("tag", "onNext: " + string);
                    // An empty body sends no callback at all: the host gets neither onScuess,
                    // startLogin nor onFaile.
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject dataObject = JSONObject.parseObject(string.trim());
                        // A reply such as {"error_code":-1,"msg":"m"} takes this branch and passes
                        // "m" to startLogin. A reply with error_code 0, or with no error_code key,
                        // goes to the Gson branch.
                        if (dataObject.containsKey("error_code") && dataObject.getIntValue("error_code") < 0) {
                            String logined = dataObject.getString("msg");
                            if (YPLiveFragment != null) {
                                // The login prompt gets BaseApplication.activity as its context
                                // rather than the host itself.
                                YPLiveFragment.startLogin(BaseApplication.activity, logined);
                            } else if (mainActivity != null) {
                                mainActivity.startLogin(BaseApplication.activity, logined);
                            } else if (YPCourseFragment != null) {
                                YPCourseFragment.startLogin(BaseApplication.activity, logined);
                            }
                        } else {
                            // Gson receives the untrimmed text; the trim above applies only to the
                            // fastjson check.
                            YPLoginClass YPLoginClass = new Gson().fromJson(string, YPLoginClass.class);
                            if (mainActivity != null) {
                                mainActivity.onScuess(YPLoginClass);
                            } else if (YPCourseFragment != null) {
                                YPCourseFragment.onScuess(YPLoginClass);
                            } else if (YPLiveFragment != null) {
                                YPLiveFragment.onScuess(YPLoginClass);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Besides printing, the failure goes to BaseApplication.netErrors(), so the
                    // host's own onFaile is not called for bad bodies.
                    BaseApplication.netErrors();
                }
            }
        });
    }


    /**
     * 登录
     *
     * @param params
     */
    public void starts(final Map<String, Object> params) {
        //网络请求数据
        rxJavaDataImp.getData("http://student.api.school.example/loginnew/login", params, new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Failures reach the login, registration or forget-password host, whichever one
                // this presenter was built with.
                if (mYPLoginActivity != null) {
                    mYPLoginActivity.onFaile(e.getMessage());
                } else if (YPRegistActivity != null) {
                    YPRegistActivity.onFaile(e.getMessage());
                } else if (YPForgetPassActivity != null) {
                    YPForgetPassActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String string = response.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string.trim());
                        // Same rule as in stuInfo: a negative error_code yields a startLogin
                        // prompt with msg, and anything else is parsed as a login result.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (YPRegistActivity != null) {
                                YPRegistActivity.startLogin(BaseApplication.activity, msg);
                            } else if (mYPLoginActivity != null) {
                                mYPLoginActivity.startLogin(BaseApplication.activity, msg);
                            } else if (YPForgetPassActivity != null) {
                                YPForgetPassActivity.startLogin(BaseApplication.activity, msg);
                            }
                        } else {
                            // The three hosts that can get a failure can also get the parsed login
                            // result.
                            YPLoginClass YPLoginClass = new Gson().fromJson(string, YPLoginClass.class);
                            if (YPRegistActivity != null) {
                                YPRegistActivity.onScuess(YPLoginClass);
                            } else if (mYPLoginActivity != null) {
                                mYPLoginActivity.onScuess(YPLoginClass);
                            } else if (YPForgetPassActivity != null) {
                                YPForgetPassActivity.onScuess(YPLoginClass);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }
        });
    }

    /**
     * 获取全部大类列表
     */
    public void intest() {
        //网络请求数据
        rxJavaDataImp.getData("http://student.api.school.example/loginnew/p_list", new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Four host kinds can receive a failure here, but only the interest-selection and
                // audition hosts receive login prompts or the category list below.
                if (YPInterestedActivity != null) {
                    YPInterestedActivity.onFaile(e.getMessage());
                } else if (YPRegistActivity != null) {
                    YPRegistActivity.onFaile(e.getMessage());
                } else if (YPForgetPassActivity != null) {
                    YPForgetPassActivity.onFaile(e.getMessage());
                }else if (newAllProjectActivity != null) {
                    newAllProjectActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String string = response.string();
                    Log.e("tag", "onNext: " + string);
                    // Takes no parameters or headers; the reply is checked with the same
                    // error_code rule before it is mapped.
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string.trim());
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (YPInterestedActivity != null) {
                                YPInterestedActivity.startLogin(BaseApplication.activity, msg);
                            }else if (newAllProjectActivity != null) {
                                newAllProjectActivity.startLogin(BaseApplication.activity, msg);
                            }
                        } else {
                            // Registration and forget-password hosts get nothing on success; for
                            // them only onError has an effect.
                            YPInterestBean YPInterestBean = new Gson().fromJson(string, YPInterestBean.class);
                            if (YPInterestedActivity != null) {
                                YPInterestedActivity.onScuess(YPInterestBean);
                            }else if (newAllProjectActivity != null) {
                                newAllProjectActivity.onScuess(YPInterestBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }
        });
    }


    /**
     * 更新感兴趣的学科
     */
    public void up_like_pid(final Map<String, Object> head, final Map<String, Object> body) {
        //网络请求数据
        rxJavaDataImp.getData("http://student.api.school.example/person/up_like_pid", head, body, new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The adapter host is included here, so an adapter built with this presenter hears
                // about transport failures.
                if (YPInterestedActivity != null) {
                    YPInterestedActivity.onFaile(e.getMessage());
                } else if (YPRegistActivity != null) {
                    YPRegistActivity.onFaile(e.getMessage());
                } else if (YPForgetPassActivity != null) {
                    YPForgetPassActivity.onFaile(e.getMessage());
                } else if (YPAllDetailAdapter != null) {
                    YPAllDetailAdapter.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String string = response.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string.trim());
                        // Only the interest-selection host gets a login prompt; any other host
                        // receives nothing when error_code is negative.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (YPInterestedActivity != null) {
                                YPInterestedActivity.startLogin(BaseApplication.activity, msg);
                            }
                        } else {
                            // The reply maps to YPRegisterClass and reaches the interest-selection
                            // host or the adapter.
                            YPRegisterClass registerClass = new Gson().fromJson(string, YPRegisterClass.class);
                            if (YPInterestedActivity != null) {
                                YPInterestedActivity.onScuess(registerClass);
                            } else if (YPAllDetailAdapter != null) {
                                YPAllDetailAdapter.onScuess(registerClass);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    BaseApplication.netErrors();
                }
            }
        });
    }

    /**
     * 忘记密码
     *
     * @param params
     */
    public void forgetPws(final Map<String, Object> params) {
        //网络请求数据
        rxJavaDataImp.getData("http://student.api.school.example/loginnew/forget_pass", params, new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Failures reach the registration, forget-password or update-password host.
                if (YPRegistActivity != null) {
                    YPRegistActivity.onFaile(e.getMessage());
                } else if (YPForgetPassActivity != null) {
                    YPForgetPassActivity.onFaile(e.getMessage());
                } else if (YPMyUpdatePwsActivity != null) {
                    YPMyUpdatePwsActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String string = response.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string.trim());
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            // The update-password host also receives the login prompt for a
                            // negative error_code.
                            if (YPRegistActivity != null) {
                                YPRegistActivity.startLogin(BaseApplication.activity, msg);
                            } else if (YPForgetPassActivity != null) {
                                YPForgetPassActivity.startLogin(BaseApplication.activity, msg);
                            } else if (YPMyUpdatePwsActivity != null) {
                                YPMyUpdatePwsActivity.startLogin(BaseApplication.activity, msg);
                            }
                        } else {
                            // The update-password host is checked in a separate if, not in the
                            // else-if chain. With only one host set, it still receives the result
                            // alone.
                            YPRegisterClass registerClass = new Gson().fromJson(string, YPRegisterClass.class);
                            if (YPRegistActivity != null) {
                                YPRegistActivity.onScuess(registerClass);
                            } else if (YPForgetPassActivity != null) {
                                YPForgetPassActivity.onScuess(registerClass);
                            }
                            if (YPMyUpdatePwsActivity != null) {
                                YPMyUpdatePwsActivity.onScuess(registerClass);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Unlike the methods above, no netErrors() call is made here, so read or parse
                    // failures are only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param params
     */
    public void getVerf(final Map<String, Object> params) {
        //网络请求数据
        rxJavaDataImp.getData("http://student.api.school.example/login/sms", params, new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // Only the forget-password and registration hosts can hear of transport failures.
                if (YPForgetPassActivity != null) {
                    YPForgetPassActivity.onFaile(e.getMessage());
                } else if (YPRegistActivity != null) {
                    YPRegistActivity.onFaile(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String string = response.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        // No error_code check is made here: any non-empty body is mapped straight
                        // to YPRegisterClass.
                        YPRegisterClass registerClass = new Gson().fromJson(string, YPRegisterClass.class);
                        // Only a registration host receives the parsed reply. The forget-password
                        // branch is empty, so that host sees nothing on success.
                        if (YPRegistActivity != null) {
                            YPRegistActivity.onScuess(registerClass);
                        } else if (YPForgetPassActivity != null) {
                        }
                    }
                } catch (Exception e) {
                    // Failures are printed only; no host or app-wide handler is told.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 根据手机号判断是否已注册
     *
     * @param params
     */
    public void isRegist(final Map<String, Object> params) {
        //网络请求数据
        rxJavaDataImp.getData("http://student.api.school.example/loginnew/ck_phone", params, new Observer<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                Log.i("error", e.getMessage() + "==========");
                // The login-screen host is not in this chain, so it hears nothing of transport
                // failures from this call.
                if (YPForgetPassActivity != null) {
                    YPForgetPassActivity.onFaile(e.getMessage());
                } else if (YPRegistActivity != null) {
                    YPRegistActivity.onFaile(e.getMessage());
                }

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody response) {
                try {
                    String string = response.string();
                    Log.e("tag", "onNext: " + string);
                    if (!TextUtils.isEmpty(string)) {
                        JSONObject jsonObject = JSONObject.parseObject(string.trim());
                        // A negative error_code reaches the registration, forget-password or login
                        // host as a login prompt carrying msg.
                        if (jsonObject.containsKey("error_code") && jsonObject.getIntValue("error_code") < 0) {
                            String msg = jsonObject.getString("msg");
                            if (YPRegistActivity != null) {
                                YPRegistActivity.startLogin(BaseApplication.activity, msg);
                            } else if (YPForgetPassActivity != null) {
                                YPForgetPassActivity.startLogin(BaseApplication.activity, msg);
                            } else if (mYPLoginActivity != null) {
                                mYPLoginActivity.startLogin(BaseApplication.activity, msg);
                            }
                        } else {
                            // Otherwise the reply is mapped to YPEstAddBean and passed to the same
                            // three hosts through onScuess.
                            YPEstAddBean
                                    YPEstAddBean = new Gson().fromJson(string, YPEstAddBean.class);
                            if (YPRegistActivity != null) {
                                YPRegistActivity.onScuess(YPEstAddBean);
                            } else if (YPForgetPassActivity != null) {
                                YPForgetPassActivity.onScuess(YPEstAddBean);
                            } else if (mYPLoginActivity != null) {
                                mYPLoginActivity.onScuess(YPEstAddBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    // As in getVerf, failures while handling the body are only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Required by Contract.BasePresenter and left empty, so no request runs until a host calls one
     * of the methods above.
     */
    @Override
    public void start() {

    }

}
