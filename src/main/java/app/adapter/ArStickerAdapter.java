/*
 * Binds AR sticker entries to grid cells showing a name, an icon and status badges. An icon value
 * of "0" marks a "none" entry, which gets a fixed placeholder image and no badges. Any other icon
 * is loaded remotely, and the lock, download and progress indicators then follow the item's flags,
 * with the lock taking precedence. A selected item draws a dotted border on its cell.
 */
package app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.ArStickerBean;

import java.util.List;

public class ArStickerAdapter extends BaseQuickAdapter<ArStickerBean.MoreBean, BaseViewHolder> {

    Context context;

    public ArStickerAdapter(Context context, int layoutResId, List<ArStickerBean.MoreBean> data) {
        super(layoutResId, data);

        this.context = context;

        DisplayMetrics displayMetrics = new DisplayMetrics();

    }

    @Override
    protected void convert(BaseViewHolder helper, ArStickerBean.MoreBean item) {

        View parent = helper.getView(io.rong.imkit.R.id.parent);
        ImageView pic = helper.getView(R.id.pic);
        ImageView img_Download = helper.getView(R.id.imgDownload);
        ImageView imgLock = helper.getView(R.id.imgLock);
        android.widget.ProgressBar progressBar = helper.getView(R.id.progressBar);

        helper.setText(R.id.name,item.getName());

        // The icon string is dereferenced here, so it must be non-null for every item.
        if(item.getIcon().equals("0")){
            pic.setImageResource(R.mipmap.ic_face_none);
            progressBar.setVisibility(View.GONE);
            img_Download.setVisibility(View.INVISIBLE);
            imgLock.setVisibility(View.GONE);
        }else{
            ImageLoader.loadGifOrSmall(mContext, item.getIcon(), pic);

            // Locked items hide both the download and the progress indicators, whatever their
            // download flags say.
            if (item.is_lock() == 1){

                progressBar.setVisibility(View.GONE);
                img_Download.setVisibility(View.INVISIBLE);
                imgLock.setVisibility(View.VISIBLE);
            }else{
                imgLock.setVisibility(View.GONE);

                // INVISIBLE keeps the download slot's space in the layout, while GONE removes it.
                if (item.getDownload()) img_Download.setVisibility(View.INVISIBLE);
                else img_Download.setVisibility(View.VISIBLE);

                if (item.getDownloading()) progressBar.setVisibility(View.VISIBLE);
                else progressBar.setVisibility(View.GONE);
            }
        }

        // Resource 0 clears the background, so a recycled cell does not keep a previous item's
        // selection border.
        if(item.getSelect()) parent.setBackgroundResource(R.drawable.dotted_line);
        else parent.setBackgroundResource(0);


    }


}
