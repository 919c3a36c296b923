/*
 * Gives typed access to the views of the live_room2 layout, so callers can read fields instead of
 * searching the view tree themselves. The static inflate methods build that layout and pass its
 * root to bind. bind looks up each child by resource id, binds two included sub-layouts through
 * their own binding classes, and hands every result to the constructor in one positional call. A
 * child that cannot be found stops the lookups and raises a NullPointerException naming its id. A
 * child that is found but has the wrong class fails with a ClassCastException where it is
 * assigned. Once built, an instance exposes only its final fields and getRoot and holds no other
 * state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.skyfishjy.library.RippleBackground;
import com.telteto.vgame.R;
import com.telteto.vgame.view.NestedScrollableHost;
import com.telteto.vgame.view.RewardLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Implements ViewBinding, whose single method getRoot is narrowed here to RelativeLayout.
 * Instances are normally produced by bind or inflate, because the public constructor stores its
 * arguments without checking them, and only bind makes sure every view exists.
 */
public final class LiveRoomBinding2 implements ViewBinding {
  /**
   * The layout's outermost view. bind casts the view it receives to RelativeLayout, so the
   * layout's top element must be a RelativeLayout or a subclass of it. rootRelativeLayout refers
   * to this same object.
   */
  public final RelativeLayout rootView;

  /**
   * The fields from menuBottom through menuUserGift are filled from ids that carry the Li prefix
   * in R.id, unlike most other fields. For every field, the declared class must be the class the
   * layout creates for that id, or a superclass of it, or the cast in bind fails.
   */
  public final LinearLayout menuBottom;

  public final LinearLayout menuBottomAll;

  public final LinearLayout menuCenter;

  public final LinearLayout menuMessage;

  /**
   * ConstraintLayout here, not LinearLayout like its neighbours. Changing this container's class
   * in the layout means changing this field, the matching constructor parameter and the local in
   * bind together, or bind throws ClassCastException.
   */
  public final ConstraintLayout menuPinShop;

  public final ConstraintLayout menuTop;

  public final FrameLayout menuUserGift;

  /**
   * This field and several below have classes from the libraries imported above rather than from
   * the platform. The layout must declare exactly those classes, or subclasses of them, under the
   * matching ids.
   */
  public final AVLoadingIndicatorView avi;

  /**
   * bind only checks that a Banner exists under R.id.banner_live. Nothing in this class configures
   * it or connects it to the indicator field, so that wiring happens outside this binding.
   */
  public final Banner bannerLive;

  public final Button btnBuyShop;

  public final Button btnExitRoom;

  public final Button btnFollow;

  /**
   * CardView comes from androidx, so the layout must use androidx.cardview.widget.CardView under
   * R.id.cardNewMessage for the cast in bind to pass.
   */
  public final CardView cardNewMessage;

  public final ConstraintLayout conGoldMan;

  public final ConstraintLayout conMain;

  public final ConstraintLayout endLive;

  public final FrameLayout fragmentAnnounce;

  public final FrameLayout fragmentPublish;

  public final FrameLayout frameAuto;

  public final FrameLayout frameClose;

  public final FrameLayout frameLiveGameSeat;

  public final FrameLayout frameLock;

  /**
   * Declared as ImageView, although most neighbouring frame fields are FrameLayout. bind looks it
   * up under R.id.frame_view and requires an ImageView there.
   */
  public final ImageView frameView;

  public final FrameLayout frameViewGift;

  public final FrameLayout frameViewGiftCartoon3;

  public final FrameLayout frameViewGuardian;

  public final FrameLayout frameViewJackpotCoupon;

  public final FrameLayout frameWelcome;

  public final ImageView gamePin;

  public final ImageView gamePin2;

  /**
   * This is androidx.gridlayout GridLayout, not android.widget.GridLayout. The two classes are
   * unrelated, so a layout that declares the platform class under R.id.gr_layout fails the cast in
   * bind.
   */
  public final GridLayout grLayout;

  public final ImageView heartImage;

  public final ImageView icon;

  public final ImageView imageViewBG;

  public final ImageView imgAdmobLive;

  public final ImageView imgCallVj;

  public final ImageView imgChat;

  public final ImageView imgChatMsg;

  public final ImageView imgCloseGold;

  public final ImageView imgComment;

  public final ImageView imgGame1;

  public final ImageView imgGift;

  public final ImageView imgGoldMan;

  public final ImageView imgMicDrop;

  public final ImageView imgMock;

  public final ImageView imgMore;

  public final ImageView imgMute;

  /**
   * A RippleBackground from the imported ripple library, found under R.id.img_ripple_call. No
   * animation is started here; the field only holds the reference.
   */
  public final RippleBackground imgRippleCall;

  public final ImageView imgSale;

  public final ImageView imgShare;

  public final ImageView imgShop;

  public final ImageView imgShopPin;

  public final ImageView imgSwCam;

  public final ImageView imgVip;

  public final ImageView imgVipEndLive;

  public final ImageView imgVipRank;

  public final ImageView imgVipRankEndLive;

  public final ImageView imgVipRankFrame;

  /**
   * A RoundedImageView, so anything assigned here must be that class or a subclass. Plain
   * ImageView methods still work on it, because it is used through its declared type.
   */
  public final RoundedImageView imgVjLiveEnd;

  /**
   * A CircleIndicator from the same library package family as Banner. The binding keeps the two as
   * separate fields and never links them.
   */
  public final CircleIndicator indicator;

  /**
   * Holds a whole binding for an included sub-layout rather than a view. bind builds it by passing
   * the view found under R.id.item_gift_list_time to AutoProgressGiftBinding.bind, so the
   * sub-layout's own children are reached through this object.
   */
  public final AutoProgressGiftBinding itemGiftListTime;

  /**
   * Another nested binding, built from the view under R.id.itemPinLiveMessage with
   * CardRankItemBinding.bind. The raw included view is not stored in any field here.
   */
  public final CardRankItemBinding itemPinLiveMessage;

  public final ImageView ivProfilepicEnd;

  public final TextView jrPoint;

  public final LinearLayout layoutBanner;

  public final FrameLayout layoutChatMsg;

  public final FrameLayout layoutChatPinMessage;

  public final LinearLayout layoutLiveCommon;

  public final LinearLayout layoutMore;

  public final LinearLayout layoutMoreSub;

  public final LinearLayout layoutName;

  public final LinearLayout layoutShare;

  public final LinearLayout layoutUserCount;

  public final LinearLayout linearBannerRight;

  public final LinearLayout linearCouPon;

  public final LinearLayout linearGuardian;

  public final LinearLayout linearLayout;

  /**
   * A ConstraintLayout, although its neighbours are LinearLayouts. bind requires a
   * ConstraintLayout under R.id.linearLayout7, whatever the field name suggests.
   */
  public final ConstraintLayout linearLayout7;

  public final LinearLayout linearLayout8;

  public final LinearLayout linearLayoutBottomAll;

  public final LinearLayout linearOriginal;

  public final LinearLayout linearRvEnd;

  public final LinearLayout linearShop;

  /**
   * RewardLayout is a view class from the app's own view package. The layout must use it under
   * R.id.llgiftcontent.
   */
  public final RewardLayout llgiftcontent;

  public final ImageView mImgFollow;

  public final ImageView mImgGuardian;

  public final ImageView mImgView;

  /**
   * A SwipeLayout from the imported swipe library, found under R.id.mSwipeRevealLayout. Any state
   * it keeps lives in the view itself; this binding adds none.
   */
  public final SwipeLayout mSwipeRevealLayout;

  public final LinearLayout menuGamePin;

  public final LinearLayout menuRight;

  /**
   * NestedScrollableHost is a view class from the app's own view package, looked up under
   * R.id.nestedScroll like any other child.
   */
  public final NestedScrollableHost nestedScroll;

  public final FrameLayout parentConcern;

  public final ImageView ratingStar;

  /**
   * An androidx RecyclerView. This class sets neither an adapter nor a layout manager on it, and a
   * RecyclerView without a layout manager lays out no items, so both must be attached after
   * binding.
   */
  public final RecyclerView recyclerViewMessage;

  /**
   * The same object as rootView, typed the same way. bind fills it by casting the root, not by an
   * id lookup, so it can never refer to a different view than rootView.
   */
  public final RelativeLayout rootRelativeLayout;

  /**
   * Another RecyclerView, from R.id.rvEndLive. As with recyclerViewMessage, it arrives with no
   * adapter or layout manager from this class.
   */
  public final RecyclerView rvEndLive;

  public final RecyclerView rvUserAll;

  public final TextView textView11;

  /**
   * TableRow extends LinearLayout. Code that only needs LinearLayout behaviour can therefore treat
   * trComment and trShop as LinearLayouts.
   */
  public final TableRow trComment;

  public final TableRow trShop;

  public final TextView tvAutoSend;

  public final TextView tvChatMsgNotification;

  public final TextView tvCountUser;

  public final TextView tvDetail;

  public final TextView tvDetailShop;

  public final TextView tvDetailShopPrice;

  public final TextView tvDetailShopPriceCp;

  public final TextView tvDetailShopPriceCpSell;

  public final TextView tvDetailShopPriceCpUnit;

  public final TextView tvDetailShopPriceSell;

  public final TextView tvDetailShopUnit;

  public final TextView tvIdVj;

  public final TextView tvIdx;

  public final TextView tvJrData;

  public final TextView tvNameShop;

  public final TextView tvNameVj;

  public final TextView tvNickName;

  public final TextView tvNumberNewMessage;

  public final TextView tvRecom;

  public final TextView tvShopCount;

  /**
   * Declared as plain View, so bind accepts whatever class the layout uses under
   * R.id.viewCoverImage. Callers get only View methods unless they cast.
   */
  public final View viewCoverImage;

  /**
   * Stores each argument in the field of the same name, with no null or type checks of its own;
   * non-null views are guaranteed only when bind is the caller. The parameters run in field order
   * and many share a type, so swapping two LinearLayout or TextView arguments in a call still
   * compiles and silently binds the wrong views.
   */
  public LiveRoomBinding2(RelativeLayout rootView, LinearLayout menuBottom,
      LinearLayout menuBottomAll, LinearLayout menuCenter, LinearLayout menuMessage,
      ConstraintLayout menuPinShop, ConstraintLayout menuTop, FrameLayout menuUserGift,
      AVLoadingIndicatorView avi,
      Banner bannerLive, Button btnBuyShop, Button btnExitRoom,
      Button btnFollow, CardView cardNewMessage,
      ConstraintLayout conGoldMan, ConstraintLayout conMain,
      ConstraintLayout endLive, FrameLayout fragmentAnnounce,
      FrameLayout fragmentPublish, FrameLayout frameAuto,
      FrameLayout frameClose, FrameLayout frameLiveGameSeat,
      FrameLayout frameLock, ImageView frameView,
      FrameLayout frameViewGift, FrameLayout frameViewGiftCartoon3,
      FrameLayout frameViewGuardian, FrameLayout frameViewJackpotCoupon,
      FrameLayout frameWelcome, ImageView gamePin,
      ImageView gamePin2, GridLayout grLayout,
      ImageView heartImage, ImageView icon,
      ImageView imageViewBG, ImageView imgAdmobLive,
      ImageView imgCallVj, ImageView imgChat,
      ImageView imgChatMsg, ImageView imgCloseGold,
      ImageView imgComment, ImageView imgGame1,
      ImageView imgGift, ImageView imgGoldMan,
      ImageView imgMicDrop, ImageView imgMock,
      ImageView imgMore, ImageView imgMute,
      RippleBackground imgRippleCall, ImageView imgSale,
      ImageView imgShare, ImageView imgShop,
      ImageView imgShopPin, ImageView imgSwCam,
      ImageView imgVip, ImageView imgVipEndLive,
      ImageView imgVipRank, ImageView imgVipRankEndLive,
      ImageView imgVipRankFrame, RoundedImageView imgVjLiveEnd,
      CircleIndicator indicator, AutoProgressGiftBinding itemGiftListTime,
      CardRankItemBinding itemPinLiveMessage, ImageView ivProfilepicEnd,
      TextView jrPoint, LinearLayout layoutBanner,
      FrameLayout layoutChatMsg, FrameLayout layoutChatPinMessage,
      LinearLayout layoutLiveCommon, LinearLayout layoutMore,
      LinearLayout layoutMoreSub, LinearLayout layoutName,
      LinearLayout layoutShare, LinearLayout layoutUserCount,
      LinearLayout linearBannerRight, LinearLayout linearCouPon,
      LinearLayout linearGuardian, LinearLayout linearLayout,
      ConstraintLayout linearLayout7, LinearLayout linearLayout8,
      LinearLayout linearLayoutBottomAll, LinearLayout linearOriginal,
      LinearLayout linearRvEnd, LinearLayout linearShop,
      RewardLayout llgiftcontent, ImageView mImgFollow,
      ImageView mImgGuardian, ImageView mImgView,
      SwipeLayout mSwipeRevealLayout, LinearLayout menuGamePin,
      LinearLayout menuRight,
      NestedScrollableHost nestedScroll, FrameLayout parentConcern,
      ImageView ratingStar, RecyclerView recyclerViewMessage,
      RelativeLayout rootRelativeLayout, RecyclerView rvEndLive,
      RecyclerView rvUserAll, TextView textView11,
      TableRow trComment, TableRow trShop,
      TextView tvAutoSend, TextView tvChatMsgNotification,
      TextView tvCountUser, TextView tvDetail,
      TextView tvDetailShop, TextView tvDetailShopPrice,
      TextView tvDetailShopPriceCp, TextView tvDetailShopPriceCpSell,
      TextView tvDetailShopPriceCpUnit, TextView tvDetailShopPriceSell,
      TextView tvDetailShopUnit, TextView tvIdVj, TextView tvIdx,
      TextView tvJrData, TextView tvNameShop,
      TextView tvNameVj, TextView tvNickName,
      TextView tvNumberNewMessage, TextView tvRecom,
      TextView tvShopCount, View viewCoverImage) {
    // The assignments do not depend on one another. Their order only mirrors the parameter list,
    // and the object is not visible to other code until the constructor returns.
    this.rootView = rootView;
    this.menuBottom = menuBottom;
    this.menuBottomAll = menuBottomAll;
    this.menuCenter = menuCenter;
    this.menuMessage = menuMessage;
    this.menuPinShop = menuPinShop;
    this.menuTop = menuTop;
    this.menuUserGift = menuUserGift;
    this.avi = avi;
    this.bannerLive = bannerLive;
    this.btnBuyShop = btnBuyShop;
    this.btnExitRoom = btnExitRoom;
    this.btnFollow = btnFollow;
    this.cardNewMessage = cardNewMessage;
    this.conGoldMan = conGoldMan;
    this.conMain = conMain;
    this.endLive = endLive;
    this.fragmentAnnounce = fragmentAnnounce;
    this.fragmentPublish = fragmentPublish;
    this.frameAuto = frameAuto;
    this.frameClose = frameClose;
    this.frameLiveGameSeat = frameLiveGameSeat;
    this.frameLock = frameLock;
    this.frameView = frameView;
    this.frameViewGift = frameViewGift;
    this.frameViewGiftCartoon3 = frameViewGiftCartoon3;
    this.frameViewGuardian = frameViewGuardian;
    this.frameViewJackpotCoupon = frameViewJackpotCoupon;
    this.frameWelcome = frameWelcome;
    this.gamePin = gamePin;
    this.gamePin2 = gamePin2;
    this.grLayout = grLayout;
    this.heartImage = heartImage;
    this.icon = icon;
    this.imageViewBG = imageViewBG;
    this.imgAdmobLive = imgAdmobLive;
    this.imgCallVj = imgCallVj;
    this.imgChat = imgChat;
    this.imgChatMsg = imgChatMsg;
    this.imgCloseGold = imgCloseGold;
    this.imgComment = imgComment;
    this.imgGame1 = imgGame1;
    this.imgGift = imgGift;
    this.imgGoldMan = imgGoldMan;
    this.imgMicDrop = imgMicDrop;
    this.imgMock = imgMock;
    this.imgMore = imgMore;
    this.imgMute = imgMute;
    this.imgRippleCall = imgRippleCall;
    this.imgSale = imgSale;
    this.imgShare = imgShare;
    this.imgShop = imgShop;
    this.imgShopPin = imgShopPin;
    this.imgSwCam = imgSwCam;
    this.imgVip = imgVip;
    this.imgVipEndLive = imgVipEndLive;
    this.imgVipRank = imgVipRank;
    this.imgVipRankEndLive = imgVipRankEndLive;
    this.imgVipRankFrame = imgVipRankFrame;
    this.imgVjLiveEnd = imgVjLiveEnd;
    this.indicator = indicator;
    // The two nested bindings are stored as whole objects, so callers keep typed access to the
    // included layouts' own fields and their getRoot views.
    this.itemGiftListTime = itemGiftListTime;
    this.itemPinLiveMessage = itemPinLiveMessage;
    this.ivProfilepicEnd = ivProfilepicEnd;
    this.jrPoint = jrPoint;
    this.layoutBanner = layoutBanner;
    this.layoutChatMsg = layoutChatMsg;
    this.layoutChatPinMessage = layoutChatPinMessage;
    this.layoutLiveCommon = layoutLiveCommon;
    this.layoutMore = layoutMore;
    this.layoutMoreSub = layoutMoreSub;
    this.layoutName = layoutName;
    this.layoutShare = layoutShare;
    this.layoutUserCount = layoutUserCount;
    this.linearBannerRight = linearBannerRight;
    this.linearCouPon = linearCouPon;
    this.linearGuardian = linearGuardian;
    this.linearLayout = linearLayout;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearLayoutBottomAll = linearLayoutBottomAll;
    this.linearOriginal = linearOriginal;
    this.linearRvEnd = linearRvEnd;
    this.linearShop = linearShop;
    this.llgiftcontent = llgiftcontent;
    this.mImgFollow = mImgFollow;
    this.mImgGuardian = mImgGuardian;
    this.mImgView = mImgView;
    this.mSwipeRevealLayout = mSwipeRevealLayout;
    this.menuGamePin = menuGamePin;
    this.menuRight = menuRight;
    this.nestedScroll = nestedScroll;
    this.parentConcern = parentConcern;
    this.ratingStar = ratingStar;
    this.recyclerViewMessage = recyclerViewMessage;
    // Receives the same reference as rootView from bind. Two names for one view means a change
    // through either field is seen through the other.
    this.rootRelativeLayout = rootRelativeLayout;
    this.rvEndLive = rvEndLive;
    this.rvUserAll = rvUserAll;
    this.textView11 = textView11;
    this.trComment = trComment;
    this.trShop = trShop;
    this.tvAutoSend = tvAutoSend;
    this.tvChatMsgNotification = tvChatMsgNotification;
    this.tvCountUser = tvCountUser;
    this.tvDetail = tvDetail;
    this.tvDetailShop = tvDetailShop;
    this.tvDetailShopPrice = tvDetailShopPrice;
    this.tvDetailShopPriceCp = tvDetailShopPriceCp;
    this.tvDetailShopPriceCpSell = tvDetailShopPriceCpSell;
    this.tvDetailShopPriceCpUnit = tvDetailShopPriceCpUnit;
    this.tvDetailShopPriceSell = tvDetailShopPriceSell;
    this.tvDetailShopUnit = tvDetailShopUnit;
    this.tvIdVj = tvIdVj;
    this.tvIdx = tvIdx;
    this.tvJrData = tvJrData;
    this.tvNameShop = tvNameShop;
    this.tvNameVj = tvNameVj;
    this.tvNickName = tvNickName;
    this.tvNumberNewMessage = tvNumberNewMessage;
    this.tvRecom = tvRecom;
    this.tvShopCount = tvShopCount;
    this.viewCoverImage = viewCoverImage;
  }

  /**
   * Satisfies ViewBinding.getRoot with a covariant RelativeLayout return, so callers need no cast.
   * It returns the view given to bind, which is the layout's top view when the instance comes from
   * inflate.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root's layout attributes are not turned into layout parameters
   * against any container, and the returned root stays detached until it is added somewhere.
   */
  public static LiveRoomBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it is used by the inflater only to build the root's layout parameters.
   * Attaching to that parent, if requested, is done below by addView rather than by the inflater.
   */
  public static LiveRoomBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. bind then
    // receives the RelativeLayout it expects instead of the container, which would fail its
    // lookups or its cast.
    View root = inflater.inflate(R.layout.live_room2, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException, and
    // this happens after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach. If a lookup in bind fails, the inflated view has already been
    // added to parent and stays there when the exception propagates.
    return bind(root);
  }

  /**
   * Accepts any view, but requires it to be a RelativeLayout with every id below among its
   * descendants. The lookups run in a fixed order and stop at the first child that comes back
   * null, so only one missing id is ever reported per call.
   */
  public static LiveRoomBinding2 bind(View rootView) {
    // Every required child is looked up in turn; the first missing one is reported below.
    int id;
    // A labelled block stands in for a deep chain of nested ifs. Each break leaves the block with
    // id still holding the id that just failed, and the code after the block turns it into the
    // message. Only a complete run reaches the return inside, so leaving the block normally always
    // means a view was missing. The label and the String declared after the block share a name but
    // live in separate Java namespaces.
    missingId: {
      // Example: if the layout lacks R.id.btnFollow, the first eleven lookups succeed, id is set
      // to R.id.btnFollow, the null check breaks out, and the exception names that id, even if
      // later ids are missing as well.
      id = R.id.LiMenuBottom;
      // findChildViewById returns a generic type that is inferred from the declared type of the
      // local. The cast this inserts throws ClassCastException when a view with the id exists but
      // has another class, a case the null check below never sees.
      LinearLayout menuBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }

      id = R.id.LiMenuBottomAll;
      LinearLayout menuBottomAll = ViewBindings.findChildViewById(rootView, id);
      if (menuBottomAll == null) {
        break missingId;
      }

      id = R.id.LiMenuCenter;
      LinearLayout menuCenter = ViewBindings.findChildViewById(rootView, id);
      if (menuCenter == null) {
        break missingId;
      }

      id = R.id.LiMenuMessage;
      LinearLayout menuMessage = ViewBindings.findChildViewById(rootView, id);
      if (menuMessage == null) {
        break missingId;
      }

      id = R.id.LiMenuPinShop;
      ConstraintLayout menuPinShop = ViewBindings.findChildViewById(rootView, id);
      if (menuPinShop == null) {
        break missingId;
      }

      id = R.id.LiMenuTop;
      ConstraintLayout menuTop = ViewBindings.findChildViewById(rootView, id);
      if (menuTop == null) {
        break missingId;
      }

      id = R.id.LiMenuUserGift;
      FrameLayout menuUserGift = ViewBindings.findChildViewById(rootView, id);
      if (menuUserGift == null) {
        break missingId;
      }

      // The first lookup of a library class. A layout that declares a different loading view under
      // R.id.avi fails here with ClassCastException, not with the missing-view error.
      id = R.id.avi;
      AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      // The Banner lookup. It checks only existence and class; the banner is not started or filled
      // here.
      id = R.id.banner_live;
      Banner bannerLive = ViewBindings.findChildViewById(rootView, id);
      if (bannerLive == null) {
        break missingId;
      }

      id = R.id.btnBuyShop;
      Button btnBuyShop = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyShop == null) {
        break missingId;
      }

      id = R.id.btnExitRoom;
      Button btnExitRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnExitRoom == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cardNewMessage;
      CardView cardNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardNewMessage == null) {
        break missingId;
      }

      id = R.id.conGoldMan;
      ConstraintLayout conGoldMan = ViewBindings.findChildViewById(rootView, id);
      if (conGoldMan == null) {
        break missingId;
      }

      id = R.id.conMain;
      ConstraintLayout conMain = ViewBindings.findChildViewById(rootView, id);
      if (conMain == null) {
        break missingId;
      }

      id = R.id.endLive;
      ConstraintLayout endLive = ViewBindings.findChildViewById(rootView, id);
      if (endLive == null) {
        break missingId;
      }

      id = R.id.fragmentAnnounce;
      FrameLayout fragmentAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAnnounce == null) {
        break missingId;
      }

      id = R.id.fragmentPublish;
      FrameLayout fragmentPublish = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPublish == null) {
        break missingId;
      }

      id = R.id.frameAuto;
      FrameLayout frameAuto = ViewBindings.findChildViewById(rootView, id);
      if (frameAuto == null) {
        break missingId;
      }

      id = R.id.frameClose;
      FrameLayout frameClose = ViewBindings.findChildViewById(rootView, id);
      if (frameClose == null) {
        break missingId;
      }

      id = R.id.frameLiveGameSeat;
      FrameLayout frameLiveGameSeat = ViewBindings.findChildViewById(rootView, id);
      if (frameLiveGameSeat == null) {
        break missingId;
      }

      id = R.id.frame_lock;
      FrameLayout frameLock = ViewBindings.findChildViewById(rootView, id);
      if (frameLock == null) {
        break missingId;
      }

      // Requires an ImageView under R.id.frame_view, unlike most frame ids nearby, which must be
      // FrameLayouts.
      id = R.id.frame_view;
      ImageView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.frameViewGift;
      FrameLayout frameViewGift = ViewBindings.findChildViewById(rootView, id);
      if (frameViewGift == null) {
        break missingId;
      }

      id = R.id.frameViewGiftCartoon3;
      FrameLayout frameViewGiftCartoon3 = ViewBindings.findChildViewById(rootView, id);
      if (frameViewGiftCartoon3 == null) {
        break missingId;
      }

      id = R.id.frameViewGuardian;
      FrameLayout frameViewGuardian = ViewBindings.findChildViewById(rootView, id);
      if (frameViewGuardian == null) {
        break missingId;
      }

      id = R.id.frameViewJackpotCoupon;
      FrameLayout frameViewJackpotCoupon = ViewBindings.findChildViewById(rootView, id);
      if (frameViewJackpotCoupon == null) {
        break missingId;
      }

      id = R.id.frame_welcome;
      FrameLayout frameWelcome = ViewBindings.findChildViewById(rootView, id);
      if (frameWelcome == null) {
        break missingId;
      }

      id = R.id.gamePin;
      ImageView gamePin = ViewBindings.findChildViewById(rootView, id);
      if (gamePin == null) {
        break missingId;
      }

      id = R.id.gamePin2;
      ImageView gamePin2 = ViewBindings.findChildViewById(rootView, id);
      if (gamePin2 == null) {
        break missingId;
      }

      // The cast checks for the androidx GridLayout class imported above. The platform GridLayout
      // of the same simple name fails this cast.
      id = R.id.gr_layout;
      GridLayout grLayout = ViewBindings.findChildViewById(rootView, id);
      if (grLayout == null) {
        break missingId;
      }

      id = R.id.heart_image;
      ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageViewBG;
      ImageView imageViewBG = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBG == null) {
        break missingId;
      }

      id = R.id.imgAdmobLive;
      ImageView imgAdmobLive = ViewBindings.findChildViewById(rootView, id);
      if (imgAdmobLive == null) {
        break missingId;
      }

      id = R.id.imgCall_vj;
      ImageView imgCallVj = ViewBindings.findChildViewById(rootView, id);
      if (imgCallVj == null) {
        break missingId;
      }

      id = R.id.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.imgChatMsg;
      ImageView imgChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgChatMsg == null) {
        break missingId;
      }

      id = R.id.imgCloseGold;
      ImageView imgCloseGold = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseGold == null) {
        break missingId;
      }

      id = R.id.imgComment;
      ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.imgGame1;
      ImageView imgGame1 = ViewBindings.findChildViewById(rootView, id);
      if (imgGame1 == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.imgGoldMan;
      ImageView imgGoldMan = ViewBindings.findChildViewById(rootView, id);
      if (imgGoldMan == null) {
        break missingId;
      }

      id = R.id.imgMicDrop;
      ImageView imgMicDrop = ViewBindings.findChildViewById(rootView, id);
      if (imgMicDrop == null) {
        break missingId;
      }

      id = R.id.imgMock;
      ImageView imgMock = ViewBindings.findChildViewById(rootView, id);
      if (imgMock == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgMute;
      ImageView imgMute = ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      // Requires a RippleBackground, or a subclass of it, under R.id.img_ripple_call.
      id = R.id.img_ripple_call;
      RippleBackground imgRippleCall = ViewBindings.findChildViewById(rootView, id);
      if (imgRippleCall == null) {
        break missingId;
      }

      id = R.id.imgSale;
      ImageView imgSale = ViewBindings.findChildViewById(rootView, id);
      if (imgSale == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgShop;
      ImageView imgShop = ViewBindings.findChildViewById(rootView, id);
      if (imgShop == null) {
        break missingId;
      }

      id = R.id.imgShopPin;
      ImageView imgShopPin = ViewBindings.findChildViewById(rootView, id);
      if (imgShopPin == null) {
        break missingId;
      }

      id = R.id.imgSwCam;
      ImageView imgSwCam = ViewBindings.findChildViewById(rootView, id);
      if (imgSwCam == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_end_live;
      ImageView imgVipEndLive = ViewBindings.findChildViewById(rootView, id);
      if (imgVipEndLive == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.img_vip_rank_end_live;
      ImageView imgVipRankEndLive = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRankEndLive == null) {
        break missingId;
      }

      id = R.id.imgVipRankFrame;
      ImageView imgVipRankFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRankFrame == null) {
        break missingId;
      }

      // Requires a RoundedImageView. A plain ImageView under R.id.imgVjLiveEnd fails the cast even
      // though it would suit most ImageView uses.
      id = R.id.imgVjLiveEnd;
      RoundedImageView imgVjLiveEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgVjLiveEnd == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Only the included layout's root is looked up here, as a plain View so that no class is
      // demanded of it. Its own children are checked by AutoProgressGiftBinding.bind below, not by
      // this method.
      id = R.id.item_gift_list_time;
      View itemGiftListTime = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftListTime == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a non-null view. There
      // is no try here, so anything the nested bind throws propagates unchanged rather than
      // becoming the missing-view error at the end.
      AutoProgressGiftBinding binditemGiftListTime = AutoProgressGiftBinding.bind(itemGiftListTime);

      // Same pattern as the included layout above. Its root is found as a plain View before being
      // handed to the nested binding class.
      id = R.id.itemPinLiveMessage;
      View itemPinLiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemPinLiveMessage == null) {
        break missingId;
      }
      // The constructor receives this nested binding in place of the raw view, matching the
      // CardRankItemBinding type of the field.
      CardRankItemBinding binditemPinLiveMessage = CardRankItemBinding.bind(itemPinLiveMessage);

      id = R.id.iv_profilepic_end;
      ImageView ivProfilepicEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilepicEnd == null) {
        break missingId;
      }

      id = R.id.jrPoint;
      TextView jrPoint = ViewBindings.findChildViewById(rootView, id);
      if (jrPoint == null) {
        break missingId;
      }

      id = R.id.layout_banner;
      LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = R.id.layout_chat_msg;
      FrameLayout layoutChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatMsg == null) {
        break missingId;
      }

      id = R.id.layoutChatPinMessage;
      FrameLayout layoutChatPinMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatPinMessage == null) {
        break missingId;
      }

      id = R.id.layout_live_common;
      LinearLayout layoutLiveCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveCommon == null) {
        break missingId;
      }

      id = R.id.layoutMore;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layoutMoreSub;
      LinearLayout layoutMoreSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreSub == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layoutUserCount;
      LinearLayout layoutUserCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCount == null) {
        break missingId;
      }

      id = R.id.linearBannerRight;
      LinearLayout linearBannerRight = ViewBindings.findChildViewById(rootView, id);
      if (linearBannerRight == null) {
        break missingId;
      }

      id = R.id.linearCouPon;
      LinearLayout linearCouPon = ViewBindings.findChildViewById(rootView, id);
      if (linearCouPon == null) {
        break missingId;
      }

      id = R.id.linearGuardian;
      LinearLayout linearGuardian = ViewBindings.findChildViewById(rootView, id);
      if (linearGuardian == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Requires a ConstraintLayout under R.id.linearLayout7, matching the field's declared type
      // rather than its name.
      id = R.id.linearLayout7;
      ConstraintLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = R.id.linearLayoutBottomAll;
      LinearLayout linearLayoutBottomAll = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutBottomAll == null) {
        break missingId;
      }

      id = R.id.linearOriginal;
      LinearLayout linearOriginal = ViewBindings.findChildViewById(rootView, id);
      if (linearOriginal == null) {
        break missingId;
      }

      id = R.id.linearRvEnd;
      LinearLayout linearRvEnd = ViewBindings.findChildViewById(rootView, id);
      if (linearRvEnd == null) {
        break missingId;
      }

      id = R.id.linearShop;
      LinearLayout linearShop = ViewBindings.findChildViewById(rootView, id);
      if (linearShop == null) {
        break missingId;
      }

      // Requires the app's RewardLayout class under R.id.llgiftcontent.
      id = R.id.llgiftcontent;
      RewardLayout llgiftcontent = ViewBindings.findChildViewById(rootView, id);
      if (llgiftcontent == null) {
        break missingId;
      }

      id = R.id.mImgFollow;
      ImageView mImgFollow = ViewBindings.findChildViewById(rootView, id);
      if (mImgFollow == null) {
        break missingId;
      }

      id = R.id.mImgGuardian;
      ImageView mImgGuardian = ViewBindings.findChildViewById(rootView, id);
      if (mImgGuardian == null) {
        break missingId;
      }

      id = R.id.mImgView;
      ImageView mImgView = ViewBindings.findChildViewById(rootView, id);
      if (mImgView == null) {
        break missingId;
      }

      // Requires the imported SwipeLayout class under R.id.mSwipeRevealLayout.
      id = R.id.mSwipeRevealLayout;
      SwipeLayout mSwipeRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRevealLayout == null) {
        break missingId;
      }

      id = R.id.menu_game_pin;
      LinearLayout menuGamePin = ViewBindings.findChildViewById(rootView, id);
      if (menuGamePin == null) {
        break missingId;
      }

      id = R.id.menu_right;
      LinearLayout menuRight = ViewBindings.findChildViewById(rootView, id);
      if (menuRight == null) {
        break missingId;
      }

      // Requires the app's NestedScrollableHost under R.id.nestedScroll.
      id = R.id.nestedScroll;
      NestedScrollableHost nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.parent_concern;
      FrameLayout parentConcern = ViewBindings.findChildViewById(rootView, id);
      if (parentConcern == null) {
        break missingId;
      }

      id = R.id.rating_star;
      ImageView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      // The first of three RecyclerView lookups. Each is only checked for existence and class;
      // adapters are attached elsewhere.
      id = R.id.recyclerViewMessage;
      RecyclerView recyclerViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessage == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself is cast. A root of another class gets
      // this far only if every earlier lookup succeeded, and then fails here with
      // ClassCastException. The constructor call below casts the same root again for rootView.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

      // The lookups after the root cast still report missing ids in the same way. For a root that
      // is not a RelativeLayout, though, they are never reached.
      id = R.id.rvEndLive;
      RecyclerView rvEndLive = ViewBindings.findChildViewById(rootView, id);
      if (rvEndLive == null) {
        break missingId;
      }

      // Second RecyclerView lookup. The same rules apply as for recyclerViewMessage above.
      id = R.id.rvUserAll;
      RecyclerView rvUserAll = ViewBindings.findChildViewById(rootView, id);
      if (rvUserAll == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.trComment;
      TableRow trComment = ViewBindings.findChildViewById(rootView, id);
      if (trComment == null) {
        break missingId;
      }

      id = R.id.trShop;
      TableRow trShop = ViewBindings.findChildViewById(rootView, id);
      if (trShop == null) {
        break missingId;
      }

      id = R.id.tvAutoSend;
      TextView tvAutoSend = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSend == null) {
        break missingId;
      }

      id = R.id.tvChatMsgNotification;
      TextView tvChatMsgNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMsgNotification == null) {
        break missingId;
      }

      id = R.id.tvCountUser;
      TextView tvCountUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCountUser == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvDetailShop;
      TextView tvDetailShop = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailShop == null) {
        break missingId;
      }

      id = R.id.tvDetailShopPrice;
      TextView tvDetailShopPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailShopPrice == null) {
        break missingId;
      }

      id = R.id.tvDetailShopPriceCp;
      TextView tvDetailShopPriceCp = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailShopPriceCp == null) {
        break missingId;
      }

      id = R.id.tvDetailShopPriceCpSell;
      TextView tvDetailShopPriceCpSell = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailShopPriceCpSell == null) {
        break missingId;
      }

      id = R.id.tvDetailShopPriceCpUnit;
      TextView tvDetailShopPriceCpUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailShopPriceCpUnit == null) {
        break missingId;
      }

      id = R.id.tvDetailShopPriceSell;
      TextView tvDetailShopPriceSell = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailShopPriceSell == null) {
        break missingId;
      }

      id = R.id.tvDetailShopUnit;
      TextView tvDetailShopUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailShopUnit == null) {
        break missingId;
      }

      id = R.id.tvIdVj;
      TextView tvIdVj = ViewBindings.findChildViewById(rootView, id);
      if (tvIdVj == null) {
        break missingId;
      }

      id = R.id.tvIdx;
      TextView tvIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvIdx == null) {
        break missingId;
      }

      id = R.id.tvJrData;
      TextView tvJrData = ViewBindings.findChildViewById(rootView, id);
      if (tvJrData == null) {
        break missingId;
      }

      id = R.id.tvNameShop;
      TextView tvNameShop = ViewBindings.findChildViewById(rootView, id);
      if (tvNameShop == null) {
        break missingId;
      }

      id = R.id.tvNameVj;
      TextView tvNameVj = ViewBindings.findChildViewById(rootView, id);
      if (tvNameVj == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvNumberNewMessage;
      TextView tvNumberNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNewMessage == null) {
        break missingId;
      }

      id = R.id.tvRecom;
      TextView tvRecom = ViewBindings.findChildViewById(rootView, id);
      if (tvRecom == null) {
        break missingId;
      }

      id = R.id.tvShopCount;
      TextView tvShopCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShopCount == null) {
        break missingId;
      }

      // Looked up as plain View, so any class under R.id.viewCoverImage passes; only its absence
      // makes bind fail.
      id = R.id.viewCoverImage;
      View viewCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (viewCoverImage == null) {
        break missingId;
      }

      // Every local is definitely assigned here only because each check above passed. The
      // arguments are positional and must follow the constructor's parameter order exactly, with
      // the two nested bindings passed in place of their raw views.
      return new LiveRoomBinding2((RelativeLayout) rootView, menuBottom, menuBottomAll,
          menuCenter, menuMessage, menuPinShop, menuTop, menuUserGift, avi, bannerLive, btnBuyShop,
          btnExitRoom, btnFollow, cardNewMessage, conGoldMan, conMain, endLive, fragmentAnnounce,
          fragmentPublish, frameAuto, frameClose, frameLiveGameSeat, frameLock, frameView,
          frameViewGift, frameViewGiftCartoon3, frameViewGuardian, frameViewJackpotCoupon,
          frameWelcome, gamePin, gamePin2, grLayout, heartImage, icon, imageViewBG, imgAdmobLive,
          imgCallVj, imgChat, imgChatMsg, imgCloseGold, imgComment, imgGame1, imgGift, imgGoldMan,
          imgMicDrop, imgMock, imgMore, imgMute, imgRippleCall, imgSale, imgShare, imgShop,
          imgShopPin, imgSwCam, imgVip, imgVipEndLive, imgVipRank, imgVipRankEndLive, imgVipRankFrame,
          imgVjLiveEnd, indicator, binditemGiftListTime, binditemPinLiveMessage, ivProfilepicEnd,
          jrPoint, layoutBanner, layoutChatMsg, layoutChatPinMessage, layoutLiveCommon, layoutMore,
          layoutMoreSub, layoutName, layoutShare, layoutUserCount, linearBannerRight, linearCouPon,
          linearGuardian, linearLayout, linearLayout7, linearLayout8, linearLayoutBottomAll,
          linearOriginal, linearRvEnd, linearShop, llgiftcontent, mImgFollow, mImgGuardian,
          mImgView, mSwipeRevealLayout, menuGamePin, menuRight, nestedScroll, parentConcern,
          ratingStar, recyclerViewMessage, rootRelativeLayout, rvEndLive, rvUserAll, textView11,
          trComment, trShop, tvAutoSend, tvChatMsgNotification, tvCountUser, tvDetail,
          tvDetailShop, tvDetailShopPrice, tvDetailShopPriceCp, tvDetailShopPriceCpSell,
          tvDetailShopPriceCpUnit, tvDetailShopPriceSell, tvDetailShopUnit, tvIdVj, tvIdx, tvJrData,
          tvNameShop, tvNameVj, tvNickName, tvNumberNewMessage, tvRecom, tvShopCount, viewCoverImage);
    }
    // Reached only through a break, with id holding the id that failed. getResourceName turns the
    // number into its full package:type/entry name, so the message shows the name used in
    // resources rather than a raw integer. It throws Resources.NotFoundException if the id is
    // unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. In the btnFollow case traced
    // at the first lookup, the message ends with id/btnFollow. A caller that catches this can
    // recognise it only by the message, since the exception type is plain NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
