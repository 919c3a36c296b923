/*
 * Keeps a small banner's caption in step with its pages, writing the name of the newly selected
 * page's entry into the row's name text. Only page selection is handled; scroll events are
 * ignored.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.bean.HomeListBean;
import com.youth.banner.listener.OnPageChangeListener;

import app.fragment.HomeListFragment.BannerNameViewHolder;

public final class BannerPageListener implements OnPageChangeListener {
    BannerPageListener(RecyclerView.ViewHolder holder, HomeListBean.DataBean item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The cast throws ClassCastException unless the holder given at construction is a
        // BannerNameViewHolder.
        BannerNameViewHolder bh = BannerNameViewHolder.class.cast(holder);
        bh.getTvName().setText(item.getData().get(position).getName());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    final RecyclerView.ViewHolder holder;

    final HomeListBean.DataBean item;
}
