/*
 * Binds the two children of a list-item layout, an image and a text view, to typed fields under a
 * ConstraintLayout root. inflate creates the tree and hands it to bind, which throws on the first
 * of the two ids it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/** View binding for {@code item_gacha_list}. */
public final class GachaListItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imgItem;
    public final TextView tvItem;

    public GachaListItemBinding(
            ConstraintLayout root,
            ImageView imgItem,
            TextView tvItem) {
        this.root = root;
        this.imgItem = imgItem;
        this.tvItem = tvItem;
    }

    /**
     * Looks up imgItem, then tvItem, among rootView's descendants. The root cast at the end throws
     * ClassCastException if the layout's top element is not a ConstraintLayout.
     */
    public static GachaListItemBinding bind(View rootView) {
        int id;

        id = R.id.imgItem;
        ImageView imgItem = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imgItem == null) {
            return missing(rootView, id);
        }

        id = R.id.tvItem;
        TextView tvItem = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvItem == null) {
            return missing(rootView, id);
        }

        return new GachaListItemBinding(
                (ConstraintLayout) rootView,
                imgItem,
                tvItem);
    }

    /**
     * Both arguments must be supplied. Pass null and false for a detached view; a true
     * attachToParent needs a non-null parent or addView fails.
     */
    public static GachaListItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gacha_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Always throws, so bind writes return missing(...) to stop at the first absent view.
     */
    private static GachaListItemBinding missing(View rootView, int missingId) {
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(missingId));
    }
}
