/*
 * Binds the open-game screen layout: a FrameLayout root holding two images, a loading indicator, a
 * top TableRow, a title and a WebView. The inflate overloads build the layout and pass its root to
 * bind. bind finds each of the six children by id, in a set order, and fails on the first one
 * absent. The constructor only keeps those views in final fields, and getRoot returns the
 * FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class OpenGameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgBack;

  /**
   * The loading indicator's type comes from the com.wang.avi library, so that library must be on
   * the build path for this class and its layout.
   */
  @NonNull
  public final AVLoadingIndicatorView progressView;

  @NonNull
  public final TableRow trTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  public OpenGameBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView3,
      @NonNull ImageView imgBack, @NonNull AVLoadingIndicatorView progressView,
      @NonNull TableRow trTop, @NonNull TextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imgBack = imgBack;
    this.progressView = progressView;
    this.trTop = trTop;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; when attachToParent is
    // true, it is added by addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenGameBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its id for the error message.
    int id;
    // Each failed lookup breaks out with id naming that child. For example, if imageView3 and
    // imgBack exist but progressView does not, the message names progressView.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.progressView;
      AVLoadingIndicatorView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.trTop;
      TableRow trTop = ViewBindings.findChildViewById(rootView, id);
      if (trTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; argument order must match the constructor, where
      // imageView3 and imgBack share a type.
      return new OpenGameBinding((FrameLayout) rootView, imageView3, imgBack, progressView, trTop,
          tvTitle, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
