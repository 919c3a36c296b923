/*
 * Wraps the fragment_home_list_play_play layout, whose root is a SwipeRefreshLayout, and exposes
 * its required views as final fields. Both inflate overloads end in bind, which resolves the
 * children by id in a fixed order and either builds the binding or throws with the name of the
 * first absent id. The root itself serves as swipeRefresh, so rootView and swipeRefresh are the
 * same object, and it is the one field that bind never looks up by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import at.grabner.circleprogress.CircleProgressView;

import com.telteto.vgame.R;

public final class HomeListPlayBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final FrameLayout frameGetExp;

  @NonNull
  public final ImageView frameView;

  @NonNull
  public final CircleProgressView progressView;

  /**
   * Holds the same object as rootView, because bind takes it from the root by a cast instead of by
   * an id lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvWatchGetCoupon;

  @NonNull
  public final ViewPager2 viewPager;

  public HomeListPlayBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LinearLayout empty,
      @NonNull FrameLayout frameGetExp, @NonNull ImageView frameView,
      @NonNull CircleProgressView progressView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvEmpty, @NonNull TextView tvWatchGetCoupon, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.empty = empty;
    this.frameGetExp = frameGetExp;
    this.frameView = frameView;
    this.progressView = progressView;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
    this.tvWatchGetCoupon = tvWatchGetCoupon;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, for callers that add the root to a
   * container themselves.
   */
  @NonNull
  public static HomeListPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the view detached even when a parent is given; it is added just
    // below only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_home_list_play_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListPlayBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // Each lookup that finds nothing breaks out with id still set to the id just tried. For
    // example, if empty and frameGetExp exist but frameView does not, id holds R.id.frameView when
    // the block exits, and that id is the one named in the message.
    missingId: {
      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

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

      // progressView is found under R.id.progressview, an id spelled in lower case, unlike the
      // field name.
      id = R.id.progressview;
      CircleProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException before tv_empty is ever checked.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvWatchGetCoupon;
      TextView tvWatchGetCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchGetCoupon == null) {
        break missingId;
      }

      // viewPager is found under R.id.viewPager2View.
      id = R.id.viewPager2View;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new HomeListPlayBinding((SwipeRefreshLayout) rootView, empty, frameGetExp, frameView,
          progressView, swipeRefresh, tvEmpty, tvWatchGetCoupon, viewPager);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message reads
    // as a name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
