/*
 * Wraps an inflated person_fragment layout in one object whose public final fields point straight
 * at its views, so callers do not need repeated findViewById calls. Control runs from inflate to
 * bind to the private constructor. inflate builds the tree and can add it to a parent. bind checks
 * a fixed list of ids in sorted order and throws at the first one it cannot find. The constructor
 * only stores what bind collected. Three children are wrapped in nested binding objects instead of
 * being stored as plain views, and getRoot hands back the top-level FrameLayout for the caller to
 * display.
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

/**
 * Holds direct references to the views of R.layout.person_fragment that are listed below. The
 * constructor is private, so instances come only from inflate or bind. Because bind builds an
 * instance only after every lookup succeeds, all fields are non-null from construction on. Holding
 * this object keeps the whole view tree reachable.
 */
public final class PersonFragmentBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, and readable only through getRoot. It holds the view bind was
   * given, after the cast to FrameLayout. When the binding comes from inflate, that is the
   * layout's own root and not the parent it may have been added to.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Comes from R.id.FlPic and is checked first. bind walks ids in the order of the field names
   * sorted as Java strings, with capitals before lower case. A layout missing FlPic therefore
   * reports FlPic even when later ids are absent too.
   */
  @NonNull
  public final FrameLayout FlPic;

  @NonNull
  public final ConstraintLayout attestation;

  /**
   * Field names turn underscore ids into camel case, so this one comes from R.id.black_list.
   * Searching the layout files for blackList finds nothing.
   */
  @NonNull
  public final CustomItemPersonView blackList;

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
  public final TextView concern;

  /**
   * Taken from R.id.concern_list and typed ConstraintLayout. The TextView field concern above
   * comes from the separate id R.id.concern despite the shared stem.
   */
  @NonNull
  public final ConstraintLayout concernList;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final CustomItemPersonView contactLine;

  @NonNull
  public final LinearLayout coupon;

  @NonNull
  public final TextView describe;

  @NonNull
  public final CustomItemPersonView documentsVJ;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final TextView fans;

  @NonNull
  public final TextView fansX;

  /**
   * Bound from R.id.feed_back; the underscore is dropped in the field name.
   */
  @NonNull
  public final CustomItemPersonView feedBack;

  @NonNull
  public final TextView follow;

  /**
   * Bound from R.id.follow_list. It is a CustomItemPersonView, while follow and followX nearby are
   * TextViews from their own ids.
   */
  @NonNull
  public final CustomItemPersonView followList;

  @NonNull
  public final CustomItemPersonView followUS;

  @NonNull
  public final TextView followX;

  /**
   * From R.id.game_center. The related fields imageGameCenter, showGameCenter and
   * showGameCenterNext come from image_game_center, show_game_center and show_game_center_next.
   */
  @NonNull
  public final ConstraintLayout gameCenter;

  /**
   * Bound from R.id.grade_list, a LinearLayout.
   */
  @NonNull
  public final LinearLayout gradeList;

  /**
   * This is a nested binding, not a view. bind finds the view with R.id.header_banner and stores
   * the object that BannerBinding.bind returns for it, so that view's inner children are reached
   * through this field.
   */
  @NonNull
  public final BannerBinding headerBanner;

  /**
   * Typed as CircularImageView from the circularimageview library. The view at R.id.icon must be
   * that class or a subclass, or bind fails with ClassCastException instead of the missing-view
   * message.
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
  public final ImageView image;

  /**
   * Comes from R.id.image_1. image4, image5 and image6 below map the same way from image_4,
   * image_5 and image_6.
   */
  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image6;

  @NonNull
  public final ImageView imageGameCenter;

  @NonNull
  public final ImageView imageMission;

  @NonNull
  public final ImageView imageRankLevel;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imagemLive;

  @NonNull
  public final ImageView imgBgCover;

  /**
   * Bound from R.id.img_fans. imgFollow, imgStar, imgVip and imgVipRank follow the same
   * underscore-to-camel pattern, while imgStatus and imgNotificationGame already use camel-case
   * ids.
   */
  @NonNull
  public final ImageView imgFans;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgNotificationGame;

  @NonNull
  public final ImageView imgNotificationMission;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final ImageView ivTime;

  /**
   * Bound from R.id.layout_fix_status. Its text child tvFixStatus comes from R.id.tv_fix_status.
   */
  @NonNull
  public final LinearLayout layoutFixStatus;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutFollower;

  /**
   * One of two UserLevelBinding objects. This one is built from the view at
   * R.id.layout_level_rank_1 and layoutLevelRank2 from R.id.layout_level_rank_2, so the two fields
   * share a class but are bound to different views.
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
  public final LinearLayout mLiFollow;

  @NonNull
  public final ConstraintLayout mLive;

  @NonNull
  public final ScrollView mScrollView;

  @NonNull
  public final CustomItemPersonView manual;

  /**
   * Bound from R.id.me_diary, unlike meTicket, whose id R.id.meTicket is already camel case.
   */
  @NonNull
  public final CustomItemPersonView meDiary;

  @NonNull
  public final ConstraintLayout meTicket;

  @NonNull
  public final ConstraintLayout mean;

  @NonNull
  public final ConstraintLayout mission;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView name;

  /**
   * Bound from R.id.name_reward. pointReward and pointSliver likewise come from point_reward and
   * point_sliver, while nameTicket and pointTicket use camel-case ids.
   */
  @NonNull
  public final TextView nameReward;

  @NonNull
  public final TextView nameTicket;

  @NonNull
  public final CustomItemPersonView notify;

  @NonNull
  public final TextView pointReward;

  @NonNull
  public final TextView pointSliver;

  @NonNull
  public final TextView pointTicket;

  /**
   * Bound from R.id.rank_level. tvRankLevel and imageRankLevel come from tv_rank_level and
   * image_rank_level.
   */
  @NonNull
  public final ConstraintLayout rankLevel;

  @NonNull
  public final CustomItemPersonView ranking;

  /**
   * Bound from R.id.rating_star, a separate id from img_star behind imgStar.
   */
  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final CustomItemPersonView rules;

  @NonNull
  public final CustomItemPersonView setting;

  @NonNull
  public final CustomItemPersonView settingVJ;

  /**
   * Bound from R.id.setting_vj_chat. settingVJ above comes from R.id.settingVJ, and in the sort
   * order the capital J puts settingVJ first.
   */
  @NonNull
  public final CustomItemPersonView settingVjChat;

  @NonNull
  public final ImageView show;

  @NonNull
  public final ImageView show3;

  @NonNull
  public final ImageView show4;

  @NonNull
  public final ImageView show5;

  @NonNull
  public final ImageView showGameCenter;

  @NonNull
  public final ImageView showGameCenterNext;

  @NonNull
  public final ImageView showMission;

  @NonNull
  public final ImageView showMissionGift;

  @NonNull
  public final ImageView showRankLevelNext;

  @NonNull
  public final ImageView showTicket;

  @NonNull
  public final ImageView showmLive;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView29;

  /**
   * Bound from R.id.textView_game, an id that mixes camel case and an underscore. textView18 and
   * textView29 use plain ids.
   */
  @NonNull
  public final TextView textViewGame;

  @NonNull
  public final ConstraintLayout time;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalCoupon;

  /**
   * A TableRow found at R.id.trName. Lookups search all of rootView's descendants, so this row
   * need not sit directly under the root.
   */
  @NonNull
  public final TableRow trName;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvFixStatus;

  @NonNull
  public final TextView tvRankLevel;

  @NonNull
  public final TextView tvShop;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvgrade;

  @NonNull
  public final TextView uid;

  @NonNull
  public final TextView vip;

  /**
   * Filled from R.id.withdraw, the last id in bind's order. If only this view is missing, every
   * earlier lookup still runs before the exception is thrown.
   */
  @NonNull
  public final CustomItemPersonView withdraw;

  /**
   * Takes the root first, then one argument per field in the order the fields are declared. bind
   * passes them by position. Adding a field therefore means adding a parameter here, an assignment
   * below, and an argument at the matching position in bind's constructor call. Many parameters
   * share the type ImageView or TextView, so swapping two of them still compiles but binds the
   * wrong views.
   */
  private PersonFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout FlPic,
      @NonNull ConstraintLayout attestation, @NonNull CustomItemPersonView blackList,
      @NonNull Button btnQrCode, @NonNull ConstraintLayout btnReward,
      @NonNull LinearLayout btnShop, @NonNull ConstraintLayout btnSliver,
      @NonNull LinearLayout btnVip, @NonNull TextView concern,
      @NonNull ConstraintLayout concernList, @NonNull ConstraintLayout constraintLayout3,
      @NonNull CustomItemPersonView contactLine, @NonNull LinearLayout coupon,
      @NonNull TextView describe, @NonNull CustomItemPersonView documentsVJ, @NonNull ImageView edit,
      @NonNull TextView fans, @NonNull TextView fansX, @NonNull CustomItemPersonView feedBack,
      @NonNull TextView follow, @NonNull CustomItemPersonView followList,
      @NonNull CustomItemPersonView followUS, @NonNull TextView followX,
      @NonNull ConstraintLayout gameCenter, @NonNull LinearLayout gradeList,
      @NonNull BannerBinding headerBanner, @NonNull CircularImageView icon, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull ImageView iconTicket, @NonNull ImageView image, @NonNull ImageView image1,
      @NonNull ImageView image4, @NonNull ImageView image5, @NonNull ImageView image6,
      @NonNull ImageView imageGameCenter, @NonNull ImageView imageMission,
      @NonNull ImageView imageRankLevel, @NonNull ImageView imageView18,
      @NonNull ImageView imageView7, @NonNull ImageView imagemLive, @NonNull ImageView imgBgCover,
      @NonNull ImageView imgFans, @NonNull ImageView imgFollow,
      @NonNull ImageView imgNotificationGame, @NonNull ImageView imgNotificationMission,
      @NonNull ImageView imgStar, @NonNull ImageView imgStatus, @NonNull ImageView imgVip,
      @NonNull ImageView imgVipRank, @NonNull ImageView ivTime,
      @NonNull LinearLayout layoutFixStatus, @NonNull LinearLayout layoutFollow,
      @NonNull LinearLayout layoutFollower, @NonNull UserLevelBinding layoutLevelRank1,
      @NonNull UserLevelBinding layoutLevelRank2, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout layoutTop1, @NonNull LinearLayout mLiFollow,
      @NonNull ConstraintLayout mLive, @NonNull ScrollView mScrollView,
      @NonNull CustomItemPersonView manual, @NonNull CustomItemPersonView meDiary,
      @NonNull ConstraintLayout meTicket, @NonNull ConstraintLayout mean,
      @NonNull ConstraintLayout mission, @NonNull TextView money, @NonNull TextView name,
      @NonNull TextView nameReward, @NonNull TextView nameTicket,
      @NonNull CustomItemPersonView notify, @NonNull TextView pointReward,
      @NonNull TextView pointSliver, @NonNull TextView pointTicket,
      @NonNull ConstraintLayout rankLevel, @NonNull CustomItemPersonView ranking,
      @NonNull ImageView ratingStar, @NonNull CustomItemPersonView rules,
      @NonNull CustomItemPersonView setting, @NonNull CustomItemPersonView settingVJ,
      @NonNull CustomItemPersonView settingVjChat, @NonNull ImageView show,
      @NonNull ImageView show3, @NonNull ImageView show4, @NonNull ImageView show5,
      @NonNull ImageView showGameCenter, @NonNull ImageView showGameCenterNext,
      @NonNull ImageView showMission, @NonNull ImageView showMissionGift,
      @NonNull ImageView showRankLevelNext, @NonNull ImageView showTicket,
      @NonNull ImageView showmLive, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView textView18, @NonNull TextView textView29, @NonNull TextView textViewGame,
      @NonNull ConstraintLayout time, @NonNull TextView total, @NonNull TextView totalCoupon,
      @NonNull TableRow trName, @NonNull TextView tvCoupon, @NonNull TextView tvDescribe,
      @NonNull TextView tvFixStatus, @NonNull TextView tvRankLevel, @NonNull TextView tvShop,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTitle, @NonNull TextView tvVip,
      @NonNull TextView tvgrade, @NonNull TextView uid, @NonNull TextView vip,
      @NonNull CustomItemPersonView withdraw) {
    this.rootView = rootView;
    this.FlPic = FlPic;
    this.attestation = attestation;
    this.blackList = blackList;
    this.btnQrCode = btnQrCode;
    this.btnReward = btnReward;
    this.btnShop = btnShop;
    this.btnSliver = btnSliver;
    this.btnVip = btnVip;
    this.concern = concern;
    this.concernList = concernList;
    this.constraintLayout3 = constraintLayout3;
    this.contactLine = contactLine;
    this.coupon = coupon;
    this.describe = describe;
    this.documentsVJ = documentsVJ;
    this.edit = edit;
    this.fans = fans;
    this.fansX = fansX;
    this.feedBack = feedBack;
    this.follow = follow;
    this.followList = followList;
    this.followUS = followUS;
    this.followX = followX;
    this.gameCenter = gameCenter;
    this.gradeList = gradeList;
    this.headerBanner = headerBanner;
    this.icon = icon;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.iconTicket = iconTicket;
    this.image = image;
    this.image1 = image1;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.imageGameCenter = imageGameCenter;
    this.imageMission = imageMission;
    this.imageRankLevel = imageRankLevel;
    this.imageView18 = imageView18;
    this.imageView7 = imageView7;
    this.imagemLive = imagemLive;
    this.imgBgCover = imgBgCover;
    this.imgFans = imgFans;
    this.imgFollow = imgFollow;
    this.imgNotificationGame = imgNotificationGame;
    this.imgNotificationMission = imgNotificationMission;
    this.imgStar = imgStar;
    this.imgStatus = imgStatus;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.ivTime = ivTime;
    this.layoutFixStatus = layoutFixStatus;
    this.layoutFollow = layoutFollow;
    this.layoutFollower = layoutFollower;
    this.layoutLevelRank1 = layoutLevelRank1;
    this.layoutLevelRank2 = layoutLevelRank2;
    this.layoutTop = layoutTop;
    this.layoutTop1 = layoutTop1;
    this.mLiFollow = mLiFollow;
    this.mLive = mLive;
    this.mScrollView = mScrollView;
    this.manual = manual;
    this.meDiary = meDiary;
    this.meTicket = meTicket;
    this.mean = mean;
    this.mission = mission;
    this.money = money;
    this.name = name;
    this.nameReward = nameReward;
    this.nameTicket = nameTicket;
    this.notify = notify;
    this.pointReward = pointReward;
    this.pointSliver = pointSliver;
    this.pointTicket = pointTicket;
    this.rankLevel = rankLevel;
    this.ranking = ranking;
    this.ratingStar = ratingStar;
    this.rules = rules;
    this.setting = setting;
    this.settingVJ = settingVJ;
    this.settingVjChat = settingVjChat;
    this.show = show;
    this.show3 = show3;
    this.show4 = show4;
    this.show5 = show5;
    this.showGameCenter = showGameCenter;
    this.showGameCenterNext = showGameCenterNext;
    this.showMission = showMission;
    this.showMissionGift = showMissionGift;
    this.showRankLevelNext = showRankLevelNext;
    this.showTicket = showTicket;
    this.showmLive = showmLive;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textView18 = textView18;
    this.textView29 = textView29;
    this.textViewGame = textViewGame;
    this.time = time;
    this.total = total;
    this.totalCoupon = totalCoupon;
    this.trName = trName;
    this.tvCoupon = tvCoupon;
    this.tvDescribe = tvDescribe;
    this.tvFixStatus = tvFixStatus;
    this.tvRankLevel = tvRankLevel;
    this.tvShop = tvShop;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvVip = tvVip;
    this.tvgrade = tvgrade;
    this.uid = uid;
    this.vip = vip;
    this.withdraw = withdraw;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored root with no lookup. Declaring FrameLayout narrows the View return type
    // of ViewBinding.getRoot, so callers can use FrameLayout methods on it without a cast.
    return rootView;
  }

  @NonNull
  public static PersonFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. With no parent, LayoutInflater does not turn the
    // root element's layout_ attributes into LayoutParams. The returned root has none fitted to a
    // container until something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With false, LayoutInflater returns the layout's own
    // root, and its LayoutParams are built from parent when one is given. With true it would
    // return parent itself, which is not the FrameLayout bind needs.
    View root = inflater.inflate(R.layout.person_fragment, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    // The view is added before bind runs, so if bind throws, the inflated tree is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns bind's result or lets its NullPointerException, which names the missing id, pass to
    // the caller.
    return bind(root);
  }

  /**
   * Works on any existing view tree, not only one from inflate. rootView must be a FrameLayout,
   * because the final constructor call casts it. Lookups use ViewBindings.findChildViewById, which
   * searches rootView's children and their descendants but does not match rootView itself.
   */
  @NonNull
  public static PersonFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the labeled block, so after a break it still holds the id whose
    // lookup just failed, and the code after the block reads it. Each break skips the rest of the
    // block, including the return, so a partly filled binding is never built.
    missingId: {
      // Worked case: if the layout lacks both FlPic and attestation, the break happens here with
      // id set to R.id.FlPic. attestation is never looked up, and the exception names FlPic only.
      id = R.id.FlPic;
      // findChildViewById returns a generic type, so the result is cast to the declared variable
      // type at this assignment. Only a null result takes the break; a view of another class
      // throws at once.
      FrameLayout FlPic = ViewBindings.findChildViewById(rootView, id);
      if (FlPic == null) {
        break missingId;
      }

      id = R.id.attestation;
      ConstraintLayout attestation = ViewBindings.findChildViewById(rootView, id);
      if (attestation == null) {
        break missingId;
      }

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

      // Kept as a plain View because the field stores a binding built from this view, not the view
      // itself.
      id = R.id.header_banner;
      View headerBanner = ViewBindings.findChildViewById(rootView, id);
      if (headerBanner == null) {
        break missingId;
      }
      // Runs only after the null check above, so BannerBinding.bind is never handed null here. Any
      // exception it throws leaves this method directly, bypassing the missing-id message, and the
      // later lookups are skipped.
      BannerBinding binding_headerBanner = BannerBinding.bind(headerBanner);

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

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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

      id = R.id.image_game_center;
      ImageView imageGameCenter = ViewBindings.findChildViewById(rootView, id);
      if (imageGameCenter == null) {
        break missingId;
      }

      id = R.id.image_mission;
      ImageView imageMission = ViewBindings.findChildViewById(rootView, id);
      if (imageMission == null) {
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

      id = R.id.imagemLive;
      ImageView imagemLive = ViewBindings.findChildViewById(rootView, id);
      if (imagemLive == null) {
        break missingId;
      }

      id = R.id.imgBgCover;
      ImageView imgBgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBgCover == null) {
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

      id = R.id.ivTime;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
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

      id = R.id.layout_level_rank_1;
      View layoutLevelRank1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelRank1 == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups. A
      // failure later in the list discards this object along with the rest.
      UserLevelBinding binding_layoutLevelRank1 = UserLevelBinding.bind(layoutLevelRank1);

      id = R.id.layout_level_rank_2;
      View layoutLevelRank2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelRank2 == null) {
        break missingId;
      }
      // Same pattern as the rank-1 binding, applied to the separate view found at
      // R.id.layout_level_rank_2.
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

      id = R.id.mLiFollow;
      LinearLayout mLiFollow = ViewBindings.findChildViewById(rootView, id);
      if (mLiFollow == null) {
        break missingId;
      }

      id = R.id.mLive;
      ConstraintLayout mLive = ViewBindings.findChildViewById(rootView, id);
      if (mLive == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      ScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.manual;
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

      id = R.id.setting_vj_chat;
      CustomItemPersonView settingVjChat = ViewBindings.findChildViewById(rootView, id);
      if (settingVjChat == null) {
        break missingId;
      }

      id = R.id.show;
      ImageView show = ViewBindings.findChildViewById(rootView, id);
      if (show == null) {
        break missingId;
      }

      id = R.id.show3;
      ImageView show3 = ViewBindings.findChildViewById(rootView, id);
      if (show3 == null) {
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

      id = R.id.showmLive;
      ImageView showmLive = ViewBindings.findChildViewById(rootView, id);
      if (showmLive == null) {
        break missingId;
      }

      // Found like any other child, because the search descends into every child subtree. The view
      // is stored as is rather than wrapped in a nested binding.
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

      // This id also comes from R. It is typed ConstraintLayout, so the view with
      // this id must be a ConstraintLayout or the assignment fails.
      id = R.id.time;
      ConstraintLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      id = R.id.trName;
      TableRow trName = ViewBindings.findChildViewById(rootView, id);
      if (trName == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_fix_status;
      TextView tvFixStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFixStatus == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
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

      id = R.id.withdraw;
      CustomItemPersonView withdraw = ViewBindings.findChildViewById(rootView, id);
      if (withdraw == null) {
        break missingId;
      }

      // Reached only when no break ran. The root is cast to FrameLayout here, after all lookups,
      // so a root of another class fails with ClassCastException only once every child was found.
      // Arguments follow the constructor's parameter order one for one, with the three nested
      // bindings passed in place of their raw views.
      return new PersonFragmentBinding((FrameLayout) rootView, FlPic, attestation, blackList,
          btnQrCode, btnReward, btnShop, btnSliver, btnVip, concern, concernList, constraintLayout3,
          contactLine, coupon, describe, documentsVJ, edit, fans, fansX, feedBack, follow,
          followList, followUS, followX, gameCenter, gradeList, binding_headerBanner, icon, icon1,
          icon2, icon3, icon4, iconTicket, image, image1, image4, image5, image6, imageGameCenter,
          imageMission, imageRankLevel, imageView18, imageView7, imagemLive, imgBgCover, imgFans,
          imgFollow, imgNotificationGame, imgNotificationMission, imgStar, imgStatus, imgVip,
          imgVipRank, ivTime, layoutFixStatus, layoutFollow, layoutFollower,
          binding_layoutLevelRank1, binding_layoutLevelRank2, layoutTop, layoutTop1, mLiFollow,
          mLive, mScrollView, manual, meDiary, meTicket, mean, mission, money, name, nameReward,
          nameTicket, notify, pointReward, pointSliver, pointTicket, rankLevel, ranking, ratingStar,
          rules, setting, settingVJ, settingVjChat, show, show3, show4, show5, showGameCenter,
          showGameCenterNext, showMission, showMissionGift, showRankLevelNext, showTicket,
          showmLive, smartRefreshLayout, textView18, textView29, textViewGame, time, total,
          totalCoupon, trName, tvCoupon, tvDescribe, tvFixStatus, tvRankLevel, tvShop, tvTime,
          tvTimeTitle, tvVip, tvgrade, uid, vip, withdraw);
    }
    // Runs only after a break. getResourceName turns the numeric id into the form
    // package:type/entry, so a failed R.id.withdraw lookup yields a name ending in :id/withdraw.
    // The id must be known to rootView's Resources, or this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate get either a fully
    // built binding or this exception, with the missing id in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
