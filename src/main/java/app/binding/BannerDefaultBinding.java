/*
 * Wraps a default-banner view that is already inflated: bind finds the image child and pairs it
 * with the root. There is no inflate method, so callers inflate the layout themselves.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

/** Binds R.layout.banner_default: the image shown in place of the banner carousel. */
public final class BannerDefaultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageDefault;

  /**
   * Public, so a caller can also build an instance without the id check that bind does.
   */
  public BannerDefaultBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageDefault) {
    this.rootView = rootView;
    this.imageDefault = imageDefault;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerDefaultBinding bind(@NonNull View rootView) {
    int id = R.id.imageDefault;
    ImageView imageDefault = ViewBindings.findChildViewById(rootView, id);
    // Fails at once with the missing id's resource name rather than leaving a null field.
    if (imageDefault == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new BannerDefaultBinding((FrameLayout) rootView, imageDefault);
  }
}
