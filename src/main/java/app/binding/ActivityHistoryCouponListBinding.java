/*
 * Binds the activity_history_coupon_list layout to typed fields, so callers reach its views
 * without repeated lookups. Callers can inflate the layout through either inflate overload, both
 * of which end in bind, or call bind on a root view they already have. bind looks up six child
 * views by id in a fixed order. It builds the binding only when all six are present; otherwise it
 * throws with the name of the first missing id. Every field is final and is set once in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;
import com.telteto.vgame.view.SuperRecyclerView;
import com.telteto.vgame.view.TitleBar;

public final class ActivityHistoryCouponListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgToTopScroll;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TitleBar titleBar;

  public ActivityHistoryCouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgToTopScroll, @NonNull LinearLayout layoutLoading,
      @NonNull ProgressBar progressBar, @NonNull SuperRecyclerView superRecyclerView,
      @NonNull TextView text, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.imgToTopScroll = imgToTopScroll;
    this.layoutLoading = layoutLoading;
    this.progressBar = progressBar;
    this.superRecyclerView = superRecyclerView;
    this.text = text;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root comes back unattached, and the layout_* attributes on the XML
    // root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false, even when attaching, because inflate(..., true)
    // returns parent rather than the new root, and bind needs the root. Parent is still passed so
    // that layout params for it are generated from the XML.
    View root = inflater.inflate(R.layout.activity_history_coupon_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryCouponListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent view. For example, if both
      // layout_loading and title_bar are missing, only layout_loading is reported.
      id = R.id.imgToTopScroll;
      ImageView imgToTopScroll = ViewBindings.findChildViewById(rootView, id);
      if (imgToTopScroll == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      // The field is named text but is found by the id textView30, and the id is what the layout
      // must contain.
      id = R.id.textView30;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a ConstraintLayout root; any other root
      // type raises ClassCastException.
      return new ActivityHistoryCouponListBinding((ConstraintLayout) rootView, imgToTopScroll,
          layoutLoading, progressBar, superRecyclerView, text, titleBar);
    }
    // This is reached only through a break. getResourceName gives a full name such as
    // package:id/title_bar, which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
