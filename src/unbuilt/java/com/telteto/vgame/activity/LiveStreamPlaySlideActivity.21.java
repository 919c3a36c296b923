package com.telteto.vgame.activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.util.GiftAnimPlayer;
import app.util.GiftListPresenter;
import core.RequestParams;
import app.util.RoomTags;
import app.motion.GameLiveDialog;
import app.live2.LiveContentFragment;
import app.log.LogFiles;
import app.log.Logger;
import app.live.announce.LivePresenter;
import app.live.announce.PositionListener;
import presenter.RoomPresenter;
import presenter.UserPresenter;
import app.live.PkSocketManager;
import app.binding.LiveStreamPlayBinding;
import com.telteto.vgame.dialog.LoadingDialog;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.GameCenterBean;
import com.telteto.vgame.bean.GameLiveBean;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.PmChatDialogFragment;
import com.telteto.vgame.dialog.RechargeDialog;
import com.telteto.vgame.dialog.RedPacketViewDialog;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import java.util.ArrayList;
import java.util.HashMap;

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;

import org.greenrobot.eventbus.EventBus;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, PositionListener, LiveUserDetailDialog.ChatActionListener {
    public ActivityResultLauncher permissionLauncher;
    public Runnable retryRunnable;
    public RedPacketViewDialog redPacketDialog;
    public LoadingDialog loadingDialog;
    public CountDownTimer countDownTimer;
    public RechargeDialog liveDialog2;
    public LivePagerAdapter pagerAdapter;
    public PmChatDialogFragment bottomDialog;
    public int pageIndex;
    public ExoPlayer exoPlayer;
    public TXLivePlayer livePlayer;
    public RoomPresenter roomPresenter;
    public TXLivePlayer pkLivePlayer;
    public UserPresenter userPresenter;
    public CountDownTimer pkCountDownTimer;
    public TargetGiftLiveDialogFragment targetGiftDialog;
    public ConstraintLayout.b_2 layoutParams;
    public String noticeText;
    public CountDownTimer stayCountDownTimer;
    public LivePresenter chatPresenter;
    public boolean isPaused;
    public ConnectivityManager.NetworkCallback networkCallback;
    public Runnable uiRunnable;
    public String logTag = "watch ls";
    public Boolean liveFlag;
    public Boolean pkFlag;
    public Boolean gameFlag;
    public int retryCount;
    public boolean isReconnecting;
    public int pkSeconds;
    public String roomId;
    public String pkRoomId;
    public String playUrl;
    public String anchorName;
    public String anchorAvatar;
    public String pkUserId;
    public String anchorName2;
    public String pkNickname;
    public String pkAvatar;
    public String giftId;
    public String giftName;
    public String giftCount;
    public String fromSource;
    public ArrayList pendingItems;
    public ArrayList dataModels;
    public int currentPosition;
    public ArrayList fragments;
    public boolean isFirstLoad;
    public boolean isReleased;
    public boolean isFirstLoad2;
    public String roomType;
    public String apiUrl;
    public String uiSubType;
    public int onlineCount;
    public String baseUrl;
    public boolean isPkMode;
    public String activityType;
    public int pkStatus;
    public Handler workerHandler;
    public Handler uiHandler;
    public int reconnectCount;
    public boolean audioEnabled;
    public long enterTime;
    public int seatCount;
    public ArrayList giftList;
    public int giftIndex;
    public int screenWidth;
    public int screenHeight;
    public int keyboardHeight;
    public boolean isKeyboardShown;
    public int voicePlayerState;
    public int voicePlaybackState;
    public int topMargin;
    public int bottomMargin;
    public String sessionId;
    public String pkPartnerUserId;
    public boolean isGameMode;

    @Override
    public void initData(Bundle bundle) {
        Logger.d("check 1 initData");
        com.telteto.vgame.data.AppPreferences.placeholderText = com.telteto.vgame.data.AppPreferences.liveWatchPage;
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // initData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Intent intent = getIntent();
        showWatermark();

        apiUrl = intent.getStringExtra("url_api_live");
        Logger.d("url_api_live :" + apiUrl);
        // An empty or missing URL only shows a toast. Setup goes on, and the web URL is left
        // unchanged because it is set only when non-empty.
        if (apiUrl == null || apiUrl.equals("")) {
            toastShow("Can't connect please try again");

        }

        if (apiUrl != null && !apiUrl.equals("")) {
            com.telteto.vgame.data.UrlConfig.setWebUrl(apiUrl);
        }
        baseUrl = com.telteto.vgame.data.UrlConfig.getMainUrl();

        activityType = intent.getStringExtra("activity");
        roomType = intent.getStringExtra("room_type");
        anchorName2 = intent.getStringExtra("smallpic");
        fromSource = intent.getStringExtra("from");
        currentPosition = intent.getIntExtra("position", 0);
        Logger.d("link_rtmp :" + playUrl);
        if (intent.getExtras().containsKey("more")) {
            dataModels = (ArrayList) getIntent().getSerializableExtra("more");
            for (int i = 0; i < dataModels.size(); i++) {
                Logger.d("dataModels forEach live :" + ((MoreLiveBean.DataBean) dataModels.get(i)).getIdx());
                Logger.d("dataModels forEach live count:" + ((MoreLiveBean.DataBean) dataModels.get(i)).getCcuid_now());
                if (((MoreLiveBean.DataBean) dataModels.get(i)).getIdx().equals(intent.getStringExtra("user_id"))) {
                    // If no entry matches user_id, the "position" extra is kept as the start
                    // index.
                    currentPosition = i;
                    break;
                }
            }

            Logger.d("dataModels :" + dataModels.size());
            Logger.d("dataModels : current " + currentPosition);
            int pos = dataModels.size() - 1;
            // 首尾各补一页，用于循环滑动
            if (dataModels.size() > 1) {
                dataModels.add(0, (MoreLiveBean.DataBean) dataModels.get(pos));
                dataModels.add((MoreLiveBean.DataBean) dataModels.get(1));
                // The front copy shifts every real room right by one. Example: B at 1 in [A,B,C]
                // sits at 2 in [C,A,B,C,A].
                currentPosition = currentPosition + 1;


            }
            Logger.d("dataModels new :" + dataModels.size());
            Logger.d("dataModels new : current " + currentPosition);

        } else {
            // Single-room entry builds one page from the separate extras. One page gets no edge
            // copies, so the wrap jump in onPageSelected never runs.
            roomId = intent.getStringExtra("room_id");
            String userId = intent.getStringExtra("user_id");
            MoreLiveBean.DataBean dataBean = new MoreLiveBean.DataBean();
            dataBean.setIdx(userId);
            dataBean.setUrl_api_live(apiUrl);
            dataBean.setRoom_type(roomType);
            dataBean.setRoom_id(roomId);
            dataBean.setSmallpic(anchorName2);
            dataBean.setUser_logo(anchorName2);
            dataModels = new ArrayList<>();
            dataModels.add(dataBean);
            isFirstLoad2 = true;
        }

        bottomDialog = PmChatDialogFragment.newInstance();
        // Each callback acts on the fragment at currentPosition and does nothing when that slot is
        // null.
        bottomDialog.setListener(new PmChatDialogFragment.PmChatListener() {
            @Override
            public void onVisibilityChanged(boolean isShowing) {
                if (getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition) != null) {
                    if (isShowing) {
                        ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.menuBottomAll.setVisibility(View.GONE);
                        ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.rippleCallBackground.setVisibility(View.GONE);
                    } else {
                        ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.menuBottomAll.setVisibility(View.VISIBLE);
                        ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding.rippleCallBackground.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onFollowUpdated(String targetUserId) {
                if (getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition) != null) {
                    Logger.d("RongIMClient contentFragments.get(current) != null ");
                    ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition))
                            .updateFollowState(targetUserId, getLiveUserId(LiveStreamPlaySlideActivity.this));
                    ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).messageAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUnreadChanged(int count) {
                Logger.d("RongIMClient content onNumberUnRead " + count);
                if (getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition) != null) {
                    Logger.d("RongIMClient content current != null ");

                    ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).setUnreadCount(count);
                }
            }
        });
        bottomDialog.rongRefresh(mContext);
        Logger.d("booOneList :" + isFirstLoad2);

        initDialog();

        loadingDialog = new LoadingDialog(mContext);
        // The user can dismiss the loading dialog with back.
        loadingDialog.setCancelable(true);
        new GiftListPresenter(this).loadGiftListByType(RoomTags.getLiveWatchTag());
        GiftAnimPlayer.getInstance().register();

        chatPresenter = new LivePresenter(this);

        loadSensitiveWords();


        fragments = new ArrayList();
        int pagerCount = dataModels.size();

        pendingItems = new ArrayList<>();
        // 创建Fragment列表
        for (int i = 0; i < pagerCount; i++) {

            // One fragment per list entry, edge copies included, so fragment index i always pairs
            // with data index i.
            pendingItems.add(LiveContentFragment.newInstance((MoreLiveBean.DataBean) dataModels.get(i)));
        }
        // Derived from the padded size. Example: 3 rooms pad to 5, giving 7.
        pageIndex = dataModels.size() + 2;

        ((LiveContentFragment) pendingItems.get(currentPosition)).anchorId = fromSource;
        // 设置适配器
        pagerAdapter = new LivePagerAdapter(this);

        binding.streamWatchItem.viewPager.setAdapter(pagerAdapter);

        binding.streamWatchItem.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);


                // Players, countdowns and the PK socket are torn down on every selection,
                // including a landing on an edge copy, before deciding whether the room changed.
                if (livePlayer != null) {
                    livePlayer.pause();
                    livePlayer.stopPlay(false); // 不清理渲染视图
                    livePlayer = null;
                }

                if (pkLivePlayer != null) {
                    pkLivePlayer.pause();
                    pkLivePlayer.stopPlay(false); // 不清理渲染视图
                    pkLivePlayer = null;
                }

                if (exoPlayer != null) {
                    exoPlayer.stop();
                    exoPlayer.release();
                    exoPlayer = null;
                }
                // Both voice states go back to 0 because the ExoPlayer they tracked was just
                // released.
                voicePlayerState = 0;
                voicePlaybackState = 0;


                if (getGiftCountdown(LiveStreamPlaySlideActivity.this) != null) {
                    getGiftCountdown(LiveStreamPlaySlideActivity.this).cancel();
                    setGiftCountdown(LiveStreamPlaySlideActivity.this, null);
                }

                // PK room and received text are cleared so a PK from the old room cannot carry
                // into the next one.
                PkSocketManager.INSTANCE.disconnect4();
                setPkRoomId(LiveStreamPlaySlideActivity.this, "");
                setReceiveText(LiveStreamPlaySlideActivity.this, "");

                if (getPkPresenter(LiveStreamPlaySlideActivity.this) != null) {
                    setPkPresenter(LiveStreamPlaySlideActivity.this, null);
                }

                binding.streamWatchItem.topLayout.setVisibility(View.GONE);
                binding.streamWatchItem.bottomLayout.setVisibility(View.GONE);

                // The old page's fragment may not have its view yet. Its binding is null then, and
                // the view cleanup is skipped.
                if (((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).binding != null) {
                    ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).dismissCountdown();
                    refreshPkState(LiveStreamPlaySlideActivity.this);
                    ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).clearGameSeats();

                    ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).cancelCountDown();
                    resetGameView();
                    ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).cancelGiftCountdown();
                    binding.streamWatchItem.gameLayout.setVisibility(View.GONE);
                }

                if (getLiveList(LiveStreamPlaySlideActivity.this).size() > 1) { // 仅当总页数>1时触发跳转
                    // Landing on the front copy jumps, without animation, to size - 2, the real
                    // last room. Landing on the end copy jumps to 1, the real first room.
                    // Returning here leaves the room switch to the onPageSelected call that the
                    // jump itself produces. Example: with [C,A,B,C,A], 0 goes to 3 and 4 goes to
                    // 1.
                    if (position == 0) {

                        binding.streamWatchItem.viewPager.setCurrentItem(getLiveList(LiveStreamPlaySlideActivity.this).size() - 2, false);
                        return;
                    }
                    if (position == getLiveList(LiveStreamPlaySlideActivity.this).size() - 1) {

                        binding.streamWatchItem.viewPager.setCurrentItem(1, false);
                        return;
                    }
                }
                Logger.d("ac.current" + binding.streamWatchItem.viewPager.getCurrentItem());


                Logger.d("onPageSelected mOthId : " + getLiveUserId(LiveStreamPlaySlideActivity.this) + " | "
                        + ((MoreLiveBean.DataBean) getLiveList(LiveStreamPlaySlideActivity.this).get(position)).getIdx());
                // The room switch runs only when the selected page's anchor differs from the one
                // tracked now. Selecting the same anchor again leaves the room joined.
                if (!TextUtils.equals(getLiveUserId(LiveStreamPlaySlideActivity.this),
                        ((MoreLiveBean.DataBean) getLiveList(LiveStreamPlaySlideActivity.this).get(position)).getIdx())) {
                    ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).onLeaveRoom();
                    // Swiping is turned off while the new room is being joined.
                    binding.streamWatchItem.viewPager.setUserInputEnabled(false);  // 禁用用户滑动
                    setPkMode(LiveStreamPlaySlideActivity.this, false);
                    if (getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition) != null) {
                        ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).restorePinCard();
                    }
                    if (getGiftDialog(LiveStreamPlaySlideActivity.this) != null) {
                        getGiftDialog(LiveStreamPlaySlideActivity.this).setSelectedUser("", "");
                        getGiftDialog(LiveStreamPlaySlideActivity.this).setTargetUser("", "");
                        getGiftDialog(LiveStreamPlaySlideActivity.this).setTargetName("");
                        getGiftDialog(LiveStreamPlaySlideActivity.this).setSendToAll(true);
                    }

                    setPkId(LiveStreamPlaySlideActivity.this, "");
                    setOthId(LiveStreamPlaySlideActivity.this, "");
                    setPkPartnerUserId(LiveStreamPlaySlideActivity.this, "");
                    if (getPkDialog(LiveStreamPlaySlideActivity.this) != null) {
                        getPkDialog(LiveStreamPlaySlideActivity.this).dismiss();
                    }
                    // From here on currentPosition names the new page, and all room fields below
                    // are read from it.
                    currentPosition = position;
                    setPkSocketManager(LiveStreamPlaySlideActivity.this, null);
                    setRoomListener(LiveStreamPlaySlideActivity.this, null);
                    setLastEvent(LiveStreamPlaySlideActivity.this, "view_owner");
                    Logger.d("live_end_room onPageSelected");
                    endLiveRoom(LiveStreamPlaySlideActivity.this);
                    Logger.d("removeGiftViewAnim");
                    removeGiftViewAnim(LiveStreamPlaySlideActivity.this);
                    setAudioStatus(LiveStreamPlaySlideActivity.this, false);
                    // A failure while reading or joining the new room is only logged. The
                    // neighbour previews below still run.
                    try {
                        setRoomId(LiveStreamPlaySlideActivity.this,
                                ((MoreLiveBean.DataBean) getLiveList(LiveStreamPlaySlideActivity.this).get(currentPosition)).getRoom_id());
                        setSmallPic(LiveStreamPlaySlideActivity.this,
                                ((MoreLiveBean.DataBean) getLiveList(LiveStreamPlaySlideActivity.this).get(currentPosition)).getSmallpic());
                        setAnchorIdx(LiveStreamPlaySlideActivity.this,
                                ((MoreLiveBean.DataBean) getLiveList(LiveStreamPlaySlideActivity.this).get(currentPosition)).getIdx());
                        setAnchorNickname(LiveStreamPlaySlideActivity.this,
                                ((MoreLiveBean.DataBean) getLiveList(LiveStreamPlaySlideActivity.this).get(currentPosition)).getNickname());
                        setRoomType(LiveStreamPlaySlideActivity.this,
                                ((MoreLiveBean.DataBean) getLiveList(LiveStreamPlaySlideActivity.this).get(currentPosition)).getRoom_type());
                        setUiSubType(LiveStreamPlaySlideActivity.this,
                                ((MoreLiveBean.DataBean) getLiveList(LiveStreamPlaySlideActivity.this).get(currentPosition)).getUiSubType());
                        Logger.d("room_type : " + getRoomType(LiveStreamPlaySlideActivity.this) + " = " + currentPosition);
                        Logger.d("room_id : " + getRoomId(LiveStreamPlaySlideActivity.this) + " = " + currentPosition);
                        Logger.d("uiSubType : " + getUiSubType(LiveStreamPlaySlideActivity.this) + " = " + currentPosition);

                        // Each room carries its own API URL. It is applied before the main URL is
                        // read back and before the join request uses it.
                        com.telteto.vgame.data.UrlConfig.setWebUrl(
                                ((MoreLiveBean.DataBean) getLiveList(LiveStreamPlaySlideActivity.this).get(currentPosition)).getUrl_api_live());
                        setMainUrl(LiveStreamPlaySlideActivity.this, com.telteto.vgame.data.UrlConfig.getMainUrl());
                        setPendingJoin(LiveStreamPlaySlideActivity.this, false);
                        ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(currentPosition)).hideBottomViews();

                        // Room type "1" first asks the server through wait_join_room. Every other
                        // type joins at once with "0".
                        if (TextUtils.equals("1", getRoomType(LiveStreamPlaySlideActivity.this))) {

                            HashMap params = RequestParams.getBaseParams();
                            params.put("room_id", getRoomId(LiveStreamPlaySlideActivity.this));
                            if (!TextUtils.isEmpty(com.telteto.vgame.data.UserPreferences.getUserId()))
                                params.put("user_id", com.telteto.vgame.data.UserPreferences.getUserId());
                            getLivePresenter(LiveStreamPlaySlideActivity.this)
                                    .loadNetData2(com.telteto.vgame.data.UrlConfig.getMainUrl() + "/live/wait_join_room", params);
                        } else {
                            live_join_room("0");
                        }

                    } catch (Exception e) {
                        Logger.d("Exception : " + e + " = " + currentPosition);

                    }

                    // Neighbour indexes are clamped to the list. This matters for a single page:
                    // both become 0, the page itself.
                    int pre = currentPosition - 1;
                    int next = currentPosition + 1;

                    if (pre < 0) {
                        pre = 0;
                    }
                    if (next > getLiveList(LiveStreamPlaySlideActivity.this).size() - 1) {
                        next = getLiveList(LiveStreamPlaySlideActivity.this).size() - 1;
                    }

                    ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(pre))
                            .showStreamImage(((MoreLiveBean.DataBean) getLiveList(LiveStreamPlaySlideActivity.this).get(pre)).getUser_logo());
                    ((LiveContentFragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(next))
                            .showStreamImage(((MoreLiveBean.DataBean) getLiveList(LiveStreamPlaySlideActivity.this).get(next)).getUser_logo());

                }
            }
        });

        // 绑定事件
        binding.streamWatchItem.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing leaves the voice room and the live room. It removes any pending runnable
                // from the worker handler so it cannot fire after finish, then returns the list as
                // "data" with RESULT_OK.
                setLastEvent(LiveStreamPlaySlideActivity.this, "view_owner");
                Logger.d("live_end_room imgClose");
                if (getLiveKitEngine(LiveStreamPlaySlideActivity.this) != null) {
                    getLiveKitEngine(LiveStreamPlaySlideActivity.this).disconnectVoiceRoom();
                }
                refreshPkState(LiveStreamPlaySlideActivity.this);
                refreshTitle(LiveStreamPlaySlideActivity.this, "0");
                endLiveRoom(LiveStreamPlaySlideActivity.this);
                if (getPendingRunnable(LiveStreamPlaySlideActivity.this) != null) {
                    getWorkerHandler(LiveStreamPlaySlideActivity.this)
                            .removeCallbacks(getPendingRunnable(LiveStreamPlaySlideActivity.this));
                    setPendingRunnable(LiveStreamPlaySlideActivity.this, null);
                }
                Intent i = new Intent();
                i.putExtra("data", getLiveList(LiveStreamPlaySlideActivity.this));

                setResult(RESULT_OK, i);
                finish();
            }
        });


        String netStatus = this.getNetworkType();
        LogFiles.writeLog(logTag + " OpenLive " + netStatus + " roomid = " + roomId);

        registerNetworkCallback();

        liveDialog2 = new RechargeDialog(this);


        Logger.d("current : " + currentPosition);

        // This runs after the adapter is set and the page callback registered. A non-zero start
        // index therefore goes through the same switch logic in onPageSelected. ViewPager2 sends
        // no selection when the index is already current, such as 0.
        binding.streamWatchItem.viewPager.setCurrentItem(currentPosition, false);

        // A game picked in the dialog starts through /Game/play_game for the current room and
        // anchor, always with is_pin "0". game_id is turned into a string by concatenation.
        GameLiveDialog.setCallback(new GameLiveDialog.GameLiveCallback() {
            @Override
            public void onGameSelected(GameLiveBean.DataBean data) {
                // 处理选中的游戏数据
                setPkRoomTitle(LiveStreamPlaySlideActivity.this, "2");
                HashMap map = RequestParams.getBaseParams();
                map.put("game_id", "" + data.getGame_id());
                map.put("room_id", getRoomId(LiveStreamPlaySlideActivity.this));
                map.put("user_id_live", getLiveUserId(LiveStreamPlaySlideActivity.this));
                map.put("game_type", getGameType(LiveStreamPlaySlideActivity.this));
                map.put("is_pin", "0");
                getPresenterInstance(LiveStreamPlaySlideActivity.this)
                        .loadNetData("/Game/play_game", map, GameCenterBean.DataGameBean.class, false);

            }
        });

        setUpWebView();

        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // registration has to stay in the setup path.
        permissionLauncher = registerForActivityResult(
                new RequestPermission(),
                isGranted -> onPermissionResult(this, (Boolean) isGranted)
        );
    }

    /**
     * ViewPager2适配器
     */
    public class LivePagerAdapter extends FragmentStateAdapter {


        public LivePagerAdapter(FragmentActivity host) {
            super(host);
        }

        @Override
        public Fragment createFragment(int position) {
            return (Fragment) getFragmentList(LiveStreamPlaySlideActivity.this).get(position);
        }

        @Override
        public int getItemCount() {
            return getFragmentList(LiveStreamPlaySlideActivity.this).size();
        }
    }

}
