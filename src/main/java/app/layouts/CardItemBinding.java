/*
 * Holds the views of a card item, which are three icons, a CardView and title and subtitle texts,
 * with the root ConstraintLayout that getRoot returns. The constructor only stores the views it is
 * given and checks none of them for null.
 */
package app.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    public final ImageView centerIcon;
    public final CardView cardView;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    /**
     * Parameter order (left, center and right icons, card, title, subtitle) differs from the field
     * order, so callers must follow this list.
     */
    public CardItemBinding(ConstraintLayout rootLayout, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon, CardView cardView, TextView titleText, TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
