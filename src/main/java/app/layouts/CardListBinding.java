package app.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a card list screen: icon, progress bar, list and three texts.
 */
public final class CardListBinding implements ViewBinding {
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final TextView detailText;
    public final ConstraintLayout rootLayout;
    /**
     * The arguments are stored unchecked, and the title comes before the subtitle here even though
     * the fields are declared the other way round.
     */
    public CardListBinding(ConstraintLayout rootLayout, ImageView iconImage, ProgressBar progressBar, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView detailText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
