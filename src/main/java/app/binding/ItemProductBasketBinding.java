/*
 * Caches the views of one item_product_basket row: a FrameLayout root and eight text and image
 * children. inflate creates the row, optionally adds it to a parent, and passes the root to bind.
 * bind looks up each child by id in declaration order and then builds the holder, or throws and
 * names the first missing id. There is no root alias field, so the root is reached only through
 * rootView or getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class ItemProductBasketBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnProductAction;

  @NonNull
  public final ImageView imgCart;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgProduct;

  @NonNull
  public final TextView tvPinBadge;

  @NonNull
  public final TextView tvProductDetail;

  @NonNull
  public final TextView tvProductPrice;

  @NonNull
  public final TextView tvProductTitle;

  /**
   * Stores references without lookups or checks; only bind guarantees that each one is non-null.
   */
  public ItemProductBasketBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnProductAction, @NonNull ImageView imgCart, @NonNull ImageView imgCheck,
      @NonNull ImageView imgProduct, @NonNull TextView tvPinBadge,
      @NonNull TextView tvProductDetail, @NonNull TextView tvProductPrice,
      @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.btnProductAction = btnProductAction;
    this.imgCart = imgCart;
    this.imgCheck = imgCheck;
    this.imgProduct = imgProduct;
    this.tvPinBadge = tvPinBadge;
    this.tvProductDetail = tvProductDetail;
    this.tvProductPrice = tvProductPrice;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument form exists. The view is inflated with attachToRoot false and
    // attached here by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBasketBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    // Each lookup that returns null exits the block with id set to that view's id. If tvPinBadge
    // and tvProductTitle are both absent, the exception names tvPinBadge, the earlier of the two.
    missingId: {
      id = R.id.btnProductAction;
      TextView btnProductAction = ViewBindings.findChildViewById(rootView, id);
      if (btnProductAction == null) {
        break missingId;
      }

      id = R.id.imgCart;
      ImageView imgCart = ViewBindings.findChildViewById(rootView, id);
      if (imgCart == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.imgProduct;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.tvPinBadge;
      TextView tvPinBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPinBadge == null) {
        break missingId;
      }

      id = R.id.tvProductDetail;
      TextView tvProductDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvProductDetail == null) {
        break missingId;
      }

      id = R.id.tvProductPrice;
      TextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a FrameLayout fails at
      // this cast with ClassCastException.
      return new ItemProductBasketBinding((FrameLayout) rootView, btnProductAction, imgCart,
          imgCheck, imgProduct, tvPinBadge, tvProductDetail, tvProductPrice, tvProductTitle);
    }
    // Converts the failing id to its resource name for the message; the error is a
    // NullPointerException, matching the non-null contract of the fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
