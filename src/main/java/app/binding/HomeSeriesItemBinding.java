/*
 * Wraps one inflated item_fragment_home_series tree, rooted in a FrameLayout, as a holder of ten
 * typed child views. inflate creates the tree and passes it to bind. bind resolves the children in
 * a fixed order and returns the holder, or throws with the name of the first child absent. Only
 * the three-argument inflate exists, so every call states the parent and whether to attach. Each
 * holder belongs to its own tree and shares no state with others.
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

public final class HomeSeriesItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout signLayout;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final LinearLayout detailBottomLayout;

  @NonNull
  public final LinearLayout viewerCountLayout;

  @NonNull
  public final TextView detailLeftText;

  @NonNull
  public final TextView detailRightText;

  @NonNull
  public final TextView numberViewerText;

  @NonNull
  public final TextView signText;

  public HomeSeriesItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout signLayout,
      @NonNull ImageView imgFlag, @NonNull ImageView imgIcon, @NonNull ImageView ivTag,
      @NonNull LinearLayout detailBottomLayout, @NonNull LinearLayout viewerCountLayout,
      @NonNull TextView detailLeftText, @NonNull TextView detailRightText,
      @NonNull TextView numberViewerText, @NonNull TextView signText) {
    this.rootView = rootView;
    this.signLayout = signLayout;
    this.imgFlag = imgFlag;
    this.imgIcon = imgIcon;
    this.ivTag = ivTag;
    this.detailBottomLayout = detailBottomLayout;
    this.viewerCountLayout = viewerCountLayout;
    this.detailLeftText = detailLeftText;
    this.detailRightText = detailRightText;
    this.numberViewerText = numberViewerText;
    this.signText = signText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null; when present it supplies layout params. With attachToParent false, the
   * caller remains responsible for adding the root to a container.
   */
  @NonNull
  public static HomeSeriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the item root. Attaching is done by hand below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_fragment_home_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSeriesItemBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before its lookup, so a break leaves id at the first child missing in
    // this order. For example, with flSign present and imgFlag absent, the exception names
    // imgFlag.
    missingId: {
      id = R.id.flSign;
      // The generic lookup casts on assignment, so a view with this id that is not a LinearLayout
      // throws ClassCastException rather than taking the missing-view path.
      LinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ivTag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.llDetailBottom;
      LinearLayout detailBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomLayout == null) {
        break missingId;
      }

      id = R.id.llNumberViewer;
      LinearLayout viewerCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewerCountLayout == null) {
        break missingId;
      }

      id = R.id.tvDetailBottomLeft;
      TextView detailLeftText = ViewBindings.findChildViewById(rootView, id);
      if (detailLeftText == null) {
        break missingId;
      }

      id = R.id.tvDetailBottomRight;
      TextView detailRightText = ViewBindings.findChildViewById(rootView, id);
      if (detailRightText == null) {
        break missingId;
      }

      id = R.id.tvNumberViewer;
      TextView numberViewerText = ViewBindings.findChildViewById(rootView, id);
      if (numberViewerText == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView signText = ViewBindings.findChildViewById(rootView, id);
      if (signText == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeeded. The FrameLayout cast holds only if the layout
      // root is a FrameLayout.
      return new HomeSeriesItemBinding((FrameLayout) rootView, signLayout, imgFlag, imgIcon, ivTag,
          detailBottomLayout, viewerCountLayout, detailLeftText, detailRightText, numberViewerText,
          signText);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
