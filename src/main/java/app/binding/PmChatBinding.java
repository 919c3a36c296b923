/*
 * Binds the pm_chat layout to typed references: inflate builds the view tree, optionally adds it
 * to a parent, and passes the root to bind. bind looks up thirteen required child views by id in a
 * fixed order and constructs the binding only once all were found, so every public field is
 * non-null for callers. The first missing view aborts binding with a NullPointerException naming
 * that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.view.SuperRecyclerView;

import com.telteto.vgame.R;

public final class PmChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextMsg;

  @NonNull
  public final RecyclerView chatRecycler;

  /**
   * Holds the project's SuperRecyclerView; the lookup result is cast to this type on assignment,
   * so a view of another class under that id fails with ClassCastException.
   */
  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final FrameLayout deletedLayout;

  @NonNull
  public final TextView deletedText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final TextView clearUnreadText;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final FrameLayout rootLayout;

  /**
   * Private, so instances are only made by bind after every lookup succeeded.
   */
  private PmChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextMsg,
      @NonNull RecyclerView chatRecycler,
      @NonNull SuperRecyclerView superRecyclerView,
      @NonNull LinearLayout inputLayout,
      @NonNull FrameLayout deletedLayout,
      @NonNull TextView deletedText,
      @NonNull TextView levelText,
      @NonNull Button btnEdit,
      @NonNull TextView clearUnreadText,
      @NonNull Button btnCancel,
      @NonNull Button btnSend,
      @NonNull Button btnClose,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.editTextMsg = editTextMsg;
    this.chatRecycler = chatRecycler;
    this.superRecyclerView = superRecyclerView;
    this.inputLayout = inputLayout;
    this.deletedLayout = deletedLayout;
    this.deletedText = deletedText;
    this.levelText = levelText;
    this.btnEdit = btnEdit;
    this.clearUnreadText = clearUnreadText;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.btnClose = btnClose;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PmChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for, so layout
    // attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PmChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false builds layout parameters for it without
    // adding the view; when attachToParent is true the add follows, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.pm_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PmChatBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any break leaves this labeled block and skips the constructor call; lookups stop at the
    // first failure, so when several views are missing only the first in this order is reported.
    missingId: {
      id = R.id.editTextMsg;
      // findChildViewById searches only the views below rootView, so the root itself never matches
      // and a root with no children yields null.
      EditText editTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (editTextMsg == null) {
        break missingId;
      }

      id = R.id.chatRecycler;
      RecyclerView chatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chatRecycler == null) {
        break missingId;
      }

      id = R.id.superRecyclerView;
      SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.deletedLayout;
      FrameLayout deletedLayout = ViewBindings.findChildViewById(rootView, id);
      if (deletedLayout == null) {
        break missingId;
      }

      id = R.id.deletedText;
      TextView deletedText = ViewBindings.findChildViewById(rootView, id);
      if (deletedText == null) {
        break missingId;
      }

      id = R.id.levelText;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.clearUnreadText;
      TextView clearUnreadText = ViewBindings.findChildViewById(rootView, id);
      if (clearUnreadText == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups already succeeded.
      return new PmChatBinding((ConstraintLayout) rootView, editTextMsg, chatRecycler, superRecyclerView, inputLayout, deletedLayout, deletedText, levelText, btnEdit, clearUnreadText, btnCancel, btnSend, btnClose, rootLayout);
    }
    // getResourceName turns the integer id into its package:type/entry name, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
