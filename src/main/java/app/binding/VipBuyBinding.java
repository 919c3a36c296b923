/*
 * Wraps the fragment_vip_buy layout in a holder for its root ConstraintLayout and two required
 * RecyclerView children, recyclerBuy and recyclerDes. The inflate overloads create the view and
 * hand it to bind, which looks both children up by id. Only if both exist does bind call the
 * private constructor; otherwise it throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;

public final class VipBuyBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerBuy;

  @NonNull
  public final RecyclerView recyclerDes;

  private VipBuyBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerBuy,
      @NonNull RecyclerView recyclerDes) {
    this.rootView = rootView;
    this.recyclerBuy = recyclerBuy;
    this.recyclerDes = recyclerDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching during inflation makes inflate return the layout root itself. Attaching, if
    // asked for, follows below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBuyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.recyclerBuy;
      RecyclerView recyclerBuy = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerBuy == null) {
        break missingId;
      }

      // Reached only when recyclerBuy was found, so an error naming recyclerDes means that list
      // alone is absent.
      id = R.id.recyclerDes;
      RecyclerView recyclerDes = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerDes == null) {
        break missingId;
      }

      return new VipBuyBinding((ConstraintLayout) rootView, recyclerBuy, recyclerDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
