/*
 * Shows the announcement list from "/index/Announce_list", one row per entry with its message,
 * start date and an optional link. startLoad clears the rows and requests again with page "0".
 * Each successful reply appends its entries, refreshes the adapter, stops the refresh indicator
 * and toggles the empty view. Load-more is switched off and page is only ever set to "0", so only
 * that page is fetched. Tapping the "more" text of a row that has a URL opens it in
 * OpenWebActivity with the message as title.
 */
package com.telteto.vgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import app.binding.BaseListActivityBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseListActivity;
import com.telteto.vgame.bean.AnnounceBean;

import java.util.HashMap;

import app.util.UrlSigner;

public class AnnounceActivity extends BaseListActivity<AnnounceBean.DataBean, BaseListActivityBinding> {

    /**
     * Sent as the "page" parameter; startLoad is the only writer and always sets it back to "0".
     */
    String page = "0";

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.text_setting_notify));
        binding.superRecyclerView.autoRefresh();
        binding.superRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    public ViewBinding getListViewBindingLayout() {
        return null;
    }

    @Override
    public void loadData() {
        HashMap<String, String> stringStringHashMap = UrlSigner.buildBaseParams();
        stringStringHashMap.put("page", page);
        mPresenter.loadNetData("/index/Announce_list", stringStringHashMap, AnnounceBean.class);
    }

    @Override
    public <B> void onFailed(String requestApi, String requestMethod, B data) {
        super.onFailed(requestApi, requestMethod, data);
        // Stops the refresh indicator so a failed request does not leave it running.
        binding.superRecyclerView.finishLoad();
    }

    @Override
    public <B> void onSuccess(String requestMethod, B data) {
        switch (requestMethod) {
            case "/index/Announce_list":
                AnnounceBean bean = (AnnounceBean) data;
                // Entries are appended; startLoad clears mList before each request, so every
                // refresh starts from an empty list.
                mList.addAll(bean.getData());
                mAdapter.notifyDataSetChanged();
                binding.superRecyclerView.finishLoad();
                // Checked after the append, so the empty view appears only when the list is still
                // empty after this reply.
                if (mList.size() > 0) {
                    binding.layoutEmpty.emptyView.setVisibility(View.GONE);
                } else {
                    binding.layoutEmpty.emptyView.setVisibility(View.VISIBLE);
                    binding.layoutEmpty.emptyText.setText(getResources().getString(R.string.text_no_more_data));
                }
                break;
        }
    }

    @Override
    public int getItemLayoutById() {
        return R.layout.item_announce;
    }

    @Override
    public void setLayoutManager() {
        binding.superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void startLoad() {
        page = "0";
        mList.clear();
        loadData();
    }

    @Override
    public void onItemClick(View view, int position, AnnounceBean.DataBean item) {

    }

    @Override
    public void bindItemData(BaseViewHolder holder, final AnnounceBean.DataBean item) {

        holder.setText(R.id.tvMessage, item.getAnnounce_message()).setText(R.id.tvTime, item.getStart_date());
        TextView more = (TextView) holder.getView(R.id.tvMore);

        // Rows without a URL get an empty label, which also clears a "more" text left on a
        // recycled holder whose earlier item had a link.
        if (!item.getUrl().equals("")) {
            ((TextView) holder.getView(R.id.tvMore)).setText(getString(R.string.text_more));
        } else {
            more.setText("");
        }
        // The listener is set on every row but starts nothing when the URL is empty.
        more.setOnClickListener(view -> {
            if (!item.getUrl().equals("")) {
                Intent intent = new Intent(mContext, OpenWebActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an OpenWebActivity already in the task has the
                // activities above it cleared instead of a second copy stacking up.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("link", item.getUrl());
                intent.putExtra("title", item.getAnnounce_message());
                startActivity(intent);
            }
        });
    }

    @Override
    public BaseListActivityBinding getViewBinding() {
        return BaseListActivityBinding.inflate(getLayoutInflater());
    }
}
