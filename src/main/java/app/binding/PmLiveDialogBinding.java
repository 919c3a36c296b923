/*
 * Resolves twenty-five child views of a dialog layout, plus its RelativeLayout root, into typed
 * final fields. inflate builds the tree and passes its root to bind. bind checks every id in
 * declaration order and throws NullPointerException for the first one absent; only then does it
 * cast the root and construct the binding. The binding holds plain references, including a
 * Material TabLayout and two list views, one a RecyclerView and one of type SuperRecyclerView. It
 * does no setup on any view: adapters, listeners, text and visibility are left to the code holding
 * the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

/** View binding for {@code dialog_pm_live_view}. */
public final class PmLiveDialogBinding implements ViewBinding {
    /**
     * Set from the rootView given to bind and returned by getRoot. Its RelativeLayout type comes
     * only from the cast at the end of bind.
     */
    public final RelativeLayout root;
    public final LinearLayout liMenuChat;
    public final Button btnBack;
    public final Button btnClose;
    public final EditText editTextMsg;
    public final LinearLayout layoutChatMsg;
    public final LinearLayout layoutPm;
    public final LinearLayout llBtnContainer;
    public final LinearLayout llRequestChatParent;
    public final LinearLayout llTabContainer;
    public final ConstraintLayout lyPmLive;
    public final RelativeLayout mainLayout;
    public final ProgressBar progressBarForBtnSendMsg;
    public final RecyclerView recyclerViewChat;
    public final Button sendMsg;
    /**
     * The cast in bind succeeds only if the layout declares this exact class or a subclass for
     * super_recycler_view.
     */
    public final SuperRecyclerView superRecyclerView;
    public final TabLayout tabLayout;
    public final TextView tvAskForRequestsChat;
    public final TextView tvAskForRequestsChatWithUserName;
    public final TextView tvBtnAccept;
    public final TextView tvBtnCancel;
    public final TextView tvError;
    public final TextView tvErrorLevel;
    public final TextView tvExpireChatFree;
    public final TextView tvIgnore;
    public final TextView tvMessage;

    /**
     * Assigns every argument unchecked. Code that calls this directly, instead of going through
     * bind, is responsible for passing non-null views.
     */
    public PmLiveDialogBinding(
            RelativeLayout root,
            LinearLayout liMenuChat,
            Button btnBack,
            Button btnClose,
            EditText editTextMsg,
            LinearLayout layoutChatMsg,
            LinearLayout layoutPm,
            LinearLayout llBtnContainer,
            LinearLayout llRequestChatParent,
            LinearLayout llTabContainer,
            ConstraintLayout lyPmLive,
            RelativeLayout mainLayout,
            ProgressBar progressBarForBtnSendMsg,
            RecyclerView recyclerViewChat,
            Button sendMsg,
            SuperRecyclerView superRecyclerView,
            TabLayout tabLayout,
            TextView tvAskForRequestsChat,
            TextView tvAskForRequestsChatWithUserName,
            TextView tvBtnAccept,
            TextView tvBtnCancel,
            TextView tvError,
            TextView tvErrorLevel,
            TextView tvExpireChatFree,
            TextView tvIgnore,
            TextView tvMessage) {
        this.root = root;
        this.liMenuChat = liMenuChat;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.editTextMsg = editTextMsg;
        this.layoutChatMsg = layoutChatMsg;
        this.layoutPm = layoutPm;
        this.llBtnContainer = llBtnContainer;
        this.llRequestChatParent = llRequestChatParent;
        this.llTabContainer = llTabContainer;
        this.lyPmLive = lyPmLive;
        this.mainLayout = mainLayout;
        this.progressBarForBtnSendMsg = progressBarForBtnSendMsg;
        this.recyclerViewChat = recyclerViewChat;
        this.sendMsg = sendMsg;
        this.superRecyclerView = superRecyclerView;
        this.tabLayout = tabLayout;
        this.tvAskForRequestsChat = tvAskForRequestsChat;
        this.tvAskForRequestsChatWithUserName = tvAskForRequestsChatWithUserName;
        this.tvBtnAccept = tvBtnAccept;
        this.tvBtnCancel = tvBtnCancel;
        this.tvError = tvError;
        this.tvErrorLevel = tvErrorLevel;
        this.tvExpireChatFree = tvExpireChatFree;
        this.tvIgnore = tvIgnore;
        this.tvMessage = tvMessage;
    }

    /**
     * Each lookup searches rootView's descendants through ViewBindings.findChildViewById, then
     * casts to the field's declared type. The first absent id ends binding with an exception
     * naming only that id. A present view of the wrong class fails the cast with
     * ClassCastException instead.
     */
    public static PmLiveDialogBinding bind(View rootView) {
        int id;

        // R.id constants are the layout's ids verbatim, so LiMenuChat, btn_back and edit_text_msg
        // differ in style from their camelCase fields. Renaming an id in the layout changes the
        // constant used here.
        id = R.id.LiMenuChat;
        LinearLayout liMenuChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (liMenuChat == null) {
            return missing(rootView, id);
        }

        id = R.id.btn_back;
        Button btnBack = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            return missing(rootView, id);
        }

        id = R.id.btn_close;
        Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            return missing(rootView, id);
        }

        id = R.id.edit_text_msg;
        EditText editTextMsg = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (editTextMsg == null) {
            return missing(rootView, id);
        }

        id = R.id.layout_chat_msg;
        LinearLayout layoutChatMsg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutChatMsg == null) {
            return missing(rootView, id);
        }

        id = R.id.layout_pm;
        LinearLayout layoutPm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (layoutPm == null) {
            return missing(rootView, id);
        }

        id = R.id.llBtnContainer;
        LinearLayout llBtnContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llBtnContainer == null) {
            return missing(rootView, id);
        }

        id = R.id.llRequestChatParent;
        LinearLayout llRequestChatParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llRequestChatParent == null) {
            return missing(rootView, id);
        }

        id = R.id.llTabContainer;
        LinearLayout llTabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (llTabContainer == null) {
            return missing(rootView, id);
        }

        id = R.id.ly_pm_live;
        // Typed as ConstraintLayout even though the root is a RelativeLayout. Each cast follows
        // the element declared for that id, not the root's type.
        ConstraintLayout lyPmLive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (lyPmLive == null) {
            return missing(rootView, id);
        }

        id = R.id.mainLayout;
        // Found among the descendants, so this RelativeLayout is always a different object from
        // root.
        RelativeLayout mainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (mainLayout == null) {
            return missing(rootView, id);
        }

        id = R.id.progressBarForBtnSendMsg;
        ProgressBar progressBarForBtnSendMsg = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBarForBtnSendMsg == null) {
            return missing(rootView, id);
        }

        id = R.id.recycler_view_chat;
        RecyclerView recyclerViewChat = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerViewChat == null) {
            return missing(rootView, id);
        }

        id = R.id.send_msg;
        Button sendMsg = (Button) ViewBindings.findChildViewById(rootView, id);
        if (sendMsg == null) {
            return missing(rootView, id);
        }

        // A second list view, distinct from recyclerViewChat. It is bound under its own id and
        // needs the SuperRecyclerView type for the cast.
        id = R.id.super_recycler_view;
        SuperRecyclerView superRecyclerView = (SuperRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (superRecyclerView == null) {
            return missing(rootView, id);
        }

        id = R.id.tabLayout;
        // Only the reference is taken here; no tabs are created or selected.
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            return missing(rootView, id);
        }

        id = R.id.tvAskForRequestsChat;
        TextView tvAskForRequestsChat = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvAskForRequestsChat == null) {
            return missing(rootView, id);
        }

        id = R.id.tvAskForRequestsChatWithUserName;
        TextView tvAskForRequestsChatWithUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvAskForRequestsChatWithUserName == null) {
            return missing(rootView, id);
        }

        id = R.id.tvBtnAccept;
        TextView tvBtnAccept = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBtnAccept == null) {
            return missing(rootView, id);
        }

        id = R.id.tvBtnCancel;
        TextView tvBtnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvBtnCancel == null) {
            return missing(rootView, id);
        }

        id = R.id.tvError;
        TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvError == null) {
            return missing(rootView, id);
        }

        id = R.id.tvErrorLevel;
        TextView tvErrorLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvErrorLevel == null) {
            return missing(rootView, id);
        }

        id = R.id.tvExpireChatFree;
        TextView tvExpireChatFree = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvExpireChatFree == null) {
            return missing(rootView, id);
        }

        id = R.id.tv_ignore;
        TextView tvIgnore = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvIgnore == null) {
            return missing(rootView, id);
        }

        id = R.id.tv_message;
        TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvMessage == null) {
            return missing(rootView, id);
        }

        // The root cast is reached only after all twenty-five lookups succeed, so a missing child
        // is reported ahead of a wrong root type.
        return new PmLiveDialogBinding(
                (RelativeLayout) rootView,
                liMenuChat,
                btnBack,
                btnClose,
                editTextMsg,
                layoutChatMsg,
                layoutPm,
                llBtnContainer,
                llRequestChatParent,
                llTabContainer,
                lyPmLive,
                mainLayout,
                progressBarForBtnSendMsg,
                recyclerViewChat,
                sendMsg,
                superRecyclerView,
                tabLayout,
                tvAskForRequestsChat,
                tvAskForRequestsChatWithUserName,
                tvBtnAccept,
                tvBtnCancel,
                tvError,
                tvErrorLevel,
                tvExpireChatFree,
                tvIgnore,
                tvMessage);
    }

    /**
     * Pass null and false for a detached view. When attachToParent is true, parent must be
     * non-null.
     */
    public static PmLiveDialogBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is kept false and attachment is done by hand below. parent is still passed
        // so the inflater can build matching layout params.
        View root = inflater.inflate(R.layout.dialog_pm_live_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Covariant override of ViewBinding.getRoot that returns the RelativeLayout type directly.
     */
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Always throws NullPointerException with the id's full resource name. getResourceName throws
     * Resources.NotFoundException instead if the id is unknown.
     */
    private static PmLiveDialogBinding missing(View rootView, int missingId) {
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(missingId));
    }
}
