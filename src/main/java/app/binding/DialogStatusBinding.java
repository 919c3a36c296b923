/*
 * Binds the dialog_status layout, whose root is a RelativeLayout, to typed fields: a cancel
 * layout, two status text views, and a container that is the root itself. inflate creates the view
 * tree and forwards it to bind. bind checks three ids in order inside a labeled block, and any
 * missing one breaks out to a single throw that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogStatusBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout cancelLinearLayout;

    /**
     * Not looked up by id: bind assigns the root here, so container and rootView refer to the same
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView status1TextView;

    @NonNull
    public final TextView status2TextView;

    public DialogStatusBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout cancelLinearLayout, @NonNull RelativeLayout container,
            @NonNull TextView status1TextView, @NonNull TextView status2TextView) {
        this.rootView = rootView;
        this.cancelLinearLayout = cancelLinearLayout;
        this.container = container;
        this.status1TextView = status1TextView;
        this.status2TextView = status2TextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: without a parent the inflater cannot build layout parameters for
     * the root, so its layout_ attributes take effect only once it is added to a parent.
     */
    @NonNull
    public static DialogStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogStatusBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = R.id.cancelLinearLayout;
            LinearLayout cancelLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (cancelLinearLayout == null) {
                break missingId;
            }

            // This cast runs after the first lookup succeeds, so a root that is not a
            // RelativeLayout throws ClassCastException only when cancelLinearLayout is present.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.status1TextView;
            TextView status1TextView = ViewBindings.findChildViewById(rootView, id);
            if (status1TextView == null) {
                break missingId;
            }

            id = R.id.status2TextView;
            TextView status2TextView = ViewBindings.findChildViewById(rootView, id);
            if (status2TextView == null) {
                break missingId;
            }

            return new DialogStatusBinding((RelativeLayout) rootView, cancelLinearLayout,
                    container, status1TextView, status2TextView);
        }
        // Reached only through break, with id still set to the lookup that returned null; for
        // example, a missing status2TextView puts its package:type/entry name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
