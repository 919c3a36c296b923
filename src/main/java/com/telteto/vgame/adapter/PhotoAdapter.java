/*
 * Binds each PhotoModel to a row: a center-cropped image loaded from the model's URL, and a "more"
 * overlay shown only when the model sets its more flag. A tap on a row goes to one shared
 * listener, which gets no position or item.
 */
package com.telteto.vgame.adapter;

import android.view.View;
import android.widget.ImageView;

import app.util.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.PhotoModel;

import java.util.List;

/**
 * Simple adapter for displaying photos.
 * Shows photos with "more" indicator for items with additional images.
 */
public class PhotoAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {

    public OnPhotoClickListener listener;

    public PhotoAdapter(int layoutResId, List<PhotoModel> data) {
        super(layoutResId, data);
    }

    /**
     * Bind data to views
     */
    @Override
    public void convert(BaseViewHolder helper, PhotoModel item) {
        // Load photo
        ImageView photoView = helper.getView(R.id.photo);
        // Both visibility branches run on every bind because rows are recycled; without the GONE
        // branch a row could keep an earlier item's overlay.
        ImageView indicatorView = helper.getView(R.id.photoMore);

        if (item.getMore()) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }

        GlideImageLoader.loadCenterCropUrl(mContext, item.getImage(), photoView);

        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still gets the clicks.
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoClick();
            }
        });
    }

    /**
     * Set click listener
     */
    public void setListener(OnPhotoClickListener listener) {
        this.listener = listener;
    }

    /**
     * Photo click callback
     */
    public interface OnPhotoClickListener {
        void onPhotoClick();
    }
}
