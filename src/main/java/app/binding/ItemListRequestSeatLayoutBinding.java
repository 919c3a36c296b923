/*
 * Binds the item_list_request_seat_layout: reject and request buttons, a profile image, and coupon
 * and name text views under a ConstraintLayout root. Only the three-argument inflate exists, so a
 * parent and an attach choice are always given. It inflates the layout and passes the root to
 * bind, which looks up five ids in order and either builds the binding or throws, naming the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemListRequestSeatLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * btnListReject and btnListRequest share the type AppCompatButton, so they are told apart only
   * by their position in the constructor.
   */
  @NonNull
  public final AppCompatButton btnListReject;

  @NonNull
  public final AppCompatButton btnListRequest;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvName;

  public ItemListRequestSeatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnListReject, @NonNull AppCompatButton btnListRequest,
      @NonNull ImageView imgProfile, @NonNull TextView tvCoupon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnListReject = btnListReject;
    this.btnListRequest = btnListRequest;
    this.imgProfile = imgProfile;
    this.tvCoupon = tvCoupon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListRequestSeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for that parent while still
    // returning the item root itself, which bind needs. Attaching, if requested, is done by
    // addView.
    View root = inflater.inflate(R.layout.item_list_request_seat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListRequestSeatLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups go btnListReject, btnListRequest, imgProfile, tvCoupon, tvName. For example, if
      // tvCoupon is absent, four lookups run and the message names tvCoupon.
      id = R.id.btnListReject;
      AppCompatButton btnListReject = ViewBindings.findChildViewById(rootView, id);
      if (btnListReject == null) {
        break missingId;
      }

      id = R.id.btnListRequest;
      AppCompatButton btnListRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnListRequest == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A full pass ends here, and the root must be a ConstraintLayout for the cast to succeed.
      return new ItemListRequestSeatLayoutBinding((ConstraintLayout) rootView, btnListReject,
          btnListRequest, imgProfile, tvCoupon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
