/*
 * Binds the web_fragment layout, whose root is a SmartRefreshLayout, into one object of typed
 * fields. inflate, either in a short form with no parent or in the full form, builds the tree and
 * calls bind. bind searches the root's descendants by ID, wraps the header_banner and layout_empty
 * subtrees in their own BannerAdsBinding and EmptyStateBinding, and reuses the root as refresh. It
 * then calls the constructor. A missing ID ends binding with an exception that names it.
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

public final class WebFragmentBinding implements ViewBinding {
    /**
     * The same object as refresh; getRoot returns it.
     */
    @NonNull
    public final SmartRefreshLayout rootView;
    /**
     * A nested binding over the header_banner subtree, not the view itself.
     */
    @NonNull
    public final BannerAdsBinding headerBanner;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final EmptyStateBinding layoutEmpty;
    @NonNull
    public final AVLoadingIndicatorView progressViewWeb;
    @NonNull
    public final SmartRefreshLayout refresh;
    @NonNull
    public final TableRow trTop;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final WebView webView;
    @NonNull
    public final FrameLayout webview1;
    public WebFragmentBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull BannerAdsBinding headerBanner, @NonNull ImageView imageView3,
            @NonNull ImageView imgBack, @NonNull EmptyStateBinding layoutEmpty,
            @NonNull AVLoadingIndicatorView progressViewWeb, @NonNull SmartRefreshLayout refresh,
            @NonNull TableRow trTop, @NonNull TextView tvTitle, @NonNull WebView webView,
            @NonNull FrameLayout webview1) {
        this.rootView = rootView;
        this.headerBanner = headerBanner;
        this.imageView3 = imageView3;
        this.imgBack = imgBack;
        this.layoutEmpty = layoutEmpty;
        this.progressViewWeb = progressViewWeb;
        this.refresh = refresh;
        this.trTop = trTop;
        this.tvTitle = tvTitle;
        this.webView = webView;
        this.webview1 = webview1;
    }
    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, so the inflated root gets no layout parameters
        // from a parent.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static WebFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false. Attaching, when asked for, is done by addView below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.web_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static WebFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header_banner;
            // Kept as a plain View, because only the binding built from it in the next step is
            // stored.
            View headerBanner = ViewBindings.findChildViewById(rootView, R.id.header_banner);
            if (headerBanner == null) {
                break missingId;
            }
            BannerAdsBinding binding_headerBanner = BannerAdsBinding.bind(headerBanner);
            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
            if (imageView3 == null) {
                break missingId;
            }
            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, R.id.imgBack);
            if (imgBack == null) {
                break missingId;
            }
            id = R.id.layout_empty;
            View layoutEmpty = ViewBindings.findChildViewById(rootView, R.id.layout_empty);
            if (layoutEmpty == null) {
                break missingId;
            }
            // Nested binds run after the null check. An exception from them leaves this method
            // directly, with id still set to the subtree just found.
            EmptyStateBinding binding_layoutEmpty = EmptyStateBinding.bind(layoutEmpty);
            id = R.id.progressViewWeb;
            AVLoadingIndicatorView progressViewWeb = ViewBindings.findChildViewById(rootView, R.id.progressViewWeb);
            if (progressViewWeb == null) {
                break missingId;
            }
            // refresh is the root obtained by cast, not by search, because findChildViewById looks
            // only below rootView. A root of another type throws ClassCastException here, after
            // the earlier lookups have already run.
            SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;
            id = R.id.trTop;
            TableRow trTop = ViewBindings.findChildViewById(rootView, R.id.trTop);
            if (trTop == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.webView;
            // A WebView and a FrameLayout under webview1 are both required, so binding fails if
            // either ID is absent.
            WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
            if (webView == null) {
                break missingId;
            }
            id = R.id.webview1;
            FrameLayout webview1 = ViewBindings.findChildViewById(rootView, R.id.webview1);
            if (webview1 == null) {
                break missingId;
            }
            // This cast repeats the one that produced refresh, so rootView and refresh end up as
            // one object.
            return new WebFragmentBinding((SmartRefreshLayout) rootView, binding_headerBanner,
                    imageView3, imgBack, binding_layoutEmpty, progressViewWeb, refresh, trTop, tvTitle,
                    webView, webview1);
        }
        // Turns the failed ID into its resource name, so the message identifies the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
