/*
 * Holds typed references to the views of the fragment_live_common layout, so callers reach each
 * view through a field instead of looking it up by id every time. There are two entry points.
 * inflate builds the view tree from the layout resource and passes its root to bind, while bind
 * also accepts a tree that is already inflated. bind resolves each id in a fixed order and throws
 * on the first one it cannot find. Only when every lookup succeeds does it call the private
 * constructor, which stores each result in a final field. Two nested layouts are exposed as their
 * own binding objects rather than as plain views.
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
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.telteto.vgame.R;
import com.telteto.vgame.view.RewardLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Instances exist only after bind has resolved every id, and every field is final and assigned
 * once. A binding therefore keeps pointing at the views it was created with. If a view is later
 * removed or replaced in the tree, the matching field still refers to the old object.
 */
public final class FragmentLiveCommonBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. bind casts the view it was given to
   * RelativeLayout, so this is the same object that is also exposed publicly as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names do not always match their layout ids: this one is resolved from R.id.LiMenuBottom.
   * When searching the layout XML for a field, use the id passed in bind, not the field name.
   */
  @NonNull
  public final LinearLayout layoutMenuBottom;

  @NonNull
  public final LinearLayout layoutMenuBottomAll;

  @NonNull
  public final LinearLayout layoutMenuCenter;

  @NonNull
  public final LinearLayout layoutMenuMessage;

  @NonNull
  public final LinearLayout layoutMenuTop;

  @NonNull
  public final LinearLayout layoutMenuUserGift;

  /**
   * Type comes from the Banner library; bind assigns it straight from the lookup, so the view with
   * id banner_live must actually be that class.
   */
  @NonNull
  public final Banner bannerLive;

  @NonNull
  public final Button btnSettingPk;

  @NonNull
  public final CardView cardNewMessage;

  @NonNull
  public final FrameLayout fragmentAnnounce;

  @NonNull
  public final FrameLayout fragmentPublish;

  /**
   * Resolved from R.id.frame_view and typed ImageView, unlike the neighbouring frame fields, which
   * are FrameLayouts.
   */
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
  public final GridLayout grLayout;

  @NonNull
  public final ImageView imgArSticker;

  @NonNull
  public final ImageView imgBeauty;

  @NonNull
  public final ImageView imgBlackListChat;

  @NonNull
  public final ImageView imgCallStatus;

  @NonNull
  public final ImageView imgCallVj;

  @NonNull
  public final ImageView imgChatMsg;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgGame;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgHd;

  @NonNull
  public final ImageView imgHeart;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgLockRoom;

  @NonNull
  public final ImageView imgLockTicket;

  @NonNull
  public final ImageView imgMirror;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgMute;

  @NonNull
  public final ImageView imgPk;

  @NonNull
  public final ImageView imgPkExit;

  @NonNull
  public final ImageView imgRefreshPk;

  @NonNull
  public final ImageView imgSoundEffect;

  @NonNull
  public final ImageView imgSwCam;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final RoundedImageView imgVjLive;

  /**
   * Not a view but a nested binding, created in bind from the view with id include_gift_list_time.
   * Views inside that included layout are reached through this object's fields, not through fields
   * of this class.
   */
  @NonNull
  public final IncludeGiftListTimeBinding includeGiftListTime;

  @NonNull
  public final CircleIndicator indicator;

  /**
   * Nested binding built from the view with id itemPinLiveMessage, the same way as
   * includeGiftListTime.
   */
  @NonNull
  public final PinLiveMessageBinding itemPinLiveMessage;

  @NonNull
  public final LinearLayout layoutArSticker;

  @NonNull
  public final LinearLayout layoutBeauty;

  @NonNull
  public final LinearLayout layoutBlackListChat;

  @NonNull
  public final LinearLayout layoutCallStatus;

  @NonNull
  public final FrameLayout layoutChatMsg;

  @NonNull
  public final FrameLayout layoutChatPinMessage;

  @NonNull
  public final LinearLayout layoutHd;

  @NonNull
  public final LinearLayout layoutLiveCommon;

  @NonNull
  public final LinearLayout layoutLockRoom;

  @NonNull
  public final LinearLayout layoutMirror;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout layoutMoreSub;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutPk;

  @NonNull
  public final LinearLayout layoutPkSetting;

  @NonNull
  public final LinearLayout layoutSwCam;

  @NonNull
  public final LinearLayout layoutTicket;

  @NonNull
  public final LinearLayout layoutUserCount;

  /**
   * Custom RewardLayout resolved from the all-lowercase id llgiftcontent.
   */
  @NonNull
  public final RewardLayout llGiftContent;

  /**
   * Resolved from R.id.mImgFollow. imgGuardian, imgView and swipeRevealLayout below likewise drop
   * the leading m of their ids.
   */
  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgGuardian;

  @NonNull
  public final ImageView imgView;

  /**
   * SwipeLayout from the swipe_layout library, resolved from R.id.mSwipeRevealLayout.
   */
  @NonNull
  public final SwipeLayout swipeRevealLayout;

  @NonNull
  public final LinearLayout menuRight;

  @NonNull
  public final FrameLayout parentConcern;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final RecyclerView recyclerViewMessage;

  /**
   * Not found by id: bind casts the root view itself. It is therefore identical to getRoot() and
   * to the private rootView field, and it has no id lookup that could fail.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvUserAll;

  @NonNull
  public final TableRow trComment;

  @NonNull
  public final TextView tvChatMsgNotification;

  @NonNull
  public final TextView tvCountUser;

  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final TextView tvMdoll;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNumberNewMessage;

  private FragmentLiveCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutMenuBottom, @NonNull LinearLayout layoutMenuBottomAll,
      @NonNull LinearLayout layoutMenuCenter, @NonNull LinearLayout layoutMenuMessage,
      @NonNull LinearLayout layoutMenuTop, @NonNull LinearLayout layoutMenuUserGift,
      @NonNull Banner bannerLive, @NonNull Button btnSettingPk, @NonNull CardView cardNewMessage,
      @NonNull FrameLayout fragmentAnnounce, @NonNull FrameLayout fragmentPublish,
      @NonNull ImageView frameView, @NonNull FrameLayout frameViewGift,
      @NonNull FrameLayout frameViewGuardian, @NonNull FrameLayout frameViewJackpotCoupon,
      @NonNull FrameLayout frameWelcome, @NonNull GridLayout grLayout,
      @NonNull ImageView imgArSticker, @NonNull ImageView imgBeauty,
      @NonNull ImageView imgBlackListChat, @NonNull ImageView imgCallStatus,
      @NonNull ImageView imgCallVj, @NonNull ImageView imgChatMsg, @NonNull ImageView imgComment,
      @NonNull ImageView imgGame, @NonNull ImageView imgGift, @NonNull ImageView imgHd,
      @NonNull ImageView imgHeart, @NonNull ImageView imgLock, @NonNull ImageView imgLockRoom,
      @NonNull ImageView imgLockTicket, @NonNull ImageView imgMirror, @NonNull ImageView imgMore,
      @NonNull ImageView imgMute, @NonNull ImageView imgPk, @NonNull ImageView imgPkExit,
      @NonNull ImageView imgRefreshPk, @NonNull ImageView imgSoundEffect,
      @NonNull ImageView imgSwCam, @NonNull ImageView imgVip, @NonNull ImageView imgVipRank,
      @NonNull RoundedImageView imgVjLive, @NonNull IncludeGiftListTimeBinding includeGiftListTime,
      @NonNull CircleIndicator indicator, @NonNull PinLiveMessageBinding itemPinLiveMessage,
      @NonNull LinearLayout layoutArSticker, @NonNull LinearLayout layoutBeauty,
      @NonNull LinearLayout layoutBlackListChat, @NonNull LinearLayout layoutCallStatus,
      @NonNull FrameLayout layoutChatMsg, @NonNull FrameLayout layoutChatPinMessage,
      @NonNull LinearLayout layoutHd, @NonNull LinearLayout layoutLiveCommon,
      @NonNull LinearLayout layoutLockRoom, @NonNull LinearLayout layoutMirror,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutMoreSub,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout layoutPk,
      @NonNull LinearLayout layoutPkSetting, @NonNull LinearLayout layoutSwCam,
      @NonNull LinearLayout layoutTicket, @NonNull LinearLayout layoutUserCount,
      @NonNull RewardLayout llGiftContent, @NonNull ImageView imgFollow,
      @NonNull ImageView imgGuardian, @NonNull ImageView imgView,
      @NonNull SwipeLayout swipeRevealLayout, @NonNull LinearLayout menuRight,
      @NonNull FrameLayout parentConcern, @NonNull ImageView ratingStar,
      @NonNull RecyclerView recyclerViewMessage, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView rvUserAll, @NonNull TableRow trComment,
      @NonNull TextView tvChatMsgNotification, @NonNull TextView tvCountUser,
      @NonNull TextView tvIdx, @NonNull TextView tvMdoll, @NonNull TextView tvNickName,
      @NonNull TextView tvNumberNewMessage) {
    // Plain field assignments in parameter order; there is no validation here because bind has
    // already checked every argument for null.
    this.rootView = rootView;
    this.layoutMenuBottom = layoutMenuBottom;
    this.layoutMenuBottomAll = layoutMenuBottomAll;
    this.layoutMenuCenter = layoutMenuCenter;
    this.layoutMenuMessage = layoutMenuMessage;
    this.layoutMenuTop = layoutMenuTop;
    this.layoutMenuUserGift = layoutMenuUserGift;
    this.bannerLive = bannerLive;
    this.btnSettingPk = btnSettingPk;
    this.cardNewMessage = cardNewMessage;
    this.fragmentAnnounce = fragmentAnnounce;
    this.fragmentPublish = fragmentPublish;
    this.frameView = frameView;
    this.frameViewGift = frameViewGift;
    this.frameViewGuardian = frameViewGuardian;
    this.frameViewJackpotCoupon = frameViewJackpotCoupon;
    this.frameWelcome = frameWelcome;
    this.grLayout = grLayout;
    this.imgArSticker = imgArSticker;
    this.imgBeauty = imgBeauty;
    this.imgBlackListChat = imgBlackListChat;
    this.imgCallStatus = imgCallStatus;
    this.imgCallVj = imgCallVj;
    this.imgChatMsg = imgChatMsg;
    this.imgComment = imgComment;
    this.imgGame = imgGame;
    this.imgGift = imgGift;
    this.imgHd = imgHd;
    this.imgHeart = imgHeart;
    this.imgLock = imgLock;
    this.imgLockRoom = imgLockRoom;
    this.imgLockTicket = imgLockTicket;
    this.imgMirror = imgMirror;
    this.imgMore = imgMore;
    this.imgMute = imgMute;
    this.imgPk = imgPk;
    this.imgPkExit = imgPkExit;
    this.imgRefreshPk = imgRefreshPk;
    this.imgSoundEffect = imgSoundEffect;
    this.imgSwCam = imgSwCam;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.imgVjLive = imgVjLive;
    this.includeGiftListTime = includeGiftListTime;
    this.indicator = indicator;
    this.itemPinLiveMessage = itemPinLiveMessage;
    this.layoutArSticker = layoutArSticker;
    this.layoutBeauty = layoutBeauty;
    this.layoutBlackListChat = layoutBlackListChat;
    this.layoutCallStatus = layoutCallStatus;
    this.layoutChatMsg = layoutChatMsg;
    this.layoutChatPinMessage = layoutChatPinMessage;
    this.layoutHd = layoutHd;
    this.layoutLiveCommon = layoutLiveCommon;
    this.layoutLockRoom = layoutLockRoom;
    this.layoutMirror = layoutMirror;
    this.layoutMore = layoutMore;
    this.layoutMoreSub = layoutMoreSub;
    this.layoutName = layoutName;
    this.layoutPk = layoutPk;
    this.layoutPkSetting = layoutPkSetting;
    this.layoutSwCam = layoutSwCam;
    this.layoutTicket = layoutTicket;
    this.layoutUserCount = layoutUserCount;
    this.llGiftContent = llGiftContent;
    this.imgFollow = imgFollow;
    this.imgGuardian = imgGuardian;
    this.imgView = imgView;
    this.swipeRevealLayout = swipeRevealLayout;
    this.menuRight = menuRight;
    this.parentConcern = parentConcern;
    this.ratingStar = ratingStar;
    this.recyclerViewMessage = recyclerViewMessage;
    this.rootLayout = rootLayout;
    this.rvUserAll = rvUserAll;
    this.trComment = trComment;
    this.tvChatMsgNotification = tvChatMsgNotification;
    this.tvCountUser = tvCountUser;
    this.tvIdx = tvIdx;
    this.tvMdoll = tvMdoll;
    this.tvNickName = tvNickName;
    this.tvNumberNewMessage = tvNumberNewMessage;
  }

  /**
   * The return type narrows the View declared by the ViewBinding interface, so callers get the
   * RelativeLayout root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent is allowed only when attachToParent is false. With attachToParent true,
   * parent.addView is called on it and a null parent throws NullPointerException before any
   * binding is made.
   */
  @NonNull
  public static FragmentLiveCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is requested. LayoutInflater then
    // returns the layout's own root instead of the parent, which bind needs. A non-null parent is
    // still used to build the root's layout params. Attaching, when asked for, is done explicitly
    // on the next lines.
    View root = inflater.inflate(R.layout.fragment_live_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the root has been added to parent. If an id is missing, the exception
    // from bind leaves the new view already attached, and no binding object is returned.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout containing views with all the ids below. If
   * the root is not a RelativeLayout, the cast to rootLayout throws ClassCastException, but only
   * after every lookup before it has succeeded; a missing id earlier in the order wins.
   */
  @NonNull
  public static FragmentLiveCommonBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before each lookup, so after a break it still
    // holds the id that failed, which the code after the block turns into the error message.
    int id;
    // Every failed check does break missingId, which jumps past the block. The only way out that
    // does not throw is the return at the end of the block, so reaching the code after it always
    // means a lookup failed. For example, if the layout lacks cardNewMessage, the six menu
    // lookups, banner_live and btn_setting_pk succeed, then the break leaves id equal to
    // R.id.cardNewMessage.
    missingId: {
      id = R.id.LiMenuBottom;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // no view has the id. Lookups run in this fixed order, so when several ids are missing, only
      // the first one is reported.
      LinearLayout layoutMenuBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuBottom == null) {
        break missingId;
      }

      id = R.id.LiMenuBottomAll;
      LinearLayout layoutMenuBottomAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuBottomAll == null) {
        break missingId;
      }

      id = R.id.LiMenuCenter;
      LinearLayout layoutMenuCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuCenter == null) {
        break missingId;
      }

      id = R.id.LiMenuMessage;
      LinearLayout layoutMenuMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuMessage == null) {
        break missingId;
      }

      id = R.id.LiMenuTop;
      LinearLayout layoutMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuTop == null) {
        break missingId;
      }

      id = R.id.LiMenuUserGift;
      LinearLayout layoutMenuUserGift = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuUserGift == null) {
        break missingId;
      }

      id = R.id.banner_live;
      Banner bannerLive = ViewBindings.findChildViewById(rootView, id);
      if (bannerLive == null) {
        break missingId;
      }

      id = R.id.btn_setting_pk;
      // The lookup is generic, and the result's type is fixed by the variable it is assigned to.
      // If a view with this id exists but is not a Button, the assignment throws
      // ClassCastException instead of taking the missing-id path.
      Button btnSettingPk = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingPk == null) {
        break missingId;
      }

      id = R.id.cardNewMessage;
      CardView cardNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardNewMessage == null) {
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

      id = R.id.gr_layout;
      GridLayout grLayout = ViewBindings.findChildViewById(rootView, id);
      if (grLayout == null) {
        break missingId;
      }

      id = R.id.imgArSticker;
      ImageView imgArSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgArSticker == null) {
        break missingId;
      }

      id = R.id.imgBeauty;
      ImageView imgBeauty = ViewBindings.findChildViewById(rootView, id);
      if (imgBeauty == null) {
        break missingId;
      }

      id = R.id.imgBlackListChat;
      ImageView imgBlackListChat = ViewBindings.findChildViewById(rootView, id);
      if (imgBlackListChat == null) {
        break missingId;
      }

      id = R.id.imgCallStatus;
      ImageView imgCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgCallStatus == null) {
        break missingId;
      }

      // Id and field spell this differently, imgCall_vj versus imgCallVj, as with imgHD and imgPK
      // further down.
      id = R.id.imgCall_vj;
      ImageView imgCallVj = ViewBindings.findChildViewById(rootView, id);
      if (imgCallVj == null) {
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

      id = R.id.imgGame;
      ImageView imgGame = ViewBindings.findChildViewById(rootView, id);
      if (imgGame == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.imgHD;
      ImageView imgHd = ViewBindings.findChildViewById(rootView, id);
      if (imgHd == null) {
        break missingId;
      }

      id = R.id.imgHeart;
      ImageView imgHeart = ViewBindings.findChildViewById(rootView, id);
      if (imgHeart == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.imgLockRoom;
      ImageView imgLockRoom = ViewBindings.findChildViewById(rootView, id);
      if (imgLockRoom == null) {
        break missingId;
      }

      id = R.id.imgLockTicket;
      ImageView imgLockTicket = ViewBindings.findChildViewById(rootView, id);
      if (imgLockTicket == null) {
        break missingId;
      }

      id = R.id.imgMirror;
      ImageView imgMirror = ViewBindings.findChildViewById(rootView, id);
      if (imgMirror == null) {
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

      id = R.id.imgPK;
      ImageView imgPk = ViewBindings.findChildViewById(rootView, id);
      if (imgPk == null) {
        break missingId;
      }

      id = R.id.imgPkExit;
      ImageView imgPkExit = ViewBindings.findChildViewById(rootView, id);
      if (imgPkExit == null) {
        break missingId;
      }

      id = R.id.imgRefreshPk;
      ImageView imgRefreshPk = ViewBindings.findChildViewById(rootView, id);
      if (imgRefreshPk == null) {
        break missingId;
      }

      id = R.id.imgSoundEffect;
      ImageView imgSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (imgSoundEffect == null) {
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

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.imgVjLive;
      RoundedImageView imgVjLive = ViewBindings.findChildViewById(rootView, id);
      if (imgVjLive == null) {
        break missingId;
      }

      id = R.id.include_gift_list_time;
      // Looked up only as a plain View, since its contents belong to an included layout; the null
      // check still applies to the included root.
      View includeGiftListTime = ViewBindings.findChildViewById(rootView, id);
      if (includeGiftListTime == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups. If a later id is missing, this
      // object is discarded with everything else and no partial binding escapes.
      IncludeGiftListTimeBinding binding_includeGiftListTime = IncludeGiftListTimeBinding.bind(includeGiftListTime);

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.itemPinLiveMessage;
      // Same pattern as include_gift_list_time: find the included root as a View, check it for
      // null, then wrap it.
      View itemPinLiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemPinLiveMessage == null) {
        break missingId;
      }
      // Nested binding built from the included view found above; its own lookups run through its
      // bind call.
      PinLiveMessageBinding binding_itemPinLiveMessage = PinLiveMessageBinding.bind(itemPinLiveMessage);

      id = R.id.layoutArSticker;
      LinearLayout layoutArSticker = ViewBindings.findChildViewById(rootView, id);
      if (layoutArSticker == null) {
        break missingId;
      }

      id = R.id.layoutBeauty;
      LinearLayout layoutBeauty = ViewBindings.findChildViewById(rootView, id);
      if (layoutBeauty == null) {
        break missingId;
      }

      // Uses the mixed-style id layout_blackListChat, unlike the camel-case ids around it.
      id = R.id.layout_blackListChat;
      LinearLayout layoutBlackListChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlackListChat == null) {
        break missingId;
      }

      id = R.id.layoutCallStatus;
      LinearLayout layoutCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallStatus == null) {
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

      id = R.id.layout_hd;
      LinearLayout layoutHd = ViewBindings.findChildViewById(rootView, id);
      if (layoutHd == null) {
        break missingId;
      }

      id = R.id.layout_live_common;
      LinearLayout layoutLiveCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveCommon == null) {
        break missingId;
      }

      id = R.id.layoutLockRoom;
      LinearLayout layoutLockRoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockRoom == null) {
        break missingId;
      }

      id = R.id.layout_mirror;
      LinearLayout layoutMirror = ViewBindings.findChildViewById(rootView, id);
      if (layoutMirror == null) {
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

      id = R.id.layout_pk;
      LinearLayout layoutPk = ViewBindings.findChildViewById(rootView, id);
      if (layoutPk == null) {
        break missingId;
      }

      id = R.id.layoutPkSetting;
      LinearLayout layoutPkSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutPkSetting == null) {
        break missingId;
      }

      id = R.id.layoutSwCam;
      LinearLayout layoutSwCam = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwCam == null) {
        break missingId;
      }

      id = R.id.layoutTicket;
      LinearLayout layoutTicket = ViewBindings.findChildViewById(rootView, id);
      if (layoutTicket == null) {
        break missingId;
      }

      id = R.id.layoutUserCount;
      LinearLayout layoutUserCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCount == null) {
        break missingId;
      }

      id = R.id.llgiftcontent;
      // A RewardLayout subclass is required here; the generic lookup casts to it on assignment.
      RewardLayout llGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (llGiftContent == null) {
        break missingId;
      }

      id = R.id.mImgFollow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.mImgGuardian;
      ImageView imgGuardian = ViewBindings.findChildViewById(rootView, id);
      if (imgGuardian == null) {
        break missingId;
      }

      id = R.id.mImgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.mSwipeRevealLayout;
      // Typed as SwipeLayout, so the view with id mSwipeRevealLayout must be of that class or a
      // subclass.
      SwipeLayout swipeRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRevealLayout == null) {
        break missingId;
      }

      id = R.id.menu_right;
      LinearLayout menuRight = ViewBindings.findChildViewById(rootView, id);
      if (menuRight == null) {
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

      // Cast of the root itself, with no lookup and no null check. It sits between lookups, so a
      // root that is not a RelativeLayout throws here before rvUserAll and the later ids are ever
      // checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rvUserAll;
      // The lookups after the root cast follow the same find, null-check and break pattern as
      // those before it.
      RecyclerView rvUserAll = ViewBindings.findChildViewById(rootView, id);
      if (rvUserAll == null) {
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

      id = R.id.tvIdx;
      TextView tvIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvIdx == null) {
        break missingId;
      }

      id = R.id.tvMdoll;
      TextView tvMdoll = ViewBindings.findChildViewById(rootView, id);
      if (tvMdoll == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvNumberNewMessage;
      // Last lookup; once it succeeds, every required view is known to be present.
      TextView tvNumberNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNewMessage == null) {
        break missingId;
      }

      // The only successful exit from bind. The root is cast to RelativeLayout again for the first
      // argument, which is already known to succeed from the earlier cast. Arguments must stay in
      // the constructor's parameter order, because same-typed views can be swapped without any
      // compile error.
      return new FragmentLiveCommonBinding((RelativeLayout) rootView, layoutMenuBottom,
          layoutMenuBottomAll, layoutMenuCenter, layoutMenuMessage, layoutMenuTop,
          layoutMenuUserGift, bannerLive, btnSettingPk, cardNewMessage, fragmentAnnounce,
          fragmentPublish, frameView, frameViewGift, frameViewGuardian, frameViewJackpotCoupon,
          frameWelcome, grLayout, imgArSticker, imgBeauty, imgBlackListChat, imgCallStatus,
          imgCallVj, imgChatMsg, imgComment, imgGame, imgGift, imgHd, imgHeart, imgLock,
          imgLockRoom, imgLockTicket, imgMirror, imgMore, imgMute, imgPk, imgPkExit, imgRefreshPk,
          imgSoundEffect, imgSwCam, imgVip, imgVipRank, imgVjLive, binding_includeGiftListTime,
          indicator, binding_itemPinLiveMessage, layoutArSticker, layoutBeauty,
          layoutBlackListChat, layoutCallStatus, layoutChatMsg, layoutChatPinMessage, layoutHd,
          layoutLiveCommon, layoutLockRoom, layoutMirror, layoutMore, layoutMoreSub, layoutName,
          layoutPk, layoutPkSetting, layoutSwCam, layoutTicket, layoutUserCount, llGiftContent,
          imgFollow, imgGuardian, imgView, swipeRevealLayout, menuRight, parentConcern, ratingStar,
          recyclerViewMessage, rootLayout, rvUserAll, trComment, tvChatMsgNotification, tvCountUser,
          tvIdx, tvMdoll, tvNickName, tvNumberNewMessage);
    }
    // Reached only through a break, with id holding the failed lookup's id. getResourceName turns
    // it into the package:type/entry form, so the message reads like "Missing required view with
    // ID: <package>:id/cardNewMessage".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that resource name, not as a
    // dedicated exception type, so callers that catch it must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
