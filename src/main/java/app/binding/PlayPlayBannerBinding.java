/*
 * Holds typed references to the sixteen child views of the layout_playplay_banner layout, whose
 * root is a FrameLayout that also contains a media3 PlayerView. The inflate overloads create the
 * tree and pass its root to bind. bind looks up each child by id in a fixed order and either
 * builds the object with all references or throws, naming the first id it could not find.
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
import androidx.media3.ui.PlayerView;

import com.telteto.vgame.R;

public final class PlayPlayBannerBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Top of the tree. bind casts the incoming view to FrameLayout, so a layout with a different
   * root type fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView frameView;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgVideoCall;

  @NonNull
  public final ImageView imgViewer;

  @NonNull
  public final LinearLayout lyVideoCall;

  @NonNull
  public final LinearLayout mLiButtonMenuRight;

  @NonNull
  public final TextView tvBannerLink;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNameBanner;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView tvViewer;

  /**
   * A media3 PlayerView taken from the layout. This class only stores it, so attaching a player is
   * left to the caller.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Stores each reference unchanged without any null checks. bind calls it only after every lookup
   * has succeeded.
   */
  public PlayPlayBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView frameView,
      @NonNull ImageView imgFollow, @NonNull ImageView imgGift, @NonNull ImageView imgInfo,
      @NonNull ImageView imgLike, @NonNull ImageView imgPreview, @NonNull ImageView imgVideoCall,
      @NonNull ImageView imgViewer, @NonNull LinearLayout lyVideoCall,
      @NonNull LinearLayout mLiButtonMenuRight, @NonNull TextView tvBannerLink,
      @NonNull TextView tvLike, @NonNull TextView tvNameBanner, @NonNull TextView tvUserid,
      @NonNull TextView tvViewer, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.frameView = frameView;
    this.imgFollow = imgFollow;
    this.imgGift = imgGift;
    this.imgInfo = imgInfo;
    this.imgLike = imgLike;
    this.imgPreview = imgPreview;
    this.imgVideoCall = imgVideoCall;
    this.imgViewer = imgViewer;
    this.lyVideoCall = lyVideoCall;
    this.mLiButtonMenuRight = mLiButtonMenuRight;
    this.tvBannerLink = tvBannerLink;
    this.tvLike = tvLike;
    this.tvNameBanner = tvNameBanner;
    this.tvUserid = tvUserid;
    this.tvViewer = tvViewer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayPlayBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no LayoutParams from a container
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlayBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the banner's own root. parent is
    // passed only so the root's layout attributes become LayoutParams for that container.
    View root = inflater.inflate(R.layout.layout_playplay_banner, parent, false);
    // Manual attachment keeps the value handed to bind equal to the banner root. A true
    // attachToParent with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayPlayBannerBinding bind(@NonNull View rootView) {
    // Looks up every required child view and throws if one of them is missing.
    int id;
    // Each failed lookup breaks out to the shared error path. Because id is reassigned just before
    // each lookup, it identifies the missing view when the block is left early.
    missingId: {
      id = R.id.frame_view;
      // The lookups search below rootView. A view with a matching id but another class fails at
      // this cast with a ClassCastException instead of the missing-view message.
      ImageView frameView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.imgFollow;
      ImageView imgFollow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgVideoCall;
      ImageView imgVideoCall = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgVideoCall == null) {
        break missingId;
      }

      id = R.id.imgViewer;
      ImageView imgViewer = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgViewer == null) {
        break missingId;
      }

      id = R.id.lyVideoCall;
      LinearLayout lyVideoCall = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lyVideoCall == null) {
        break missingId;
      }

      id = R.id.mLiButtonMenuRight;
      LinearLayout mLiButtonMenuRight = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mLiButtonMenuRight == null) {
        break missingId;
      }

      id = R.id.tvBannerLink;
      TextView tvBannerLink = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvBannerLink == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvNameBanner;
      TextView tvNameBanner = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvNameBanner == null) {
        break missingId;
      }

      id = R.id.tvUserid;
      TextView tvUserid = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.tvViewer;
      TextView tvViewer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvViewer == null) {
        break missingId;
      }

      id = R.id.video_view;
      // Last of the sixteen lookups. If only the player view is absent, every earlier lookup has
      // already succeeded and the message names video_view.
      PlayerView videoView = (PlayerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all sixteen children were found, so none of the fields can be null.
      return new PlayPlayBannerBinding((FrameLayout) rootView, frameView, imgFollow, imgGift,
          imgInfo, imgLike, imgPreview, imgVideoCall, imgViewer, lyVideoCall, mLiButtonMenuRight,
          tvBannerLink, tvLike, tvNameBanner, tvUserid, tvViewer, videoView);
    }
    // getResourceName converts the numeric id to package:type/entry form. A missing tvLike, for
    // example, yields a message ending in ":id/tvLike".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
