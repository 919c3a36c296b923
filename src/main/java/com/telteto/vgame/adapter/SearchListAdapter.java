/*
 * Binds user search results to rows showing a status label, the name, the user id with an "ID: "
 * prefix, a circular avatar with placeholder, a crown icon and a rank badge. The status text and
 * its styling both derive from the same state code through UserDisplayUtils, so both reflect the
 * same state.
 */
package com.telteto.vgame.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.GlideImageLoader;
import app.util.UserDisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.bean.SearchListBean;

import java.util.List;

public class SearchListAdapter extends BaseQuickAdapter<SearchListBean.DataBean,BaseViewHolder> {

    public Context context;

    public SearchListAdapter(Context context, int layoutResId,
            List<SearchListBean.DataBean> deviceList) {
        super(layoutResId, deviceList);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchListBean.DataBean item) {

        TextView textView = helper.getView(R.id.status);

        helper.setText(R.id.status, UserDisplayUtils.getCallStatusText(context,item.getState()))
                .setText(R.id.name, item.getUser_name())
                .setText(R.id.uid, "ID: " + item.getUser_id());
        GlideImageLoader.loadCircleWithPlaceholder(mContext,item.getUser_logo(),helper.getView(R.id.icon));
        UserDisplayUtils.setStatusStyle(item.getState(),textView);

        ImageView imgVip = helper.getView(R.id.img_vip);

        UserDisplayUtils.setCrownIcon(imgVip, item.getIs_vip());

        ImageView imgVipRank = helper.getView(R.id.img_vip_rank);
        // The rank badge is never hidden here. Its visibility stays as the layout sets it, and
        // only the image source varies per item.
        GlideImageLoader.loadFitCenterAuto(mContext, item.getVip_rank_image(),imgVipRank);
    }
}
