/*
 * Shows the user's three verification items, photo, avatar and video, each with an image, a text
 * and a status badge, and opens the matching verification screen when one is tapped. startLoad
 * requests "/Userinfo/getUserIdentifityinfo", and onSuccess reads fixed positions in the returned
 * list to fill the views. A verification screen that ends with RESULT_OK triggers a new request,
 * so the badges show the updated state. The title bar's right text is recolored and made to close
 * the screen.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.binding.ActivityAuthBinding;
import app.util.ImageLoader;
import app.util.UrlSigner;

import com.telteto.vgame.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.GetIdentifyInfoBean;

import java.util.HashMap;

public class AttestationActivity extends MvpActivity<ActivityAuthBinding> {


    @Override
    public void initData(Bundle savedInstanceState) {
        // The status request is sent before the verification layouts are made to open their pages.
        startLoad();
        mTitleBar.getRightText().setTextColor(getResources().getColor(R.color.fc665e));
        binding.authPhotoLayout.setOnClickListener(this::openAuthPage);
        binding.authVideoLayout.setOnClickListener(this::openAuthPage);
        binding.authHeadLayout.setOnClickListener(this::openAuthPage);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mTitleBar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; RESULT_OK from any of the three screens refreshes all
        // items.
        if (resultCode == RESULT_OK) {
            startLoad();
        }
    }

    @Override
    public <B> void onSuccess(String requestMethod, B data) {
        switch (requestMethod) {
            case "/Userinfo/getUserIdentifityinfo":
                GetIdentifyInfoBean attestationBean = (GetIdentifyInfoBean) data;
                // The reply must hold at least four entries, because positions 0 to 3 are read
                // with no size check. An image loads only when its URL is non-empty; otherwise the
                // view keeps what it already shows.
                if (!TextUtils.isEmpty(attestationBean.getData().get(0).getImg())) {
                    ImageLoader.loadWithPlaceholder(mContext, attestationBean.getData().get(0).getImg(), binding.authPhoto);
                }
                if (!TextUtils.isEmpty(attestationBean.getData().get(3).getImg())) {
                    ImageLoader.loadWithPlaceholder(mContext, attestationBean.getData().get(3).getImg(), binding.authPhotoHead);
                }
                if (!TextUtils.isEmpty(attestationBean.getData().get(2).getImg())) {
                    ImageLoader.loadWithPlaceholder(mContext, attestationBean.getData().get(2).getImg(), binding.authVideo);
                }
                // The three texts come from positions 0, 3 and 1 in that order; position 2
                // supplies only the video image.
                binding.authTxtTwo.setText(attestationBean.getData().get(0).getContent());
                binding.authTxtFour.setText(attestationBean.getData().get(3).getContent());
                binding.authTxtSix.setText(attestationBean.getData().get(1).getContent());

                //照片认证
                String identify_state = attestationBean.getData().get(0).getState();
                // The state string picks one of four badge images, and "4" also reveals the
                // recommit control. Any other value, null included, leaves the badge unchanged.
                if (TextUtils.equals(identify_state, "1"))
                    binding.attestationPhoto.setImageResource(R.mipmap.renzheng_button);
                else if (TextUtils.equals(identify_state, "2"))
                    binding.attestationPhoto.setImageResource(R.mipmap.renzhen_wtg);
                else if (TextUtils.equals(identify_state, "3"))
                    binding.attestationPhoto.setImageResource(R.mipmap.renzheng_done);
                else if (TextUtils.equals(identify_state, "4")) {
                    binding.attestationPhoto.setImageResource(R.mipmap.renzhen_dsh);
                    binding.attestationRecommit.setVisibility(View.VISIBLE);
                }
                //头像认证
                String identify_icon = attestationBean.getData().get(3).getState();
                // Same mapping as the photo badge, read from position 3 and applied to the avatar
                // row.
                if (TextUtils.equals(identify_icon, "1"))
                    binding.attestationIcon.setImageResource(R.mipmap.renzheng_button);
                else if (TextUtils.equals(identify_icon, "2"))
                    binding.attestationIcon.setImageResource(R.mipmap.renzhen_wtg);
                else if (TextUtils.equals(identify_icon, "3"))
                    binding.attestationIcon.setImageResource(R.mipmap.renzheng_done);
                else if (TextUtils.equals(identify_icon, "4")) {
                    binding.attestationIcon.setImageResource(R.mipmap.renzhen_dsh);
                    binding.attestationIconRecommit.setVisibility(View.VISIBLE);
                }
                //视频认证
                String identify_video = attestationBean.getData().get(1).getState();
                // The video badge takes its state from position 1, while its image above comes
                // from position 2.
                if (TextUtils.equals(identify_video, "1"))
                    binding.attestationVideo.setImageResource(R.mipmap.renzheng_button);
                else if (TextUtils.equals(identify_video, "2"))
                    binding.attestationVideo.setImageResource(R.mipmap.renzhen_wtg);
                else if (TextUtils.equals(identify_video, "3"))
                    binding.attestationVideo.setImageResource(R.mipmap.renzheng_done);
                else if (TextUtils.equals(identify_video, "4")) {
                    binding.attestationVideo.setImageResource(R.mipmap.renzhen_dsh);
                    binding.attestationVideoRecommit.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public void startLoad() {
        HashMap<String, String> stringStringHashMap = UrlSigner.buildBaseParams();
        // Runs on open and after each RESULT_OK return; every reply rewrites the images and texts.
        mPresenter.loadNetData("/Userinfo/getUserIdentifityinfo", stringStringHashMap, GetIdentifyInfoBean.class, false);
    }

    @Override
    public ActivityAuthBinding getViewBinding() {
        return ActivityAuthBinding.inflate(getLayoutInflater());
    }


    /**
     * Picks a verification screen from the tapped layout's id: photo uses 33, video 22, avatar 44.
     * If the id matches none of them, nothing is started.
     */
    public void openAuthPage(View v) {
        Intent intent;
        int requestCode;
        int id = v.getId();
        if (id == R.id.auth_photo_layout) {
            intent = new Intent(this, PhotoAttestionActivity.class);
            requestCode = 33;
        } else if (id == R.id.auth_video_layout) {
            intent = new Intent(this, VideoAttestionActivity.class);
            requestCode = 22;
        } else if (id == R.id.auth_head_layout) {
            intent = new Intent(this, IconAttestionActivity.class);
            requestCode = 44;
        } else {
            return;
        }

        // The request code only travels with the result; onActivityResult reacts to resultCode
        // alone.
        startActivityForResult(intent, requestCode);
    }
}
