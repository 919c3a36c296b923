/*
 * Shows an agreement page in a WebView and, when the agree button is pressed, moves on to the
 * verification screen. The page URL comes from UrlConfig and loads with JavaScript and DOM storage
 * on. The button replaces this screen with AttestationActivity.
 */
package com.telteto.vgame.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import app.binding.AnchorAgreementBinding;
import app.config.UrlConfig;

import com.telteto.vgame.base.BaseActivity;

public class AuthAgreementActivity extends BaseActivity<AnchorAgreementBinding> implements View.OnClickListener {
    @Override
    public void initData(Bundle savedInstanceState) {
        WebSettings webSettings = binding.agreementWeb.getSettings();
        // 设置布局优化算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //使用宽视口并以概览模式加载页面
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置是否保存表单数据
        webSettings.setSaveFormData(true);
        //设置是否支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置是否支持地理定位
        webSettings.setGeolocationEnabled(true);
        //开启或关闭 DOM 存储 API 功能
        webSettings.setDomStorageEnabled(true);
        //开启或关闭支持多窗口功能
        webSettings.setSupportMultipleWindows(false);
        // All settings are applied before loadUrl, so the first page load already uses them.
        binding.agreementWeb.loadUrl(UrlConfig.INSTANCE.getLiveAgreementUrl());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.agreementBtn.getId()) {
            openAttestation();
        }
    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.agreementBtn.setOnClickListener(this);
    }

    @Override
    public AnchorAgreementBinding getViewBinding() {
        return AnchorAgreementBinding.inflate(getLayoutInflater());
    }

    public void openAttestation() {
        startActivity(AttestationActivity.class);
        // finish takes this screen off the back stack, so backing out of verification does not
        // return to the agreement.
        finish();
    }
}
