package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter: a RecyclerView adapter over a list that inflates
 * one item layout, hands each item to convert(), and can show a header and a footer row around the items.
 * Click listeners get the item's position in the data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    private static final int HEADER_VIEW = 0x111;
    private static final int FOOTER_VIEW = 0x333;
    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() { return mData; }

    public T getItem(int position) { return position >= 0 && position < mData.size() ? mData.get(position) : null; }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        notifyItemRangeInserted(mData.size() - data.size() + getHeaderLayoutCount(), data.size());
    }

    public void remove(int position) {
        mData.remove(position);
        // Unlike the library, which also sends a range-changed notice for the rows below the
        // removed one, only the removal is notified here, so those rows keep their old bound
        // positions until they are rebound.
        notifyItemRemoved(position + getHeaderLayoutCount());
    }

    public void removeAt(int position) { remove(position); }

    public RecyclerView getRecyclerView() { return recyclerView; }

    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) { onItemLongClickListener = listener; }

    public LinearLayout getHeaderLayout() { return headerLayout; }

    public int getHeaderLayoutCount() { return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1; }

    public int getFooterLayoutCount() { return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1; }

    public int addHeaderView(View header) {
        if (headerLayout == null) headerLayout = row(header.getContext());
        boolean first = getHeaderLayoutCount() == 0;
        headerLayout.addView(header);
        if (first) notifyItemInserted(0);
        return headerLayout.getChildCount() - 1;
    }

    public void removeHeaderView(View header) {
        if (getHeaderLayoutCount() == 0) return;
        headerLayout.removeView(header);
        if (headerLayout.getChildCount() == 0) notifyItemRemoved(0);
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) return;
        headerLayout.removeAllViews();
        notifyItemRemoved(0);
    }

    public int addFooterView(View footer) {
        if (footerLayout == null) footerLayout = row(footer.getContext());
        boolean first = getFooterLayoutCount() == 0;
        footerLayout.addView(footer);
        if (first) notifyItemInserted(getItemCount() - 1);
        return footerLayout.getChildCount() - 1;
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) return;
        int position = getItemCount() - 1;
        footerLayout.removeAllViews();
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() { return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount(); }

    /**
     * Only header, item and footer rows exist here, unlike the library, which also has empty-view
     * and load-more rows, so an empty list shows nothing but its header and footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) return HEADER_VIEW;
        return position - getHeaderLayoutCount() < mData.size() ? 0 : FOOTER_VIEW;
    }

    /**
     * Unlike the library, no span lookup is set for a GridLayoutManager, so in a grid the header
     * and footer rows fill one cell, not the whole width.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) { recyclerView = rv; }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            LinearLayout row = viewType == HEADER_VIEW ? headerLayout : footerLayout;
            if (row.getParent() != null) ((ViewGroup) row.getParent()).removeView(row);
            return (K) new BaseViewHolder(row);
        }
        // Always a plain BaseViewHolder cast to K, unlike the library, which builds the adapter's
        // own K subclass by reflection; an adapter typed with a subclass of BaseViewHolder gets
        // the wrong class here.
        K holder = (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (onItemClickListener != null && p >= 0) onItemClickListener.onItemClick(this, v, p);
        });
        holder.itemView.setOnLongClickListener(v -> {
            int p = holder.getAdapterPosition() - getHeaderLayoutCount();
            return onItemLongClickListener != null && p >= 0 && onItemLongClickListener.onItemLongClick(this, v, p);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) == 0) convert(holder, mData.get(position - getHeaderLayoutCount()));
    }

    private static LinearLayout row(Context context) {
        LinearLayout l = new LinearLayout(context);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return l;
    }
}
