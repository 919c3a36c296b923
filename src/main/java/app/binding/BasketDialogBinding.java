/*
 * Inflates the basket dialog layout and gathers its LinearLayout root, two RecyclerViews, a
 * SmartRefreshLayout and two TextViews into one object, so callers use fields instead of repeated
 * id lookups. Control runs from inflate to bind and then to the constructor. bind looks up each
 * child in a fixed order, stops at the first absent id, and builds the binding only when every
 * lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telteto.vgame.R;

public final class BasketDialogBinding implements ViewBinding {
  /**
   * The same object as the view given to bind, cast to LinearLayout, and the value getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerBasket;

  @NonNull
  public final RecyclerView recyclerTabs;

  @NonNull
  public final SmartRefreshLayout smartRefreshBasket;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvSelectedCount;

  /**
   * Stores the views exactly as passed, with no checks. Only bind guarantees that they all come
   * from one inflated tree.
   */
  public BasketDialogBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerBasket,
      @NonNull RecyclerView recyclerTabs, @NonNull SmartRefreshLayout smartRefreshBasket,
      @NonNull TextView tvNoData, @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.recyclerBasket = recyclerBasket;
    this.recyclerTabs = recyclerTabs;
    this.smartRefreshBasket = smartRefreshBasket;
    this.tvNoData = tvNoData;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params from
    // parent while leaving the attach to the next lines. parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_basket_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups run in this order, so if several ids are missing, the error names the first of
      // them: recyclerBasket before recyclerTabs, and so on.
      id = R.id.recyclerBasket;
      RecyclerView recyclerBasket = ViewBindings.findChildViewById(rootView, id);
      if (recyclerBasket == null) {
        break missingId;
      }

      id = R.id.recyclerTabs;
      RecyclerView recyclerTabs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTabs == null) {
        break missingId;
      }

      id = R.id.smartRefreshBasket;
      SmartRefreshLayout smartRefreshBasket = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshBasket == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvSelectedCount;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new BasketDialogBinding((LinearLayout) rootView, recyclerBasket, recyclerTabs,
          smartRefreshBasket, tvNoData, tvSelectedCount);
    }
    // getResourceName returns the full package:type/entry name, so the message pins down which id
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
