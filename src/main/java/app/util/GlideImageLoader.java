/*
 * Builds Glide image requests for ImageViews in a few fixed styles (circle crop, center crop and
 * fit center), each with its own placeholder, error drawable and decode size. Every method is
 * static and independent: most first null-check one argument, then chain options onto
 * Glide.with(target) and end with into(), which only starts an asynchronous load. Most chains also
 * pass the same crop to optionalTransform for WebpDrawable, so animated WebP results get the same
 * shape as static ones. Many methods mark the view VISIBLE once the request starts and GONE if
 * building it throws. A few also hide the view from a failure listener or log each stage through
 * Logger.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import app.log.Logger;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.telteto.vgame.R;

import java.io.File;
import java.util.Locale;

public abstract class GlideImageLoader {
    // 加载圆形头像
    public static void loadCircleAvatar(Activity activity, String products, ImageView imageView) {
        // activity is used only for this null check; the request is built from imageView, and
        // unlike the other circle loaders no placeholder is set.
        if (activity == null) return;
        try {
            // circleCrop() shapes static bitmaps, and the optionalTransform gives WebpDrawable
            // results the same circle; being optional, it is skipped for other resource types.
            Glide.with(imageView)
                    .load(products)
                    .error(R.mipmap.geren_moren)
                    .circleCrop()
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                    .into(imageView);
            // into() returns before the image arrives, so VISIBLE is set early; a later load
            // failure leaves the view visible showing R.mipmap.geren_moren.
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Reached only when building or starting the request throws synchronously; GONE also
            // removes the view from layout.
            imageView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    // 加载带占位图的圆形图像

    public static void loadCircleWithPlaceholder(Context context, String url, ImageView target) {
        if (context == null) {
            return;
        }
        try {
            // Same circle chain as the avatar loader, but R.mipmap.loading_user_live fills the
            // view both while loading and on failure.
            Glide.with(target)
                    .load(url)
                    .error(R.mipmap.loading_user_live)
                    .placeholder(R.mipmap.loading_user_live)
                    .circleCrop()
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                    .into(target);
            target.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            target.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    // 按指定尺寸加载圆形图像

    public static void loadCircleSized(Context context, String url, ImageView target, int sized) {
        if (context == null) {
            return;
        }
        try {
            // override(sized, sized) sets the target size instead of the view's measured size, so
            // circleCrop yields a sized x sized bitmap; for example, 96 gives 96x96 whatever the
            // view's bounds.
            Glide.with(target)
                    .load(url)
                    .override(sized, sized)
                    .error(R.mipmap.loading_user_live)
                    .placeholder(R.mipmap.loading_user_live)
                    .circleCrop()
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                    .into(target);
        } catch (Exception e) {
            // Unlike the neighbouring circle loaders, visibility is left untouched both on success
            // and when the request throws.
            e.printStackTrace();
        }
    }

    // 加载圆形图像并显示

    public static void loadCircleForFragment(androidx.fragment.app.Fragment Fragment, String url, ImageView target) {
        // The fragment is used only for this null check; the request itself is built from target.
        if (Fragment == null) {
            return;
        }
        try {
            Glide.with(target)
                    .load(url)
                    .error(R.mipmap.loading_user_live)
                    .placeholder(R.mipmap.loading_user_live)
                    .circleCrop()
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                    .into(target);
            target.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            target.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    // 先设置占位图再设置错误图，加载圆形图像

    public static void loadCircleLoadingFirst(Context context, String url, ImageView target) {
        if (context == null) {
            return;
        }
        try {
            // Calling placeholder before error gives the same request as the reverse order, since
            // each sets its own option, so this matches loadCircleWithPlaceholder.
            Glide.with(target)
                    .load(url)
                    .placeholder(R.mipmap.loading_user_live)
                    .error(R.mipmap.loading_user_live)
                    .circleCrop()
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                    .into(target);
            target.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            target.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    // 以 180x180 加载圆形图像

    public static void loadCircleThumbnail(Context context, String url, ImageView target) {
        if (context == null) {
            return;
        }
        try {
            // The fixed 180x180 target means the circle is always cut from a 180x180 square,
            // however large target is laid out.
            Glide.with(target)
                    .load(url)
                    .placeholder(R.mipmap.loading_user_live)
                    .error(R.mipmap.loading_user_live)
                    .override(180, 180)
                    .circleCrop()
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                    .into(target);
            target.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            target.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    // 带日志的加载，记录开始、成功与失败原因

    public static void loadWithLogging(Context context, String url, ImageView target, final String tag) {
        // Each call logs under tag: a skip line, or a start line plus a later OK or FAILED line
        // when Glide reports one, or an exception line from the catch.
        try {
            if (context == null) {
                Logger.log(tag + " skip: context null url=" + url);
                return;
            }
            Logger.log(tag + " load start url=" + url);
            // Same 180x180 circle chain as loadCircleThumbnail, with a listener that only writes
            // log lines.
            Glide.with(target)
                    .load(url)
                    .placeholder(R.mipmap.loading_user_live)
                    .error(R.mipmap.loading_user_live)
                    .override(180, 180)
                    .circleCrop()
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                    .listener(new com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>() {
                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                            // e may be null, so the message falls back to the text null; model is
                            // the url Glide was given.
                            StringBuilder b = new StringBuilder(tag + " load FAILED url=" + model + " msg=" + (e != null ? e.getMessage() : "null"));
                            if (e != null) {
                                // One failure can list several root causes, each appended in turn;
                                // an HTTP cause also adds its status code, for example
                                // "cause=HttpException: ... statusCode=404".
                                for (Throwable t : e.getRootCauses()) {
                                    b.append(" | cause=").append(t.getClass().getSimpleName()).append(": ").append(t.getMessage());
                                    if (t instanceof com.bumptech.glide.load.HttpException) {
                                        b.append(" statusCode=").append(((com.bumptech.glide.load.HttpException) t).getStatusCode());
                                    }
                                }
                            }
                            Logger.log(b.toString());
                            // Returning false lets Glide go on to show the error drawable; true
                            // would tell Glide the listener had handled the target itself.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            Logger.log(tag + " load OK url=" + model + " source=" + dataSource);
                            // false lets Glide put the loaded drawable into the view as usual.
                            return false;
                        }
                    })
                    .into(target);
            target.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // The exception is logged rather than stack-printed, and the view is hidden as in the
            // other circle loaders.
            Logger.log(tag + " exception url=" + url + " e=" + e);
            target.setVisibility(View.GONE);
        }
    }


    // 按 centerCrop 加载 Uri 图像

    public static void loadCenterCropUri(Context context, Uri url, ImageView target) {
        if (context == null) {
            return;
        }
        try {
            // Loads from a Uri model with R.mipmap.geren_moren while loading and on failure;
            // visibility is never changed.
            Glide.with(target)
                    .load(url)
                    .error(R.mipmap.geren_moren)
                    .placeholder(R.mipmap.geren_moren)
                    .centerCrop()
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 按 centerCrop 加载位图

    public static void loadCenterCropBitmap(Context context, Bitmap url, ImageView target) {
        if (context == null) {
            return;
        }
        try {
            // An in-memory Bitmap as the model still passes through Glide's center-crop transform,
            // so it is cropped to the view rather than set as is.
            Glide.with(target)
                    .load(url)
                    .error(R.mipmap.geren_moren)
                    .placeholder(R.mipmap.geren_moren)
                    .centerCrop()
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 在活动上按 centerCrop 加载图像

    public static void loadCenterCropForActivity(Activity activity, String products, ImageView imageView) {
        if (activity == null) {
            return;
        }
        try {
            // The order of centerCrop, error, optionalTransform and placeholder does not change
            // the request; loadCenterCropUrl and loadCenterCropForFragment build the same one and
            // differ only in which argument is null-checked.
            Glide.with(imageView)
                    .load(products)
                    .centerCrop()
                    .error(R.mipmap.geren_moren)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .placeholder(R.mipmap.geren_moren)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 在 URL 上加载中央裁剪图像

    public static void loadCenterCropUrl(Context context, String products, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            Glide.with(imageView)
                    .load(products)
                    .centerCrop()
                    .error(R.mipmap.geren_moren)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .placeholder(R.mipmap.geren_moren)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按 centerCrop 加载图像

    public static void loadCenterCropForFragment(androidx.fragment.app.Fragment Fragment, String products, ImageView imageView) {
        if (Fragment == null) {
            return;
        }
        try {
            Glide.with(imageView)
                    .load(products)
                    .centerCrop()
                    .error(R.mipmap.geren_moren)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .placeholder(R.mipmap.geren_moren)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按网络地址或本地文件加载图像，失败时隐藏

    public static void loadFitCenterAuto(Context context, String products, final ImageView imageView) {
        // TextUtils.equals matches only the empty string; a null products passes here, makes
        // contains() below throw, and the catch hides the view. context is never used.
        if (TextUtils.equals("", products)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        try {
            if (products.contains("http".toLowerCase(Locale.ROOT))) {
                Glide.with(imageView)
                        .load(products)
                        .error(R.color.transparent)
                        .placeholder(R.color.transparent)
                        .dontAnimate()
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                        .fitCenter()
                        .addListener(new com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>() {
                            @Override
                            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                                // Glide calls this on the main thread after into() has returned,
                                // so it overrides the VISIBLE set below; returning false still
                                // applies the transparent error drawable.
                                imageView.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
            } else {
                // Paths without "http" are wrapped in a File so Glide reads them from local
                // storage; the options and failure listener match the network branch.
                Glide.with(imageView)
                        .load(new File(products))
                        .error(R.color.transparent)
                        .placeholder(R.color.transparent)
                        .dontAnimate()
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                        .fitCenter()
                        .addListener(new com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>() {
                            @Override
                            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                                imageView.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(imageView);
            }
            // Set before either listener can run; only a later failure turns it to GONE.
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            imageView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    // 以 600x600 等比加载图像

    public static void loadFitCenterLarge(Context context, String products, ImageView imageView) {
        // An empty products hides the view at once, and context is never checked or used here.
        if (TextUtils.equals("", products)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        try {
            // override(600, 600) with fitCenter scales the image to fit inside a 600x600 box,
            // keeping its aspect ratio; for example, a 1200x800 source becomes 600x400.
            Glide.with(imageView)
                    .load(products)
                    .error(R.color.transparent)
                    .placeholder(R.color.transparent)
                    .override(600, 600)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                    .fitCenter()
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            imageView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    // 等比加载图像并缓存到磁盘

    public static void loadFitCenterCached(Context context, String products, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            // DiskCacheStrategy.ALL keeps both the fetched source data and the transformed result
            // on disk, so later requests with the same options can reuse either.
            Glide.with(imageView).load(products).fitCenter()
                    .error(R.color.transparent)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.color.transparent)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // GIF 地址按 600x600 加载，其它按 200x200 加载

    public static void loadGifOrImage(Context context, String products, ImageView imageView) {
        // ".gif" is matched anywhere in products, so "a.gif?v=2" takes this branch; a null
        // products goes to the second branch.
        if (products != null && products.contains(".gif")) {
            if (context == null) {
                return;
            }
            try {
                // The chain names no crop for plain bitmaps; only WebpDrawable results get
                // CenterCrop through optionalTransform, at a 600x600 target size.
                Glide.with(imageView).load(products)
                        .error(R.color.transparent)
                        .override(600, 600)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.transparent)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (context == null) {
                return;
            }
            try {
                // Other sources are requested at a 200x200 target size, with no crop or WebP
                // transform named in the chain.
                Glide.with(imageView)
                        .load(products)
                        .error(R.color.transparent)
                        .override(200, 200)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.transparent)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 等比加载图像，加载失败时隐藏

    public static void loadFitCenterWithListener(Context context, String products, final ImageView imageView) {
        // Only null returns early; an empty string still starts a request, and context is not
        // checked.
        if (products == null) {
            return;
        }
        try {
            Glide.with(imageView)
                    .load(products)
                    .fitCenter()
                    .error(R.color.transparent)
                    .placeholder(R.color.transparent)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                    .addListener(new com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>() {
                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                            // Runs after into() has returned, so it overrides the VISIBLE set
                            // below when the load fails.
                            imageView.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            imageView.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    // 加载横幅尺寸 800x200

    public static void loadBanner(Context context, String products, ImageView imageView) {
        // Unlike most loaders here, no placeholder or error drawable is set, and the catch below
        // leaves visibility as it was.
        if (TextUtils.equals("", products)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        try {
            // override(800, 200) with centerCrop scales the image to cover 800x200 and trims the
            // overflow; for example, a 1000x1000 source is scaled to 800x800, and its middle 200
            // rows are kept.
            Glide.with(imageView).load(products)
                    .centerCrop()
                    .override(800, 200)
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 带有缩略图的加载

    public static void loadThumbnail(Context context, String products, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            // 0 is Android's null resource id, so no drawable is named for loading or error;
            // thumbnail(0.5f) also loads the image at half the target size and shows it if it
            // arrives before the full one.
            Glide.with(imageView).load(products)
                    .error(0)
                    .placeholder(0)
                    .thumbnail(0.5f)
                    .centerCrop()
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 等比加载图像，使用灰色占位图

    public static void loadFitCenterGray(Context context, String products, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            // R.color.gray50 fills the view while loading and on failure, and visibility is not
            // changed.
            Glide.with(imageView)
                    .load(products)
                    .error(R.color.gray50)
                    .placeholder(R.color.gray50)
                    .fitCenter()
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 等比加载图像，使用默认头像占位图

    public static void loadFitCenterDefault(Context context, String products, ImageView imageView) {
        if (context == null) {
            return;
        }
        try {
            // Same fit-center chain as loadFitCenterGray, but with R.mipmap.geren_moren as
            // placeholder and error drawable.
            Glide.with(imageView).load(products)
                    .error(R.mipmap.geren_moren)
                    .placeholder(R.mipmap.geren_moren)
                    .fitCenter()
                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
