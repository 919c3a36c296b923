/*
 * Exposes the views of web_dialog, a CardView root containing a header frame, back image, title,
 * drag-handle frame, loading indicator and NestedScrollWebView, through final fields. Both inflate
 * overloads end in bind. bind first treats the root as the CardView card, then finds six children
 * by id in a fixed order. It returns a filled instance only if all exist, and otherwise throws
 * naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telteto.vgame.R;
import com.telteto.vgame.view.NestedScrollWebView;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of web_dialog; card is the root view itself, so card and rootView
 * are the same CardView.
 */
public final class WebDialogBinding implements ViewBinding {
  /**
   * getRoot returns this field; bind fills it and card from the same object.
   */
  public final CardView rootView;

  public final CardView card;

  public final ImageView imgBack;

  public final RelativeLayout layoutWebRoot;

  public final AVLoadingIndicatorView progressView;

  public final FrameLayout trTop;

  public final TextView tvTitle;

  public final FrameLayout viewDragHandle;

  public final NestedScrollWebView webview;

  /**
   * Assigns every argument as given with no checks; bind passes the root twice, as rootView and
   * card.
   */
  public WebDialogBinding(CardView rootView, CardView card,
      ImageView imgBack, RelativeLayout layoutWebRoot,
      AVLoadingIndicatorView progressView, FrameLayout trTop,
      TextView tvTitle, FrameLayout viewDragHandle,
      NestedScrollWebView webview) {
    this.rootView = rootView;
    this.card = card;
    this.imgBack = imgBack;
    this.layoutWebRoot = layoutWebRoot;
    this.progressView = progressView;
    this.trTop = trTop;
    this.tvTitle = tvTitle;
    this.viewDragHandle = viewDragHandle;
    this.webview = webview;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static WebDialogBinding inflate(LayoutInflater inflater) {
    // No parent and no attachment, so the caller decides where the returned CardView is placed.
    return inflate(inflater, null, false);
  }

  public static WebDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the result is the CardView root itself, which bind casts. A null
    // parent with attachToParent true fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.web_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must itself be a CardView, because it is cast before any lookup and again when
   * the instance is built.
   */
  public static WebDialogBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Because this cast comes first, a root of another type throws ClassCastException before any
      // child is searched for.
      CardView card = (CardView) rootView;
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layoutWebRoot;
      RelativeLayout layoutWebRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebRoot == null) {
        break missingId;
      }

      id = R.id.progressView;
      // AVLoadingIndicatorView comes from the com.wang.avi library; the view with id progressView
      // must be of that class, or the assignment throws ClassCastException.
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

      id = R.id.viewDragHandle;
      FrameLayout viewDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (viewDragHandle == null) {
        break missingId;
      }

      id = R.id.webview;
      // Assigned as NestedScrollWebView, so the view with id webview must be that class or a
      // subclass.
      NestedScrollWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The second cast repeats the one made for card on the same object, so rootView and card end
      // up identical.
      return new WebDialogBinding((CardView) rootView, card, imgBack, layoutWebRoot, progressView,
          trTop, tvTitle, viewDragHandle, webview);
    }
    // Runs only after a break, naming whichever of the six ids was looked up last and found
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
