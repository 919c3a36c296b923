/*
 * Gives typed access to the login layout: a RelativeLayout root plus a background image, a close
 * control, a LinearLayout, two image buttons and one more image. Callers either inflate the
 * layout, optionally attaching it to a parent, or bind an existing tree. Both paths end in bind,
 * which resolves all six children before any object is created. Field names follow the layout ids
 * in camel case, for example image_code becomes imageCode.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBgLogin;

  /**
   * Typed as plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View close;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView ivLoginQq;

  @NonNull
  public final ImageView ivLoginWx;

  @NonNull
  public final ImageView imageCode;

  private LoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBgLogin,
      @NonNull View close,
      @NonNull LinearLayout ll,
      @NonNull ImageView ivLoginQq,
      @NonNull ImageView ivLoginWx,
      @NonNull ImageView imageCode) {
    this.rootView = rootView;
    this.imgBgLogin = imgBgLogin;
    this.close = close;
    this.ll = ll;
    this.ivLoginQq = ivLoginQq;
    this.ivLoginWx = ivLoginWx;
    this.imageCode = imageCode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent, which bind needs.
    // Attaching is then done by addView only when requested.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgBgLogin;
      ImageView imgBgLogin = ViewBindings.findChildViewById(rootView, id);
      if (imgBgLogin == null) {
        break missingId;
      }

      id = R.id.close;
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ivLoginQq;
      ImageView ivLoginQq = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginQq == null) {
        break missingId;
      }

      id = R.id.ivLoginWx;
      ImageView ivLoginWx = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginWx == null) {
        break missingId;
      }

      // The layout id here is image_code while the field is imageCode, and a failure reports the
      // underscore name.
      id = R.id.image_code;
      ImageView imageCode = ViewBindings.findChildViewById(rootView, id);
      if (imageCode == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The RelativeLayout cast assumes the inflated
      // root has that type.
      return new LoginBinding((RelativeLayout) rootView, imgBgLogin, close, ll, ivLoginQq, ivLoginWx, imageCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
