/*
 * Runs a live-stream room screen: it connects a socket for the room, passes each incoming event to
 * a matching static dispatch helper, and keeps the room's views in step with shared fields such as
 * the pinned-game list, the ticket lock values, the chat-level thresholds and the viewer list.
 * Socket callbacks and presenter requests bring data in, and the UI methods read the same fields
 * (giftVisible, isFollowing, giftId and the per-mode level flags) to decide which views show and
 * whether sending is enabled. Work that may arrive from socket callbacks is posted with
 * runOnUiThread before it touches views. Many methods call liveFragment.getBinding() and use the
 * result directly, so the fragment must exist before they run.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.log.LogFiles;
import app.log.Logger;
import org.json.JSONObject;
import app.settings.PreferenceStore;
import app.util.RequestSigner;
import app.live.SocketManager;
import app.live.announce.GiftAnimationView;
import app.live.announce.PositionListener;
import app.binding.ActivityLiveStreamBinding;
import app.binding.ChatLevelDialogBinding;
import app.binding.LayoutStartLiveBinding;
import app.binding.LiveCommonBinding;
import app.binding.LockRoomPopupBinding;
import app.binding.StartSoundLiveBinding;
import app.live2.LiveRoomFragment;
import app.adapter.GameFrameAdapter;
import com.telteto.vgame.base.BaseActivity;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.GameLiveBean;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.PreLiveStreamBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.SettingPreVoiceLiveDialog;
import com.telteto.vgame.dialog.UnlockGiftDialog;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceAll;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

public class LiveStreamActivity extends BaseActivity implements Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    /**
     * These static flags belong to the class, not to one screen, so every instance reads and
     * overwrites the same values.
     */
    public static boolean isLiveStarted;
    public static boolean inLiveCall;
    public static int activityHashCode;
    public static boolean isBuffering;
    public final Handler backgroundHandler;
    public CountDownTimer checkRoomRetryTimer;
    public int checkRoomRetryCount;
    public int pkTickCount;
    public int maxPkTurns;
    public int pkPunishCount;
    public int pkScoreA;
    public int pkBonusCount;
    public final Handler mainHandler2;
    public Context context;
    public ActivityLiveStreamBinding binding;
    public int viewerCount;
    public int giftCount;
    public int bullCount;
    public int heatValue;
    public CountDownTimer heatTimer;
    public ChatLevelDialogBinding chatView;
    public Boolean inputShown;
    public LayoutStartLiveBinding giftSender;
    public LockRoomPopupBinding giftBinding;
    public StartSoundLiveBinding chatBarBinding;
    public SettingPreVoiceLiveDialog confirmDialog3;
    public int selectedIndex;
    public Runnable hideLayoutRunnable;
    /**
     * Boxed flag that joinLiveRoom and handleSocketError test directly; while it is true, neither
     * joins nor rejoins. Unboxing a null value throws NullPointerException, so it must be assigned
     * before either method runs.
     */
    public Boolean giftVisible;
    public BasePresenter presenter2;
    /**
     * cameraOff, isMicMuted and isFlashOn unlock chat modes "511", "231" and "230" in
     * updateChatInputState; while one is false, that mode shows a level hint and blocks sending.
     */
    public boolean cameraOff;
    /**
     * levelHornWarp, levelHornAll and levelHornRoom are the numbers shown in the locked-mode hint
     * for modes "511", "231" and "230".
     */
    public int levelHornWarp;
    public String chatText;
    public boolean isMicMuted;
    public int levelHornAll;
    /**
     * chatLevelMin and chatLevelMax bound the value that toggleLevelPanel will prefill into the
     * chat-level editor.
     */
    public int chatLevelMin;
    public boolean isFlashOn;
    public int levelHornRoom;
    public int chatLevelMax;
    public CountDownTimer countdownTimer;
    public TXLivePlayer livePlayer;
    /**
     * Value prefilled into the chat-level editor, but only when it lies within
     * chatLevelMin..chatLevelMax.
     */
    public int countdownSeconds;
    public String rtmpUrl = "";
    public String cacheKey = "";
    public String hostUid = "";
    public String liveTitle = "";
    public String lastCode = "";
    public String roomTopic = "";
    public boolean isAutoStart;
    public boolean isPortraitMode;
    public long lastActionTime;
    public Timer pollTimer2;
    public int lastOrientation;
    public ArrayList gameList3 = new ArrayList<>();
    public String groupId;
    public int frameRate;
    public int bannerCount;
    /**
     * Read by updateGameViewState: true opens the game panel, false closes it. Being boxed, it
     * must be non-null by then.
     */
    public Boolean isFollowing;
    /**
     * Entries are read as strings and used as case-insensitive regular expressions by
     * maskBannedWords.
     */
    public List gameList2;
    /**
     * Game entries of type GameLiveBean.DataBean shown through the presenter adapter;
     * toggleGamePin reads an entry by position and flips its select flag.
     */
    public ArrayList gameList4 = new ArrayList<>();
    /**
     * Ids of pinned games, oldest first. toggleGamePin keeps it to two entries and onPinIconClick
     * empties it by replacing it with a new list.
     */
    public ArrayList bannerList = new ArrayList<>();
    public boolean isGameClosing;
    /**
     * While this is true, checkAndRefreshGame does not schedule checkRoom.
     */
    public boolean isGameListPending = false;
    public boolean isAutoSendStarted;
    public boolean isMuted3 = false;
    public CountDownTimer pkStartTimer;
    public CountDownTimer pkExitTimer;
    public int retryCount2 = 0;
    public boolean isMuted2 = false;
    public boolean cameraOn = false;
    public boolean isAutoPlay;
    /**
     * Counts viewers added by handleWelcome; it rises by one only when a user id is new to
     * chatMessages.
     */
    public int eyeLevel;
    public int roomType;
    /**
     * Selects the chat input mode in updateChatInputState. A switch on a null String throws
     * NullPointerException, so it must hold a value, even if only "".
     */
    public String giftId;
    public LinearLayout.LayoutParams menuLayoutParams;
    public int bottomViewHeight;
    public int reconnectCount;
    public boolean isDisplayState;
    /**
     * Viewer entries of type LiveUserViewBean.DataBean. handleWelcome adds a user only if the same
     * user id is not already present.
     */
    public ArrayList chatMessages;
    public LiveRoomFragment liveFragment;
    /**
     * toggleTicketLock treats a value above zero as an active lock and clears it to 0;
     * showTicketDialog also sets it to 0 before opening the dialog.
     */
    public int seatCount;
    public String gift511Description;
    public String couponCode;
    public String anchorName3;
    public String anchorId;
    /**
     * When equal to 1, handleSocketError may rejoin even if the socket-mode preference is not "1".
     */
    public int guestMicCount;
    public Runnable autoSendGiftRunnable;
    public String bannerData;
    public GiftAnimationView giftAnimationView;
    /**
     * Built on first use by showTicketDialog and reused after that; toggleTicketLock sets it to
     * null so the next showTicketDialog builds a new one from the current ticketData.
     */
    public UnlockGiftDialog couponDialog;
    public int retryCount;
    /**
     * Caches the result of isSamsungDevice; null means not computed yet.
     */
    public Boolean lastResult;
    public GameFrameAdapter presenter;
    public CountDownTimer loadingTimer;
    public boolean hasLockPermission;
    public int countdownMillis;
    public PreLiveStreamBean.DataTicketBean ticketData;
    public int previewWidth;
    public Boolean isFollowing2;
    public Boolean cameraState;
    public String currentUserId;
    public String roomId;
    public String noticeText;
    public String tipText;
    public Toast toast;
    /**
     * Time in milliseconds of the last rejoin started by handleSocketError, used to allow at most
     * one rejoin every 5000 ms.
     */
    public long joinTime;
    public String clickedUserId;
    public PreferenceStore beautyFilter;

    /**
     * Connects the shared SocketManager singleton to roomCode and installs one listener. Each
     * callback passes this activity and the unchanged payload to a static helper. Helper names do
     * not always match event names (for example onGift goes to handleWelcomeMessage and
     * onChangeLock to dispatchPkEvent), so trace an event by the mapping below, not by the names.
     */
    public final void connectLiveRoom(String roomCode) {
        SocketManager.INSTANCE.connect(roomCode, true);
        SocketManager.INSTANCE.setListener(new SocketManager.SocketListener() {
            @Override
            public void onLiveLeave(JSONObject jsonObject) {
                dispatchFaceEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onSeatMode(JSONObject jsonObject) {
                dispatchSeatModeEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onPinProduct(JSONObject jsonObject) {
                dispatchPinProductEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onSeatRoom(JSONObject jsonObject) {
                dispatchSeatRoomEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onPm(JSONObject jsonObject) {
                dispatchPmEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onPauseRoom(JSONObject jsonObject) {
                dispatchPauseRoomEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onWelcome(JSONObject jsonObject) {
                dispatchWelcomeEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onPkRoom(JSONObject jsonObject) {
                dispatchPkRoomEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onSendGift(JSONObject jsonObject) {
                dispatchSendGiftEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onAngpaoResult(JSONObject jsonObject) {
                dispatchChatEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onMessage(JSONObject jsonObject) {
                dispatchMessageEvent(LiveStreamActivity.this, jsonObject);
            }

            // From here on, several payloads go to helpers named after other events: gifts to
            // handleWelcomeMessage, gachapon to handleGiftMessage, and the 511, 231 and 230
            // announcements to the mute, join and kick handlers.
            @Override
            public void onGift(JSONObject jsonObject) {
                handleWelcomeMessage(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onGachapon(JSONObject jsonObject) {
                handleGiftMessage(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onAnnounce511(JSONObject jsonObject) {
                handleMuteMessage(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onAnnounce231(JSONObject jsonObject) {
                handleJoinMessage(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onAnnounce230(JSONObject jsonObject) {
                handleKickMessage(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onGiveResult(JSONObject jsonObject) {
                dispatchCallEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onWatermark(JSONObject jsonObject) {
                dispatchWatermarkEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onJoin(JSONObject jsonObject) {
                dispatchNoticeEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onChangeLock(JSONObject jsonObject) {
                dispatchPkEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onSeatMax(JSONObject jsonObject) {
                dispatchSeatMaxEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onPackRemove(JSONObject jsonObject) {
                dispatchPackRemoveEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onChangeUnlock(JSONObject jsonObject) {
                dispatchGiftEvent(LiveStreamActivity.this, jsonObject);
            }

            // Connection lifecycle callbacks carry no payload, so only the activity is passed on.
            @Override
            public void onConnected() {
                onSocketConnected(LiveStreamActivity.this);
            }

            @Override
            public void onDisconnected() {
                onSocketDisconnected(LiveStreamActivity.this);
            }

            // The socket reports errors on two channels: onError goes to handleSocketErrorEvent
            // and onSocketError goes to updateTopicFromMenu, each with the raw error text.
            @Override
            public void onError(String error) {
                handleSocketErrorEvent(LiveStreamActivity.this, error);
            }

            @Override
            public void onSocketError(String error) {
                updateTopicFromMenu(LiveStreamActivity.this, error);
            }

            @Override
            public void onLiveClose(JSONObject jsonObject) {
                dispatchLinkEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onPinMessage(JSONObject jsonObject) {
                dispatchPinMessageEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onBgVoice(JSONObject jsonObject) {
                handlePkMessage(LiveStreamActivity.this, jsonObject);
            }

            // Heartbeat payloads go to handleChatMessage and onHeart payloads to dispatchMicEvent.
            @Override
            public void onHeartbeat(JSONObject jsonObject) {
                handleChatMessage(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onLiveUnlockRoom(JSONObject jsonObject) {
                dispatchUnlockRoomEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onHeart(JSONObject jsonObject) {
                dispatchMicEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onLogin(JSONObject jsonObject) {
                handleLoginMessage(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onEndRoom(JSONObject jsonObject) {
                dispatchRoomEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onGame(JSONObject jsonObject) {
                dispatchStreamEvent(LiveStreamActivity.this, jsonObject);
            }

            @Override
            public void onAnnounceGame(JSONObject jsonObject) {
                handleLeaveMessage(LiveStreamActivity.this, jsonObject);
            }
        });
    }

    /**
     * Taps linearSetting in code so its own click listener runs. The View argument is ignored, and
     * the signature matches View.OnClickListener.onClick.
     */
    public final void triggerButtonClick(View view) {
        chatBarBinding.linearSetting.performClick();
    }

    /**
     * When show is true, each view takes the visibility held in an int field (frameRate for
     * trShop, bannerCount for imgMore, viewerCount for imgDashBoard, giftCount for layoutPk,
     * bottomViewHeight for layoutChatMsg), so those fields must hold valid View visibility
     * constants. When show is false, every view is GONE. If imgGame's parent is a LinearLayout,
     * its width becomes selectedIndex when shown and -2 (WRAP_CONTENT) when hidden.
     */
    public final void setToolbarVisible(boolean show) {
        LiveCommonBinding liveCommonBinding = liveFragment.getBinding();
        liveCommonBinding.trShop.setVisibility(show ? frameRate : LinearLayout.GONE);
        liveCommonBinding.imgMore.setVisibility(show ? bannerCount : LinearLayout.GONE);
        liveCommonBinding.imgDashBoard.setVisibility(show ? viewerCount : LinearLayout.GONE);
        liveCommonBinding.layoutPk.setVisibility(show ? giftCount : LinearLayout.GONE);
        liveCommonBinding.layoutChatMsg.setVisibility(show ? bottomViewHeight : LinearLayout.GONE);
        View linearLayout = (View) liveCommonBinding.imgGame.getParent();
        if (linearLayout instanceof LinearLayout) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            linearLayoutParams.width = show ? selectedIndex : -2;
            linearLayout.setLayoutParams(linearLayoutParams);
        }
    }

    /**
     * When isFollowing is true, this shows the game web view and its frame, turns off swiping on
     * swipeRevealLayout and marks the game button blue. Otherwise it reverses all of these. The
     * early return keeps the two branches apart.
     */
    public final void updateGameViewState() {
        Logger.log("SetViewGAme status " + isFollowing);
        if (isFollowing) {
            liveFragment.getBinding().swipeRevealLayout.setSwipeEnabled(false);
            binding.webGame.setVisibility(android.view.View.VISIBLE);
            binding.linearFrame.setVisibility(android.view.View.VISIBLE);
            liveFragment.getBinding().imgGame.setBackgroundResource(R.drawable.bg_cicle_menu_blue);
            return;
        }
        liveFragment.getBinding().swipeRevealLayout.setSwipeEnabled(true);
        binding.webGame.setVisibility(android.view.View.GONE);
        binding.linearFrame.setVisibility(android.view.View.GONE);
        // Loading about:blank replaces the game page, so its content stops running while the panel
        // is hidden.
        binding.webGame.loadUrl("about:blank");
        liveFragment.getBinding().imgGame.setBackgroundResource(R.drawable.bg_cicle_menu_right);
    }

    /**
     * Only expiry errors, whose text contains "time is expired" or "ret":"1002", can start a
     * rejoin. A rejoin is skipped while giftVisible is true and also needs the socket-mode
     * preference "1" or guestMicCount 1. Example: joinTime 4000 and an error at 10000 gives a gap
     * of 6000 > 5000, so rejoinRoom is posted and joinTime becomes 10000. A second error at 12000
     * gives a gap of 2000 and is ignored.
     */
    public final void handleSocketError(String error) {
        Logger.log("Socket onError " + error);
        if (error.contains("time is expired") || error.contains("\"ret\":\"1002\"")) {
            if (giftVisible) {
                return;
            }
            if (TextUtils.equals("1", UserPreferences.getUseRcOrSocket()) || guestMicCount == 1) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - joinTime > 5000) {
                    joinTime = currentTimeMillis;
                    Logger.log("ls  handleError 1002 -> initNewSocket() (auth ใหม่)");
                    // rejoinRoom is posted to the main thread because this method is reached from
                    // socket callbacks.
                    runOnUiThread(() -> rejoinRoom());
                }
            }
        }
    }

    /**
     * checkRoom is scheduled on the main thread only when the send-check-room setting is above
     * zero and no game is closing.
     */
    public final void checkAndRefreshGame() {
        if (AppPreferences.getSendCheckRoom() > 0 && !isGameClosing) {
            runOnUiThread(() -> checkRoom());
        }
    }

    /**
     * A tap with pins present clears them all and restores the plain pin icon. A tap with no pins
     * requests the game list so the user can choose games to pin.
     */
    public final void onPinIconClick(android.view.View view) {
        if (!bannerList.isEmpty()) {
            bannerList = new ArrayList();
            chatBarBinding.icSelectPinGame.setImageResource(R.mipmap.ic_pin_game);
        } else {
            requestGameList();
        }
    }

    /**
     * When a lock is active (seatCount > 0), this clears every lock field, resets the lock icon
     * and menu item, and drops couponDialog. It then resets the gift and coupon selections and
     * toggles the lock popup. The start button is disabled while the popup is visible and enabled
     * again when it closes.
     */
    public final void toggleTicketLock() {
        if (seatCount > 0) {
            liveFragment.getBinding().imgLockTicket.setImageResource(R.mipmap.ic_lock_ticket_0);
            updateMenuItem("Lock", false, R.mipmap.ic_lock_ticket_0);
            seatCount = 0;
            roomType = 0;
            couponCode = "";
            anchorName3 = "";
            anchorId = "";
            couponDialog = null;
        }
        resetGiftSelection();
        resetFreeCoupon();
        if (giftBinding.containerLayout.getVisibility() != View.VISIBLE) {
            giftBinding.containerLayout.setVisibility(android.view.View.VISIBLE);
            giftSender.btnLive.setEnabled(false);
            return;
        }
        giftBinding.containerLayout.setVisibility(android.view.View.GONE);
        giftSender.btnLive.setEnabled(true);
    }

    /**
     * giftId picks the input mode. "" is plain chat, and "230", "231" and "511" each depend on
     * their own flag. With the flag true, input behaves like plain chat: one line, no hint, and
     * send enabled if text is present. With it false, a level hint appears, the editor gets zero
     * lines and send is disabled. Example: giftId "231", isMicMuted false and levelHornAll 20 give
     * a hint formatted with "20" and a disabled send button. Any other id leaves the views as they
     * are.
     */
    public final void updateChatInputState() {
        String type = giftId;
        switch (type) {
            case "":
                binding.tvCloseEdt.setVisibility(android.view.View.GONE);
                binding.editTextMsg.setMaxLines(1);
                // Send is only switched on here when text exists; with empty text its current
                // enabled state is kept.
                if (binding.editTextMsg.length() > 0) {
                    binding.sendMsg.setEnabled(true);
                    break;
                }
                break;
            case "230":
                if (isFlashOn) {
                    binding.tvCloseEdt.setVisibility(android.view.View.GONE);
                    binding.editTextMsg.setMaxLines(1);
                    if (binding.editTextMsg.length() > 0) {
                        binding.sendMsg.setEnabled(true);
                    }
                } else {
                    binding.tvCloseEdt.setHint(getString(R.string.text_live_chat_level, String.valueOf(levelHornRoom)));
                    binding.tvCloseEdt.setVisibility(android.view.View.VISIBLE);
                    binding.editTextMsg.setMaxLines(0);
                    binding.sendMsg.setEnabled(false);
                }
                Logger.log("typeGiveMessage booRoom " + isFlashOn);
                return;
            case "231":
                if (isMicMuted) {
                    binding.tvCloseEdt.setVisibility(android.view.View.GONE);
                    binding.editTextMsg.setMaxLines(1);
                    if (binding.editTextMsg.length() > 0) {
                        binding.sendMsg.setEnabled(true);
                    }
                } else {
                    binding.tvCloseEdt.setHint(getString(R.string.text_live_chat_level, String.valueOf(levelHornAll)));
                    binding.tvCloseEdt.setVisibility(android.view.View.VISIBLE);
                    binding.editTextMsg.setMaxLines(0);
                    binding.sendMsg.setEnabled(false);
                }
                Logger.log("typeGiveMessage booAll " + isMicMuted);
                return;
            case "511":
                if (cameraOff) {
                    binding.tvCloseEdt.setVisibility(android.view.View.GONE);
                    binding.editTextMsg.setMaxLines(1);
                    if (binding.editTextMsg.length() > 0) {
                        binding.sendMsg.setEnabled(true);
                    }
                } else {
                    binding.tvCloseEdt.setHint(getString(R.string.text_live_chat_level, String.valueOf(levelHornWarp)));
                    binding.tvCloseEdt.setVisibility(android.view.View.VISIBLE);
                    binding.editTextMsg.setMaxLines(0);
                    binding.sendMsg.setEnabled(false);
                }
                Logger.log("typeGiveMessage booWrap " + cameraOff);
                return;
            default:
                return;
        }
    }

    public final void logSocketError(String error) {
        Logger.log("Socket onErrorSocket " + error);
    }

    /**
     * Returns true when no root insets are available (getRootWindowInsets gives null for a view
     * not attached to a window) or when the inset type from WindowInsetsCompat.Type.b() is
     * visible.
     */
    public final boolean checkWindowInsets() {
        WindowInsetsCompat windowInsetsCompat = ViewCompat.getRootWindowInsets(binding.getRoot());
        return windowInsetsCompat == null || windowInsetsCompat.isVisible(WindowInsetsCompat.Type.b());
    }

    public final void onPlayerButtonClick(android.view.View view) {
        showProfileDialog();
    }

    /**
     * Clears seatCount and the gift, coupon and panel selections before showing the dialog, so no
     * earlier lock state stays on screen alongside it. The dialog is built once from ticketData
     * and then reused, and a listener is attached on each call.
     */
    public final void showTicketDialog() {
        seatCount = 0;
        resetGiftSelection();
        resetFreeCoupon();
        resetGiftPanel();
        if (couponDialog == null) {
            couponDialog = new UnlockGiftDialog(context, ticketData);
        }
        couponDialog.setListener(new UnlockGiftDialog.UnlockGiftListener() {
            @Override
            public void onUnlock(String str, String str2, String str3, String str4) {
                // On unlock, the lock value comes from the ticket bean, the flag becomes 1 and the
                // entered pin parts are stored before the Ticket menu item is marked active.
                setTicketLockValue(LiveStreamActivity.this, getTicketBean(LiveStreamActivity.this).getTicket_lock());
                setTicketLockFlag(LiveStreamActivity.this, 1);
                setTicketPinPart1(LiveStreamActivity.this, str);
                setTicketPinPart3(LiveStreamActivity.this, str3);
                setTicketPinPart4(LiveStreamActivity.this, str4);
                updateLockMenuItem(LiveStreamActivity.this, "Ticket", true, R.mipmap.ic_lock_ticket_1);
            }

            @Override
            public void onDismiss() {
                // On dismiss, every ticket lock field goes back to 0 or "" and the Ticket menu
                // item is marked inactive.
                updateLockMenuItem(LiveStreamActivity.this, "Ticket", false, R.mipmap.ic_lock_ticket_0);
                setTicketLockValue(LiveStreamActivity.this, 0);
                setTicketLockFlag(LiveStreamActivity.this, 0);
                setTicketPinPart1(LiveStreamActivity.this, "");
                setTicketPinPart3(LiveStreamActivity.this, "");
                setTicketPinPart4(LiveStreamActivity.this, "");
            }
        });
        couponDialog.show();
    }

    public final void noOp() {
    }

    public final void parseLiveData(JSONObject jsonObject) {
        try {
            new JSONObject(jsonObject.getString("data"));
        } catch (Exception unused) {
        }
    }

    /**
     * Compares Build.MANUFACTURER, trimmed and ignoring case, with a fixed vendor name. The result
     * is computed once and served from lastResult afterwards, because the manufacturer does not
     * change while the app runs.
     */
    public final boolean isSamsungDevice() {
        if (lastResult == null) {
            lastResult = Build.MANUFACTURER.trim().equalsIgnoreCase("samsung");
        }
        return lastResult;
    }

    /**
     * i is a position in gameList4 and str3 is the game id kept in bannerList. Selecting a third
     * game first unpins the oldest one. Example: pins [A, B] and selecting C removes A, clears A's
     * select flag and leaves [B, C]. The adapter is refreshed after both paths, and the PinGame
     * menu item shows active whenever at least one pin remains.
     */
    public final void toggleGamePin(String str, String str2, String str3, int i) {
        GameLiveBean.DataBean dataBean = (GameLiveBean.DataBean) gameList4.get(i);
        if (dataBean.isSelect()) {
            dataBean.setSelect(false);
            bannerList.remove(str3);
        } else {
            // At most two games can be pinned; the oldest pin is dropped first.
            if (bannerList.size() >= 2) {
                String str4 = (String) bannerList.get(0);
                bannerList.remove(0);
                for (Object item : gameList4) {
                    GameLiveBean.DataBean dataBean2 = (GameLiveBean.DataBean) item;
                    if (dataBean2.getGame_id().equals(str4)) {
                        dataBean2.setSelect(false);
                        break;
                    }
                }
            }
            dataBean.setSelect(true);
            bannerList.add(str3);
        }
        presenter.notifyDataSetChanged();
        updateMenuItem("PinGame", !bannerList.isEmpty(), bannerList.isEmpty() ? R.mipmap.ic_pin_game : R.mipmap.ic_pin_game_a);
    }

    /**
     * A status of "1" or "" sends state "3"; any other status sends state "1". The request starts
     * from RequestSigner's base parameters with "state" added.
     */
    public final void updateUserState() {
        String str;
        if (TextUtils.equals(UserPreferences.getIsStatus(), "1") || TextUtils.equals(UserPreferences.getIsStatus(), "")) {
            str = "3";
        } else {
            str = "1";
        }
        HashMap params = RequestSigner.getBaseParams();
        params.put("state", str);
        presenter2.loadNetData("/Userinfo/setUserState", params, BaseBean.class, false);
    }

    /**
     * Each entry becomes a case-insensitive regular expression, and every match is replaced by as
     * many asterisks as the entry has characters; the char array starts filled with '\0', which is
     * then replaced by '*'. Example: entry "bad" turns "Bad day" into "*** day". Because entries
     * are read as patterns, regex metacharacters in an entry keep their special meaning.
     */
    public String maskBannedWords(String text) {
        String maskedText = text;
        for (String word : (List<String>) gameList2) {
            String regex = "(?i)" + word;
            String mask = new String(new char[word.length()]).replace('\0', '*');
            maskedText = maskedText.replaceAll(regex, mask);
        }
        return maskedText;
    }

    public final void handleAnnounceAll(final JSONObject jsonObject) {
        Logger.log("onLiveAnnounceAll response " + jsonObject.toString());
        // Parsing and forwarding run on the main thread. The outer catch covers a missing or
        // invalid "data" field, and the inner catch covers building the message from its UTF-8
        // bytes. Either way the failure is only logged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jSONObject = new JSONObject(jsonObject.getString("data"));
                    try {
                        ChatRcAnnounceAll chatRcAnnounceAll = new ChatRcAnnounceAll(jSONObject.toString().getBytes("UTF-8"));
                        // Only messages with a non-null text reach the fragment; others are
                        // dropped without a log line.
                        if (chatRcAnnounceAll.getMessage() != null) {
                            Logger.log("chatRcAnnounceAll : Message" + chatRcAnnounceAll.getMessage());
                            liveFragment.forwardAnnounceAll(chatRcAnnounceAll);
                        }
                    } catch (Exception e2) {
                        Logger.log("onLiveAnnounceAll Exception : " + Log.getStackTraceString(e2));
                    }
                } catch (Exception e) {
                    Logger.log("onLiveAnnounceAll parse data Exception : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Does nothing while giftVisible is true. Otherwise it gives the singleton the room id and
     * owner id before calling emitLiveJoin, so both are set when the join is emitted.
     */
    public final void joinLiveRoom() {
        if (!giftVisible) {
            SocketManager.INSTANCE.setRoomId(roomId);
            SocketManager.INSTANCE.setOwnerUserId(currentUserId);
            SocketManager.INSTANCE.emitLiveJoin();
        }
    }

    public final void showStartButton() {
        giftSender.btnLive.setEnabled(true);
        giftSender.btnLive.setVisibility(View.VISIBLE);
    }

    /**
     * Visibility 0 is View.VISIBLE, so the first branch opens a panel that is hidden or gone. It
     * clears any earlier error and prefills countdownSeconds only inside
     * chatLevelMin..chatLevelMax. Example: min 1, max 100 and countdown 150 leave the field empty.
     * The start button stays disabled while the panel is open.
     */
    public final void toggleLevelPanel() {
        if (chatView.contentLayout.getVisibility() != 0) {
            chatView.contentLayout.setVisibility(android.view.View.VISIBLE);
            chatView.tvError.setText("");
            int countdown = countdownSeconds;
            if (countdown > chatLevelMax || countdown < chatLevelMin) {
                chatView.editTextChatLevel.setText("");
            } else {
                chatView.editTextChatLevel.setText(String.valueOf(countdown));
            }
            giftSender.btnLive.setEnabled(false);
            return;
        }
        chatView.contentLayout.setVisibility(View.GONE);
        giftSender.btnLive.setEnabled(true);
    }

    /**
     * A welcome with in_room "0" is only logged; it neither forwards nor changes the viewer list.
     * Guardian ranks "1" to "3" are forwarded to the fragment as a welcome banner.
     */
    public final void handleWelcome(ChatRcWelcome chatRcWelcome) {
        Logger.log("Welcome >> inRoom 0 " + chatRcWelcome.getIn_room() + " = " + chatRcWelcome.getUser_id());
        if (TextUtils.equals("0", chatRcWelcome.getIn_room())) {
            LogFiles.writeLog("ls  Welcome >> inRoom 0 " + chatRcWelcome.getUser_id());
            return;
        }
        if (TextUtils.equals("1", chatRcWelcome.getRank_guardian()) || TextUtils.equals("2", chatRcWelcome.getRank_guardian()) || TextUtils.equals("3", chatRcWelcome.getRank_guardian())) {
            liveFragment.forwardWelcome(chatRcWelcome);
        }
        boolean found = false;
        // The scan looks for the same user id across the whole list. Example: ids [7, 9] and a
        // welcome for 9 mean no new entry and no change to eyeLevel.
        if (chatMessages.size() > 0) {
            for (int i = 0; i < chatMessages.size(); i++) {
                if (((LiveUserViewBean.DataBean) chatMessages.get(i)).getUser_id().equals(chatRcWelcome.getUser_id())) {
                    found = true;
                }
            }
        }
        if (!found) {
            LiveUserViewBean.DataBean dataBean = new LiveUserViewBean.DataBean();
            dataBean.setUser_id(chatRcWelcome.getUser_id());
            dataBean.setUser_name(chatRcWelcome.getUser_name());
            dataBean.setUser_logo(chatRcWelcome.getUser_logo());
            dataBean.setIs_vip(chatRcWelcome.getIs_vip());
            dataBean.setRank_guardian(chatRcWelcome.getRank_guardian());
            dataBean.setVip_rank(chatRcWelcome.getVip_rank());
            // The VIP rank image path is resolved now from the rank value, so the list item has no
            // lookup left to do later.
            dataBean.setVip_rank_image(AppPreferences.getRankFilePath(chatRcWelcome.getVip_rank(), "img"));
            chatMessages.add(dataBean);
            eyeLevel++;
        }
        // The fragment gets the full list after every in-room welcome, even when no user was
        // added.
        liveFragment.updateLiveUsers(chatMessages);
        LogFiles.writeLog("ls  Welcome >> " + chatRcWelcome.getUser_id());
    }
}
