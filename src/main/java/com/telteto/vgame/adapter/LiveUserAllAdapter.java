/*
 * Binds live viewers to avatar cells with a VIP crown, a rank badge and an optional avatar frame,
 * and forwards avatar taps to a registered listener. Bot users load their avatar through a logging
 * loader; others load as circular thumbnails. itemLimit, changed through setItemLimit, can cap the
 * count that getItemCount reports. An exception while binding is logged, and the cell keeps
 * whatever was set before it.
 */
package com.telteto.vgame.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.log.Logger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.data.AppPreferences;

import app.util.AppUtils;
import app.util.UserDisplayUtils;
import app.util.GlideImageLoader;

import java.util.ArrayList;

public class LiveUserAllAdapter extends BaseQuickAdapter<LiveUserViewBean.DataBean, BaseViewHolder> {
    public int itemLimit; // เก็บค่า limit

    public LiveUserAllAdapter(int layoutResId, ArrayList data, int limit) {
        super(layoutResId, data);
        this.itemLimit = limit;
    }

    /**
     * Null until setOnIconClickListener is called; onIconClicked ignores taps until then.
     */
    public LiveUserAllAdapter.OnIconClickListener listener;

    public interface OnIconClickListener {
        void onIconClick(View icon, LiveUserViewBean.DataBean mItem);
    }

    public void setOnIconClickListener(LiveUserAllAdapter.OnIconClickListener listener) {
        this.listener = listener;
    }

    /**
     * The parameter order is swapped when passing to the listener, which takes the view first and
     * the item second.
     */
    public final void onIconClicked(LiveUserViewBean.DataBean item,View icon) {
        if (listener != null) {
            listener.onIconClick(icon,item);
        }
    }


    @Override
    public void convert(BaseViewHolder helper, LiveUserViewBean.DataBean item) {

        try{
            ImageView mImgCrown =  helper.getView(R.id.img_vip);
            UserDisplayUtils.setCrownIcon(mImgCrown, item.getIs_vip());

            // isBot "1" marks a bot; any other value, including null, takes the circular thumbnail
            // path.
            if (android.text.TextUtils.equals("1", item.getIsBot())) {
                GlideImageLoader.loadWithLogging(mContext,
                        item.getUser_logo(),
                        helper.getView(R.id.icon),
                        "BotAvatar[all]");
            } else {
                GlideImageLoader.loadCircleThumbnail(mContext,
                        item.getUser_logo(), helper.getView(R.id.icon));
            }

            GlideImageLoader.loadFitCenterAuto(mContext,AppPreferences.getRankFilePath(item.getVip_rank(),"img"),helper.getView(R.id.img_vip_rank));

            String frame = item.getVip_rank_image();
            // A null frame hides the frame view. An empty string still shows it, but gets no
            // margin below, because isEmpty covers both null and empty.
            if (frame != null) {
                helper.getView(R.id.img_avatar_frame).setVisibility(View.VISIBLE);
                GlideImageLoader.loadFitCenterAuto(mContext,frame,helper.getView(R.id.img_avatar_frame));
            } else {
                helper.getView(R.id.img_avatar_frame).setVisibility(View.GONE);
            }

            // The margin starts at 0 on each bind, so a recycled cell loses the 5dp inset when the
            // new user has no frame.
            int margin = 0;
            if (!TextUtils.isEmpty(frame)) {
                margin = AppUtils.dpToPx(5, mContext);
            }

            View iconView = helper.getView(R.id.icon);

            // The cast needs margin-capable layout params on the icon; otherwise the catch below
            // logs the ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iconView.getLayoutParams();
            layoutParams.setMargins(margin, margin, margin, margin);

            iconView.setLayoutParams(layoutParams);

            // The click listener is set again on every bind, so a recycled view reports the item
            // it now shows.
            helper.getView(R.id.icon).setOnClickListener(v -> onIconClicked(item, v));
        }catch (Exception ex){
            // Logs the bot flag and user id to identify the failing row.
            Logger.log("LiveUserAllAdapter convert exception isBot=" + item.getIsBot() + " user=" + item.getUser_id() + " e=" + ex);
        }
    }

    @Override
    public int getItemCount() {
        // A limit under 50 caps the count at the list size; 50 or more falls back to the full
        // list size. For example, limit 20 reports 20 with 30 users and 5 with 5 users, and limit
        // 80 reports the list size.
        if (itemLimit < 50) {
            return Math.min(itemLimit, super.getItemCount());
        } else {
            return super.getItemCount();
        }
    }
    // อัพเดทค่า limit
    public void setItemLimit(int itemLimit) {
        // The new limit applies on the next count query; this method does not trigger a redraw
        // itself.
        this.itemLimit = itemLimit;
    }
}
