/*
 * Gives typed access to seventeen distinct views of the dialog_system layout: the root plus
 * sixteen children looked up by id. inflate builds the tree from the layout resource and delegates
 * to bind, which a caller can also use directly on a root inflated elsewhere. bind resolves
 * children one at a time in a fixed order and stops at the first absent one, throwing with that
 * id's name. It constructs the holder only when all sixteen are present. The root ConstraintLayout
 * is exposed twice, as rootView and as container.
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

public final class DialogSystemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addBlack;

  @NonNull
  public final LinearLayout addPinMessage;

  @NonNull
  public final LinearLayout ban;

  @NonNull
  public final LinearLayout blockChatLive;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView cardView8;

  @NonNull
  public final LinearLayout detail;

  @NonNull
  public final LinearLayout layoutAdmin;

  @NonNull
  public final LinearLayout layoutPin;

  /**
   * Not found by id: bind assigns the cast root, so this field refers to the same object as
   * rootView, and hiding or restyling one changes the other.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout transfersCoupon;

  @NonNull
  public final TextView tvBan;

  @NonNull
  public final TextView tvPinMessage;

  /**
   * Assigns the eighteen references as passed and neither looks up nor validates views, so a
   * direct caller must supply non-null views from the same tree.
   */
  public DialogSystemBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addBlack,
      @NonNull LinearLayout addPinMessage, @NonNull LinearLayout ban,
      @NonNull LinearLayout blockChatLive, @NonNull TextView cancel, @NonNull CardView cardView8,
      @NonNull LinearLayout detail, @NonNull LinearLayout layoutAdmin,
      @NonNull LinearLayout layoutPin, @NonNull ConstraintLayout container,
      @NonNull LinearLayout layoutUser, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout report, @NonNull TextView title, @NonNull LinearLayout transfersCoupon,
      @NonNull TextView tvBan, @NonNull TextView tvPinMessage) {
    this.rootView = rootView;
    this.addBlack = addBlack;
    this.addPinMessage = addPinMessage;
    this.ban = ban;
    this.blockChatLive = blockChatLive;
    this.cancel = cancel;
    this.cardView8 = cardView8;
    this.detail = detail;
    this.layoutAdmin = layoutAdmin;
    this.layoutPin = layoutPin;
    this.container = container;
    this.layoutUser = layoutUser;
    this.progressBar = progressBar;
    this.report = report;
    this.title = title;
    this.transfersCoupon = transfersCoupon;
    this.tvBan = tvBan;
    this.tvPinMessage = tvPinMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so layout_ attributes on the layout's root element are not turned into
    // layout params and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false; when attachToParent is set, the root is added afterwards,
    // which needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.dialog_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // The labeled block is the success path, and the final return skips the error code below.
    // Lookups run in field order, so with both ban and report absent the message names ban,
    // because it is checked first.
    missingId: {
      id = R.id.add_black;
      LinearLayout addBlack = ViewBindings.findChildViewById(rootView, id);
      if (addBlack == null) {
        break missingId;
      }

      id = R.id.add_pin_message;
      LinearLayout addPinMessage = ViewBindings.findChildViewById(rootView, id);
      if (addPinMessage == null) {
        break missingId;
      }

      id = R.id.ban;
      LinearLayout ban = ViewBindings.findChildViewById(rootView, id);
      if (ban == null) {
        break missingId;
      }

      id = R.id.block_chat_live;
      LinearLayout blockChatLive = ViewBindings.findChildViewById(rootView, id);
      if (blockChatLive == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cardView8;
      CardView cardView8 = ViewBindings.findChildViewById(rootView, id);
      if (cardView8 == null) {
        break missingId;
      }

      id = R.id.detail;
      LinearLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.layout_admin;
      LinearLayout layoutAdmin = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdmin == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      LinearLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      // A cast, not a lookup: a root of another type throws ClassCastException here, and the seven
      // ids after this point are never checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transfersCoupon;
      LinearLayout transfersCoupon = ViewBindings.findChildViewById(rootView, id);
      if (transfersCoupon == null) {
        break missingId;
      }

      id = R.id.tv_ban;
      TextView tvBan = ViewBindings.findChildViewById(rootView, id);
      if (tvBan == null) {
        break missingId;
      }

      id = R.id.tvPinMessage;
      TextView tvPinMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPinMessage == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded; the root is cast again for the
      // rootView parameter, giving the same object as container.
      return new DialogSystemBinding((ConstraintLayout) rootView, addBlack, addPinMessage, ban,
          blockChatLive, cancel, cardView8, detail, layoutAdmin, layoutPin, container, layoutUser,
          progressBar, report, title, transfersCoupon, tvBan, tvPinMessage);
    }
    // Runs only after a break; id still holds the failed lookup's id, which getResourceName
    // expands into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
