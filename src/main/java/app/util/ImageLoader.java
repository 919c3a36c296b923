/*
 * Loads remote URLs or local file paths into ImageViews through Glide, using a set of fixed
 * presets: circle crop, square centre crop or fit-centre, optional fixed decode sizes, and set
 * placeholder and error drawables. Every request is built with Glide.with(imageView), so it
 * follows the view's lifecycle, and the Context, Activity or Fragment argument only serves as a
 * null guard. Each animated-capable chain pairs the static crop with an optionalTransform for
 * WebpDrawable, so animated WebP images get the same shape. Most methods catch exceptions thrown
 * while the request is being built, print them, and some hide the view; several set the view
 * visible as soon as into() returns, before the image has arrived.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.telteto.vgame.R;

import java.io.File;
import java.util.Locale;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;

/**
 * Holds only static methods and is abstract, so callers use it without creating instances.
 */
public abstract class ImageLoader {
    /**
     * Has an error drawable but no placeholder, so the view is blank while the image loads. A null
     * activity makes no request and leaves visibility unchanged.
     */
    public static void loadAvatar(final Activity activity, String url, final ImageView imageView) {
        if (activity != null) {
            try {
                // circleCrop() shapes static images; the WebpDrawableTransformation applies the
                // same CircleCrop to each frame of an animated WebP, and because it is optional it
                // is skipped for other resource types.
                Glide.with(imageView).load(url).error(R.mipmap.geren_moren).circleCrop().optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop())).into(imageView);
                // Runs as soon as the request is queued, not when it succeeds, so a failed load
                // still leaves the view visible with the error drawable.
                imageView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // Reached only for exceptions thrown while the request is built or started, such
                // as calling into() off the main thread; network or decode failures arrive later
                // through Glide and never come here.
                imageView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses loading_user_live as both the placeholder and the error drawable, so the same image
     * shows while loading and after a failure.
     */
    public static void loadUserWithLoadingPlaceholder(Context context, String url, ImageView imageView) {
        if (context != null) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .error(R.mipmap.loading_user_live)
                        .placeholder(R.mipmap.loading_user_live)
                        .circleCrop()
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                imageView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * sizePixels is used for both dimensions. For example, 96 asks Glide to decode at 96x96 before
     * the circle crop, whatever the view's own size. Unlike its neighbours, this method never
     * changes visibility, even when an exception is caught.
     */
    public static void loadResized(Context context, String url, ImageView imageView, int sizePixels) {
        if (context != null) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .override(sizePixels, sizePixels)
                        .error(R.mipmap.loading_user_live)
                        .placeholder(R.mipmap.loading_user_live)
                        .circleCrop()
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The fragment is only null-checked. The request's lifecycle still comes from imageView, not
     * from the fragment.
     */
    public static void loadForFragment(final Fragment fragment, String url, final ImageView imageView) {
        if (fragment != null) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .error(R.mipmap.loading_user_live)
                        .placeholder(R.mipmap.loading_user_live)
                        .circleCrop()
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                imageView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the same chain as loadUserWithLoadingPlaceholder. The order of placeholder() and
     * error() in the builder makes no difference.
     */
    public static void loadWithBothPlaceholders(Context context, String url, ImageView imageView) {
        if (context != null) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .placeholder(R.mipmap.loading_user_live)
                        .error(R.mipmap.loading_user_live)
                        .circleCrop()
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                imageView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Fixes the decode size at 180x180 before the circle crop, so the bitmap stays small even in a
     * larger view.
     */
    public static void loadThumbnail(Context context, String url, ImageView imageView) {
        if (context != null) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .placeholder(R.mipmap.loading_user_live)
                        .error(R.mipmap.loading_user_live)
                        .override(180, 180)
                        .circleCrop()
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                imageView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        }
    }

    /**
     * Square centre crop with no circle. geren_moren is both the placeholder and the error
     * drawable, and visibility is never changed.
     */
    public static void loadBitmapAvatar(final Activity activity, String url, final ImageView imageView) {
        if (activity != null) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .centerCrop()
                        .error(R.mipmap.geren_moren)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                        .placeholder(R.mipmap.geren_moren)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same chain as loadBitmapAvatar, guarded by a Context instead of an Activity.
     */
    public static void loadBitmapAvatarWithPlaceholder(Context context, String url, final ImageView imageView) {
        if (context != null) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .centerCrop()
                        .error(R.mipmap.geren_moren)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                        .placeholder(R.mipmap.geren_moren)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same chain again, guarded by a Fragment that is not passed to Glide.
     */
    public static void loadBitmapAvatarForFragment(final Fragment fragment, String url, final ImageView imageView) {
        if (fragment != null) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .centerCrop()
                        .error(R.mipmap.geren_moren)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                        .placeholder(R.mipmap.geren_moren)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Guards on url instead of context. A null url makes no request, so the view keeps whatever it
     * showed before; an empty string still goes to Glide.
     */
    public static void loadBitmap(Context context, String url, ImageView imageView) {
        if (url != null) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .centerCrop()
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends a URL to Glide as a string, or any other value as a File, and fits it inside the view
     * with transparent placeholder and error drawables. dontAnimate() stops transitions so the
     * image appears at once. The view is hidden for an empty url, for an exception, or when the
     * load later fails.
     */
    public static void loadImageOrFile(final Context context, String url, final ImageView imageView) {
        // TextUtils.equals("", null) is false, so a null url enters the try; url.contains then
        // throws a NullPointerException, which is caught below and hides the view.
        if (!TextUtils.equals("", url)) {
            try {
                if (url.contains("http".toLowerCase(Locale.ROOT))) {
                    Glide.with(imageView)
                            .load(url)
                            .error(R.color.transparent)
                            .placeholder(R.color.transparent)
                            .dontAnimate()
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                            .fitCenter()
                            .listener(new RequestListener<Drawable>() {
                                // Returning false lets Glide set the decoded drawable on the view
                                // as usual.
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }

                                // Runs after the VISIBLE call below has already executed, so a
                                // failed load ends with the view hidden. Returning false still
                                // lets Glide apply the transparent error drawable.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    imageView.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(imageView);
                    // Set after into(), so the asynchronous failure callback above can still
                    // override it.
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    // Any url without "http" is treated as a local path; a missing or unreadable
                    // file reaches onLoadFailed and hides the view.
                    Glide.with(imageView)
                            .load(new File(url))
                            .error(R.color.transparent)
                            .placeholder(R.color.transparent)
                            .dontAnimate()
                            .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                            .fitCenter()
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    imageView.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                imageView.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Caps the decode at 600x600, then fits it in the view. A null url passes the empty check and
     * is handed to Glide, and the view is still set visible.
     */
    public static void loadLargeImage(Context context, String url, ImageView imageView) {
        if (!TextUtils.equals("", url)) {
            try {
                Glide.with(imageView)
                        .load(url)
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
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * DiskCacheStrategy.ALL keeps both the original downloaded data and the transformed result on
     * disk, so a later request with different options can reuse the source without downloading it
     * again.
     */
    public static void loadWithoutAnimation(Context context, String url, ImageView imageView) {
        if (context != null) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .fitCenter()
                        .error(R.color.transparent)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.color.transparent)
                        .into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * url must be non-null: contains runs before any try, so a NullPointerException reaches the
     * caller. Only urls containing ".gif" (case-sensitive) get the 600, 600 chain with the WebP
     * centre-crop transform; all others get 200, 200 without it. A null context makes no request in either branch.
     */
    public static void loadGifOrSmall(Context context, String url, ImageView imageView) {
        if (url.contains(".gif")) {
            if (context == null) {
                return;
            }
            try {
                Glide.with(imageView)
                        .load(url)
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
            try {
                if (context != null) {
                    Glide.with(imageView)
                            .load(url)
                            .error(R.color.transparent)
                            .override(200, 200)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.color.transparent)
                            .into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fits the image inside the view with transparent placeholder and error drawables. The view is
     * shown at once and hidden if the load later fails. A null url makes no request and leaves
     * visibility unchanged, while an empty string is passed on to Glide.
     */
    public static void loadWithListener(Context context, String url, final ImageView imageView) {
        if (url != null) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .fitCenter()
                        .error(R.color.transparent)
                        .placeholder(R.color.transparent)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new FitCenter()))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Undoes the VISIBLE set below once Glide reports the failure,
                                // which happens after this method has returned.
                                imageView.setVisibility(View.GONE);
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
    }

    /**
     * Decodes at 800x200 with centre crop. For example, a 1600x900 source is scaled by
     * max(800/1600, 200/900) = 0.5 to 800x450, then the middle 200 rows are kept. Unlike most
     * methods here, the catch leaves visibility as it was.
     */
    public static void loadBanner(Context context, String url, ImageView imageView) {
        if (!TextUtils.equals("", url)) {
            try {
                Glide.with(imageView)
                        .load(url)
                        .centerCrop()
                        .override(800, 200)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterCrop()))
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * A resource id of 0 means Glide uses no placeholder or error drawable. thumbnail(0.5f) runs a
     * second request at half the target size, which is shown until the full image arrives; for a
     * 400x400 view the thumbnail is 200x200.
     */
    public static void loadFaded(Context context, String url, ImageView imageView) {
        if (context != null) {
            try {
                Glide.with(imageView)
                        .load(url)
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
    }

    /**
     * Fits the image inside the view, with geren_moren as both the placeholder and the error
     * drawable, and leaves visibility unchanged.
     */
    public static void loadWithPlaceholder(Context context, String url, ImageView imageView) {
        if (context != null) {
            try {
                Glide.with(imageView)
                        .load(url)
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
}
