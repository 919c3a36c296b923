/*
 * Wraps the root ConstraintLayout of fragment_entertian_new and seven views found beneath it.
 * Callers either use one of the two inflate methods, which both end in bind(), or pass an existing
 * root to bind() directly. bind() resolves the views one at a time and stops at the first absent
 * id with a NullPointerException naming it. On success every field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

/**
 * Binds fragment_entertian_new, including the banner_show layout as a nested BannerAdBinding.
 */
public final class EntertainmentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by BannerAdBinding.bind on the banner_show child. Any exception from that call
   * propagates before the later ids here are checked.
   */
  @NonNull
  public final BannerAdBinding bannerShow;

  @NonNull
  public final FrameLayout layoutFragmentLocation;

  @NonNull
  public final FrameLayout layoutFragmentOnline;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMoreLastOnline;

  private EntertainmentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdBinding bannerShow, @NonNull FrameLayout layoutFragmentLocation,
      @NonNull FrameLayout layoutFragmentOnline, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView title, @NonNull TitleBar titleBar, @NonNull TextView tvMoreLastOnline) {
    this.rootView = rootView;
    this.bannerShow = bannerShow;
    this.layoutFragmentLocation = layoutFragmentLocation;
    this.layoutFragmentOnline = layoutFragmentOnline;
    this.smartRefreshLayout = smartRefreshLayout;
    this.title = title;
    this.titleBar = titleBar;
    this.tvMoreLastOnline = tvMoreLastOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams and
   * the caller must attach the view itself.
   */
  @NonNull
  public static EntertainmentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent still supplies
   * LayoutParams for the root. The root is then added by hand only when attachToParent is true,
   * and bind() runs after that add.
   */
  @NonNull
  public static EntertainmentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_entertian_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntertainmentFragmentBinding bind(@NonNull View rootView) {
    // id holds the view id looked up last, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.banner_show;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Bound right after its lookup and before the remaining ids are checked, so a failure inside
      // the nested bind is raised first and no outer missing-id message is built.
      BannerAdBinding bindingBanner = BannerAdBinding.bind(banner);

      id = R.id.layout_fragment_location;
      FrameLayout layoutFragmentLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentLocation == null) {
        break missingId;
      }

      id = R.id.layout_fragment_online;
      FrameLayout layoutFragmentOnline = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentOnline == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvMoreLastOnline;
      TextView tvMoreLastOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreLastOnline == null) {
        break missingId;
      }

      return new EntertainmentFragmentBinding((ConstraintLayout) rootView, bindingBanner,
          layoutFragmentLocation, layoutFragmentOnline, smartRefreshLayout, title, titleBar,
          tvMoreLastOnline);
    }
    // Reached only through a break, with id still holding the lookup that returned null. For
    // example, a missing title_bar is reported after banner_show through title were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
