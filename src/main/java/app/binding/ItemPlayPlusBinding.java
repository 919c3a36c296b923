/*
 * Holds references to the views of an item built from the item_play_play_plus layout, which has a
 * FrameLayout root. inflate builds the item under an optional parent and then calls bind, which
 * finds eight child views by id in a fixed order. The first missing id ends binding with an
 * exception, so an instance from bind has all eight children set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/**
 * Tied to the item_play_play_plus layout by inflate; bind alone works on any view tree with a
 * FrameLayout root holding the same ids.
 */
public final class ItemPlayPlusBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEpUp;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvStatus;

  public ItemPlayPlusBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgLogo,
      @NonNull LinearLayout llParent, @NonNull LinearLayout llStatus, @NonNull TextView tvCaption,
      @NonNull TextView tvDetail, @NonNull TextView tvEpUp, @NonNull TextView tvEpisode,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.llParent = llParent;
    this.llStatus = llStatus;
    this.tvCaption = tvCaption;
    this.tvDetail = tvDetail;
    this.tvEpUp = tvEpUp;
    this.tvEpisode = tvEpisode;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout parameters; the view is added by hand
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_play_play_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayPlusBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; on the first null the block is left with id still pointing at
    // that view.
    missingId: {
      id = R.id.imgLogo;
      // The found view is cast to its declared type, so an id on a view of another class throws
      // ClassCastException here instead of breaking out.
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvEpUp;
      TextView tvEpUp = ViewBindings.findChildViewById(rootView, id);
      if (tvEpUp == null) {
        break missingId;
      }

      id = R.id.tvEpisode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast is the last step, after all eight children were
      // found.
      return new ItemPlayPlusBinding((FrameLayout) rootView, imgLogo, llParent, llStatus, tvCaption,
          tvDetail, tvEpUp, tvEpisode, tvStatus);
    }
    // Builds the message from the resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
