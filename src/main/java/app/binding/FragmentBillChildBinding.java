/*
 * Binds the bill child fragment layout: a LinearLayout, an included layout wrapped as a
 * VipRankBinding, and a SuperRecyclerView, all under a ConstraintLayout root. bind finds each
 * child by id in order. It hands the included layout's view to VipRankBinding.bind, so that
 * layout's own children are resolved as part of the same call. Any missing id ends bind with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

public final class FragmentBillChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout18;

  /**
   * Holds a nested binding for the included layout, not a raw View, so its children are reached
   * through that object.
   */
  @NonNull
  public final VipRankBinding richHead;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  private FragmentBillChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout18, @NonNull VipRankBinding richHead,
      @NonNull SuperRecyclerView superRecyclerView) {
    this.rootView = rootView;
    this.linearLayout18 = linearLayout18;
    this.richHead = richHead;
    this.superRecyclerView = superRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout params; attaching happens in the branch
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bill_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linearLayout18;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.rich_head;
      // The include is found as a plain View because its concrete type only matters to
      // VipRankBinding.
      View richHead = ViewBindings.findChildViewById(rootView, id);
      if (richHead == null) {
        break missingId;
      }
      // Runs before super_recycler_view is checked, so anything this call throws leaves the method
      // before that later lookup.
      VipRankBinding binding_richHead = VipRankBinding.bind(richHead);

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type fails with a ClassCastException
      // after all lookups have succeeded.
      return new FragmentBillChildBinding((ConstraintLayout) rootView, linearLayout18,
          binding_richHead, superRecyclerView);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
