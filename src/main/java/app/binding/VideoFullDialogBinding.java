/*
 * Pairs the dialog_playplay_video_full layout with typed fields: a FrameLayout root holding three
 * ImageViews and a media3 PlayerView. inflate builds the tree and calls bind. bind looks up the
 * four children in order and returns a holder, or throws a NullPointerException naming the first
 * id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class VideoFullDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPlayStop;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final PlayerView videoView;

  public VideoFullDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClose,
      @NonNull ImageView imgPlayStop, @NonNull ImageView imgPreview,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgPlayStop = imgPlayStop;
    this.imgPreview = imgPreview;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFullDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFullDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_playplay_video_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFullDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the id of the first missing child out of
    // the block.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgPlayStop;
      ImageView imgPlayStop = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayStop == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Cast to PlayerView on assignment; a view with id video_view of another type throws
      // ClassCastException.
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded; the root must be a FrameLayout for the cast to
      // pass.
      return new VideoFullDialogBinding((FrameLayout) rootView, imgClose, imgPlayStop, imgPreview,
          videoView);
    }
    // The resource name replaces the raw integer in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
