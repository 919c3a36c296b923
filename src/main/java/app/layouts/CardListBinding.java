/*
 * Binds the card list layout: inflate inflates it without a parent and passes each required view,
 * found by the find helper, to the constructor, and getRoot returns the root ConstraintLayout.
 * find throws NullPointerException with the resource name of any id not present, so inflate never
 * returns a binding with a missing view.
 */
package app.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class CardListBinding implements ViewBinding {
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView detailText;
    public final TextView priceText;
    public final ConstraintLayout rootLayout;
    public CardListBinding(ConstraintLayout rootLayout, ImageView iconImage, ProgressBar progressBar, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView detailText, TextView priceText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.priceText = priceText;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static CardListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.card_list, null, false);
        // Arguments are evaluated left to right, so when several views are absent the exception
        // names the first in this list, starting with iconImage.
        return new CardListBinding((ConstraintLayout) root, find(root, R.id.iconImage), find(root, R.id.progressBar),
                find(root, R.id.recyclerView), find(root, R.id.titleText), find(root, R.id.subtitleText),
                find(root, R.id.detailText), find(root, R.id.priceText));
    }

    /**
     * T is inferred from the constructor parameter each call feeds, so a view of the wrong class
     * gets past this method and fails with ClassCastException at the call site.
     */
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
