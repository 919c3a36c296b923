/*
 * Binds AR sticker items to a cell that shows a name, an icon and state overlays. An icon value of
 * "0" marks the no-sticker entry, which gets a fixed placeholder and hides all three overlays.
 * Otherwise the icon loads from its value, and the lock, download and progress indicators follow
 * the item's flags, with the lock taking precedence. Selection is drawn as a dotted-line
 * background on the cell.
 */
package com.telteto.vgame.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.util.GlideImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.ArStickerBean;

import java.util.List;

public class ArRecyclerAdapter extends BaseQuickAdapter<ArStickerBean.MoreBean, BaseViewHolder> {
    public Context context;
    public ArRecyclerAdapter(Context mContext, int layoutResId, List<ArStickerBean.MoreBean> data) {
        super(layoutResId, data);
        context = mContext;
        DisplayMetrics dm = new DisplayMetrics();

    }

    @Override
    public void convert(BaseViewHolder helper, ArStickerBean.MoreBean item) {

        View parent = helper.getView(R.id.parent);
        ImageView image = (ImageView) helper.getView(R.id.pic);
        ImageView imgDownload = (ImageView) helper.getView(R.id.imgDownload);
        ImageView imgLock = (ImageView) helper.getView(R.id.imgLock);
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progressBar);

        helper.setText(R.id.name,  item.getName());
        // getIcon() must not be null here, since equals is called on it.
        if(item.getIcon().equals("0")){
            image.setImageResource(R.mipmap.ic_face_none);
            progressBar.setVisibility(View.GONE);
            imgDownload.setVisibility(View.INVISIBLE);
            imgLock.setVisibility(View.GONE);
        }else{
            GlideImageLoader.loadGifOrImage(mContext, item.getIcon(), image);
            // A locked sticker (is_lock 1) hides download and progress, so a locked item never
            // shows them even when its download flags are set.
            if(item.is_lock()==1){
                progressBar.setVisibility(View.GONE);
                imgDownload.setVisibility(View.INVISIBLE);

                imgLock.setVisibility(View.VISIBLE);
            }else{
                imgLock.setVisibility(View.GONE);

                if(item.getDownload()){
                    // INVISIBLE rather than GONE keeps the download icon's space in the layout
                    // once a sticker is downloaded.
                    imgDownload.setVisibility(View.INVISIBLE);
                }else{
                    imgDownload.setVisibility(View.VISIBLE);

                }


                // Progress visibility follows only the downloading flag, independent of the
                // download icon set just above.
                if(item.getDownloading()){
                    progressBar.setVisibility(View.VISIBLE);
                }else{
                    progressBar.setVisibility(View.GONE);
                }


            }
        }

        // Background resource 0 clears the outline on the unselected branch, so a recycled cell
        // that was selected before loses its dotted line.
        if(item.getSelect()){
            parent.setBackgroundResource(R.drawable.dotted_line);
        }else{
            parent.setBackgroundResource(0);
        }

    }
}
