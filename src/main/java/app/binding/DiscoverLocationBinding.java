/*
 * Binds the views of the fragment_discoverlocation layout to typed final fields, so callers can
 * reach them without repeated id searches. A caller either calls inflate, which inflates the
 * layout and then calls bind, or passes an already inflated root to bind directly. bind looks up
 * each child by id in a fixed order and builds a nested ItemDiscoverFilterBinding from the
 * included view. It throws as soon as one id is absent. The instance holds no state beyond these
 * references, which the private constructor sets once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

public final class DiscoverLocationBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  private final FrameLayout rootView;

  public final ImageView filter;

  public final ImageView image;

  public final ItemDiscoverFilterBinding itemDiscoverFilter;

  public final LinearLayout mLiFitter;

  public final FrameLayout noEmpty;

  public final SuperRecyclerView superRecyclerView;

  public final TextView tvEmpty;

  private DiscoverLocationBinding(FrameLayout rootView, ImageView filter,
      ImageView image, ItemDiscoverFilterBinding itemDiscoverFilter,
      LinearLayout mLiFitter, FrameLayout noEmpty,
      SuperRecyclerView superRecyclerView, TextView tvEmpty) {
    this.rootView = rootView;
    this.filter = filter;
    this.image = image;
    this.itemDiscoverFilter = itemDiscoverFilter;
    this.mLiFitter = mLiFitter;
    this.noEmpty = noEmpty;
    this.superRecyclerView = superRecyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DiscoverLocationBinding bind(View rootView) {
    // Declared outside the labeled block so it is still in scope at the throw, where it holds the
    // id whose lookup failed.
    int id;
    // Each lookup records its id first so a failed lookup can report which view is missing.
    missingId: {
      id = R.id.filter;
      ImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.item_discover_filter;
      View itemDiscoverFilter = ViewBindings.findChildViewById(rootView, id);
      if (itemDiscoverFilter == null) {
        break missingId;
      }
      // The include is first found by its own id, so an absent include is reported as
      // item_discover_filter; the nested bind then resolves that view's own children.
      ItemDiscoverFilterBinding binding_itemDiscoverFilter = ItemDiscoverFilterBinding.bind(itemDiscoverFilter);

      id = R.id.mLiFitter;
      LinearLayout mLiFitter = ViewBindings.findChildViewById(rootView, id);
      if (mLiFitter == null) {
        break missingId;
      }

      id = R.id.no_empty;
      FrameLayout noEmpty = ViewBindings.findChildViewById(rootView, id);
      if (noEmpty == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; a root of another type throws
      // ClassCastException, but only after every lookup has succeeded.
      return new DiscoverLocationBinding((FrameLayout) rootView, filter, image, binding_itemDiscoverFilter, mLiFitter, noEmpty, superRecyclerView, tvEmpty);
    }
    // id still holds the last id assigned, which is the one that returned null; with image
    // missing, the message names image, not filter or any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DiscoverLocationBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the inflated root gets no layout params from a parent and
    // stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  public static DiscoverLocationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false because with true the call would return the parent, not the
    // layout's root that bind needs; parent then only supplies layout params, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_discoverlocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
