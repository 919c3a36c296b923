/*
 * Shows album images in a list, each row loading the item's image into the pic view with a
 * placeholder. Each row's close icon reports the row's position and the item's id to a registered
 * listener.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.AuthDetailBean;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<AuthDetailBean.DataBean.AlbumListBean, BaseViewHolder> {
    /**
     * Optional, and can be set after rows are bound; while it is null, taps on the close icon do
     * nothing.
     */
    private OnAlbumCloseListener listener;


    public AlbumAdapter(int layoutResId, @Nullable List<AuthDetailBean.DataBean.AlbumListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AuthDetailBean.DataBean.AlbumListBean item) {
        ImageLoader.loadBitmapAvatarWithPlaceholder(mContext, item.getImg(), helper.getView(R.id.pic));
        final ImageView imageView = helper.getView(R.id.close);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // reflects where the row sits at that moment.
                    listener.onCloseClick(helper.getPosition(), item.getId());
                }
            }
        });
    }

    public interface OnAlbumCloseListener {
        /**
         * key receives the album item's id.
         */
        void onCloseClick(int position, String key);
    }

    public void setListener(OnAlbumCloseListener listener) {
        this.listener = listener;
    }

}
