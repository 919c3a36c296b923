/*
 * Runs the host's room overlay: it holds the room, PK, viewer and seat state in fields the
 * activity reads and writes, and keeps the bound views in step with that state. Chat entries are
 * appended to the message adapter and scrolled into view. Viewer and seat lists are cleared and
 * refilled in place before their adapters are rebuilt or notified. Gift, reward, banner and game
 * calls mostly store a value and show or hide one view. Many public methods use binding without a
 * null check, so they depend on the view having been created. Seat taps, viewer cards and
 * chat-name cards open dialogs whose listeners receive this fragment.
 */
package app.live2;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.LiveStreamActivity;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.BannerBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.bean.UserLiveRoomBean;
import com.telteto.vgame.dialog.ConfirmDialog;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.PkLiveDialog;
import com.telteto.vgame.dialog.RequestJoinDialog;
import com.telteto.vgame.dialog.RequestSeatDialog;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceAll;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceRoom;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceWarp;
import com.telteto.vgame.rong.live.message.ChatRcMessage;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;

import java.util.ArrayList;
import java.util.List;

import app.adapter.LiveMessageAdapter;
import app.adapter.LiveRoomSeatAdapter;
import app.adapter.LiveViewUserAdapter;
import app.binding.LiveCommonBinding;
import app.filter.ChatItem;
import app.log.Logger;

/**
 * The host's room layer over the camera in LiveStreamActivity: chat list, viewers, voice seats,
 * PK state and the bottom controls. The activity drives it through the public members; seat and
 * user actions come back through messageListener.
 */
public class LiveRoomFragment extends MvpFragment<LiveCommonBinding> {

    /**
     * Registered through setOnManageSeatListener. Within this class only onGift is called: when an
     * occupied seat with no pending requests is tapped.
     */
    public interface MessageListener {
        void onSendMessage(String orderNo, String groupId);
        void onGift(String roomId, String groupId, String seatNo, String lockState);
        void onFollowUser(String orderNo, String groupId, String seatNo);
        void onReport(String orderNo, String groupId);
        void onAnnounce(String groupId, String otherUserId, String coupon, String roomId);
    }

    /**
     * Called by showMTokenReward and showLgReward with whether the reward value is non-empty and
     * not "0".
     */
    public interface ItemStateListener {
        void onBonusStateChanged(boolean active);
        void onRewardStateChanged(boolean active);
    }

    /**
     * Fired by the leave button wired in initEvent, if a listener is set.
     */
    public interface PauseListener {
        void onPauseClick();
    }

    /**
     * Fired by updateWaterMark on every call, including calls that repeat the current value.
     */
    public interface WatermarkListener {
        void onWatermarkChanged(boolean open);
    }

    /**
     * Set by setOnRefreshListener and fired at the end of onGameStopped.
     */
    public interface DismissCallback2 {
        void onDismiss();
    }

    /**
     * The panel toggle button in initEvent calls it with an empty string.
     */
    public interface OnTextListener {
        void onText(String text);
    }

    /**
     * PK state. Every field starts as "". setPkRound turns null into "". resetPkState clears pkId,
     * roundId, pkTeam, pkRoomId and pkUserId, but leaves gameCode and linkedRoomId as they are.
     */
    public String pkId = "", roundId = "", pkTeam = "", gameCode = "", linkedRoomId = "", pkRoomId = "";
    /**
     * roomKey is given the same value as roomId by both setRoomId and initVoiceLive. initData
     * copies ownerUserId into the chat adapter once, when initData runs.
     */
    public String roomId = "", roomKey = "", pkUserId = "", ownerUserId = "", liveType = "", gameUrl = "", groupId = "";
    public boolean hasPinPermission, isPaused, talkingEnabled = true;
    /**
     * popupDialog is dismissed and set to null by dismissBottomSheet. bottomMenu is created once
     * by showPkDialog and then reused.
     */
    public Dialog popupDialog;
    public PkLiveDialog bottomMenu;
    public DialogFragment giftPanel;
    public View bottomBar;
    public LiveViewUserAdapter userAdapter;
    public LiveUserViewBean.DataBean currentUser;
    public MessageListener messageListener;
    /**
     * This is the same list object handed to the seat adapter and exposed by getSeatList. For that
     * reason updateSeatList clears and refills it rather than replacing it.
     */
    public ArrayList<UserLiveRoomBean.ListSeat> seatList = new ArrayList<>();
    public LiveRoomSeatAdapter seatAdapter;
    public RecyclerView.Adapter<?> rankAdapter;
    public LiveMessageAdapter messageAdapter;
    /**
     * Final, so every adapter built by showUsers reads from this one list.
     */
    public final ArrayList<LiveUserViewBean.DataBean> userList = new ArrayList<>();
    public List<BannerBean.DataBean> banners = new ArrayList<>();
    /**
     * setWords swaps null for a new empty list, so words is never null after that call.
     */
    public List<?> words = new ArrayList<>();

    private String isFollow = "0", seatConfig = "", baseUrlGift = "", baseUrlLive = "", nickname = "", webDashboardUrl = "";
    private String bonusText = "", receiveText = "", receiveBonusText = "", dollText = "", lgReward = "", jrPoints = "", callPlayId = "";
    private String requestSeatNo = "", requestUserId = "", pkState = "", pkExtra = "";
    /**
     * storeMode keeps the raw room mode. seatModeOn is true only for mode 1, and it picks the seat
     * adapter's mode (1 or 0) when that adapter is first built.
     */
    private int seatCount, storeMode;
    /**
     * interactive and menuVisible start true. inputOpen records the last state passed to
     * setPanelsVisible, so a call that repeats it changes nothing.
     */
    private boolean watermarkEnabled, watermarkButtonVisible, seatModeOn, frozen, ticketUnlocked, interactive = true, gameVisible, menuVisible = true, giftTimerRunning, inputOpen;
    private OnTextListener onTextListener;
    private ItemStateListener itemStateListener;
    private PauseListener pauseListener;
    private WatermarkListener watermarkListener;
    /**
     * Each of these setters also attaches the runnable to a button's click, so they need an
     * existing binding.
     */
    private Runnable cameraCallback, closeListener, dismissListener;
    private View.OnClickListener avatarListener;
    private DismissCallback2 refreshListener;

    @Override
    public LiveCommonBinding getViewBinding() {
        // Inflates a new binding with the fragment's own layout inflater on each call.
        return LiveCommonBinding.inflate(getLayoutInflater());
    }

    /**
     * Exposes the base class's binding and presenter to outside callers.
     */
    public LiveCommonBinding getBinding() {
        return binding;
    }

    public BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void initData() {
        // Tapping a rank badge or a message opens the writer's card. Follow taps and long presses
        // do nothing.
        messageAdapter = new LiveMessageAdapter(requireActivity(), new LiveMessageAdapter.LiveMessageListener() {
            @Override
            public void onFollowClick(android.widget.ImageView followImage, int position) {
            }

            @Override
            public void onRankClick(String userId, String userName, String nickName, RankSpecialBean rankSpecial) {
                showChatUserDialog(userId, userName);
            }

            @Override
            public void onMessageClick(String userId, String userName, String nickName, String isVip) {
                showChatUserDialog(userId, userName);
            }

            @Override
            public void onMessageLongPress(ChatItem item) {
            }
        });
        // Copies the owner id held at this moment. A later change to ownerUserId does not reach
        // the adapter.
        messageAdapter.vjUserId = ownerUserId;
        binding.chatRecycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.chatRecycler.setAdapter(messageAdapter);
        // The viewer row scrolls horizontally.
        binding.rvUserAll.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Shows the viewers collected so far. updateLiveUsers only rebuilds the row once an
        // adapter exists, so lists delivered before initData first appear here.
        showUsers();
        // the page is the room's chat input: the activity's send lock opens with it
        if (requireActivity() instanceof LiveStreamActivity) ((LiveStreamActivity) requireActivity()).enableSendMessage();
    }

    @Override
    public void initEvent() {
        // Each button checks its listener for null when clicked, so a tap before the listener is
        // registered does nothing.
        binding.btnLeaveRoom.setOnClickListener(v -> { if (pauseListener != null) pauseListener.onPauseClick(); });
        binding.btnPanelToggle.setOnClickListener(v -> { if (onTextListener != null) onTextListener.onText(""); });
        binding.btnStartPk.setOnClickListener(v -> showPkDialog(null)); // the host's own PK menu: VJ list, invite, random
        // Leaving PK needs confirmation. PkCommitListener receives both this fragment and the
        // dialog, and the description is set after show().
        binding.imgPkExit.setOnClickListener(v -> {
            ConfirmDialog dialog = new ConfirmDialog(requireActivity());
            dialog.setListener(new PkCommitListener(this, dialog));
            dialog.show();
            dialog.setDescription(getString(R.string.text_pk_out));
        });
    }

    @Override
    public void startLoad() {
    }

    @Override
    public <B> void onSuccess(String url, B data) {
        // Results from the presenter are only logged by their url.
        Logger.log("LiveRoomFragment onSuccess " + url);
    }

    // ---- static accessors used by the seat and invite listeners

    public static String getOwnerUserId(LiveRoomFragment f) { return f.ownerUserId; }
    /**
     * These static accessors return the live fields, not copies, so a caller that edits the seat
     * list or its adapter changes this fragment's state.
     */
    public static String getRoomKey(LiveRoomFragment f) { return f.roomKey; }
    public static String getPkUserId(LiveRoomFragment f) { return f.pkUserId; }
    public static ArrayList<UserLiveRoomBean.ListSeat> getSeatList(LiveRoomFragment f) { return f.seatList; }
    public static LiveRoomSeatAdapter getSeatAdapter(LiveRoomFragment f) { return f.seatAdapter; }
    public static RecyclerView.Adapter<?> getRankAdapter(LiveRoomFragment f) { return f.rankAdapter; }
    public static void setIsFollow(LiveRoomFragment f, String follow) { f.setIsFollow(follow); }

    /**
     * "1" hides the follow button. Any other value, including null, shows it. The value is still
     * stored when binding is null.
     */
    public void setIsFollow(String follow) {
        isFollow = follow;
        if (binding != null) binding.followView.setVisibility(TextUtils.equals("1", follow) ? View.GONE : View.VISIBLE);
    }

    // ---- listeners

    public void setOnTextListener(OnTextListener l) { onTextListener = l; }
    public void setItemStateListener(ItemStateListener l) { itemStateListener = l; }
    public void setPauseListener(PauseListener l) { pauseListener = l; }
    public void setWatermarkListener(WatermarkListener l) { watermarkListener = l; }
    /**
     * r is captured in the click lambda and run on each tap, so it must not be null.
     */
    public void setCallbackListener(Runnable r) { cameraCallback = r; binding.btnMirror.setOnClickListener(v -> r.run()); }
    public void setOnAvatarLoadListener(View.OnClickListener l) { avatarListener = l; binding.ivMic.setOnClickListener(l); }
    public void setOnCloseListener(Runnable r) { closeListener = r; binding.btnGameList.setOnClickListener(v -> r.run()); }
    public void setOnDismissListener(Runnable r) { dismissListener = r; binding.layoutGiftButton.setOnClickListener(v -> r.run()); }
    public void setOnRefreshListener(DismissCallback2 l) { refreshListener = l; }
    public void setOnManageSeatListener(MessageListener l) { messageListener = l; }

    // ---- chat

    public void addMessage(String userId, String userName, String content, String messageType, String chatColor, String avatar, String isVip,
                           String nickName, String vipRank, String vipRankImage, String giftIcon, int userLevel, RankSpecialBean rank) {
        // Every add path ends in addItem, which drops the entry if initData has not created the
        // adapter yet.
        addItem(new ChatItem(userId, userName, content, messageType, chatColor, avatar, isVip, nickName, vipRank, vipRankImage, giftIcon, userLevel, rank));
    }

    public void addGameMessage(String userId, String userName, String content, String messageType, String chatColor, String avatar, String isVip,
                               String nickName, String vipRank, String vipRankImage, String giftIcon, int userLevel, RankSpecialBean rank,
                               boolean isPlay, String gameId) {
        ChatItem item = new ChatItem(userId, userName, content, messageType, chatColor, avatar, isVip, nickName, vipRank, vipRankImage, giftIcon, userLevel, rank);
        // The game id is attached only when isPlay is true.
        if (isPlay) item.setGameId(gameId);
        addItem(item);
    }

    public void addChatMessage(ChatRcMessage msg, RankSpecialBean rank) {
        // Message type is always "0" and nickname is empty. The level string is parsed by level(),
        // so "12" gives 12 and "abc" gives 0.
        ChatItem item = new ChatItem(msg.getUser_id(), msg.getUser_name(), msg.getContent(), "0", msg.getChat_color(), msg.getUser_logo(),
                msg.getIs_vip(), "", msg.getVip_rank(), msg.getVip_rank_image(), msg.getGift_icon(), level(msg.getUser_level()), rank);
        item.setIsPop(msg.getIs_pop());
        item.setOwnerId(msg.getOwner_user_id());
        addItem(item);
    }

    public void addChatMessage(ChatRcWelcome welcome, String text, RankSpecialBean rank) {
        // The caller's text takes the place of message content, and no gift icon is set.
        ChatItem item = new ChatItem(welcome.getUser_id(), welcome.getUser_name(), text, "0", welcome.getChat_color(), welcome.getUser_logo(),
                welcome.getIs_vip(), "", welcome.getVip_rank(), welcome.getVip_rank_image(), "", level(welcome.getUser_level()), rank);
        item.setOwnerId(welcome.getOwner_user_id());
        addItem(item);
    }

    public void showChatMessage(ChatRcMessage pinned) {
        // The pinned message is added as an ordinary chat line with no rank, then the
        // pinned-message bar is shown.
        addChatMessage(pinned, null);
        binding.layoutChatMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Appends, notifies only the new position and scrolls to it. With 5 messages, the new one
     * lands at index 5 and the list scrolls to 5.
     */
    private void addItem(ChatItem item) {
        if (messageAdapter == null) return;
        messageAdapter.messages.add(item);
        messageAdapter.notifyItemInserted(messageAdapter.messages.size() - 1);
        binding.chatRecycler.scrollToPosition(messageAdapter.messages.size() - 1);
    }

    /**
     * Trims before parsing, so " 7 " gives 7. null, "", a non-number or a value outside int range
     * such as "99999999999" all give 0.
     */
    private static int level(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void onMessageDataSetChanged() {
        // A full redraw, for changes made directly to messageAdapter.messages.
        if (messageAdapter != null) messageAdapter.notifyDataSetChanged();
    }

    public void setWords(List<?> list) { words = list == null ? new ArrayList<>() : list; }

    /**
     * Both welcome kinds add the same text, and the three announcement kinds each add their
     * message as a system line.
     */
    public void forwardWelcome(ChatRcWelcome welcome) { addChatMessage(welcome, " Welcome ~ ", null); }
    public void forwardVipWelcome(ChatRcWelcome welcome) { addChatMessage(welcome, " Welcome ~ ", null); }
    public void forwardAnnounceAll(ChatRcAnnounceAll a) { addSystem(a.getMessage()); }
    public void forwardAnnounceRoom(ChatRcAnnounceRoom a) { addSystem(a.getMessage()); }
    public void forwardAnnounceWarp(ChatRcAnnounceWarp a) { addSystem(a.getMessage()); }

    private void addSystem(String text) {
        // System lines use the user id "0000". showChatUserDialog ignores that id, so tapping a
        // system line opens no card.
        addMessage("0000", "", text, "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
    }

    // ---- viewers

    public void updateLiveUsers(ArrayList<LiveUserViewBean.DataBean> users) {
        // Replaces the whole list. null leaves it empty, and the count text then shows 0.
        userList.clear();
        if (users != null) userList.addAll(users);
        if (userAdapter != null) showUsers();
        if (binding != null) binding.tvCountUser.setText(getString(R.string.text_live_viewer_count, userList.size()));
    }

    /** The viewer row: its adapter keeps a copy of the list it is built with, so each change builds a new one (as the viewer sheet builds its own). */
    private void showUsers() {
        // The tap listener reads userList at tap time by position, so it follows the list the row
        // was built from.
        userAdapter = new LiveViewUserAdapter(requireActivity(), userList);
        userAdapter.setListener(position -> showUserDialog(userList.get(position)));
        userAdapter.setCount(userList.size());
        binding.rvUserAll.setAdapter(userAdapter);
    }

    /**
     * Delegates to updateLiveUsers, so the audience replaces the viewer list rather than adding to
     * it.
     */
    public void updateAudienceList(ArrayList<LiveUserViewBean.DataBean> audience) { updateLiveUsers(audience); }

    /**
     * Removes only the first viewer with a matching id, then rebuilds the row. If no id matches,
     * nothing changes.
     */
    public void removeAudience(String userId) {
        for (int i = 0; i < userList.size(); i++) {
            if (TextUtils.equals(userList.get(i).getUser_id(), userId)) {
                userList.remove(i);
                if (userAdapter != null) showUsers();
                return;
            }
        }
    }

    /**
     * A null anchor clears currentUser but keeps the previous ownerUserId.
     */
    public void setAnchorUser(LiveUserViewBean.DataBean anchor) {
        currentUser = anchor;
        if (anchor != null) ownerUserId = anchor.getUser_id();
    }

    /**
     * bean must not be null, since its id is read first. The card is opened as the owner's room,
     * with block and seat-invite actions bound to this viewer.
     */
    public void showUserDialog(LiveUserViewBean.DataBean bean) {
        LiveUserDetailDialog dialog = new LiveUserDetailDialog(bean.getUser_id());
        dialog.setLiveUserData(bean);
        dialog.setRoomId(roomId);
        dialog.setOwnerRoom(true);
        dialog.setLiveType(liveType);
        dialog.setBlockActionListener(new UserActionListener(bean, this));
        dialog.setOnInviteSeatListener(new ViewerActionCallback(this, bean));
        dialog.show(getChildFragmentManager(), "liveViewUserDetail");
    }

    /** A name tapped in the chat: the writer's card, whose report and follow act on that message's writer. */
    private void showChatUserDialog(String userId, String userName) {
        // Empty ids and the system id "0000" open nothing.
        if (TextUtils.isEmpty(userId) || TextUtils.equals("0000", userId)) return;
        // A message object holding only the id and name gives the card's callback the writer to
        // act on.
        ChatRcMessage message = new ChatRcMessage();
        message.setUser_id(userId);
        message.setUser_name(userName);
        LiveUserDetailDialog dialog = new LiveUserDetailDialog(userId);
        dialog.setRoomId(roomId);
        dialog.setOwnerRoom(true);
        dialog.setFromChat(true);
        dialog.setBlockActionListener(new ChatMessageCallback(this, message));
        dialog.show(getChildFragmentManager(), "liveChatUserDetail");
    }

    /**
     * Puts imgType into user_logo for every viewer whose id matches, then redraws in place without
     * rebuilding the adapter.
     */
    public void refreshRoomList(String userId, String imgType) {
        for (LiveUserViewBean.DataBean u : userList) {
            if (TextUtils.equals(u.getUser_id(), userId)) u.setUser_logo(imgType);
        }
        if (userAdapter != null) userAdapter.notifyDataSetChanged();
    }

    // ---- seats

    public void initLiveRoom(String liveType, String gameUrl, String roomId, String liveUserId, ArrayList<UserLiveRoomBean.ListSeat> seats, int seatCount, String groupId) {
        this.liveType = liveType;
        this.gameUrl = gameUrl;
        this.groupId = groupId;
        this.seatCount = seatCount;
        // Passes the stored seatConfig field back in, so initLiveRoom itself leaves seatConfig
        // unchanged.
        initVoiceLive(liveType, roomId, liveUserId, seats, seatConfig);
    }

    public void initVoiceLive(String liveType, String roomId, String liveUserId, ArrayList<UserLiveRoomBean.ListSeat> seats, String seatConfig) {
        this.liveType = liveType;
        this.roomId = roomId;
        this.roomKey = roomId;
        this.ownerUserId = liveUserId;
        this.seatConfig = seatConfig;
        updateSeatList(seats);
    }

    public void initVoiceGameLive(String liveType, String roomId, String liveUserId, ArrayList<UserLiveRoomBean.ListSeat> seats, String seatConfig) {
        // Same setup as voice rooms, plus the game button is shown.
        initVoiceLive(liveType, roomId, liveUserId, seats, seatConfig);
        setGameVisible(true);
    }

    public void updateSeatList(ArrayList<UserLiveRoomBean.ListSeat> seats) {
        // The seat adapter is built the first time this runs with a binding. Later calls only
        // notify it. Calls made before the binding exists fill seatList only.
        seatList.clear();
        if (seats != null) seatList.addAll(seats);
        if (seatAdapter == null && binding != null) {
            seatAdapter = new LiveRoomSeatAdapter(requireActivity(), seatList, seatModeOn ? 1 : 0);
            // The click lambda drops status and isLock and passes id on as the seated user's id.
            seatAdapter.setListener((seatNo, userName, userLogo, orderNo, status, isLock, position, id) -> onSeatClick(seatNo, userName, userLogo, orderNo, position, id));
        } else if (seatAdapter != null) {
            seatAdapter.notifyDataSetChanged();
        }
    }

    private void onSeatClick(String seatNo, String userName, String userLogo, String orderNo, int position, String userId) {
        // The seat is looked up by adapter position in seatList. Cases are tried in order: a
        // pending request opens the request dialog for the first requester, an empty seat opens
        // the join dialog, and an occupied seat goes to onGift.
        UserLiveRoomBean.ListSeat seat = seatList.get(position);
        if (seat.getListRequest() != null && !seat.getListRequest().isEmpty()) {
            RequestSeatDialog dialog = RequestSeatDialog.Factory.create(groupId, roomId, seatNo, userName, userLogo, orderNo, seat.getListRequest().get(0).getUser_id());
            dialog.setListener(new SeatRequestListener(this, position, userId));
            dialog.show(getChildFragmentManager(), "requestSeat");
        } else if (TextUtils.isEmpty(userId)) {
            RequestJoinDialog dialog = RequestJoinDialog.Companion.newInstance(roomId, baseUrlLive);
            dialog.setActionListener(new RequestActionListener(this, roomKey));
            dialog.show(getChildFragmentManager(), "requestJoin");
        } else if (messageListener != null) {
            // is_lock "1" passes "1". Any other value, including null, passes "0".
            messageListener.onGift(roomId, groupId, seatNo, TextUtils.equals("1", seat.is_lock()) ? "1" : "0");
        }
    }

    /** A seated user stopped (level "0") or started speaking. */
    public void updateSeatTalking(String userId, String level) {
        // Updates every seat held by that user. Only the exact string "0" means silent, so a null
        // level marks the user as talking.
        for (UserLiveRoomBean.ListSeat s : seatList) {
            if (TextUtils.equals(s.getUser_id(), userId)) s.setTalking(!TextUtils.equals("0", level));
        }
        refreshSeatsUi();
    }

    /** LiveKit heard the user on seat seatNo. */
    public void onAudioLevelReceived(String userId, String seatNo) {
        // Resets every seat. A seat is marked talking if its number string equals seatNo or its
        // user matches. With seatNo "3", seat 3 is true and the rest are false unless held by the
        // same user.
        for (UserLiveRoomBean.ListSeat s : seatList) {
            s.setTalking(TextUtils.equals(String.valueOf(s.getSeat_no()), seatNo) || TextUtils.equals(s.getUser_id(), userId));
        }
        refreshSeatsUi();
    }

    public void setParticipantDisconnected(String userId, boolean connected) {
        for (UserLiveRoomBean.ListSeat s : seatList) {
            // connected is written straight into the seat's online flag.
            if (TextUtils.equals(s.getUser_id(), userId)) s.set_online(connected);
        }
        refreshSeatsUi();
    }

    public void resizeSeats(int max) {
        // Only shrinks, by removing seats from the end. With 8 seats and max 6, the seventh and
        // eighth are removed. A larger max adds no seats.
        seatCount = max;
        while (seatList.size() > max) seatList.remove(seatList.size() - 1);
        if (seatAdapter != null) seatAdapter.notifyDataSetChanged();
    }

    public void refreshSeatsUi() { if (seatAdapter != null) seatAdapter.notifyDataSetChanged(); }

    public void setSeatRequest(String seatNo, String userId) {
        // Only the most recent request is remembered here.
        requestSeatNo = seatNo;
        requestUserId = userId;
        for (UserLiveRoomBean.ListSeat s : seatList) {
            // Seat numbers are compared as strings. A matching seat's status becomes "request"
            // even when it has no request list. There is no duplicate check, so two calls for the
            // same user add two entries.
            if (TextUtils.equals(String.valueOf(s.getSeat_no()), seatNo)) {
                s.setStatus("request");
                if (s.getListRequest() != null) s.getListRequest().add(new UserLiveRoomBean.DataListRequest(userId));
            }
        }
        refreshSeatsUi();
    }

    /**
     * "1" selects ic_lock_ticket_0. updateLockIcon maps "1" the opposite way, on a different view.
     */
    public void updateSeatLock(String zone) { binding.lockIcon.setImageResource(TextUtils.equals("1", zone) ? R.mipmap.ic_lock_ticket_0 : R.mipmap.ic_lock_ticket_1); }
    public boolean getSeatMode() { return seatModeOn; }

    public void initRoomMode(int mode) {
        // Stores the mode only. It affects the seat adapter's mode only if it runs before
        // updateSeatList first builds that adapter.
        storeMode = mode;
        seatModeOn = mode == 1;
    }

    // ---- PK

    public String getPkRoomId() { return pkRoomId; }

    public void setPkRound(String pkId, String roundId) {
        // null ids become "", so the PK fields stay non-null.
        this.pkId = pkId == null ? "" : pkId;
        this.roundId = roundId == null ? "" : roundId;
    }

    public void startPkRound(String pkId, String roundId) {
        // Stores the round, then shows the running-PK view.
        setPkRound(pkId, roundId);
        binding.includeViewStartPk.setVisibility(View.VISIBLE);
    }

    public void setPkInfo(String pkId, String roundId) { setPkRound(pkId, roundId); }

    public void setPkState(String value, String extra) {
        pkState = value;
        pkExtra = extra;
    }

    /**
     * Also hides the running-PK view.
     */
    public void resetPkState() {
        pkId = "";
        roundId = "";
        pkTeam = "";
        pkRoomId = "";
        pkUserId = "";
        binding.includeViewStartPk.setVisibility(View.GONE);
    }

    public void showPkDialog(PKLiveBean.PKData data) {
        // The menu is created once and reused. A call with null data shows it with the previous PK
        // data and leaves pkUserId as it was.
        if (bottomMenu == null) {
            bottomMenu = new PkLiveDialog(requireActivity());
            bottomMenu.setPkLiveDialogListener(new PkStateListener(this));
        }
        if (data != null) {
            pkUserId = data.getOther_user_id();
            bottomMenu.setPkData(data);
        }
        bottomMenu.show();
    }

    public void updatePkIcon(boolean isPk) {
        // The start button and the running-PK view are always set to opposite visibilities.
        binding.btnStartPk.setVisibility(isPk ? View.GONE : View.VISIBLE);
        binding.includeViewStartPk.setVisibility(isPk ? View.VISIBLE : View.GONE);
    }

    public void setRoomFrozen(boolean frozen) {
        // A frozen room shows the dummy frame over the layer.
        this.frozen = frozen;
        binding.dummyFrame.setVisibility(frozen ? View.VISIBLE : View.GONE);
    }

    // ---- gifts and rewards

    public void cancelGiftTimer() {
        // Clears the flag and hides the progress view.
        giftTimerRunning = false;
        binding.progressView.setVisibility(View.GONE);
    }

    public void showGiftProgress(GiftLiveBean.MoreGiftBean gift, String source) {
        // Marks the timer as running and shows the progress view with the gift's name.
        giftTimerRunning = true;
        binding.progressView.setVisibility(View.VISIBLE);
        binding.tvAutoGift.setText(gift.getName());
    }

    public void showFreezeAmount(String amount) {
        binding.tvBonusNumberMe.setVisibility(View.VISIBLE);
        binding.tvBonusNumberMe.setText(amount);
    }

    public void updateProgressDrawable(boolean mine) {
        // true picks the blue background.
        binding.progressView.setBackgroundResource(mine ? R.drawable.bg_cicle_menu_blue : R.drawable.bg_cicle_menu_right);
    }

    public void showGiftEffect(GiftLiveBean.MoreGiftBean bean, String comboText) {
        binding.floatingGiftFrame.setVisibility(View.VISIBLE);
        // Shows the floating frame and puts the combo text in the same text view used by
        // showGiftProgress.
        binding.tvAutoGift.setText(comboText);
    }

    public void showGiftAnimation() { binding.giftAnimationLayout.setVisibility(View.VISIBLE); }

    public void showGiftImage(String isVj, int ratingStar) {
        // Visible when isVj is "2" or ratingStar is above 0. ("1", 0) hides it, and ("1", 3) shows
        // it.
        binding.layoutGiftButton.setVisibility(TextUtils.equals("2", isVj) || ratingStar > 0 ? View.VISIBLE : View.GONE);
    }

    public void setBonusText(String text) { bonusText = text; }
    /**
     * Same text view as showFreezeAmount, and the later call's text wins.
     */
    public void showBonusText(String text) { bonusText = text; binding.tvBonusNumberMe.setText(text); binding.tvBonusNumberMe.setVisibility(View.VISIBLE); }
    public void setReceiveText(String text) { receiveText = text; }
    public void setReceiveBonusText(String text) { receiveBonusText = text; }
    public void setDollInfo(String text) { dollText = text; }
    /**
     * Also posts the text to chat as a system line.
     */
    public void showDollText(String text) { dollText = text; addSystem(text); }

    public void setLgReward(String reward) { lgReward = reward; }

    public void showLgReward(String reward) {
        lgReward = reward;
        // "", null and "0" report false, and "5" reports true. The value is stored even when no
        // listener is set.
        if (itemStateListener != null) itemStateListener.onRewardStateChanged(!TextUtils.isEmpty(reward) && !TextUtils.equals("0", reward));
    }

    public void showMTokenReward(String token) {
        if (itemStateListener != null) itemStateListener.onBonusStateChanged(!TextUtils.isEmpty(token) && !TextUtils.equals("0", token));
    }

    public void showJrReward(String jr) { jrPoints = jr; }
    public void updateJrPoints(String points, String type) { jrPoints = points; }

    /**
     * Each of these shows its view only for the exact string "1". Any other value, including null,
     * hides it.
     */
    public void updateBadgeVisibility(String zone) { binding.layoutGiftButton.setVisibility(TextUtils.equals("1", zone) ? View.VISIBLE : View.GONE); }
    public void updateCouponVisibility(String state) { binding.ticketLockView.setVisibility(TextUtils.equals("1", state) ? View.VISIBLE : View.GONE); }
    public void updateRewardVisibility(String state) { binding.layoutReward.setVisibility(TextUtils.equals("1", state) ? View.VISIBLE : View.GONE); }
    public void updateSoundEffectLayout(String zone) { binding.soundIcon.setVisibility(TextUtils.equals("1", zone) ? View.VISIBLE : View.GONE); }

    // ---- room state

    public void setRoomId(String roomId) { this.roomId = roomId; this.roomKey = roomId; }
    public void setBaseUrlGift(String url) { baseUrlGift = url; }
    public void setBaseUrlLive(String url) { baseUrlLive = url; }
    public void setUserNickname(String name) { nickname = name; }
    public void setCallPlayId(String id) { callPlayId = id; }
    /**
     * Only the label's visibility follows the title: empty or null hides it.
     */
    public void setRoomTitle(String title) { binding.roomTypeLabel.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE); }
    /**
     * null is stored as "".
     */
    public void setLinkedRoomId(String liveId) { linkedRoomId = liveId == null ? "" : liveId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }

    public void applyRoomType(String type) {
        liveType = type;
        // Type "1" hides the room-type label, and any other value shows it.
        binding.roomTypeLabel.setVisibility(TextUtils.equals("1", type) ? View.GONE : View.VISIBLE);
    }

    public void updateLockIcon(String typeLock) {
        binding.imgLockTicket.setImageResource(TextUtils.equals("1", typeLock) ? R.mipmap.ic_lock_ticket_1 : R.mipmap.ic_lock_ticket_0);
    }

    public void setTicketUnlocked(boolean unlocked) {
        // An unlocked ticket hides the lock view.
        ticketUnlocked = unlocked;
        binding.ticketLockView.setVisibility(unlocked ? View.GONE : View.VISIBLE);
    }

    /**
     * setPaused, updateLayoutPause and setOverlayVisible all drive layoutOverlay, so the last call
     * decides whether it shows.
     */
    public void setPaused(boolean paused) { isPaused = paused; updateLayoutPause(paused); }
    public void updateLayoutPause(boolean paused) { binding.layoutOverlay.setVisibility(paused ? View.VISIBLE : View.GONE); }

    public void updateWaterMark(boolean open) {
        // Stored first, so getWatermarkEnabled already returns the new value inside the listener.
        watermarkEnabled = open;
        if (watermarkListener != null) watermarkListener.onWatermarkChanged(open);
    }

    public boolean getWatermarkEnabled() { return watermarkEnabled; }

    public void setWatermarkButtonVisible(boolean visible) { watermarkButtonVisible = visible; }

    public void bindVjLiveInfo(String image, String name, String isVip, String vipRank, String vipRankImage) {
        // The name is stored and shown. The image loads with a placeholder while pending.
        nickname = name;
        binding.tvNickName.setText(name);
        Glide.with(this).load(image).placeholder(R.drawable.placeholder_image).into(binding.imgVjLive);
    }

    public void setupBanners(List<BannerBean.DataBean> list) {
        // null becomes an empty list. gameBanner1 needs at least one banner and gameBanner2 at
        // least two, so a single banner shows only the first.
        banners = list == null ? new ArrayList<>() : list;
        binding.gameBanner1.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        binding.gameBanner2.setVisibility(banners.size() < 2 ? View.GONE : View.VISIBLE);
    }

    public void hideBannerView() {
        binding.gameBanner1.setVisibility(View.GONE);
        binding.gameBanner2.setVisibility(View.GONE);
    }

    public void showBannerDetail(Object banner, View container) {
        // A null banner hides the container. A null container is ignored.
        if (container != null) container.setVisibility(banner == null ? View.GONE : View.VISIBLE);
    }

    public void setWebDashboardUrl(String url) {
        webDashboardUrl = url;
        // An empty or null url hides the dashboard.
        binding.webDashboardLayout.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
    }

    /**
     * Hides the cover once live info has loaded. showEmptyState shows it again.
     */
    public void onLiveInfoLoaded() { binding.coverUrl.setVisibility(View.GONE); }
    public void showEmptyState() { binding.coverUrl.setVisibility(View.VISIBLE); }

    // ---- voice / game

    public void setGameVisible(boolean visible) {
        gameVisible = visible;
        // gameVisible and the game button's visibility are always set together.
        binding.btnGameList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Needs both a visible game and a non-empty game url.
     */
    public boolean isHybridGameReady() { return gameVisible && !TextUtils.isEmpty(gameUrl); }

    public void playHybridGame(String url) {
        gameUrl = url;
        setGameVisible(true);
    }

    /**
     * Counts as ready only when the view exists and is VISIBLE, so INVISIBLE and GONE both count
     * as not ready.
     */
    public boolean isFaceReady(WebView webView) { return webView != null && webView.getVisibility() == View.VISIBLE; }

    public void onGameDialogOpened() { binding.bottomTab.setVisibility(View.GONE); }

    public void onGameStarted(String topic, String roomId, String userId, ArrayList<UserLiveRoomBean.ListSeat> seats, String pkRoomId) {
        // Stores the PK room id before refreshing seats and showing the game button.
        this.pkRoomId = pkRoomId;
        updateSeatList(seats);
        setGameVisible(true);
    }

    public void onGameStopped(String topic, String roomId, String userId, ArrayList<UserLiveRoomBean.ListSeat> seats, String pkRoomId) {
        // pkRoomId is kept. The refresh listener runs after the seats and game button are updated.
        updateSeatList(seats);
        setGameVisible(false);
        if (refreshListener != null) refreshListener.onDismiss();
    }

    // ---- layout

    public void addGridMenuItem(View view, int index) {
        GridLayout grid = binding.gridMenu;
        // A View can have only one parent, so it is detached first; otherwise addView would throw.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        // The index is capped at the child count. With 3 children, index 10 becomes 3 and the view
        // is appended.
        grid.addView(view, Math.min(index, grid.getChildCount()));
    }

    public void hideView(View view) { if (view != null) view.setVisibility(View.GONE); }

    public void hideAllControls() {
        // Hides the bottom bar and the top menu without changing menuVisible or inputOpen.
        binding.bottomBar.setVisibility(View.GONE);
        binding.layoutTopMenu.setVisibility(View.GONE);
    }

    public void disableControlLayouts() {
        // Turns off swiping on both of these layouts.
        binding.swipeLayout.setSwipeEnabled(false);
        binding.refreshLayout.setSwipeEnabled(false);
    }

    public void setInteractiveEnabled(boolean enabled) {
        interactive = enabled;
        // The flag and the reveal layout's swipe follow each other.
        binding.swipeRevealLayout.setSwipeEnabled(enabled);
    }

    public void setMenuVisible(boolean visible) {
        menuVisible = visible;
        binding.layoutTopMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Opens (true) or closes the chat input over the bottom bar; tells whether that changed anything. */
    public boolean setPanelsVisible(boolean inputOpen) {
        // Returns false when there is no binding or the state would not change, so repeated calls
        // do nothing.
        if (binding == null || this.inputOpen == inputOpen) return false;
        this.inputOpen = inputOpen;
        // An open input hides the bottom bar. Closing it shows the bar again.
        binding.bottomBar.setVisibility(inputOpen ? View.GONE : View.VISIBLE);
        return true;
    }

    public void setOverlayVisible(boolean visible) { binding.layoutOverlay.setVisibility(visible ? View.VISIBLE : View.GONE); }

    public void updateLayoutForMode(boolean voice) {
        // Voice mode hides the beauty and AR buttons and shows the voice background. Video mode
        // does the reverse.
        binding.btnBeauty.setVisibility(voice ? View.GONE : View.VISIBLE);
        binding.btnAr.setVisibility(voice ? View.GONE : View.VISIBLE);
        binding.voiceBackgroundLayout.setVisibility(voice ? View.VISIBLE : View.GONE);
    }

    public void updateVisibilityByStatus(String status) {
        // Status "1" shows the leave button, and any other value hides it.
        binding.btnLeaveRoom.setVisibility(TextUtils.equals("1", status) ? View.VISIBLE : View.GONE);
    }

    public void bindArrowButtons() {
        // The avatar listener is looked up when the click happens, so a listener set later still
        // receives it.
        binding.frameFullMe.setOnClickListener(v -> { if (avatarListener != null) avatarListener.onClick(v); });
    }

    public void showCallButton() { binding.liveHelpButton.setVisibility(View.VISIBLE); }

    public void dismissBottomSheet() {
        // Dismisses only a dialog that is showing, but always drops the reference.
        if (popupDialog != null && popupDialog.isShowing()) popupDialog.dismiss();
        popupDialog = null;
    }

    /**
     * Empties the given container, ignoring null.
     */
    public void clearEffectView(ViewGroup effect) { if (effect != null) effect.removeAllViews(); }

    public void scheduleRetry() {
        // Posts one seat redraw a second later on the root view. Each call posts another, and
        // nothing is posted when binding is null.
        if (binding != null) binding.getRoot().postDelayed(this::refreshSeatsUi, 1000L);
    }
}
