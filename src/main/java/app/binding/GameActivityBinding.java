/*
 * Binds the game_activity layout, whose RelativeLayout root holds a WebView, two ImageViews and an
 * AVLoadingIndicatorView from the com.wang.avi library. inflate creates the tree and delegates to
 * bind. bind requires all four children and throws a NullPointerException naming the first absent
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import com.telteto.vgame.R;

public final class GameActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared with the library's indicator type, so the view under the progress ID must be that
   * class or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AVLoadingIndicatorView progress;

  @NonNull
  public final ImageView imgBack;

  private GameActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull WebView webView,
      @NonNull ImageView imageView,
      @NonNull AVLoadingIndicatorView progress,
      @NonNull ImageView imgBack) {
    this.rootView = rootView;
    this.webView = webView;
    this.imageView = imageView;
    this.progress = progress;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_activity, parent, false);
    // attachToParent true dereferences parent, so it needs a non-null parent. With false, the root
    // is returned unattached for the caller to add later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameActivityBinding bind(@NonNull View rootView) {
    // Lookups run in the order webView, imageView, progress, imgBack. For example, a layout
    // missing only imgBack passes three checks and fails on the fourth with imgBack in the
    // message.
    int id;
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progress;
      AVLoadingIndicatorView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      return new GameActivityBinding((RelativeLayout) rootView, webView, imageView, progress, imgBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
