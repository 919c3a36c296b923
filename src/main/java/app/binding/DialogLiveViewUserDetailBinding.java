/*
 * Binds the dialog_live_view_user_detail layout, a ConstraintLayout root with many child views, to
 * typed public fields so callers reach each view without a lookup of their own. inflate builds the
 * tree and hands its root to bind. bind looks up each id under the root in a fixed order, takes
 * the root itself by cast for dialogliveview and wraps the view under item_level_rank in an
 * ItemLevelRankBinding. It passes everything to the constructor, or throws a NullPointerException
 * naming the first absent id. Instances hold only final references and keep no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class DialogLiveViewUserDetailBinding implements ViewBinding {
  /**
   * When built by bind, this is the same object as dialogliveview, since both come from casting
   * the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnImageClose;

  @NonNull
  public final ImageView concern;

  @NonNull
  public final TextView describeStatus;

  @NonNull
  public final LinearLayout detailsMsg;

  /**
   * Taken from the root by a cast in bind, not found by an id lookup.
   * ViewBindings.findChildViewById searches only below the view it is given, so it would not
   * return the root itself.
   */
  @NonNull
  public final ConstraintLayout dialogliveview;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconRankImage;

  @NonNull
  public final ImageView imgBlock;

  @NonNull
  public final ImageView imgFullProfile;

  @NonNull
  public final ImageView imgInviteSeat;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMsg;

  @NonNull
  public final ImageView imgPayCouple;

  @NonNull
  public final ImageView imgReport;

  @NonNull
  public final ImageView imgReportAdmin;

  @NonNull
  public final ImageView imgVerifyPink;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  /**
   * Holds the nested binding for the view under item_level_rank, not that view. bind keeps no
   * other reference to it, so that subtree is reached only through this object.
   */
  @NonNull
  public final ItemLevelRankBinding itemLevelRank;

  @NonNull
  public final LinearLayout layoutBlock;

  @NonNull
  public final LinearLayout layoutConcern;

  @NonNull
  public final FrameLayout layoutDetail;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final FrameLayout layoutFullProfile;

  @NonNull
  public final LinearLayout layoutPayCouple;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final LinearLayout layoutReward;

  @NonNull
  public final LinearLayout layoutTa;

  @NonNull
  public final LinearLayout linearTopUpClan;

  @NonNull
  public final TextView mTvBlock;

  @NonNull
  public final TextView mTvReport;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final ImageView reward;

  @NonNull
  public final ScrollView scView;

  @NonNull
  public final ImageView ta;

  @NonNull
  public final TextView tvConcern;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvFollowMe;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvStory;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final TextView tvTa;

  @NonNull
  public final TextView tvTopUpClan;

  @NonNull
  public final TextView uid;

  @NonNull
  public final TextView vip;

  public DialogLiveViewUserDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnImageClose, @NonNull ImageView concern, @NonNull TextView describeStatus,
      @NonNull LinearLayout detailsMsg, @NonNull ConstraintLayout dialogliveview,
      @NonNull ImageView icon, @NonNull ImageView iconRankImage, @NonNull ImageView imgBlock,
      @NonNull ImageView imgFullProfile, @NonNull ImageView imgInviteSeat,
      @NonNull ImageView imgLock, @NonNull ImageView imgMsg, @NonNull ImageView imgPayCouple,
      @NonNull ImageView imgReport, @NonNull ImageView imgReportAdmin,
      @NonNull ImageView imgVerifyPink, @NonNull ImageView imgVip, @NonNull ImageView imgVipRank,
      @NonNull ItemLevelRankBinding itemLevelRank, @NonNull LinearLayout layoutBlock,
      @NonNull LinearLayout layoutConcern, @NonNull FrameLayout layoutDetail,
      @NonNull LinearLayout layoutError, @NonNull FrameLayout layoutFullProfile,
      @NonNull LinearLayout layoutPayCouple, @NonNull LinearLayout layoutReport,
      @NonNull LinearLayout layoutReward, @NonNull LinearLayout layoutTa,
      @NonNull LinearLayout linearTopUpClan, @NonNull TextView mTvBlock,
      @NonNull TextView mTvReport, @NonNull TextView name, @NonNull ProgressBar progressBar,
      @NonNull ImageView ratingStar, @NonNull ImageView reward, @NonNull ScrollView scView,
      @NonNull ImageView ta, @NonNull TextView tvConcern, @NonNull TextView tvError,
      @NonNull TextView tvFollowMe, @NonNull TextView tvMsg, @NonNull TextView tvReward,
      @NonNull TextView tvStory, @NonNull TextView tvSubscribe, @NonNull TextView tvTa,
      @NonNull TextView tvTopUpClan, @NonNull TextView uid, @NonNull TextView vip) {
    this.rootView = rootView;
    this.btnImageClose = btnImageClose;
    this.concern = concern;
    this.describeStatus = describeStatus;
    this.detailsMsg = detailsMsg;
    this.dialogliveview = dialogliveview;
    this.icon = icon;
    this.iconRankImage = iconRankImage;
    this.imgBlock = imgBlock;
    this.imgFullProfile = imgFullProfile;
    this.imgInviteSeat = imgInviteSeat;
    this.imgLock = imgLock;
    this.imgMsg = imgMsg;
    this.imgPayCouple = imgPayCouple;
    this.imgReport = imgReport;
    this.imgReportAdmin = imgReportAdmin;
    this.imgVerifyPink = imgVerifyPink;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.itemLevelRank = itemLevelRank;
    this.layoutBlock = layoutBlock;
    this.layoutConcern = layoutConcern;
    this.layoutDetail = layoutDetail;
    this.layoutError = layoutError;
    this.layoutFullProfile = layoutFullProfile;
    this.layoutPayCouple = layoutPayCouple;
    this.layoutReport = layoutReport;
    this.layoutReward = layoutReward;
    this.layoutTa = layoutTa;
    this.linearTopUpClan = linearTopUpClan;
    this.mTvBlock = mTvBlock;
    this.mTvReport = mTvReport;
    this.name = name;
    this.progressBar = progressBar;
    this.ratingStar = ratingStar;
    this.reward = reward;
    this.scView = scView;
    this.ta = ta;
    this.tvConcern = tvConcern;
    this.tvError = tvError;
    this.tvFollowMe = tvFollowMe;
    this.tvMsg = tvMsg;
    this.tvReward = tvReward;
    this.tvStory = tvStory;
    this.tvSubscribe = tvSubscribe;
    this.tvTa = tvTa;
    this.tvTopUpClan = tvTopUpClan;
    this.uid = uid;
    this.vip = vip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type to ConstraintLayout, so callers can use ConstraintLayout
    // methods on the root without a cast.
    return rootView;
  }

  @NonNull
  public static DialogLiveViewUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below makes the inflater return the layout's own root
    // rather than the parent, so bind gets the ConstraintLayout. The parent, when given, still
    // supplies layout params during inflation.
    View root = inflater.inflate(R.layout.dialog_live_view_user_detail, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException
    // before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, whether inflate created it or not. The
   * view itself must be a ConstraintLayout, because it is cast for both dialogliveview and
   * rootView.
   */
  @NonNull
  public static DialogLiveViewUserDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order. Because every view must be found, that
      // order only decides which id a failure reports.
      id = R.id.btn_image_close;
      // findChildViewById returns null when no descendant has the id, which drives each break
      // below. Its result is assigned through a generic unchecked cast, so a view of another type
      // under this id throws ClassCastException here.
      Button btnImageClose = ViewBindings.findChildViewById(rootView, id);
      if (btnImageClose == null) {
        break missingId;
      }

      id = R.id.concern;
      ImageView concern = ViewBindings.findChildViewById(rootView, id);
      if (concern == null) {
        break missingId;
      }

      id = R.id.describeStatus;
      TextView describeStatus = ViewBindings.findChildViewById(rootView, id);
      if (describeStatus == null) {
        break missingId;
      }

      // Field names turn snake_case ids into camelCase, so details_msg is stored in detailsMsg and
      // layout_reward in layoutReward. Ids already in camelCase, such as imgBlock, keep their
      // name.
      id = R.id.details_msg;
      LinearLayout detailsMsg = ViewBindings.findChildViewById(rootView, id);
      if (detailsMsg == null) {
        break missingId;
      }

      // The cast runs mid-sequence. If the root is not a ConstraintLayout, ClassCastException is
      // thrown here, before the remaining ids are checked, so a later missing view is not reported
      // on that call.
      ConstraintLayout dialogliveview = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconRankImage;
      ImageView iconRankImage = ViewBindings.findChildViewById(rootView, id);
      if (iconRankImage == null) {
        break missingId;
      }

      id = R.id.imgBlock;
      ImageView imgBlock = ViewBindings.findChildViewById(rootView, id);
      if (imgBlock == null) {
        break missingId;
      }

      id = R.id.img_full_profile;
      ImageView imgFullProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgFullProfile == null) {
        break missingId;
      }

      id = R.id.imgInviteSeat;
      ImageView imgInviteSeat = ViewBindings.findChildViewById(rootView, id);
      if (imgInviteSeat == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.img_msg;
      ImageView imgMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgMsg == null) {
        break missingId;
      }

      id = R.id.imgPayCouple;
      ImageView imgPayCouple = ViewBindings.findChildViewById(rootView, id);
      if (imgPayCouple == null) {
        break missingId;
      }

      id = R.id.imgReport;
      ImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.imgReportAdmin;
      ImageView imgReportAdmin = ViewBindings.findChildViewById(rootView, id);
      if (imgReportAdmin == null) {
        break missingId;
      }

      id = R.id.imgVerifyPink;
      ImageView imgVerifyPink = ViewBindings.findChildViewById(rootView, id);
      if (imgVerifyPink == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.item_level_rank;
      // Typed only as View because the type of this subtree's root is left to
      // ItemLevelRankBinding.bind, which receives it next.
      View itemLevelRank = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelRank == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception it throws propagates out of this bind,
      // and no outer binding is built.
      ItemLevelRankBinding binditemLevelRank = ItemLevelRankBinding.bind(itemLevelRank);

      id = R.id.layoutBlock;
      LinearLayout layoutBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock == null) {
        break missingId;
      }

      id = R.id.layout_concern;
      LinearLayout layoutConcern = ViewBindings.findChildViewById(rootView, id);
      if (layoutConcern == null) {
        break missingId;
      }

      id = R.id.layout_detail;
      FrameLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_full_profile;
      FrameLayout layoutFullProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutFullProfile == null) {
        break missingId;
      }

      id = R.id.layoutPayCouple;
      LinearLayout layoutPayCouple = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayCouple == null) {
        break missingId;
      }

      id = R.id.layoutReport;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      LinearLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.layout_ta;
      LinearLayout layoutTa = ViewBindings.findChildViewById(rootView, id);
      if (layoutTa == null) {
        break missingId;
      }

      id = R.id.linearTopUpClan;
      LinearLayout linearTopUpClan = ViewBindings.findChildViewById(rootView, id);
      if (linearTopUpClan == null) {
        break missingId;
      }

      id = R.id.mTvBlock;
      TextView mTvBlock = ViewBindings.findChildViewById(rootView, id);
      if (mTvBlock == null) {
        break missingId;
      }

      id = R.id.mTvReport;
      TextView mTvReport = ViewBindings.findChildViewById(rootView, id);
      if (mTvReport == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rating_star;
      ImageView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.reward;
      ImageView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.scView;
      ScrollView scView = ViewBindings.findChildViewById(rootView, id);
      if (scView == null) {
        break missingId;
      }

      id = R.id.ta;
      ImageView ta = ViewBindings.findChildViewById(rootView, id);
      if (ta == null) {
        break missingId;
      }

      id = R.id.tv_concern;
      TextView tvConcern = ViewBindings.findChildViewById(rootView, id);
      if (tvConcern == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFollowMe;
      TextView tvFollowMe = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowMe == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvStory;
      TextView tvStory = ViewBindings.findChildViewById(rootView, id);
      if (tvStory == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_ta;
      TextView tvTa = ViewBindings.findChildViewById(rootView, id);
      if (tvTa == null) {
        break missingId;
      }

      id = R.id.tvTopUpClan;
      TextView tvTopUpClan = ViewBindings.findChildViewById(rootView, id);
      if (tvTopUpClan == null) {
        break missingId;
      }

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      // vip is the last lookup, so control reaches the constructor call only once every id above
      // has been found.
      id = R.id.vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so rootView and dialogliveview
      // refer to one view. binditemLevelRank fills the itemLevelRank slot, and the other arguments
      // follow the constructor's order.
      return new DialogLiveViewUserDetailBinding((ConstraintLayout) rootView, btnImageClose,
          concern, describeStatus, detailsMsg, dialogliveview, icon, iconRankImage, imgBlock,
          imgFullProfile, imgInviteSeat, imgLock, imgMsg, imgPayCouple, imgReport, imgReportAdmin,
          imgVerifyPink, imgVip, imgVipRank, binditemLevelRank, layoutBlock, layoutConcern,
          layoutDetail, layoutError, layoutFullProfile, layoutPayCouple, layoutReport, layoutReward,
          layoutTa, linearTopUpClan, mTvBlock, mTvReport, name, progressBar, ratingStar, reward,
          scView, ta, tvConcern, tvError, tvFollowMe, tvMsg, tvReward, tvStory, tvSubscribe, tvTa,
          tvTopUpClan, uid, vip);
    }
    // Only the first absent id is reported. For example, if icon and vip are both absent, the icon
    // lookup breaks out with id still holding R.id.icon, so the message names that resource. vip
    // then shows up only after icon is present.
    String missingId = rootView.getResources().getResourceName(id);
    // The local String shares its name with the block label, which Java allows because labels are
    // in a separate namespace from variables.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
