/*
 * Shows a list of timeline notifications with avatar, name, text, date, rank image and crown. On
 * start it posts a TIMELINE/PERSON event, sets the title, turns off load-more and starts a
 * refresh. startLoad resets the page, empties the list and requests page "0" through the
 * presenter. onSuccess appends the returned rows and ends the loading state.
 */
package com.telteto.vgame.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.binding.BaseListBinding;
import app.util.GlideImageLoader;
import app.util.ParamsBuilder;
import app.util.UserDisplayUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseListActivity;
import com.telteto.vgame.bean.EventConstants;
import com.telteto.vgame.bean.MessageEvent;
import com.telteto.vgame.bean.NotificationAllBean;
import com.telteto.vgame.data.AppPreferences;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NotificationAllActivity extends BaseListActivity<NotificationAllBean.DataBean,BaseListBinding> {
    /**
     * Holds the page number sent with the request; startLoad resets it to "0", and onSuccess
     * replaces it with the page from the response.
     */
    public String pageIndex = "0";

    @Override
    public int getItemLayoutById() {
        return R.layout.item_timeline_notification;
    }

    @Override
    public androidx.viewbinding.ViewBinding getListViewBindingLayout() {
        return null;
    }

    @Override
    public void bindItemData(BaseViewHolder helper, NotificationAllBean.DataBean item) {
        // Each row loads a circular avatar; the rank image path comes from the item's vip_rank
        // with "img", and the crown icon from is_vip.
        GlideImageLoader.loadCircleAvatar(this, item.getUser_logo(), (ImageView) helper.getView(R.id.img_default));

        helper.setText(R.id.mTvDes, item.getDetail());
        helper.setText(R.id.mTvName, item.getUser_name());
        helper.setText(R.id.mTvDate, item.getDate());

        GlideImageLoader.loadFitCenterWithListener(NotificationAllActivity.this,
                AppPreferences.getRankFilePath(item.getVip_rank(), "img"),
                (ImageView) helper.getView(R.id.img_vip_rank));

        UserDisplayUtils.setCrownIcon((ImageView) helper.getView(R.id.img_vip), item.getIs_vip());
    }


    @Override
    public BaseListBinding getViewBinding() {
        return BaseListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EventBus.getDefault().post(new MessageEvent(EventConstants.TIMELINE, EventConstants.PERSON));

        setTitle(getString(R.string.text_notifications));
        // With load-more off, the list shows only what a single page request returns.
        binding.recyclerView.setLoadMoreEnabled(false);
        binding.recyclerView.autoRefresh();
        binding.recyclerView.clearAnimation();
    }

    @Override
    public void startLoad() {
        pageIndex = "0";
        // The list is emptied before the request because onSuccess appends with addAll; without
        // this, each refresh would duplicate the rows.
        mList.clear();
        mAdapter.notifyDataSetChanged();

        HashMap<String, String> parmMap = ParamsBuilder.newParams();
        parmMap.put("page", pageIndex);

        mPresenter.loadNetData("/Userinfo/TimeLine_Notification", parmMap, NotificationAllBean.class, true);
    }

    @Override
    public void onItemClick(View view, int position, NotificationAllBean.DataBean entity) {

    }

    @Override
    public void onSuccess(String url, Object businessData) {
        switch (url){
            case "/Userinfo/TimeLine_Notification":
                NotificationAllBean infor = (NotificationAllBean) businessData;
                // A value of "0" in isNull means rows are present. Any other value leaves the list
                // empty, but finishLoading still runs, so the loading indicator stops either way.
                if (TextUtils.equals("0", infor.getIsNull())) {
                    // Concatenating with "" turns the numeric page into text, so 1 becomes "1".
                    pageIndex = infor.getPage() + "";
                    mList.addAll(infor.getData());
                    mAdapter.notifyDataSetChanged();
                }
                binding.recyclerView.finishLoading();
            break;
        }
    }
}
