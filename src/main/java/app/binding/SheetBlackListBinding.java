/*
 * Binds the sheet_black_list layout: a FrameLayout root with an overlay view and a close button.
 * inflate builds the tree and passes it to bind, which finds both children by id and returns the
 * binding only when both exist, else it throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class SheetBlackListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class under the overlay id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final Button btnClose;

  private SheetBlackListBinding(@NonNull FrameLayout rootView,
      @NonNull View overlay,
      @NonNull Button btnClose) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetBlackListBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the return; id then holds the missing view's id, and overlay is checked
    // before btnClose, so it is reported first when both are absent.
    missingId: {
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new SheetBlackListBinding((FrameLayout) rootView, overlay, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
