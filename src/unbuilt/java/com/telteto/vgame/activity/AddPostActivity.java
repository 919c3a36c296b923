/*
 * Lets the user write a text post and submit it through "/Userinfo/addAlbum", with the user's
 * avatar, name and VIP badges shown above the input. The length cap comes from the stored post
 * maximum, and a watcher limits the text to six lines, updates the character counter and enables
 * the post button only while the text is non-empty. Pressing post shows a progress view and
 * disables the button. Success returns RESULT_OK and closes; failure hides the progress view and
 * clears the input. Cancel closes the screen with a transition.
 */
package com.telteto.vgame.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ads.AdBannerHelper;
import app.binding.AddPostActivityBinding;
import app.config.PrefsStore;
import app.config.SessionPrefs;
import app.log.Logger;
import app.util.ImageLoader;
import app.util.UrlSigner;
import app.util.UserViewUtils;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.BaseBean;

import java.util.HashMap;

public class AddPostActivity extends MvpActivity<AddPostActivityBinding> implements View.OnClickListener {

    /**
     * Fallback cap of 200 characters, kept when the stored maximum is not a valid integer.
     */
    int maxInput = 200;

    @Override
    protected void initData(Bundle bundle) {
        AdBannerHelper.bind(binding.bannerShow.bannerView, binding.bannerShow.getRoot());
        ImageLoader.loadImage(this, PrefsStore.getVipRankValue(SessionPrefs.getVipRank(), "img"), binding.vipRankImage);
        ImageLoader.loadAvatar(this, SessionPrefs.getUserLogo(), binding.icon);
        binding.nameText.setText(SessionPrefs.getUserName());
        // The counter shows the stored maximum as text, while the filter below uses the parsed
        // maxInput.
        binding.numberText.setText("0/" + SessionPrefs.getPostMaxLength());
        UserViewUtils.showVipIcon(binding.vipImage, SessionPrefs.getIsVip());

        try {
            maxInput = Integer.parseInt(SessionPrefs.getPostMaxLength());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        Logger.log("maxInput = " + maxInput);

        // The post button starts disabled and greyed to match the empty input.
        binding.postText.setClickable(false);
        binding.postText.setTextColor(ContextCompat.getColor(mContext, R.color.c5c1c6));

        // setFilters replaces any filters already on the input; with maxInput 200, typing past 200
        // characters is rejected.
        binding.postInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxInput)});

        binding.postInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Limit the post to six lines by dropping the last character
                if (binding.postInput.getLayout() != null && binding.postInput.getLayout().getLineCount() > 6) {
                    // Deleting from the Editable here fires afterTextChanged again for the
                    // shortened text.
                    binding.postInput.getText().delete(binding.postInput.getText().length() - 1, binding.postInput.getText().length());
                }

                // Uses the length after any deletion above; for example, 15 characters with a
                // stored maximum of "200" show "15/200".
                binding.numberText.setText(editable.length() + "/" + SessionPrefs.getPostMaxLength());

                // Text made only of spaces counts as non-empty and enables posting.
                if (editable.toString().isEmpty()) {
                    binding.postText.setClickable(false);
                    binding.postText.setTextColor(ContextCompat.getColor(mContext, R.color.c5c1c6));
                } else {
                    binding.postText.setClickable(true);
                    binding.postText.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.postText.getId()) {
            binding.progressView.setVisibility(View.VISIBLE);
            binding.progressView.show();
            HashMap<String, String> map = UrlSigner.buildBaseParams();
            // The post is sent as text only, with an empty userPic and system_type fixed at "3".
            map.put("userPic", "");
            map.put("title", binding.postInput.getText().toString());
            map.put("system_type", "3");
            mPresenter.loadNetData("/Userinfo/addAlbum", map, BaseBean.class, false);
            // Once sent, the button stays disabled until the watcher sees the text change again.
            binding.postText.setClickable(false);
            binding.postText.setTextColor(ContextCompat.getColor(mContext, R.color.c5c1c6));
        } else if (id == binding.cancelText.getId()) {
            // On API 21 and above, finishAfterTransition reverses the screen's entering
            // transition. Below that, overridePendingTransition is called before finish.
            if (Build.VERSION.SDK_INT >= 21) {
                finishAfterTransition();
            } else {
                overridePendingTransition(R.anim.slide_from_top, R.anim.slide_in_top);
                finish();
            }
        }
    }

    @Override
    public <B> void onFailed(String requestApi, String requestMethod, B data) {
        super.onFailed(requestApi, requestMethod, data);
        binding.progressView.setVisibility(View.GONE);
        binding.progressView.hide();
        // Clearing the input fires the watcher, which greys and disables the post button again.
        binding.postInput.setText("");
    }

    @Override
    public <B> void onSuccess(String requestMethod, B data) {
        // -1 is Activity.RESULT_OK, so the caller learns that the post request succeeded.
        setResult(-1);
        binding.progressView.hide();
        binding.progressView.setVisibility(View.GONE);
        finish();
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.postText.setOnClickListener(this);
        binding.cancelText.setOnClickListener(this);
    }

    @Override
    protected void startLoad() {

    }

    @Override
    public AddPostActivityBinding getViewBinding() {
        return AddPostActivityBinding.inflate(getLayoutInflater());
    }
}
