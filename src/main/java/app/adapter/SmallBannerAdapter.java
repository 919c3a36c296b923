/*
 * Feeds the small named home banner, loading each DataBanner's image into the holder's ImageView
 * with Glide, the same way the large banner does.
 */
package app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.telteto.vgame.bean.HomeListBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public final class SmallBannerAdapter extends BannerImageAdapter<HomeListBean.DataBanner> {
    SmallBannerAdapter(List<HomeListBean.DataBanner> datas) {
        super(datas);
    }

    @Override
    public void onBindView(@Nullable BannerImageHolder holder, @Nullable HomeListBean.DataBanner data, int position, int size) {
        if (holder != null) {
            ImageView imageView = holder.imageView;
            if (imageView != null) {
                // If the holder or its image view is null, binding is skipped. A null bean passes
                // a null model to Glide.
                Glide.with(imageView).load(data != null ? data.getImg() : null).into(imageView);
            }
        }
    }
}
