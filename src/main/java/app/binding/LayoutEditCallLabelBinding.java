/*
 * Binds the layout_edit_call_label_1 tree, a ConstraintLayout root with twenty named children in
 * five groups of four, one per corner: bottom-left, bottom-right, top-left, top-right. Each group
 * shares one view type: EditText for etBox, LinearLayout for linearEdit, and TextView for
 * tvPongBox, tvText and tvZero. inflate builds the tree detached, optionally attaches it, then
 * calls bind. bind resolves every child in the same group-then-corner order the fields use and
 * throws on the first absent one, so an instance exists only when all twenty were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class LayoutEditCallLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The etBox group: four EditTexts, bottom-left, bottom-right, top-left, top-right; every group
   * below keeps this corner order.
   */
  @NonNull
  public final EditText etBoxBottomLeft;

  @NonNull
  public final EditText etBoxBottomRight;

  @NonNull
  public final EditText etBoxTopLeft;

  @NonNull
  public final EditText etBoxTopRight;

  /**
   * The linearEdit group: one LinearLayout per corner, same corner order as the EditTexts.
   */
  @NonNull
  public final LinearLayout linearEditBottomLeft;

  @NonNull
  public final LinearLayout linearEditBottomRight;

  @NonNull
  public final LinearLayout linearEditTopLeft;

  @NonNull
  public final LinearLayout linearEditTopRight;

  /**
   * The tvPongBox group: the first of three TextView groups, each holding one view per corner.
   */
  @NonNull
  public final TextView tvPongBoxBottomLeft;

  @NonNull
  public final TextView tvPongBoxBottomRight;

  @NonNull
  public final TextView tvPongBoxTopLeft;

  @NonNull
  public final TextView tvPongBoxTopRight;

  /**
   * The tvText group: four TextViews, same corner order.
   */
  @NonNull
  public final TextView tvTextBottomLeft;

  @NonNull
  public final TextView tvTextBottomRight;

  @NonNull
  public final TextView tvTextTopLeft;

  @NonNull
  public final TextView tvTextTopRight;

  /**
   * The tvZero group: the last four TextViews, same corner order.
   */
  @NonNull
  public final TextView tvZeroBottomLeft;

  @NonNull
  public final TextView tvZeroBottomRight;

  @NonNull
  public final TextView tvZeroTopLeft;

  @NonNull
  public final TextView tvZeroTopRight;

  /**
   * Takes the root plus twenty children positionally in field order; many arguments share a type,
   * so swapping two same-typed arguments still compiles but wires the wrong view to a field.
   */
  public LayoutEditCallLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etBoxBottomLeft, @NonNull EditText etBoxBottomRight,
      @NonNull EditText etBoxTopLeft, @NonNull EditText etBoxTopRight,
      @NonNull LinearLayout linearEditBottomLeft, @NonNull LinearLayout linearEditBottomRight,
      @NonNull LinearLayout linearEditTopLeft, @NonNull LinearLayout linearEditTopRight,
      @NonNull TextView tvPongBoxBottomLeft, @NonNull TextView tvPongBoxBottomRight,
      @NonNull TextView tvPongBoxTopLeft, @NonNull TextView tvPongBoxTopRight,
      @NonNull TextView tvTextBottomLeft, @NonNull TextView tvTextBottomRight,
      @NonNull TextView tvTextTopLeft, @NonNull TextView tvTextTopRight,
      @NonNull TextView tvZeroBottomLeft, @NonNull TextView tvZeroBottomRight,
      @NonNull TextView tvZeroTopLeft, @NonNull TextView tvZeroTopRight) {
    // Pure assignment with no checks; bind is what guarantees every argument is non-null before
    // calling this.
    this.rootView = rootView;
    this.etBoxBottomLeft = etBoxBottomLeft;
    this.etBoxBottomRight = etBoxBottomRight;
    this.etBoxTopLeft = etBoxTopLeft;
    this.etBoxTopRight = etBoxTopRight;
    this.linearEditBottomLeft = linearEditBottomLeft;
    this.linearEditBottomRight = linearEditBottomRight;
    this.linearEditTopLeft = linearEditTopLeft;
    this.linearEditTopRight = linearEditTopRight;
    this.tvPongBoxBottomLeft = tvPongBoxBottomLeft;
    this.tvPongBoxBottomRight = tvPongBoxBottomRight;
    this.tvPongBoxTopLeft = tvPongBoxTopLeft;
    this.tvPongBoxTopRight = tvPongBoxTopRight;
    this.tvTextBottomLeft = tvTextBottomLeft;
    this.tvTextBottomRight = tvTextBottomRight;
    this.tvTextTopLeft = tvTextTopLeft;
    this.tvTextTopRight = tvTextTopRight;
    this.tvZeroBottomLeft = tvZeroBottomLeft;
    this.tvZeroBottomRight = tvZeroBottomRight;
    this.tvZeroTopLeft = tvZeroTopLeft;
    this.tvZeroTopRight = tvZeroTopRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditCallLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the root's XML layout params
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditCallLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachment happens only through the explicit addView;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_edit_call_label_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditCallLabelBinding bind(@NonNull View rootView) {
    // id is reassigned before each of the twenty lookups, so after a break it names the first
    // missing child; e.g. with every view present except tvZeroTopRight, nineteen lookups succeed
    // and the error names tvZeroTopRight.
    int id;
    missingId: {
      // The four EditTexts are searched first, bottom-left to top-right.
      id = R.id.etBoxBottomLeft;
      EditText etBoxBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (etBoxBottomLeft == null) {
        break missingId;
      }

      id = R.id.etBoxBottomRight;
      EditText etBoxBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (etBoxBottomRight == null) {
        break missingId;
      }

      id = R.id.etBoxTopLeft;
      EditText etBoxTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (etBoxTopLeft == null) {
        break missingId;
      }

      id = R.id.etBoxTopRight;
      EditText etBoxTopRight = ViewBindings.findChildViewById(rootView, id);
      if (etBoxTopRight == null) {
        break missingId;
      }

      // The LinearLayout group follows, in the same corner order.
      id = R.id.linearEditBottomLeft;
      LinearLayout linearEditBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearEditBottomLeft == null) {
        break missingId;
      }

      id = R.id.linearEditBottomRight;
      LinearLayout linearEditBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (linearEditBottomRight == null) {
        break missingId;
      }

      id = R.id.linearEditTopLeft;
      LinearLayout linearEditTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (linearEditTopLeft == null) {
        break missingId;
      }

      id = R.id.linearEditTopRight;
      LinearLayout linearEditTopRight = ViewBindings.findChildViewById(rootView, id);
      if (linearEditTopRight == null) {
        break missingId;
      }

      // Then the three TextView groups in turn, tvPongBox, tvText and tvZero, four lookups each.
      id = R.id.tvPongBoxBottomLeft;
      TextView tvPongBoxBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPongBoxBottomLeft == null) {
        break missingId;
      }

      id = R.id.tvPongBoxBottomRight;
      TextView tvPongBoxBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPongBoxBottomRight == null) {
        break missingId;
      }

      id = R.id.tvPongBoxTopLeft;
      TextView tvPongBoxTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPongBoxTopLeft == null) {
        break missingId;
      }

      id = R.id.tvPongBoxTopRight;
      TextView tvPongBoxTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPongBoxTopRight == null) {
        break missingId;
      }

      id = R.id.tvTextBottomLeft;
      TextView tvTextBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBottomLeft == null) {
        break missingId;
      }

      id = R.id.tvTextBottomRight;
      TextView tvTextBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBottomRight == null) {
        break missingId;
      }

      id = R.id.tvTextTopLeft;
      TextView tvTextTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTopLeft == null) {
        break missingId;
      }

      id = R.id.tvTextTopRight;
      TextView tvTextTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTopRight == null) {
        break missingId;
      }

      id = R.id.tvZeroBottomLeft;
      TextView tvZeroBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroBottomLeft == null) {
        break missingId;
      }

      id = R.id.tvZeroBottomRight;
      TextView tvZeroBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroBottomRight == null) {
        break missingId;
      }

      id = R.id.tvZeroTopLeft;
      TextView tvZeroTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroTopLeft == null) {
        break missingId;
      }

      // The last lookup; passing it means all twenty children were found.
      id = R.id.tvZeroTopRight;
      TextView tvZeroTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvZeroTopRight == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise;
      // arguments are passed in constructor order.
      return new LayoutEditCallLabelBinding((ConstraintLayout) rootView, etBoxBottomLeft,
          etBoxBottomRight, etBoxTopLeft, etBoxTopRight, linearEditBottomLeft, linearEditBottomRight,
          linearEditTopLeft, linearEditTopRight, tvPongBoxBottomLeft, tvPongBoxBottomRight,
          tvPongBoxTopLeft, tvPongBoxTopRight, tvTextBottomLeft, tvTextBottomRight, tvTextTopLeft,
          tvTextTopRight, tvZeroBottomLeft, tvZeroBottomRight, tvZeroTopLeft, tvZeroTopRight);
    }
    // Reached only through a break; getResourceName yields the package:type/entry name of the
    // missing view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
