/*
 * Gathers the views of the activity_mission layout: fifteen children are looked up by id, and the
 * first of them is wrapped in its own BannerShowBinding rather than kept as a raw view. Both
 * inflate overloads build the tree from activity_mission and pass the root to bind. bind checks
 * each lookup in a fixed order, throws on the first missing id, and hands the results to the
 * private constructor. getRoot returns the ConstraintLayout passed to bind, and every field stays
 * fixed after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.telteto.vgame.R;
import com.telteto.vgame.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MissionActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so another root class
   * throws ClassCastException once all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view with id banner_show, so the banner's own views are
   * reached through this object, not through fields of this class.
   */
  @NonNull
  public final BannerShowBinding banner;

  /**
   * A ConstraintLayout helper that is still a View, so it is found by id like the other children.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Found by id commit, and commitCheckinText by commitCheckin; the Text suffix is not part of
   * either id.
   */
  @NonNull
  public final TextView commitText;

  @NonNull
  public final TextView commitCheckinText;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final LinearLayout layoutName;

  /**
   * Found by id mission_checkin and missionRewardLayout by mission_reward; the name_* and
   * point_checkin ids likewise map to the reordered *Text fields below.
   */
  @NonNull
  public final ConstraintLayout missionCheckinLayout;

  @NonNull
  public final ConstraintLayout missionRewardLayout;

  @NonNull
  public final TextView checkinNameText;

  @NonNull
  public final TextView checkinNameDesText;

  @NonNull
  public final TextView missionNameDesText;

  @NonNull
  public final TextView rewardNameText;

  @NonNull
  public final TextView pointCheckinText;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which passes an argument only after checking it is
   * non-null or building it from a found view.
   */
  private MissionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerShowBinding banner, @NonNull Barrier barrier, @NonNull TextView commitText,
      @NonNull TextView commitCheckinText, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull LinearLayout layoutName, @NonNull ConstraintLayout missionCheckinLayout,
      @NonNull ConstraintLayout missionRewardLayout, @NonNull TextView checkinNameText,
      @NonNull TextView checkinNameDesText, @NonNull TextView missionNameDesText,
      @NonNull TextView rewardNameText, @NonNull TextView pointCheckinText,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.barrier = barrier;
    this.commitText = commitText;
    this.commitCheckinText = commitCheckinText;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.layoutName = layoutName;
    this.missionCheckinLayout = missionCheckinLayout;
    this.missionRewardLayout = missionRewardLayout;
    this.checkinNameText = checkinNameText;
    this.checkinNameDesText = checkinNameDesText;
    this.missionNameDesText = missionNameDesText;
    this.rewardNameText = rewardNameText;
    this.pointCheckinText = pointCheckinText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a parent and the
   * caller must attach it.
   */
  @NonNull
  public static MissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params;
    // attaching is done separately by addView only when asked.
    View root = inflater.inflate(R.layout.activity_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks to the shared error code below the block; reaching the return
    // inside means all fifteen lookups found a view.
    missingId: {
      id = R.id.banner_show;
      // Left uncast, because the view is only passed on to BannerShowBinding.bind rather than
      // stored.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found and before the barrier lookup,
      // so the remaining lookups run only once it returns; anything it throws leaves this method
      // unchanged, as nothing here catches it.
      BannerShowBinding bannerBinding = BannerShowBinding.bind(banner);

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commitText == null) {
        break missingId;
      }

      id = R.id.commitCheckin;
      TextView commitCheckinText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commitCheckinText == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.mission_checkin;
      ConstraintLayout missionCheckinLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinLayout == null) {
        break missingId;
      }

      id = R.id.mission_reward;
      ConstraintLayout missionRewardLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionRewardLayout == null) {
        break missingId;
      }

      id = R.id.name_checkin;
      TextView checkinNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkinNameText == null) {
        break missingId;
      }

      id = R.id.name_checkin_des;
      TextView checkinNameDesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (checkinNameDesText == null) {
        break missingId;
      }

      id = R.id.name_mission_des;
      TextView missionNameDesText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (missionNameDesText == null) {
        break missingId;
      }

      id = R.id.name_reward;
      TextView rewardNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardNameText == null) {
        break missingId;
      }

      id = R.id.point_checkin;
      TextView pointCheckinText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointCheckinText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // bannerBinding, not the raw banner view, is what the banner field receives.
      return new MissionActivityBinding((ConstraintLayout) rootView, bannerBinding, barrier,
          commitText, commitCheckinText, icon3, icon4, layoutName, missionCheckinLayout,
          missionRewardLayout, checkinNameText, checkinNameDesText, missionNameDesText,
          rewardNameText, pointCheckinText, titleBar);
    }
    // Only the first missing id is named: with both icon3 and title_bar absent, the message names
    // icon3, in package:type/entry form ending in id/icon3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
