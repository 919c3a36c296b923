/*
 * Gives typed access to the activity_web_news layout: a FrameLayout root, ten child views
 * including a WebView and a loading indicator, and the layoutEmpty subtree passed to
 * EmptyLayoutBinding.bind. Both inflate overloads end in bind(), which looks each id up in turn
 * and throws a NullPointerException naming the first one not found. Only after all lookups succeed
 * does it bind the nested layout while constructing the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class WebNewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnUndo;

  /**
   * Found under the r1 id. As with progress, topRow and title, the field name does not follow the
   * id, so search bind() rather than the layout for the field name.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AVLoadingIndicatorView progress;

  @NonNull
  public final TableRow topRow;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * Wraps the layoutEmpty child through EmptyLayoutBinding.bind, which runs only after every other
   * id in this layout has been found.
   */
  @NonNull
  public final EmptyLayoutBinding layoutEmpty;

  /**
   * Parameter order differs from field order: contentLayout comes after progress and before
   * topRow. bind() passes its arguments in this order, so change both together.
   */
  private WebNewsBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnHome,
      @NonNull ImageView btnNext, @NonNull ImageView btnUndo,
      @NonNull ImageView imageView3, @NonNull ImageView imgBack,
      @NonNull AVLoadingIndicatorView progress, @NonNull RelativeLayout contentLayout,
      @NonNull TableRow topRow, @NonNull TextView title, @NonNull WebView webView,
      @NonNull EmptyLayoutBinding layoutEmpty) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnNext = btnNext;
    this.btnUndo = btnUndo;
    this.imageView3 = imageView3;
    this.imgBack = imgBack;
    this.progress = progress;
    this.contentLayout = contentLayout;
    this.topRow = topRow;
    this.title = title;
    this.webView = webView;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the caller attaches the view.
   */
  @NonNull
  public static WebNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation. The addView happens afterwards, and
   * bind() runs on the root whether or not it was attached.
   */
  @NonNull
  public static WebNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebNewsBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnHome;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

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
      AVLoadingIndicatorView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.r1;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.trTop;
      TableRow topRow = ViewBindings.findChildViewById(rootView, id);
      if (topRow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Held as a plain View because only its presence is checked here. Its own children are
      // resolved later by EmptyLayoutBinding.bind inside the constructor call.
      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // Any exception from the nested bind propagates out of this return instead of reaching the
      // missing-id message below.
      return new WebNewsBinding((FrameLayout) rootView, btnHome, btnNext, btnUndo, imageView3,
          imgBack, progress, contentLayout, topRow, title, webView, EmptyLayoutBinding.bind(layoutEmpty));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
