/*
 * Binds search-result users to rows showing status text, name, "ID: " plus the user id, avatar,
 * VIP crown and rank badge. The status text and its styling both come from UserViewUtils, based on
 * the item's state. The badge image comes straight from the item's rank image field.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.SearchListBean;

import java.util.List;

import app.util.ImageLoader;
import app.util.UserViewUtils;

/**
 * status:  状态 1 = 在线 2 = 在聊 3 = 忙碌 4 = 离线
 */
public class SearchResultAdapter extends BaseQuickAdapter<SearchListBean.DataBean, BaseViewHolder> {

    Context context;

    public SearchResultAdapter(Context context, int layoutId, List<SearchListBean.DataBean> data) {
        super(layoutId, data);
        // The passed context is used for the status text, while image loading uses the base
        // adapter's mContext.
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean.DataBean item) {

        // Fetched here so the same view can be styled after its text is set below.
        TextView status = helper.getView(R.id.status);

        helper.setText(R.id.status, UserViewUtils.getCallStatusText(context, item.getState()))
                .setText(R.id.name, item.getUser_name())
                .setText(R.id.uid,"ID: "+ item.getUser_id());

        ImageLoader.loadUserWithLoadingPlaceholder(
                mContext,
                item.getUser_logo(),
                helper.getView(cn.nodemedia.R.id.icon)
        );

        UserViewUtils.setStatusTextStyle(item.getState(), status);

        UserViewUtils.setCrownVisibility(helper.getView(R.id.img_vip), item.getIs_vip());

        ImageView imgRank = helper.getView(R.id.img_vip_rank);

        ImageLoader.loadImageOrFile(
                mContext,
                item.getVip_rank_image(),
                imgRank
        );

    }
}
