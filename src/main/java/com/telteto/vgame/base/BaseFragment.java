/*
 * Base for fragments built from a ViewBinding. onCreateView runs beforeOncreate, takes the binding
 * from getViewBinding, styles any title bar, calls setUpViewButton and returns the binding root.
 * onViewCreated then calls initData and initEvent, so subclass setup always runs with the view
 * hierarchy already created.
 */
package com.telteto.vgame.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.telteto.vgame.R;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.view.TitleBar;

import app.log.Logger;

import app.util.StatusBarUtils;

public abstract class BaseFragment<A extends ViewBinding> extends Fragment {
    public A binding;
    /**
     * 在setContentView()执行之前做的逻辑
     */
    public void beforeOncreate() {

    }

    private Toast toast;

    private TitleBar mTitleBar;


    private void fixStatusBar() {
        // Only a layout with a title_bar view gets the primary status-bar colour and a title bar
        // shifted below the status bar.
        mTitleBar = (TitleBar) binding.getRoot().findViewById(R.id.title_bar);
        if (mTitleBar == null){

        }else {
            StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.colorPrimary), 0);
            StatusBarUtils.adjustViewForStatusBar(getActivity(), mTitleBar);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        beforeOncreate();
        // getViewBinding receives no inflater or container, so subclasses inflate on their own;
        // binding must be set before fixStatusBar reads it.
        binding = getViewBinding();
        View root = binding.getRoot();
        fixStatusBar();
        setUpViewButton();
        return root;
    }

    public abstract A getViewBinding();

    /**
     * 视图初始化完毕之后,开始初始化数据
     */
    public abstract void initData();

    public <V extends View> V findView(View rooTView, int id) {
        return rooTView.findViewById(id);
    }
    public void initEvent() {

    }

    public boolean isLogin() {
        // Logged in means a non-empty stored user uid.
        return !TextUtils.isEmpty(UserPreferences.getUserUid()) ? true : false;
    }


    public void setUpViewButton(){}

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
    }

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     */
    public void startActivity(Class<? extends Activity> clz) {
        Intent intent = new Intent(getActivity(), clz);
        // CLEAR_TOP closes the activities above an existing instance of clz instead of stacking a
        // new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void toastShow(String msg) {
        Logger.log("toastShow (" + getClass().getSimpleName() + ") : " + msg);
        // Exceptions, such as a null getActivity after the fragment has detached, are printed
        // rather than thrown; the previous toast is cancelled so the new one replaces it.
        try {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
