/*
 * Shows a full-screen gift popup in one of two modes chosen by type. "boom" shows the sender's
 * profile with an optional countdown that dismisses the dialog; any other type opens straight on
 * the ranking layout. Callers set the gift with setGift before show, because onCreate reads
 * pressTime and the gift's user fields. showRank and showGiveEffect later rework the same views
 * and need binding, which exists only after onCreate. CountDownTimers with empty ticks act as
 * plain delays for auto-dismissing or hiding the message.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SpecialBoomBinding;
import app.log.Logger;
import app.util.GlideImageLoader;
import app.util.UserDisplayUtils;

import com.telteto.vgame.R;
import com.telteto.vgame.adapter.RankingSpecialAdapter;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;

import java.util.ArrayList;

public class GiftRankDialog extends Dialog implements View.OnClickListener {
    public String type;
    /**
     * Seconds for the boom countdown, copied from the gift by setGift; 0 hides the countdown
     * label.
     */
    public int pressTime = 0;
    public SpecialBoomBinding binding;
    /**
     * Starts as an empty bean, so setOtherUser works even if setGift is never called.
     */
    public SendGiftModelBean gift = new SendGiftModelBean();
    public ArrayList rankData;
    public Context context;
    public RankListener rankListener;
    public GiftClickListener clickListener;
    /**
     * Set by showGiveEffect and reset to false in onCreate.
     */
    public boolean given = false;
    public String giveText = "";
    public Toast toast;

    public boolean isGiven() {
        return given;
    }

    public GiftRankDialog(Context context, String type) {
        super(context, R.style.dialog2);
        this.context = context;
        this.type = type;
    }

    public void setRankListener(RankListener listener) {
        rankListener = listener;
    }

    public void setGift(SendGiftModelBean mGift) {
        gift = mGift;
        // Only affects the countdown if set before onCreate runs showBoom.
        pressTime = mGift.getTime_press();
    }

    public void showGiveEffect(String message) {
        Logger.log("setGive : " + message);
        given = true;
        giveText = message;
        binding.mTvTime.setVisibility(View.GONE);
        binding.layoutUser.setVisibility(View.GONE);
        binding.btnClose.setVisibility(View.GONE);
        binding.mTvMessage.setText(message);
        Logger.log("mBean Link" + gift.getLink());
        binding.imgSpecial.setImageResource(R.mipmap.special_boom_effect);
        // Only the message line is hidden after 2.5 seconds; the rest of the give layout stays
        // until the dialog is dismissed some other way.
        new CountDownTimer(2500L, 1000) {// 2.5 sec

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                binding.mTvMessage.setVisibility(View.GONE);
            }
        }.start();

    }

    public void setClickListener(GiftClickListener listener) {
        clickListener = listener;
    }

    public void showRank(String title, RankSpecialBean bean) {
        rankData = bean.getRankData();
        Logger.log("setRankData  : mData" + title);
        // The listener is told before the views are filled, and it receives the same bean this
        // method then displays.
        if (rankListener != null) {
            rankListener.onRankDataReady(gift, bean);
        }
        binding.layoutRanking.setVisibility(View.VISIBLE);
        binding.mTvCouponRnk.setText(title);

        GlideImageLoader.loadCircleWithPlaceholder(context, bean.getUser_logo(), binding.logoRank);

        GlideImageLoader.loadFitCenterAuto(context, bean.getVip_rank_image(), binding.imgVipRankR);

        UserDisplayUtils.setCrownIcon(binding.imgVipR, bean.getIs_vip());
        // Builds a line of user name, the localized send word and gift name, separated by single
        // spaces.
        binding.mTvNameRank.setText(bean.getUser_name() + " " + context.getString(R.string.text_send) + " " + bean.getGift_name());
        binding.layoutUser.setVisibility(View.GONE);
        binding.btnClose.setVisibility(View.GONE);
        binding.mTvMessage.setVisibility(View.GONE);
        // The list is set up only when there is at least one entry; with null or empty data the
        // recycler keeps whatever adapter it already had.
        if (rankData!=null&&rankData.size()>0) {
            Logger.log("setRankData : rankData.size() > 0");
            binding.recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // show_rank_limit is handed to the adapter together with the rows.
            binding.recycler.setAdapter(new RankingSpecialAdapter(R.layout.item_ranking_special, rankData, bean.getShow_rank_limit()));
        }

        // The ranking view closes itself ten seconds after showRank, whatever the user does.
        new CountDownTimer(10 * 1000, 1000) {// 10 sec

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                dismiss();
            }
        }.start();


    }

    public void setOtherUser(String other_user_id, String user_name, String user_pic) {
        gift.setOther_user_id(other_user_id);
        gift.setUser_name(user_name);
        gift.setUser_pic(user_pic);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                this.dismiss();
                break;
            case R.id.btn_got:
                this.dismiss();
                break;
            case R.id.img_special:
                // A user whose stored hide status is "1" gets a toast instead of the gift being
                // forwarded.
                if (UserPreferences.getStatusUserTypeIsHide().equals("1")) {
                    showToast(context.getString(R.string.text_policy_hide_alert_message_gift_special));
                } else {
                    if (clickListener != null) clickListener.onGiftSelected(gift);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SpecialBoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        given = false;
        // type must be non-null here; only the exact string "boom" selects the boom layout.
        if (type.equals("boom")) {
            showBoom();
        } else {
            binding.layoutUser.setVisibility(View.GONE);
            binding.btnClose.setVisibility(View.GONE);
            binding.mTvMessage.setVisibility(View.GONE);
            binding.layoutRanking.setVisibility(View.VISIBLE);
        }

        binding.btnClose.setOnClickListener(this);
        binding.imgSpecial.setOnClickListener(this);
        binding.btnGot.setOnClickListener(this);

    }

    public void showBoom() {
        if (pressTime != 0) {
            binding.mTvTime.setText("Boom IN : " + pressTime + " sec");
            // Ticks every second and shows whole seconds left, rounded down, then dismisses when
            // the timer ends. pressTime * 1000 is computed in int arithmetic before being widened
            // to long.
            new CountDownTimer(pressTime * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    binding.mTvTime.setText("Boom IN : " + (millisUntilFinished / 1000) + " sec");
                }

                public void onFinish() {
                    dismiss();
                }
            }.start();

        } else binding.mTvTime.setVisibility(View.GONE);
        binding.layoutRanking.setVisibility(View.GONE);
        // A failure to resolve or load the rank image is swallowed, so the rest of the profile
        // still fills in.
        try {
            GlideImageLoader.loadFitCenterAuto(context, AppPreferences.getRankFilePath(gift.getVip_rank(), "img"), binding.imgVipRank);
        } catch (Exception ignored) {

        }

        UserDisplayUtils.setCrownIcon(binding.imgVip, gift.getIs_vip());
        binding.tvNickName.setText(gift.getUser_name());
        GlideImageLoader.loadCircleWithPlaceholder(context, gift.getUser_pic(), binding.icon);
        binding.imgSpecial.setImageResource(R.mipmap.special_boom);
    }

    public final void showToast(String mMessage) {
        // Cancelling the previous toast keeps repeated taps from queueing several messages.
        if (toast != null) toast.cancel();
        toast = Toast.makeText(context, mMessage, Toast.LENGTH_SHORT);
        toast.show();
    }

    public interface GiftClickListener {
        void onGiftSelected(SendGiftModelBean gift);
    }

    public interface RankListener {
        void onRankDataReady(SendGiftModelBean gift, RankSpecialBean bean);
    }
}
