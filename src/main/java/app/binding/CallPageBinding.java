/*
 * Gives typed access to the view pager, tab strip, right-hand image and call log container of the
 * fragment_call_page layout, whose root is a FrameLayout. Both inflate methods end in bind, which
 * finds all four views in order and returns a holder only when none is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager callLogViewpager;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final LinearLayout parentCallLog;

  @NonNull
  public final TabLayout tabs;

  private CallPageBinding(@NonNull FrameLayout rootView, @NonNull ViewPager callLogViewpager,
      @NonNull ImageView imgRight, @NonNull LinearLayout parentCallLog, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.callLogViewpager = callLogViewpager;
    this.imgRight = imgRight;
    this.parentCallLog = parentCallLog;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from parent's layout
    // params without attaching it; attaching happens below only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallPageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so if both tabs and imgRight were absent the exception would
    // name imgRight, the earlier one.
    missingId: {
      id = R.id.call_log_viewpager;
      ViewPager callLogViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (callLogViewpager == null) {
        break missingId;
      }

      id = R.id.imgRight;
      ImageView imgRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.parent_call_log;
      LinearLayout parentCallLog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentCallLog == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a FrameLayout, so bind works only
      // on a root of that type.
      return new CallPageBinding((FrameLayout) rootView, callLogViewpager, imgRight, parentCallLog,
          tabs);
    }
    // getResourceName gives the failing id's full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
