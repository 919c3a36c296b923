/*
 * Gives typed access to the views of the activity_auth layout. inflate builds the view tree from
 * that layout and hands its root to bind, which looks up nineteen child views by id and passes
 * them, with the root, to the private constructor. Every view field is final and set once, so a
 * binding either holds all nineteen views or is never created. bind can also take a tree inflated
 * elsewhere, as long as its root is a ConstraintLayout and it contains every required id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityAuthBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot; the cast in bind
     * means it is always a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final ImageView attestationIcon;

    public final ImageView attestationIconRecommit;

    public final ImageView attestationPhoto;

    public final ImageView attestationRecommit;

    public final ImageView attestationVideo;

    public final ImageView attestationVideoRecommit;

    public final LinearLayout authHeadLayout;

    public final ImageView authPhoto;

    public final ImageView authPhotoHead;

    public final LinearLayout authPhotoLayout;

    public final TextView authTxtFive;

    public final TextView authTxtFour;

    public final TextView authTxtOne;

    public final TextView authTxtSix;

    public final TextView authTxtThree;

    public final TextView authTxtTwo;

    public final ImageView authVideo;

    public final LinearLayout authVideoLayout;

    /**
     * Custom title bar type from the app's own view package; if a view of another class sits under
     * title_bar, the cast in bind throws ClassCastException rather than the missing-view
     * exception.
     */
    public final TitleBar titleBar;

    /**
     * Private so that instances come only from bind, which has already checked every argument
     * against null; the constructor itself does no checks and only stores the references.
     */
    private ActivityAuthBinding(ConstraintLayout rootView, ImageView attestationIcon,
                                ImageView attestationIconRecommit, ImageView attestationPhoto,
                                ImageView attestationRecommit, ImageView attestationVideo,
                                ImageView attestationVideoRecommit, LinearLayout authHeadLayout,
                                ImageView authPhoto, ImageView authPhotoHead,
                                LinearLayout authPhotoLayout, TextView authTxtFive,
                                TextView authTxtFour, TextView authTxtOne, TextView authTxtSix,
                                TextView authTxtThree, TextView authTxtTwo, ImageView authVideo,
                                LinearLayout authVideoLayout, TitleBar titleBar) {
        this.rootView = rootView;
        this.attestationIcon = attestationIcon;
        this.attestationIconRecommit = attestationIconRecommit;
        this.attestationPhoto = attestationPhoto;
        this.attestationRecommit = attestationRecommit;
        this.attestationVideo = attestationVideo;
        this.attestationVideoRecommit = attestationVideoRecommit;
        this.authHeadLayout = authHeadLayout;
        this.authPhoto = authPhoto;
        this.authPhotoHead = authPhotoHead;
        this.authPhotoLayout = authPhotoLayout;
        this.authTxtFive = authTxtFive;
        this.authTxtFour = authTxtFour;
        this.authTxtOne = authTxtOne;
        this.authTxtSix = authTxtSix;
        this.authTxtThree = authTxtThree;
        this.authTxtTwo = authTxtTwo;
        this.authVideo = authVideo;
        this.authVideoLayout = authVideoLayout;
        this.titleBar = titleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent: the root gets no layout params from a parent and is not attached
     * anywhere, so the caller must place getRoot() itself.
     */
    public static ActivityAuthBinding inflate(LayoutInflater inflater) {
        boolean attachToParent = false;
        ViewGroup parent = null;
        return inflate(inflater, parent, attachToParent);
    }

    /**
     * parent is handed to the inflater only so the root gets layout params that fit it; the
     * inflater never attaches, because attaching is done here by addView. When attachToParent is
     * true, parent must not be null, since addView is called on it directly.
     */
    public static ActivityAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Resolves the nineteen required views in a fixed order and fails on the first one that is
     * absent. ViewBindings.findChildViewById searches the descendants of rootView, not rootView
     * itself. A view found under an id but of a different class from its field makes the cast
     * throw ClassCastException.
     */
    public static ActivityAuthBinding bind(View rootView) {
        // Assigned before each lookup, so after a break it still holds the id of the view that was
        // not found.
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
        // Example: if attestation_icon is present but attestation_icon_recommit is not, the second
        // check breaks out, no later ids are looked up, and the exception names
        // attestation_icon_recommit. When several views are missing, only the earliest in this
        // order is reported.
        id = R.id.attestation_icon;
        ImageView attestationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (attestationIcon == null) {
            break missingId;
        }

        id = R.id.attestation_icon_recommit;
        ImageView attestationIconRecommit = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (attestationIconRecommit == null) {
            break missingId;
        }

        id = R.id.attestation_photo;
        ImageView attestationPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (attestationPhoto == null) {
            break missingId;
        }

        id = R.id.attestation_recommit;
        ImageView attestationRecommit = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (attestationRecommit == null) {
            break missingId;
        }

        id = R.id.attestation_video;
        ImageView attestationVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (attestationVideo == null) {
            break missingId;
        }

        id = R.id.attestation_video_recommit;
        ImageView attestationVideoRecommit = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (attestationVideoRecommit == null) {
            break missingId;
        }

        id = R.id.auth_head_layout;
        LinearLayout authHeadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (authHeadLayout == null) {
            break missingId;
        }

        id = R.id.auth_photo;
        ImageView authPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (authPhoto == null) {
            break missingId;
        }

        id = R.id.auth_photo_head;
        ImageView authPhotoHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (authPhotoHead == null) {
            break missingId;
        }

        id = R.id.auth_photo_layout;
        LinearLayout authPhotoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (authPhotoLayout == null) {
            break missingId;
        }

        id = R.id.auth_txt_five;
        TextView authTxtFive = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (authTxtFive == null) {
            break missingId;
        }

        id = R.id.auth_txt_four;
        TextView authTxtFour = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (authTxtFour == null) {
            break missingId;
        }

        id = R.id.auth_txt_one;
        TextView authTxtOne = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (authTxtOne == null) {
            break missingId;
        }

        id = R.id.auth_txt_six;
        TextView authTxtSix = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (authTxtSix == null) {
            break missingId;
        }

        id = R.id.auth_txt_three;
        TextView authTxtThree = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (authTxtThree == null) {
            break missingId;
        }

        id = R.id.auth_txt_two;
        TextView authTxtTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (authTxtTwo == null) {
            break missingId;
        }

        id = R.id.auth_video;
        ImageView authVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (authVideo == null) {
            break missingId;
        }

        id = R.id.auth_video_layout;
        LinearLayout authVideoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (authVideoLayout == null) {
            break missingId;
        }

        id = R.id.title_bar;
        TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
        if (titleBar == null) {
            break missingId;
        }

        // Reached only when all nineteen lookups succeeded; the cast requires the layout's root
        // element to be a ConstraintLayout, otherwise it throws ClassCastException.
        return new ActivityAuthBinding((ConstraintLayout) rootView, attestationIcon,
                attestationIconRecommit, attestationPhoto, attestationRecommit, attestationVideo,
                attestationVideoRecommit, authHeadLayout, authPhoto, authPhotoHead, authPhotoLayout,
                authTxtFive, authTxtFour, authTxtOne, authTxtSix, authTxtThree, authTxtTwo,
                authVideo, authVideoLayout, titleBar);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // Here the NullPointerException signals a layout that does not match this binding, not a
        // null argument.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
