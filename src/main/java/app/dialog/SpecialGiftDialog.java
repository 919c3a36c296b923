/*
 * Dialog for a special gift in one of two layouts, chosen by mode. "boom" shows the sender and a
 * countdown that closes the dialog; any other mode hides the sender row and shows the ranking
 * area. setGiftBean has to come before showing, because onCreate reads its timer and bean through
 * startBoom. showGive and setRankData touch the binding, so they need onCreate to have run.
 * showGive switches to the burst image and message, and setRankData fills the ranking list and
 * closes the dialog after ten seconds. Taps on the gift image go to giftClickListener unless the
 * user's hide status is "1".
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RankSpecialAdapter;
import app.binding.ItemSpecialBoomBinding;
import app.config.PrefsStore;
import app.config.SessionPrefs;
import app.log.Logger;
import app.util.ImageLoader;
import app.util.UserViewUtils;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.bean.SendGiftModelBean;

import java.util.ArrayList;

public class SpecialGiftDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private String mode;

    OnBoomFinishListener boomFinishListener;
    OnRankDataListener rankListener;
    OnSpecialGiftClickListener giftClickListener;

    public SpecialGiftDialog(Context context, String mode) {
        super(context, R.style.dialog2);
        this.context = context;
        this.mode = mode;
    }


    public interface OnBoomFinishListener {
        void onBoomFinish();
    }

    public interface OnRankDataListener {
        void onRankData(SendGiftModelBean gift, RankSpecialBean rank);
    }

    public interface OnSpecialGiftClickListener {
        void onSpecialGiftClick(SendGiftModelBean bean);
    }


    private ItemSpecialBoomBinding binding;
    private SendGiftModelBean mBean = new SendGiftModelBean();
    private ArrayList<RankSpecialBean.RankData> rankData;
    private Toast toast;
    /**
     * Cancels the previous toast first, so repeated taps replace it instead of queueing.
     */
    private void showToast(String content) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this.context, content, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Seconds until the boom dialog closes itself, taken from the bean's time_press; 0 hides the
     * countdown text.
     */
    private int mTimer = 0;
    private String mSpecialMessage = "";
    /**
     * Set by showGive and reset in onCreate, so isGiven reports whether showGive has run since the
     * dialog was created.
     */
    private boolean mIsGive = false;

    public boolean isGiven() {
        return mIsGive;
    }

    public void setRankListener(OnRankDataListener rankListener) {
        this.rankListener = rankListener;
    }

    public void setGiftBean(SendGiftModelBean bean) {
        // Keeps the caller's bean object, so setOtherUser later writes into that same object.
        this.mBean = bean;
        mTimer = bean.getTime_press();
    }

    public void showGive(String message) {
        Logger.requireMessage("setGive : " + message);
        mIsGive = true;
        mSpecialMessage = message;
        binding.tvTime.setVisibility(View.GONE);
        binding.layoutUser.setVisibility(View.GONE);
        binding.btnClose.setVisibility(View.GONE);
        binding.tvMessage.setText(message);
        Logger.requireMessage("mBean Link" + mBean.getLink());
        binding.imgSpecial.setImageResource(R.mipmap.special_boom_effect);
        // Only onFinish matters: after 2.5 s it notifies boomFinishListener, if one is set, and
        // hides the message. The 1 s ticks do nothing.
        CountDownTimer timer = new CountDownTimer(2500, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (boomFinishListener != null) {
                    boomFinishListener.onBoomFinish();
                }
                binding.tvMessage.setVisibility(View.GONE);
            }
        };
        timer.start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.img_special) {
            // A hide status of "1" blocks the click and shows a policy toast instead.
            if (!SessionPrefs.getStatusUserTypeIsHide().equals("1")) {
                if (giftClickListener != null) {
                    giftClickListener.onSpecialGiftClick(mBean);
                }
            } else {
                showToast(context.getString(R.string.text_policy_hide_alert_message_gift_special));
            }
        } else if (id == R.id.btn_got) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ItemSpecialBoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mIsGive = false;
        // Any mode other than "boom" skips startBoom, so no countdown timer closes the dialog.
        if (mode.equals("boom")) {
            startBoom();
        } else {
            binding.layoutUser.setVisibility(View.GONE);
            binding.btnClose.setVisibility(View.GONE);
            binding.tvMessage.setVisibility(View.GONE);
            binding.layoutRanking.setVisibility(View.VISIBLE);
        }
        binding.btnClose.setOnClickListener(this);
        binding.imgSpecial.setOnClickListener(this);
        binding.btnGot.setOnClickListener(this);
    }


    public void setGiftClickListener(OnSpecialGiftClickListener giftClickListener) {
        this.giftClickListener = giftClickListener;
    }


    public void setRankData(String coupon, RankSpecialBean rankSpecialBean) {
        this.rankData = rankSpecialBean.getRankData();
        Logger.requireMessage("setRankData  : mData" + coupon);
        // The listener gets the bean set by setGiftBean, or the empty default, together with the
        // rank data before the views are filled.
        if (rankListener != null) {
            rankListener.onRankData(mBean, rankSpecialBean);
        }
        binding.layoutRanking.setVisibility(View.VISIBLE);
        binding.tvCouponRnk.setText(coupon);

        ImageLoader.loadUserWithLoadingPlaceholder(context,rankSpecialBean.getUser_logo(),binding.logoRank);
        ImageLoader.loadImageOrFile(context, rankSpecialBean.getVip_rank_image(),binding.imgVipRankR);
        UserViewUtils.setCrownVisibility(binding.imgVipR,rankSpecialBean.getIs_vip());
        binding.tvNameRank.setText(rankSpecialBean.getUser_name() + " " + context.getString(R.string.text_send) + " " + rankSpecialBean.getGift_name());
        binding.layoutUser.setVisibility(View.GONE);
        binding.btnClose.setVisibility(View.GONE);
        binding.tvMessage.setVisibility(View.GONE);
        // The list is attached only when it has at least one entry; a null or empty list leaves
        // the recycler as it was. The adapter is also given show_rank_limit from the rank data.
        if (rankData != null && rankData.size() > 0) {
            Logger.requireMessage("setRankData : rankData.size() > 0");
            binding.recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            RankSpecialAdapter mAdapter = new RankSpecialAdapter(R.layout.item_ranking_special, rankData, rankSpecialBean.getShow_rank_limit());
            binding.recycler.setAdapter(mAdapter);
        }
        // Closes the dialog ten seconds after each call. A second call starts a second timer, and
        // the earlier one still fires.
        CountDownTimer timer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                dismiss();
            }
        };
        timer.start();
    }

    /**
     * Overwrites the recipient fields of the current bean. A later setGiftBean replaces the bean
     * and drops these values.
     */
    public void setOtherUser(String userId, String userName, String userPic) {
        mBean.setOther_user_id(userId);
        mBean.setUser_name(userName);
        mBean.setUser_pic(userPic);
    }

    public void startBoom() {
        if (mTimer != 0) {

            binding.tvTime.setText("Boom IN : " + mTimer + " sec");
            // Ticks every second, and the text shows the whole seconds left, rounded down; e.g.
            // 2,400 ms remaining shows "2 sec". The dialog closes when the time runs out.
            CountDownTimer timer = new CountDownTimer(mTimer * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    binding.tvTime.setText("Boom IN : " + l / 1000 + " sec");
                }

                @Override
                public void onFinish() {
                    dismiss();
                }
            };
            timer.start();
        } else {
            binding.tvTime.setVisibility(View.GONE);
        }
        binding.layoutRanking.setVisibility(View.GONE);
        try {
            // Any exception from building or loading the rank image is swallowed, and the image
            // view is left unchanged.
            ImageLoader.loadImageOrFile(context, PrefsStore.buildRankUrl(mBean.getVip_rank(), "img"), binding.imgVipRank);
        } catch (Exception e) {
        }
        UserViewUtils.setCrownVisibility(binding.imgVip,mBean.getIs_vip());
        binding.tvNickName.setText(mBean.getUser_name());
        ImageLoader.loadUserWithLoadingPlaceholder(context, mBean.getUser_pic(), binding.icon);
        binding.imgSpecial.setImageResource(R.mipmap.special_boom);

    }
}
