/*
 * Gives typed access to the dialog_shop_live layout, whose ConstraintLayout root holds image,
 * list, text and web views. Instances come from inflate, which inflates the layout and forwards
 * the root to bind, or from calling bind on an existing tree. bind finds all eight children before
 * the constructor runs and throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogShopLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgResolution;

  @NonNull
  public final RecyclerView recyclerShopProducts;

  /**
   * trTop is a separate ConstraintLayout found among the descendants, not the root, so it can go
   * missing and needs its own lookup.
   */
  @NonNull
  public final ConstraintLayout trTop;

  @NonNull
  public final TextView tvShopEmpty;

  @NonNull
  public final TextView tvShopTitle;

  @NonNull
  public final WebView webView;

  public DialogShopLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView imgClose, @NonNull ImageView imgResolution,
      @NonNull RecyclerView recyclerShopProducts, @NonNull ConstraintLayout trTop,
      @NonNull TextView tvShopEmpty, @NonNull TextView tvShopTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgClose = imgClose;
    this.imgResolution = imgResolution;
    this.recyclerShopProducts = recyclerShopProducts;
    this.trTop = trTop;
    this.tvShopEmpty = tvShopEmpty;
    this.tvShopTitle = tvShopTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload here, so callers pass parent and attachToParent
   * explicitly; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogShopLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, which bind casts; attaching to
    // parent happens afterwards by hand.
    View root = inflater.inflate(R.layout.dialog_shop_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopLiveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgResolution;
      ImageView imgResolution = ViewBindings.findChildViewById(rootView, id);
      if (imgResolution == null) {
        break missingId;
      }

      id = R.id.recyclerShopProducts;
      RecyclerView recyclerShopProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShopProducts == null) {
        break missingId;
      }

      id = R.id.trTop;
      ConstraintLayout trTop = ViewBindings.findChildViewById(rootView, id);
      if (trTop == null) {
        break missingId;
      }

      id = R.id.tvShopEmpty;
      TextView tvShopEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvShopEmpty == null) {
        break missingId;
      }

      id = R.id.tvShopTitle;
      TextView tvShopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShopTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      // webView is typed as WebView, so a view of another class under this id fails the implicit
      // cast with a ClassCastException instead of yielding null.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root cast assumes the top element of
      // dialog_shop_live is a ConstraintLayout.
      return new DialogShopLiveBinding((ConstraintLayout) rootView, imgBack, imgClose,
          imgResolution, recyclerShopProducts, trTop, tvShopEmpty, tvShopTitle, webView);
    }
    // id still holds the last id tried, which is the missing one; with both tvShopEmpty and
    // webView gone, for example, the message names tvShopEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
