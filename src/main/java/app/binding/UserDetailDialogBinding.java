/*
 * Binds the views of the dialog_live_view_user_detail layout to public final fields, one per child
 * view, plus a nested ItemLevelRankBinding for the included level-rank block. inflate creates the
 * layout, optionally adds it to a parent, and hands the root to bind. bind checks each id in a
 * fixed sequence and builds the instance through the private constructor only when every lookup
 * succeeds; otherwise it throws with the resource name of the first missing id. Instances hold
 * only these references, set once and never changed.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class UserDetailDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout; it is the same object as div.
   */
  private final ConstraintLayout rootView;

  public final Button btnImageClose;

  public final ImageView concern;

  public final TextView describe;

  public final LinearLayout detailsMsg;

  /**
   * Not looked up by id: bind assigns the root view itself, so div and getRoot() refer to the same
   * ConstraintLayout.
   */
  public final ConstraintLayout div;

  public final ImageView icon;

  public final ImageView imgBlock;

  public final ImageView imgFullProfile;

  public final ImageView imgLock;

  public final ImageView imgMsg;

  public final ImageView imgReport;

  public final ImageView imgReportAdmin;

  public final ImageView imgVip;

  public final ImageView imgVipRank;

  /**
   * A nested binding, not a view; bind builds it from the included view found under
   * item_level_rank.
   */
  public final ItemLevelRankBinding itemLevelRank;

  public final LinearLayout layoutBlock;

  public final LinearLayout layoutConcern;

  public final FrameLayout layoutDetail;

  public final LinearLayout layoutError;

  public final FrameLayout layoutFullProfile;

  public final LinearLayout layoutReport;

  public final LinearLayout layoutReward;

  public final LinearLayout layoutTa;

  public final TextView mTvBlock;

  public final TextView mTvReport;

  public final TextView name;

  public final ProgressBar progressBar;

  public final ImageView ratingStar;

  public final ImageView reward;

  public final ImageView ta;

  public final TextView tvConcern;

  public final TextView tvError;

  public final TextView tvFollowMe;

  public final TextView tvMsg;

  public final TextView tvReward;

  public final TextView tvSubscribe;

  public final TextView tvTa;

  public final TextView uid;

  public final TextView vip;

  /**
   * Private, so instances come only from bind, which passes only non-null arguments. The arguments
   * are positional, so adding or removing a view means keeping this parameter order and the
   * argument order in bind's return in step.
   */
  private UserDetailDialogBinding(ConstraintLayout rootView, Button btnImageClose,
      ImageView concern, TextView describe, LinearLayout detailsMsg,
      ConstraintLayout div, ImageView icon, ImageView imgBlock,
      ImageView imgFullProfile, ImageView imgLock, ImageView imgMsg,
      ImageView imgReport, ImageView imgReportAdmin, ImageView imgVip,
      ImageView imgVipRank, ItemLevelRankBinding itemLevelRank,
      LinearLayout layoutBlock, LinearLayout layoutConcern,
      FrameLayout layoutDetail, LinearLayout layoutError,
      FrameLayout layoutFullProfile, LinearLayout layoutReport,
      LinearLayout layoutReward, LinearLayout layoutTa, TextView mTvBlock,
      TextView mTvReport, TextView name, ProgressBar progressBar,
      ImageView ratingStar, ImageView reward, ImageView ta,
      TextView tvConcern, TextView tvError, TextView tvFollowMe,
      TextView tvMsg, TextView tvReward, TextView tvSubscribe,
      TextView tvTa, TextView uid, TextView vip) {
    this.rootView = rootView;
    this.btnImageClose = btnImageClose;
    this.concern = concern;
    this.describe = describe;
    this.detailsMsg = detailsMsg;
    this.div = div;
    this.icon = icon;
    this.imgBlock = imgBlock;
    this.imgFullProfile = imgFullProfile;
    this.imgLock = imgLock;
    this.imgMsg = imgMsg;
    this.imgReport = imgReport;
    this.imgReportAdmin = imgReportAdmin;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.itemLevelRank = itemLevelRank;
    this.layoutBlock = layoutBlock;
    this.layoutConcern = layoutConcern;
    this.layoutDetail = layoutDetail;
    this.layoutError = layoutError;
    this.layoutFullProfile = layoutFullProfile;
    this.layoutReport = layoutReport;
    this.layoutReward = layoutReward;
    this.layoutTa = layoutTa;
    this.mTvBlock = mTvBlock;
    this.mTvReport = mTvReport;
    this.name = name;
    this.progressBar = progressBar;
    this.ratingStar = ratingStar;
    this.reward = reward;
    this.ta = ta;
    this.tvConcern = tvConcern;
    this.tvError = tvError;
    this.tvFollowMe = tvFollowMe;
    this.tvMsg = tvMsg;
    this.tvReward = tvReward;
    this.tvSubscribe = tvSubscribe;
    this.tvTa = tvTa;
    this.uid = uid;
    this.vip = vip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a root already inflated from this layout and searches its descendants for each id in
   * the order below. The first absent id stops the search and becomes the exception message, so
   * later ids are never checked; when bind returns, every field is non-null.
   */
  public static UserDetailDialogBinding bind(View rootView) {
    // Declared outside the labeled block so it is still in scope at the throw, carrying the id of
    // the failed lookup.
    int id;
    // Each lookup records its id first so a failed lookup can report which view is missing.
    missingId: {
      // Lookup order decides which id is reported: if both name and uid were absent, name would be
      // named, because its lookup runs first.
      id = R.id.btn_image_close;
      Button btnImageClose = ViewBindings.findChildViewById(rootView, id);
      if (btnImageClose == null) {
        break missingId;
      }

      id = R.id.concern;
      ImageView concern = ViewBindings.findChildViewById(rootView, id);
      if (concern == null) {
        break missingId;
      }

      id = R.id.describe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.details_msg;
      LinearLayout detailsMsg = ViewBindings.findChildViewById(rootView, id);
      if (detailsMsg == null) {
        break missingId;
      }

      // This cast runs before the icon lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when later ids are missing. Because div comes from the root
      // and not from an id, it can never cause the missing-view error.
      ConstraintLayout div = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // The include is located by its own id first, so an absent include reports item_level_rank;
      // any failure inside its children comes from ItemLevelRankBinding.bind.
      id = R.id.item_level_rank;
      View itemLevelRank = ViewBindings.findChildViewById(rootView, id);
      if (itemLevelRank == null) {
        break missingId;
      }
      // The constructor receives this nested binding rather than the raw included view.
      ItemLevelRankBinding binding_itemLevelRank = ItemLevelRankBinding.bind(itemLevelRank);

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

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      id = R.id.vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // The root is cast again to the same type as at div, so rootView and div hold the same
      // reference.
      return new UserDetailDialogBinding((ConstraintLayout) rootView, btnImageClose, concern,
          describe, detailsMsg, div, icon, imgBlock, imgFullProfile, imgLock, imgMsg, imgReport,
          imgReportAdmin, imgVip, imgVipRank, binding_itemLevelRank, layoutBlock, layoutConcern,
          layoutDetail, layoutError, layoutFullProfile, layoutReport, layoutReward, layoutTa,
          mTvBlock, mTvReport, name, progressBar, ratingStar, reward, ta, tvConcern, tvError,
          tvFollowMe, tvMsg, tvReward, tvSubscribe, tvTa, uid, vip);
    }
    // id is left at its last assigned value. If a layout lacks both uid and vip, the message names
    // uid, because the uid lookup breaks out before vip's id is ever assigned.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing was dereferenced; callers catching a
    // missing view must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no one-argument overload here; parent may be null only when attachToParent is false,
   * otherwise addView throws NullPointerException.
   */
  public static UserDetailDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's root and not the parent; the parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_live_view_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing, the exception is thrown while
    // the root is already attached to the parent.
    return bind(root);
  }
}
