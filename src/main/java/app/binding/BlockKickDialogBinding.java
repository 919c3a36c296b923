/*
 * Wraps the views of the dialog_block_kick layout so callers reach its two buttons, two spinners
 * and title through fields. inflate and inflateWithAttach build the view tree and pass its root to
 * bind. bind looks up each child, casts it to its widget type and stores it, and getRoot returns
 * the root it was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlockKickDialogBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final Button btnBlock;
    public final Button btnKick;
    public final Spinner spinnerBlock;
    public final Spinner spinnerKick;
    public final TextView tvTitle;

    private BlockKickDialogBinding(ConstraintLayout rootLayout,
            Button btnBlock,
            Button btnKick,
            Spinner spinnerBlock,
            Spinner spinnerKick,
            TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.btnBlock = btnBlock;
        this.btnKick = btnKick;
        this.spinnerBlock = spinnerBlock;
        this.spinnerKick = spinnerKick;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container and stays
     * unattached.
     */
    public static BlockKickDialogBinding inflate(LayoutInflater inflater) {
        return BlockKickDialogBinding.inflateWithAttach(inflater, null, false);
    }

    public static BlockKickDialogBinding inflateWithAttach(LayoutInflater inflater,
                                                           ViewGroup parent,
                                                           boolean attachToParent) {
        // Inflates with attach false and adds the view afterwards, so the root passed to bind is
        // the layout's own root, not the parent; when attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.dialog_block_kick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlockKickDialogBinding bind(View rootView) {
        // Every child view is required; the first one missing is reported by its resource name.
        int id;
        // id is reassigned before each lookup, so a break leaves it holding the id that failed;
        // for example R.id.spinnerKick if both buttons and spinnerBlock were found.
        missingId: {
            id = R.id.btnBlock;
            Button btnBlock = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnBlock == null) {
                break missingId;
            }

            id = R.id.btnKick;
            Button btnKick = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnKick == null) {
                break missingId;
            }

            id = R.id.spinnerBlock;
            Spinner spinnerBlock = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (spinnerBlock == null) {
                break missingId;
            }

            id = R.id.spinnerKick;
            Spinner spinnerKick = (Spinner) ViewBindings.findChildViewById(rootView, id);
            if (spinnerKick == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root throws
            // ClassCastException here.
            return new BlockKickDialogBinding((ConstraintLayout) rootView, btnBlock, btnKick,
                    spinnerBlock, spinnerKick, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
