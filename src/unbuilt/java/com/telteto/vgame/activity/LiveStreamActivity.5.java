/*
 * Runs the host's pre-broadcast screen and the steps that start a live stream. setupLiveView
 * branches on liveType. For "0" it inflates the start-live layout, builds a menu whose actions go
 * to helpers that take the activity, and drops menu items according to preferences and flags. It
 * also wires the content-mode toggle, the topic counter and the start button, which runs a
 * three-step countdown and then posts the start request. For any other type it releases the camera
 * renderer and face engine and shows a different start view. Socket callbacks re-join the room
 * while broadcasting, and the banner and viewer-info methods fill their panels.
 */
package com.telteto.vgame.activity;
import android.content.Context;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.telteto.vgame.base.BaseActivity;
import app.beauty.BeautyController;
import camera.CameraRenderer;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BannerBean;
import com.telteto.vgame.bean.BaseBeanStartLive;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.PreLiveStreamBean;
import com.telteto.vgame.customFaceUnity.ui.FaceUnityView;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.CountdownFragment;
import com.telteto.vgame.dialog.GameLiveDialogFragment;
import com.telteto.vgame.dialog.LiveCouponDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.MenuDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.dialog.ReportDialog;
import com.telteto.vgame.dialog.UnlockGiftDialog;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import app.camera.GameManager;
import face.beauty.FaceBeautyUtil;
import io.ThreadUtils;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import app.log.Logger;
import app.util.GiftAnimPlayer;
import app.util.GiftListPresenter;
import app.util.RequestSigner;
import app.util.RoomTags;

import app.live.SocketManager;

import app.live.announce.PositionListener;
import app.binding.StartGameLiveBinding;
import app.binding.LayoutStartLiveBinding;
import app.binding.ProfilePkBinding;
import app.binding.ActivityLiveStreamBinding;
import app.binding.LockRoomPopupBinding;

import app.live2.LiveRoomFragment;
import app.adapter.GameFrameAdapter;
import app.adapter.HomeBannerAdapter;
import app.adapter.MenuAdapter;

/**
 * Most state sits in public fields, and much of it is also read through helpers such as
 * getPkTitle, getRoomId and getLiveType that take this activity as an argument, so writes here are
 * visible to that code.
 */
public class LiveStreamActivity extends BaseActivity
        implements Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {

    /**
     * Static, so the value is shared across instances. It is set to true as soon as the countdown
     * dialog is shown, before the start request has been sent or answered.
     */
    public static boolean isLiveStarted;
    public static boolean inLiveCall;
    /**
     * Written with this instance's hashCode just before SPManager.init during the type "0" setup,
     * so it holds the identity of the last instance that ran that setup.
     */
    public static int activityHashCode;
    public Toast toast;
    public UnlockGiftDialog couponDialog;
    public BeautyController beautyParams;
    public int retryCount;
    public ActivityLiveStreamBinding binding;
    public LockRoomPopupBinding giftBinding;
    public LiveKitEngine liveKitEngine;
    public ProfilePkBinding bottomBar;
    public LinearLayout.LayoutParams openedMenuParams;
    public LinearLayout.LayoutParams closedMenuParams;
    public MenuDialog shareDialog;
    public GiftLiveBean.MoreGiftBean giftSlot2;
    public GameLiveDialogFragment gameDialog;
    public RedPacketViewDialog redPacketDialog;
    public Bundle savedState;
    public GameFrameAdapter gameFrameAdapter;
    public Context context;
    public GameManager faceEngine;
    public CameraRenderer streamController;
    public PreLiveStreamBean.DataTicketBean ticketData;
    public Timer pollTimer2;
    /**
     * These string fields start as "" rather than null, so equals and TextUtils.equals checks on
     * them work before any value is assigned.
     */
    public String lastCode = "";
    public String roomTopic = "";
    public String orderGameNo = "";
    public String hostUid = "";
    public ArrayList hashTags = new ArrayList<>();
    public ArrayList userList = new ArrayList<>();
    public ArrayList giftItems = new ArrayList<>();
    public boolean isAutoSendStarted = false;
    /**
     * Boxed Booleans start as null. giftVisible is unboxed in onSocketConnected, so it must be
     * assigned before that callback can run while isBroadcasting is true.
     */
    public Boolean isMuted;
    public Boolean isFollowing;
    public boolean alignReady;
    public int callCount;
    public int backgroundRes;
    public int micIndex;
    public int seatCount;
    public String anchorName;
    public int giftCount;
    public int viewerCount;
    public Boolean giftVisible;
    public Boolean switchOpen;
    public boolean isBroadcasting;
    public String roomId;
    public String voiceSeatMax;
    public String faceUnityController;
    public LiveRoomFragment liveFragment;
    public SPConfig pushConfig;
    public boolean isPkAccepted;
    public String streamKey;
    public String pkTitle;
    public String exitReason;
    public boolean isAutoPlay2;
    public boolean isCalling;
    public String liveTopic;
    public int guestMicCount;
    /**
     * Compared as text with "1" in setupLiveView, so only the value 1 keeps the "Free" menu item.
     */
    public int bonusCount;
    public List micSlotList;
    public int pkStatus;
    /**
     * Chooses the setup branch: "0" builds the menu-based start screen, "2" opens the start
     * dialog, and any other value uses setUpStartLiveView. It must be non-null, because equals is
     * called on it.
     */
    public String liveType;
    public int selectedPosition;
    public StartGameLiveBinding adPresenter;
    public LayoutStartLiveBinding giftSender;
    public ArrayList menuItems;
    public MenuAdapter menuAdapter;
    public boolean isPaused;
    public boolean isKeepAlive;
    public long lastActionTime;
    public int countdownSeconds;

    /**
     * Builds the whole start-live UI for the current liveType. The close, VJ-register and
     * leave-room buttons are wired after the branch, so every type gets them.
     */
    public final void setupLiveView() {
        // Clears the container first, so a repeated call replaces the inflated layout instead of
        // stacking a second copy on it.
        binding.frameStartLive.removeAllViews();
        new GiftListPresenter(this).loadGiftListByType(RoomTags.getLiveTag());
        GiftAnimPlayer.getInstance().register();
        if (liveType.equals("0")) {
            menuItems = new ArrayList<>();
            giftSender = LayoutStartLiveBinding.inflate(this.getLayoutInflater());

            binding.frameStartLive.addView(giftSender.getRoot());
            // Action strings not listed in the switch fall through with no effect. removeMenuItem
            // and updateMenuItem below edit menuItems, the list this adapter was built with.
            menuAdapter = new MenuAdapter(menuItems, LiveStreamActivity.this, new MenuAdapter.OnMenuClickListener() {
                @Override
                public void onMenuClick(int position, String action) {
                    switch (action) {
                        case "Basket":
                            callRefreshCountdown(LiveStreamActivity.this);
                            break;
                        case "PinGame":
                            refreshCountdown(LiveStreamActivity.this);
                            break;
                        case "Share":
                            refreshRankView(LiveStreamActivity.this);
                            break;
                        case "Free":
                            refreshSpinFromMenu(LiveStreamActivity.this);
                            break;
                        case "Ticket":
                            refreshHeatFromMenu(LiveStreamActivity.this);
                            break;
                        case "Call":
                            refreshViewerFromMenu(LiveStreamActivity.this);
                            break;
                        case "Chat":
                            refreshGiftFromMenu(LiveStreamActivity.this);
                            break;
                        case "Switch":
                            refreshPkView(LiveStreamActivity.this);
                            break;
                        case "Filter":
                            // The filter frame is hidden before the topic helper runs. The touch
                            // overlay and the beauty dismiss callback below are the paths that
                            // show it again.
                            giftSender.frameFilter.setVisibility(View.GONE);
                            refreshTopicFromMenu(LiveStreamActivity.this);
                            break;
                        case "Gift":
                            refreshGiftView(LiveStreamActivity.this);
                            break;
                        case "Lock":
                            finishStreamFromMenu(LiveStreamActivity.this);
                            break;
                    }
                }
            });

            initGiftSection();
            setupSeatGrid();
            // The content-mode row appears only when the sensitive-live preference is exactly "1".
            // A custom label replaces the default text only when the sensitive title is non-empty.
            if (UserPreferences.getSensitiveLive().equals("1")) {
                giftSender.linearContentMode.setVisibility(View.VISIBLE);
            }else {
                giftSender.linearContentMode.setVisibility(View.GONE);
            }
            if (!UserPreferences.getSensitiveTitle().equals("")) {
                giftSender.tvSensitive.setText(UserPreferences.getSensitiveTitle());
            }
            giftSender.linearContentMode.setOnClickListener(v -> {
                if (giftSender.rbContentMode.isChecked()) {
                    giftSender.rbContentMode.setChecked(false);
                } else {
                    giftSender.rbContentMode.setChecked(true);
                }
            });
            // The touch listener returns true, so the radio button never handles its own touches.
            // The toggle happens once, on ACTION_UP, which avoids the double flip the built-in
            // click handling would add.
            giftSender.rbContentMode.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    giftSender.rbContentMode.setChecked(!giftSender.rbContentMode.isChecked());
                }
                return true;
            });
            // The row click and the touch path both end here, so setLandscapeFlag always receives
            // the new checked state.
            giftSender.rbContentMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
                Logger.log("rbContentMode oncheck " + isChecked);
                setLandscapeFlag(this,isChecked);
            });

            // The "Lock" item survives only when the lock-room preference is "1" and
            // AppPreferences.isReady is false. With "1" and isReady true it is removed and the
            // fragment's bottom bar is hidden, so liveFragment must already be set.
            if (!TextUtils.equals("1", UserPreferences.getButtonLockRoom()) || AppPreferences.isReady) {
                removeMenuItem("Lock");
                if(liveFragment.bottomBar != null){
                    liveFragment.hideView(liveFragment.bottomBar);
                }
            }

            if (!TextUtils.equals("1", String.valueOf(bonusCount)) || AppPreferences.isReady) {
                removeMenuItem("Free");
            }

            // The unlock dialog is built only when ticket data exists, its lock value is non-zero
            // and the app is not ready. In every other case the "Ticket" item is removed.
            if (ticketData != null && ticketData.getTicket_lock() != 0 && !AppPreferences.isReady) {
                couponDialog = new UnlockGiftDialog(context, ticketData);
            } else {
                removeMenuItem("Ticket");
            }

            /** Pre Open Button Start*/
            giftSender.btnLive.setEnabled(false);
            // Enable the start button after a short delay
            new Handler().postDelayed(new java.lang.Runnable() {
                @Override
                public void run() {
                    // Runs 1000 ms later on the Looper of the thread that created the Handler.
                    // Until then the start button stays disabled.
                    showStartButton();
                }
            }, 1000);
            /**Pre Open Button End*/

            giftSender.editTopic.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The counter is shown when the field gains focus and is never hidden again
                    // when focus is lost.
                    if (hasFocus) {
                        giftSender.tvTopicCount.setVisibility(View.VISIBLE);
                    }
                }
            });
            giftSender.editTopic.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the current length against a limit of 30; for example 12 characters
                    // display as "12/30". The field itself is not capped here, and the limit is
                    // enforced when the start button is pressed.
                    giftSender.tvTopicCount.setText("" + s.length() + "/30");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            initGiftViews();


            // The "Call" item stays only when the call hint is not 2 and the app is not ready. A
            // user status of "1" or empty gives the active icon, and any other status gives the
            // inactive one.
            if (AppPreferences.getSystemCallHint() != 2 && !AppPreferences.isReady) {
                Logger.log("User Status = " + UserPreferences.getIsStatus());
                if (!TextUtils.equals(UserPreferences.getIsStatus(), "1") && !TextUtils.equals(UserPreferences.getIsStatus(), "")) {
                    updateMenuItem("Call", false, R.mipmap.ic_live_call_inac);
                } else {
                    updateMenuItem("Call", false, R.mipmap.ic_live_call_ac);
                }
            } else {
                removeMenuItem("Call");
            }

            giftSender.btnLive.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    // When the container is visible, a press only hides it and clears the
                    // gift-slot flag. Starting the stream needs a further press.
                    if (giftBinding.containerLayout.getVisibility() == View.VISIBLE) {
                        giftBinding.containerLayout.setVisibility(View.GONE);
                        setGiftSlotVisible(LiveStreamActivity.this,false);
                    } else {
                        // This listener returns false, so touches on the content view still reach
                        // the views beneath it.
                        getLayoutBinding(LiveStreamActivity.this).contentView.setOnTouchListener((view, motionEvent) -> false);
                        giftSender.btnLive.setVisibility(View.INVISIBLE);
                        // A PK title and an exit reason together give type "3". An exit reason
                        // alone shows the password-only toast and stops. A title alone gives type
                        // "1", and with neither the type is left unchanged.
                        if (!TextUtils.equals("", getPkTitle(LiveStreamActivity.this)) && !TextUtils.equals("", getExitReason(LiveStreamActivity.this))) {
                            setPkType(LiveStreamActivity.this,"3");
                        } else {
                            if (!TextUtils.equals("", getExitReason(LiveStreamActivity.this))) {
                                toastShow(getString(R.string.text_confirm_lock_room_only_password));
                                return;
                            }
                            if (!TextUtils.equals("", getPkTitle(LiveStreamActivity.this))) {
                                setPkType(LiveStreamActivity.this,"1");
                            }
                        }

                        liveTopic = giftSender.editTopic.getText().toString();

                        // The length check is inclusive: 30 characters start the countdown, while
                        // 31 show the alert and make the button visible again.
                        if (liveTopic.length() <= 30) {
                            setCountdownDialog(LiveStreamActivity.this,new CountdownFragment());
                            getCountdownDialog(LiveStreamActivity.this).setCount(3);
                            getCountdownDialog(LiveStreamActivity.this).setCancelable(false);

                            // startLive runs only when the countdown listener fires, so the
                            // request is sent after the count of 3 ends. The dialog cannot be
                            // cancelled, so the user cannot back out of it.
                            getCountdownDialog(LiveStreamActivity.this).setListener(() -> startLive());
                            getCountdownDialog(LiveStreamActivity.this).show(getSupportFragmentManager(), "StartLiveDialog");
                            isLiveStarted = true;
                        } else {
                            toastShow(getString(R.string.text_alert_topic));
                            giftSender.btnLive.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Adds live_type to the base request parameters and asks the presenter to load
                // /live/start_livestream, parsed as BaseBeanStartLive. The start dialog is shown
                // while the request is running.
                public final void startLive() {
                    HashMap params = RequestSigner.getBaseParams();
                    params.put("live_type", getLiveType(LiveStreamActivity.this));
                    getPresenter(LiveStreamActivity.this).loadNetData(UrlConfig.getApiUrl() + "/live/start_livestream", params, BaseBeanStartLive.class, false);
                    getStartDialog(LiveStreamActivity.this).show();
                }
            });

            // In the ready state these three items go as well, on top of the "Lock", "Free",
            // "Ticket" and "Call" items already removed above.
            if (AppPreferences.isReady) {
                // Remove all items
                removeMenuItem("Share");
                removeMenuItem("PinGame");
                removeMenuItem("Chat");
            }

            activityHashCode = this.hashCode();
            // pushConfig must be prepared before this runs, because the streaming manager is
            // initialised with it here.
            SPManager.init(this, pushConfig);
            // The beauty panel is configured only when isAutoPlay2 is set. Any exception while
            // attaching the dismiss callback is logged and setup carries on.
            if (isAutoPlay2) {
                giftSender.faceunityControl.applyConfig(beautyParams, false);
                try {
                    giftSender.faceunityControl.setMyListener(new FaceUnityView.DismissCallback() {
                        @Override
                        public void onDismiss2() {
                            giftSender.frameFilter.setVisibility(View.VISIBLE);
                            giftSender.dummyFrame.setVisibility(View.GONE);

                            if (getFaceBeautyParams(LiveStreamActivity.this) != null) {
                                // Saves the current beauty parameters only when they exist,
                                // together with the orientation listener's model and the beauty
                                // list.
                                FaceBeautyUtil.updateAndSave(getFaceBeautyParams(LiveStreamActivity.this), getOrientationListener(LiveStreamActivity.this).getModel(), ThreadUtils.getBeautyList());
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.log("Exception voewControl " + e);
                }
            }
            // A pre-processing handler for YUV frames is installed only when isPkAccepted is set.
            // Its callback body is empty.
            if (isPkAccepted) {

                SPManager.setPreProcessHandler(new SPManager.PreProcessHandler() {
                    @Override
                    public void handleYuvData(ByteBuffer byteBuffer, ByteBuffer byteBuffer1, ByteBuffer byteBuffer2, int i, int i1, int i2, int i3, int i4) {
                    }
                });
            }

            // Without the beauty panel the "Filter" item is removed, since nothing would be there
            // to open.
            if (!isAutoPlay2) {
                removeMenuItem("Filter");
            }


            // Touching the overlay restores the filter frame, hides the placeholder and saves
            // beauty settings on ACTION_DOWN. It returns false so the gesture still reaches the
            // views below.
            giftSender.touchOverlay.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    giftSender.frameFilter.setVisibility(View.VISIBLE);
                    giftSender.dummyFrame.setVisibility(View.GONE);

                    if (getFaceBeautyParams(LiveStreamActivity.this) != null) {
                        FaceBeautyUtil.updateAndSave(getFaceBeautyParams(LiveStreamActivity.this), getOrientationListener(LiveStreamActivity.this).getModel(), ThreadUtils.getBeautyList());
                    }
                }
                return false; // Return false so the event is not consumed here
            });

        }

        else {
            // The other types do not use the camera preview, so the renderer and face engine are
            // stopped and set to null. Later null checks then skip them.
            if(streamController != null){
                streamController.pause();
                streamController = null;
            }
            if(faceEngine != null){
                faceEngine.stop();
                faceEngine = null;
            }
            if(liveType.equals("2")){
                setupStartLiveDialog();
            }
            else {
                setUpStartLiveView();
            }
        }


        binding.imgClose.setOnClickListener(this::onRefreshClick);
        // The VJ registration button is shown for every IsVj value except "2".
        if(!TextUtils.equals("2", UserPreferences.getIsVj())){
            binding.btnRegisterVj.setVisibility(View.VISIBLE);
        }
        else{
            binding.btnRegisterVj.setVisibility(View.GONE);
        }
        binding.btnRegisterVj.setOnClickListener(this::openWebLink);
        binding.btnLeaveRoom.setOnClickListener(this::onCloseClick);

    }

    // Re-joins the live room once the socket is connected again while broadcasting
    public final void onSocketConnected() {
        Logger.log("Socket OnConnected ");
        // A re-join needs either the RC-or-socket preference set to "1" or guestMicCount equal to
        // 1. On top of that, the host must be broadcasting with giftVisible false.
        if (TextUtils.equals("1", UserPreferences.getUseRcOrSocket()) || guestMicCount == 1) {
            if (isBroadcasting && !giftVisible) {
                Logger.log("Socket OnConnected -> re-join live room " + roomId);
                // joinLiveRoom is passed to SocketManager.runWhenLoggedIn rather than called
                // directly.
                SocketManager.INSTANCE.runWhenLoggedIn(LiveStreamActivity.this::joinLiveRoom);
            }
        }
    }

    public final void rejoinRoom() {
        // Reconnects using the game socket URL from UrlConfig.
        connectLiveRoom(UrlConfig.getGameSocketUrl());
    }

    public final void onGameOptionClick(View view) {
        // adPresenter must already be inflated, because its option image and text are passed to
        // updateGameOption.
        StartGameLiveBinding gameBinding = adPresenter;
        updateGameOption(gameBinding.imageOption, gameBinding.textOption);
    }

    /**
     * Expects the list to hold BannerBean.DataBean items. The adapter and the click listener both
     * receive this same list.
     */
    public void showBanner(List list) {
        binding.layoutBanner.setVisibility(View.VISIBLE);
        ArrayList imageList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imageList.add(((BannerBean.DataBean) list.get(i)).getImg());
        }
        // The indicator is shown only for two or more banners, and it is never hidden again here.
        if (list.size() > 1) {
            binding.bannerIndicator.setVisibility(View.VISIBLE);
        }
        binding.banner.setIndicator(binding.bannerIndicator, false);
        // Advances the banner every 5000 ms.
        binding.banner.setLoopTime(5000L);
        binding.banner.setAdapter(new HomeBannerAdapter(list));
        // Clicks pass the original list, the clicked item and its position on to onBannerClick.
        binding.banner.setOnBannerListener((data, position) -> onBannerClick(list, data, position));
    }

    /**
     * An empty viewer ID hides the coupon entry. Any other value shows it with a transparent
     * progress ring and wires a click that opens the coupon list.
     */
    public final void showViewerInfo(LiveUserViewBean.DataBean data, String ViewerUserID) {
        if (!"".equals(ViewerUserID)) {
            binding.linearGetCoupon.setVisibility(View.VISIBLE);
            binding.progressView.setRimColor(Color.TRANSPARENT);
            binding.progressView.setInnerContourColor(Color.TRANSPARENT);
            binding.progressView.setOuterContourColor(Color.TRANSPARENT);
            binding.linearGetCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveCouponDialog liveCouponDialog = new LiveCouponDialog();
                    liveCouponDialog.show(getSupportFragmentManager(), "");
                    liveCouponDialog.setRoomId(getRoomId(LiveStreamActivity.this));
                    liveCouponDialog.setListener(new LiveCouponDialog.LiveCouponListener() {
                        @Override
                        public void onCouponSelected(String userID) {

                            // The detail dialog is built for the user picked in the coupon dialog,
                            // but its profile image and live data come from the data passed to
                            // showViewerInfo.
                            LiveUserDetailDialog userDetailDialog = new LiveUserDetailDialog(userID);
                            userDetailDialog.setOwnerRoom(true);
                            userDetailDialog.setLiveType(getLiveType(LiveStreamActivity.this));
                            userDetailDialog.setReceiverId(UserPreferences.getUserId());
                            userDetailDialog.setLiveUserData(data);
                            userDetailDialog.setRoomId(getRoomId(LiveStreamActivity.this));
                            userDetailDialog.setProfileImage(data.getUser_logo());
                            userDetailDialog.setBlockListener(new LiveUserDetailDialog.BlockActionListener() {
                                @Override
                                public void onBlockDone(String title, String message) {
                                }

                                @Override
                                public void onBlock() {
                                    // Blocking opens a report dialog for the picked user.
                                    // onBlockDone does nothing.
                                    new ReportDialog(LiveStreamActivity.this, userID).show();
                                }
                            });
                            userDetailDialog.show(getSupportFragmentManager(), "liveViewUserDetail");
                        }
                    });

                }
            });
        } else {
            binding.linearGetCoupon.setVisibility(View.GONE);
        }

    }

    /**
     * A disconnect is only logged. Re-joining happens later in onSocketConnected.
     */
    public final void onSocketDisconnected() {
        Logger.log("Socket Disconnected ");
    }
}
