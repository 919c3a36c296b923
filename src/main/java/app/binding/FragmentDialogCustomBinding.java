/*
 * Binds the fragment_dialog_custom layout: a LinearLayout root with a FrameLayout content area, a
 * heart image view and a tvNum text view. Only the three-argument inflate is offered, so callers
 * always state a parent and whether to attach. It inflates the layout and delegates to bind, which
 * checks the three ids in order and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class FragmentDialogCustomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frmContent;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final TextView tvNum;

  public FragmentDialogCustomBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frmContent, @NonNull ImageView imgHeart, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.frmContent = frmContent;
    this.imgHeart = imgHeart;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added through addView, so parent must be non-null
    // in that case; the inflater itself never attaches.
    View root = inflater.inflate(R.layout.fragment_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCustomBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // bind checks frmContent, imgHeart and then tvNum. For example, a missing imgHeart stops the
    // search after two lookups and leaves tvNum unsearched.
    missingId: {
      id = R.id.frmContent;
      FrameLayout frmContent = ViewBindings.findChildViewById(rootView, id);
      if (frmContent == null) {
        break missingId;
      }

      id = R.id.imgHeart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked, so a root of any other type throws ClassCastException.
      return new FragmentDialogCustomBinding((LinearLayout) rootView, frmContent, imgHeart, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
