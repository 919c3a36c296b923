/*
 * Binds each game entry's name and image into the row layout given by the caller. The image is
 * loaded through ImageLoader.loadGifOrSmall.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.GameLiveBean;

import java.util.List;

public class GameAdapter extends BaseQuickAdapter<GameLiveBean.DataBean, BaseViewHolder> {
    Context context;

    /**
     * The context is cast to Activity in order to read display metrics, so a context that is not
     * an Activity throws ClassCastException here.
     */
    public GameAdapter(Context context, int i, List<GameLiveBean.DataBean> list) {
        super(i, list);
        this.context = context;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameLiveBean.DataBean item) {
        TextView nameGame = helper.getView(R.id.nameGame);
        ImageView pic = helper.getView(R.id.pic);
        // Any exception while setting the name or starting the image load is swallowed. The row
        // then keeps whatever its recycled views showed before.
        try {
            nameGame.setText(item.getName());
            ImageLoader.loadGifOrSmall(mContext, item.getImages(), pic);
        } catch (Exception ignored) { }
    }
}
