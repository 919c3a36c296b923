/*
 * Wraps the inflated activity_add_post layout in an object holding typed references to its twelve
 * child views and its root, so callers avoid repeated id lookups. Either inflate overload inflates
 * the layout and hands the root to bind. bind resolves each id in a fixed order and builds the
 * instance through the private constructor. It throws a NullPointerException naming the first id
 * it cannot find, so a returned binding has every field set. The banner child is wrapped in its
 * own BannerAdBinding rather than kept as a plain view.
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

public final class AddPostActivityBinding implements ViewBinding {
  /**
   * Root view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the banner view, so that part's own views are reached through this
   * object rather than through a plain View.
   */
  @NonNull
  public final BannerAdBinding bannerShow;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView label;

  @NonNull
  public final AVLoadingIndicatorView progressView;

  @NonNull
  public final EditText postInput;

  @NonNull
  public final TextView postText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final ImageView vipRankImage;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  /**
   * Private, so instances come only from bind, which calls this after every lookup has returned a
   * non-null view.
   */
  private AddPostActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdBinding bannerShow, @NonNull EditText postInput, @NonNull ImageView icon,
      @NonNull ImageView vipImage, @NonNull ImageView vipRankImage,
      @NonNull LinearLayout infoLayout, @NonNull AVLoadingIndicatorView progressView,
      @NonNull TextView label, @NonNull TextView cancelText, @NonNull TextView nameText,
      @NonNull TextView numberText, @NonNull TextView postText) {
    this.rootView = rootView;
    this.bannerShow = bannerShow;
    this.postInput = postInput;
    this.icon = icon;
    this.vipImage = vipImage;
    this.vipRankImage = vipRankImage;
    this.infoLayout = infoLayout;
    this.progressView = progressView;
    this.label = label;
    this.cancelText = cancelText;
    this.nameText = nameText;
    this.numberText = numberText;
    this.postText = postText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPostActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied by any
    // container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPostActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it. Attaching happens below only when asked, and a true attachToParent
    // needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_add_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPostActivityBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first view that was not found.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the view that was absent. For
    // example, if et_add_post is missing, the banner lookup has already succeeded and the
    // exception names et_add_post. The checks run in this order, so only the first absent view is
    // reported and later ones are never tried.
    missingId: {
      id = R.id.banner_show;
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      // The found banner view is wrapped in its own binding before the remaining lookups continue.
      BannerAdBinding binding_bannerShow = BannerAdBinding.bind(bannerShow);

      id = R.id.et_add_post;
      EditText postInput = ViewBindings.findChildViewById(rootView, id);
      if (postInput == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView vipRankImage = ViewBindings.findChildViewById(rootView, id);
      if (vipRankImage == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.progressView;
      AVLoadingIndicatorView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvNumberText;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.tvPost;
      TextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new AddPostActivityBinding((ConstraintLayout) rootView, binding_bannerShow, postInput,
          icon, vipImage, vipRankImage, infoLayout, progressView, label, cancelText, nameText,
          numberText, postText);
    }
    // getResourceName turns the stored id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
