package app.layouts;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a third-level choice row: the list of items and the accept text.
 */
public final class ChoiceListBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView rvItem;
    public final TextView tvAccept;
    public ChoiceListBinding(ConstraintLayout rootLayout, RecyclerView rvItem, TextView tvAccept) {
        this.rootLayout = rootLayout;
        this.rvItem = rvItem;
        this.tvAccept = tvAccept;
    }
    @Override
    public final ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
