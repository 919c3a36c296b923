/*
 * Gives typed access to the layout_get_free_coupon views: a ConstraintLayout root holding a
 * CardView and two TextViews. inflate creates the tree from the layout resource and passes it to
 * bind. bind resolves cardMain, tvAccept and tvCoupon in that order and throws at the first one
 * not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;

public final class GetFreeCouponBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardMain;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvCoupon;

  public GetFreeCouponBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardMain,
      @NonNull TextView tvAccept, @NonNull TextView tvCoupon) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.tvAccept = tvAccept;
    this.tvCoupon = tvCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GetFreeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GetFreeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.layout_get_free_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GetFreeCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardMain;
      CardView cardMain = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.tvAccept;
      TextView tvAccept = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      // Every field is non-null at this point because each lookup above broke out on null.
      return new GetFreeCouponBinding((ConstraintLayout) rootView, cardMain, tvAccept, tvCoupon);
    }
    // Reached only through a break; the message names the ID of the first view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
