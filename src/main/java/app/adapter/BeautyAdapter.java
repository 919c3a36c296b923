/*
 * Binds beauty-filter options as square cells whose side is a quarter of the display width. That
 * size is computed once in the constructor and shared by every cell. Each cell shows the option's
 * title, its seek value as text and a local drawable, tinted to mark selection.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.BeautyBean;

import java.util.List;

public class BeautyAdapter extends BaseQuickAdapter<BeautyBean, BaseViewHolder> {

    Context context;
    FrameLayout.LayoutParams layoutParams;

    /**
     * context must be an Activity, since it is cast to read the display metrics; a 1080 px wide
     * screen gives 270 × 270 px cells.
     */
    public BeautyAdapter(Context context, int layoutResId, List<BeautyBean> data) {
        super(layoutResId, data);

        this.context = context;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int getWidth = displayMetrics.widthPixels / 4;

        layoutParams = new FrameLayout.LayoutParams(getWidth, getWidth);

    }

    @Override
    protected void convert(BaseViewHolder helper, BeautyBean item) {

        View parent = helper.getView(io.rong.imkit.R.id.parent);
        ImageView pic = helper.getView(R.id.pic);

        // The same LayoutParams instance is applied to every cell, so all cells share the one
        // size.
        parent.setLayoutParams(layoutParams);

        helper.setText(R.id.name,item.getTitle());
        // Concatenating with "" turns the seek value into text before it is set.
        helper.setText(R.id.tvSeek,""+item.getSeek());
        pic.setImageResource(item.getImage());

        // SRC_IN replaces the icon's colour with the tint while keeping its alpha shape: the
        // selected colour resource when selected, white otherwise.
        if (item.isSelect()){
            pic.setColorFilter(ContextCompat.getColor(context, R.color.AC51E9), PorterDuff.Mode.SRC_IN);
        }else{
            pic.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        }

    }


}
