/*
 * Binds the fragment_vip_buy layout, whose ConstraintLayout root holds two RecyclerViews. inflate
 * builds the tree and optionally attaches it; bind finds recyclerBuy, then recyclerDes, and throws
 * a NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVipBuyBinding implements ViewBinding {
  public final ConstraintLayout root;
  public final RecyclerView recyclerBuy;
  /**
   * Both fields share the type RecyclerView, so swapping the two constructor arguments would still
   * compile and attach each list to the wrong view.
   */
  public final RecyclerView recyclerDes;

  public FragmentVipBuyBinding(ConstraintLayout root, RecyclerView recyclerBuy,
      RecyclerView recyclerDes) {
    this.root = root;
    this.recyclerBuy = recyclerBuy;
    this.recyclerDes = recyclerDes;
  }

@Override
public ConstraintLayout getRoot() {
  return root;
}

public static FragmentVipBuyBinding inflate(LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

public static FragmentVipBuyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
return bind(root);
}

/**
 * Example: with recyclerBuy present and recyclerDes absent, the first check passes, id becomes
 * R.id.recyclerDes, and the exception names it.
 */
public static FragmentVipBuyBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
missingId: {
      id = R.id.recyclerBuy;
      RecyclerView recyclerBuy = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerBuy == null) {
        break missingId;
      }

      id = R.id.recyclerDes;
      RecyclerView recyclerDes = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerDes == null) {
        break missingId;
      }

      return new FragmentVipBuyBinding((ConstraintLayout) rootView, recyclerBuy, recyclerDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
