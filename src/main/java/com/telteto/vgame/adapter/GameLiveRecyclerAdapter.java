/*
 * Binds live game entries to cells with a name, an icon and a player-mode badge; a failure while
 * setting the name or image is swallowed so the badge is still set.
 */
package com.telteto.vgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.GameLiveBean;

import app.util.GlideImageLoader;

import java.util.List;

public class GameLiveRecyclerAdapter extends BaseQuickAdapter<GameLiveBean.DataBean, BaseViewHolder> {
    public Context context;

    public GameLiveRecyclerAdapter(Context mContext, int layoutResId, List<GameLiveBean.DataBean> data) {
        super(layoutResId, data);
        context = mContext;
        // The constructor casts the context to Activity to read display metrics, so it needs an
        // Activity context; any other Context throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

    }

    @Override
    public void convert(BaseViewHolder helper, GameLiveBean.DataBean item) {


        TextView nameGame = (TextView) helper.getView(R.id.nameGame);
        ImageView image = (ImageView) helper.getView(R.id.pic);
        // Only the name and image steps are guarded; an exception there skips the rest of the
        // block, such as the image load after a failed name.
        try{
            nameGame.setText(item.getName());
            GlideImageLoader.loadGifOrImage(mContext, item.getImages(), image);
        }catch (Exception ex){
            // 名称或图片设置失败时忽略
        }

        ImageView roomType = (ImageView) helper.getView(R.id.ic_player_mode);
        // The badge code sits outside the try block, so a null play_type throws from equals
        // uncaught; "1" means multi-player and any other value single-player.
        roomType.setVisibility(View.VISIBLE);
        if(item.getPlay_type().equals("1")){
            roomType.setImageResource(R.mipmap.ic_game_muti);
        }else{
            roomType.setImageResource(R.mipmap.ic_game_single);
        }
    }


}
