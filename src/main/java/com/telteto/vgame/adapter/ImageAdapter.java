/*
 * Shows a list of image URLs as center-cropped thumbnails. Each has a close control that removes
 * its URL from the adapter's data and redraws the whole list.
 */
package com.telteto.vgame.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;

import app.util.GlideImageLoader;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public static List getAdapterData(ImageAdapter adapter) {
        return adapter.mData;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        ImageView image = helper.getView(R.id.pic);
        GlideImageLoader.loadCenterCropUrl(mContext, item, image);

        helper.getView(R.id.close).setOnClickListener(v -> {
            // Removal is by value, so with duplicate URLs the first equal entry is removed, which
            // may not be the tapped one.
            getAdapterData(this).remove(item);
            notifyDataSetChanged();
        });
    }

}
