package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

/**
 * Binds R.layout.activity_last_online. The banner is held as its own BannerAdBinding rather than as
 * a plain view.
 */
public final class ActivityLastOnlineBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BannerAdBinding bannerShow;

  public final FrameLayout layoutFragmentContainer;

  public final TitleBar titleBar;

  public ActivityLastOnlineBinding(ConstraintLayout rootView, BannerAdBinding bannerShow,
      FrameLayout layoutFragmentContainer, TitleBar titleBar) {
    this.rootView = rootView;
    this.bannerShow = bannerShow;
    this.layoutFragmentContainer = layoutFragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityLastOnlineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLastOnlineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_last_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLastOnlineBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Checks run in the order banner_show, layout_fragment_container, title_bar, and the first
    // missing id is reported.
    missingId: {
      id = R.id.banner_show;
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      // banner_show is the root of a nested layout. BannerAdBinding.bind checks that layout's own
      // views here, before the two later lookups, so a failure inside it comes first.
      BannerAdBinding binding_bannerShow = BannerAdBinding.bind(bannerShow);

      id = R.id.layout_fragment_container;
      FrameLayout layoutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityLastOnlineBinding((ConstraintLayout) rootView, binding_bannerShow,
          layoutFragmentContainer, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
