package app.layouts;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root of a choice row and its picture.
 */
public final class ChoiceBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView imgItem;
    public ChoiceBinding(ConstraintLayout rootLayout, ImageView imgItem) {
        this.rootLayout = rootLayout;
        this.imgItem = imgItem;
    }
    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
