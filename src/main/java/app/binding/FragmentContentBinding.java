/*
 * Holds typed references to the views of the fragment_content layout, so callers use one object
 * instead of repeated lookups. An instance comes from inflate, which inflates
 * R.layout.fragment_content and passes the root to bind, or from calling bind directly on a root
 * that is already inflated. bind looks up each required child by resource ID in a fixed sequence.
 * The first missing ID stops the sequence and raises a NullPointerException naming that ID;
 * otherwise every result goes positionally into the private constructor. Two children are wrapped
 * in their own binding classes rather than stored as views, and getRoot returns the RelativeLayout
 * root.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
 * Implements ViewBinding so code written against that interface can reach the root view; all other
 * access goes through the public final fields. Each field is set once by the constructor and never
 * reassigned, so an instance points at the same view objects for as long as it is held.
 */
public final class FragmentContentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns it, and rootRelativeLayout
   * holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child found under the resource ID used in its matching lookup in
   * bind; names mostly follow the ID in camel case, for example ID LiMenuBottom stored as
   * liMenuBottom.
   */
  @NonNull
  public final LinearLayout liMenuBottom;

  @NonNull
  public final LinearLayout liMenuBottomAll;

  @NonNull
  public final LinearLayout liMenuCenter;

  @NonNull
  public final LinearLayout liMenuMessage;

  @NonNull
  public final ConstraintLayout liMenuTop;

  @NonNull
  public final LinearLayout liMenuUserGift;

  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final Banner bannerLive;

  @NonNull
  public final Button btnExitRoom;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final CardView cardNewMessage;

  @NonNull
  public final ConstraintLayout endLive;

  @NonNull
  public final FrameLayout fragmentAnnounce;

  @NonNull
  public final FrameLayout fragmentPublish;

  @NonNull
  public final FrameLayout frameLock;

  @NonNull
  public final ImageView frameView;

  @NonNull
  public final FrameLayout frameViewGift;

  @NonNull
  public final FrameLayout frameViewGuardian;

  @NonNull
  public final FrameLayout frameViewJackpotCoupon;

  @NonNull
  public final FrameLayout frameWelcome;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageViewBG;

  @NonNull
  public final ImageView imgAdmobLive;

  @NonNull
  public final ImageView imgCallVj;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgChatMsg;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgGame1;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final RippleBackground imgRippleCall;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgSwCam;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipEndLive;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final ImageView imgVipRankEndLive;

  @NonNull
  public final RoundedImageView imgVjLiveEnd;

  @NonNull
  public final CircleIndicator indicator;

  /**
   * Holds the child with ID item_gift_list_time wrapped in its own binding rather than as a plain
   * view, so its inner children are reached through this object.
   */
  @NonNull
  public final CouponGiftTimeBinding itemGiftListTime;

  /**
   * Same arrangement as itemGiftListTime, for the child with ID itemPinLiveMessage, wrapped by
   * RankCardBinding.
   */
  @NonNull
  public final RankCardBinding itemPinLiveMessage;

  @NonNull
  public final ImageView ivProfilepicEnd;

  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final FrameLayout layoutChatMsg;

  @NonNull
  public final FrameLayout layoutChatPinMessage;

  @NonNull
  public final LinearLayout layoutLiveCommon;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutUserCount;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final RewardLayout llgiftcontent;

  @NonNull
  public final ImageView mImgFollow;

  @NonNull
  public final ImageView mImgGuardian;

  @NonNull
  public final ImageView mImgView;

  @NonNull
  public final SwipeLayout mSwipeRevealLayout;

  @NonNull
  public final LinearLayout menuRight;

  @NonNull
  public final NestedScrollableHost nestedScroll;

  @NonNull
  public final FrameLayout parentConcern;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final RecyclerView recyclerViewMessage;

  /**
   * Not looked up by ID: bind casts rootView itself into this field, so it is the same reference
   * as the private rootView and the value of getRoot().
   */
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  @NonNull
  public final RecyclerView rvUserAll;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TableRow trComment;

  @NonNull
  public final TextView tvChatMsgNotification;

  @NonNull
  public final TextView tvCountUser;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvIdVj;

  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final TextView tvNameVj;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNumberNewMessage;

  /**
   * Fields in this compact block follow the same rules as those above: each is non-null, set once
   * in the constructor, and filled from a matching lookup near the end of bind.
   */
  @NonNull public final FrameLayout autoFrame;
  @NonNull public final TextView autoSendText;
  @NonNull public final TextView gameNameText;
  @NonNull public final FrameLayout giftLayout;
  @NonNull public final FrameLayout inputBar;
  @NonNull public final FrameLayout inputMask;
  @NonNull public final ImageView menuButton;
  @NonNull public final FrameLayout menuPinShop;
  @NonNull public final ImageView moreImage;
  @NonNull public final FrameLayout moreLayout;
  @NonNull public final FrameLayout noticeLayout;
  @NonNull public final FrameLayout popupAnchor;
  @NonNull public final FrameLayout rankLayout;

  /**
   * Private, so bind is the only way to build an instance, which keeps every field non-null.
   * Parameters are positional and many neighbours share a type, such as the run of ImageView
   * parameters from heartImage through imgGift. Passing two of them in swapped order still
   * compiles and silently binds each field to the other's view, so any change here must keep the
   * argument order in bind in step.
   */
  private FragmentContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout liMenuBottom, @NonNull LinearLayout liMenuBottomAll,
      @NonNull LinearLayout liMenuCenter, @NonNull LinearLayout liMenuMessage,
      @NonNull ConstraintLayout liMenuTop,
      @NonNull LinearLayout liMenuUserGift, @NonNull AVLoadingIndicatorView avi,
      @NonNull Banner bannerLive, @NonNull Button btnExitRoom, @NonNull Button btnFollow,
      @NonNull CardView cardNewMessage, @NonNull ConstraintLayout endLive,
      @NonNull FrameLayout fragmentAnnounce, @NonNull FrameLayout fragmentPublish,
      @NonNull FrameLayout frameLock, @NonNull ImageView frameView,
      @NonNull FrameLayout frameViewGift, @NonNull FrameLayout frameViewGuardian,
      @NonNull FrameLayout frameViewJackpotCoupon, @NonNull FrameLayout frameWelcome,
      @NonNull ImageView heartImage, @NonNull ImageView icon, @NonNull ImageView imageViewBG,
      @NonNull ImageView imgAdmobLive, @NonNull ImageView imgCallVj, @NonNull ImageView imgChat,
      @NonNull ImageView imgChatMsg, @NonNull ImageView imgComment, @NonNull ImageView imgGame1,
      @NonNull ImageView imgGift, @NonNull RippleBackground imgRippleCall,
      @NonNull ImageView imgShare, @NonNull ImageView imgSwCam, @NonNull ImageView imgVip,
      @NonNull ImageView imgVipEndLive, @NonNull ImageView imgVipRank,
      @NonNull ImageView imgVipRankEndLive, @NonNull RoundedImageView imgVjLiveEnd,
      @NonNull CircleIndicator indicator, @NonNull CouponGiftTimeBinding itemGiftListTime,
      @NonNull RankCardBinding itemPinLiveMessage, @NonNull ImageView ivProfilepicEnd,
      @NonNull LinearLayout layoutBanner, @NonNull FrameLayout layoutChatMsg,
      @NonNull FrameLayout layoutChatPinMessage, @NonNull LinearLayout layoutLiveCommon,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout layoutUserCount,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout7,
      @NonNull LinearLayout linearLayout8, @NonNull RewardLayout llgiftcontent,
      @NonNull ImageView mImgFollow, @NonNull ImageView mImgGuardian,
      @NonNull ImageView mImgView, @NonNull SwipeLayout mSwipeRevealLayout,
      @NonNull LinearLayout menuRight, @NonNull NestedScrollableHost nestedScroll,
      @NonNull FrameLayout parentConcern, @NonNull ImageView ratingStar,
      @NonNull RecyclerView recyclerViewMessage, @NonNull RelativeLayout rootRelativeLayout,
      @NonNull RecyclerView rvUserAll, @NonNull TextView textView11, @NonNull TableRow trComment,
      @NonNull TextView tvChatMsgNotification, @NonNull TextView tvCountUser,
      @NonNull TextView tvDetail, @NonNull TextView tvIdVj, @NonNull TextView tvIdx,
      @NonNull TextView tvNameVj, @NonNull TextView tvNickName, @NonNull TextView tvNumberNewMessage,
      @NonNull FrameLayout autoFrame, @NonNull TextView autoSendText, @NonNull TextView gameNameText,
      @NonNull FrameLayout giftLayout, @NonNull FrameLayout inputBar, @NonNull FrameLayout inputMask,
      @NonNull ImageView menuButton, @NonNull FrameLayout menuPinShop, @NonNull ImageView moreImage,
      @NonNull FrameLayout moreLayout, @NonNull FrameLayout noticeLayout,
      @NonNull FrameLayout popupAnchor, @NonNull FrameLayout rankLayout) {
    // Plain assignments with no checks; the @NonNull annotations guide tools but are not enforced
    // at run time, so null safety rests on bind having rejected any missing view before calling
    // this.
    this.rootView = rootView;
    this.liMenuBottom = liMenuBottom;
    this.liMenuBottomAll = liMenuBottomAll;
    this.liMenuCenter = liMenuCenter;
    this.liMenuMessage = liMenuMessage;
    this.liMenuTop = liMenuTop;
    this.liMenuUserGift = liMenuUserGift;
    this.avi = avi;
    this.bannerLive = bannerLive;
    this.btnExitRoom = btnExitRoom;
    this.btnFollow = btnFollow;
    this.cardNewMessage = cardNewMessage;
    this.endLive = endLive;
    this.fragmentAnnounce = fragmentAnnounce;
    this.fragmentPublish = fragmentPublish;
    this.frameLock = frameLock;
    this.frameView = frameView;
    this.frameViewGift = frameViewGift;
    this.frameViewGuardian = frameViewGuardian;
    this.frameViewJackpotCoupon = frameViewJackpotCoupon;
    this.frameWelcome = frameWelcome;
    this.heartImage = heartImage;
    this.icon = icon;
    this.imageViewBG = imageViewBG;
    this.imgAdmobLive = imgAdmobLive;
    this.imgCallVj = imgCallVj;
    this.imgChat = imgChat;
    this.imgChatMsg = imgChatMsg;
    this.imgComment = imgComment;
    this.imgGame1 = imgGame1;
    this.imgGift = imgGift;
    this.imgRippleCall = imgRippleCall;
    this.imgShare = imgShare;
    this.imgSwCam = imgSwCam;
    this.imgVip = imgVip;
    this.imgVipEndLive = imgVipEndLive;
    this.imgVipRank = imgVipRank;
    this.imgVipRankEndLive = imgVipRankEndLive;
    this.imgVjLiveEnd = imgVjLiveEnd;
    this.indicator = indicator;
    // Stores the nested binding objects rather than their root views; the views inside are reached
    // through those bindings.
    this.itemGiftListTime = itemGiftListTime;
    this.itemPinLiveMessage = itemPinLiveMessage;
    this.ivProfilepicEnd = ivProfilepicEnd;
    this.layoutBanner = layoutBanner;
    this.layoutChatMsg = layoutChatMsg;
    this.layoutChatPinMessage = layoutChatPinMessage;
    this.layoutLiveCommon = layoutLiveCommon;
    this.layoutName = layoutName;
    this.layoutUserCount = layoutUserCount;
    this.linearLayout = linearLayout;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.llgiftcontent = llgiftcontent;
    this.mImgFollow = mImgFollow;
    this.mImgGuardian = mImgGuardian;
    this.mImgView = mImgView;
    this.mSwipeRevealLayout = mSwipeRevealLayout;
    this.menuRight = menuRight;
    this.nestedScroll = nestedScroll;
    this.parentConcern = parentConcern;
    this.ratingStar = ratingStar;
    this.recyclerViewMessage = recyclerViewMessage;
    // Same object as the rootView assigned above; both names refer to one view.
    this.rootRelativeLayout = rootRelativeLayout;
    this.rvUserAll = rvUserAll;
    this.textView11 = textView11;
    this.trComment = trComment;
    this.tvChatMsgNotification = tvChatMsgNotification;
    this.tvCountUser = tvCountUser;
    this.tvDetail = tvDetail;
    this.tvIdVj = tvIdVj;
    this.tvIdx = tvIdx;
    this.tvNameVj = tvNameVj;
    this.tvNickName = tvNickName;
    this.tvNumberNewMessage = tvNumberNewMessage;
    // Adding a view means changing five places in step: a field, a constructor parameter, an
    // assignment here, a lookup in bind, and an argument at the same position in bind's
    // constructor call.
    this.autoFrame = autoFrame;
    this.autoSendText = autoSendText;
    this.gameNameText = gameNameText;
    this.giftLayout = giftLayout;
    this.inputBar = inputBar;
    this.inputMask = inputMask;
    this.menuButton = menuButton;
    this.menuPinShop = menuPinShop;
    this.moreImage = moreImage;
    this.moreLayout = moreLayout;
    this.noticeLayout = noticeLayout;
    this.popupAnchor = popupAnchor;
    this.rankLayout = rankLayout;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
   * layout type without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored reference rather than doing a new lookup, so it is always the same object
    // that was handed to bind.
    return rootView;
  }

  /**
   * Convenience form for when no parent is at hand; the returned root is detached, and the caller
   * must add it to a hierarchy.
   */
  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to build layout params for, so
    // layout_width, layout_height and other layout_ attributes on the layout's root element are
    // not applied until the view is added somewhere that supplies params.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the attach step
   * below calls parent.addView without a null check.
   */
  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested, because with true
    // LayoutInflater returns the parent instead of the inflated view, and bind needs the inflated
    // root. Passing parent still lets the inflater build layout params of the parent's type from
    // the root element's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_content, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflation, so the parent gains the view before bind runs; if bind
      // then throws, the view stays added to parent.
      parent.addView(root);
    }
    // Binding runs on the inflated root, not on parent, so every lookup stays inside this layout.
    return bind(root);
  }

  /**
   * Builds a binding from a view that is already inflated. rootView must be a RelativeLayout and
   * must contain, below it, every ID looked up here, or this method throws.
   */
  @NonNull
  public static FragmentContentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. Each step assigns it before looking up, so when a
    // break leaves the block it still names the view that was not found.
    int id;
    // Labeled block used as a single exit for failures. A failed lookup breaks out to the code
    // after the block, which turns the saved id into an exception. Success returns from inside the
    // block and never reaches that code.
    missingId: {
      // Lookups use ViewBindings.findChildViewById, which searches the children of rootView and
      // skips rootView itself. The target type is inferred from the variable, so a view with the
      // right ID but an incompatible class throws ClassCastException at the assignment instead of
      // breaking out.
      id = R.id.LiMenuBottom;
      LinearLayout liMenuBottom = ViewBindings.findChildViewById(rootView, id);
      // Order matters for error reporting: the first missing ID in this sequence is the one named,
      // and IDs after it are not checked. If both LiMenuBottom and avi are absent, the message
      // names LiMenuBottom.
      if (liMenuBottom == null) {
        break missingId;
      }

      id = R.id.LiMenuBottomAll;
      LinearLayout liMenuBottomAll = ViewBindings.findChildViewById(rootView, id);
      if (liMenuBottomAll == null) {
        break missingId;
      }

      id = R.id.LiMenuCenter;
      LinearLayout liMenuCenter = ViewBindings.findChildViewById(rootView, id);
      if (liMenuCenter == null) {
        break missingId;
      }

      id = R.id.LiMenuMessage;
      LinearLayout liMenuMessage = ViewBindings.findChildViewById(rootView, id);
      if (liMenuMessage == null) {
        break missingId;
      }

      id = R.id.LiMenuTop;
      ConstraintLayout liMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (liMenuTop == null) {
        break missingId;
      }

      id = R.id.LiMenuUserGift;
      LinearLayout liMenuUserGift = ViewBindings.findChildViewById(rootView, id);
      if (liMenuUserGift == null) {
        break missingId;
      }

      id = R.id.avi;
      AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      // Variable and resource names differ in style: ID banner_live lands in bannerLive, and an
      // error message would show the resource name, not the variable.
      id = R.id.banner_live;
      Banner bannerLive = ViewBindings.findChildViewById(rootView, id);
      if (bannerLive == null) {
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

      id = R.id.frame_lock;
      FrameLayout frameLock = ViewBindings.findChildViewById(rootView, id);
      if (frameLock == null) {
        break missingId;
      }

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

      id = R.id.img_ripple_call;
      RippleBackground imgRippleCall = ViewBindings.findChildViewById(rootView, id);
      if (imgRippleCall == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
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

      id = R.id.item_gift_list_time;
      // Looked up as a plain View, since what gets stored is its binding, not a specific view
      // class.
      View itemGiftListTime = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftListTime == null) {
        break missingId;
      }
      // Runs CouponGiftTimeBinding.bind on the found view before any later lookup. An exception
      // from that call propagates straight out of this method, outside the missingId path, so the
      // message below is not built and later IDs are not checked.
      CouponGiftTimeBinding binditemGiftListTime = CouponGiftTimeBinding.bind(itemGiftListTime);

      id = R.id.itemPinLiveMessage;
      View itemPinLiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemPinLiveMessage == null) {
        break missingId;
      }
      // Same pattern as item_gift_list_time: the child's own binding is built here, and any
      // failure inside it escapes directly rather than through the message below.
      RankCardBinding binditemPinLiveMessage = RankCardBinding.bind(itemPinLiveMessage);

      id = R.id.iv_profilepic_end;
      ImageView ivProfilepicEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilepicEnd == null) {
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

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutUserCount;
      LinearLayout layoutUserCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCount == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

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

      id = R.id.mSwipeRevealLayout;
      SwipeLayout mSwipeRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRevealLayout == null) {
        break missingId;
      }

      id = R.id.menu_right;
      LinearLayout menuRight = ViewBindings.findChildViewById(rootView, id);
      if (menuRight == null) {
        break missingId;
      }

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

      id = R.id.recyclerViewMessage;
      RecyclerView recyclerViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessage == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById skips rootView itself
      // and could not return it. The cast sits mid-sequence: if rootView is not a RelativeLayout
      // but every earlier ID was found, ClassCastException is thrown here before rvUserAll and
      // later IDs are checked. If an earlier ID was missing, the NullPointerException below comes
      // first.
      RelativeLayout rootRelativeLayout = (RelativeLayout) rootView;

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

      // These lookups use the same pattern with the null check on one line; each still sets id
      // first, so the error message stays accurate.
      id = R.id.auto_frame;
      FrameLayout autoFrame = ViewBindings.findChildViewById(rootView, id);
      if (autoFrame == null) break missingId;
      id = R.id.auto_send_text;
      TextView autoSendText = ViewBindings.findChildViewById(rootView, id);
      if (autoSendText == null) break missingId;
      id = R.id.game_name_text;
      TextView gameNameText = ViewBindings.findChildViewById(rootView, id);
      if (gameNameText == null) break missingId;
      id = R.id.gift_layout;
      FrameLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) break missingId;
      id = R.id.input_bar;
      FrameLayout inputBar = ViewBindings.findChildViewById(rootView, id);
      if (inputBar == null) break missingId;
      id = R.id.input_mask;
      FrameLayout inputMask = ViewBindings.findChildViewById(rootView, id);
      if (inputMask == null) break missingId;
      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) break missingId;
      id = R.id.menu_pin_shop;
      FrameLayout menuPinShop = ViewBindings.findChildViewById(rootView, id);
      if (menuPinShop == null) break missingId;
      id = R.id.more_image;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) break missingId;
      id = R.id.more_layout;
      FrameLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) break missingId;
      id = R.id.notice_layout;
      FrameLayout noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) break missingId;
      id = R.id.popup_anchor;
      FrameLayout popupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (popupAnchor == null) break missingId;
      id = R.id.rank_layout;
      FrameLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      // Last lookup; reaching the next statement means every required view, both nested bindings
      // and the root cast have succeeded.
      if (rankLayout == null) break missingId;

      // Arguments go positionally and must match the constructor's parameter order exactly. The
      // cast of rootView repeats the earlier one and cannot fail here, since the same object was
      // already cast for rootRelativeLayout.
      return new FragmentContentBinding((RelativeLayout) rootView, liMenuBottom, liMenuBottomAll,
          liMenuCenter, liMenuMessage, liMenuTop, liMenuUserGift, avi, bannerLive, btnExitRoom,
          btnFollow, cardNewMessage, endLive,
          fragmentAnnounce, fragmentPublish, frameLock, frameView, frameViewGift, frameViewGuardian,
          frameViewJackpotCoupon, frameWelcome, heartImage, icon, imageViewBG, imgAdmobLive,
          imgCallVj, imgChat, imgChatMsg, imgComment, imgGame1, imgGift, imgRippleCall, imgShare,
          imgSwCam, imgVip, imgVipEndLive, imgVipRank, imgVipRankEndLive, imgVjLiveEnd, indicator,
          binditemGiftListTime, binditemPinLiveMessage, ivProfilepicEnd, layoutBanner, layoutChatMsg,
          layoutChatPinMessage, layoutLiveCommon, layoutName, layoutUserCount, linearLayout,
          linearLayout7, linearLayout8, llgiftcontent, mImgFollow, mImgGuardian, mImgView,
          mSwipeRevealLayout, menuRight, nestedScroll, parentConcern, ratingStar, recyclerViewMessage,
          rootRelativeLayout, rvUserAll, textView11, trComment, tvChatMsgNotification, tvCountUser,
          tvDetail, tvIdVj, tvIdx, tvNameVj, tvNickName, tvNumberNewMessage, autoFrame, autoSendText,
          gameNameText, giftLayout, inputBar, inputMask, menuButton, menuPinShop, moreImage,
          moreLayout, noticeLayout, popupAnchor, rankLayout);
    }
    // Reached only through a break. getResourceName turns the saved integer ID into its full
    // resource name in package:type/entry form, so the message identifies the missing view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at binding time. A layout variant
    // lacking any of these IDs therefore fails here, before any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
