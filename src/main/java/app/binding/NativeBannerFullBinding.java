/*
 * Binds the native_banner_full layout: a LinearLayout root, a FrameLayout, an ImageView, and a
 * nested section bound through NativeAdBinding. Both inflate overloads create a detached tree,
 * optionally attach it, and call bind. bind finds the nested section's root by id and hands it to
 * NativeAdBinding.bind. It then finds the remaining two children and throws naming the first id
 * whose view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class NativeBannerFullBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout root;

    /**
     * Holds a nested binding object rather than a View. Its views are reached through its own
     * fields, and its root is the view with id adsContentFull.
     */
    @androidx.annotation.NonNull
    public final NativeAdBinding adsContent;

    @androidx.annotation.NonNull
    public final FrameLayout frameTop;

    @androidx.annotation.NonNull
    public final ImageView imgBack;

    /**
     * adsContent must be the binding built for the adsContentFull view. The constructor stores it
     * without checking.
     */
    public NativeBannerFullBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull NativeAdBinding adsContent,
            @androidx.annotation.NonNull FrameLayout frameTop, @androidx.annotation.NonNull ImageView imgBack) {
        this.root = rootView;
        this.adsContent = adsContent;
        this.frameTop = frameTop;
        this.imgBack = imgBack;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static NativeBannerFullBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static NativeBannerFullBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns this layout's root, which bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.native_banner_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static NativeBannerFullBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.adsContentFull;
            // Declared as a plain View because it is only handed on to NativeAdBinding.bind, which
            // receives it as its root.
            View adsContentFull = ViewBindings.findChildViewById(rootView, id);
            if (adsContentFull == null) {
                break missingId;
            }
            // Any exception thrown inside NativeAdBinding.bind propagates straight out of this
            // method and does not reach the missing-id message at the end of this block.
            NativeAdBinding adsContent = NativeAdBinding.bind(adsContentFull);

            id = R.id.frameTop;
            FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
            if (frameTop == null) {
                break missingId;
            }

            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            // Reached only when adsContentFull, frameTop and imgBack were all found.
            return new NativeBannerFullBinding((LinearLayout) rootView, adsContent, frameTop, imgBack);
        }
        // id names the first of adsContentFull, frameTop or imgBack whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
