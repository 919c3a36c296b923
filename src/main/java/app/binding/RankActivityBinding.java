/*
 * Binds the activity_rank layout, a FrameLayout root holding a title bar, two TabLayouts, a
 * FrameLayout container and an included banner layout. inflate produces the tree and passes it to
 * bind, which checks each required child in a fixed order. bind wraps the banner child in its own
 * BannerAdBinding and returns an instance whose fields are all non-null, or throws an exception
 * naming the first absent id. The nested banner binding is created before any other lookup, so a
 * failure inside it surfaces before later views are checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.telteto.vgame.R;

public final class RankActivityBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Is a nested binding for the included banner layout rather than a plain View, so code reaches
   * the banner's views through this object.
   */
  public final BannerAdBinding bannerShow;

  public final ConstraintLayout billTitle;

  public final LinearLayout boardParent;

  public final TextView boardType;

  public final FrameLayout fragmentContainter;

  public final ImageView imgBack;

  public final LinearLayout linearLayout17;

  public final TabLayout switchIndicator;

  public final TabLayout switchIndicatorDay;

  public final TextView title;

  /**
   * Assigns the arguments positionally; several share a type (two TabLayouts, two LinearLayouts,
   * two TextViews), so swapping a pair still compiles but binds the wrong view.
   */
  public RankActivityBinding(FrameLayout rootView, BannerAdBinding bannerShow,
      ConstraintLayout billTitle, LinearLayout boardParent, TextView boardType,
      FrameLayout fragmentContainter, ImageView imgBack, LinearLayout linearLayout17,
      TabLayout switchIndicator, TabLayout switchIndicatorDay, TextView title) {
    this.rootView = rootView;
    this.bannerShow = bannerShow;
    this.billTitle = billTitle;
    this.boardParent = boardParent;
    this.boardType = boardType;
    this.fragmentContainter = fragmentContainter;
    this.imgBack = imgBack;
    this.linearLayout17 = linearLayout17;
    this.switchIndicator = switchIndicator;
    this.switchIndicatorDay = switchIndicatorDay;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, leaving the root detached for the caller to place.
   */
  public static RankActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RankActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with false and attaches manually afterwards, so bind always receives the layout
    // root; attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RankActivityBinding bind(View rootView) {
    // Looks up each required child view; stops at the first one that is missing.
    int id;
    missingId: {
      id = R.id.banner_show;
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      // Runs only after the null check above; any exception thrown by BannerAdBinding.bind
      // propagates unchanged and stops this method before bill_title is looked up.
      BannerAdBinding bannerShowEntity = BannerAdBinding.bind(bannerShow);

      id = R.id.bill_title;
      ConstraintLayout billTitle = ViewBindings.findChildViewById(rootView, id);
      if (billTitle == null) {
        break missingId;
      }

      id = R.id.board_parent;
      LinearLayout boardParent = ViewBindings.findChildViewById(rootView, id);
      if (boardParent == null) {
        break missingId;
      }

      id = R.id.board_type;
      TextView boardType = ViewBindings.findChildViewById(rootView, id);
      if (boardType == null) {
        break missingId;
      }

      id = R.id.fragment_containter;
      FrameLayout fragmentContainter = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainter == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linearLayout17;
      LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.switch_indicator;
      // The typed assignment means a view with this id that is not a TabLayout fails with a
      // ClassCastException instead of being treated as missing.
      TabLayout switchIndicator = ViewBindings.findChildViewById(rootView, id);
      if (switchIndicator == null) {
        break missingId;
      }

      id = R.id.switch_indicator_day;
      TabLayout switchIndicatorDay = ViewBindings.findChildViewById(rootView, id);
      if (switchIndicatorDay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws; it runs only after all the child
      // lookups have succeeded.
      return new RankActivityBinding((FrameLayout) rootView, bannerShowEntity, billTitle,
          boardParent, boardType, fragmentContainter, imgBack, linearLayout17, switchIndicator,
          switchIndicatorDay, title);
    }
    // Because id is overwritten before each lookup, it names the first failure; for example, if
    // banner_show through imgBack exist but linearLayout17 is absent, the message reports
    // linearLayout17.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
