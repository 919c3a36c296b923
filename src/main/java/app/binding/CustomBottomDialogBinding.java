/*
 * Wraps the bottom-dialog layout as a view binding over a LinearLayout root, a close ImageView and
 * a SwitchButton. Both inflate paths create the layout and pass its root to bind, which finds each
 * child by id and then builds the instance. bind can also be called directly on a view that is
 * already inflated. All fields are final and set once, so a binding always refers to one fixed
 * view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.telteto.vgame.R;

public final class CustomBottomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Resolved from R.id.switchBottomFrag, so a missing-view error shows that entry name, not the
   * field name.
   */
  @NonNull
  public final SwitchButton switchBottom;

  public CustomBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull SwitchButton switchBottom) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.switchBottom = switchBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without adding
    // the view. Adding happens below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.custom_layout_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBottomDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.switchBottomFrag;
      SwitchButton switchBottom = ViewBindings.findChildViewById(rootView, id);
      if (switchBottom == null) {
        break missingId;
      }

      return new CustomBottomDialogBinding((LinearLayout) rootView, imgClose, switchBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
