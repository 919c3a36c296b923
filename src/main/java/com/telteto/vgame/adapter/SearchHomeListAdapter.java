/*
 * Binds user search results to rows that either host a native ad or show a user card. A row whose
 * user id equals the marker "ADS" reveals the ad container, requests a native ad into it and
 * returns. Any other row hides the ad view and fills the card with the avatar, name, signature,
 * crown and rank badges, rating star, country flag, call cost label and status icon. Several
 * branches read global values from AppPreferences, such as the system call hint flag and the
 * rating and rank image paths. The same item can therefore render differently as those settings
 * change.
 */
package com.telteto.vgame.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.auth.AppConfig;
import app.live.announce.NativeAdsView;
import app.log.Logger;
import app.util.GlideImageLoader;
import app.util.UserDisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.HomeListBean;
import com.telteto.vgame.data.AppPreferences;

import java.util.List;

public class SearchHomeListAdapter extends BaseQuickAdapter<HomeListBean.DataBean,BaseViewHolder> {

    public Context               context;

    public SearchHomeListAdapter(Context context, int layoutResId,
            List<HomeListBean.DataBean> deviceList) {
        super(layoutResId, deviceList);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeListBean.DataBean item) {

        NativeAdView adsViewDense = helper.getView(R.id.adsContentSquare);
        LinearLayout linearLayout = helper.getView(R.id.linearMain);



        // Ad rows return early, so none of the user fields below are read or reset for them.
        if (item.getUser_id().equals("ADS")) {
            adsViewDense.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            NativeAdsView nativeAdsView = new NativeAdsView();
            nativeAdsView.showNativeAd(context,adsViewDense,context.getString(R.string.id_admob_native_search),AppPreferences.getCpAdsSearch());
            return;
        } else {
            // Both branches set visibility because holders are recycled. A holder last bound to an
            // ad row must have its card shown again and its ad container hidden.
            adsViewDense.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }

         ImageView imgStatus = helper.getView(R.id.imgStatus);


        ImageView imgVip = helper.getView(R.id.img_vip);

        UserDisplayUtils.setCrownIcon(imgVip, item.getIs_vip());

        String sign = UserDisplayUtils.firstNonEmpty(item.getUser_describe(), "");

        helper.setText(R.id.name, item.getUser_name())
                .setText(R.id.sign, sign);

        GlideImageLoader.loadCenterCropUrl(context,item.getUser_logo(),helper.getView(R.id.icon));

        ImageView ratingStar = helper.getView(R.id.rating_star);
        // The rating star appears only when is_vj equals "2". TextUtils.equals accepts a null
        // value, and a null simply hides the star.
        if(TextUtils.equals("2",item.getIs_vj())){
            GlideImageLoader.loadFitCenterAuto(context,AppPreferences.getRatingStarImages(item.getRating_star()),ratingStar);
            ratingStar.setVisibility(View.VISIBLE);
        } else {
            ratingStar.setVisibility(View.GONE);
        }

        Logger.log("country : " + item.getUser_country());


        // Any failure in the flag lookup, such as a null country code, is swallowed, and the flag
        // is cleared.
        try {
            helper.setImageResource(R.id.flag, AppConfig.getFlagResourceByCode(item.getUser_country().toLowerCase()));
        } catch (Exception e) {
            helper.setImageResource(R.id.flag, 0);
        }

        ImageView imgCoupon = helper.getView(R.id.img_coupon_dense);
        Logger.log("testDataBoo : " + item.getUserIsUserCallVdo().equals("1") + " " + item.getUserIsUserCallVdo().equals("1"));

        String callCostText = "";
        // The call cost is chosen by priority. When both user-level voice and video flags are "1",
        // the voice price is shown with the voice call icon. Otherwise a video flag of "1" shows
        // user_gold with the video icon, and failing that a voice flag of "1" shows the voice
        // price. The text is the formatted price, a slash and the minute word. With no flag
        // matched, the text stays empty and the icon is cleared.
        if ((item.getUserIsUserCallVoice().equals("1") && item.getUserIsUserCallVdo().equals("1"))){
            callCostText = AppConfig.formatDecimalString(item.getUser_voice_gold()) + "/" + context.getString(R.string.text_minute);
            imgCoupon.setImageResource(R.mipmap.ic_live_call_1_1);
        } else if (item.getUserIsCallVdo().equals("1")) {
            callCostText = AppConfig.formatDecimalString(item.getUser_gold()) + "/" + context.getString(R.string.text_minute);
            imgCoupon.setImageResource(R.mipmap.ic_vdo_call_white_new);
        } else if (item.getUserIsCallVoice().equals("1")){
            callCostText = AppConfig.formatDecimalString(item.getUser_voice_gold()) + "/" + context.getString(R.string.text_minute);
            imgCoupon.setImageResource(R.mipmap.ic_live_call_1_1);
        }else{
            imgCoupon.setImageResource(0);

        }


        FrameLayout flStatus = helper.getView(R.id.flStatus);

        String callStatus = UserDisplayUtils.getCallStatusText(context,item.getState());

        // The status text comes from getCallStatusText for the row's state code. The cost text is
        // empty when no call flag matched above.
        helper.setText(R.id.tvStatus, item.getUser_name())
                .setText(R.id.tvStatus, callStatus)
                .setText(R.id.tvCallCost, callCostText);

        FrameLayout flCallCost = helper.getView(R.id.flCallCost);

        // The cost frame is hidden when the system call hint setting is 2, when both user-level
        // call flags are "2", or when user_gold is empty. It is shown only otherwise. The
        // emptiness test reads user_gold even on rows whose displayed price is the voice price.
        if(AppPreferences.getSystemCallHint()!= 2){
            if(TextUtils.equals("2",item.getUserIsUserCallVdo()) && TextUtils.equals("2",item.getUserIsUserCallVoice())){
                flCallCost.setVisibility(View.GONE);
            }else {
                if (!TextUtils.equals("", item.getUser_gold())) {
                    flCallCost.setVisibility(View.VISIBLE);
                } else {
                    flCallCost.setVisibility(View.GONE);
                }
            }
        }else {
            flCallCost.setVisibility(View.GONE);
        }

        // States outside "1" to "4" clear the icon.
        switch (item.getState()) {
            case "1":
                imgStatus.setImageResource(R.drawable.ic_status_online);
                break;
            case "2":
                imgStatus.setImageResource(R.drawable.ic_status_inline);
                break;
            case "3":
                imgStatus.setImageResource(R.drawable.ic_status_busy);
                break;
            case "4":
                imgStatus.setImageResource(R.drawable.ic_status_offline);
                break;
            default:
                imgStatus.setImageResource(0);
                break;
        }

        ImageView imgVipRank = helper.getView(R.id.img_vip_rank);


        // A non-empty vip_rank shows the image at the path getRankFilePath returns for the "img"
        // kind. An empty rank hides the badge. Because TextUtils.equals("", null) is false, a null
        // rank also takes the visible branch.
        if (!TextUtils.equals("",item.getVip_rank())){
            imgVipRank.setVisibility(View.VISIBLE);
            GlideImageLoader.loadFitCenterAuto(mContext, AppPreferences.getRankFilePath(item.getVip_rank(),"img"),imgVipRank);

        }else{
            imgVipRank.setVisibility(View.GONE);
        }

    }
}
