/*
 * Binds the layout_frame_game_live_vertical layout: a ConstraintLayout root containing two frame
 * layouts, icon and loading image views, a RecyclerView and a WebView. Either inflate overload
 * inflates the layout and hands the root to bind, which can also be called on a root inflated
 * elsewhere. bind looks up six ids in order and either constructs the binding or throws, naming
 * the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class LayoutFrameGameLiveVerticalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout framePic;

  @NonNull
  public final FrameLayout frameWebViewVertical;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgLoading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * webGameVertical is the WebView itself, while frameWebViewVertical is a separate FrameLayout.
   * bind finds each by its own id and does not check whether one contains the other.
   */
  @NonNull
  public final WebView webGameVertical;

  public LayoutFrameGameLiveVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout framePic, @NonNull FrameLayout frameWebViewVertical,
      @NonNull ImageView imgIcon, @NonNull ImageView imgLoading, @NonNull RecyclerView recyclerView,
      @NonNull WebView webGameVertical) {
    this.rootView = rootView;
    this.framePic = framePic;
    this.frameWebViewVertical = frameWebViewVertical;
    this.imgIcon = imgIcon;
    this.imgLoading = imgLoading;
    this.recyclerView = recyclerView;
    this.webGameVertical = webGameVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrameGameLiveVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and its XML layout_* attributes are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrameGameLiveVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root; inflating with true would return parent
    // instead.
    View root = inflater.inflate(R.layout.layout_frame_game_live_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrameGameLiveVerticalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is framePic, frameWebViewVertical, imgIcon, imgLoading, recyclerView,
    // webGameVertical. For example, a layout without recyclerView fails on the fifth lookup, and
    // the WebView is never searched.
    missingId: {
      id = R.id.framePic;
      FrameLayout framePic = ViewBindings.findChildViewById(rootView, id);
      if (framePic == null) {
        break missingId;
      }

      id = R.id.frameWebViewVertical;
      FrameLayout frameWebViewVertical = ViewBindings.findChildViewById(rootView, id);
      if (frameWebViewVertical == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.imgLoading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.webGameVertical;
      WebView webGameVertical = ViewBindings.findChildViewById(rootView, id);
      if (webGameVertical == null) {
        break missingId;
      }

      // Argument order follows the constructor; the two FrameLayout and the two ImageView
      // parameters would still compile if swapped.
      return new LayoutFrameGameLiveVerticalBinding((ConstraintLayout) rootView, framePic,
          frameWebViewVertical, imgIcon, imgLoading, recyclerView, webGameVertical);
    }
    // This is reached only through a break, and the message carries the resource name, such as
    // package:id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
