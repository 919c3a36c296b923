/*
 * Binds the profile detail playplay fragment layout: a list view and an empty-state group made of
 * an image, a frame and a text view. One inflate overload passes a null parent; the other inflates
 * unattached, optionally adds the root to the parent, and calls bind. bind looks up the four
 * children by id in order and fails on the first absent one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;

public final class FragmentProfileDetailPlayplayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  /**
   * A FrameLayout despite the name no_empty; the binding only holds it and sets no visibility.
   */
  @NonNull
  public final FrameLayout noEmpty;

  /**
   * SuperRecyclerView is an app view class. A view under R.id.super_recycler that is not of this
   * class fails with ClassCastException during bind.
   */
  @NonNull
  public final SuperRecyclerView superRecycler;

  @NonNull
  public final TextView tvEmpty;

  public FragmentProfileDetailPlayplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgEmpty, @NonNull FrameLayout noEmpty,
      @NonNull SuperRecyclerView superRecycler, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.noEmpty = noEmpty;
    this.superRecycler = superRecycler;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileDetailPlayplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileDetailPlayplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the returned view as the layout root.
    // Attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile_detail_playplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileDetailPlayplayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // On a miss, the break leaves id equal to the lookup that failed. For example, if
    // super_recycler is absent, id is R.id.super_recycler when the exception message is built.
    missingId: {
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.no_empty;
      FrameLayout noEmpty = ViewBindings.findChildViewById(rootView, id);
      if (noEmpty == null) {
        break missingId;
      }

      id = R.id.super_recycler;
      SuperRecyclerView superRecycler = ViewBindings.findChildViewById(rootView, id);
      if (superRecycler == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all four children are found.
      return new FragmentProfileDetailPlayplayBinding((ConstraintLayout) rootView, imgEmpty,
          noEmpty, superRecycler, tvEmpty);
    }
    // The thrown exception carries the resource name, not the numeric id, to show which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
