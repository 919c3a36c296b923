/*
 * Collects a holder name, phone and account from the form and submits them as a withdrawal
 * account, either creating a new one or editing an existing one. The caller picks the mode through
 * intent extras: "type" equal to "reset" only relabels the button and heading, while a non-empty
 * "account_id" switches the request to the edit endpoint. A reply whose ret is "1001" returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.telteto.vgame.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.binding.AddWithdrawTypeBinding;
import app.util.UrlSigner;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;

import java.util.HashMap;

public class AddWithdrawTypeActivity extends MvpActivity<AddWithdrawTypeBinding> implements View.OnClickListener {

    @Override
    public void initData(Bundle bundle) {
        String type = getIntent().getStringExtra("type");
        if (TextUtils.equals(type, "reset")) {
            binding.commit.setText(getString(R.string.text_submit_edit));
            binding.addWithdrawTypeTxt.setText(getString(R.string.text_Modify_the_cash_payment_account));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.commit.getId()) {
            // withdrawal_type is fixed at "1" for every account sent from this form, and the three
            // fields go out exactly as typed.
            HashMap<String, String> map = UrlSigner.buildBaseParams();
            map.put("withdrawal_type", "1");
            map.put("bank_card_holder", binding.editName.getText().toString());
            map.put("phone", binding.editPhone.getText().toString());
            map.put("account", binding.editAliCount.getText().toString());
            String accountId = getIntent().getStringExtra("account_id");
            String api = "/Withdrawal/addWithdrawAccount";
            // The id is sent under the key "accound_id"; an absent or empty extra keeps the add
            // endpoint.
            if (!TextUtils.isEmpty(accountId)) {
                map.put("accound_id", accountId);
                api = "/Withdrawal/editWithdrawAccount";
            }
            mPresenter.loadNetData(api, map, BaseBean.class, false);
        }
    }

    @Override
    public <B> void onSuccess(String requestMethod, B data) {
        BaseBean bean = (BaseBean) data;
        // Any other ret leaves the screen open with the form as it was.
        if (TextUtils.equals(bean.getRet(), "1001")) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void setUpViewButton() {
        super.setUpViewButton();
        binding.commit.setOnClickListener(this);
    }

    @Override
    public void startLoad() {

    }

    @Override
    public AddWithdrawTypeBinding getViewBinding() {
        return AddWithdrawTypeBinding.inflate(getLayoutInflater());
    }
}
