package app.layouts;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root of a choice row.
 */
public final class ChoiceBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public ChoiceBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
