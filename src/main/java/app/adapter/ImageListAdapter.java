/*
 * Shows a list of image addresses, loading each one into the row's pic view through ImageLoader,
 * and removes an entry from the backing list when its close view is tapped.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;

import app.util.ImageLoader;

import java.util.List;

public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public ImageListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView pic = helper.getView(R.id.pic);
        ImageLoader.loadBitmapAvatarWithPlaceholder(mContext, item, pic);
        helper.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by value, so if the list holds the same string twice, the first match
                // goes rather than the tapped row. The full refresh then rebinds every remaining
                // row.
                mData.remove(item);
                notifyDataSetChanged();
            }
        });
    }
}
