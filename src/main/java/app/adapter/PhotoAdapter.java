/*
 * Shows a list of photos, each loaded as an avatar bitmap with a placeholder, with a "more" marker
 * on items whose more flag is set. A tap on any row, marked or not, calls the listener's
 * onMoreClicked without passing row data.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import app.util.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.PhotoModel;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {

    private OnPhotoMoreListener listener;
    public PhotoAdapter(int layoutResId, List<PhotoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoModel item) {
        ImageView pic = helper.getView(R.id.photo);

        ImageView more = helper.getView(R.id.photoMore);
        // Visibility is set both ways on every bind, so a recycled row never keeps a marker from
        // another item.
        more.setVisibility(item.getMore() ? View.VISIBLE : View.GONE);
        ImageLoader.loadBitmapAvatarWithPlaceholder(mContext, item.getImage(), pic);

        helper.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Taps made before setListener, or after it is given null, are ignored.
                if (listener != null) listener.onMoreClicked();
            }
        });
    }

    // ================== Interface ==================
    public interface OnPhotoMoreListener {
        void onMoreClicked();
    }

    public void setListener(OnPhotoMoreListener listener) {
        this.listener = listener;
    }
}
