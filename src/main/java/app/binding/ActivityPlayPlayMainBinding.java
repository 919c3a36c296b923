/*
 * Holds references to the views of the activity_play_play_main layout, whose root is a
 * SwipeRefreshLayout. Both inflate overloads inflate that layout and pass its root to bind. bind
 * finds five child views by id in order and throws naming the first one it cannot find. The root
 * is exposed twice, as rootView and as swipeRefresh.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import at.grabner.circleprogress.CircleProgressView;

import com.telteto.vgame.R;

public final class ActivityPlayPlayMainBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout frameGetExp;

  @NonNull
  public final ImageView frameView;

  /**
   * Looked up under the id progressview, whose spelling differs from the field name; search for
   * that form in the layout.
   */
  @NonNull
  public final CircleProgressView progressView;

  /**
   * Same object as rootView; bind fills both from the root view itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvWatchGetCoupon;

  @NonNull
  public final ViewPager2 viewPager2View;

  public ActivityPlayPlayMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout frameGetExp, @NonNull ImageView frameView,
      @NonNull CircleProgressView progressView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvWatchGetCoupon, @NonNull ViewPager2 viewPager2View) {
    this.rootView = rootView;
    this.frameGetExp = frameGetExp;
    this.frameView = frameView;
    this.progressView = progressView;
    this.swipeRefresh = swipeRefresh;
    this.tvWatchGetCoupon = tvWatchGetCoupon;
    this.viewPager2View = viewPager2View;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayPlayMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout parameters are built from the root's attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayPlayMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached; attaching is done by hand below only when asked, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_play_play_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayPlayMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameGetExp;
      FrameLayout frameGetExp = ViewBindings.findChildViewById(rootView, id);
      if (frameGetExp == null) {
        break missingId;
      }

      id = R.id.frameView;
      ImageView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.progressview;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // No lookup here: the root itself is the refresh layout, so this step cannot break out, but
      // it throws ClassCastException before the later lookups if the given view is of another
      // type.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvWatchGetCoupon;
      TextView tvWatchGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchGetCoupon == null) {
        break missingId;
      }

      id = R.id.viewPager2View;
      ViewPager2 viewPager2View = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2View == null) {
        break missingId;
      }

      return new ActivityPlayPlayMainBinding((SwipeRefreshLayout) rootView, frameGetExp, frameView,
          progressView, swipeRefresh, tvWatchGetCoupon, viewPager2View);
    }
    // Reached only by a break, with id still holding the id that was not found; its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
