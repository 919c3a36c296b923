/*
 * Binds sound-effect entries to cells showing a name and an icon, loaded through ImageLoader as a
 * GIF or small image. The constructor stores the context, which must be an Activity because it is
 * cast to read the display metrics.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.SoundEffectBean;

import java.util.List;

public class SoundEffectMoreAdapter extends BaseQuickAdapter<SoundEffectBean.MoreBean, BaseViewHolder> {

    Context context;

    public SoundEffectMoreAdapter(Context context, int layoutResId, List<SoundEffectBean.MoreBean> data) {
        super(layoutResId, data);

        this.context = context;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

    }

    @Override
    protected void convert(BaseViewHolder helper, SoundEffectBean.MoreBean item) {

        helper.getView(io.rong.imkit.R.id.parent);
        ImageView pic = helper.getView(R.id.pic);

        helper.setText(R.id.name,item.getName());
        ImageLoader.loadGifOrSmall(mContext, item.getIcon(), pic);

    }


}
