/*
 * Binds nine child views of a list-item layout, five ImageViews and four TextViews, under a
 * LinearLayout root. inflate creates the tree and passes its root to bind. bind checks each id in
 * field order and throws on the first absent one, and casts the root only after all nine are
 * found. The fields are assigned once and never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/** View binding for {@code item_rank_topup}. */
public final class RankTopupItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts rootView to LinearLayout, so the layout's top element must
     * be a LinearLayout or a subclass.
     */
    public final LinearLayout root;
    public final ImageView imgGuardian;
    public final ImageView imgGuardianLogo;
    public final ImageView imgGuardianLogoEffect;
    public final ImageView imgGuardianMini;
    public final ImageView imgLogo;
    public final TextView tvGuardian;
    public final TextView tvNumberExpire;
    public final TextView tvNumberRank;
    public final TextView tvWelcome;

    /**
     * Takes the ten references unchecked; only bind guarantees they are all non-null.
     */
    public RankTopupItemBinding(
            LinearLayout root,
            ImageView imgGuardian,
            ImageView imgGuardianLogo,
            ImageView imgGuardianLogoEffect,
            ImageView imgGuardianMini,
            ImageView imgLogo,
            TextView tvGuardian,
            TextView tvNumberExpire,
            TextView tvNumberRank,
            TextView tvWelcome) {
        this.root = root;
        this.imgGuardian = imgGuardian;
        this.imgGuardianLogo = imgGuardianLogo;
        this.imgGuardianLogoEffect = imgGuardianLogoEffect;
        this.imgGuardianMini = imgGuardianMini;
        this.imgLogo = imgLogo;
        this.tvGuardian = tvGuardian;
        this.tvNumberExpire = tvNumberExpire;
        this.tvNumberRank = tvNumberRank;
        this.tvWelcome = tvWelcome;
    }

    /**
     * Ids mix snake_case, such as img_guardian and tv_welcome, with camelCase, such as
     * tvNumberExpire, while every field is camelCase. The R.id name, not the field name, must
     * match the layout. Each lookup searches rootView's descendants only, and a view of the wrong
     * class fails its cast.
     */
    public static RankTopupItemBinding bind(View rootView) {
        int id;

        id = R.id.img_guardian;
        ImageView imgGuardian = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgGuardian == null) {
            return missing(rootView, id);
        }

        id = R.id.img_guardian_logo;
        ImageView imgGuardianLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgGuardianLogo == null) {
            return missing(rootView, id);
        }

        id = R.id.img_guardian_logo_effect;
        ImageView imgGuardianLogoEffect = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgGuardianLogoEffect == null) {
            return missing(rootView, id);
        }

        id = R.id.img_guardian_mini;
        ImageView imgGuardianMini = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgGuardianMini == null) {
            return missing(rootView, id);
        }

        id = R.id.img_logo;
        ImageView imgLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgLogo == null) {
            return missing(rootView, id);
        }

        id = R.id.tv_guardian;
        TextView tvGuardian = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvGuardian == null) {
            return missing(rootView, id);
        }

        id = R.id.tvNumberExpire;
        TextView tvNumberExpire = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvNumberExpire == null) {
            return missing(rootView, id);
        }

        id = R.id.tvNumberRank;
        TextView tvNumberRank = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvNumberRank == null) {
            return missing(rootView, id);
        }

        id = R.id.tv_welcome;
        TextView tvWelcome = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvWelcome == null) {
            return missing(rootView, id);
        }

        // Reached only when all nine views were found. The LinearLayout cast here can still throw
        // ClassCastException.
        return new RankTopupItemBinding(
                (LinearLayout) rootView,
                imgGuardian,
                imgGuardianLogo,
                imgGuardianLogoEffect,
                imgGuardianMini,
                imgLogo,
                tvGuardian,
                tvNumberExpire,
                tvNumberRank,
                tvWelcome);
    }

    /**
     * Both arguments are required. A true attachToParent needs a non-null parent.
     */
    public static RankTopupItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that bind receives the inflated layout root. parent is
        // passed only so layout params can be generated for it.
        View root = inflater.inflate(R.layout.item_rank_topup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Always throws NullPointerException naming the id's resource, so callers write return
     * missing(...) to end bind.
     */
    private static RankTopupItemBinding missing(View rootView, int missingId) {
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(missingId));
    }
}
