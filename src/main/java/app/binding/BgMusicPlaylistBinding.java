/*
 * Binds the background-music playlist layout: a search field, three image buttons, a track
 * RecyclerView, an empty-state text and a nested mini bar with its own title. inflate builds the
 * layout, and bind resolves all eight children under the root before anything is constructed. If
 * any child is absent, no binding object is made at all. Callers then reach views through the
 * final fields, and getRoot returns the root LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * Instances come only from bind, or from inflate through bind, so each field is set once and never
 * null afterwards.
 */
public final class BgMusicPlaylistBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etBgMusicSearch;

  @NonNull
  public final ImageView imgBgMusicAdd;

  @NonNull
  public final ImageView imgBgMusicListClose;

  @NonNull
  public final ImageView imgBgMusicMiniPlayPause;

  @NonNull
  public final LinearLayout layoutBgMusicMini;

  @NonNull
  public final RecyclerView rvBgMusicTracks;

  @NonNull
  public final TextView tvBgMusicEmpty;

  @NonNull
  public final TextView tvBgMusicMiniTitle;

  /**
   * Stores the given views as they are; it does no lookup or checking of its own, and that work is
   * left to bind.
   */
  public BgMusicPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etBgMusicSearch, @NonNull ImageView imgBgMusicAdd,
      @NonNull ImageView imgBgMusicListClose, @NonNull ImageView imgBgMusicMiniPlayPause,
      @NonNull LinearLayout layoutBgMusicMini, @NonNull RecyclerView rvBgMusicTracks,
      @NonNull TextView tvBgMusicEmpty, @NonNull TextView tvBgMusicMiniTitle) {
    this.rootView = rootView;
    this.etBgMusicSearch = etBgMusicSearch;
    this.imgBgMusicAdd = imgBgMusicAdd;
    this.imgBgMusicListClose = imgBgMusicListClose;
    this.imgBgMusicMiniPlayPause = imgBgMusicMiniPlayPause;
    this.layoutBgMusicMini = layoutBgMusicMini;
    this.rvBgMusicTracks = rvBgMusicTracks;
    this.tvBgMusicEmpty = tvBgMusicEmpty;
    this.tvBgMusicMiniTitle = tvBgMusicMiniTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgMusicPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists here, so callers must always choose a parent and the
    // attach flag. With attachToRoot false the root is returned, and it is added to parent only
    // when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bg_music_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgMusicPlaylistBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // Lookups run in field order and stop at the first null, so id holds that view's id when
    // control leaves the block. Example: if etBgMusicSearch and imgBgMusicAdd exist but
    // imgBgMusicListClose does not, the thrown message names imgBgMusicListClose.
    missingId: {
      id = R.id.etBgMusicSearch;
      EditText etBgMusicSearch = ViewBindings.findChildViewById(rootView, id);
      if (etBgMusicSearch == null) {
        break missingId;
      }

      id = R.id.imgBgMusicAdd;
      ImageView imgBgMusicAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgBgMusicAdd == null) {
        break missingId;
      }

      id = R.id.imgBgMusicListClose;
      ImageView imgBgMusicListClose = ViewBindings.findChildViewById(rootView, id);
      if (imgBgMusicListClose == null) {
        break missingId;
      }

      id = R.id.imgBgMusicMiniPlayPause;
      ImageView imgBgMusicMiniPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (imgBgMusicMiniPlayPause == null) {
        break missingId;
      }

      // This LinearLayout is a descendant of the root and is found by id like any other child; it
      // is separate from rootView.
      id = R.id.layoutBgMusicMini;
      LinearLayout layoutBgMusicMini = ViewBindings.findChildViewById(rootView, id);
      if (layoutBgMusicMini == null) {
        break missingId;
      }

      id = R.id.rvBgMusicTracks;
      RecyclerView rvBgMusicTracks = ViewBindings.findChildViewById(rootView, id);
      if (rvBgMusicTracks == null) {
        break missingId;
      }

      id = R.id.tvBgMusicEmpty;
      TextView tvBgMusicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBgMusicEmpty == null) {
        break missingId;
      }

      id = R.id.tvBgMusicMiniTitle;
      TextView tvBgMusicMiniTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBgMusicMiniTitle == null) {
        break missingId;
      }

      // Same-typed arguments, such as the three ImageViews and two TextViews, must keep the
      // constructor's parameter order; swapping two of them would compile but bind each field to
      // the wrong view. The cast needs a LinearLayout root.
      return new BgMusicPlaylistBinding((LinearLayout) rootView, etBgMusicSearch, imgBgMusicAdd,
          imgBgMusicListClose, imgBgMusicMiniPlayPause, layoutBgMusicMini, rvBgMusicTracks,
          tvBgMusicEmpty, tvBgMusicMiniTitle);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message names the
    // layout id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
