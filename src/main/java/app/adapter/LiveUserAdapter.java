/*
 * Binds live-room viewers into rows showing avatar, crown and rank badge, and passes avatar taps
 * to an optional listener. How many rows appear depends on maxCount, which is given to the
 * constructor and can be changed later through setMaxCount.
 */
package app.adapter;

import android.view.View;

import app.config.PrefsStore;
import app.util.ImageLoader;
import app.util.UserViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.LiveUserViewBean;

import java.util.ArrayList;

public class LiveUserAdapter extends BaseQuickAdapter<LiveUserViewBean.DataBean, BaseViewHolder> {
    /**
     * Below 50 it is the exact row count; at 50 or more the size of the adapter's own data decides
     * instead.
     */
    private int maxCount;
    private OnUserClickListener listener;

    public LiveUserAdapter(int layoutResId, ArrayList<LiveUserViewBean.DataBean> data, int count) {
        super(layoutResId, data);
        this.maxCount = count;
    }

    @Override
    public int getItemCount() {
        // For example, maxCount 10 with 30 items shows 10 rows, while maxCount 80 with 30 items
        // shows all 30.
        if (maxCount < 50) {
            return maxCount;
        } else {
            return super.getItemCount();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveUserViewBean.DataBean item) {
        UserViewUtils.setCrownVisibility(helper.getView(R.id.img_vip), item.getIs_vip());
        ImageLoader.loadThumbnail(mContext, item.getUser_logo(), helper.getView(cn.nodemedia.R.id.icon));
        // The rank badge address is built from the item's vip_rank together with the "img"
        // argument.
        ImageLoader.loadImageOrFile(mContext, PrefsStore.buildRankUrl(item.getVip_rank(), "img"), helper.getView(R.id.img_vip_rank));
        // Only the avatar view takes taps; the listener gets the tapped view and the item bound to
        // this row.
        helper.getView(cn.nodemedia.R.id.icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, item);
                }
            }
        });
    }

    public void setMaxCount(int count) {
        this.maxCount = count;
    }

    public interface OnUserClickListener {
        void onItemClick(View view, LiveUserViewBean.DataBean data);
    }

    public void setListener(OnUserClickListener listener) {
        this.listener = listener;
    }
}
