/*
 * Binds a dialog layout's three child views, two TextViews and a LinearLayout, under a FrameLayout
 * root. Either inflate overload builds the tree and calls bind, which throws NullPointerException
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/** View binding for {@code dialog_video}. */
public final class VideoDialogBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView cancel;
    public final LinearLayout shipinRechage;
    public final TextView title;

    public VideoDialogBinding(
            FrameLayout root,
            TextView cancel,
            LinearLayout shipinRechage,
            TextView title) {
        this.root = root;
        this.cancel = cancel;
        this.shipinRechage = shipinRechage;
        this.title = title;
    }

    /**
     * Looks up cancel, shipin_rechage and title, in that order, among rootView's descendants. The
     * FrameLayout cast comes last, after all three lookups succeed.
     */
    public static VideoDialogBinding bind(View rootView) {
        int id;

        id = R.id.cancel;
        TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (cancel == null) {
            return missing(rootView, id);
        }

        id = R.id.shipin_rechage;
        LinearLayout shipinRechage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (shipinRechage == null) {
            return missing(rootView, id);
        }

        id = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            return missing(rootView, id);
        }

        return new VideoDialogBinding(
                (FrameLayout) rootView,
                cancel,
                shipinRechage,
                title);
    }

    /**
     * Same as inflate(inflater, null, false): the view stays detached, and its root gets no layout
     * params from a parent.
     */
    public static VideoDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoDialogBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so bind receives the layout root; attachment happens by
        // hand below.
        View root = inflater.inflate(R.layout.dialog_video, parent, false);
        // A true attachToParent with a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Never returns normally; it throws with the full resource name of missingId.
     */
    private static VideoDialogBinding missing(View rootView, int missingId) {
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(missingId));
    }
}
