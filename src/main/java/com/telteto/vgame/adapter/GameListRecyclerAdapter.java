/*
 * Binds game entries to cells showing a name, an icon and a single- or multi-player badge; a
 * bg_login_edit background marks the selected game.
 */
package com.telteto.vgame.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.GameListBean;

import app.util.GlideImageLoader;

public class GameListRecyclerAdapter extends BaseQuickAdapter<GameListBean.DataBean, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, GameListBean.DataBean item) {
        View parent = helper.getView(R.id.parent);
        TextView nameGame = (TextView) helper.getView(R.id.nameGame);

        nameGame.setText(item.getName());
        // set select
        if(item.getSelect()){
            // Setting the background to null on the unselected branch resets recycled cells that
            // were selected before.
            parent.setBackgroundResource(R.drawable.bg_login_edit);
        } else {
            parent.setBackground(null);
        }
        // set roomType image
        ImageView roomType = helper.getView(R.id.ic_player_mode);
        roomType.setVisibility(View.VISIBLE);
        // getPlay_type() must be non-null since equals is called on it; only "1" shows the
        // multi-player icon, and any other value, including an empty one, shows single-player.
        if(item.getPlay_type().equals("1")){
            roomType.setImageResource(R.mipmap.ic_game_muti);
        }else{
            roomType.setImageResource(R.mipmap.ic_game_single);
        }
        // set image icon
        ImageView image = helper.getView(R.id.pic);
        // The icon loads from getImages() on every bind, so a recycled cell is refreshed with the
        // current game's image.
        GlideImageLoader.loadGifOrImage(mContext, item.getImages(), image);
    }

    protected GameListRecyclerAdapter() {
        super(0);
    }

}
