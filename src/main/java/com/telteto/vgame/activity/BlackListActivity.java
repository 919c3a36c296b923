/*
 * Lists the users on the blacklist, paging through them with "/Userinfo/blacklist", and lets each
 * row be removed. Removal runs in two steps: the RongIM SDK first drops the user from its own
 * blacklist, and only then is "/Userinfo/cancelBlack" sent and the row queued in pendingItems.
 * Each cancelBlack reply, success or failure, takes the oldest queued row, and only a success
 * removes it from the list, so replies are matched to rows by order. startLoad resets paging and
 * clears the list before fetching the first page again.
 */
package com.telteto.vgame.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import app.binding.BaseListActivityBinding;
import app.config.PrefsStore;
import app.util.ImageLoader;
import app.util.UrlSigner;
import app.util.UserViewUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseListActivity;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.BlackListBean;

import io.rong.imlib.RongIMClient;

import java.util.ArrayDeque;
import java.util.HashMap;

public class BlackListActivity extends BaseListActivity<BlackListBean.DataBean, BaseListActivityBinding> {

    /**
     * Rows whose removal is in progress, in the order their requests went out. Each reply drops
     * the oldest one.
     */
    private final ArrayDeque<BlackListBean.DataBean> pendingItems = new ArrayDeque<>();
    /**
     * The next page to request. It is replaced by the page value from each reply that carries
     * rows, and startLoad resets it to "0".
     */
    private String page = "0";

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.text_blacklist));
        binding.superRecyclerView.setLoadMoreEnabled(true);
        binding.superRecyclerView.autoRefresh();
    }

    @Override
    public ViewBinding getListViewBindingLayout() {
        return null;
    }

    @Override
    public void loadData() {
        HashMap<String, String> stringStringHashMap = UrlSigner.buildBaseParams();
        stringStringHashMap.put("page", page);
        mPresenter.loadNetData("/Userinfo/blacklist", stringStringHashMap, BlackListBean.class, true);

        super.loadData();
    }

    @Override
    public <B> void onFailed(String requestApi, String requestMethod, B data) {
        super.onFailed(requestApi, requestMethod, data);
        // Dropping the head on failure keeps the queue aligned with the requests still
        // outstanding.
        if ("/Userinfo/cancelBlack".equals(requestApi)) {
            pendingItems.pollFirst();
        }
    }

    @Override
    public <B> void onSuccess(String requestMethod, B data) {
        switch (requestMethod) {
            case "/Userinfo/blacklist":
                BlackListBean blackListBean = (BlackListBean) data;
                // Only a reply whose isNull is "0" advances page and appends rows. Any other value
                // changes neither, but the empty view and the load indicator are still updated.
                if (TextUtils.equals("0", blackListBean.getIsNull())) {
                    // The page value is turned into a string, so a reply carrying page 2 makes the
                    // next loadData send "2".
                    page = blackListBean.getPage() + "";
                    mList.addAll(blackListBean.getData());
                    mAdapter.notifyDataSetChanged();
                }
                if (mList.size() > 0) {
                    binding.layoutEmpty.emptyView.setVisibility(View.GONE);
                } else {
                    binding.layoutEmpty.emptyView.setVisibility(View.VISIBLE);
                    binding.layoutEmpty.emptyText.setText(getResources().getString(R.string.text_no_more_data));
                }
                binding.superRecyclerView.finishLoad();
                break;
            case "/Userinfo/cancelBlack":
                BaseBean baseBean = (BaseBean) data;
                toastShow(baseBean.getCode());
                // Removes the row object queued when its delete was tapped, the oldest one still
                // waiting for a reply.
                mList.remove(pendingItems.pollFirst());
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public int getItemLayoutById() {
        return R.layout.item_activity_black;
    }

    @Override
    public void startLoad() {
        page = "0";
        mList.clear();
        // Notifying right after the clear redraws the emptied list before the first page arrives.
        mAdapter.notifyDataSetChanged();
        // Builds the first-page request here instead of calling loadData, so the super.loadData
        // call made there does not run on a refresh.
        HashMap<String, String> stringStringHashMap = UrlSigner.buildBaseParams();
        stringStringHashMap.put("page", page);
        mPresenter.loadNetData("/Userinfo/blacklist", stringStringHashMap, BlackListBean.class, true);
    }

    @Override
    public void onItemClick(View view, int position, BlackListBean.DataBean item) {

    }

    @Override
    public void bindItemData(BaseViewHolder helper, BlackListBean.DataBean item) {
        ImageLoader.loadAvatar(this, item.getUser_logo(),
                (ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.name, item.getUser_name());
        helper.setText(R.id.uid, "ID \uff1a" + item.getUser_id());
        UserViewUtils.setCrownVisibility((ImageView) helper.getView(R.id.img_vip),
                item.getIs_vip());
        ImageLoader.loadImageOrFile(mContext,
                PrefsStore.buildRankUrl(item.getVip_rank(), "img"), (ImageView) helper.getView(R.id.img_vip_rank));
        helper.getView(R.id.delete).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                // The server call is sent only after the RongIM removal succeeds. On an SDK error
                // nothing is sent, the row stays and a toast shows the error.
                RongIMClient.getInstance().removeFromBlacklist(item.getUser_id(), new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        HashMap<String, String> stringStringHashMap = UrlSigner.buildBaseParams();
                        stringStringHashMap.put("user_id", item.getUser_id());
                        mPresenter.loadNetData("/Userinfo/cancelBlack", stringStringHashMap, BaseBean.class, false);
                        pendingItems.addLast(item);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        toastShow(errorCode.getMessage());
                    }
                });
            }
        });

        helper.getView(R.id.parent).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
            }
        });
    }

    @Override
    public BaseListActivityBinding getViewBinding() {
        return BaseListActivityBinding.inflate(getLayoutInflater());
    }
}
