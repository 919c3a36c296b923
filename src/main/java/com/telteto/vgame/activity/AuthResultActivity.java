/*
 * Displays a result screen whose only action is a back button that closes it; initData loads
 * nothing.
 */
package com.telteto.vgame.activity;

import android.os.Bundle;
import android.view.View;

import app.binding.ActivityAuthResultBinding;

import com.telteto.vgame.base.BaseActivity;

public class AuthResultActivity extends BaseActivity<ActivityAuthResultBinding> implements View.OnClickListener {
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == binding.resultBack.getId()) {
            finish();
        }
    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        // The close listener is attached here because initData is empty.
        binding.resultBack.setOnClickListener(this);
    }

    @Override
    public ActivityAuthResultBinding getViewBinding() {
        return ActivityAuthResultBinding.inflate(getLayoutInflater());
    }
}
