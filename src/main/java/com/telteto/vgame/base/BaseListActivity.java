/*
 * Base screen that shows a list of B items in a SuperRecyclerView. initData finds the recycler in
 * the binding root, wraps mList in a BaseQuickAdapter whose rows are drawn by bindItemData, and
 * attaches it. initEvent then wires item clicks, the title bar's left button and the refresh and
 * load-more gestures. initData must have run before initEvent, because initEvent dereferences both
 * mAdapter and mSuperRecycler.
 */
package com.telteto.vgame.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class BaseListActivity<B, A extends androidx.viewbinding.ViewBinding> extends MvpActivity<A> {
    protected SuperRecyclerView mSuperRecycler;
    protected BaseQuickAdapter mAdapter;
    /**
     * Backing list handed to the adapter; click positions are looked up in it, so it must hold the
     * item shown at each position.
     */
    protected ArrayList<B> mList = new ArrayList<>();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public abstract androidx.viewbinding.ViewBinding getListViewBindingLayout();

    public abstract int getItemLayoutById();

    public abstract void bindItemData(BaseViewHolder holder, B data);

    public abstract void onItemClick(View view, int position, B data);

    @Override
    public void initData(Bundle savedInstanceState) {
        mSuperRecycler = binding.getRoot().findViewById(R.id.super_recycler_view);

        mAdapter = new BaseQuickAdapter(getItemLayoutById(), mList) {
            @Override
            public void convert(BaseViewHolder holder, Object data) {
                // The adapter is raw, so rows arrive as Object and are cast back to B; an element
                // of another type in mList would fail here.
                bindItemData(holder, (B) data);
            }
        };

        setLayoutManager();
        mSuperRecycler.setAdapter(mAdapter);
    }

    /**
     * Overridable hook, called before setAdapter; the default gives a vertical linear list.
     */
    public void setLayoutManager(){
        mSuperRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    public void removeHeaderView() {
        mAdapter.removeAllHeaderView();
    }

    /**
     * Empty by default; the load-more gesture calls it, so a subclass overrides it to fetch the
     * next page.
     */
    public void loadData(){

    }

    @Override
    public void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseListActivity.this.onItemClick(view, position, mList.get(position));
            }
        });
        mTitleBar.setOnLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });



        // Pull-to-refresh restarts loading through startLoad, while load-more goes to loadData.
        mSuperRecycler.setOnRefreshListerner(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                startLoad();
            }
        });

        mSuperRecycler.setOnLoadMoreListerner(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    public void addHeaderView(View view){
        mAdapter.addHeaderView(view);
    }

    public void addFooterView(View view){
        mAdapter.addFooterView(view);
    }
}
