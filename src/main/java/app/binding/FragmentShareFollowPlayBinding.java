/*
 * Gives typed access to a fragment layout whose FrameLayout root holds a SuperRecyclerView and an
 * empty-state group made of a FrameLayout, an image and a text. inflate builds the view tree and
 * passes its root to bind, which finds the four children by id and stores them in final fields.
 * The one-argument inflate is the detached case with no parent.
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
import com.telteto.vgame.view.SuperRecyclerView;

public final class FragmentShareFollowPlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final FrameLayout noEmpty;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TextView tvEmpty;

  public FragmentShareFollowPlayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgEmpty, @NonNull FrameLayout noEmpty,
      @NonNull SuperRecyclerView superRecyclerView, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.imgEmpty = imgEmpty;
    this.noEmpty = noEmpty;
    this.superRecyclerView = superRecyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareFollowPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareFollowPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_share_follow_play_play, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareFollowPlayBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view was not found.
    int id;
    // Views are looked up in a fixed order: image, empty frame, list, text. id is overwritten
    // before each lookup, so on failure it holds the first id that was not found.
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

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // instead of the missing-view error.
      return new FragmentShareFollowPlayBinding((FrameLayout) rootView, imgEmpty, noEmpty,
          superRecyclerView, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
