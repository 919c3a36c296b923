/*
 * Binds the activity_call_log layout to typed fields. inflate creates the tree and hands it to
 * bind, which locates six required children by id in a fixed order and converts the banner_show
 * child with BannerAdBinding.bind. It then builds one holder; if any child is missing, it throws a
 * NullPointerException naming that child. getRoot returns the LinearLayout root, which the caller
 * sets as content or adds to a container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;

public final class CallLogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final BannerAdBinding bannerShow;

  @NonNull
  public final TabLayout callLogTab;

  @NonNull
  public final ViewPager callLogPager;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ConstraintLayout parentLayout;

  public CallLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
      @NonNull BannerAdBinding bannerShow, @NonNull TabLayout callLogTab,
      @NonNull ViewPager callLogPager, @NonNull ImageView deleteImage,
      @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.bannerShow = bannerShow;
    this.callLogTab = callLogTab;
    this.callLogPager = callLogPager;
    this.deleteImage = deleteImage;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added explicitly, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has this id. The result is cast to ImageView on assignment, so a view of
      // another type with this id throws ClassCastException instead.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.banner_show;
      // Kept as a plain View because only the holder returned by BannerAdBinding.bind is stored in
      // the field.
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      BannerAdBinding binding_bannerShow = BannerAdBinding.bind(bannerShow);

      id = R.id.call_log_tab;
      TabLayout callLogTab = ViewBindings.findChildViewById(rootView, id);
      if (callLogTab == null) {
        break missingId;
      }

      id = R.id.call_log_viewpager;
      ViewPager callLogPager = ViewBindings.findChildViewById(rootView, id);
      if (callLogPager == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.parent_call_log;
      ConstraintLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      return new CallLogBinding((LinearLayout) rootView, backImage, binding_bannerShow, callLogTab,
          callLogPager, deleteImage, parentLayout);
    }
    // Converts the id left by the failed step into its resource name in package:type/entry form.
    // For example, a tree without call_log_tab reports that entry in the message instead of a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
