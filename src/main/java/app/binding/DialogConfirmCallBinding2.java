/*
 * Holds typed references to the twelve named child views of the dialog_confirm_call layout and to
 * its ConstraintLayout root, so callers reach them without repeated lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind resolves every required child in
 * a fixed order and builds the binding only when all of them are found. All fields are final and
 * set once by the constructor. The first child that cannot be found stops binding with an
 * exception naming that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogConfirmCallBinding2 implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout btnUnLockLive;
    @NonNull
    public final TextView cancel;
    /**
     * Filled from the view with id cardView3, not from an id named cardView, so the layout must
     * keep that id.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView commit;
    @NonNull
    public final TextView duration;
    @NonNull
    public final LinearLayout layoutConfirm;
    @NonNull
    public final LinearLayout layoutLoading;
    @NonNull
    public final TextView massage;
    /**
     * Filled from the view with id progressBar2.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView textView30;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvExpire;
    /**
     * Stores the references as given, with no checks; only bind makes sure none is null, so any
     * direct caller must uphold the NonNull annotations itself.
     */
    public DialogConfirmCallBinding2(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnUnLockLive, @NonNull TextView cancel, @NonNull CardView cardView, @NonNull TextView commit, @NonNull TextView duration, @NonNull LinearLayout layoutConfirm, @NonNull LinearLayout layoutLoading, @NonNull TextView massage, @NonNull ProgressBar progressBar, @NonNull TextView textView30, @NonNull TextView title, @NonNull TextView tvExpire) {
        this.rootView = rootView;
        this.btnUnLockLive = btnUnLockLive;
        this.cancel = cancel;
        this.cardView = cardView;
        this.commit = commit;
        this.duration = duration;
        this.layoutConfirm = layoutConfirm;
        this.layoutLoading = layoutLoading;
        this.massage = massage;
        this.progressBar = progressBar;
        this.textView30 = textView30;
        this.title = title;
        this.tvExpire = tvExpire;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmCallBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmCallBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand afterwards, so the
        // parent still shapes the layout params while bind gets the layout's own root, not the
        // parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.dialog_confirm_call, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogConfirmCallBinding2 bind(@NonNull View rootView) {
        // Holds the last id tried, so after a break it names exactly the view that was not found.
        int id;
        // Any failed lookup breaks out to the throw below and skips the constructor; only the
        // first missing view in this order is reported.
        missingId: {
            id = R.id.btnUnLockLive;
            // The generic result is assigned to the declared type, so a view with this id but of
            // another class throws ClassCastException rather than giving null.
            LinearLayout btnUnLockLive = ViewBindings.findChildViewById(rootView, id);
            if (btnUnLockLive == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cardView3;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.commit;
            TextView commit = ViewBindings.findChildViewById(rootView, id);
            if (commit == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.layout_confirm;
            LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
            if (layoutConfirm == null) {
                break missingId;
            }

            id = R.id.layout_loading;
            LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.massage;
            TextView massage = ViewBindings.findChildViewById(rootView, id);
            if (massage == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textView30;
            TextView textView30 = ViewBindings.findChildViewById(rootView, id);
            if (textView30 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvExpire;
            TextView tvExpire = ViewBindings.findChildViewById(rootView, id);
            if (tvExpire == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when bind is given a view that is not a
            // ConstraintLayout, for example a root from another layout.
            return new DialogConfirmCallBinding2((ConstraintLayout) rootView, btnUnLockLive, cancel, cardView, commit, duration, layoutConfirm, layoutLoading, massage, progressBar, textView30, title, tvExpire);
        }
        // getResourceName returns the full package:type/entry form, so a missing btnUnLockLive
        // yields a name ending in id/btnUnLockLive.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
