/*
 * Holds typed references to the views of the R.layout.dialog_checkin layout, so callers can reach
 * them without repeated lookups. A binding comes from inflate, which builds the layout and then
 * binds it, or from bind on a view tree that already exists. bind looks up twelve required
 * children by id in a fixed order. The private constructor runs only once every one of them is
 * found, and the root itself must be a ConstraintLayout. All fields are final and set once, so a
 * binding stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckInDialogBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns; unlike the children it is private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageView imgLabel;

  @NonNull
  public final LinearLayout layoutBg;

  /**
   * The seven fields layoutDay1 to layoutDay7 each map to one id, layout_day1 to layout_day7, and
   * all seven must be present for bind to succeed.
   */
  @NonNull
  public final LinearLayout layoutDay1;

  @NonNull
  public final LinearLayout layoutDay2;

  @NonNull
  public final LinearLayout layoutDay3;

  @NonNull
  public final LinearLayout layoutDay4;

  @NonNull
  public final LinearLayout layoutDay5;

  @NonNull
  public final LinearLayout layoutDay6;

  @NonNull
  public final LinearLayout layoutDay7;

  @NonNull
  public final View view16;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private CheckInDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCheckIn,
      @NonNull ImageButton btnClose, @NonNull ImageView imgLabel, @NonNull LinearLayout layoutBg,
      @NonNull LinearLayout layoutDay1, @NonNull LinearLayout layoutDay2,
      @NonNull LinearLayout layoutDay3, @NonNull LinearLayout layoutDay4,
      @NonNull LinearLayout layoutDay5, @NonNull LinearLayout layoutDay6,
      @NonNull LinearLayout layoutDay7, @NonNull View view16) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.btnClose = btnClose;
    this.imgLabel = imgLabel;
    this.layoutBg = layoutBg;
    this.layoutDay1 = layoutDay1;
    this.layoutDay2 = layoutDay2;
    this.layoutDay3 = layoutDay3;
    this.layoutDay4 = layoutDay4;
    this.layoutDay5 = layoutDay5;
    this.layoutDay6 = layoutDay6;
    this.layoutDay7 = layoutDay7;
    this.view16 = view16;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static CheckInDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root by hand, because LayoutInflater.inflate
   * returns the parent rather than the layout root when it attaches; this way the binding's root
   * is always the inflated view. The parent is still passed so the root gets layout params from
   * it. When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static CheckInDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run inside the labeled block, and the first null result breaks out with id still
   * holding that view's id, so only the first missing view is reported. For example, if img_label
   * is absent, btnCheckIn and btnClose are found, id is R.id.img_label at the break, and the
   * message ends with that id's name in package:id/img_label form. findChildViewById searches the
   * children of rootView, not rootView itself.
   */
  @NonNull
  public static CheckInDialogBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_check_in;
      Button btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_label;
      ImageView imgLabel = ViewBindings.findChildViewById(rootView, id);
      if (imgLabel == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      LinearLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.layout_day1;
      LinearLayout layoutDay1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay1 == null) {
        break missingId;
      }

      id = R.id.layout_day2;
      LinearLayout layoutDay2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay2 == null) {
        break missingId;
      }

      id = R.id.layout_day3;
      LinearLayout layoutDay3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay3 == null) {
        break missingId;
      }

      id = R.id.layout_day4;
      LinearLayout layoutDay4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay4 == null) {
        break missingId;
      }

      id = R.id.layout_day5;
      LinearLayout layoutDay5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay5 == null) {
        break missingId;
      }

      id = R.id.layout_day6;
      LinearLayout layoutDay6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay6 == null) {
        break missingId;
      }

      id = R.id.layout_day7;
      LinearLayout layoutDay7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDay7 == null) {
        break missingId;
      }

      id = R.id.view16;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails with
      // ClassCastException instead of the missing-view message.
      return new CheckInDialogBinding((ConstraintLayout) rootView, btnCheckIn, btnClose, imgLabel,
          layoutBg, layoutDay1, layoutDay2, layoutDay3, layoutDay4, layoutDay5, layoutDay6,
          layoutDay7, view16);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
