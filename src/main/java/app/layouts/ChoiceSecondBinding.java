package app.layouts;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a second-level choice card: ad and buy buttons, item image and price.
 */
public final class ChoiceSecondBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imgAds;
    public final ImageView imgBuy;
    public final ImageView imgItem;
    public final LinearLayout llPrice;
    public final TextView tvPrice;
    public ChoiceSecondBinding(ConstraintLayout rootLayout, ImageView imgAds, ImageView imgBuy, ImageView imgItem, LinearLayout llPrice, TextView tvPrice) {
        this.rootLayout = rootLayout;
        this.imgAds = imgAds;
        this.imgBuy = imgBuy;
        this.imgItem = imgItem;
        this.llPrice = llPrice;
        this.tvPrice = tvPrice;
    }
    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
