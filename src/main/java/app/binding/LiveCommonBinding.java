package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.TextView;
import ru.rambler.libs.swipe_layout.SwipeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.gridlayout.widget.GridLayout;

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

  public final LiveGiftPanelBinding giftPanel;

  public final LiveGiftLayoutBinding layoutGift;

  public final ImageView bgMusicButton;

  public final View bgMusicPanel;

  public final View bottomBar;

  public final View bottomTab;

  public final View btnAr;

  public final View btnBeauty;

  public final View btnChat;

  public final View btnGameList;

  public final View btnLeaveRoom;

  public final View btnLock;

  public final View btnMirror;

  public final View btnPanelToggle;

  public final View btnResolution;

  public final View btnStartPk;

  public final FrameLayout cartoonGiftLayout;

  public final androidx.recyclerview.widget.RecyclerView chatRecycler;

  public final View confirmButton;

  public final View container;

  public final View coverUrl;

  public final View dummyFrame;

  public final FrameLayout effectView;

  public final FrameLayout secondEffectView;

  public final FrameLayout thirdEffectView;

  public final android.widget.LinearLayout faceUnityView;

  public final FrameLayout floatingGiftFrame;

  public final View frameFilter;

  public final View frameFullMe;

  public final FrameLayout frameGiftBig;

  public final ImageView gameBanner1;

  public final ImageView gameBanner2;

  public final FrameLayout giftAnimationLayout;

  public final FrameLayout giftContainer;

  public final FrameLayout giftLayout;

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

  public final View includeViewStartPk;

  public final ImageView ivCameraMirror;

  public final ImageView ivCameraQuality;

  public final ImageView ivMic;

  public final View layoutBonusItem;

  public final View layoutGiftButton;

  public final View layoutOverlay;

  public final View layoutReward;

  public final View layoutTopMenu;

  public final View linearTvTargetGift;

  public final View liveHelpButton;

  public final ImageView lockIcon;

  public final View mTvBitrate;

  public final ImageView musicButton;

  public final FrameLayout noticeContainer;

  public final View progressView;

  public final ru.rambler.libs.swipe_layout.SwipeLayout refreshLayout;

  public final ru.rambler.libs.swipe_layout.SwipeLayout swipeLayout;

  public final ru.rambler.libs.swipe_layout.SwipeLayout swipeRevealLayout;

  public final View roomTypeLabel;

  public final ImageView soundIcon;

  public final View textView13;

  public final View ticketLockView;

  public final android.widget.TextView tvAutoGift;

  public final View tvBonusNumberMe;

  public final View txLiteAvPk;

  public final ImageView voiceIcon;

  public final View webDashboardLayout;
  @NonNull
  public final RecyclerView chatRecycler;

  @NonNull
  public final ImageView btnLeaveRoom;

  @NonNull
  public final ImageView btnPanelToggle;

  @NonNull
  public final ImageView imgPkExit;

  @NonNull
  public final ImageView followView;

  @NonNull
  public final ImageView btnMirror;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView btnGameList;

  @NonNull
  public final LinearLayout layoutGiftButton;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final FrameLayout includeViewStartPk;

  @NonNull
  public final ImageView btnStartPk;

  @NonNull
  public final FrameLayout dummyFrame;

  @NonNull
  public final ImageView progressView;

  @NonNull
  public final TextView tvAutoGift;

  @NonNull
  public final TextView tvBonusNumberMe;

  @NonNull
  public final FrameLayout floatingGiftFrame;

  @NonNull
  public final FrameLayout giftAnimationLayout;

  @NonNull
  public final FrameLayout ticketLockView;

  @NonNull
  public final LinearLayout layoutReward;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final TextView roomTypeLabel;

  @NonNull
  public final ImageView imgLockTicket;

  @NonNull
  public final FrameLayout layoutOverlay;

  @NonNull
  public final ImageView imgBonusItem;

  @NonNull
  public final ImageView gameBanner1;

  @NonNull
  public final ImageView gameBanner2;

  @NonNull
  public final FrameLayout webDashboardLayout;

  @NonNull
  public final ImageView coverUrl;

  @NonNull
  public final LinearLayout bottomTab;

  @NonNull
  public final GridLayout gridMenu;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout layoutTopMenu;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final SwipeLayout refreshLayout;

  @NonNull
  public final SwipeLayout swipeRevealLayout;

  @NonNull
  public final ImageView btnBeauty;

  @NonNull
  public final ImageView btnAr;

  @NonNull
  public final FrameLayout voiceBackgroundLayout;

  @NonNull
  public final FrameLayout frameFullMe;

  @NonNull
  public final ImageView liveHelpButton;

  private LiveCommonBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout trShop,
      @NonNull ImageView imgMore,
      @NonNull ImageView imgDashBoard,
      @NonNull LinearLayout layoutPk,
      @NonNull LinearLayout layoutChatMsg,
      @NonNull ImageView imgGame,
      @NonNull RecyclerView chatRecycler,
      @NonNull ImageView btnLeaveRoom,
      @NonNull ImageView btnPanelToggle,
      @NonNull ImageView imgPkExit,
      @NonNull ImageView followView,
      @NonNull ImageView btnMirror,
      @NonNull ImageView ivMic,
      @NonNull ImageView btnGameList,
      @NonNull LinearLayout layoutGiftButton,
      @NonNull ImageView lockIcon,
      @NonNull FrameLayout includeViewStartPk,
      @NonNull ImageView btnStartPk,
      @NonNull FrameLayout dummyFrame,
      @NonNull ImageView progressView,
      @NonNull TextView tvAutoGift,
      @NonNull TextView tvBonusNumberMe,
      @NonNull FrameLayout floatingGiftFrame,
      @NonNull FrameLayout giftAnimationLayout,
      @NonNull FrameLayout ticketLockView,
      @NonNull LinearLayout layoutReward,
      @NonNull ImageView soundIcon,
      @NonNull TextView roomTypeLabel,
      @NonNull ImageView imgLockTicket,
      @NonNull FrameLayout layoutOverlay,
      @NonNull ImageView imgBonusItem,
      @NonNull ImageView gameBanner1,
      @NonNull ImageView gameBanner2,
      @NonNull FrameLayout webDashboardLayout,
      @NonNull ImageView coverUrl,
      @NonNull LinearLayout bottomTab,
      @NonNull GridLayout gridMenu,
      @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout layoutTopMenu,
      @NonNull SwipeLayout swipeLayout,
      @NonNull SwipeLayout refreshLayout,
      @NonNull SwipeLayout swipeRevealLayout,
      @NonNull ImageView btnBeauty,
      @NonNull ImageView btnAr,
      @NonNull FrameLayout voiceBackgroundLayout,
      @NonNull FrameLayout frameFullMe,
      @NonNull ImageView liveHelpButton) {
    this.rootView = rootView;
    this.autoSendBinding = LiveAutoSendBinding.bind(ViewBindings.findChildViewById(rootView, R.id.autoSendBinding));
    this.giftPanel = LiveGiftPanelBinding.bind(ViewBindings.findChildViewById(rootView, R.id.giftPanel));
    this.layoutGift = LiveGiftLayoutBinding.bind(ViewBindings.findChildViewById(rootView, R.id.layoutGift));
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
    this.confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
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
    this.trShop = trShop;
    this.imgMore = imgMore;
    this.imgDashBoard = imgDashBoard;
    this.layoutPk = layoutPk;
    this.layoutChatMsg = layoutChatMsg;
    this.imgGame = imgGame;
    this.chatRecycler = chatRecycler;
    this.btnLeaveRoom = btnLeaveRoom;
    this.btnPanelToggle = btnPanelToggle;
    this.imgPkExit = imgPkExit;
    this.followView = followView;
    this.btnMirror = btnMirror;
    this.ivMic = ivMic;
    this.btnGameList = btnGameList;
    this.layoutGiftButton = layoutGiftButton;
    this.lockIcon = lockIcon;
    this.includeViewStartPk = includeViewStartPk;
    this.btnStartPk = btnStartPk;
    this.dummyFrame = dummyFrame;
    this.progressView = progressView;
    this.tvAutoGift = tvAutoGift;
    this.tvBonusNumberMe = tvBonusNumberMe;
    this.floatingGiftFrame = floatingGiftFrame;
    this.giftAnimationLayout = giftAnimationLayout;
    this.ticketLockView = ticketLockView;
    this.layoutReward = layoutReward;
    this.soundIcon = soundIcon;
    this.roomTypeLabel = roomTypeLabel;
    this.imgLockTicket = imgLockTicket;
    this.layoutOverlay = layoutOverlay;
    this.imgBonusItem = imgBonusItem;
    this.gameBanner1 = gameBanner1;
    this.gameBanner2 = gameBanner2;
    this.webDashboardLayout = webDashboardLayout;
    this.coverUrl = coverUrl;
    this.bottomTab = bottomTab;
    this.gridMenu = gridMenu;
    this.bottomBar = bottomBar;
    this.layoutTopMenu = layoutTopMenu;
    this.swipeLayout = swipeLayout;
    this.refreshLayout = refreshLayout;
    this.swipeRevealLayout = swipeRevealLayout;
    this.btnBeauty = btnBeauty;
    this.btnAr = btnAr;
    this.voiceBackgroundLayout = voiceBackgroundLayout;
    this.frameFullMe = frameFullMe;
    this.liveHelpButton = liveHelpButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCommonBinding bind(@NonNull View rootView) {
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

      id = R.id.chatRecycler;
      RecyclerView chatRecycler = ViewBindings.findChildViewById(rootView, id);
      if (chatRecycler == null) {
        break missingId;
      }

      id = R.id.btnLeaveRoom;
      ImageView btnLeaveRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveRoom == null) {
        break missingId;
      }

      id = R.id.btnPanelToggle;
      ImageView btnPanelToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnPanelToggle == null) {
        break missingId;
      }

      id = R.id.imgPkExit;
      ImageView imgPkExit = ViewBindings.findChildViewById(rootView, id);
      if (imgPkExit == null) {
        break missingId;
      }

      id = R.id.followView;
      ImageView followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.btnMirror;
      ImageView btnMirror = ViewBindings.findChildViewById(rootView, id);
      if (btnMirror == null) {
        break missingId;
      }

      id = R.id.ivMic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.btnGameList;
      ImageView btnGameList = ViewBindings.findChildViewById(rootView, id);
      if (btnGameList == null) {
        break missingId;
      }

      id = R.id.layoutGiftButton;
      LinearLayout layoutGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutGiftButton == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.includeViewStartPk;
      FrameLayout includeViewStartPk = ViewBindings.findChildViewById(rootView, id);
      if (includeViewStartPk == null) {
        break missingId;
      }

      id = R.id.btnStartPk;
      ImageView btnStartPk = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPk == null) {
        break missingId;
      }

      id = R.id.dummyFrame;
      FrameLayout dummyFrame = ViewBindings.findChildViewById(rootView, id);
      if (dummyFrame == null) {
        break missingId;
      }

      id = R.id.progressView;
      ImageView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tvAutoGift;
      TextView tvAutoGift = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoGift == null) {
        break missingId;
      }

      id = R.id.tvBonusNumberMe;
      TextView tvBonusNumberMe = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusNumberMe == null) {
        break missingId;
      }

      id = R.id.floatingGiftFrame;
      FrameLayout floatingGiftFrame = ViewBindings.findChildViewById(rootView, id);
      if (floatingGiftFrame == null) {
        break missingId;
      }

      id = R.id.giftAnimationLayout;
      FrameLayout giftAnimationLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimationLayout == null) {
        break missingId;
      }

      id = R.id.ticketLockView;
      FrameLayout ticketLockView = ViewBindings.findChildViewById(rootView, id);
      if (ticketLockView == null) {
        break missingId;
      }

      id = R.id.layoutReward;
      LinearLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.soundIcon;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.roomTypeLabel;
      TextView roomTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeLabel == null) {
        break missingId;
      }

      id = R.id.imgLockTicket;
      ImageView imgLockTicket = ViewBindings.findChildViewById(rootView, id);
      if (imgLockTicket == null) {
        break missingId;
      }

      id = R.id.layoutOverlay;
      FrameLayout layoutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutOverlay == null) {
        break missingId;
      }

      id = R.id.imgBonusItem;
      ImageView imgBonusItem = ViewBindings.findChildViewById(rootView, id);
      if (imgBonusItem == null) {
        break missingId;
      }

      id = R.id.gameBanner1;
      ImageView gameBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (gameBanner1 == null) {
        break missingId;
      }

      id = R.id.gameBanner2;
      ImageView gameBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (gameBanner2 == null) {
        break missingId;
      }

      id = R.id.webDashboardLayout;
      FrameLayout webDashboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (webDashboardLayout == null) {
        break missingId;
      }

      id = R.id.coverUrl;
      ImageView coverUrl = ViewBindings.findChildViewById(rootView, id);
      if (coverUrl == null) {
        break missingId;
      }

      id = R.id.bottomTab;
      LinearLayout bottomTab = ViewBindings.findChildViewById(rootView, id);
      if (bottomTab == null) {
        break missingId;
      }

      id = R.id.gridMenu;
      GridLayout gridMenu = ViewBindings.findChildViewById(rootView, id);
      if (gridMenu == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.layoutTopMenu;
      LinearLayout layoutTopMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopMenu == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeRevealLayout;
      SwipeLayout swipeRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRevealLayout == null) {
        break missingId;
      }

      id = R.id.btnBeauty;
      ImageView btnBeauty = ViewBindings.findChildViewById(rootView, id);
      if (btnBeauty == null) {
        break missingId;
      }

      id = R.id.btnAr;
      ImageView btnAr = ViewBindings.findChildViewById(rootView, id);
      if (btnAr == null) {
        break missingId;
      }

      id = R.id.voiceBackgroundLayout;
      FrameLayout voiceBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.frameFullMe;
      FrameLayout frameFullMe = ViewBindings.findChildViewById(rootView, id);
      if (frameFullMe == null) {
        break missingId;
      }

      id = R.id.liveHelpButton;
      ImageView liveHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (liveHelpButton == null) {
        break missingId;
      }

      return new LiveCommonBinding((FrameLayout) rootView, trShop, imgMore, imgDashBoard, layoutPk, layoutChatMsg, imgGame,
          chatRecycler, btnLeaveRoom, btnPanelToggle, imgPkExit, followView, btnMirror, ivMic, btnGameList, layoutGiftButton, lockIcon, includeViewStartPk, btnStartPk, dummyFrame, progressView, tvAutoGift, tvBonusNumberMe, floatingGiftFrame, giftAnimationLayout, ticketLockView, layoutReward, soundIcon, roomTypeLabel, imgLockTicket, layoutOverlay, imgBonusItem, gameBanner1, gameBanner2, webDashboardLayout, coverUrl, bottomTab, gridMenu, bottomBar, layoutTopMenu, swipeLayout, refreshLayout, swipeRevealLayout, btnBeauty, btnAr, voiceBackgroundLayout, frameFullMe, liveHelpButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
