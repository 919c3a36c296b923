/*
 * Gives typed access to the seven views of the dialog_banner_live_web layout, whose LinearLayout
 * root holds a CardView, a back ImageView, two FrameLayouts, a loading indicator, a title TextView
 * and a WebView. inflate builds the view tree and passes its root to bind, or a caller can hand
 * bind a root it already has. bind resolves the views one by one in a fixed order and stops at the
 * first absent id, so an instance exists only when all seven lookups succeed. The fields are
 * final, so the binding always refers to the views found at bind time.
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

import com.telteto.vgame.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBannerLiveWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final FrameLayout layoutUp;

  @NonNull
  public final AVLoadingIndicatorView progressView;

  @NonNull
  public final FrameLayout trTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  private DialogBannerLiveWebBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView imgBack, @NonNull FrameLayout layoutUp,
      @NonNull AVLoadingIndicatorView progressView, @NonNull FrameLayout trTop,
      @NonNull TextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imgBack = imgBack;
    this.layoutUp = layoutUp;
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
  public static DialogBannerLiveWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated with no container layout params and is not attached; a
    // dialog would typically set it as its content afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBannerLiveWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent says; parent only shapes the layout
    // params, and the addView below does the attaching, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_banner_live_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBannerLiveWebBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in field order, so when several views are missing, only the first one (cardView
    // before imgBack, and so on) is named in the exception.
    missingId: {
      id = R.id.cardView;
      // ViewBindings.findChildViewById searches the root's descendants, and each cast fails with
      // ClassCastException if the view under that id has a different class.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_up;
      FrameLayout layoutUp = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUp == null) {
        break missingId;
      }

      id = R.id.progressView;
      // The layout's progressView must be this indicator class or a subclass of it for the cast to
      // succeed.
      AVLoadingIndicatorView progressView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.trTop;
      FrameLayout trTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (trTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null; the root cast requires the layout's
      // top element to be a LinearLayout.
      return new DialogBannerLiveWebBinding((LinearLayout) rootView, cardView, imgBack, layoutUp,
          progressView, trTop, tvTitle, webview);
    }
    // Example: with webview absent, id is still R.id.webview, so the exception text ends in
    // "<package>:id/webview" and points at the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
