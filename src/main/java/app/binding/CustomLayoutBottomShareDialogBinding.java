/*
 * Binds the views of the custom_layout_bottom_share_dialog layout into final fields. A
 * LinearLayout root holds a close image, a send button, four RecyclerViews and three TextViews.
 * The inflate overloads inflate the layout without attaching it, optionally add it to a parent,
 * and hand the root to bind. bind fills the fields in declaration order and throws on the first
 * missing id. Callers get the tree's root from getRoot, for example to use it as a dialog's
 * content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class CustomLayoutBottomShareDialogBinding implements ViewBinding {
    @androidx.annotation.NonNull
    public final LinearLayout root;

    @androidx.annotation.NonNull
    public final ImageView imgClose;

    /**
     * Declared as AppCompatButton, so the view with id imgSend must be that class or a subclass.
     * Otherwise the assignment in bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final AppCompatButton imgSend;

    @androidx.annotation.NonNull
    public final RecyclerView rvFollowNew;

    @androidx.annotation.NonNull
    public final RecyclerView rvLatest;

    @androidx.annotation.NonNull
    public final RecyclerView rvReportAndChat;

    @androidx.annotation.NonNull
    public final RecyclerView rvSocial;

    @androidx.annotation.NonNull
    public final TextView tvRecentShare;

    @androidx.annotation.NonNull
    public final TextView tvRecentFollow;

    @androidx.annotation.NonNull
    public final TextView tvShareSocial;

    /**
     * Four RecyclerView arguments come in a row (rvFollowNew, rvLatest, rvReportAndChat,
     * rvSocial). Only their position ties each one to its field, so bind must keep this order.
     */
    public CustomLayoutBottomShareDialogBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ImageView imgClose,
            @androidx.annotation.NonNull AppCompatButton imgSend,
            @androidx.annotation.NonNull RecyclerView rvFollowNew,
            @androidx.annotation.NonNull RecyclerView rvLatest,
            @androidx.annotation.NonNull RecyclerView rvReportAndChat,
            @androidx.annotation.NonNull RecyclerView rvSocial,
            @androidx.annotation.NonNull TextView tvRecentShare,
            @androidx.annotation.NonNull TextView tvRecentFollow,
            @androidx.annotation.NonNull TextView tvShareSocial) {
        this.root = rootView;
        this.imgClose = imgClose;
        this.imgSend = imgSend;
        this.rvFollowNew = rvFollowNew;
        this.rvLatest = rvLatest;
        this.rvReportAndChat = rvReportAndChat;
        this.rvSocial = rvSocial;
        this.tvRecentShare = tvRecentShare;
        this.tvRecentFollow = tvRecentFollow;
        this.tvShareSocial = tvShareSocial;
    }

    /**
     * The covariant return type lets callers use the root as a LinearLayout without casting.
     */
    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static CustomLayoutBottomShareDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to supply layout parameters during inflation. The root joins it
     * solely through addView when attachToParent is true, and parent must then be non-null.
     */
    @androidx.annotation.NonNull
    public static CustomLayoutBottomShareDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_layout_bottom_share_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CustomLayoutBottomShareDialogBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is declared outside the block so that it is still in scope after a break, when the
        // exception message is built.
        missingId: {
            id = R.id.imgClose;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.imgSend;
            AppCompatButton imgSend = ViewBindings.findChildViewById(rootView, id);
            if (imgSend == null) {
                break missingId;
            }

            id = R.id.rvFollowNew;
            RecyclerView rvFollowNew = ViewBindings.findChildViewById(rootView, id);
            if (rvFollowNew == null) {
                break missingId;
            }

            id = R.id.rvLatest;
            RecyclerView rvLatest = ViewBindings.findChildViewById(rootView, id);
            if (rvLatest == null) {
                break missingId;
            }

            id = R.id.rvReportAndChat;
            RecyclerView rvReportAndChat = ViewBindings.findChildViewById(rootView, id);
            if (rvReportAndChat == null) {
                break missingId;
            }

            id = R.id.rvSocial;
            RecyclerView rvSocial = ViewBindings.findChildViewById(rootView, id);
            if (rvSocial == null) {
                break missingId;
            }

            id = R.id.tvRecentShare;
            TextView tvRecentShare = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentShare == null) {
                break missingId;
            }

            // The resource id is spelled tvRecentfollow with a lowercase f, while the field is
            // tvRecentFollow. Renaming either side must keep this lookup on the layout's actual
            // id.
            id = R.id.tvRecentfollow;
            TextView tvRecentFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvRecentFollow == null) {
                break missingId;
            }

            id = R.id.tvShareSocial;
            TextView tvShareSocial = ViewBindings.findChildViewById(rootView, id);
            if (tvShareSocial == null) {
                break missingId;
            }

            // Reached only when all nine children were found. The root is cast to LinearLayout
            // here, so a different root type throws ClassCastException at this point.
            return new CustomLayoutBottomShareDialogBinding((LinearLayout) rootView, imgClose, imgSend, rvFollowNew,
                    rvLatest, rvReportAndChat, rvSocial, tvRecentShare, tvRecentFollow,
                    tvShareSocial);
        }
        // Runs only after a break, with id holding the first lookup that returned null, such as
        // rvLatest when imgClose, imgSend and rvFollowNew were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
