/*
 * Gives typed access to the call-log screen's views: back and delete images, a tab strip, a pager,
 * an inner container and a nested banner binding. Both inflate methods end in bind, which resolves
 * each required child by id in a fixed order and only then builds the instance, so callers never
 * receive a binding with an unset field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.telteto.vgame.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallLogActivityBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout, so a layout with another root type fails there with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final ImageView backButton;

  public final BannerAdBinding bannerShow;

  public final XTabLayout callLogTab;

  public final ViewPager callLogViewPager;

  public final ImageView deleteButton;

  public final ConstraintLayout parentCallLog;

  private CallLogActivityBinding(LinearLayout rootView, ImageView backButton,
      BannerAdBinding bannerShow, XTabLayout callLogTab,
      ViewPager callLogViewPager, ImageView deleteButton,
      ConstraintLayout parentCallLog) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerShow = bannerShow;
    this.callLogTab = callLogTab;
    this.callLogViewPager = callLogViewPager;
    this.deleteButton = deleteButton;
    this.parentCallLog = parentCallLog;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CallLogActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CallLogActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the returned root is the layout's own view rather than
    // the parent, while passing parent still lets its layout params apply. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CallLogActivityBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, and id still holds the id being
    // searched. If only the delete image is missing, id ends as R.id.imgDelete and the message
    // carries its package:id/imgDelete resource name.
    missingId: {
      id = R.id.back;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner_show;
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      // The found banner view is handed to BannerAdBinding.bind, and that result is stored instead
      // of the raw view.
      BannerAdBinding bindingBannerShow = BannerAdBinding.bind(bannerShow);

      id = R.id.call_log_tab;
      XTabLayout callLogTab = (XTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (callLogTab == null) {
        break missingId;
      }

      id = R.id.call_log_viewpager;
      ViewPager callLogViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (callLogViewPager == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.parent_call_log;
      ConstraintLayout parentCallLog = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentCallLog == null) {
        break missingId;
      }

      return new CallLogActivityBinding((LinearLayout) rootView, backButton, bindingBannerShow,
          callLogTab, callLogViewPager, deleteButton, parentCallLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
