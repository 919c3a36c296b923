/*
 * Inflates the game-center layout and binds a ViewPager, a TabLayout, a TitleBar, a LinearLayout
 * and an included header banner under a ConstraintLayout root. Calls pass through inflate, then
 * bind, then the constructor. The banner differs from the rest: bind first finds its root view by
 * id, then converts it into a HeaderBannerBinding, and stores that nested binding instead of the
 * raw view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

public final class GameCenterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager callLogViewpager;

  /**
   * A nested binding, not a view. Its root is the view found under header_banner, and its own
   * children are reached through it.
   */
  @NonNull
  public final HeaderBannerBinding headerBanner;

  @NonNull
  public final LinearLayout parentCallLog;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBar titleBar;

  public GameCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager callLogViewpager, @NonNull HeaderBannerBinding headerBanner,
      @NonNull LinearLayout parentCallLog, @NonNull TabLayout tabs,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.callLogViewpager = callLogViewpager;
    this.headerBanner = headerBanner;
    this.parentCallLog = parentCallLog;
    this.tabs = tabs;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach, so the root gets no layout params from a parent
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to addView. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameCenterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // This id is checked first, so it is the one reported if several are missing at once.
      id = R.id.call_log_viewpager;
      ViewPager callLogViewpager = ViewBindings.findChildViewById(rootView, id);
      if (callLogViewpager == null) {
        break missingId;
      }

      id = R.id.header_banner;
      // Fetched as a plain View, because only HeaderBannerBinding.bind needs the included layout's
      // structure.
      View headerBanner = ViewBindings.findChildViewById(rootView, id);
      if (headerBanner == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view. Anything
      // it throws propagates straight out and skips the missing-view message below.
      HeaderBannerBinding binding_headerBanner = HeaderBannerBinding.bind(headerBanner);

      id = R.id.parent_call_log;
      LinearLayout parentCallLog = ViewBindings.findChildViewById(rootView, id);
      if (parentCallLog == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Casting the root requires a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new GameCenterBinding((ConstraintLayout) rootView, callLogViewpager,
          binding_headerBanner, parentCallLog, tabs, titleBar);
    }
    // The name comes from the last id assigned before the break, which is the first lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
