/*
 * Binds the dialog_show_get_free_coupon layout: a back frame, a main linear container, a
 * SuperRecyclerView and an included empty-state layout. inflate creates the tree and passes it to
 * bind. bind fetches each view by id, wraps the included layout in its own EmptyStateBinding, and
 * returns a fully populated instance or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

public final class DialogShowGetFreeCouponBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBack;

  /**
   * Holds a nested binding rather than a view. Its views are reached through this object, for
   * example includeEmpty.getRoot().
   */
  @NonNull
  public final EmptyStateBinding includeEmpty;

  @NonNull
  public final LinearLayout linearMainShow;

  @NonNull
  public final SuperRecyclerView rvGetCoupon;

  /**
   * The four child arguments have different types, so a wrong argument order here fails to compile
   * instead of mixing up fields.
   */
  public DialogShowGetFreeCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameBack, @NonNull EmptyStateBinding includeEmpty,
      @NonNull LinearLayout linearMainShow, @NonNull SuperRecyclerView rvGetCoupon) {
    this.rootView = rootView;
    this.frameBack = frameBack;
    this.includeEmpty = includeEmpty;
    this.linearMainShow = linearMainShow;
    this.rvGetCoupon = rvGetCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowGetFreeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowGetFreeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation. Attaching is a separate step, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_show_get_free_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowGetFreeCouponBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A break out of this block leads to the throw below, with id set to the first lookup that
    // found nothing.
    missingId: {
      id = R.id.frameBack;
      FrameLayout frameBack = ViewBindings.findChildViewById(rootView, id);
      if (frameBack == null) {
        break missingId;
      }

      id = R.id.includeEmpty;
      // The include tag's id ends up on the included layout's root, so that root is found as a
      // plain View. EmptyStateBinding.bind then resolves its inner views.
      View includeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (includeEmpty == null) {
        break missingId;
      }
      // Binding the include happens before the remaining lookups. Any failure inside
      // EmptyStateBinding.bind surfaces here, before linearMainShow and rvGetCoupon are checked.
      EmptyStateBinding binding_includeEmpty = EmptyStateBinding.bind(includeEmpty);

      id = R.id.linearMainShow;
      LinearLayout linearMainShow = ViewBindings.findChildViewById(rootView, id);
      if (linearMainShow == null) {
        break missingId;
      }

      id = R.id.rvGetCoupon;
      SuperRecyclerView rvGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvGetCoupon == null) {
        break missingId;
      }

      return new DialogShowGetFreeCouponBinding((ConstraintLayout) rootView, frameBack,
          binding_includeEmpty, linearMainShow, rvGetCoupon);
    }
    // Builds the error text from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
