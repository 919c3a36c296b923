/*
 * Binds a layout with a ConstraintLayout root holding three ImageViews, a plain View under
 * R.id.view14 and a view under R.id.layoutGame. Only bind is offered; it requires the first four
 * children and throws a NullPointerException naming the first missing one. layoutGame is looked up
 * separately in the constructor with no null check, so it may be null while every other field is
 * set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * View binding whose root is a {@link ConstraintLayout}, also exposed as
 * {@link #container}.
 */
public final class ProfilePkBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView imgProfileStartPkMe;
    public final ImageView imgProfileStartPkOther;
    public final ImageView imgViewStart;
    /**
     * Same instance as root; bind passes the cast root for both arguments.
     */
    public final ConstraintLayout container;
    public final View spacer;
    /**
     * Filled in the constructor from root rather than passed in. It stays null when the layout has
     * no R.id.layoutGame view, and bind does not fail for that.
     */
    public final View layoutGame;

    public ProfilePkBinding(ConstraintLayout root,
            ImageView imgProfileStartPkMe,
            ImageView imgProfileStartPkOther,
            ImageView imgViewStart,
            ConstraintLayout container,
            View spacer) {
        this.root = root;
        // Runs on whatever root is given, so direct constructor callers also get layoutGame
        // resolved, and its absence raises nothing.
        this.layoutGame = ViewBindings.findChildViewById(root, R.id.layoutGame);
        this.imgProfileStartPkMe = imgProfileStartPkMe;
        this.imgProfileStartPkOther = imgProfileStartPkOther;
        this.imgViewStart = imgViewStart;
        this.container = container;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfilePkBinding bind(@NonNull View view) {
        int id = R.id.img_profile_start_pk_me;
        missing: {
            ImageView imgProfileStartPkMe = ViewBindings.findChildViewById(view, id);
            if (imgProfileStartPkMe == null) break missing;

            id = R.id.img_profile_start_pk_other;
            ImageView imgProfileStartPkOther = ViewBindings.findChildViewById(view, id);
            if (imgProfileStartPkOther == null) break missing;

            id = R.id.img_view_start;
            ImageView imgViewStart = ViewBindings.findChildViewById(view, id);
            if (imgViewStart == null) break missing;

            // spacer is bound from R.id.view14 and, unlike layoutGame, is required.
            id = R.id.view14;
            View spacer = ViewBindings.findChildViewById(view, id);
            if (spacer == null) break missing;

            ConstraintLayout root = (ConstraintLayout) view;
            return new ProfilePkBinding(root, imgProfileStartPkMe, imgProfileStartPkOther, imgViewStart, root, spacer);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
