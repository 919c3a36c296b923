/*
 * Runs the broadcaster's side of a live room. It builds the host tool menu, wires the chat input
 * and the room fragment's callbacks, sets up gift missions, voice-room settings and pin-game
 * choices, and reacts to push-engine events and room socket messages. Socket callbacks such as
 * onLiveExit, onLiveBgVoice and onLiveChangeLock do their view work through runOnUiThread. Push
 * events go to the handler, and error events are routed to handlePushError or restartPush.
 * Listeners created here read shared fields such as lockState, roomId, the seat settings and the
 * PK scores, so those fields must hold current values before the listeners fire.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.adapter.MenuAdapter;
import app.binding.ActivityLiveStreamBinding;
import binding.PinGameBarBinding;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.CheckRoomBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.LivePauseBean;
import com.telteto.vgame.bean.UserLiveRoomBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.RedPacketResultDialog;
import com.telteto.vgame.dialog.SelectPinGameDialog;
import com.telteto.vgame.dialog.SettingPreVoiceLiveDialog;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;
import com.telteto.vgame.utils.livekit.LiveKitEngine;

import common.Pair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import org.json.JSONObject;
import launcher.ActivityLauncher;
import app.live.announce.GiftAnimationView;
import live.KeyboardWatcher;
import live.LiveSocketListener;
import app.live.announce.TouchHeartEffect;
import app.log.LogFiles;
import app.log.Logger;
import app.live2.LiveRoomFragment;
import com.telteto.vgame.base.BaseActivity;
import app.util.AppUtils;
import app.util.RequestSigner;

/**
 * Serves as the room socket listener, the presenter's view, the chat-action target of the user
 * detail dialog and a sensor listener. It also implements Handler.Callback.
 */
public class LiveStreamActivity extends BaseActivity implements Handler.Callback, LiveSocketListener, BaseView,
        LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    /**
     * Static, so one value is shared by every instance of this activity for as long as the process
     * lives.
     */
    public static boolean inLiveCall;
    public int giftCount;
    public String anchorName;
    public String anchorAvatar;
    public int fansCount;
    public ActivityLiveStreamBinding binding;
    public LiveKitEngine liveKitEngine;
    public CountDownTimer leftEmojiTimer;
    public CountDownTimer rightEmojiTimer;
    public LinearLayout.LayoutParams menuLayoutParams;
    public KeyboardWatcher keyboardWatcher;
    public GiftAnimationView giftAnimationView;
    public TargetGiftLiveDialogFragment targetGiftDialog;
    public Handler handler;
    public RedPacketResultDialog redPacketResultDialog;
    public CameraDisplayDoubleInputMultithread cameraDisplay;
    public TouchHeartEffect touchHeartEffect;
    public Context context;
    public BasePresenter presenter;
    public Timer statsTimer;
    /**
     * These three start as empty strings rather than null, so string building and comparisons on
     * them work before real values arrive.
     */
    public String userId = "";
    public String userName = "";
    public String userAvatar = "";
    public String voiceBackground = "";
    /**
     * Raw lists. backgroundList and pinGameList are handed to the settings and pin-game dialogs.
     * selectedPinGames is replaced wholesale by onPinGamesSelected, never edited in place.
     */
    public ArrayList backgroundList = new ArrayList<>();
    public ArrayList pinGameList = new ArrayList<>();
    public ArrayList selectedPinGames = new ArrayList<>();
    public Boolean inputShown;
    public String coverUrl;
    public Boolean isMuted;
    public int screenWidth;
    public int screenHeight;
    public int viewerCount;
    public String shareTitle;
    public String shareContent;
    public String shareUrl;
    public String shareImageUrl;
    public String shareType;
    public int lockPrice;
    /**
     * Boxed Booleans start as null, so unboxing one before it is assigned throws a
     * NullPointerException.
     */
    public Boolean isFollowing;
    public Boolean isAdmin;
    public String roomId;
    public String voiceSeatCount;
    public String seatMode;
    public String voiceTheme;
    public boolean isPushing;
    /**
     * True while a reconnect is in progress. onPushEvent uses it to choose between the reconnect
     * path and the room-type path when a push error arrives.
     */
    public boolean reconnecting;
    /**
     * Set to true on every push error event in onPushEvent and never cleared in this code.
     */
    public boolean pushErrorOccurred;
    public LiveRoomFragment liveRoomFragment;
    public int videoHeight;
    public int videoWidth;
    public int previewHeight;
    public int previewWidth;
    public int pushSpeed;
    public int bitrate;
    public int pushFps;
    public int encodeFps;
    public boolean isPortrait;
    public SPManager.VideoType videoType;
    public int beautyLevel;
    /**
     * Final, so it must be registered once while the activity is built. pickAudioFile only
     * launches it; the chosen file comes back through the launcher's own callback.
     */
    public final ActivityLauncher audioPickerLauncher;
    public ArrayList chatMessages;
    public String endLiveReason;
    public String streamUrl;
    public int roomType;
    public String pkRoomId;
    public boolean isFrontCamera;
    /**
     * 0 means an unlocked room and 1 a locked one. The pause listener refuses to pause at 1, and
     * the gift mission dialog switches to the "live_lock" scene at 1.
     */
    public int lockState;
    public ArrayList seatCountList;
    public List themeList;
    /**
     * initTargetGift only adds to this total, so the label shows the sum of every mission list
     * passed in, plus whatever value the field already held.
     */
    public int targetGiftTotal;
    public int targetGiftProgress;
    public int targetGift1;
    public int targetGift2;
    public int targetGift3;
    public String liveType;
    /**
     * Counts push errors received while reconnecting. Every such error that does not contain "15"
     * increments it before the restart check.
     */
    public int reconnectErrorCount;
    public PinGameBarBinding pinGameBinding;
    public MenuAdapter menuAdapter;
    /**
     * restartPush is only called from onPushEvent while this is 0.
     */
    public int reLiveLockTime;
    public long lastClickTime;
    /**
     * These PK scores feed both emoji methods, which compare an incoming gift value against them
     * and their sum.
     */
    public int rightPkScore;
    public int leftPkScore;

    /**
     * Appends the host tools in a fixed order, each with a localized label, an icon and a key
     * string. The adapter is notified once after all eleven items are added, not after each one,
     * so menuAdapter must exist before this runs.
     */
    public final void initMenuItems() {
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_switch_camera), com.telteto.vgame.R.mipmap.icon_change_camera,
                "Switch");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_filter), com.telteto.vgame.R.mipmap.icon_beautiful_face, "Filter");
        addMenuItem(getString(com.telteto.vgame.R.string.text_share_playplay), com.telteto.vgame.R.mipmap.ic_share_live_new, "Share");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_call), com.telteto.vgame.R.mipmap.ic_live_call_ac, "Call");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_gift_mission), com.telteto.vgame.R.mipmap.ic_setting_target_gift,
                "Gift");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_ticket), com.telteto.vgame.R.mipmap.ic_lock_ticket_0, "Ticket");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_lock), com.telteto.vgame.R.mipmap.icon_lock_0, "Lock");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_chat_lv), com.telteto.vgame.R.mipmap.img_chat_level, "Chat");
        addMenuItem(getString(com.telteto.vgame.R.string.text_icon_free_coupon), com.telteto.vgame.R.mipmap.ic_setting_free_coupon,
                "Free");
        addMenuItem(getString(com.telteto.vgame.R.string.text_pin_game), com.telteto.vgame.R.mipmap.ic_pin_game, "PinGame");
        addMenuItem(getString(com.telteto.vgame.R.string.text_basket_live), com.telteto.vgame.R.mipmap.ic_bag_white, "Basket");
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * The show request is posted 50 ms later on a new Handler tied to the calling thread's looper,
     * so it runs after the current message finishes. Flag 1 is InputMethodManager.SHOW_IMPLICIT.
     * Any exception thrown while posting, for example from a thread without a looper, is
     * swallowed.
     */
    public void showKeyboard(EditText editText) {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager) LiveStreamActivity.this.getSystemService("input_method")).showSoftInput(editText, 1);
                }
            }, 50L);
        } catch (Exception e) {}
    }

    /**
     * Only logs the raw response on the calling thread. The view work in applyBgVoice is then
     * posted to the UI thread with the same response.
     */
    public final void onLiveBgVoice(JSONObject response) {
        Logger.debug("onLiveBgVoice response " + response);
        LiveStreamActivity activity = this;
        runOnUiThread(() -> activity.applyBgVoice(response));
    }

    public final void updateSeatMode(JSONObject response) {
        // An empty value from the response leaves the previous seat mode in place, so a message
        // without "seat_mode" cannot blank the setting.
        String seatModeValue = getJsonString(response, "seat_mode");
        if (!seatModeValue.isEmpty()) {
            seatMode = seatModeValue;
        }
    }

    public final void pickAudioFile() {
        audioPickerLauncher.launch(new String[]{"audio/*"});
    }

    /**
     * Shows the mission strip, totals the target quantities and opens the mission dialog when
     * tapped. Each quantity goes through Integer.parseInt, so a non-numeric target_qty throws
     * NumberFormatException and stops the setup part way through.
     */
    public void initTargetGift(String missionId, String missionTitle, ArrayList list) {
        // 0 is View.VISIBLE.
        binding.layoutTargetGift.setVisibility(0);
        // The first three targets are also kept one by one
        for (int i = 0; i < list.size(); i++) {
            // Example: targets "5", "10", "20", "3" add 38 to the total and store 5, 10 and 20 in
            // targetGift1 to targetGift3. The fourth target only counts toward the total.
            targetGiftTotal += Integer.parseInt(((UserLiveRoomBean.DataTargetGift) list.get(i)).getTarget_qty());
            if (i != 0) {
                if (i != 1) {
                    if (i == 2) {
                        targetGift3 = Integer.parseInt(((UserLiveRoomBean.DataTargetGift) list.get(i)).getTarget_qty());
                    }
                } else {
                    targetGift2 = Integer.parseInt(((UserLiveRoomBean.DataTargetGift) list.get(i)).getTarget_qty());
                }
            } else {
                targetGift1 = Integer.parseInt(((UserLiveRoomBean.DataTargetGift) list.get(i)).getTarget_qty());
            }
        }
        // The progress label always starts at 0, even when the mission may already have progress.
        binding.tvTargetGift.setText("0/" + targetGiftTotal);
        binding.layoutTargetGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lock state is turned into text and compared with "1": a locked room uses the
                // "live_lock" gift scene, and any other state uses "live".
                String giftScene = TextUtils.equals("1", String.valueOf(LiveStreamActivity.getLockState(LiveStreamActivity.this)))
                        ? "live_lock" : "live";
                // A fresh dialog is built on every tap. The mission id and title are captured from
                // this method's arguments, while the target user, the signed-in user and the
                // device id are read at tap time.
                LiveStreamActivity.this.targetGiftDialog = new TargetGiftLiveDialogFragment();
                LiveStreamActivity activity = LiveStreamActivity.this;
                activity.targetGiftDialog.setData(missionId, missionTitle, LiveStreamActivity.getTargetUserId(activity), "",
                        giftScene, UserPreferences.getUserId(), UserPreferences.getUserName(),
                        LiveStreamActivity.getDeviceId(LiveStreamActivity.this));
                LiveStreamActivity activity1 = LiveStreamActivity.this;
                // The dialog is shown with an empty tag, and its listener is set right after each
                // new instance is shown.
                activity1.targetGiftDialog.show(activity1.getSupportFragmentManager(), "");
                LiveStreamActivity.this.targetGiftDialog.setListener(new TargetGiftLiveDialogFragment.Listener() {
                    @Override
                    public void onComment(String text) {}

                    @Override
                    public void onRecharge() {
                        // After a recharge in the mission dialog, the chat view is refreshed.
                        LiveStreamActivity.refreshChatView(LiveStreamActivity.this);
                    }

                    @Override
                    public void onSendGift(GiftLiveBean.MoreGiftBean bean, String comboText) {
                        // The gift frame is made visible first so that both the effect and the
                        // floating gift below have a visible container.
                        LiveStreamActivity.this.liveRoomFragment.getBinding().layoutGift.frameGift.setVisibility(0);
                        Logger.debug("ls  SendGift >> gift :" + bean.getGift_id());
                        Logger.debug("ls  SendGift >> getReceive_bonus_text :" + bean.getReceive_bonus_text());
                        if (bean.getData_rank() != null) {
                            Logger.debug("ls  SendGift >> Data_rank :" + bean.getData_rank());
                        }
                        if (bean.getScore1() != null) {
                            Logger.debug("ls  SendGift >> getScore1 :" + bean.getScore1().getUser_id());
                            Logger.debug("ls  SendGift >> getScore1 :" + bean.getScore1().getScore());
                        }
                        if (bean.getScore2() != null) {
                            Logger.debug("ls  SendGift >> getScore2 :" + bean.getScore2().getUser_id());
                            Logger.debug("ls  SendGift >> getScore2 :" + bean.getScore2().getScore());
                        }
                        LogFiles.write("ls  SendGift >> gift :" + bean.getName());
                        // Sent-gift bookkeeping runs before any animation, whatever the order item
                        // type.
                        LiveStreamActivity.onGiftSent(LiveStreamActivity.this, bean);
                        // The gift effect is skipped for order items of action types 1 and 4
                        if (TextUtils.equals(LiveStreamActivity.getSendGiftModel(LiveStreamActivity.this).getOrder_item_no(), "")
                                || !TextUtils.equals(LiveStreamActivity.getSendGiftModel(LiveStreamActivity.this).getAction_type(),
                                "1") && !TextUtils.equals(LiveStreamActivity.getSendGiftModel(LiveStreamActivity.this)
                                .getAction_type(), "4")) {
                            LiveStreamActivity.this.liveRoomFragment.showGiftEffect(bean, comboText);
                        }
                        LiveStreamActivity activity = LiveStreamActivity.this;
                        // The floating gift animation runs for every sent gift, including those
                        // whose effect was skipped above.
                        LiveStreamActivity.showFloatingGift(activity, activity.liveRoomFragment.getBinding().layoutGift.frameGift,
                                LiveStreamActivity.this.liveRoomFragment.getBinding().frameGiftBig, bean, false, comboText);
                        // A gacha message is added to the chat as a system-style line with sender
                        // "0000" and a fixed yellow color. A null or empty message adds nothing.
                        if (bean.getGachapon_message() != null && !bean.getGachapon_message().equals("")) {
                            LiveStreamActivity.this.liveRoomFragment.addMessage("0000", "", bean.getGachapon_message(), "0",
                                    "#f7eb92", "", "0", "", "", "", "", 0, null);
                        }
                    }

                    @Override
                    public void onDismiss() {}
                });
            }
        });
    }

    /**
     * Copies the engine's current video and preview sizes into fields, then renders them together
     * with pushSpeed, bitrate and the fps fields. This method does not update those last four
     * values, so they show whatever was last stored. Bitrate is divided by 1024 with integer math,
     * for example 1500000 shows as "1464k".
     */
    public final void updatePushStats() {
        SPManager.PushState pushState = SPManager.getPushState();
        videoHeight = pushState.videoHeight;
        videoWidth = pushState.videoWidth;
        previewHeight = pushState.previewHeight;
        previewWidth = pushState.previewWidth;
        String stats = "height :" + videoHeight + "\nwidth: " + videoWidth + "\npreview height:" + previewHeight
                + "\npreview widht:" + previewWidth + "\nspeed: " + pushSpeed + "KB/S\nbitrate :" + bitrate / 1024
                + "k\nencode fps:" + encodeFps + "\npush fps:" + pushFps;
        // The text is set before the host check, so the label holds current numbers even when it
        // ends up hidden.
        binding.tvPushStats.setText(stats);
        // The stats stay visible only on the test server
        if (UrlConfig.getHost().contains("dev-server.example")) {
            return;
        }
        // 8 is View.GONE. This method never makes the label visible again.
        binding.tvPushStats.setVisibility(8);
    }

    public final void onLiveChangeLock(JSONObject response) {
        // Calls toString on the response, so a null response throws before anything is scheduled.
        Logger.debug("onLiveChangeLock response " + response.toString());
        LiveStreamActivity activity = this;
        // applyLockChange takes no arguments; the response is only logged here.
        runOnUiThread(() -> activity.applyLockChange());
    }

    public final void releaseGiftAnimation() {
        // Null-checked because the gift view may never have been created. The field still points
        // to the released view afterwards.
        GiftAnimationView view = giftAnimationView;
        if (view != null) {
            view.release();
        }
    }

    public final void onPreVoiceSettingSaved(String[] values) {
        // Expects at least four entries in the order seat mode, seat count, theme, background, as
        // built in showPreVoiceSettingDialog.
        applyPreVoiceSettings(values[0], values[1], values[2], values[3]);
    }

    /**
     * Wires the chat input bar and the room fragment callbacks. It reads liveRoomFragment and
     * binding, so both must already be set, and it starts the keyboard watcher first.
     */
    public final void initInputViews() {
        keyboardWatcher.start();
        LiveStreamActivity activity = this;
        binding.viewInputOutside.setOnClickListener(view -> activity.onInputOutsideClick(view));
        binding.btnInputExtra.setOnClickListener(view -> activity.onInputExtraClick(view));
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // The send button is only toggled while the input allows at least one line. Typing
                // "a" enables it and deleting back to empty disables it. With maxLines at 0, the
                // button keeps its current state.
                if (LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).etInput.getMaxLines() > 0) {
                    if (sequence.length() > 0) {
                        LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).btnSend.setEnabled(true);
                        return;
                    }
                    LiveStreamActivity.getLayoutBinding(LiveStreamActivity.this).btnSend.setEnabled(false);
                }
            }
        });
        // Starts disabled because the input is empty until the first text change.
        binding.btnSend.setEnabled(false);
        binding.btnSend.setOnClickListener(view -> activity.onSendClick(view));
        liveRoomFragment.getBinding().btnChat.setOnClickListener(view -> activity.onChatClick(view));
        liveRoomFragment.setOnTextListener(text -> activity.onRoomText(text));
        liveRoomFragment.setItemStateListener(new LiveRoomFragment.ItemStateListener() {
            @Override
            public void onBonusStateChanged(boolean active) {
                // The active and inactive states switch the icon and the container together: an
                // inactive bonus uses the inactive icon and is hidden (GONE), and an active one
                // uses the active icon and is visible.
                if (!active) {
                    LiveStreamActivity.this.liveRoomFragment.getBinding().imgBonusItem
                            .setImageResource(com.telteto.vgame.R.mipmap.ic_bonus_item_unactive);
                    LiveStreamActivity.this.liveRoomFragment.getBinding().layoutBonusItem.setVisibility(8);
                    return;
                }
                LiveStreamActivity.this.liveRoomFragment.getBinding().imgBonusItem
                        .setImageResource(com.telteto.vgame.R.mipmap.ic_bonus_item_active);
                LiveStreamActivity.this.liveRoomFragment.getBinding().layoutBonusItem.setVisibility(0);
            }

            @Override
            public void onRewardStateChanged(boolean active) {
                // Same pattern as the bonus item, applied to the reward icon and its container.
                if (!active) {
                    LiveStreamActivity.this.liveRoomFragment.getBinding().imgReward
                            .setImageResource(com.telteto.vgame.R.mipmap.ic_lg_reward_unactive);
                    LiveStreamActivity.this.liveRoomFragment.getBinding().layoutReward.setVisibility(8);
                    return;
                }
                LiveStreamActivity.this.liveRoomFragment.getBinding().imgReward
                        .setImageResource(com.telteto.vgame.R.mipmap.ic_lg_reward_active);
                LiveStreamActivity.this.liveRoomFragment.getBinding().layoutReward.setVisibility(0);
            }
        });
        liveRoomFragment.setPauseListener(new LiveRoomFragment.PauseListener() {
            @Override
            public void onPauseClick() {
                // Pausing is allowed only outside PK and in an unlocked room
                if (!LiveStreamActivity.isPkActive(LiveStreamActivity.this)
                        && LiveStreamActivity.getLockState(LiveStreamActivity.this) == 0) {
                    // The pause request sends the signed user parameters plus room_id to
                    // /Live/start_pause and parses the reply as LivePauseBean.
                    HashMap map = RequestSigner.getUserParams(UserPreferences.getUserId());
                    map.put("room_id", LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                    LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                            .loadNetData(UrlConfig.getApiUrl() + "/Live/start_pause", map, LivePauseBean.class);
                    return;
                }
                // Both toasts can appear together when the room is in PK and locked. Any other
                // lock value outside PK, for example 2, sends no request and shows no toast.
                if (LiveStreamActivity.isPkActive(LiveStreamActivity.this)) {
                    Toast.makeText(LiveStreamActivity.this, com.telteto.vgame.R.string.text_can_not_pause_live_in_pk, 0)
                            .show();
                }
                if (LiveStreamActivity.getLockState(LiveStreamActivity.this) == 1) {
                    Toast.makeText(LiveStreamActivity.this, com.telteto.vgame.R.string.text_can_not_pause_live_lock, 0)
                            .show();
                }
            }
        });
        liveRoomFragment.setWatermarkListener(new LiveRoomFragment.WatermarkListener() {
            @Override
            public void onWatermarkChanged(boolean open) {
                // The watermark toggle goes to /Live/edit_watermark as "1" for open and "0" for
                // closed, and reuses LivePauseBean for the reply.
                HashMap map = RequestSigner.getUserParams(UserPreferences.getUserId());
                map.put("room_id", LiveStreamActivity.getRoomId(LiveStreamActivity.this));
                if (open) {
                    map.put("is_watermark_open", "1");
                } else {
                    map.put("is_watermark_open", "0");
                }
                LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                        .loadNetData(UrlConfig.getApiUrl() + "/Live/edit_watermark", map, LivePauseBean.class);
            }
        });
    }

    public final void showPreVoiceSettingDialog() {
        // Seeds the dialog with the current seat count, seat mode and theme. The background is
        // passed separately as both the selected item and the list's current choice.
        SettingPreVoiceLiveDialog dialog = SettingPreVoiceLiveDialog.newInstance(context, 80, voiceSeatCount, seatMode, voiceTheme);
        dialog.setSeatCountList(seatCountList);
        dialog.setThemeList(themeList);
        dialog.setSelectedBackground(voiceBackground);
        dialog.setBackgroundList(backgroundList, voiceBackground);
        // Current choices in order: seat mode, seat count, theme, background
        String[] values = {seatMode, voiceSeatCount, voiceTheme, voiceBackground};
        dialog.setOnSettingChangeListener(new SettingPreVoiceLiveDialog.OnSettingChangeListener() {
            @Override
            public void onBackgroundChanged(String value) {
                // current is the same array as values, not a copy. Writing slot 3 here is what the
                // save handler later reads.
                String[] current = values;
                current[3] = value;
                // After each edit, the full set of four current choices is rechecked and the
                // result enables or disables saving. Example: picking theme "T2" sets slot 2, and
                // save then applies (seatMode, voiceSeatCount, "T2", voiceBackground).
                dialog.setSaveState(LiveStreamActivity.checkSensitiveText(LiveStreamActivity.this, current[0], current[1],
                        current[2], value));
            }

            @Override
            public void onThemeChanged(String value) {
                String[] current = values;
                current[2] = value;
                dialog.setSaveState(LiveStreamActivity.checkSensitiveText(LiveStreamActivity.this, current[0], current[1],
                        value, current[3]));
            }

            @Override
            public void onSeatCountChanged(String value) {
                String[] current = values;
                current[1] = value;
                dialog.setSaveState(LiveStreamActivity.checkSensitiveText(LiveStreamActivity.this, current[0], value,
                        current[2], current[3]));
            }

            @Override
            public void onSeatModeChanged(String value) {
                String[] current = values;
                current[0] = value;
                dialog.setSaveState(LiveStreamActivity.checkSensitiveText(LiveStreamActivity.this, value, current[1],
                        current[2], current[3]));
            }
        });
        LiveStreamActivity activity = this;
        // Saving passes the shared array, so it carries every edit made since the dialog opened.
        dialog.setOnSaveListener(() -> activity.onPreVoiceSettingSaved(values));
        dialog.show(getSupportFragmentManager(), "SettingPreVoiceLiveDialog");
    }

    /**
     * Only logs the response; no view or field changes on unlock.
     */
    public final void onLiveChangeUnLock(JSONObject response) {
        Logger.debug("onLiveChangeUnLock response " + response.toString());
    }

    /**
     * Receives push-engine events. It forwards every event to the handler before acting, so error
     * events reach the handler too.
     */
    public final void onPushEvent(int what, String message) {
        // The event code becomes the message's what and the text becomes its obj.
        handler.obtainMessage(what, message).sendToTarget();
        // 3303 is the push error event
        if (what == 3303) {
            Logger.debug("ls SPManager : Error = " + message + " what : " + what + ": Rc = " + reconnecting
                    + " isReConnectError : " + reconnectErrorCount + " timeReLiveLock : " + reLiveLockTime
                    + " roomtype : " + roomType + " timeReLiveLock : " + reLiveLockTime);
            pushErrorOccurred = true;
            if (reconnecting) {
                // contains is a substring test, so any error text holding "15" anywhere takes the
                // handlePushError(303) path.
                if (message.contains("15")) {
                    handlePushError(303);
                    return;
                }
                // Example: while reconnecting, an error without "15" and with reLiveLockTime at 0
                // raises the count to 1 and restarts the push. With reLiveLockTime above 0, only
                // the count and the flag change.
                if (++reconnectErrorCount >= 1 && reLiveLockTime == 0) {
                    restartPush();
                    return;
                }
            } else if (roomType == 0 && message.contains("15")) {
                handlePushError(303);
            }
        }
    }

    public final void onPinGamesSelected(List games) {
        // The dialog's list is copied into a new ArrayList, so later changes to it do not alter
        // the selection. The icon shows the highlighted variant whenever at least one game is
        // chosen.
        ArrayList selected = selectedPinGames = new ArrayList<>(games);
        pinGameBinding.imgPinGame.setImageResource(selected.isEmpty() ? com.telteto.vgame.R.mipmap.ic_pin_game
                : com.telteto.vgame.R.mipmap.ic_pin_game_a);
    }

    public final void updateLeftPkEmoji(String value) {
        // A missing parsed number counts as 0.0, so an unreadable value can never trigger the
        // happy emoji.
        Pair result = AppUtils.parseNumber(value.toString());
        double parseDouble;
        if (result.getSecond() != null) {
            parseDouble = Double.parseDouble(((Number) result.getSecond()).toString());
        } else {
            parseDouble = 0.0;
        }
        // Checks run in order and the first match wins. Example with left 30 and right 70: total
        // 100 gives cryLimit 35 and angryLimit 15 (integer division). An incoming 80 beats right,
        // so happy_2 shows; an incoming 10 falls through to cry because 30 is under 35.
        int left = leftPkScore;
        int right = rightPkScore;
        int total = left + right;
        int cryLimit = total * 35 / 100;
        int angryLimit = total * 15 / 100;
        // A side still at 0 that receives any positive value gets the plain happy emoji.
        if (left == 0 && parseDouble > 0.0) {
            showPkEmoji(binding.imgEmojiLeft, com.telteto.vgame.R.mipmap.ic_emoji_happy, leftEmojiTimer);
            return;
        }
        if (left > 0 && left < right && parseDouble > right) {
            showPkEmoji(binding.imgEmojiLeft, com.telteto.vgame.R.mipmap.ic_emoji_happy_2, leftEmojiTimer);
            return;
        }
        if (left > 0 && left < cryLimit) {
            showPkEmoji(binding.imgEmojiLeft, com.telteto.vgame.R.mipmap.ic_emoji_cry, leftEmojiTimer);
            return;
        }
        if (left > 0 && left < angryLimit) {
            showPkEmoji(binding.imgEmojiLeft, com.telteto.vgame.R.mipmap.ic_emoji_angry, leftEmojiTimer);
        }
    }

    public final void showSelectPinGameDialog() {
        // The dialog receives the full game list. The argument 2 is passed to the select listener
        // as given, and the chosen games come back through onPinGamesSelected.
        SelectPinGameDialog dialog = new SelectPinGameDialog(context);
        dialog.setGames(pinGameList);
        LiveStreamActivity activity = this;
        dialog.setOnSelectListener(2, list -> activity.onPinGamesSelected(list));
        dialog.show(getSupportFragmentManager(), "SelectPinGameDialog");
    }

    /**
     * Socket events delivered here are ignored.
     */
    public final void onLiveEvent(JSONObject response) {}

    public final void checkRoom() {
        // The room id is written to the log file before the request goes out.
        LogFiles.write("send : check_room " + roomId);
        // Uses the base signed parameters rather than the user parameters, adding only room_id and
        // live_type, and parses the reply as CheckRoomBean.
        HashMap map = RequestSigner.getBaseParams();
        map.put("room_id", roomId);
        map.put("live_type", liveType);
        presenter.loadNetData(UrlConfig.getApiUrl() + "/live/check_room", map, CheckRoomBean.class, false);
    }

    public final void hidePreStartAndPlay() {
        // The pre-start panel is hidden (GONE) before the player starts.
        binding.layoutPreStart.setVisibility(8);
        startPlayer();
    }

    /**
     * Mirrors updateLeftPkEmoji for the right side. Example with left 80 and right 20: total 100
     * gives cryLimit 35, so right at 20 shows the cry emoji unless the incoming value exceeds 80,
     * which gives happy_2.
     */
    public final void updateRightPkEmoji(String value) {
        Pair result = AppUtils.parseNumber(value.toString());
        double parseDouble;
        if (result.getSecond() != null) {
            parseDouble = Double.parseDouble(((Number) result.getSecond()).toString());
        } else {
            parseDouble = 0.0;
        }
        int left = leftPkScore;
        int right = rightPkScore;
        int total = left + right;
        int cryLimit = total * 35 / 100;
        int angryLimit = total * 15 / 100;
        if (right == 0 && parseDouble > 0.0) {
            showPkEmoji(binding.imgEmojiRight, com.telteto.vgame.R.mipmap.ic_emoji_happy, rightEmojiTimer);
            return;
        }
        if (right > 0 && right < left && parseDouble > left) {
            showPkEmoji(binding.imgEmojiRight, com.telteto.vgame.R.mipmap.ic_emoji_happy_2, rightEmojiTimer);
            return;
        }
        if (right > 0 && right < cryLimit) {
            showPkEmoji(binding.imgEmojiRight, com.telteto.vgame.R.mipmap.ic_emoji_cry, rightEmojiTimer);
            return;
        }
        if (right > 0 && right < angryLimit) {
            showPkEmoji(binding.imgEmojiRight, com.telteto.vgame.R.mipmap.ic_emoji_angry, rightEmojiTimer);
        }
    }

    /**
     * No-op.
     */
    public final void onIdle() {}

    public final void onLiveExit(JSONObject response) {
        // All parsing and dialog work runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The "data" field holds JSON as a string, so it is parsed a second time. A
                    // missing or malformed field throws and lands in the catch below.
                    JSONObject data = new JSONObject(response.getString("data"));
                    String message = data.optString("message");
                    // The end reason is stored before the checks, so it is kept even when no
                    // dialog follows.
                    LiveStreamActivity.setEndLiveReason(LiveStreamActivity.this, data.optString("end_live"));
                    Logger.debug("onLiveExit message = " + message);
                    Logger.debug("onLiveExit end_live = " + LiveStreamActivity.getEndLiveReason(LiveStreamActivity.this));
                    // The owner ending the live or a received call do not show the exit dialog
                    if (!LiveStreamActivity.getEndLiveReason(LiveStreamActivity.this).equals("")
                            && !LiveStreamActivity.getEndLiveReason(LiveStreamActivity.this).equals("live_owner")
                            && !LiveStreamActivity.getEndLiveReason(LiveStreamActivity.this).equals("receive_call")) {
                        // The dialog is built for every other non-empty reason, but it is only
                        // shown when the message has non-blank text.
                        ConfirmDialog dialog = new ConfirmDialog(LiveStreamActivity.getActivityContext(LiveStreamActivity.this));
                        if (message != null && !message.trim().equals("")) {
                            dialog.show();
                            dialog.setMessage(message);
                        }
                        dialog.setListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onCancel() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCommit() {
                                dialog.dismiss();
                            }
                        });
                        // The single-button look is applied only to a dialog that is actually
                        // showing.
                        if (dialog.isShowing()) {
                            dialog.setCancelVisible(false);
                            dialog.setCommitText(LiveStreamActivity.getActivityContext(LiveStreamActivity.this)
                                    .getString(com.telteto.vgame.R.string.text_ok));
                        }
                        // Ends the live for every reason that passes the check above, even when no
                        // dialog was shown because the message was blank.
                        LiveStreamActivity.this.live_end();
                    }
                    return;
                } catch (Exception e) {
                    Logger.debug("onLiveExit parse Exception : " + e);
                    return;
                }
            }
        });
    }
}
