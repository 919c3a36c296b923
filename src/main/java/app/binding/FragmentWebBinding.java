/*
 * Binds the web fragment layout, whose root is a SmartRefreshLayout. It exposes the WebView, its
 * FrameLayout container, a loading indicator, and a top row with a back image and title text. It
 * also holds two included layouts wrapped as HeaderBannerBinding and EmptyLayoutBinding. inflate
 * hands the inflated root to bind, which checks each child id in a fixed order, binds the included
 * layouts through their own bind methods, and reuses the root itself as the refresh layout. The
 * first missing id ends bind with a NullPointerException naming it.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telteto.vgame.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class FragmentWebBinding implements ViewBinding {
  /**
   * rootView and refreshLayout hold the same SmartRefreshLayout instance, since bind passes the
   * cast root for both.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Nested binding for an included layout; its contents come from HeaderBannerBinding.bind.
   */
  @NonNull
  public final HeaderBannerBinding headerBanner;

  @NonNull
  public final ImageView imageView3;

  /**
   * Looked up with the id imgBack; likewise topRow uses trTop and titleText uses tvTitle, so field
   * names do not match their ids.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final EmptyLayoutBinding layoutEmpty;

  @NonNull
  public final AVLoadingIndicatorView progressViewWeb;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TableRow topRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WebView webView;

  /**
   * Bound from the id webview1, a FrameLayout separate from the WebView bound from the id webView.
   */
  @NonNull
  public final FrameLayout webContainer;

  private FragmentWebBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull HeaderBannerBinding headerBanner, @NonNull ImageView imageView3,
      @NonNull ImageView backImage, @NonNull EmptyLayoutBinding layoutEmpty,
      @NonNull AVLoadingIndicatorView progressViewWeb, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TableRow topRow, @NonNull TextView titleText, @NonNull WebView webView,
      @NonNull FrameLayout webContainer) {
    this.rootView = rootView;
    this.headerBanner = headerBanner;
    this.imageView3 = imageView3;
    this.backImage = backImage;
    this.layoutEmpty = layoutEmpty;
    this.progressViewWeb = progressViewWeb;
    this.refreshLayout = refreshLayout;
    this.topRow = topRow;
    this.titleText = titleText;
    this.webView = webView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout params; the branch below attaches by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.header_banner;
      View headerBanner = ViewBindings.findChildViewById(rootView, id);
      if (headerBanner == null) {
        break missingId;
      }
      // The found view goes to HeaderBannerBinding.bind; anything it throws leaves this method
      // before imageView3 is looked up.
      HeaderBannerBinding binding_headerBanner = HeaderBannerBinding.bind(headerBanner);

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Located as a plain View and then wrapped, in the same way as header_banner.
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      EmptyLayoutBinding binding_layoutEmpty = EmptyLayoutBinding.bind(layoutEmpty);

      id = R.id.progressViewWeb;
      AVLoadingIndicatorView progressViewWeb = ViewBindings.findChildViewById(rootView, id);
      if (progressViewWeb == null) {
        break missingId;
      }

      // Taken from the root instead of a lookup, so it has no id check; the cast throws
      // ClassCastException if the root is not a SmartRefreshLayout, before trTop is looked up.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.trTop;
      TableRow topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Order decides the message: if both webView and webview1 are missing, the exception names
      // webView because it is checked first.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webview1;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      // The same cast root fills both the rootView parameter and refreshLayout.
      return new FragmentWebBinding((SmartRefreshLayout) rootView, binding_headerBanner, imageView3,
          backImage, binding_layoutEmpty, progressViewWeb, refreshLayout, topRow, titleText,
          webView, webContainer);
    }
    // id still holds the id of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
