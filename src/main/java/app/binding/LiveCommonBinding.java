/*
 * Binds the live_common layout, a FrameLayout root with a large set of control, gift, chat, PK and
 * effect views. bind checks six IDs as required and throws a NullPointerException naming the first
 * missing one; only then does it call the constructor. The constructor looks up every other field
 * itself with no null check, so those fields are null wherever the layout lacks their ID. It also
 * builds three nested bindings from included views. Each bind call walks the view tree again for
 * every field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telteto.vgame.R;

public final class LiveCommonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout trShop;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgDashBoard;

  @NonNull
  public final LinearLayout layoutPk;

  @NonNull
  public final LinearLayout layoutChatMsg;

  @NonNull
  public final ImageView imgGame;

  public final LiveAutoSendBinding autoSendBinding;

  /**
   * Built by passing the view found under giftPanel to LiveGiftPanelBinding.bind.
   */
  public final LiveGiftPanelBinding giftPanel;

  /**
   * Uses the same ID name, layoutGift, that IncludeGiftListTimeBinding uses for its frame, but
   * here the view is wrapped by LiveGiftLayoutBinding.
   */
  public final LiveGiftLayoutBinding layoutGift;

  public final ImageView bgMusicButton;

  /**
   * bgMusicPanel, btnChat, btnLock and the other View-typed fields accept any view class, so only
   * absence leaves them null.
   */
  public final View bgMusicPanel;

  public final LinearLayout bottomBar;

  public final LinearLayout bottomTab;

  public final ImageView btnAr;

  public final ImageView btnBeauty;

  public final View btnChat;

  public final ImageView btnGameList;

  public final ImageView btnLeaveRoom;

  public final View btnLock;

  public final ImageView btnMirror;

  public final ImageView btnPanelToggle;

  public final View btnResolution;

  public final ImageView btnStartPk;

  /**
   * cartoonGiftLayout and the other FrameLayout fields need a FrameLayout or a subclass under
   * their IDs.
   */
  public final FrameLayout cartoonGiftLayout;

  /**
   * Declared with its fully qualified class name. The lookup returns whatever view has the
   * chatRecycler ID, and a view of another class throws ClassCastException in the constructor.
   */
  public final androidx.recyclerview.widget.RecyclerView chatRecycler;

  public final FrameLayout fragmentAnnounce;

  public final View confirmButton;

  public final View container;

  public final ImageView coverUrl;

  public final FrameLayout dummyFrame;

  /**
   * effectView, secondEffectView and thirdEffectView are three separate IDs, each resolved
   * independently, so any one may be null on its own.
   */
  public final FrameLayout effectView;

  public final FrameLayout secondEffectView;

  public final FrameLayout thirdEffectView;

  /**
   * android.widget.LinearLayout written out in full is the same type as the imported LinearLayout.
   */
  public final android.widget.LinearLayout faceUnityView;

  public final FrameLayout floatingGiftFrame;

  public final View frameFilter;

  public final FrameLayout frameFullMe;

  public final FrameLayout frameGiftBig;

  public final ImageView gameBanner1;

  public final ImageView gameBanner2;

  public final FrameLayout giftAnimationLayout;

  public final FrameLayout giftContainer;

  public final FrameLayout giftLayout;

  /**
   * RewardLayout is a view class in the app's view package. A view under giftShowView must be that
   * class or a subclass.
   */
  public final com.telteto.vgame.view.RewardLayout giftShowView;

  public final androidx.gridlayout.widget.GridLayout gridMenu;

  public final ImageView heartLayout;

  public final ImageView imgBonusItem;

  public final ImageView imgLockTicket;

  public final View imgPkRank1Other;

  public final ImageView imgPkRank3;

  public final View imgPkScoreMe;

  public final View imgPkScoreOther;

  public final ImageView imgResultMeReady;

  public final View imgResultOtherReady;

  public final ImageView imgReward;

  /**
   * Held as a raw FrameLayout, not as an IncludeViewStartPkBinding, whose bind would only
   * null-check and cast this same view.
   */
  public final FrameLayout includeViewStartPk;

  public final ImageView ivCameraMirror;

  public final ImageView ivCameraQuality;

  public final ImageView ivMic;

  public final View layoutBonusItem;

  public final LinearLayout layoutGiftButton;

  public final FrameLayout layoutOverlay;

  public final LinearLayout layoutReward;

  public final LinearLayout layoutTopMenu;

  public final View linearTvTargetGift;

  public final ImageView liveHelpButton;

  public final ImageView lockIcon;

  public final View mTvBitrate;

  public final ImageView musicButton;

  public final FrameLayout noticeContainer;

  public final ImageView progressView;

  /**
   * refreshLayout, swipeLayout and swipeRevealLayout all use the SwipeLayout class from
   * ru.rambler.libs.swipe_layout, each under its own ID.
   */
  public final ru.rambler.libs.swipe_layout.SwipeLayout refreshLayout;

  public final ru.rambler.libs.swipe_layout.SwipeLayout swipeLayout;

  public final ru.rambler.libs.swipe_layout.SwipeLayout swipeRevealLayout;

  public final TextView roomTypeLabel;

  public final ImageView soundIcon;

  public final View textView13;

  /**
   * ticketLockView is a FrameLayout, while imgLockTicket and lockIcon are ImageViews; each is
   * looked up under its own ID.
   */
  public final FrameLayout ticketLockView;

  public final android.widget.TextView tvAutoGift;

  public final TextView tvBonusNumberMe;

  public final View txLiteAvPk;

  public final ImageView voiceIcon;

  public final FrameLayout webDashboardLayout;

  /**
   * imgPkExit through voiceBackgroundLayout are looked up at the end of the constructor like the
   * other optional fields and may be null.
   */
  public final ImageView imgPkExit;
  public final ImageView followView;
  public final ImageView imgVjLive;
  public final TextView tvNickName;
  public final TextView tvCountUser;
  public final androidx.recyclerview.widget.RecyclerView rvUserAll;
  public final LinearLayout userActionLayout;
  public final FrameLayout voiceBackgroundLayout;
  /**
   * Receives only the six required views and resolves every optional field from rootView inside
   * this constructor. The lookup cost, and any ClassCastException from a mistyped view, therefore
   * occur during construction, after bind's checks have passed.
   */
  private LiveCommonBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout trShop,
      @NonNull ImageView imgMore,
      @NonNull ImageView imgDashBoard,
      @NonNull LinearLayout layoutPk,
      @NonNull LinearLayout layoutChatMsg,
      @NonNull ImageView imgGame) {
    this.rootView = rootView;
    // The nested bindings are created first. Each is built by handing the view under its ID
    // directly to the child's bind, with no check at this level.
    this.autoSendBinding = LiveAutoSendBinding.bind(ViewBindings.findChildViewById(rootView, R.id.autoSendBinding));
    this.giftPanel = LiveGiftPanelBinding.bind(ViewBindings.findChildViewById(rootView, R.id.giftPanel));
    this.layoutGift = LiveGiftLayoutBinding.bind(ViewBindings.findChildViewById(rootView, R.id.layoutGift));
    // Each assignment relies on the lookup inferring the field's type, and the cast is checked at
    // runtime. A view of the wrong class under any of these IDs throws ClassCastException and
    // aborts the whole bind.
    this.bgMusicButton = ViewBindings.findChildViewById(rootView, R.id.bgMusicButton);
    this.bgMusicPanel = ViewBindings.findChildViewById(rootView, R.id.bgMusicPanel);
    this.bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottomBar);
    this.bottomTab = ViewBindings.findChildViewById(rootView, R.id.bottomTab);
    this.btnAr = ViewBindings.findChildViewById(rootView, R.id.btnAr);
    this.btnBeauty = ViewBindings.findChildViewById(rootView, R.id.btnBeauty);
    this.btnChat = ViewBindings.findChildViewById(rootView, R.id.btnChat);
    this.btnGameList = ViewBindings.findChildViewById(rootView, R.id.btnGameList);
    this.btnLeaveRoom = ViewBindings.findChildViewById(rootView, R.id.btnLeaveRoom);
    this.btnLock = ViewBindings.findChildViewById(rootView, R.id.btnLock);
    this.btnMirror = ViewBindings.findChildViewById(rootView, R.id.btnMirror);
    this.btnPanelToggle = ViewBindings.findChildViewById(rootView, R.id.btnPanelToggle);
    this.btnResolution = ViewBindings.findChildViewById(rootView, R.id.btnResolution);
    this.btnStartPk = ViewBindings.findChildViewById(rootView, R.id.btnStartPk);
    this.cartoonGiftLayout = ViewBindings.findChildViewById(rootView, R.id.cartoonGiftLayout);
    this.chatRecycler = ViewBindings.findChildViewById(rootView, R.id.chatRecycler);
    this.fragmentAnnounce = ViewBindings.findChildViewById(rootView, R.id.fragmentAnnounce);
    this.confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
    // container is typed as plain View here, while FreeCouponSettingDialogBinding uses the same ID
    // for a FrameLayout; the plain type accepts either.
    this.container = ViewBindings.findChildViewById(rootView, R.id.container);
    this.coverUrl = ViewBindings.findChildViewById(rootView, R.id.coverUrl);
    this.dummyFrame = ViewBindings.findChildViewById(rootView, R.id.dummyFrame);
    this.effectView = ViewBindings.findChildViewById(rootView, R.id.effectView);
    this.secondEffectView = ViewBindings.findChildViewById(rootView, R.id.secondEffectView);
    this.thirdEffectView = ViewBindings.findChildViewById(rootView, R.id.thirdEffectView);
    this.faceUnityView = ViewBindings.findChildViewById(rootView, R.id.faceUnityView);
    this.floatingGiftFrame = ViewBindings.findChildViewById(rootView, R.id.floatingGiftFrame);
    this.frameFilter = ViewBindings.findChildViewById(rootView, R.id.frameFilter);
    this.frameFullMe = ViewBindings.findChildViewById(rootView, R.id.frameFullMe);
    this.frameGiftBig = ViewBindings.findChildViewById(rootView, R.id.frameGiftBig);
    this.gameBanner1 = ViewBindings.findChildViewById(rootView, R.id.gameBanner1);
    this.gameBanner2 = ViewBindings.findChildViewById(rootView, R.id.gameBanner2);
    this.giftAnimationLayout = ViewBindings.findChildViewById(rootView, R.id.giftAnimationLayout);
    this.giftContainer = ViewBindings.findChildViewById(rootView, R.id.giftContainer);
    this.giftLayout = ViewBindings.findChildViewById(rootView, R.id.giftLayout);
    this.giftShowView = ViewBindings.findChildViewById(rootView, R.id.giftShowView);
    this.gridMenu = ViewBindings.findChildViewById(rootView, R.id.gridMenu);
    this.heartLayout = ViewBindings.findChildViewById(rootView, R.id.heartLayout);
    this.imgBonusItem = ViewBindings.findChildViewById(rootView, R.id.imgBonusItem);
    this.imgLockTicket = ViewBindings.findChildViewById(rootView, R.id.imgLockTicket);
    this.imgPkRank1Other = ViewBindings.findChildViewById(rootView, R.id.imgPkRank1Other);
    this.imgPkRank3 = ViewBindings.findChildViewById(rootView, R.id.imgPkRank3);
    this.imgPkScoreMe = ViewBindings.findChildViewById(rootView, R.id.imgPkScoreMe);
    this.imgPkScoreOther = ViewBindings.findChildViewById(rootView, R.id.imgPkScoreOther);
    this.imgResultMeReady = ViewBindings.findChildViewById(rootView, R.id.imgResultMeReady);
    this.imgResultOtherReady = ViewBindings.findChildViewById(rootView, R.id.imgResultOtherReady);
    this.imgReward = ViewBindings.findChildViewById(rootView, R.id.imgReward);
    this.includeViewStartPk = ViewBindings.findChildViewById(rootView, R.id.includeViewStartPk);
    this.ivCameraMirror = ViewBindings.findChildViewById(rootView, R.id.ivCameraMirror);
    this.ivCameraQuality = ViewBindings.findChildViewById(rootView, R.id.ivCameraQuality);
    this.ivMic = ViewBindings.findChildViewById(rootView, R.id.ivMic);
    this.layoutBonusItem = ViewBindings.findChildViewById(rootView, R.id.layoutBonusItem);
    this.layoutGiftButton = ViewBindings.findChildViewById(rootView, R.id.layoutGiftButton);
    this.layoutOverlay = ViewBindings.findChildViewById(rootView, R.id.layoutOverlay);
    this.layoutReward = ViewBindings.findChildViewById(rootView, R.id.layoutReward);
    this.layoutTopMenu = ViewBindings.findChildViewById(rootView, R.id.layoutTopMenu);
    this.linearTvTargetGift = ViewBindings.findChildViewById(rootView, R.id.linearTvTargetGift);
    this.liveHelpButton = ViewBindings.findChildViewById(rootView, R.id.liveHelpButton);
    this.lockIcon = ViewBindings.findChildViewById(rootView, R.id.lockIcon);
    this.mTvBitrate = ViewBindings.findChildViewById(rootView, R.id.mTvBitrate);
    this.musicButton = ViewBindings.findChildViewById(rootView, R.id.musicButton);
    this.noticeContainer = ViewBindings.findChildViewById(rootView, R.id.noticeContainer);
    this.progressView = ViewBindings.findChildViewById(rootView, R.id.progressView);
    // findChildViewById searches the subtree of each root child in order. If an ID appears more
    // than once, the first match in that order is stored.
    this.refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
    this.swipeLayout = ViewBindings.findChildViewById(rootView, R.id.swipeLayout);
    this.swipeRevealLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRevealLayout);
    this.roomTypeLabel = ViewBindings.findChildViewById(rootView, R.id.roomTypeLabel);
    this.soundIcon = ViewBindings.findChildViewById(rootView, R.id.soundIcon);
    this.textView13 = ViewBindings.findChildViewById(rootView, R.id.textView13);
    this.ticketLockView = ViewBindings.findChildViewById(rootView, R.id.ticketLockView);
    this.tvAutoGift = ViewBindings.findChildViewById(rootView, R.id.tvAutoGift);
    this.tvBonusNumberMe = ViewBindings.findChildViewById(rootView, R.id.tvBonusNumberMe);
    this.txLiteAvPk = ViewBindings.findChildViewById(rootView, R.id.txLiteAvPk);
    this.voiceIcon = ViewBindings.findChildViewById(rootView, R.id.voiceIcon);
    this.webDashboardLayout = ViewBindings.findChildViewById(rootView, R.id.webDashboardLayout);
    this.imgPkExit = ViewBindings.findChildViewById(rootView, R.id.imgPkExit);
    this.followView = ViewBindings.findChildViewById(rootView, R.id.followView);
    this.imgVjLive = ViewBindings.findChildViewById(rootView, R.id.imgVjLive);
    this.tvNickName = ViewBindings.findChildViewById(rootView, R.id.tvNickName);
    this.tvCountUser = ViewBindings.findChildViewById(rootView, R.id.tvCountUser);
    this.rvUserAll = ViewBindings.findChildViewById(rootView, R.id.rvUserAll);
    this.userActionLayout = ViewBindings.findChildViewById(rootView, R.id.userActionLayout);
    this.voiceBackgroundLayout = ViewBindings.findChildViewById(rootView, R.id.voiceBackgroundLayout);
    // The six required views are stored last. All fields are final, so assignment order has no
    // effect on what callers see.
    this.trShop = trShop;
    this.imgMore = imgMore;
    this.imgDashBoard = imgDashBoard;
    this.layoutPk = layoutPk;
    this.layoutChatMsg = layoutChatMsg;
    this.imgGame = imgGame;
  }

  /**
   * Returns the same root instance that bind received.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. With attachToParent true it must be non-null, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.live_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCommonBinding bind(@NonNull View rootView) {
    // Only these six IDs are validated here. For example, if imgDashBoard is absent, trShop and
    // imgMore pass, the break fires with id set to imgDashBoard, and the message names it.
    int id;
    missingId: {
      id = R.id.trShop;
      LinearLayout trShop = ViewBindings.findChildViewById(rootView, id);
      if (trShop == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.imgDashBoard;
      ImageView imgDashBoard = ViewBindings.findChildViewById(rootView, id);
      if (imgDashBoard == null) {
        break missingId;
      }

      id = R.id.layoutPk;
      LinearLayout layoutPk = ViewBindings.findChildViewById(rootView, id);
      if (layoutPk == null) {
        break missingId;
      }

      id = R.id.layoutChatMsg;
      LinearLayout layoutChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatMsg == null) {
        break missingId;
      }

      id = R.id.imgGame;
      ImageView imgGame = ViewBindings.findChildViewById(rootView, id);
      if (imgGame == null) {
        break missingId;
      }

      // The cast to FrameLayout precedes the constructor, so the optional lookups inside it run
      // against the same root that was validated.
      return new LiveCommonBinding((FrameLayout) rootView, trShop, imgMore, imgDashBoard, layoutPk, layoutChatMsg, imgGame);
    }
    // Reached only through a break, with id holding the first required ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
