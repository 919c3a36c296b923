package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * ViewBinding class for R.layout.dialog_web_select.
 */
public final class WebSelectDialogBinding implements ViewBinding {
  /** Root view of the bound layout. */
  public final LinearLayout rootView;

  /** R.id.btn_cancel. */
  public final Button cancelButton;

  /** R.id.btn_ok. */
  public final Button okButton;

  /** R.id.cardView. */
  public final CardView cardView;

  /** R.id.progressView. */
  public final AVLoadingIndicatorView progressView;

  /** R.id.webview. */
  public final WebView webView;

  public WebSelectDialogBinding(LinearLayout rootView,
      Button cancelButton,
      Button okButton,
      CardView cardView,
      AVLoadingIndicatorView progressView,
      WebView webView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.cardView = cardView;
    this.progressView = progressView;
    this.webView = webView;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified parent view group.
   * @param inflater the inflater used to create the layout.
   * @param parent the view group to which the new view hierarchy
   * should be added.
   * @param attachToParent whether the inflated view is added to {@code parent}.
   * @return the bound {@code WebSelectDialogBinding}.
   */
  public static WebSelectDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here, so the inflated root comes back rather than parent. Bind needs
    // that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_web_select, parent, false)
        ;
    if (attachToParent) {
      // Parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code WebSelectDialogBinding}.
   * @param view the given {@code View}.
   * @return the bound {@code WebSelectDialogBinding}.
   * @throws NullPointerException if the view is missing a needed id.
   */
  public static WebSelectDialogBinding bind(View view) {
    int id;
    // Any missing view breaks out of this block to the exception below, so no partially bound
    // instance is ever returned.
    missingId: {
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(view, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      Button okButton = ViewBindings.findChildViewById(view, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(view, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.progressView;
      AVLoadingIndicatorView progressView = ViewBindings.findChildViewById(view, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(view, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException.
      return new WebSelectDialogBinding((LinearLayout) view, cancelButton, okButton, cardView,
          progressView, webView);
    }
    // id still holds the last lookup tried, so the message names the first missing view in the
    // fixed order cancel, ok, card, progress, web.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
