/*
 * Binds the activity_video_auth layout, exposing its commit button, the photo and video image
 * views with their two linear layouts, and the title bar as final fields. The inflate overloads
 * inflate that layout and hand the root to bind. bind resolves six ids in order and either
 * constructs the binding or throws, naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

public final class ActivityVideoAuthBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinearLayout photoAuthLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView video;

  @NonNull
  public final LinearLayout videoAuthLayout;

  public ActivityVideoAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Button commit,
      @NonNull ImageView photo, @NonNull LinearLayout photoAuthLayout,
      @NonNull TitleBar titleBar, @NonNull ImageView video,
      @NonNull LinearLayout videoAuthLayout) {
    this.rootView = rootView;
    this.commit = commit;
    this.photo = photo;
    this.photoAuthLayout = photoAuthLayout;
    this.titleBar = titleBar;
    this.video = video;
    this.videoAuthLayout = videoAuthLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller is responsible for placing getRoot() into a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than parent; attaching is
    // done afterwards by addView.
    View root = inflater.inflate(R.layout.activity_video_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAuthBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block is left by break on the first null. Only a full pass reaches the return,
    // so the code after the block runs only when a lookup fails.
    missingId: {
      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_auth_layout;
      LinearLayout photoAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoAuthLayout == null) {
        break missingId;
      }

      // Each binding resolves title_bar under its own root, so the same id in another layout does
      // not satisfy this lookup.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_auth_layout;
      LinearLayout videoAuthLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoAuthLayout == null) {
        break missingId;
      }

      // Argument order must match the constructor: commit, photo, photoAuthLayout, titleBar,
      // video, videoAuthLayout. The two ImageView and the two LinearLayout parameters share a
      // type, so swapping them would still compile.
      return new ActivityVideoAuthBinding((ConstraintLayout) rootView, commit, photo,
          photoAuthLayout, titleBar, video, videoAuthLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
