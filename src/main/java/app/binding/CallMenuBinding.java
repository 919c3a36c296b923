/*
 * Holds typed references to the views of the dialog_call_menu_layout layout: a RelativeLayout
 * root, four LinearLayout controls and one ConstraintLayout. Both inflate overloads end in bind.
 * bind checks each required ID in turn and builds the holder only when all five are found, so a
 * holder never carries a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

public final class CallMenuBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnBeauty;

  @NonNull
  public final LinearLayout btnMirror;

  @NonNull
  public final LinearLayout btnSticker;

  @NonNull
  public final ConstraintLayout layoutCallMenu;

  @NonNull
  public final LinearLayout reverse;

  public CallMenuBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnBeauty,
      @NonNull LinearLayout btnMirror, @NonNull LinearLayout btnSticker,
      @NonNull ConstraintLayout layoutCallMenu, @NonNull LinearLayout reverse) {
    this.rootView = rootView;
    this.btnBeauty = btnBeauty;
    this.btnMirror = btnMirror;
    this.btnSticker = btnSticker;
    this.layoutCallMenu = layoutCallMenu;
    this.reverse = reverse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_call_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallMenuBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the ID
    // whose lookup failed, which the error message reports.
    int id;
    missingId: {
      id = R.id.btnBeauty;
      LinearLayout btnBeauty = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnBeauty == null) {
        break missingId;
      }

      id = R.id.btnMirror;
      LinearLayout btnMirror = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnMirror == null) {
        break missingId;
      }

      id = R.id.btnSticker;
      LinearLayout btnSticker = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      id = R.id.layoutCallMenu;
      ConstraintLayout layoutCallMenu = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layoutCallMenu == null) {
        break missingId;
      }

      id = R.id.reverse;
      LinearLayout reverse = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout, even when every child was found.
      return new CallMenuBinding((RelativeLayout) rootView, btnBeauty, btnMirror, btnSticker,
          layoutCallMenu, reverse);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a failed reverse
    // lookup reports that entry name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
