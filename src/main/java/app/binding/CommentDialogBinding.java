/*
 * Holds typed references to the views of the fragment_dialog_comment layout, so callers can reach
 * them without repeated lookups. inflate builds the view tree from that layout and hands its root
 * to bind. bind finds each of the twelve child views by ID and passes them, together with the
 * LinearLayout root, to the constructor. Either entry point gives one object whose fields all
 * point into that single tree. A missing child stops binding with an exception that names the
 * resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * Every field is final and is set once in the constructor, so a binding always refers to the views
 * it was created with. Inflating again yields a new binding rather than updating this one.
 */
public final class CommentDialogBinding implements ViewBinding {
    /**
     * This is the root of the tree and the value getRoot returns. bind gets it by casting the view
     * it was given, so that view must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView imageView10;
    @NonNull
    public final ImageView imageView11;
    @NonNull
    public final ImageView imageView15;
    @NonNull
    public final ImageView imageView5;
    @NonNull
    public final TextView textView20;
    @NonNull
    public final TextView textView21;
    @NonNull
    public final TextView textView213;
    @NonNull
    public final TextView textView215;
    @NonNull
    public final TableRow trCopy;
    @NonNull
    public final TableRow trDelete;
    @NonNull
    public final TableRow trEdit;
    @NonNull
    public final TableRow trReport;
    public CommentDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView10,
            @NonNull ImageView imageView11, @NonNull ImageView imageView15,
            @NonNull ImageView imageView5, @NonNull TextView textView20,
            @NonNull TextView textView21, @NonNull TextView textView213,
            @NonNull TextView textView215, @NonNull TableRow trCopy, @NonNull TableRow trDelete,
            @NonNull TableRow trEdit, @NonNull TableRow trReport) {
        this.rootView = rootView;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView15 = imageView15;
        this.imageView5 = imageView5;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView213 = textView213;
        this.textView215 = textView215;
        this.trCopy = trCopy;
        this.trDelete = trDelete;
        this.trEdit = trEdit;
        this.trReport = trReport;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static CommentDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false even when attaching is wanted. Parent, if
        // given, only supplies layout parameters, and the explicit addView below does the
        // attaching.
        View root = inflater.inflate(R.layout.fragment_dialog_comment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentDialogBinding bind(@NonNull View rootView) {
        // id always holds the resource ID of the lookup in progress. When a lookup fails and the
        // block is left, it names exactly the view that was not found.
        int id;
        // Leaving this labeled block by break is the only way to reach the throw below. A full
        // pass returns from inside the block.
        missingId: {
            id = R.id.imageView10;
            // findChildViewById searches below rootView, not rootView itself. Lookups run in field
            // order, so only the first missing view is reported. For example, if imageView11 and
            // trEdit were both absent, the message would name imageView11.
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, R.id.imageView10);
            if (imageView10 == null) {
                break missingId;
            }
            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, R.id.imageView11);
            if (imageView11 == null) {
                break missingId;
            }
            id = R.id.imageView15;
            ImageView imageView15 = ViewBindings.findChildViewById(rootView, R.id.imageView15);
            if (imageView15 == null) {
                break missingId;
            }
            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, R.id.imageView5);
            if (imageView5 == null) {
                break missingId;
            }
            id = R.id.textView20;
            TextView textView20 = ViewBindings.findChildViewById(rootView, R.id.textView20);
            if (textView20 == null) {
                break missingId;
            }
            id = R.id.textView21;
            TextView textView21 = ViewBindings.findChildViewById(rootView, R.id.textView21);
            if (textView21 == null) {
                break missingId;
            }
            id = R.id.textView213;
            TextView textView213 = ViewBindings.findChildViewById(rootView, R.id.textView213);
            if (textView213 == null) {
                break missingId;
            }
            id = R.id.textView215;
            TextView textView215 = ViewBindings.findChildViewById(rootView, R.id.textView215);
            if (textView215 == null) {
                break missingId;
            }
            id = R.id.trCopy;
            TableRow trCopy = ViewBindings.findChildViewById(rootView, R.id.trCopy);
            if (trCopy == null) {
                break missingId;
            }
            id = R.id.trDelete;
            TableRow trDelete = ViewBindings.findChildViewById(rootView, R.id.trDelete);
            if (trDelete == null) {
                break missingId;
            }
            id = R.id.trEdit;
            TableRow trEdit = ViewBindings.findChildViewById(rootView, R.id.trEdit);
            if (trEdit == null) {
                break missingId;
            }
            id = R.id.trReport;
            TableRow trReport = ViewBindings.findChildViewById(rootView, R.id.trReport);
            if (trReport == null) {
                break missingId;
            }
            // The cast happens only after every child was found. A root of another type fails here
            // with ClassCastException rather than with the missing-view error.
            return new CommentDialogBinding((LinearLayout) rootView, imageView10, imageView11,
                    imageView15, imageView5, textView20, textView21, textView213, textView215, trCopy,
                    trDelete, trEdit, trReport);
        }
        // getResourceName turns the numeric ID back into its full package:type/entry name, so the
        // message shows the layout's ID instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces at bind time, before any field could be read while holding no view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
