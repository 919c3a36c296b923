/*
 * Holds references to the views of the layout_playplay_live layout: a FrameLayout root containing
 * a media3 PlayerView, a circular image, nine other ImageViews, four LinearLayouts and seven
 * TextViews. Both inflate overloads inflate that layout and hand its root to bind. bind looks up
 * twenty-two child views by id in a fixed order, breaking out on the first null so the thrown
 * message names that id. An instance returned by bind therefore has all twenty-two children set,
 * and the root must be a FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.telteto.vgame.R;

public final class LayoutPlayPlayLiveBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found under the id frame_view; the field name drops the underscore, so search the layout for
   * the id form.
   */
  @NonNull
  public final ImageView frameView;

  @NonNull
  public final ImageView gifWaveLive;

  /**
   * Declared with the circular image view type, so the view under the icon id must be of that
   * class or the lookup cast fails.
   */
  @NonNull
  public final CircularImageView icon;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgLike;

  /**
   * Typed as a LinearLayout despite its name, so callers get container methods, not image methods,
   * from it.
   */
  @NonNull
  public final LinearLayout imgLive;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgVideoCall;

  @NonNull
  public final ImageView imgViewer;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout lyVideoCall;

  @NonNull
  public final LinearLayout mLiButtonMenuRight;

  @NonNull
  public final TextView tvBoxLive;

  @NonNull
  public final TextView tvCaptionLive;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLiveTrend;

  @NonNull
  public final TextView tvNameLive;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView tvViewer;

  /**
   * The media3 PlayerView found under the id video_view.
   */
  @NonNull
  public final PlayerView videoView;

  /**
   * Assigns each argument to its field with no checks; bind is the path that ensures every
   * argument was actually found.
   */
  public LayoutPlayPlayLiveBinding(@NonNull FrameLayout rootView, @NonNull ImageView frameView,
      @NonNull ImageView gifWaveLive, @NonNull CircularImageView icon,
      @NonNull ImageView imgFollow, @NonNull ImageView imgGift, @NonNull ImageView imgInfo,
      @NonNull ImageView imgLike, @NonNull LinearLayout imgLive, @NonNull ImageView imgPreview,
      @NonNull ImageView imgVideoCall, @NonNull ImageView imgViewer,
      @NonNull LinearLayout linearBottom, @NonNull LinearLayout lyVideoCall,
      @NonNull LinearLayout mLiButtonMenuRight, @NonNull TextView tvBoxLive,
      @NonNull TextView tvCaptionLive, @NonNull TextView tvLike, @NonNull TextView tvLiveTrend,
      @NonNull TextView tvNameLive, @NonNull TextView tvUserid, @NonNull TextView tvViewer,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.frameView = frameView;
    this.gifWaveLive = gifWaveLive;
    this.icon = icon;
    this.imgFollow = imgFollow;
    this.imgGift = imgGift;
    this.imgInfo = imgInfo;
    this.imgLike = imgLike;
    this.imgLive = imgLive;
    this.imgPreview = imgPreview;
    this.imgVideoCall = imgVideoCall;
    this.imgViewer = imgViewer;
    this.linearBottom = linearBottom;
    this.lyVideoCall = lyVideoCall;
    this.mLiButtonMenuRight = mLiButtonMenuRight;
    this.tvBoxLive = tvBoxLive;
    this.tvCaptionLive = tvCaptionLive;
    this.tvLike = tvLike;
    this.tvLiveTrend = tvLiveTrend;
    this.tvNameLive = tvNameLive;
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
  public static LayoutPlayPlayLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not converted into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayPlayLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only serves for layout parameters; the manual add that follows
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_playplay_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after the root has been attached, so a missing child still throws with the
    // view already in parent.
    return bind(root);
  }

  @NonNull
  public static LayoutPlayPlayLiveBinding bind(@NonNull View rootView) {
    // Before each lookup id is set to the id being searched, so the value left after a break
    // identifies the missing view.
    int id;
    // Every lookup breaks out of this block on null; the throw after the block is reached only
    // that way.
    missingId: {
      // Lookups run in field order; with several views missing, only the first in this order is
      // named.
      id = R.id.frame_view;
      ImageView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.gifWaveLive;
      ImageView gifWaveLive = ViewBindings.findChildViewById(rootView, id);
      if (gifWaveLive == null) {
        break missingId;
      }

      id = R.id.icon;
      // The lookup result is cast to the declared class, so a view of another type under this id
      // throws ClassCastException instead of the missing-view error.
      CircularImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imgFollow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgLive;
      LinearLayout imgLive = ViewBindings.findChildViewById(rootView, id);
      if (imgLive == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgVideoCall;
      ImageView imgVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoCall == null) {
        break missingId;
      }

      id = R.id.imgViewer;
      ImageView imgViewer = ViewBindings.findChildViewById(rootView, id);
      if (imgViewer == null) {
        break missingId;
      }

      id = R.id.linearBottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.lyVideoCall;
      LinearLayout lyVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (lyVideoCall == null) {
        break missingId;
      }

      id = R.id.mLiButtonMenuRight;
      LinearLayout mLiButtonMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (mLiButtonMenuRight == null) {
        break missingId;
      }

      id = R.id.tvBoxLive;
      TextView tvBoxLive = ViewBindings.findChildViewById(rootView, id);
      if (tvBoxLive == null) {
        break missingId;
      }

      id = R.id.tvCaptionLive;
      TextView tvCaptionLive = ViewBindings.findChildViewById(rootView, id);
      if (tvCaptionLive == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvLiveTrend;
      TextView tvLiveTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTrend == null) {
        break missingId;
      }

      id = R.id.tvNameLive;
      TextView tvNameLive = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLive == null) {
        break missingId;
      }

      id = R.id.tvUserid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.tvViewer;
      TextView tvViewer = ViewBindings.findChildViewById(rootView, id);
      if (tvViewer == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The FrameLayout cast of the root is the final step, made only once all twenty-two children
      // were found.
      return new LayoutPlayPlayLiveBinding((FrameLayout) rootView, frameView, gifWaveLive, icon,
          imgFollow, imgGift, imgInfo, imgLike, imgLive, imgPreview, imgVideoCall, imgViewer,
          linearBottom, lyVideoCall, mLiButtonMenuRight, tvBoxLive, tvCaptionLive, tvLike,
          tvLiveTrend, tvNameLive, tvUserid, tvViewer, videoView);
    }
    // Converts id to its full resource name; a layout lacking only video_view, for example, is
    // reported under that entry after all twenty-one earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
