/*
 * Holds the views of one music track row, whose root is a LinearLayout. It consists of a delete
 * icon and labels for the track's title and duration. inflate builds R.layout.item_bg_music_track
 * and passes the root to bind. bind returns a binding only when all three children are found, and
 * otherwise throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class MusicTrackItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgTrackDelete;

  @NonNull
  public final TextView tvTrackDuration;

  @NonNull
  public final TextView tvTrackTitle;

  /**
   * Keeps the views without checks; bind is what ensures each is present.
   */
  public MusicTrackItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTrackDelete,
      @NonNull TextView tvTrackDuration, @NonNull TextView tvTrackTitle) {
    this.rootView = rootView;
    this.imgTrackDelete = imgTrackDelete;
    this.tvTrackDuration = tvTrackDuration;
    this.tvTrackTitle = tvTrackTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView below, while a non-null parent still shapes
    // the row's layout params.
    View root = inflater.inflate(R.layout.item_bg_music_track, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicTrackItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out leaves id on the failed lookup and skips the return.
    missingId: {
      id = R.id.imgTrackDelete;
      ImageView imgTrackDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgTrackDelete == null) {
        break missingId;
      }

      id = R.id.tvTrackDuration;
      TextView tvTrackDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackDuration == null) {
        break missingId;
      }

      id = R.id.tvTrackTitle;
      TextView tvTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTrackTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a LinearLayout.
      return new MusicTrackItemBinding((LinearLayout) rootView, imgTrackDelete, tvTrackDuration,
          tvTrackTitle);
    }
    // For example, a row missing both labels reports id/tvTrackDuration, since duration is checked
    // before title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
