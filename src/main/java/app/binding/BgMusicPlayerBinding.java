/*
 * Holds typed references to the views of the background-music player layout, under a
 * ConstraintLayout root. inflate builds the view tree from R.layout.layout_bg_music_player and
 * passes the root to bind. bind finds every required child by id. It either returns a binding
 * whose fields are all non-null or throws before any binding exists. Callers keep the returned
 * object and reach the widgets through its final fields, and getRoot gives the top view to place
 * on screen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class BgMusicPlayerBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to ConstraintLayout; every other field is a view found
   * beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBgMusicCollapse;

  @NonNull
  public final ImageView imgBgMusicCover;

  @NonNull
  public final ImageView imgBgMusicList;

  @NonNull
  public final ImageView imgBgMusicNext;

  @NonNull
  public final ImageView imgBgMusicPlayPause;

  @NonNull
  public final ImageView imgBgMusicPrev;

  @NonNull
  public final ImageView imgBgMusicRepeat;

  @NonNull
  public final LinearLayout linearMain;

  @NonNull
  public final SeekBar seekBgMusicProgress;

  @NonNull
  public final SeekBar seekBgMusicVolume;

  @NonNull
  public final TextView tvBgMusicDuration;

  @NonNull
  public final TextView tvBgMusicPosition;

  @NonNull
  public final TextView tvBgMusicTitle;

  /**
   * Stores the views as given without checking them. Only bind guarantees that each one exists, so
   * a direct caller must supply non-null views itself.
   */
  public BgMusicPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBgMusicCollapse, @NonNull ImageView imgBgMusicCover,
      @NonNull ImageView imgBgMusicList, @NonNull ImageView imgBgMusicNext,
      @NonNull ImageView imgBgMusicPlayPause, @NonNull ImageView imgBgMusicPrev,
      @NonNull ImageView imgBgMusicRepeat, @NonNull LinearLayout linearMain,
      @NonNull SeekBar seekBgMusicProgress, @NonNull SeekBar seekBgMusicVolume,
      @NonNull TextView tvBgMusicDuration, @NonNull TextView tvBgMusicPosition,
      @NonNull TextView tvBgMusicTitle) {
    this.rootView = rootView;
    this.imgBgMusicCollapse = imgBgMusicCollapse;
    this.imgBgMusicCover = imgBgMusicCover;
    this.imgBgMusicList = imgBgMusicList;
    this.imgBgMusicNext = imgBgMusicNext;
    this.imgBgMusicPlayPause = imgBgMusicPlayPause;
    this.imgBgMusicPrev = imgBgMusicPrev;
    this.imgBgMusicRepeat = imgBgMusicRepeat;
    this.linearMain = linearMain;
    this.seekBgMusicProgress = seekBgMusicProgress;
    this.seekBgMusicVolume = seekBgMusicVolume;
    this.tvBgMusicDuration = tvBgMusicDuration;
    this.tvBgMusicPosition = tvBgMusicPosition;
    this.tvBgMusicTitle = tvBgMusicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root gets layout params suited to it. Attaching is
    // deferred by always passing false, and is done below with addView when requested.
    View root = inflater.inflate(R.layout.layout_bg_music_player, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgMusicPlayerBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported by its id.
    int id;
    // A break out of this labelled block skips the return and falls through to the error path,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.imgBgMusicCollapse;
      // findChildViewById searches only the children of rootView, not rootView itself. If rootView
      // is not a ViewGroup, every lookup returns null and the first id is reported.
      ImageView imgBgMusicCollapse = ViewBindings.findChildViewById(rootView, id);
      if (imgBgMusicCollapse == null) {
        break missingId;
      }

      id = R.id.imgBgMusicCover;
      ImageView imgBgMusicCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBgMusicCover == null) {
        break missingId;
      }

      id = R.id.imgBgMusicList;
      ImageView imgBgMusicList = ViewBindings.findChildViewById(rootView, id);
      if (imgBgMusicList == null) {
        break missingId;
      }

      id = R.id.imgBgMusicNext;
      ImageView imgBgMusicNext = ViewBindings.findChildViewById(rootView, id);
      if (imgBgMusicNext == null) {
        break missingId;
      }

      id = R.id.imgBgMusicPlayPause;
      ImageView imgBgMusicPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imgBgMusicPlayPause == null) {
        break missingId;
      }

      id = R.id.imgBgMusicPrev;
      ImageView imgBgMusicPrev = ViewBindings.findChildViewById(rootView, id);
      if (imgBgMusicPrev == null) {
        break missingId;
      }

      id = R.id.imgBgMusicRepeat;
      ImageView imgBgMusicRepeat = ViewBindings.findChildViewById(rootView, id);
      if (imgBgMusicRepeat == null) {
        break missingId;
      }

      id = R.id.linearMain;
      LinearLayout linearMain = ViewBindings.findChildViewById(rootView, id);
      if (linearMain == null) {
        break missingId;
      }

      id = R.id.seekBgMusicProgress;
      SeekBar seekBgMusicProgress = ViewBindings.findChildViewById(rootView, id);
      if (seekBgMusicProgress == null) {
        break missingId;
      }

      id = R.id.seekBgMusicVolume;
      SeekBar seekBgMusicVolume = ViewBindings.findChildViewById(rootView, id);
      if (seekBgMusicVolume == null) {
        break missingId;
      }

      id = R.id.tvBgMusicDuration;
      TextView tvBgMusicDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvBgMusicDuration == null) {
        break missingId;
      }

      id = R.id.tvBgMusicPosition;
      TextView tvBgMusicPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvBgMusicPosition == null) {
        break missingId;
      }

      id = R.id.tvBgMusicTitle;
      TextView tvBgMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBgMusicTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new BgMusicPlayerBinding((ConstraintLayout) rootView, imgBgMusicCollapse,
          imgBgMusicCover, imgBgMusicList, imgBgMusicNext, imgBgMusicPlayPause, imgBgMusicPrev,
          imgBgMusicRepeat, linearMain, seekBgMusicProgress, seekBgMusicVolume, tvBgMusicDuration,
          tvBgMusicPosition, tvBgMusicTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For example, if both
    // the cover and the title views are absent, the message ends in id/imgBgMusicCover, because
    // that check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the non-null return contract on every normal
    // exit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
