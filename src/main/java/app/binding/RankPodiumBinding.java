/*
 * Binds a three-place podium view under a FrameLayout root. For each of the first, second and
 * third places it holds an icon ImageView, a money TextView, a name TextView, a parent
 * ConstraintLayout, a name LinearLayout and two VIP ImageViews. The class inflates nothing itself;
 * callers pass bind a view they already hold, and bind resolves the twenty-one children in a fixed
 * order before constructing the binding. The result is a flat set of final fields with no grouping
 * by place. Code that fills one place must pick its seven fields by the first, secound or third
 * part of their names.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class RankPodiumBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstMoney;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final ConstraintLayout firstParent;

  /**
   * The VIP fields are grouped by kind, not by place. imgVipFirst, imgVipSecound and imgVipThird,
   * and the three imgVipRank fields, each cover one place apiece.
   */
  @NonNull
  public final ImageView imgVipFirst;

  @NonNull
  public final ImageView imgVipRankFirst;

  @NonNull
  public final ImageView imgVipRankSecound;

  @NonNull
  public final ImageView imgVipRankThird;

  @NonNull
  public final ImageView imgVipSecound;

  @NonNull
  public final ImageView imgVipThird;

  /**
   * These are name rows for each place, separate from the name TextViews. Their ids use
   * underscores, such as ll_first_name.
   */
  @NonNull
  public final LinearLayout llFirstName;

  @NonNull
  public final LinearLayout llSecoundName;

  @NonNull
  public final LinearLayout llThirdName;

  @NonNull
  public final ImageView secoundIcon;

  @NonNull
  public final TextView secoundMoney;

  @NonNull
  public final TextView secoundName;

  @NonNull
  public final ConstraintLayout secoundParent;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdMoney;

  @NonNull
  public final TextView thirdName;

  @NonNull
  public final ConstraintLayout thirdParent;

  /**
   * Parameters follow the field order, which is alphabetical by field name, not grouped by place.
   * Many arguments share the ImageView or TextView type, so swapping two of them still compiles.
   */
  public RankPodiumBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstIcon,
      @NonNull TextView firstMoney, @NonNull TextView firstName,
      @NonNull ConstraintLayout firstParent, @NonNull ImageView imgVipFirst,
      @NonNull ImageView imgVipRankFirst, @NonNull ImageView imgVipRankSecound,
      @NonNull ImageView imgVipRankThird, @NonNull ImageView imgVipSecound,
      @NonNull ImageView imgVipThird, @NonNull LinearLayout llFirstName,
      @NonNull LinearLayout llSecoundName, @NonNull LinearLayout llThirdName,
      @NonNull ImageView secoundIcon, @NonNull TextView secoundMoney,
      @NonNull TextView secoundName, @NonNull ConstraintLayout secoundParent,
      @NonNull ImageView thirdIcon, @NonNull TextView thirdMoney, @NonNull TextView thirdName,
      @NonNull ConstraintLayout thirdParent) {
    // Each argument goes straight into its final field with no check here, so the @NonNull
    // promises rest on bind or on a careful direct caller.
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.firstMoney = firstMoney;
    this.firstName = firstName;
    this.firstParent = firstParent;
    this.imgVipFirst = imgVipFirst;
    this.imgVipRankFirst = imgVipRankFirst;
    this.imgVipRankSecound = imgVipRankSecound;
    this.imgVipRankThird = imgVipRankThird;
    this.imgVipSecound = imgVipSecound;
    this.imgVipThird = imgVipThird;
    this.llFirstName = llFirstName;
    this.llSecoundName = llSecoundName;
    this.llThirdName = llThirdName;
    this.secoundIcon = secoundIcon;
    this.secoundMoney = secoundMoney;
    this.secoundName = secoundName;
    this.secoundParent = secoundParent;
    this.thirdIcon = thirdIcon;
    this.thirdMoney = thirdMoney;
    this.thirdName = thirdName;
    this.thirdParent = thirdParent;
  }

  /**
   * Returns the FrameLayout that bind received, typed more narrowly than the View the interface
   * requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * bind is the only factory, so the view passed in must already be inflated. Its root must be a
   * FrameLayout that contains all twenty-one ids.
   */
  @NonNull
  public static RankPodiumBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Checks run through the first place's views, then the six VIP images, then the three name
    // rows, then the second and third places, which matches constructor order. The first missing
    // id in this order is the one reported.
    missingId: {
      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.first_money;
      TextView firstMoney = ViewBindings.findChildViewById(rootView, id);
      if (firstMoney == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_parent;
      ConstraintLayout firstParent = ViewBindings.findChildViewById(rootView, id);
      if (firstParent == null) {
        break missingId;
      }

      id = R.id.img_vip_first;
      ImageView imgVipFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgVipFirst == null) {
        break missingId;
      }

      id = R.id.img_vip_rank_first;
      ImageView imgVipRankFirst = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRankFirst == null) {
        break missingId;
      }

      id = R.id.img_vip_rank_secound;
      ImageView imgVipRankSecound = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRankSecound == null) {
        break missingId;
      }

      id = R.id.img_vip_rank_third;
      ImageView imgVipRankThird = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRankThird == null) {
        break missingId;
      }

      id = R.id.img_vip_secound;
      ImageView imgVipSecound = ViewBindings.findChildViewById(rootView, id);
      if (imgVipSecound == null) {
        break missingId;
      }

      id = R.id.img_vip_third;
      ImageView imgVipThird = ViewBindings.findChildViewById(rootView, id);
      if (imgVipThird == null) {
        break missingId;
      }

      id = R.id.ll_first_name;
      LinearLayout llFirstName = ViewBindings.findChildViewById(rootView, id);
      if (llFirstName == null) {
        break missingId;
      }

      id = R.id.ll_secound_name;
      LinearLayout llSecoundName = ViewBindings.findChildViewById(rootView, id);
      if (llSecoundName == null) {
        break missingId;
      }

      id = R.id.ll_third_name;
      LinearLayout llThirdName = ViewBindings.findChildViewById(rootView, id);
      if (llThirdName == null) {
        break missingId;
      }

      id = R.id.secound_icon;
      ImageView secoundIcon = ViewBindings.findChildViewById(rootView, id);
      if (secoundIcon == null) {
        break missingId;
      }

      id = R.id.secound_money;
      TextView secoundMoney = ViewBindings.findChildViewById(rootView, id);
      if (secoundMoney == null) {
        break missingId;
      }

      id = R.id.secound_name;
      TextView secoundName = ViewBindings.findChildViewById(rootView, id);
      if (secoundName == null) {
        break missingId;
      }

      id = R.id.secound_parent;
      ConstraintLayout secoundParent = ViewBindings.findChildViewById(rootView, id);
      if (secoundParent == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.third_money;
      TextView thirdMoney = ViewBindings.findChildViewById(rootView, id);
      if (thirdMoney == null) {
        break missingId;
      }

      id = R.id.third_name;
      TextView thirdName = ViewBindings.findChildViewById(rootView, id);
      if (thirdName == null) {
        break missingId;
      }

      id = R.id.third_parent;
      ConstraintLayout thirdParent = ViewBindings.findChildViewById(rootView, id);
      if (thirdParent == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after every child lookup has succeeded. A root of another
      // type throws a ClassCastException, not the missing-view error.
      return new RankPodiumBinding((FrameLayout) rootView, firstIcon, firstMoney, firstName,
          firstParent, imgVipFirst, imgVipRankFirst, imgVipRankSecound, imgVipRankThird,
          imgVipSecound, imgVipThird, llFirstName, llSecoundName, llThirdName, secoundIcon,
          secoundMoney, secoundName, secoundParent, thirdIcon, thirdMoney, thirdName, thirdParent);
    }
    // For a missing third_parent, for example, id equals R.id.third_parent here, and the message
    // ends with the entry name third_parent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
