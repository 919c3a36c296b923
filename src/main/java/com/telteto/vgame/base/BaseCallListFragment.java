/*
 * Base for fragments that show a list of B items in a SuperRecyclerView with pull-to-refresh and
 * load-more. initData finds the recycler and the empty view and builds a BaseQuickAdapter over
 * mList, handing each row to bindItemData. initEvent then wires item clicks, refresh to startLoad
 * and load-more to loadData, and starts an automatic refresh. Subclasses supply the row layout,
 * the binding and the click handling, and switch between the list and the empty view with
 * setEmpty.
 */
package com.telteto.vgame.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

import app.log.Logger;

import java.util.ArrayList;

public abstract class BaseCallListFragment<B, A extends ViewBinding> extends MvpFragment<A> {


    /**
     * Created empty in the constructor, so it exists before any view does and the adapter is built
     * over it.
     */
    protected ArrayList<B> mList;
    protected BaseQuickAdapter mAdapter;
    protected SuperRecyclerView mSuperRecycler;
    FrameLayout mNoEmpty;

    //填充RecyclerView布局
    public abstract int getItemLayoutById();

    //与RecyclerView数据绑定
    public abstract void bindItemData(BaseViewHolder helper, B item);

    //RecyclerView中Item点击事件
    public abstract void onItemClick(View view, int position, B item);


    public BaseCallListFragment() {
        mList = new ArrayList<>();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public <E extends View> E findView(View v, int id) {
        return v.findViewById(id);
    }

    @Override
    public void initData() {
        Logger.log("TestList, : " + mList + " " + getViewBinding().toString());
        // The layout must contain views with the ids super_recycler_view and no_empty; each row is
        // inflated from getItemLayoutById.
        mSuperRecycler = (SuperRecyclerView) binding.getRoot().findViewById(R.id.super_recycler_view);
        mNoEmpty = binding.getRoot().findViewById(R.id.no_empty);
        //用于复写监听
        mAdapter = new BaseQuickAdapter<B, BaseViewHolder>(getItemLayoutById(), mList) {
            @Override
            public void convert(BaseViewHolder helper, B item) {
                bindItemData(helper, item);
            }
        };

        mSuperRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSuperRecycler.setAdapter(mAdapter);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Converts the adapter click into the subclass callback, passing the item that
                // mList holds at that position.
                BaseCallListFragment.this.onItemClick(view, position, mList.get(position));
            }
        });

        mSuperRecycler.setOnRefreshListerner(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                startLoad();
            }
        });
        mSuperRecycler.setOnLoadMoreListerner(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
        // Called after both listeners are set, so the automatic refresh reaches startLoad.
        setRefresh();
    }

    public void setRefresh() {
        // autoRefresh shows the refresh header and fires the refresh listener.
        mSuperRecycler.autoRefresh();
    }

    /**
     * Empty default; load-more does nothing until a subclass overrides this.
     */
    public void loadData() {

    }

    public void addHeaderView(View headView) {
        mAdapter.addHeaderView(headView);
    }

    public void removeHeaderView(View headView) {
        mAdapter.removeHeaderView(headView);
    }

    public void addFooterView(View footView) {
        mAdapter.addFooterView(footView);
    }

    public void setEmpty(boolean is) {
        // false hides the empty view and shows the list; true does the reverse.
        if (!is) {
            mNoEmpty.setVisibility(View.GONE);
            mSuperRecycler.setVisibility(View.VISIBLE);
        } else {
            mNoEmpty.setVisibility(View.VISIBLE);
            mSuperRecycler.setVisibility(View.GONE);
        }
    }
}
