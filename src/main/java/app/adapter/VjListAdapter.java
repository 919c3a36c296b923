/*
 * Binds each entry to a row showing the user's thumbnail avatar and name. The icon id comes from
 * the imported R class, while tvName is taken from a different, fully qualified R class.
 */
package app.adapter;

import android.widget.ImageView;

import app.util.ImageLoader;

import cn.nodemedia.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.bean.PKLiveBean;

import java.util.ArrayList;

public final class VjListAdapter extends BaseQuickAdapter<PKLiveBean.VjListData, BaseViewHolder> {
    public VjListAdapter(int layoutResId, ArrayList<PKLiveBean.VjListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,  PKLiveBean.VjListData item) {
        ImageView imageView = helper.getView(R.id.icon);
        ImageLoader.loadThumbnail(mContext, item.getUser_logo(), imageView);
        helper.setText(com.telteto.vgame.R.id.tvName, item.getUser_name());

    }

}
