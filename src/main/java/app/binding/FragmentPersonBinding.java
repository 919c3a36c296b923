/*
 * Binds the fragment_person layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up each required child by resource id, wraps three
 * included sub-layouts in their own binding classes, and passes everything positionally to the
 * constructor. bind stops at the first id it cannot find and throws a NullPointerException naming
 * that id, so a FragmentPersonBinding exists only when every looked-up view was present.
 * Afterwards callers reach views through the final fields and the whole tree through getRoot. The
 * layout and the lookups here must stay in step: a view dropped from this layout while its id
 * still exists elsewhere compiles fine but makes bind throw at runtime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telteto.vgame.R;
import com.telteto.vgame.view.CustomItemPersonView;

public final class FragmentPersonBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts its argument to FrameLayout only
   * when building the object, after every child lookup has succeeded. A layout whose top element
   * is not a FrameLayout therefore fails with ClassCastException at that last step, not with the
   * missing-view exception.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameProfile;

  @NonNull
  public final ConstraintLayout gameCenter;

  @NonNull
  public final LinearLayout gradeList;

  /**
   * This is the binding object of an included sub-layout, not a view. The included root and its
   * children are reached through that object's own fields, and the wrapper is created inside bind
   * as soon as the included root is found.
   */
  @NonNull
  public final BannerAdsBinding headerBanner;

  /**
   * Declared with the circular image type, so the view carrying R.id.icon in the layout must be
   * that class or a subclass. Otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircularImageView icon;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView iconTicket;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView imageExpensePP;

  @NonNull
  public final ImageView imageGameCenter;

  @NonNull
  public final ImageView imageLovePlay;

  @NonNull
  public final ImageView imageMission;

  @NonNull
  public final ImageView imageMyPlayPlay;

  @NonNull
  public final ImageView imageMyPlayPlayPlus;

  @NonNull
  public final ImageView imagePayCouponList;

  @NonNull
  public final ImageView imageRankLevel;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imgBgCover;

  @NonNull
  public final ImageView imgContentMode;

  @NonNull
  public final ImageView imgFans;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgNotificationGame;

  @NonNull
  public final ImageView imgNotificationMission;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView imgShowVerified;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgVerified;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  /**
   * Bound to R.id.img_vip_rank, not to an id spelled like this field. imgVipRank just above uses
   * the separate id R.id.imgVipRank, so the two are distinct views. Keep this in mind when
   * renaming either id in the layout.
   */
  @NonNull
  public final ImageView imgVipRankSmall;

  @NonNull
  public final LinearLayout layoutFixStatus;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutFollower;

  /**
   * layoutLevelRank1 and layoutLevelRank2 are two bindings of the same type. Each is built from a
   * different included root (R.id.layout_level_rank_1 and R.id.layout_level_rank_2), so code must
   * pick the right field rather than assume one shared instance.
   */
  @NonNull
  public final UserLevelBinding layoutLevelRank1;

  @NonNull
  public final UserLevelBinding layoutLevelRank2;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutTop1;

  @NonNull
  public final LinearLayout linearVerify;

  @NonNull
  public final LinearLayout mLiFollow;

  /**
   * The scroll container is a required lookup like any leaf view. A layout variant that drops it,
   * or swaps it for another scrolling class, breaks bind.
   */
  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final CustomItemPersonView manual;

  @NonNull
  public final CustomItemPersonView meDiary;

  @NonNull
  public final ConstraintLayout meTicket;

  @NonNull
  public final ConstraintLayout mean;

  /**
   * Its id is R.id.FlPic with a capital F, unlike the lower-camel ids around it. The field name
   * was lower-cased, so search the layout by the id, not by the field name.
   */
  @NonNull
  public final FrameLayout flPic;

  @NonNull
  public final CustomItemPersonView blackList;

  /**
   * This is the only field typed as Button. The other btn-prefixed fields are ConstraintLayout or
   * LinearLayout containers, so click handling on them targets a layout group, not a Button.
   */
  @NonNull
  public final Button btnQrCode;

  @NonNull
  public final ConstraintLayout btnReward;

  @NonNull
  public final LinearLayout btnShop;

  @NonNull
  public final ConstraintLayout btnSliver;

  @NonNull
  public final LinearLayout btnVip;

  @NonNull
  public final CustomItemPersonView childPolicy;

  @NonNull
  public final TextView concern;

  @NonNull
  public final ConstraintLayout concernList;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final CustomItemPersonView contactLine;

  @NonNull
  public final ConstraintLayout contentMode;

  @NonNull
  public final LinearLayout coupon;

  @NonNull
  public final TextView describe;

  @NonNull
  public final CustomItemPersonView documentsVJ;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ConstraintLayout expensePlayplay;

  @NonNull
  public final TextView fans;

  @NonNull
  public final TextView fansX;

  @NonNull
  public final CustomItemPersonView feedBack;

  @NonNull
  public final TextView follow;

  @NonNull
  public final CustomItemPersonView followList;

  @NonNull
  public final CustomItemPersonView followUS;

  @NonNull
  public final TextView followX;

  @NonNull
  public final ConstraintLayout mission;

  @NonNull
  public final TextView money;

  @NonNull
  public final ConstraintLayout myLovePlay;

  @NonNull
  public final ConstraintLayout myPlayPlay;

  @NonNull
  public final ConstraintLayout myPlayPlayPlus;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameReward;

  @NonNull
  public final TextView nameTicket;

  @NonNull
  public final CustomItemPersonView notify;

  @NonNull
  public final ConstraintLayout payCouponList;

  @NonNull
  public final TextView pointReward;

  @NonNull
  public final TextView pointSliver;

  @NonNull
  public final TextView pointTicket;

  @NonNull
  public final ConstraintLayout rankLevel;

  @NonNull
  public final CustomItemPersonView ranking;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final CustomItemPersonView rules;

  @NonNull
  public final CustomItemPersonView setting;

  @NonNull
  public final CustomItemPersonView settingVJ;

  @NonNull
  public final CustomItemPersonView settingVjChatMessage;

  @NonNull
  public final ImageView show4;

  @NonNull
  public final ImageView show5;

  @NonNull
  public final ImageView showContentMode;

  @NonNull
  public final ImageView showExpensePP;

  @NonNull
  public final ImageView showGameCenter;

  @NonNull
  public final ImageView showGameCenterNext;

  @NonNull
  public final ImageView showLovePlay;

  @NonNull
  public final ImageView showMission;

  @NonNull
  public final ImageView showMissionGift;

  @NonNull
  public final ImageView showMyPlayPlay;

  @NonNull
  public final ImageView showMyPlayPlayPlus;

  @NonNull
  public final ImageView showPayCouponList;

  @NonNull
  public final ImageView showRankLevelNext;

  @NonNull
  public final ImageView showTicket;

  /**
   * The refresh container from the smart refresh library is looked up with its concrete class, so
   * the layout must declare exactly that class or a subclass for the typed assignment to succeed.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textViewGame;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalCoupon;

  /**
   * Typed as TableRow, so the layout element with R.id.trName must be a TableRow. A plain
   * LinearLayout there would compile but fail the cast inside bind.
   */
  @NonNull
  public final TableRow trName;

  @NonNull
  public final TextView tvContendMode;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvExpensePlayplay;

  @NonNull
  public final TextView tvFixStatus;

  @NonNull
  public final TextView tvLovePlay;

  @NonNull
  public final TextView tvMyPlayPlay;

  @NonNull
  public final TextView tvMyPlayPlayPlus;

  @NonNull
  public final TextView tvPayCouponList;

  @NonNull
  public final TextView tvRankLevel;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvVerify;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvgrade;

  @NonNull
  public final TextView uid;

  @NonNull
  public final TextView vip;

  @NonNull
  public final CustomItemPersonView withdraw;

  /**
   * Takes every view positionally, in the exact order bind passes them. Dozens of neighbouring
   * parameters share a type (ImageView, TextView, ConstraintLayout, CustomItemPersonView), so
   * swapping two of the same type in either list still compiles but wires fields to the wrong
   * views. Arguments are stored as given; nothing here rejects null if this is called directly
   * instead of through bind.
   */
  public FragmentPersonBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPic,
      @NonNull CustomItemPersonView blackList, @NonNull Button btnQrCode,
      @NonNull ConstraintLayout btnReward, @NonNull LinearLayout btnShop,
      @NonNull ConstraintLayout btnSliver, @NonNull LinearLayout btnVip,
      @NonNull CustomItemPersonView childPolicy, @NonNull TextView concern,
      @NonNull ConstraintLayout concernList, @NonNull ConstraintLayout constraintLayout3,
      @NonNull CustomItemPersonView contactLine, @NonNull ConstraintLayout contentMode,
      @NonNull LinearLayout coupon, @NonNull TextView describe,
      @NonNull CustomItemPersonView documentsVJ, @NonNull ImageView edit,
      @NonNull ConstraintLayout expensePlayplay, @NonNull TextView fans, @NonNull TextView fansX,
      @NonNull CustomItemPersonView feedBack, @NonNull TextView follow,
      @NonNull CustomItemPersonView followList, @NonNull CustomItemPersonView followUS,
      @NonNull TextView followX, @NonNull FrameLayout frameProfile,
      @NonNull ConstraintLayout gameCenter, @NonNull LinearLayout gradeList,
      @NonNull BannerAdsBinding headerBanner, @NonNull CircularImageView icon,
      @NonNull ImageView icon1, @NonNull ImageView icon2, @NonNull ImageView icon3,
      @NonNull ImageView icon4, @NonNull ImageView iconTicket, @NonNull ImageView image1,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView image6,
      @NonNull ImageView imageExpensePP, @NonNull ImageView imageGameCenter,
      @NonNull ImageView imageLovePlay, @NonNull ImageView imageMission,
      @NonNull ImageView imageMyPlayPlay, @NonNull ImageView imageMyPlayPlayPlus,
      @NonNull ImageView imagePayCouponList, @NonNull ImageView imageRankLevel,
      @NonNull ImageView imageView18, @NonNull ImageView imageView7, @NonNull ImageView imgBgCover,
      @NonNull ImageView imgContentMode, @NonNull ImageView imgFans, @NonNull ImageView imgFollow,
      @NonNull ImageView imgNotificationGame, @NonNull ImageView imgNotificationMission,
      @NonNull ImageView imgProfile, @NonNull ImageView imgShowVerified,
      @NonNull ImageView imgStar, @NonNull ImageView imgStatus, @NonNull ImageView imgVerified,
      @NonNull ImageView imgVip, @NonNull ImageView imgVipRank,
      @NonNull ImageView imgVipRankSmall, @NonNull LinearLayout layoutFixStatus,
      @NonNull LinearLayout layoutFollow, @NonNull LinearLayout layoutFollower,
      @NonNull UserLevelBinding layoutLevelRank1, @NonNull UserLevelBinding layoutLevelRank2,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout layoutTop1,
      @NonNull LinearLayout linearVerify, @NonNull LinearLayout mLiFollow,
      @NonNull ScrollView mScrollView, @NonNull CustomItemPersonView manual,
      @NonNull CustomItemPersonView meDiary, @NonNull ConstraintLayout meTicket,
      @NonNull ConstraintLayout mean, @NonNull ConstraintLayout mission, @NonNull TextView money,
      @NonNull ConstraintLayout myLovePlay, @NonNull ConstraintLayout myPlayPlay,
      @NonNull ConstraintLayout myPlayPlayPlus, @NonNull TextView name,
      @NonNull TextView nameReward, @NonNull TextView nameTicket, @NonNull CustomItemPersonView notify,
      @NonNull ConstraintLayout payCouponList, @NonNull TextView pointReward,
      @NonNull TextView pointSliver, @NonNull TextView pointTicket, @NonNull ConstraintLayout rankLevel,
      @NonNull CustomItemPersonView ranking, @NonNull ImageView ratingStar,
      @NonNull CustomItemPersonView rules, @NonNull CustomItemPersonView setting,
      @NonNull CustomItemPersonView settingVJ, @NonNull CustomItemPersonView settingVjChatMessage,
      @NonNull ImageView show4, @NonNull ImageView show5, @NonNull ImageView showContentMode,
      @NonNull ImageView showExpensePP, @NonNull ImageView showGameCenter,
      @NonNull ImageView showGameCenterNext, @NonNull ImageView showLovePlay,
      @NonNull ImageView showMission, @NonNull ImageView showMissionGift,
      @NonNull ImageView showMyPlayPlay, @NonNull ImageView showMyPlayPlayPlus,
      @NonNull ImageView showPayCouponList, @NonNull ImageView showRankLevelNext,
      @NonNull ImageView showTicket, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView textView18, @NonNull TextView textView29, @NonNull TextView textViewGame,
      @NonNull TextView total, @NonNull TextView totalCoupon, @NonNull TableRow trName,
      @NonNull TextView tvContendMode, @NonNull TextView tvCoupon, @NonNull TextView tvExpensePlayplay,
      @NonNull TextView tvFixStatus, @NonNull TextView tvLovePlay, @NonNull TextView tvMyPlayPlay,
      @NonNull TextView tvMyPlayPlayPlus, @NonNull TextView tvPayCouponList,
      @NonNull TextView tvRankLevel, @NonNull TextView tvShop, @NonNull TextView tvVerify,
      @NonNull TextView tvVip, @NonNull TextView tvgrade, @NonNull TextView uid,
      @NonNull TextView vip, @NonNull CustomItemPersonView withdraw) {
    // Assignments follow parameter order, not field declaration order. Order is irrelevant for
    // final fields, but each final field must be assigned exactly once here, or compilation fails.
    // Adding a field therefore means adding a parameter, an assignment and a matching argument in
    // bind.
    this.rootView = rootView;
    this.flPic = flPic;
    this.blackList = blackList;
    this.btnQrCode = btnQrCode;
    this.btnReward = btnReward;
    this.btnShop = btnShop;
    this.btnSliver = btnSliver;
    this.btnVip = btnVip;
    this.childPolicy = childPolicy;
    this.concern = concern;
    this.concernList = concernList;
    this.constraintLayout3 = constraintLayout3;
    this.contactLine = contactLine;
    this.contentMode = contentMode;
    this.coupon = coupon;
    this.describe = describe;
    this.documentsVJ = documentsVJ;
    this.edit = edit;
    this.expensePlayplay = expensePlayplay;
    this.fans = fans;
    this.fansX = fansX;
    this.feedBack = feedBack;
    this.follow = follow;
    this.followList = followList;
    this.followUS = followUS;
    this.followX = followX;
    this.frameProfile = frameProfile;
    this.gameCenter = gameCenter;
    this.gradeList = gradeList;
    // Stores the nested binding built in bind, so headerBanner.getRoot() and the children of the
    // included banner layout are reachable from this object.
    this.headerBanner = headerBanner;
    this.icon = icon;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.iconTicket = iconTicket;
    this.image1 = image1;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.imageExpensePP = imageExpensePP;
    this.imageGameCenter = imageGameCenter;
    this.imageLovePlay = imageLovePlay;
    this.imageMission = imageMission;
    this.imageMyPlayPlay = imageMyPlayPlay;
    this.imageMyPlayPlayPlus = imageMyPlayPlayPlus;
    this.imagePayCouponList = imagePayCouponList;
    this.imageRankLevel = imageRankLevel;
    this.imageView18 = imageView18;
    this.imageView7 = imageView7;
    this.imgBgCover = imgBgCover;
    this.imgContentMode = imgContentMode;
    this.imgFans = imgFans;
    this.imgFollow = imgFollow;
    this.imgNotificationGame = imgNotificationGame;
    this.imgNotificationMission = imgNotificationMission;
    this.imgProfile = imgProfile;
    this.imgShowVerified = imgShowVerified;
    this.imgStar = imgStar;
    this.imgStatus = imgStatus;
    this.imgVerified = imgVerified;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.imgVipRankSmall = imgVipRankSmall;
    this.layoutFixStatus = layoutFixStatus;
    this.layoutFollow = layoutFollow;
    this.layoutFollower = layoutFollower;
    // Both level-rank bindings are stored here in the same order bind builds them: rank_1 first,
    // then rank_2.
    this.layoutLevelRank1 = layoutLevelRank1;
    this.layoutLevelRank2 = layoutLevelRank2;
    this.layoutTop = layoutTop;
    this.layoutTop1 = layoutTop1;
    this.linearVerify = linearVerify;
    this.mLiFollow = mLiFollow;
    this.mScrollView = mScrollView;
    this.manual = manual;
    this.meDiary = meDiary;
    this.meTicket = meTicket;
    this.mean = mean;
    this.mission = mission;
    this.money = money;
    this.myLovePlay = myLovePlay;
    this.myPlayPlay = myPlayPlay;
    this.myPlayPlayPlus = myPlayPlayPlus;
    this.name = name;
    this.nameReward = nameReward;
    this.nameTicket = nameTicket;
    this.notify = notify;
    this.payCouponList = payCouponList;
    this.pointReward = pointReward;
    this.pointSliver = pointSliver;
    this.pointTicket = pointTicket;
    this.rankLevel = rankLevel;
    this.ranking = ranking;
    this.ratingStar = ratingStar;
    this.rules = rules;
    this.setting = setting;
    this.settingVJ = settingVJ;
    this.settingVjChatMessage = settingVjChatMessage;
    this.show4 = show4;
    this.show5 = show5;
    this.showContentMode = showContentMode;
    this.showExpensePP = showExpensePP;
    this.showGameCenter = showGameCenter;
    this.showGameCenterNext = showGameCenterNext;
    this.showLovePlay = showLovePlay;
    this.showMission = showMission;
    this.showMissionGift = showMissionGift;
    this.showMyPlayPlay = showMyPlayPlay;
    this.showMyPlayPlayPlus = showMyPlayPlayPlus;
    this.showPayCouponList = showPayCouponList;
    this.showRankLevelNext = showRankLevelNext;
    this.showTicket = showTicket;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textView18 = textView18;
    this.textView29 = textView29;
    this.textViewGame = textViewGame;
    this.total = total;
    this.totalCoupon = totalCoupon;
    this.trName = trName;
    this.tvContendMode = tvContendMode;
    this.tvCoupon = tvCoupon;
    this.tvExpensePlayplay = tvExpensePlayplay;
    this.tvFixStatus = tvFixStatus;
    this.tvLovePlay = tvLovePlay;
    this.tvMyPlayPlay = tvMyPlayPlay;
    this.tvMyPlayPlayPlus = tvMyPlayPlayPlus;
    this.tvPayCouponList = tvPayCouponList;
    this.tvRankLevel = tvRankLevel;
    this.tvShop = tvShop;
    this.tvVerify = tvVerify;
    this.tvVip = tvVip;
    this.tvgrade = tvgrade;
    this.uid = uid;
    this.vip = vip;
    // The last assignment completes the object. The constructor does no further work, such as
    // listeners or default values; any setup has to happen in the caller after bind returns.
    this.withdraw = withdraw;
  }

  /**
   * Satisfies ViewBinding by returning the same FrameLayout that bind received, so the root is the
   * layout's own top element, never the parent it may have been attached to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach. With a null parent, LayoutInflater has no container to
   * build layout params from, so the root's layout_* attributes are not applied, and the caller
   * must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When attachToParent is true,
   * parent.addView is called directly, so a null parent throws NullPointerException there before
   * any lookup runs.
   */
  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so the returned View is the
    // layout's own root rather than parent. parent is still passed, so LayoutInflater can generate
    // layout params for that root from the layout_* attributes.
    View root = inflater.inflate(R.layout.fragment_person, parent, false);
    // Attaching is done here by hand, after inflation and before bind. All lookups start from
    // root, not from parent, so being attached does not change which views bind finds.
    if (attachToParent) {
      // The view is added before the lookups run, so if bind throws for a missing view, root has
      // already been added to parent when the exception leaves this method.
      parent.addView(root);
    }
    // Returns bind's result unchanged; any NullPointerException or ClassCastException raised by
    // bind passes straight through to the caller of inflate.
    return bind(root);
  }

  /**
   * Works on an already-inflated tree, for example one a fragment inflated itself. rootView must
   * be a FrameLayout and must contain every id looked up below. Otherwise this throws
   * NullPointerException for the first missing id, or ClassCastException for a view of the wrong
   * class.
   */
  @NonNull
  public static FragmentPersonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the exception below names the missing view.
    int id;
    // The labelled block works like a forward jump. Each failed lookup breaks out to the code
    // after the block, and full success returns from inside, so that code runs only on failure.
    // The label missingId and the String missingId declared later live in separate Java namespaces
    // and do not clash.
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, with both
      // coupon and describe absent, id becomes R.id.coupon, that lookup returns null, the block
      // breaks, describe is never checked, and the message names coupon alone.
      id = R.id.FlPic;
      // findChildViewById is generic, so the declared local type fixes the cast at this
      // assignment. A view with this id but an incompatible class throws ClassCastException here
      // instead of yielding null and reaching the missing-id path.
      FrameLayout flPic = ViewBindings.findChildViewById(rootView, id);
      if (flPic == null) {
        break missingId;
      }

      // Layout ids in snake case map to lower-camel fields: black_list becomes blackList,
      // concern_list becomes concernList, and so on. To find a field's view in the layout, convert
      // the name back rather than searching for the field name.
      id = R.id.black_list;
      CustomItemPersonView blackList = ViewBindings.findChildViewById(rootView, id);
      if (blackList == null) {
        break missingId;
      }

      id = R.id.btnQrCode;
      Button btnQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCode == null) {
        break missingId;
      }

      id = R.id.btnReward;
      ConstraintLayout btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.btnShop;
      LinearLayout btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
        break missingId;
      }

      id = R.id.btnSliver;
      ConstraintLayout btnSliver = ViewBindings.findChildViewById(rootView, id);
      if (btnSliver == null) {
        break missingId;
      }

      id = R.id.btnVip;
      LinearLayout btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      // Entries typed as CustomItemPersonView are cast to that app class. The layout must declare
      // exactly that class, or a subclass, at each such id.
      id = R.id.childPolicy;
      CustomItemPersonView childPolicy = ViewBindings.findChildViewById(rootView, id);
      if (childPolicy == null) {
        break missingId;
      }

      id = R.id.concern;
      TextView concern = ViewBindings.findChildViewById(rootView, id);
      if (concern == null) {
        break missingId;
      }

      id = R.id.concern_list;
      ConstraintLayout concernList = ViewBindings.findChildViewById(rootView, id);
      if (concernList == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.contactLine;
      CustomItemPersonView contactLine = ViewBindings.findChildViewById(rootView, id);
      if (contactLine == null) {
        break missingId;
      }

      id = R.id.contentMode;
      ConstraintLayout contentMode = ViewBindings.findChildViewById(rootView, id);
      if (contentMode == null) {
        break missingId;
      }

      id = R.id.coupon;
      LinearLayout coupon = ViewBindings.findChildViewById(rootView, id);
      if (coupon == null) {
        break missingId;
      }

      id = R.id.describe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.documentsVJ;
      CustomItemPersonView documentsVJ = ViewBindings.findChildViewById(rootView, id);
      if (documentsVJ == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.expensePlayplay;
      ConstraintLayout expensePlayplay = ViewBindings.findChildViewById(rootView, id);
      if (expensePlayplay == null) {
        break missingId;
      }

      id = R.id.fans;
      TextView fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.fansX;
      TextView fansX = ViewBindings.findChildViewById(rootView, id);
      if (fansX == null) {
        break missingId;
      }

      id = R.id.feed_back;
      CustomItemPersonView feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.follow_list;
      CustomItemPersonView followList = ViewBindings.findChildViewById(rootView, id);
      if (followList == null) {
        break missingId;
      }

      id = R.id.followUS;
      CustomItemPersonView followUS = ViewBindings.findChildViewById(rootView, id);
      if (followUS == null) {
        break missingId;
      }

      id = R.id.followX;
      TextView followX = ViewBindings.findChildViewById(rootView, id);
      if (followX == null) {
        break missingId;
      }

      id = R.id.frameProfile;
      FrameLayout frameProfile = ViewBindings.findChildViewById(rootView, id);
      if (frameProfile == null) {
        break missingId;
      }

      id = R.id.game_center;
      ConstraintLayout gameCenter = ViewBindings.findChildViewById(rootView, id);
      if (gameCenter == null) {
        break missingId;
      }

      id = R.id.grade_list;
      LinearLayout gradeList = ViewBindings.findChildViewById(rootView, id);
      if (gradeList == null) {
        break missingId;
      }

      // Included layouts are fetched as plain View because only the include's root id is known at
      // this level. The typed wrapper is created on the next step, and only after the null check
      // has passed.
      id = R.id.header_banner;
      View headerBanner = ViewBindings.findChildViewById(rootView, id);
      if (headerBanner == null) {
        break missingId;
      }
      // Wraps the included root with its own binding class. Whatever that bind does about its own
      // children happens here, in the middle of this lookup sequence, before any of the ids after
      // header_banner are checked.
      BannerAdsBinding binding_headerBanner = BannerAdsBinding.bind(headerBanner);

      id = R.id.icon;
      CircularImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.iconTicket;
      ImageView iconTicket = ViewBindings.findChildViewById(rootView, id);
      if (iconTicket == null) {
        break missingId;
      }

      // The image_N ids map to imageN fields by dropping the underscore. Only the numbers 1, 4, 5
      // and 6 are looked up, so adding another one requires a new field, a new parameter and a new
      // lookup.
      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image_4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image_5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image_6;
      ImageView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.imageExpensePP;
      ImageView imageExpensePP = ViewBindings.findChildViewById(rootView, id);
      if (imageExpensePP == null) {
        break missingId;
      }

      id = R.id.image_game_center;
      ImageView imageGameCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageGameCenter == null) {
        break missingId;
      }

      id = R.id.imageLovePlay;
      ImageView imageLovePlay = ViewBindings.findChildViewById(rootView, id);
      if (imageLovePlay == null) {
        break missingId;
      }

      id = R.id.image_mission;
      ImageView imageMission = ViewBindings.findChildViewById(rootView, id);
      if (imageMission == null) {
        break missingId;
      }

      id = R.id.imageMyPlayPlay;
      ImageView imageMyPlayPlay = ViewBindings.findChildViewById(rootView, id);
      if (imageMyPlayPlay == null) {
        break missingId;
      }

      id = R.id.imageMyPlayPlayPlus;
      ImageView imageMyPlayPlayPlus = ViewBindings.findChildViewById(rootView, id);
      if (imageMyPlayPlayPlus == null) {
        break missingId;
      }

      id = R.id.imagePayCouponList;
      ImageView imagePayCouponList = ViewBindings.findChildViewById(rootView, id);
      if (imagePayCouponList == null) {
        break missingId;
      }

      id = R.id.image_rank_level;
      ImageView imageRankLevel = ViewBindings.findChildViewById(rootView, id);
      if (imageRankLevel == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imgBgCover;
      ImageView imgBgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBgCover == null) {
        break missingId;
      }

      id = R.id.imgContentMode;
      ImageView imgContentMode = ViewBindings.findChildViewById(rootView, id);
      if (imgContentMode == null) {
        break missingId;
      }

      id = R.id.img_fans;
      ImageView imgFans = ViewBindings.findChildViewById(rootView, id);
      if (imgFans == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgNotificationGame;
      ImageView imgNotificationGame = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationGame == null) {
        break missingId;
      }

      id = R.id.imgNotificationMission;
      ImageView imgNotificationMission = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationMission == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.imgShowVerified;
      ImageView imgShowVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgShowVerified == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = ViewBindings.findChildViewById(rootView, id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.imgVerified;
      ImageView imgVerified = ViewBindings.findChildViewById(rootView, id);
      if (imgVerified == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.imgVipRank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      // This lookup uses R.id.img_vip_rank but stores the view in imgVipRankSmall. The id and the
      // field name do not follow the usual snake-to-camel mapping, unlike the lookup of
      // R.id.imgVipRank just above.
      id = R.id.img_vip_rank;
      ImageView imgVipRankSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRankSmall == null) {
        break missingId;
      }

      id = R.id.layout_fix_status;
      LinearLayout layoutFixStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutFixStatus == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_follower;
      LinearLayout layoutFollower = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollower == null) {
        break missingId;
      }

      // First of two included level-rank roots. Like header_banner, it is fetched as a plain View
      // and checked for null before its binding is created.
      id = R.id.layout_level_rank_1;
      View layoutLevelRank1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelRank1 == null) {
        break missingId;
      }
      // Binds the first included level-rank root. The resulting object, not the view, is what the
      // constructor receives for layoutLevelRank1.
      UserLevelBinding binding_layoutLevelRank1 = UserLevelBinding.bind(layoutLevelRank1);

      // Second level-rank root, looked up by its own id, so it is a different view from the first
      // even though both are wrapped by the same binding type.
      id = R.id.layout_level_rank_2;
      View layoutLevelRank2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelRank2 == null) {
        break missingId;
      }
      // Binds the second root independently of the first. If the two ids were swapped in the
      // layout, the fields would silently hold each other's content.
      UserLevelBinding binding_layoutLevelRank2 = UserLevelBinding.bind(layoutLevelRank2);

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_top1;
      LinearLayout layoutTop1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop1 == null) {
        break missingId;
      }

      id = R.id.linearVerify;
      LinearLayout linearVerify = ViewBindings.findChildViewById(rootView, id);
      if (linearVerify == null) {
        break missingId;
      }

      id = R.id.mLiFollow;
      LinearLayout mLiFollow = ViewBindings.findChildViewById(rootView, id);
      if (mLiFollow == null) {
        break missingId;
      }

      // Both the scroll container and, later, the refresh container are required. A layout that
      // nests one inside the other must still give each its id here, or bind fails at whichever
      // comes first in this order.
      id = R.id.mScrollView;
      ScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.manual;
      // manual, me_diary and the other CustomItemPersonView entries are all required. Hiding an
      // entry must be done through visibility on the bound view, not by removing it from the
      // layout.
      CustomItemPersonView manual = ViewBindings.findChildViewById(rootView, id);
      if (manual == null) {
        break missingId;
      }

      id = R.id.me_diary;
      CustomItemPersonView meDiary = ViewBindings.findChildViewById(rootView, id);
      if (meDiary == null) {
        break missingId;
      }

      id = R.id.meTicket;
      ConstraintLayout meTicket = ViewBindings.findChildViewById(rootView, id);
      if (meTicket == null) {
        break missingId;
      }

      id = R.id.mean;
      ConstraintLayout mean = ViewBindings.findChildViewById(rootView, id);
      if (mean == null) {
        break missingId;
      }

      id = R.id.mission;
      ConstraintLayout mission = ViewBindings.findChildViewById(rootView, id);
      if (mission == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.myLovePlay;
      ConstraintLayout myLovePlay = ViewBindings.findChildViewById(rootView, id);
      if (myLovePlay == null) {
        break missingId;
      }

      id = R.id.myPlayPlay;
      ConstraintLayout myPlayPlay = ViewBindings.findChildViewById(rootView, id);
      if (myPlayPlay == null) {
        break missingId;
      }

      id = R.id.myPlayPlayPlus;
      ConstraintLayout myPlayPlayPlus = ViewBindings.findChildViewById(rootView, id);
      if (myPlayPlayPlus == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_reward;
      TextView nameReward = ViewBindings.findChildViewById(rootView, id);
      if (nameReward == null) {
        break missingId;
      }

      id = R.id.nameTicket;
      TextView nameTicket = ViewBindings.findChildViewById(rootView, id);
      if (nameTicket == null) {
        break missingId;
      }

      id = R.id.notify;
      CustomItemPersonView notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.payCouponList;
      ConstraintLayout payCouponList = ViewBindings.findChildViewById(rootView, id);
      if (payCouponList == null) {
        break missingId;
      }

      id = R.id.point_reward;
      TextView pointReward = ViewBindings.findChildViewById(rootView, id);
      if (pointReward == null) {
        break missingId;
      }

      id = R.id.point_sliver;
      TextView pointSliver = ViewBindings.findChildViewById(rootView, id);
      if (pointSliver == null) {
        break missingId;
      }

      id = R.id.pointTicket;
      TextView pointTicket = ViewBindings.findChildViewById(rootView, id);
      if (pointTicket == null) {
        break missingId;
      }

      id = R.id.rank_level;
      ConstraintLayout rankLevel = ViewBindings.findChildViewById(rootView, id);
      if (rankLevel == null) {
        break missingId;
      }

      id = R.id.ranking;
      CustomItemPersonView ranking = ViewBindings.findChildViewById(rootView, id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.rating_star;
      ImageView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.rules;
      CustomItemPersonView rules = ViewBindings.findChildViewById(rootView, id);
      if (rules == null) {
        break missingId;
      }

      id = R.id.setting;
      CustomItemPersonView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.settingVJ;
      CustomItemPersonView settingVJ = ViewBindings.findChildViewById(rootView, id);
      if (settingVJ == null) {
        break missingId;
      }

      id = R.id.setting_vj_chat_message;
      CustomItemPersonView settingVjChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (settingVjChatMessage == null) {
        break missingId;
      }

      id = R.id.show4;
      ImageView show4 = ViewBindings.findChildViewById(rootView, id);
      if (show4 == null) {
        break missingId;
      }

      id = R.id.show5;
      ImageView show5 = ViewBindings.findChildViewById(rootView, id);
      if (show5 == null) {
        break missingId;
      }

      id = R.id.showContentMode;
      ImageView showContentMode = ViewBindings.findChildViewById(rootView, id);
      if (showContentMode == null) {
        break missingId;
      }

      id = R.id.showExpensePP;
      ImageView showExpensePP = ViewBindings.findChildViewById(rootView, id);
      if (showExpensePP == null) {
        break missingId;
      }

      id = R.id.show_game_center;
      ImageView showGameCenter = ViewBindings.findChildViewById(rootView, id);
      if (showGameCenter == null) {
        break missingId;
      }

      id = R.id.show_game_center_next;
      ImageView showGameCenterNext = ViewBindings.findChildViewById(rootView, id);
      if (showGameCenterNext == null) {
        break missingId;
      }

      id = R.id.showLovePlay;
      ImageView showLovePlay = ViewBindings.findChildViewById(rootView, id);
      if (showLovePlay == null) {
        break missingId;
      }

      id = R.id.show_mission;
      ImageView showMission = ViewBindings.findChildViewById(rootView, id);
      if (showMission == null) {
        break missingId;
      }

      id = R.id.show_mission_gift;
      ImageView showMissionGift = ViewBindings.findChildViewById(rootView, id);
      if (showMissionGift == null) {
        break missingId;
      }

      id = R.id.showMyPlayPlay;
      ImageView showMyPlayPlay = ViewBindings.findChildViewById(rootView, id);
      if (showMyPlayPlay == null) {
        break missingId;
      }

      id = R.id.showMyPlayPlayPlus;
      ImageView showMyPlayPlayPlus = ViewBindings.findChildViewById(rootView, id);
      if (showMyPlayPlayPlus == null) {
        break missingId;
      }

      id = R.id.showPayCouponList;
      ImageView showPayCouponList = ViewBindings.findChildViewById(rootView, id);
      if (showPayCouponList == null) {
        break missingId;
      }

      id = R.id.show_rank_level_next;
      ImageView showRankLevelNext = ViewBindings.findChildViewById(rootView, id);
      if (showRankLevelNext == null) {
        break missingId;
      }

      id = R.id.showTicket;
      ImageView showTicket = ViewBindings.findChildViewById(rootView, id);
      if (showTicket == null) {
        break missingId;
      }

      // Looked up with its concrete class, so the element with R.id.smartRefreshLayout must be of
      // that class, or the typed assignment throws ClassCastException.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView_game;
      TextView textViewGame = ViewBindings.findChildViewById(rootView, id);
      if (textViewGame == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.totalCoupon;
      TextView totalCoupon = ViewBindings.findChildViewById(rootView, id);
      if (totalCoupon == null) {
        break missingId;
      }

      // The only TableRow lookup; a different row or container class at this id fails the cast on
      // this line.
      id = R.id.trName;
      TableRow trName = ViewBindings.findChildViewById(rootView, id);
      if (trName == null) {
        break missingId;
      }

      id = R.id.tvContendMode;
      TextView tvContendMode = ViewBindings.findChildViewById(rootView, id);
      if (tvContendMode == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvExpensePlayplay;
      TextView tvExpensePlayplay = ViewBindings.findChildViewById(rootView, id);
      if (tvExpensePlayplay == null) {
        break missingId;
      }

      id = R.id.tv_fix_status;
      TextView tvFixStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFixStatus == null) {
        break missingId;
      }

      id = R.id.tvLovePlay;
      TextView tvLovePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvLovePlay == null) {
        break missingId;
      }

      id = R.id.tvMyPlayPlay;
      TextView tvMyPlayPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPlayPlay == null) {
        break missingId;
      }

      id = R.id.tvMyPlayPlayPlus;
      TextView tvMyPlayPlayPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvMyPlayPlayPlus == null) {
        break missingId;
      }

      id = R.id.tvPayCouponList;
      TextView tvPayCouponList = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCouponList == null) {
        break missingId;
      }

      id = R.id.tv_rank_level;
      TextView tvRankLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLevel == null) {
        break missingId;
      }

      id = R.id.tvShop;
      TextView tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tvVerify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tvgrade;
      TextView tvgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvgrade == null) {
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

      // The last required lookup. Passing this check means no break happened, so id is never read
      // again on the success path.
      id = R.id.withdraw;
      CustomItemPersonView withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The FrameLayout cast of rootView is the one step
      // left that can still fail. Arguments go in the constructor's exact parameter order, with
      // the three included sub-layouts passed as their binding objects rather than as views.
      return new FragmentPersonBinding((FrameLayout) rootView, flPic, blackList, btnQrCode,
          btnReward, btnShop, btnSliver, btnVip, childPolicy, concern, concernList,
          constraintLayout3, contactLine, contentMode, coupon, describe, documentsVJ, edit,
          expensePlayplay, fans, fansX, feedBack, follow, followList, followUS, followX, frameProfile,
          gameCenter, gradeList, binding_headerBanner, icon, icon1, icon2, icon3, icon4, iconTicket,
          image1, image4, image5, image6, imageExpensePP, imageGameCenter, imageLovePlay,
          imageMission, imageMyPlayPlay, imageMyPlayPlayPlus, imagePayCouponList, imageRankLevel,
          imageView18, imageView7, imgBgCover, imgContentMode, imgFans, imgFollow, imgNotificationGame,
          imgNotificationMission, imgProfile, imgShowVerified, imgStar, imgStatus, imgVerified, imgVip,
          imgVipRank, imgVipRankSmall, layoutFixStatus, layoutFollow, layoutFollower,
          binding_layoutLevelRank1, binding_layoutLevelRank2, layoutTop, layoutTop1, linearVerify,
          mLiFollow, mScrollView, manual, meDiary, meTicket, mean, mission, money, myLovePlay,
          myPlayPlay, myPlayPlayPlus, name, nameReward, nameTicket, notify, payCouponList, pointReward,
          pointSliver, pointTicket, rankLevel, ranking, ratingStar, rules, setting, settingVJ,
          settingVjChatMessage, show4, show5, showContentMode, showExpensePP, showGameCenter,
          showGameCenterNext, showLovePlay, showMission, showMissionGift, showMyPlayPlay,
          showMyPlayPlayPlus, showPayCouponList, showRankLevelNext, showTicket, smartRefreshLayout,
          textView18, textView29, textViewGame, total, totalCoupon, trName, tvContendMode, tvCoupon,
          tvExpensePlayplay, tvFixStatus, tvLovePlay, tvMyPlayPlay, tvMyPlayPlayPlus, tvPayCouponList,
          tvRankLevel, tvShop, tvVerify, tvVip, tvgrade, uid, vip, withdraw);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null.
    // Resources.getResourceName turns it into the "package:type/entry" form, so a missing coupon
    // view yields a name ending in ":id/coupon".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose message is this prefix followed by
    // the resource name, for example "Missing required view with ID: <package>:id/coupon". Callers
    // that catch it cannot tell which later ids were also missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
