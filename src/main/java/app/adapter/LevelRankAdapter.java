/*
 * Fills each level-rank row with a background image plus a level label. When the item has an icon,
 * the row shows the icon and the bare minimum level; otherwise it shows a "Lv" label. The frame
 * height, text size and row margins are also reset on every bind, so the values set here override
 * those from the layout.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.LoadUpdateBean;

import java.util.ArrayList;

import app.util.ImageLoader;

public class LevelRankAdapter extends BaseQuickAdapter<LoadUpdateBean.DataLevelRank.Data, BaseViewHolder> {

    public LevelRankAdapter(int layoutResId, ArrayList<LoadUpdateBean.DataLevelRank.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadUpdateBean.DataLevelRank.Data item) {


        TextView tvLevel = helper.getView(R.id.tv_user_level);

        ImageView imgLevel = helper.getView(R.id.img_user_level);

        ImageView img_user_bg = helper.getView(R.id.bg_user_level);

        FrameLayout frameLayout_level = helper.getView(R.id.frameLayout_level);

  // The height of 60 is in raw pixels, since LayoutParams takes pixel sizes, while setTextSize(12)
  // is in scaled pixels.
  frameLayout_level.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,60));
  tvLevel.setTextSize(12);

        // The transparent placeholder and error images leave an empty background, rather than an
        // old image, while loading or after a failure.
        Glide.with(img_user_bg)
                .load(item.getBg()).placeholder(R.color.transparent)
                .error(R.color.transparent)
                .into(img_user_bg);

        // For example, min 5 with an icon shows "5" beside the image, while min 5 with an empty
        // icon string hides the image and shows "Lv5".
        if(!item.getImg().equals("")) {
            tvLevel.setText( ""+item.getMin());
            imgLevel.setVisibility(View.VISIBLE);
            ImageLoader.loadWithListener(mContext,item.getImg(),imgLevel);
        }else {
            imgLevel.setVisibility(View.GONE);
            tvLevel.setText( "Lv"+item.getMin());
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The row's params are replaced on each bind, giving a wrap-content size with 10-pixel
        // margins on every side.
        layoutParams.setMargins(10,10,10,10);
        helper.itemView.setLayoutParams(layoutParams);


    }
}
