package io.dcloud.yuanpei.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.dcloud.yuanpei.util.SharedPreferencesUtil;

import java.util.HashMap;

/**
 * Common fragment base, the counterpart of BaseActivity: it inflates getFragmentLayout, binds
 * ButterKnife, then runs initYView and initYD. The token, login, alias and error helpers go to
 * the BaseActivity that hosts the fragment.
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder mUnbinder;

    /**
     * 设置布局
     *
     * @return 布局资源id
     */
    public abstract int getFragmentLayout();

    /**
     * 初始化view
     */
    protected abstract void initYView(View view);

    /**
     * 初始化data
     */
    protected abstract void initYD();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initYView(view);
        initYD();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private BaseActivity base() {
        return (BaseActivity) getActivity();
    }

    /**
     * 跳转到登录页面
     */
    public void startLogin(Activity context, String string) {
        base().startLogin(context, string);
    }

    /**
     * 清除极光的别名
     */
    public void clearAlias() {
        base().clearAlias();
    }

    /**
     * 接口异常处理
     */
    public void netError(String msg) {
        base().netError(msg);
    }

    public void showLoading() {
        base().showLoading();
    }

    /** A reply can come after the fragment has left its activity; there is nothing to dismiss then. */
    public void dismissLoading() {
        if (base() != null) {
            base().dismissLoading();
        }
    }

    /**
     * Read through the application: a pager's page asks from setUserVisibleHint, before it is attached.
     */
    public HashMap<String, Object> returnToken() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Authorization", SharedPreferencesUtil.getInstance(BaseApplication.mContext).getSP("token"));
        return map;
    }

    /**
     * intent跳转activity
     */
    protected void IntentClass(Class cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
