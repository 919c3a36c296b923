/*
 * List fragment counterpart of the activity base. initData finds the recycler and a banner view in
 * the binding root and attaches a BaseQuickAdapter over mList, drawing rows with bindItemData.
 * initEvent, which must follow initData, wires item clicks and the refresh and load-more gestures,
 * then starts an automatic refresh through setRefresh, so a first load begins as soon as events
 * are wired.
 */
package com.telteto.vgame.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class BaseListFragment<B,A extends androidx.viewbinding.ViewBinding> extends MvpFragment<A> {

    protected SuperRecyclerView mSuperRecycler;
    protected View bannerShow;
    protected BaseQuickAdapter mAdapter;
    FrameLayout mNoEmpty;
    protected ArrayList<B> mList = new ArrayList<>();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public <E extends View> E findView(View view, int id) {
        // Casts to whatever view type the caller assigns to; a missing id yields null, and a wrong
        // type fails at the assignment.
        return (E) view.findViewById(id);
    }

    public abstract androidx.viewbinding.ViewBinding getListViewBindingLayout();


    public abstract int getItemLayoutById();

    public abstract void bindItemData(BaseViewHolder holder, B data);

    public abstract void onItemClick(View view, int position, B data);

    @Override
    public void initData() {
        mSuperRecycler = binding.getRoot().findViewById(R.id.super_recycler_view);
        // findViewById returns null when the layout has no such id, so bannerShow may be null.
        bannerShow = binding.getRoot().findViewById(R.id.item_banner_ads);
        mAdapter = new BaseQuickAdapter(getItemLayoutById(), mList) {
            @Override
            public void convert(BaseViewHolder holder, Object data) {
                bindItemData(holder, (B) data);
            }
        };

        setLayoutManager();
        mSuperRecycler.setAdapter(mAdapter);
    }

    public void setBanner(){
    }

    public void setLayoutManager(){
        mSuperRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public void removeHeaderView(View view) {
        mAdapter.removeHeaderView(view);
    }

    public void loadData(){

    }

    @Override
    public void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseListFragment.this.onItemClick(view, position, mList.get(position));
            }
        });


        mSuperRecycler.setOnRefreshListerner(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier load-more, so paging works
                // again after a refresh.
                refreshLayout.setNoMoreData(false);
                startLoad();
            }
        });
        mSuperRecycler.setOnLoadMoreListerner(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });

        // Runs last so the listeners above are in place before the automatic refresh fires; a
        // subclass can override setRefresh to skip the initial load.
        setRefresh();
    }

    public void setRefresh(){
        mSuperRecycler.autoRefresh();
    }

    public void addHeaderView(View view){
        mAdapter.addHeaderView(view);
    }

    public void addFooterView(View view){
        mAdapter.addFooterView(view);
    }
}
