/*
 * Binds the activity_video_auth layout, whose root is a ConstraintLayout, to six required
 * children: a commit button, a title bar, and two image views each paired with a LinearLayout.
 * Both inflate overloads lead to bind: the one-argument form passes no parent and no attaching.
 * bind looks children up in a fixed order and throws a NullPointerException naming the first id
 * that is missing.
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

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private VideoAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Button commit,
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
  public static VideoAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is left unattached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the inflated root itself even when a parent is
    // given.
    View root = inflater.inflate(R.layout.activity_video_auth, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAuthBinding bind(@NonNull View rootView) {
    // A missing child leaves this block with id still holding that child's id.
    int id;
    missingId: {
      id = R.id.commit;
      Button commit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_auth_layout;
      LinearLayout photoAuthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (photoAuthLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // title_bar is also used in ConversationBinding. Each binding searches only below its own
      // root, so the shared id does not clash.
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_auth_layout;
      LinearLayout videoAuthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoAuthLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast requires the layout's top element
      // to be a ConstraintLayout.
      return new VideoAuthBinding((ConstraintLayout) rootView, commit, photo, photoAuthLayout,
          titleBar, video, videoAuthLayout);
    }
    // Reports the id of the first missing child by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
