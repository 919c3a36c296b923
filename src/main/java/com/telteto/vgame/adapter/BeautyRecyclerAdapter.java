/*
 * Binds beauty items to cells showing a title, a seek value and an icon tinted with colour AC51E9
 * when selected and white otherwise.
 */
package com.telteto.vgame.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.BeautyBean;

public class BeautyRecyclerAdapter extends BaseQuickAdapter<BeautyBean, BaseViewHolder> {
    public Context context;
    public FrameLayout.LayoutParams layoutParams;
    @Override
    public void convert(BaseViewHolder helper, BeautyBean item) {

        View parent = helper.getView(R.id.parent);


        // Every cell gets the shared layoutParams field, so it must be assigned before binding; a
        // null value makes setLayoutParams throw.
        parent.setLayoutParams(layoutParams);
        ImageView image = (ImageView) helper.getView(R.id.pic);


        helper.setText(R.id.name,  item.getTitle());
        // The seek value is turned into text by string concatenation, so a number such as 40 shows
        // as "40".
        helper.setText(R.id.tvSeek,  "" + item.getSeek() );
        image.setImageResource(item.getImage());

        if(item.isSelect()){
            // The context field must be set before binding, since the colour lookup uses it and
            // not the inherited mContext.
            image.setColorFilter(ContextCompat.getColor(context, R.color.AC51E9), PorterDuff.Mode.SRC_IN);
        }else{
            image.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * Passes layout id 0 to the parent; the protected constructor limits creation to subclasses
     * and this package.
     */
    protected BeautyRecyclerAdapter() {
        super(0);
    }
}
