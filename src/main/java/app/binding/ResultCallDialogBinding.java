/*
 * Holds typed references to the nineteen children of the layout dialog_result_call, rooted at a
 * ConstraintLayout, for callers that read and update them without further lookups. Both inflate
 * overloads funnel into bind. bind checks every child in a fixed order and builds the instance
 * only when all are present. Otherwise it throws a NullPointerException naming the first absent
 * id. The fields are final and set once, so an instance always reflects the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultCallDialogBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; getRoot returns it, and every child field below was found
   * under it.
   */
  public final ConstraintLayout rootView;

  public final TextView cancel;

  public final CardView cardView3;

  public final LinearLayout layoutConfirm;

  public final LinearLayout layoutLoading;

  public final ProgressBar progressBar2;

  public final TextView textCall;

  public final TextView textCall_;

  public final TextView textCallVdo;

  public final TextView textCallVdo_;

  public final TextView textLabel;

  public final TextView textLabel2;

  public final TextView textResult;

  public final TextView textResult_;

  public final TextView textView30;

  public final TextView tvLabelCall;

  public final TextView tvLabelResult;

  public final TextView tvLabelText;

  public final TextView tvLabelVdo;

  public final TextView tvTitle;

  /**
   * Takes the root followed by the nineteen children in the same order as the fields. It performs
   * no checks, so an instance built directly rather than through bind may hold nulls.
   */
  public ResultCallDialogBinding(ConstraintLayout rootView, TextView cancel,
      CardView cardView3, LinearLayout layoutConfirm,
      LinearLayout layoutLoading, ProgressBar progressBar2,
      TextView textCall, TextView textCall_, TextView textCallVdo,
      TextView textCallVdo_, TextView textLabel, TextView textLabel2,
      TextView textResult, TextView textResult_, TextView textView30,
      TextView tvLabelCall, TextView tvLabelResult, TextView tvLabelText,
      TextView tvLabelVdo, TextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cardView3 = cardView3;
    this.layoutConfirm = layoutConfirm;
    this.layoutLoading = layoutLoading;
    this.progressBar2 = progressBar2;
    this.textCall = textCall;
    this.textCall_ = textCall_;
    this.textCallVdo = textCallVdo;
    this.textCallVdo_ = textCallVdo_;
    this.textLabel = textLabel;
    this.textLabel2 = textLabel2;
    this.textResult = textResult;
    this.textResult_ = textResult_;
    this.textView30 = textView30;
    this.tvLabelCall = tvLabelCall;
    this.tvLabelResult = tvLabelResult;
    this.tvLabelText = tvLabelText;
    this.tvLabelVdo = tvLabelVdo;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ResultCallDialogBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so addView is never reached and the null is
    // not dereferenced.
    return inflate(inflater, null, false);
  }

  public static ResultCallDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the result is the layout root, not the parent. Adding it by
    // hand when attachToParent is true gives the same tree placement. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_result_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all nineteen ids; it needs to be a ConstraintLayout only for
   * the cast in the final return.
   */
  public static ResultCallDialogBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      // findChildViewById is generic, so its result is cast to the declared variable type here. A
      // view with this id but another class throws ClassCastException at this assignment, not the
      // missing-view error.
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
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

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      // Each step overwrites id before its lookup, so after a break id names exactly the view that
      // failed. If both textCall and tvTitle are absent, textCall is reported, because the block
      // stops at the first null and never reaches tvTitle.
      id = R.id.textCall;
      TextView textCall = ViewBindings.findChildViewById(rootView, id);
      if (textCall == null) {
        break missingId;
      }

      id = R.id.textCall_;
      TextView textCall_ = ViewBindings.findChildViewById(rootView, id);
      if (textCall_ == null) {
        break missingId;
      }

      id = R.id.textCallVdo;
      TextView textCallVdo = ViewBindings.findChildViewById(rootView, id);
      if (textCallVdo == null) {
        break missingId;
      }

      id = R.id.textCallVdo_;
      TextView textCallVdo_ = ViewBindings.findChildViewById(rootView, id);
      if (textCallVdo_ == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.textLabel2;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      id = R.id.textResult;
      TextView textResult = ViewBindings.findChildViewById(rootView, id);
      if (textResult == null) {
        break missingId;
      }

      id = R.id.textResult_;
      TextView textResult_ = ViewBindings.findChildViewById(rootView, id);
      if (textResult_ == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.tvLabelCall;
      TextView tvLabelCall = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCall == null) {
        break missingId;
      }

      id = R.id.tvLabelResult;
      TextView tvLabelResult = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelResult == null) {
        break missingId;
      }

      id = R.id.tvLabelText;
      TextView tvLabelText = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelText == null) {
        break missingId;
      }

      id = R.id.tvLabelVdo;
      TextView tvLabelVdo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelVdo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs only after all nineteen lookups succeed, so a root of the wrong type is
      // reported as ClassCastException here instead of a missing id.
      return new ResultCallDialogBinding((ConstraintLayout) rootView, cancel, cardView3,
          layoutConfirm, layoutLoading, progressBar2, textCall, textCall_, textCallVdo,
          textCallVdo_, textLabel, textLabel2, textResult, textResult_, textView30, tvLabelCall,
          tvLabelResult, tvLabelText, tvLabelVdo, tvTitle);
    }
    // Reached only through a break from the block above; the successful path has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
