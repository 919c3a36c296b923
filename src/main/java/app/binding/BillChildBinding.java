/*
 * Collects typed references to the fragment_bill_child view tree: its ConstraintLayout root, a
 * header LinearLayout, a nested RankPodiumBinding and a SuperRecyclerView. Both inflate overloads
 * build the tree and hand its root to bind. bind resolves the three children in a fixed order and
 * either returns a complete binding or throws naming the first id it could not find.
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

public final class BillChildBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RankPodiumBinding richHead;

  @NonNull
  public final SuperRecyclerView recyclerView;

  public BillChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull RankPodiumBinding richHead,
      @NonNull SuperRecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.richHead = richHead;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent
    // without adding it. The addView below attaches the root only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bill_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.linearLayout18;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.rich_head;
      View richHead = ViewBindings.findChildViewById(rootView, id);
      if (richHead == null) {
        break missingId;
      }
      // Delegates to the nested binding only after the null check, so RankPodiumBinding.bind never
      // receives null.
      RankPodiumBinding binding_richHead = RankPodiumBinding.bind(richHead);

      id = R.id.super_recycler_view;
      SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BillChildBinding((ConstraintLayout) rootView, headerLayout, binding_richHead,
          recyclerView);
    }
    // Example: if only super_recycler_view is absent, id still holds that id, and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
