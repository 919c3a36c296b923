/*
 * Holds direct references to the views of the activity_add_post layout so callers avoid repeated
 * lookups. Either inflate overload builds the view tree and passes its root to bind. bind resolves
 * thirteen required child views in a fixed order and hands them to the constructor. Two of those
 * children are included sub-layouts, which are kept as their own binding objects rather than as
 * plain views. A missing child ends binding with an exception naming the first absent id, so an
 * instance returned by bind has every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class ActivityAddPostBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind obtains it by casting the view it was given, so
   * that view must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Wraps the included view found under the id bannerNative; the raw view itself is not kept, only
   * the binding built from it.
   */
  @NonNull
  public final NativeContentAdBinding4 bannerNative;

  @NonNull
  public final BannerAdBinding bannerShow;

  @NonNull
  public final EditText etAddPost;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final AVLoadingIndicatorView progressView;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumberText;

  @NonNull
  public final TextView tvPost;

  /**
   * Stores the given views as they are, with no lookup or null check, so instances built here
   * directly rely on the caller to keep the non-null promise of the annotations.
   */
  public ActivityAddPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeContentAdBinding4 bannerNative, @NonNull BannerAdBinding bannerShow,
      @NonNull EditText etAddPost, @NonNull ImageView icon, @NonNull ImageView imgVip,
      @NonNull ImageView imgVipRank, @NonNull LinearLayout linearLayout5,
      @NonNull AVLoadingIndicatorView progressView, @NonNull TextView textView23,
      @NonNull TextView tvCancel, @NonNull TextView tvName, @NonNull TextView tvNumberText,
      @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.bannerNative = bannerNative;
    this.bannerShow = bannerShow;
    this.etAddPost = etAddPost;
    this.icon = icon;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.linearLayout5 = linearLayout5;
    this.progressView = progressView;
    this.textView23 = textView23;
    this.tvCancel = tvCancel;
    this.tvName = tvName;
    this.tvNumberText = tvNumberText;
    this.tvPost = tvPost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout attributes on the root are not turned into layout
   * parameters.
   */
  @NonNull
  public static ActivityAddPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without adding the view; the add happens
    // next only on request, and then parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_add_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAddPostBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the resource id being searched, so after a break it still
    // names the view that was not found.
    int id;
    // Each lookup breaks out of this labeled block on null; success returns from inside it, so
    // falling past the block always means a view was missing.
    missingId: {
      id = R.id.bannerNative;
      // findChildViewById searches beneath rootView and its result is cast to the declared type,
      // so an id placed on a view of another class fails with ClassCastException rather than the
      // missing-view error.
      View bannerNative = ViewBindings.findChildViewById(rootView, id);
      if (bannerNative == null) {
        break missingId;
      }
      // The included view is handed on to its own binding's bind, which resolves that sub-layout's
      // children.
      NativeContentAdBinding4 bindingBannerNative = NativeContentAdBinding4.bind(bannerNative);

      id = R.id.banner_show;
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      BannerAdBinding bindingBannerShow = BannerAdBinding.bind(bannerShow);

      id = R.id.et_add_post;
      EditText etAddPost = ViewBindings.findChildViewById(rootView, id);
      if (etAddPost == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.progressView;
      AVLoadingIndicatorView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumberText;
      TextView tvNumberText = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberText == null) {
        break missingId;
      }

      id = R.id.tvPost;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a wrong root type is reported
      // only when no child is missing.
      return new ActivityAddPostBinding((ConstraintLayout) rootView, bindingBannerNative,
          bindingBannerShow, etAddPost, icon, imgVip, imgVipRank, linearLayout5, progressView,
          textView23, tvCancel, tvName, tvNumberText, tvPost);
    }
    // Turns the numeric id back into its full resource name for the message, so an absent tvPost
    // would be reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
