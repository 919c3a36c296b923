/*
 * Binds the banner ad layout by looking up an AdView and a LinearLayout under a RelativeLayout
 * root. Only bind is offered, so the caller inflates or includes the layout and passes its root
 * in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.telteto.vgame.R;

/**
 * View binding for a banner ad layout whose root is a {@link RelativeLayout}.
 */
public final class BannerAdBinding implements ViewBinding {

    public final RelativeLayout root;

    public final AdView adView;
    public final LinearLayout layoutBannerAll;

    public BannerAdBinding(RelativeLayout root, AdView adView, LinearLayout layoutBannerAll) {
        this.root = root;
        this.adView = adView;
        this.layoutBannerAll = layoutBannerAll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BannerAdBinding bind(@NonNull View view) {
        // Checks the two children in order, adView first. On the first null it jumps past the
        // return, and the exception names that child's id through getResourceName.
        int id = R.id.adView;
        missing: {
            AdView adView = ViewBindings.findChildViewById(view, id);
            if (adView == null) break missing;

            id = R.id.layoutBannerAll;
            LinearLayout layoutBannerAll = ViewBindings.findChildViewById(view, id);
            if (layoutBannerAll == null) break missing;

            // Casting the root throws ClassCastException if the view is not a RelativeLayout.
            return new BannerAdBinding((RelativeLayout) view, adView, layoutBannerAll);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
