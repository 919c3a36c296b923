/*
 * Holds typed references to the views of the dialog_confirm_call_rc_re layout: the cancel and
 * commit buttons, the title and message, and the confirm and loading sections. A caller either
 * inflates the layout through inflate, which then calls bind, or hands an already inflated root
 * straight to bind. bind looks up each required child by id. It either returns a binding with
 * every field set or throws, so a caller never gets a partly filled instance.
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

/**
 * Every field is final and set once in the constructor, and each one points into the view
 * hierarchy that was passed to bind.
 */
public final class DialogConfirmCallBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given view to ConstraintLayout, so a root of any other type
   * fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Filled from the view with id cardView3. The field name and the resource id differ.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout linearBtn;

  @NonNull
  public final LinearLayout linearMessage;

  /**
   * Filled from the view with id massage. The resource id is spelled differently from the field.
   */
  @NonNull
  public final TextView message;

  /**
   * Filled from the view with id progressBar2.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView title;

  /**
   * The arguments are stored positionally. bind passes several TextViews and LinearLayouts in a
   * row, so reordering same-typed parameters here without changing that call would still compile
   * but would swap the fields.
   */
  public DialogConfirmCallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull CardView cardView, @NonNull TextView commit, @NonNull LinearLayout layoutConfirm,
      @NonNull LinearLayout layoutLoading, @NonNull LinearLayout linearBtn,
      @NonNull LinearLayout linearMessage, @NonNull TextView message,
      @NonNull ProgressBar progressBar, @NonNull TextView textView30, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cardView = cardView;
    this.commit = commit;
    this.layoutConfirm = layoutConfirm;
    this.layoutLoading = layoutLoading;
    this.linearBtn = linearBtn;
    this.linearMessage = linearMessage;
    this.message = message;
    this.progressBar = progressBar;
    this.textView30 = textView30;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root therefore gets no LayoutParams derived from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // done by hand below. When attachToParent is true, parent must be non-null, or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_confirm_call_rc_re, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // Any break leaves this labeled block, skips the return and falls through to the throw, with
    // id still holding the lookup that failed. Lookups run in a fixed order, so only the first
    // missing view is reported: if both commit and title are absent, the message names commit.
    missingId: {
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

      id = R.id.linearBtn;
      LinearLayout linearBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearBtn == null) {
        break missingId;
      }

      id = R.id.linearMessage;
      LinearLayout linearMessage = ViewBindings.findChildViewById(rootView, id);
      if (linearMessage == null) {
        break missingId;
      }

      id = R.id.massage;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      return new DialogConfirmCallBinding((ConstraintLayout) rootView, cancel, cardView, commit,
          layoutConfirm, layoutLoading, linearBtn, linearMessage, message, progressBar, textView30,
          title);
    }
    // getResourceName turns the numeric id back into its full resource name, so the exception text
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
