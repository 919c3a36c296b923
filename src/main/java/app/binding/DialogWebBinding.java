/*
 * Binds the web dialog layout: a LinearLayout root with a CardView, a back ImageView, an
 * AVLoadingIndicatorView, a top FrameLayout, a title TextView and a WebView. inflate builds the
 * tree and calls bind, which finds the six children by id in turn and throws on the first one that
 * is absent. A successful bind therefore means every field is non-null. The binding only holds
 * references; it does not configure the WebView or the loading indicator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class DialogWebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AVLoadingIndicatorView progressView;

  @NonNull
  public final FrameLayout trTop;

  @NonNull
  public final TextView tvTitle;

  /**
   * A direct reference to the layout's WebView. While the binding object is reachable, this field
   * keeps the WebView reachable as well.
   */
  @NonNull
  public final WebView webview;

  public DialogWebBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imgBack, @NonNull AVLoadingIndicatorView progressView,
      @NonNull FrameLayout trTop, @NonNull TextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgBack = imgBack;
    this.progressView = progressView;
    this.trTop = trTop;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false and attached by hand. This way bind
    // gets the inflated root itself, not the parent that the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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
      FrameLayout trTop = ViewBindings.findChildViewById(rootView, id);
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

      return new DialogWebBinding((LinearLayout) rootView, cardView, imgBack, progressView, trTop,
          tvTitle, webview);
    }
    // Reached only through a break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
