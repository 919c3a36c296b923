/*
 * Binds the fragment_live_view_user layout, a ConstraintLayout root holding a back Button, the
 * mTvUser TextView, a SearchView, a RecyclerView, linearLayout3 and view7. The single inflate
 * overload inflates the tree and passes the root to bind. bind resolves the six children by ID and
 * builds the instance, or throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telteto.vgame.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveViewUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button btnBack;

  /**
   * Same object as root; bind assigns it from the root view, not from an ID.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView mTvUser;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the platform android.widget.SearchView, not the AppCompat one, so the element with ID
   * search must be that class or a subclass of it.
   */
  @NonNull
  public final SearchView search;

  /**
   * Typed only as View, so any view class in the layout satisfies the lookup for view7.
   */
  @NonNull
  public final View view7;

  public LiveViewUserBinding(@NonNull ConstraintLayout root, @NonNull Button btnBack,
      @NonNull ConstraintLayout layout, @NonNull LinearLayout linearLayout3,
      @NonNull TextView mTvUser, @NonNull RecyclerView recyclerView, @NonNull SearchView search,
      @NonNull View view7) {
    this.root = root;
    this.btnBack = btnBack;
    this.layout = layout;
    this.linearLayout3 = linearLayout3;
    this.mTvUser = mTvUser;
    this.recyclerView = recyclerView;
    this.search = search;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveViewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no overload without a parent, so pass null with false to inflate detached.
    // attachToRoot is kept false so that the root, not parent, reaches bind, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_view_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewUserBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even when later children are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.mTvUser;
      TextView mTvUser = ViewBindings.findChildViewById(rootView, id);
      if (mTvUser == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      return new LiveViewUserBinding((ConstraintLayout) rootView, btnBack, layout, linearLayout3,
          mTvUser, recyclerView, search, view7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
