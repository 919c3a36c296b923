/*
 * Holds typed references to the eight views inside a ConstraintLayout-rooted layout containing a
 * Spinner, a RecyclerView and several labels. inflate creates the layout and passes its root to
 * bind. bind looks up each required view in order and either returns a binding built from all
 * eight or throws naming the first missing id. The binding stores only these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * Use the static factory methods to create a new instance of
 * this class.
 */
public final class PkBattleItemBinding implements ViewBinding {
    /**
     * The root of this view.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Only assigns fields. The views are checked in bind, so direct callers must supply non-null
     * views themselves.
     */
    public PkBattleItemBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout layoutPkBattle,
            @NonNull LinearLayout linearSpinner, @NonNull RecyclerView recyclerViewPkBattle,
            @NonNull Spinner spinPk, @NonNull LinearLayout spinnerContainer,
            @NonNull TextView tvErrorPkBattle, @NonNull TextView tvNameSpin,
            @NonNull TextView tvPkBattle) {
        this.root = root;
        this.layoutPkBattle = layoutPkBattle;
        this.linearSpinner = linearSpinner;
        this.recyclerViewPkBattle = recyclerViewPkBattle;
        this.spinPk = spinPk;
        this.spinnerContainer = spinnerContainer;
        this.tvErrorPkBattle = tvErrorPkBattle;
        this.tvNameSpin = tvNameSpin;
        this.tvPkBattle = tvPkBattle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public final LinearLayout layoutPkBattle;

    @NonNull
    public final LinearLayout linearSpinner;

    @NonNull
    public final RecyclerView recyclerViewPkBattle;

    @NonNull
    public final Spinner spinPk;

    @NonNull
    public final LinearLayout spinnerContainer;

    @NonNull
    public final TextView tvErrorPkBattle;

    @NonNull
    public final TextView tvNameSpin;

    @NonNull
    public final TextView tvPkBattle;

    /**
     * Inflates item_pk_battle using parent for layout parameters but always with attachToRoot
     * false, then adds the root to parent only when attachToParent is true. This keeps the
     * inflated root, not parent, as the view handed to bind. When attachToParent is true, parent
     * must be non-null.
     */
    @NonNull
    public static PkBattleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pk_battle, parent, false);
        // Passing false leaves attachment to the caller. ViewGroup.addView throws if the view
        // already has a parent, so a container that attaches views itself needs false here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks layoutPkBattle first and tvPkBattle last. A root that is not a ConstraintLayout
     * passes all the lookups and then fails at the cast in the return.
     */
    @NonNull
    public static PkBattleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layoutPkBattle;
            LinearLayout layoutPkBattle = ViewBindings.findChildViewById(rootView, R.id.layoutPkBattle);
            if (layoutPkBattle == null) {
                break missingId;
            }

            id = R.id.linearSpinner;
            LinearLayout linearSpinner = ViewBindings.findChildViewById(rootView, R.id.linearSpinner);
            if (linearSpinner == null) {
                break missingId;
            }

            id = R.id.recyclerViewPkBattle;
            RecyclerView recyclerViewPkBattle = ViewBindings.findChildViewById(rootView, R.id.recyclerViewPkBattle);
            if (recyclerViewPkBattle == null) {
                break missingId;
            }

            id = R.id.spinPk;
            Spinner spinPk = ViewBindings.findChildViewById(rootView, R.id.spinPk);
            if (spinPk == null) {
                break missingId;
            }

            id = R.id.spinnerContainer;
            LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, R.id.spinnerContainer);
            if (spinnerContainer == null) {
                break missingId;
            }

            id = R.id.tvErrorPkBattle;
            TextView tvErrorPkBattle = ViewBindings.findChildViewById(rootView, R.id.tvErrorPkBattle);
            if (tvErrorPkBattle == null) {
                break missingId;
            }

            id = R.id.tvNameSpin;
            TextView tvNameSpin = ViewBindings.findChildViewById(rootView, R.id.tvNameSpin);
            if (tvNameSpin == null) {
                break missingId;
            }

            id = R.id.tvPkBattle;
            TextView tvPkBattle = ViewBindings.findChildViewById(rootView, R.id.tvPkBattle);
            if (tvPkBattle == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned non-null views, which is what lets
            // every field be annotated @NonNull.
            return new PkBattleItemBinding((ConstraintLayout) rootView, layoutPkBattle, linearSpinner,
                    recyclerViewPkBattle, spinPk, spinnerContainer, tvErrorPkBattle, tvNameSpin,
                    tvPkBattle);
        }
        // Converts the id of the failed lookup into its resource name; for example, a missing
        // spinPk yields a message ending in id/spinPk.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
