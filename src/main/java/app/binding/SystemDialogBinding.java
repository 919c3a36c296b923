/*
 * Collects typed references to the sixteen views of the dialog_system layout. These are action
 * rows for add black, pin message, ban, block chat, detail and report, admin, user and pin
 * sections, a card, title, cancel, ban and pin texts, and a progress bar. inflate builds the
 * layout and gives its root to bind. bind resolves fifteen ids in a fixed order, treats the root
 * itself as container, and builds the instance through the private constructor. A
 * NullPointerException naming the first absent id stops the process, so a returned binding has no
 * null field.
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

public final class SystemDialogBinding implements ViewBinding {
  /**
   * Root given to bind; the same object is also stored in container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addBlackLayout;

  @NonNull
  public final LinearLayout banLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView banText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final LinearLayout addPinMessageLayout;

  @NonNull
  public final LinearLayout adminLayout;

  @NonNull
  public final LinearLayout blockChatLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout pinLayout;

  @NonNull
  public final TextView pinMessageText;

  @NonNull
  public final LinearLayout reportLayout;

  /**
   * Same view as rootView, but reachable as a public field alongside getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Parameters follow the lookup order in bind, not the field declaration order. Many parameters
   * share the LinearLayout type, so a swapped argument still compiles; the parameter list and the
   * call in bind must change together.
   */
  private SystemDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addBlackLayout, @NonNull LinearLayout addPinMessageLayout,
      @NonNull LinearLayout banLayout, @NonNull LinearLayout blockChatLayout,
      @NonNull TextView cancelText, @NonNull CardView cardView, @NonNull LinearLayout detailLayout,
      @NonNull LinearLayout adminLayout, @NonNull LinearLayout pinLayout,
      @NonNull ConstraintLayout container, @NonNull LinearLayout userLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout reportLayout,
      @NonNull TextView titleText, @NonNull TextView banText, @NonNull TextView pinMessageText) {
    this.rootView = rootView;
    this.addBlackLayout = addBlackLayout;
    this.addPinMessageLayout = addPinMessageLayout;
    this.banLayout = banLayout;
    this.blockChatLayout = blockChatLayout;
    this.cancelText = cancelText;
    this.cardView = cardView;
    this.detailLayout = detailLayout;
    this.adminLayout = adminLayout;
    this.pinLayout = pinLayout;
    this.container = container;
    this.userLayout = userLayout;
    this.progressBar = progressBar;
    this.reportLayout = reportLayout;
    this.titleText = titleText;
    this.banText = banText;
    this.pinMessageText = pinMessageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The root is attached afterwards
    // only when attachToParent is true, which then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemDialogBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    // id is updated before each lookup, so the break carries the first missing view out of the
    // block. If layout_admin were absent, add_black through detail would already be found, the
    // message would name layout_admin, and the later views would stay unchecked.
    missingId: {
      id = R.id.add_black;
      LinearLayout addBlackLayout = ViewBindings.findChildViewById(rootView, id);
      if (addBlackLayout == null) {
        break missingId;
      }

      id = R.id.add_pin_message;
      LinearLayout addPinMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (addPinMessageLayout == null) {
        break missingId;
      }

      id = R.id.ban;
      LinearLayout banLayout = ViewBindings.findChildViewById(rootView, id);
      if (banLayout == null) {
        break missingId;
      }

      id = R.id.block_chat_live;
      LinearLayout blockChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (blockChatLayout == null) {
        break missingId;
      }

      // The cancel and title ids are also looked up by CommentEditDialogBinding. Each search
      // covers only this root's subtree, so the shared names resolve within this layout.
      id = R.id.cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.cardView8;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.detail;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.layout_admin;
      LinearLayout adminLayout = ViewBindings.findChildViewById(rootView, id);
      if (adminLayout == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      LinearLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is made and id keeps its previous value.
      // This is harmless because only a failed lookup breaks out. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layout_user;
      LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_ban;
      TextView banText = ViewBindings.findChildViewById(rootView, id);
      if (banText == null) {
        break missingId;
      }

      id = R.id.tvPinMessage;
      TextView pinMessageText = ViewBindings.findChildViewById(rootView, id);
      if (pinMessageText == null) {
        break missingId;
      }

      // The cast repeats the one made for container, so rootView and container hold the same
      // ConstraintLayout.
      return new SystemDialogBinding((ConstraintLayout) rootView, addBlackLayout, addPinMessageLayout,
          banLayout, blockChatLayout, cancelText, cardView, detailLayout, adminLayout, pinLayout,
          container, userLayout, progressBar, reportLayout, titleText, banText, pinMessageText);
    }
    // Only reached through a break, with id naming the missing view, reported in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
