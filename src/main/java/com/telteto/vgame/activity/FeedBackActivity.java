/*
 * Collects feedback text and submits it to "/Userinfo/submitFeed" through the presenter. The
 * commit button, wired in setUpViewButton, triggers startLoad. Any successful response shows a
 * toast and closes the screen.
 */
package com.telteto.vgame.activity;

import android.os.Bundle;
import android.view.View;

import app.binding.FeedBackBinding;
import app.util.ParamsBuilder;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;

import java.util.HashMap;

public class FeedBackActivity extends MvpActivity<FeedBackBinding> implements View.OnClickListener {

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitleBar.settitle(getString(R.string.text_feedback));
    }

    @Override
    public FeedBackBinding getViewBinding() {
        return FeedBackBinding.inflate(getLayoutInflater());
    }

    @Override
    public void startLoad() {
        // 构造请求参数
        HashMap<String, String> params = ParamsBuilder.buildBaseParams();
        // The text is trimmed but not checked, so empty feedback is still sent.
        params.put("content", binding.etFeedBack.getText().toString().trim());
        mPresenter.loadNetData("/Userinfo/submitFeed", params, BaseBean.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.commit.getId()) {
            startLoad();
        }
    }

    @Override
    public <B> void onSuccess(String url, B object) {
        toastShow(getString(R.string.text_send_success));
        finish();
    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.commit.setOnClickListener(this);
    }

}
