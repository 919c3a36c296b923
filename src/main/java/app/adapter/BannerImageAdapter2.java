/*
 * Feeds a banner carousel from a list of image URLs. onCreateHolder builds a full-size,
 * center-cropped ImageView in code and rounds it on API 21 and above. The holder wraps that view
 * directly, and onBindView loads each URL into it with Glide.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;
import java.util.Objects;

public final class BannerImageAdapter2 extends BannerAdapter<String, BannerImageAdapter2.BannerImageHolder2> {
    private final Context context;

    /**
     * Holder whose root view is itself the image; the cast requires onCreateHolder to pass an
     * ImageView.
     */
    public static final class BannerImageHolder2 extends RecyclerView.ViewHolder {
        private ImageView imageView;
        public BannerImageHolder2(View view) {
            super(view);
            this.imageView = (ImageView) view;
        }

        public final ImageView getImageView() {
            return imageView;
        }
    }

    public BannerImageAdapter2(Context context, List<String> imageUrls) {
        super(imageUrls);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder2 holder, String data, int position, int size) {
        // A null holder or image view makes binding a silent no-op instead of an exception.
        if (holder != null) {
            ImageView imageView = holder.getImageView();
            if (imageView != null) {
                // Glide.with(imageView) ties the request to the view's lifecycle, and into()
                // replaces any earlier load still pending on a recycled view.
                Glide.with(imageView).load(data).into(imageView);
            }
        }
    }

    @Override
    public BannerImageHolder2 onCreateHolder(ViewGroup parent, int viewType) {
        Objects.requireNonNull(parent);
        Context context = parent.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Rounding with a 20f radius is applied only from API 21; older devices get no rounding
        // from this call.
        if (Build.VERSION.SDK_INT >= 21) {
            BannerUtils.setBannerRound(imageView, 20f);
        }
        return new BannerImageHolder2(imageView);
    }


}
