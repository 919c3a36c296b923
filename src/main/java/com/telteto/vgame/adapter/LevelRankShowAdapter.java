/*
 * Binds level-rank entries to fixed-height badges. Each badge loads a background image from the
 * item, then shows either an image with the bare minimum level or a "Lv" text label when no image
 * is given. Every bind also sets the text size, the badge height and the item margins.
 */
package com.telteto.vgame.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.LoadUpdateBean;

import app.util.GlideImageLoader;

import java.util.ArrayList;

public class LevelRankShowAdapter extends BaseQuickAdapter<LoadUpdateBean.DataLevelRank.Data, BaseViewHolder> {
    public LevelRankShowAdapter(int layoutResId, ArrayList data) {
        super(layoutResId, data);
    }


    @Override
    public void convert(BaseViewHolder helper, LoadUpdateBean.DataLevelRank.Data item) {
        TextView tv_user_level = (TextView) helper.getView(R.id.tv_user_level);
        ImageView img_user_level =  (ImageView) helper.getView(R.id.img_user_level);
        ImageView bg_user_level = (ImageView) helper.getView(R.id.bg_user_level);

        FrameLayout frameLayout_level = (FrameLayout) helper.getView(R.id.frameLayout_level);

        // Height 60 is in raw pixels, since LayoutParams takes pixel values; the width wraps its
        // content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 60);
        frameLayout_level.setLayoutParams(layoutParams);

        // setTextSize with a single argument uses scaled sp units.
        tv_user_level.setTextSize(12);

        Glide.with(bg_user_level)
                .load(item.getBg())
                .error(R.color.transparent)  // 加载失败默认背景
                .placeholder(R.color.transparent)  // 加载中默认背景
                .into(bg_user_level);

        // getImg() must be non-null here. An empty string selects the text-only badge, so min 5
        // shows "Lv5"; a non-empty image shows "5" beside it.
        if(!item.getImg().equals("")){
            tv_user_level.setText(item.getMin()+"");
            img_user_level.setVisibility(View.VISIBLE);
            GlideImageLoader.loadFitCenterWithListener(mContext, item.getImg(), img_user_level);
        }else{
            img_user_level.setVisibility(View.GONE);
            tv_user_level.setText("Lv" + item.getMin());
        }

        // 设置 ViewHolder 的布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, // 宽度
                LinearLayout.LayoutParams.WRAP_CONTENT // 高度
        );
        // Margins are raw pixels, 10 on each side.
        params.setMargins(10, 10, 10, 10); // 设置间距


        // Replaces the item view's layout params on every bind, overriding any params from the
        // layout file.
        helper.itemView.setLayoutParams(params);
    }
}
