package com.telteto.vgame.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.sdk.SPSurfaceView;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BannerBean;
import com.telteto.vgame.bean.BaseBeanStartLive;
import com.telteto.vgame.bean.GameLiveBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.PmPopUpBean;
import com.telteto.vgame.bean.PreLiveStreamBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.dialog.ArStickerBottomSheet;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.LockRoomGiftDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.dialog.SettingPreVoiceLiveDialog;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import com.telteto.vgame.display.ChangePreviewSizeListener;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceGift;
import com.telteto.vgame.rong.live.message.ChatRcLeaveRoom;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import helper.RequestParams;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.function.Consumer;
import announce.AnnounceController;
import app.live.announce.PositionListener;
import app.binding.ActivityLiveStreamBinding;
import databinding.LiveGridBinding;
import databinding.LiveToolsBinding;
import app.binding.LockRoomPopupBinding;
import app.binding.StartSoundLiveBinding;

import fragment.LiveInfoFragment;
import adapter.GridItemAdapter;
import androidx.appcompat.app.AppCompatActivity;
import com.telteto.vgame.dialog.LoadingDialog;

public class LiveStreamActivity extends AppCompatActivity implements Handler.Callback, PositionListener, BaseView,
        LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    public static boolean isLiveStarted;
    public static boolean inLiveCall;
    public beauty.BeautyManager beautyManager;
    public int streamState;
    public ActivityLiveStreamBinding binding;
    public voice.VoiceEngine voiceEngine;
    public adapter.SoundLiveAdapter soundAdapter;
    public LockRoomPopupBinding lockBinding;
    public LiveKitEngine liveKitEngine;
    public LiveToolsBinding toolsBinding;
    public SPSurfaceView surfaceView;
    public LinearLayout.LayoutParams layoutParams;
    public PreLiveStreamBean.DataWatchLiveConfig watchLiveConfig;
    public LoadingDialog loadingDialog;
    public SendGiftModelBean sendGiftModel;
    public ArStickerBottomSheet stickerSheet;
    public GiftLiveBean.MoreGiftBean moreGift;
    public String selectedSeat;
    public Handler mainHandler;
    public String selectedGameName;
    public RedPacketViewDialog redPacketDialog;
    public SettingPreVoiceLiveDialog settingDialog;
    public TargetGiftLiveDialogFragment targetGiftDialog;
    public GridItemAdapter gridAdapter;
    public Runnable hideRunnable;
    public Runnable refreshRunnable;
    public CountDownTimer viewerTimer;
    public SPManager.VideoRatio videoRatio;
    public AnnounceController announceController;
    public CountDownTimer liveTimer;
    public Context context;
    public camera.CameraRenderer cameraRenderer;
    public app.camera.GameManager gameManager;
    public PreLiveStreamBean.DataTicketBean ticketData;
    public Timer heartbeatTimer;
    public Timer countTimer;
    public String liveId = "";
    public String pushUrl = "";
    public String liveTitle = "";
    public String coverUrl = "";
    public boolean settingEnabled = false;
    public boolean isPushing = false;
    public ArrayList giftList = new ArrayList<>();
    public ArrayList gridItems = new ArrayList<>();
    public boolean isPaused = false;
    public Boolean useHighQuality;
    public Boolean isMicOn;
    public Boolean isCameraOn;
    public boolean isFullScreen;
    public int selectedIndex;
    public int pageIndex;
    public String anchorName;
    public String anchorAvatar;
    public int lockCount;
    public int giftCount;
    public Boolean isStopped;
    public Boolean isMuted;
    public Boolean isFollowing;
    public Boolean isBlocked;
    public String soundCategory;
    public String backgroundUrl;
    public String statusText;
    public LiveInfoFragment liveInfoFragment;
    public SPConfig pushConfig;
    public int bitrate;
    public int cameraId;
    public boolean isStreamStarted;
    public String selectedGameId;
    public List gameList;
    public String chatRoomId;
    public String streamKey;
    public helper.StreamStateHandler streamStateHandler;
    public boolean isAutoPlay;
    public boolean isKeepAlive;
    public boolean isAudience;
    public String roomTopic;
    public String coinText;
    public String liveTopic;
    public int beautyLevel;
    public ArrayList bgDataList;
    public List seatList;
    public boolean isGameMode;
    public int heatValue;
    public String pkRoomId;
    public int bonusCount;
    public ArrayList spinList;
    public Boolean giftVisible;
    public Boolean bonusVisible;
    public Boolean beautyEnabled;
    public int countdownSeconds;
    public LiveGridBinding gridBinding;
    public StartSoundLiveBinding soundBinding;
    public String voiceSeatMax;
    public final LinkedHashMap giftMap;
    public ChangePreviewSizeListener previewSizeListener;
    public int lastState;
    public boolean alignReady;
    public boolean isLoadingGames;
    public boolean isHeatRunning;
    public long lastActionTime;
    public int fakeViewerCount;
    public int realViewerCount;
    public boolean isFluctuating;

    public static void runUpdateRoomState(LiveStreamActivity activity) {
        activity.updateRoomState();
    }

    public static String getChatRoomId(LiveStreamActivity activity) {
        return activity.chatRoomId;
    }

    public static void setFollowing(LiveStreamActivity activity, Boolean following) {
        activity.isFollowing = following;
    }

    public static void runHandleSocketText(LiveStreamActivity activity, String text) {
        activity.handleSocketText(text);
    }

    public static void runUpdateViewerState(LiveStreamActivity activity) {
        activity.updateViewerState();
    }

    public static String getStreamKey(LiveStreamActivity activity) {
        return activity.streamKey;
    }

    public static void setGameMode(LiveStreamActivity activity, boolean gameMode) {
        activity.isGameMode = gameMode;
    }

    public static void runHandleRoomMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleRoomMessage(message);
    }

    public static void runUpdateGiftState(LiveStreamActivity activity) {
        activity.updateGiftState();
    }

    public static LoadingDialog getLoadingDialog(LiveStreamActivity activity) {
        return activity.loadingDialog;
    }

    public static void setSettingEnabled(LiveStreamActivity activity, boolean enabled) {
        activity.settingEnabled = enabled;
    }

    public static void runHandleGiftMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleGiftMessage(message);
    }

    public static void runUpdateSeatState(LiveStreamActivity activity) {
        activity.updateSeatState();
    }

    public static SendGiftModelBean getSendGiftModel(LiveStreamActivity activity) {
        return activity.sendGiftModel;
    }

    public static void setMicOn(LiveStreamActivity activity, Boolean micOn) {
        activity.isMicOn = micOn;
    }

    public static void runHandleUserMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleUserMessage(message);
    }

    public static void runShowAnnounceGift(LiveStreamActivity activity, ChatRcAnnounceGift gift) {
        activity.showAnnounceGift(gift);
    }

    public static app.camera.GameManager getGameManager(LiveStreamActivity activity) {
        return activity.gameManager;
    }

    public static void setHeatRunning(LiveStreamActivity activity, boolean running) {
        activity.isHeatRunning = running;
    }

    public static void runHandleCountMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleCountMessage(message);
    }

    public static void runShowLeaveRoom(LiveStreamActivity activity, ChatRcLeaveRoom room) {
        activity.showLeaveRoom(room);
    }

    public static Context getActivityContext(LiveStreamActivity activity) {
        return activity.context;
    }

    public static void setBlocked(LiveStreamActivity activity, Boolean blocked) {
        activity.isBlocked = blocked;
    }

    public static void runHandleNoticeMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleNoticeMessage(message);
    }

    public static void runShowWelcome(LiveStreamActivity activity, ChatRcWelcome welcome) {
        activity.showWelcome(welcome);
    }

    public static int getCameraId(LiveStreamActivity activity) {
        return activity.cameraId;
    }

    public static void setVoiceSeatMax(LiveStreamActivity activity, String seatMax) {
        activity.voiceSeatMax = seatMax;
    }

    public static void runHandleStatusMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleStatusMessage(message);
    }

    public static void runUpdateTimerState(LiveStreamActivity activity) {
        activity.updateTimerState();
    }

    public static Handler getMainHandler(LiveStreamActivity activity) {
        return activity.mainHandler;
    }

    public static void setStatusText(LiveStreamActivity activity, String text) {
        activity.statusText = text;
    }

    public static void runHandleRankMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleRankMessage(message);
    }

    public static void runUpdateSpinState(LiveStreamActivity activity) {
        activity.updateSpinState();
    }

    public static camera.CameraRenderer getCameraRenderer(LiveStreamActivity activity) {
        return activity.cameraRenderer;
    }

    public static void setChatRoomId(LiveStreamActivity activity, String roomId) {
        activity.chatRoomId = roomId;
    }

    public static void runHandleSpinMessage(LiveStreamActivity activity, socket.SocketMessage message) {
        activity.handleSpinMessage(message);
    }

    public static void runHandleSendGift(LiveStreamActivity activity, SendGiftModelBean bean) {
        activity.handleSendGift(bean);
    }

    // Drifts the displayed viewer count toward a random target derived from the real count.
    public final void startViewerFluctuation() {
        if (!com.telteto.vgame.data.AppPreferences.isAuditMode && !isFluctuating) {
            isFluctuating = true;
            CountDownTimer timer = this.viewerTimer;
            if (timer != null) {
                timer.cancel();
            }
            int base = this.realViewerCount;
            int range;
            int target;
            if (base == 0) {
                range = 10;
                target = 30;
            } else {
                target = base * 49;
                range = 25;
            }
            Random random = new Random();
            int goal;
            int gap;
            boolean up;
            if (fakeViewerCount >= target) {
                int lower = target - range;
                goal = random.nextInt(target - lower) + lower;
                gap = fakeViewerCount - target;
                up = false;
            } else {
                goal = random.nextInt(range + target - target) + target;
                gap = target - fakeViewerCount;
                up = true;
            }
            boolean increasing = up;
            int distance = gap;
            this.viewerTimer = new CountDownTimer(20000, 1000L) {
                @Override
                public void onFinish() {
                    LiveStreamActivity activity = LiveStreamActivity.this;
                    activity.isFluctuating = false;
                    LiveStreamActivity.runViewerFluctuation(activity);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (increasing) {
                        LiveStreamActivity activity = LiveStreamActivity.this;
                        int count = activity.fakeViewerCount;
                        if (count > goal) {
                            activity.viewerTimer.onFinish();
                        } else {
                            int step = distance;
                            if (step > 1000) {
                                activity.fakeViewerCount = count + 100;
                            } else if (step < 100) {
                                count++;
                                activity.fakeViewerCount = count;
                            } else if (step < 300) {
                                count += 4;
                                activity.fakeViewerCount = count;
                            } else if (step < 500) {
                                count += 15;
                                activity.fakeViewerCount = count;
                            } else if (step < 1000) {
                                count += 50;
                                activity.fakeViewerCount = count;
                            } else {
                                count++;
                                activity.fakeViewerCount = count;
                            }
                        }
                    } else {
                        LiveStreamActivity activity = LiveStreamActivity.this;
                        int count = activity.fakeViewerCount;
                        if (count < goal) {
                            activity.viewerTimer.onFinish();
                        } else {
                            int step = distance;
                            if (step > 1000) {
                                activity.fakeViewerCount = count - 100;
                            } else if (step < 100) {
                                count--;
                                activity.fakeViewerCount = count;
                            } else if (step < 300) {
                                count -= 4;
                                activity.fakeViewerCount = count;
                            } else if (step < 500) {
                                count -= 15;
                                activity.fakeViewerCount = count;
                            } else if (step < 1000) {
                                count -= 50;
                                activity.fakeViewerCount = count;
                            } else {
                                count--;
                                activity.fakeViewerCount = count;
                            }
                        }
                    }
                    LiveStreamActivity activity = LiveStreamActivity.this;
                    activity.liveInfoFragment.setViewerCount(activity.fakeViewerCount);
                }
            }.start();
        }
    }

    public final void onCloseToolsClick(View view) {
        lockCount = 0;
        toolsBinding.layoutPanel.setVisibility(8);
        gridBinding.btnConfirm.setEnabled(true);
        common.ClickTracker.trackClick(view);
    }

    public final void updateOnUi(int value) {
        runOnUiThread(new UiValueRunnable(this, value));
    }

    public final void setUpForSound() {
        StartSoundLiveBinding inflated = soundBinding = StartSoundLiveBinding.inflate(getLayoutInflater());
        binding.layoutContainer.addView(inflated.getRoot());
        Glide.with(context).load(com.telteto.vgame.data.UserPreferences.getAvatar()).circleCrop().into(soundBinding.ivAvatar);
        boolean auditMode = com.telteto.vgame.data.AppPreferences.isAuditMode;
        int hidden = 8;
        if (auditMode) {
            soundBinding.btnGame.setVisibility(8);
        }
        LiveStreamActivity activity = this;
        soundBinding.btnGame.setOnClickListener(view -> activity.onGameClick(view));
        adapter.SoundLiveAdapter soundListAdapter = soundAdapter = new adapter.SoundLiveAdapter(context);
        soundBinding.rvSound.setAdapter(soundListAdapter);
        loadSoundList(soundCategory);
        soundBinding.btnBonus.setVisibility(!com.telteto.vgame.data.AppPreferences.isAuditMode ? 0 : hidden);
        soundBinding.btnBonus.setOnClickListener(view -> activity.onBonusClick(view));
        soundBinding.btnSetting.setOnClickListener(new View.OnClickListener() {
            public final void onSwitchChanged(boolean checked) {
                LiveStreamActivity.setSettingEnabled(LiveStreamActivity.this, checked);
            }

            @Override
            public void onClick(View view) {
                SettingPreVoiceLiveDialog dialog = SettingPreVoiceLiveDialog.newInstance(
                        LiveStreamActivity.getActivityContext(LiveStreamActivity.this), 80,
                        LiveStreamActivity.getCurrentBackground(LiveStreamActivity.this),
                        LiveStreamActivity.getCurrentSeat(LiveStreamActivity.this),
                        LiveStreamActivity.getCurrentVoiceMode(LiveStreamActivity.this));
                dialog.setBackgroundList(LiveStreamActivity.this.bgDataList);
                dialog.setGameList(LiveStreamActivity.getGameList(LiveStreamActivity.this));
                LiveStreamActivity.setSettingDialog(LiveStreamActivity.this, dialog);
                dialog.setSelectedGameId(LiveStreamActivity.getSelectedGameId(LiveStreamActivity.this));
                dialog.setGameEnabled(!com.telteto.vgame.data.AppPreferences.isAuditMode
                        && LiveStreamActivity.isGameRequired(LiveStreamActivity.this));
                dialog.setOnSwitchListener(checked -> onSwitchChanged(checked));
                if (!com.telteto.vgame.data.AppPreferences.isAuditMode) {
                    LiveStreamActivity.setLoadingGames(LiveStreamActivity.this, true);
                    HashMap map = RequestParams.common();
                    map.put("game_type", "4");
                    map.put("live_type", LiveStreamActivity.getLiveType(LiveStreamActivity.this));
                    LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                            .loadNetData("/Game/list_game", map, GameLiveBean.class, false);
                }
                dialog.setDialogCallback(new SettingPreVoiceLiveDialog.DialogCallback() {
                    @Override
                    public void onGameSelected(String value) {
                        LiveStreamActivity.setSelectedGameName(LiveStreamActivity.this, value);
                        LiveStreamActivity.runApplySelectedGame(LiveStreamActivity.this);
                    }

                    @Override
                    public void onBackgroundSelected(String url) {
                        LiveStreamActivity.setCurrentBackground(LiveStreamActivity.this, url);
                        Glide.with(LiveStreamActivity.this.soundBinding.getRoot()).load(url).into(new CustomTarget() {
                            public void applyBackground(Drawable drawable, Transition transition) {
                                LiveStreamActivity.this.soundBinding.getRoot().setBackground(drawable);
                            }

                            @Override
                            public void onLoadCleared(Drawable drawable) {}

                            @Override
                            public void onResourceReady(Object resource, Transition transition) {
                                applyBackground((Drawable) resource, transition);
                            }
                        });
                    }

                    @Override
                    public void onSeatChanged(String value) {
                        LiveStreamActivity.setCurrentSeat(LiveStreamActivity.this, value);
                        LiveStreamActivity.runApplySeat(LiveStreamActivity.this, value);
                    }

                    @Override
                    public void onVoiceModeChanged(String value) {
                        LiveStreamActivity.setCurrentVoiceMode(LiveStreamActivity.this, value);
                    }
                });
                dialog.show(LiveStreamActivity.this.getSupportFragmentManager(), "");
            }
        });
        common.LogUtil.debug("SetUpForSound mapListBg " + bgDataList.size());
        bgDataList.forEach(new Consumer() {
            public void logBgData(PreLiveStreamBean.BgData data) {
                common.LogUtil.debug("SetUpForSound mapListBg bgData " + data);
            }

            @Override
            public void accept(Object item) {
                logBgData((PreLiveStreamBean.BgData) item);
            }
        });
        if (bgDataList.size() > 0) {
            backgroundUrl = ((PreLiveStreamBean.BgData) bgDataList.get(0)).getImages();
            Glide.with(soundBinding.getRoot()).load(((PreLiveStreamBean.BgData) bgDataList.get(0)).getImages()).into(new CustomTarget() {
                public void applyBackground(Drawable drawable, Transition transition) {
                    LiveStreamActivity.this.soundBinding.getRoot().setBackground(drawable);
                }

                @Override
                public void onLoadCleared(Drawable drawable) {}

                @Override
                public void onResourceReady(Object resource, Transition transition) {
                    applyBackground((Drawable) resource, transition);
                }
            });
        }
        soundBinding.etTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {}

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                LiveStreamActivity.this.soundBinding.tvTopicCount.setText(sequence.length() + "/30");
            }
        });
        soundBinding.ivClose.setOnClickListener(view -> activity.onCloseClick(view));
        soundBinding.btnStartLive.setOnClickListener(new View.OnClickListener() {
            public final void startLiveStream() {
                HashMap map = RequestParams.common();
                map.put("live_type", LiveStreamActivity.getLiveType(LiveStreamActivity.this));
                LiveStreamActivity.getPresenter(LiveStreamActivity.this)
                        .loadNetData(com.telteto.vgame.data.UrlConfig.getBaseUrl() + "/live/start_livestream", map,
                        BaseBeanStartLive.class, false);
                LiveStreamActivity.getLoadingDialog(LiveStreamActivity.this).show();
            }

            @Override
            public void onClick(View view) {
                if (!com.telteto.vgame.data.AppPreferences.isAuditMode && LiveStreamActivity.isGameRequired(LiveStreamActivity.this)
                        && LiveStreamActivity.getSelectedGameId(LiveStreamActivity.this).isEmpty()) {
                    LiveStreamActivity activity1 = LiveStreamActivity.this;
                    activity1.toastShow(activity1.getString(com.telteto.vgame.R.string.text_alert_select_game));
                    return;
                }
                LiveStreamActivity.getBinding(LiveStreamActivity.this).previewContainer.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return false;
                    }
                });
                LiveStreamActivity.this.soundBinding.btnStartLive.setVisibility(4);
                LiveStreamActivity activity1 = LiveStreamActivity.this;
                activity1.liveTopic = activity1.soundBinding.etTopic.getText().toString();
                if (LiveStreamActivity.this.liveTopic.length() <= 30) {
                    LiveStreamActivity.setStartLiveDialog(LiveStreamActivity.this, new com.telteto.vgame.dialog.StartLiveDialog());
                    LiveStreamActivity.getStartLiveDialog(LiveStreamActivity.this).setCountdown(3);
                    LiveStreamActivity.getStartLiveDialog(LiveStreamActivity.this).setCancelable(false);
                    LiveStreamActivity.getStartLiveDialog(LiveStreamActivity.this).setOnFinishListener(() -> startLiveStream());
                    LiveStreamActivity.getStartLiveDialog(LiveStreamActivity.this)
                            .show(LiveStreamActivity.this.getSupportFragmentManager(), "StartLiveDialog");
                    LiveStreamActivity.isLiveStarted = true;
                    return;
                }
                LiveStreamActivity activity2 = LiveStreamActivity.this;
                activity2.toastShow(activity2.getString(com.telteto.vgame.R.string.text_alert_topic));
                LiveStreamActivity.this.soundBinding.btnStartLive.setVisibility(0);
            }
        });
    }

    public List getDataSpin(ArrayList list) {
        common.LogUtil.debug("getDataSpin " + list.toString());
        List result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PmPopUpBean.SpinData data = (PmPopUpBean.SpinData) list.get(i);
            result.add(new BannerBean.DataBean(data.getImg(), data.getTitle(), "", data.getUi_type(), data.getSpin_id(),
                    "4"));
        }
        return result;
    }

    public final void initStreamer() {
        surfaceView.setScalingType(SPSurfaceView.SPScalingType.SCALE_ASPECT_FIT);
        isStreamStarted = false;
        (pushConfig = SPManager.getConfig()).setCameraId(cameraId);
        try {
            streamStateHandler = new helper.StreamStateHandler(this);
            cameraId = 1;
            SPManager.AudioSourceMode mode = SPManager.AudioSourceMode.AUDIORECORD_MODE;
            bitrate = 819200;
            videoRatio = SPManager.VideoRatio.RATIO_16_9;
            String appId = getResources().getString(com.telteto.vgame.R.string.appId);
            String authKey = getResources().getString(com.telteto.vgame.R.string.authKey);
            pushConfig.setAudioSourceMode(mode);
            pushConfig.setEncoderMode(0);
            pushConfig.setDecoderMode(0);
            pushConfig.setAudioPlayMode(0);
            pushConfig.setFps(24);
            pushConfig.setVideoBitrate(819200);
            pushConfig.setAppIdAndAuthKey(appId, authKey);
            pushConfig.setHasVideo(true);
            pushConfig.setHasAudio(true);
            pushConfig.setSoftEncodeStrategy(1);
            configureVideo(false, useHighQuality, false);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public final void onGiftLockClick(View view) {
        if (lockBinding.ivCheckbox.getDrawable().getConstantState()
                == getResources().getDrawable(com.telteto.vgame.R.mipmap.btn_checkbox_hl).getConstantState()) {
            lockBinding.layoutLockTip.setVisibility(8);
            LockRoomGiftDialog dialog = new LockRoomGiftDialog();
            dialog.setCallback(new GiftLockRoomCallback(this));
            dialog.show(getSupportFragmentManager(), "giftLockRoomDialog");
        }
    }

    public final void postMessage(String message) {
        if (isStopped) {
            return;
        }
        LiveStreamActivity activity = this;
        runOnUiThread(() -> activity.displayMessage(message));
    }

    public final void setupGrid() {
        gridAdapter = new GridItemAdapter(context, gridItems);
        gridBinding.rvGrid.setLayoutManager(new GridLayoutManager(context, 4));
        gridBinding.rvGrid.setAdapter(gridAdapter);
        loadGridData();
        LiveStreamActivity activity = this;
        gridAdapter.setOnItemClickListener((id, name, image, position) -> activity.onGridItemClick(id, name, image, position));
    }
}
