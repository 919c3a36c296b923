/*
 * Shows the viewer-side room layer of one live-room page and keeps the state the hosting activity
 * pushes into it. newInstance stores a serialized room bean, and initData reads it back, builds
 * the chat adapter and viewer list, and tells the activity it may send messages. The activity then
 * drives the page through the public setters and show/update methods, and the callbacks it
 * registers are run by the page's buttons. Many of those methods use the view binding without a
 * null check, so they need the view to exist; only the guarded ones are safe to call on a page the
 * pager has not built yet. Two timers share the page: a 10-second loading timeout posted on the
 * root view, and a 3-second gift countdown that hides the gift timer and fires closeListener.
 * onLeaveRoom cancels both before it resets the room.
 */
package app.live2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.telteto.vgame.R;
import com.telteto.vgame.activity.LiveStreamPlaySlideActivity;
import com.telteto.vgame.base.MvpFragment;
import com.telteto.vgame.bean.BannerBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.bean.UserJoinRoomBean;
import com.telteto.vgame.bean.UserWaitRoomBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.ReportDialog;
import com.telteto.vgame.dialog.ShareDialog;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceAll;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceRoom;
import com.telteto.vgame.rong.live.message.ChatRcAnnounceWarp;
import com.telteto.vgame.rong.live.message.ChatRcMessage;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;

import java.util.ArrayList;
import java.util.List;

import app.adapter.LiveMessageAdapter;
import app.adapter.LiveViewUserAdapter;
import app.auth.Md5Hasher;
import app.binding.FragmentContentBinding;
import app.filter.ChatItem;
import app.log.Logger;
import app.util.DialogLayouts;
import app.util.GlideImageLoader;

/**
 * One page of LiveStreamPlaySlideActivity: the viewer's room layer (chat, viewers, gifts, seats,
 * pinned product, end-of-live card) over the player. The activity drives the page at its current
 * position through these members.
 */
public class LiveContentFragment extends MvpFragment<FragmentContentBinding> {

    public interface LiveMarker {
    }

    /**
     * Shared by three separate slots: closeCallback fires from the exit button, onCloseListener
     * from a tap on the pin card, and closeListener when the gift countdown finishes.
     */
    public interface CloseCallback {
        void onClose3();
    }

    /**
     * Receives only the user name, both for a rank tap and for a message tap in the chat list.
     */
    public interface OnNameClickListener {
        void onNameClick(String name);
    }

    /**
     * Called after the mic button flips soundEnabled, with isMuted being the new value of
     * !soundEnabled.
     */
    public interface ToggleListener {
        void onToggle(boolean isMuted);
    }

    /**
     * Called on a long press of the mic button with the seat, order and room last stored by
     * updateSoundState.
     */
    public interface MicController {
        void onSubmit(String seatNo, String orderNo, String groupId);
    }

    /**
     * Called on each ACTION_UP over the heart image, with idType "UP" and the gift frame as the
     * container.
     */
    public interface ImageLoader {
        void loadImage(android.content.Context context, android.widget.ImageView imageView, ViewGroup frameLayout, String idType);
    }

    /**
     * Run when a user card opened by showUserCard is closed.
     */
    public interface ProfileClickListener {
        void onProfileClick();
    }

    public interface ChatLinkDialog {
        void closeDialog();
    }

    /** Unlock request from the lock view: the typed password ("" for none) and the lock frame. */
    public interface StreamCallback {
        void onUnlock(String password, android.widget.FrameLayout container);
    }

    /**
     * Public so the activity can read them directly. followState "1" means followed
     * (updateFollowState hides both follow views for it). setProductInfo never stores null in pkId
     * or roundId.
     */
    public String roomId = "", anchorId = "", anchorName = "", followState = "0", liveTag = "", pkId = "", roundId = "";
    /**
     * gameUrl is set by showGameLayout and cleared by resetGameState. The pin card stays visible
     * while pinnedText or lastProductJson is non-empty, and productName is the "title" read from
     * lastProductJson.
     */
    public String gameUrl = "", pinnedText = "", lastProductJson = "", pinExtra = "", productName = "";
    /**
     * True exactly when the last setRewardText call had non-empty text.
     */
    public boolean isRewardShown;
    /**
     * Null until initData runs. addItem and clearMessageList return early while it is null, so
     * chat lines sent before then are dropped.
     */
    public LiveMessageAdapter messageAdapter;
    public LiveUserViewBean.DataBean userViewData;
    public ProfileClickListener profileClickListener;
    public ChatLinkDialog chatLinkDialog;

    /**
     * The bean passed to newInstance; it stays null when the fragment has no arguments.
     */
    private MoreLiveBean.DataBean room;
    /**
     * One list kept for the page's life. updateUserList clears and refills it in place, and the
     * click listener indexes it.
     */
    private final ArrayList<LiveUserViewBean.DataBean> users = new ArrayList<>();
    private LiveViewUserAdapter userAdapter;
    private List<BannerBean.DataBean> banners = new ArrayList<>();
    /**
     * Stored as given, with null replaced by an empty list. games decides whether the game button
     * shows.
     */
    private List<?> seats = new ArrayList<>(), games = new ArrayList<>(), otherRooms = new ArrayList<>();
    private String userName = "", subtitle = "", pageTag = "", rtmpUrl = "", liveBaseUrl = "", inRoom = "0", giftAmount = "", roomTag = "", roomType = "";
    private String room230 = "", room231 = "", rewardText = "", speakingSeat = "", speakingOrder = "", speakingRoom = "";
    /**
     * Chat is allowed while delayChat is 0 or less, or when vip or buyChat is set. seatMax and
     * storeMode record the last values passed in.
     */
    private int delayChat, viewerCount, unreadCount, seatMax, storeMode;
    /**
     * giftEnabled gates the gift button's click. soundEnabled is flipped by the mic button and set
     * by setSoundEnabled.
     */
    private boolean inputShown, dialogShowing, giftDialogShowing, giftEnabled = true, soundEnabled = true, menuOpen, vip, buyChat;
    private CloseCallback closeCallback, onCloseListener, closeListener;
    /**
     * Fallbacks: the gift button uses giftCallback only while showGiftCallback is null, and the
     * game button uses gameCallback only while refreshListener is null.
     */
    private Runnable giftCallback, gameCallback, callCallback;
    private LiveMessageAdapter.PlayGameListener playGameCallback;
    private OnNameClickListener onNameClickListener;
    private ToggleListener toggleListener;
    private MicController micController;
    private ImageLoader imageLoader;
    private LiveMarker emptyItemListener;
    /**
     * At most one countdown at a time: scheduleGiftRefresh cancels the previous one before it
     * starts a new one.
     */
    private CountDownTimer giftCountdown;
    private String ownerName = "", ownerUserId = "", giftBaseUrl = "";
    private Runnable showGiftCallback, refreshListener;
    private StreamCallback streamCallback;
    /**
     * Posted on the root view by scheduleTimeout. Removing it by this same instance is what
     * stopPolling, cancelCountDown and releasePlayer rely on.
     */
    private final Runnable timeout = () -> hideLoadingIndicator();

    /**
     * The "room" key must match the one initData reads back; the bean travels as a Serializable in
     * the argument bundle.
     */
    public static LiveContentFragment newInstance(MoreLiveBean.DataBean bean) {
        LiveContentFragment f = new LiveContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("room", bean);
        f.setArguments(args);
        return f;
    }

    @Override
    public FragmentContentBinding getViewBinding() {
        return FragmentContentBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        // With no arguments, room stays null and roomId, anchorId and anchorName keep their ""
        // defaults.
        room = getArguments() == null ? null : (MoreLiveBean.DataBean) getArguments().getSerializable("room");
        if (room != null) {
            roomId = room.getRoom_id();
            anchorId = room.getIdx();
            anchorName = room.getNickname();
            // The cover stays up until hideLoadingIndicator or resumeLive hides it.
            showStreamImage(room.getSmallpic());
        }
        messageAdapter = new LiveMessageAdapter(requireActivity(), new LiveMessageAdapter.LiveMessageListener() {
            @Override
            public void onFollowClick(android.widget.ImageView followImage, int position) {
                // A follow tap inside the chat list reuses whatever click handling the header
                // follow button has.
                binding.btnFollow.performClick();
            }

            @Override
            public void onRankClick(String userId, String userName, String nickName, RankSpecialBean rankSpecial) {
                if (onNameClickListener != null) onNameClickListener.onNameClick(userName);
            }

            @Override
            public void onMessageClick(String userId, String userName, String nickName, String isVip) {
                if (onNameClickListener != null) onNameClickListener.onNameClick(userName);
            }

            // Long presses on chat lines are ignored.
            @Override
            public void onMessageLongPress(ChatItem item) {
            }
        });
        // The adapter starts with the host id from the room bean; setPageTag later replaces it.
        messageAdapter.vjUserId = anchorId;
        // setPlayGameCallback may run before the adapter exists, so the stored callback is applied
        // here.
        if (playGameCallback != null) messageAdapter.setPlayGameListener(playGameCallback);
        binding.recyclerViewMessage.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerViewMessage.setAdapter(messageAdapter);
        binding.rvUserAll.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        // A copy is passed because updateUserList clears users before addAll. Passing users itself
        // would empty its own source and leave the list blank.
        updateUserList(new ArrayList<>(users));
        // Returning true consumes every touch, so only ACTION_UP reaches the loader and the heart
        // image gets no normal click.
        binding.heartImage.setOnTouchListener((v, e) -> {
            if (imageLoader != null && e.getAction() == MotionEvent.ACTION_UP)
                imageLoader.loadImage(requireActivity(), binding.heartImage, binding.frameViewGift, "UP");
            return true;
        });
        // the page is the room's chat input: the activity's send lock opens with it
        if (requireActivity() instanceof LiveStreamPlaySlideActivity) ((LiveStreamPlaySlideActivity) requireActivity()).allowSendMessage();
    }

    /** The user card of a viewer or of the host, as the activity opens it from the gift panel's user list. */
    private void showUserCard(String userId, LiveUserViewBean.DataBean data) {
        // data may be null when the header is tapped before setLiveUser has run.
        LiveUserDetailDialog card = new LiveUserDetailDialog(userId);
        card.setLiveUserData(data);
        card.setRoomId(roomId);
        card.setOnCloseListener(() -> { if (profileClickListener != null) profileClickListener.onProfileClick(); });
        // its report menu opens only with a block listener; report opens the report dialog as the activity's card does
        card.setBlockActionListener(new LiveUserDetailDialog.BlockActionListener() {
            @Override
            public void onReportRequested() { DialogLayouts.showFullscreen(new ReportDialog(requireActivity(), userId)); }

            @Override
            public void onBlockStatusChanged(String status, String id) { }
        });
        // The activity keeps a reference to the open card in its userDetailDialog field.
        if (requireActivity() instanceof LiveStreamPlaySlideActivity) ((LiveStreamPlaySlideActivity) requireActivity()).userDetailDialog = card;
        card.show(getParentFragmentManager(), "liveViewUserDetail");
    }

    /** The share sheet for the room being watched, opened as the host's room opens it for its own room. */
    private void showShareDialog() {
        ShareDialog share = new ShareDialog(requireActivity());
        Bundle args = new Bundle();
        args.putString("ui_sub_type", "live");
        args.putString("user_id", anchorId);
        args.putString("user_name", anchorName);
        // Without viewer data for the host, the share sheet gets an empty logo.
        args.putString("user_logo", userViewData == null ? "" : userViewData.getUser_logo());
        share.setArguments(args);
        share.show(getParentFragmentManager(), "shareDialog");
        // The room info is handed over after show, with the API base URL from UrlConfig.
        share.setRoomInfo(roomId, rtmpUrl, roomType, UrlConfig.getApiUrl());
    }

    @Override
    public void initEvent() {
        // The gift button runs showGiftCallback if set, else giftCallback, and nothing while
        // giftEnabled is false.
        binding.imgGift.setOnClickListener(v -> { Runnable r = showGiftCallback != null ? showGiftCallback : giftCallback; if (giftEnabled && r != null) r.run(); });
        binding.imgGame1.setOnClickListener(v -> { Runnable r = refreshListener != null ? refreshListener : gameCallback; if (r != null) r.run(); });
        binding.imgCallVj.setOnClickListener(v -> { if (callCallback != null) callCallback.run(); });
        // Returning false when no controller is set leaves the press unconsumed, so the normal
        // click handler below still runs on release.
        binding.imgSwCam.setOnLongClickListener(v -> {
            if (micController != null) micController.onSubmit(speakingSeat, speakingOrder, speakingRoom);
            return micController != null;
        });
        binding.btnExitRoom.setOnClickListener(v -> { if (closeCallback != null) closeCallback.onClose3(); });
        binding.tvNickName.setOnClickListener(v -> showUserCard(anchorId, userViewData));
        binding.icon.setOnClickListener(v -> showUserCard(anchorId, userViewData));
        binding.imgShare.setOnClickListener(v -> showShareDialog());
        binding.imgSwCam.setOnClickListener(v -> {
            // off a seat the mic button asks the host for one; on a seat it switches the sound
            if (TextUtils.isEmpty(speakingSeat) && requireActivity() instanceof LiveStreamPlaySlideActivity) {
                ((LiveStreamPlaySlideActivity) requireActivity()).checkRecordPermission();
                return;
            }
            // Example: soundEnabled true becomes false, and the listener gets onToggle(true),
            // meaning muted. The button's alpha is not updated here, unlike setSoundEnabled.
            soundEnabled = !soundEnabled;
            if (toggleListener != null) toggleListener.onToggle(!soundEnabled);
        });
        binding.layoutChatPinMessage.setOnClickListener(v -> { if (onCloseListener != null) onCloseListener.onClose3(); });
        binding.cardNewMessage.setOnClickListener(v -> onNewMessage());
    }

    @Override
    public void startLoad() {
    }

    @Override
    public <B> void onSuccess(String url, B data) {
        // Network results are only logged; the page keeps no data from them.
        Logger.log("LiveContentFragment onSuccess " + url);
    }

    @Override
    public void showLoading() {
        // Guarded because the activity may call it for a page whose view is not built.
        if (binding != null) binding.avi.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        hideLoadingIndicator();
    }

    // ---- listeners set by the activity

    public void setCloseCallback(CloseCallback c) { closeCallback = c; }
    public void setOnCloseListener(CloseCallback c) { onCloseListener = c; }
    public void setCloseListener(CloseCallback c) { closeListener = c; }
    public void setGiftCallback(Runnable r) { giftCallback = r; }
    public void setGameCallback(Runnable r) { gameCallback = r; }
    public void setCallCallback(Runnable r) { callCallback = r; }
    /**
     * Applied at once if the adapter already exists; otherwise initData applies it later.
     */
    public void setPlayGameCallback(LiveMessageAdapter.PlayGameListener l) { playGameCallback = l; if (messageAdapter != null) messageAdapter.setPlayGameListener(l); }
    public void setOnNameClickListener(OnNameClickListener l) { onNameClickListener = l; }
    public void setToggleListener(ToggleListener l) { toggleListener = l; }
    public void setTripleListener(MicController l) { micController = l; }
    public void setImageLoader(ImageLoader l) { imageLoader = l; }
    public void setEmptyItemListener(LiveMarker l) { emptyItemListener = l; }
    public void setShowGiftCallback(Runnable r) { showGiftCallback = r; }
    public void setRefreshListener(Runnable r) { refreshListener = r; }
    public void setStreamCallback(StreamCallback c) { streamCallback = c; }

    public void setTouchDismiss(View menu) {
        // The menu is captured once, and a tap anywhere on the page's root hides it. This needs
        // the binding to exist when called.
        binding.getRoot().setOnClickListener(v -> { if (menu != null) menu.setVisibility(View.GONE); });
    }

    // ---- chat

    public void addChatMessage(String userId, String userName, String content, String messageType, String chatColor, String avatar, String isVip,
                               String nickName, String vipRank, String vipRankImage, String giftIcon, int userLevel, RankSpecialBean rank) {
        addItem(new ChatItem(userId, userName, content, messageType, chatColor, avatar, isVip, nickName, vipRank, vipRankImage, giftIcon, userLevel, rank));
    }

    public void addWelcomeMessage(ChatRcWelcome w, String text, RankSpecialBean rank) {
        // Welcome lines use message type "0", an empty nickname and gift icon, and a level parsed
        // by level(). The owner id lets the adapter tell who owns the room.
        ChatItem item = new ChatItem(w.getUser_id(), w.getUser_name(), text, "0", w.getChat_color(), w.getUser_logo(), w.getIs_vip(), "",
                w.getVip_rank(), w.getVip_rank_image(), "", level(w.getUser_level()), rank);
        item.setOwnerId(w.getOwner_user_id());
        addItem(item);
    }

    public void showChatMessage(ChatRcMessage m) {
        // Chat lines carry no rank object; the pop flag and owner id are copied from the message.
        ChatItem item = new ChatItem(m.getUser_id(), m.getUser_name(), m.getContent(), "0", m.getChat_color(), m.getUser_logo(), m.getIs_vip(), "",
                m.getVip_rank(), m.getVip_rank_image(), m.getGift_icon(), level(m.getUser_level()), null);
        item.setIsPop(m.getIs_pop());
        item.setOwnerId(m.getOwner_user_id());
        addItem(item);
    }

    /**
     * Both welcome entry points give the same line.
     */
    public void showWelcome(ChatRcWelcome w) { addWelcomeMessage(w, " Welcome ~ ", null); }
    public void showWelcomeMessage(ChatRcWelcome w) { addWelcomeMessage(w, " Welcome ~ ", null); }
    public void showAnnounceAll(ChatRcAnnounceAll a) { addSystem(a.getMessage()); }
    public void showAnnounceRoom(ChatRcAnnounceRoom a) { addSystem(a.getMessage()); }
    public void showAnnounceWarp(ChatRcAnnounceWarp a) { addSystem(a.getMessage()); }

    private void addSystem(String text) {
        // System lines use the fixed user id "0000", a fixed colour, no VIP and level 0.
        addChatMessage("0000", "", text, "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
    }

    private void addItem(ChatItem item) {
        // Messages that arrive before initData are dropped, not queued.
        if (messageAdapter == null) return;
        messageAdapter.messages.add(item);
        // Example: after the add, size 5 notifies position 4 and scrolls to 4, so the newest line
        // is always shown. A non-null adapter means initData ran, so the binding is set.
        messageAdapter.notifyItemInserted(messageAdapter.messages.size() - 1);
        binding.recyclerViewMessage.scrollToPosition(messageAdapter.messages.size() - 1);
    }

    /**
     * Example: " 12 " gives 12, while null, "" and "abc" all give 0, so a bad level never throws.
     */
    private static int level(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void clearMessageList() {
        if (messageAdapter == null) return;
        messageAdapter.messages.clear();
        // notifyDataSetChanged is used because the whole list is gone, not just one row.
        messageAdapter.notifyDataSetChanged();
    }

    public void onNewMessage() {
        // Hides the "new message" card, then jumps to the newest line if there is one.
        binding.cardNewMessage.setVisibility(View.GONE);
        if (messageAdapter != null && messageAdapter.getItemCount() > 0)
            binding.recyclerViewMessage.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    public void setUnreadCount(int count) {
        unreadCount = count;
        binding.tvChatMsgNotification.setText(String.valueOf(count));
        // A count of 0 or less hides the badge, while the number is still written to it.
        binding.tvChatMsgNotification.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public boolean checkCanChat(boolean showInput) {
        // Example: delayChat 30, not VIP and no bought chat gives false, and the input is not
        // opened.
        boolean can = delayChat <= 0 || vip || buyChat;
        if (can && showInput) prepareInput(true);
        return can;
    }

    public void setVipInfo(int delayChat, String buyChat, String isVip) {
        this.delayChat = delayChat;
        // Only the exact string "1" turns on buyChat or vip; null or any other value turns it off.
        this.buyChat = TextUtils.equals("1", buyChat);
        this.vip = TextUtils.equals("1", isVip);
    }

    /**
     * The bar visibility changes either way; the return value says only whether a room id is known
     * to send to.
     */
    public boolean prepareInput(boolean show) {
        inputShown = show;
        binding.liMenuBottomAll.setVisibility(show ? View.GONE : View.VISIBLE);
        // the chat button hides the menu row when the input opens; it comes back with the bar
        if (!show) binding.liMenuBottom.setVisibility(View.VISIBLE);
        return !TextUtils.isEmpty(roomId);
    }

    /**
     * A null Boolean counts as hidden.
     */
    public void setInputShown(Boolean shown) { inputShown = shown != null && shown; }
    public void setInputVisible(boolean visible) { binding.liMenuMessage.setVisibility(visible ? View.VISIBLE : View.GONE); }
    /**
     * Unlike prepareInput(false), this does not bring back liMenuBottom.
     */
    public void clearInputs() { inputShown = false; binding.liMenuBottomAll.setVisibility(View.VISIBLE); }

    // ---- viewers and anchor

    public void updateUserList(ArrayList<LiveUserViewBean.DataBean> list) {
        users.clear();
        if (list != null) users.addAll(list);
        // Without a view the list is still stored, so initData can build the adapter from it
        // later.
        if (binding == null) return;
        // the adapter copies its users when made, so each list gets a new one
        userAdapter = new LiveViewUserAdapter(requireActivity(), users);
        // The tapped position indexes the shared users list, which this method refilled just
        // before.
        userAdapter.setListener(position -> showUserCard(users.get(position).getUser_id(), users.get(position)));
        userAdapter.setCount(users.size());
        binding.rvUserAll.setAdapter(userAdapter);
    }

    public void refreshUserList(ArrayList<LiveUserViewBean.DataBean> list) { updateUserList(list); }

    public void updateViewerCount(int count) {
        viewerCount = count;
        binding.tvCountUser.setText(String.valueOf(count));
    }

    /**
     * A null user clears userViewData but keeps the previous anchorId and anchorName.
     */
    public void setLiveUser(LiveUserViewBean.DataBean user) {
        userViewData = user;
        if (user == null) return;
        anchorId = user.getUser_id();
        anchorName = user.getUser_name();
        binding.tvNickName.setText(anchorName);
    }

    public String getOtherId() { return anchorId; }

    public void setUserName(String name) {
        userName = name;
        binding.tvNickName.setText(name);
    }

    public void updateFollowState(String follow, String userId) {
        // Updates for any user other than the current host are ignored.
        if (!TextUtils.equals(userId, anchorId)) return;
        followState = follow;
        // Any value other than "1", including null, shows the follow views again.
        binding.mImgFollow.setVisibility(TextUtils.equals("1", follow) ? View.GONE : View.VISIBLE);
        binding.btnFollow.setVisibility(TextUtils.equals("1", follow) ? View.GONE : View.VISIBLE);
    }

    public void setStatusAndClear(String liveUserId) {
        // Marks the new host as not followed and empties the chat of the previous room.
        anchorId = liveUserId;
        followState = "0";
        clearMessageList();
    }

    public void showVjLiveInfo(String logo, String name, String isVip, String vipRank, String rankImage) {
        binding.tvNameVj.setText(name);
        GlideImageLoader.loadCircleLoadingFirst(requireActivity(), logo, binding.imgVjLiveEnd);
        binding.imgVipEndLive.setVisibility(TextUtils.equals("1", isVip) ? View.VISIBLE : View.GONE);
        // A rank of "" or "0" hides the rank image; otherwise rankImage is loaded into it.
        if (TextUtils.isEmpty(vipRank) || TextUtils.equals("0", vipRank)) binding.imgVipRankEndLive.setVisibility(View.GONE);
        else { binding.imgVipRankEndLive.setVisibility(View.VISIBLE); Glide.with(this).load(rankImage).into(binding.imgVipRankEndLive); }
    }

    public void updateBadge(String levelBadge, int ratingStar) {
        // Only visibility depends on the star count; an empty badge URL leaves the previous image
        // in place.
        binding.ratingStar.setVisibility(ratingStar > 0 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(levelBadge)) Glide.with(this).load(levelBadge).into(binding.imgVipRank);
    }

    public void showEndLive(String name, String avatar, String follow, String userId) {
        binding.endLive.setVisibility(View.VISIBLE);
        binding.tvNameVj.setText(name);
        GlideImageLoader.loadCircleLoadingFirst(requireActivity(), avatar, binding.ivProfilepicEnd);
        // The follow views change only when userId equals the current anchorId.
        updateFollowState(follow, userId);
        hideBottomViews();
    }

    public void showUserList(ArrayList<UserJoinRoomBean.DataBean.DataLive> list) {
        // The list is only kept here; this method just reveals the end card.
        otherRooms = list == null ? new ArrayList<>() : list;
        binding.endLive.setVisibility(View.VISIBLE);
    }

    // ---- room state

    public void setRoomId(String id) { roomId = id; }
    /**
     * TextUtils.equals treats two nulls as equal, so the chat is cleared only when the room really
     * changed.
     */
    public void setDataList(String lastRoomId) { if (!TextUtils.equals(lastRoomId, roomId)) clearMessageList(); }
    /**
     * A copy is stored, so later changes to the caller's list do not reach the page.
     */
    public void setDataList(List<?> seats) { setSeatList(seats == null ? new ArrayList<>() : new ArrayList<>(seats)); }
    public void setOwnerLogo(String logo) { if (!TextUtils.isEmpty(logo)) GlideImageLoader.loadCircleLoadingFirst(requireActivity(), logo, binding.imgVjLiveEnd); }
    public void setOwnerName(String name) { ownerName = name == null ? "" : name; binding.tvNameVj.setText(ownerName); }
    public void setOwnerUserId(String userId) { ownerUserId = userId == null ? "" : userId; }
    public void setGiftBaseUrl(String url) { giftBaseUrl = url; }
    public void setGiftActive(boolean active) { setGiftDialogShowing(active); }
    /**
     * The stored storeMode is kept and the later call wins. Example: open 1 with storeMode 1 but
     * withShop false first shows the pin layout, then updateLayoutHeight(false) hides it.
     */
    public void setStoreOpen(int open, boolean withShop) { updateStoreState(storeMode, open == 1); updateLayoutHeight(withShop && open == 1); }
    public void setSubtitle(String groupId) { subtitle = groupId; }
    /**
     * Also retargets the chat adapter's host id once the adapter exists.
     */
    public void setPageTag(String ownerUid) { pageTag = ownerUid; if (messageAdapter != null) messageAdapter.vjUserId = ownerUid; }
    public void setRtmpUrl(String url) { rtmpUrl = url; }
    public void setLiveBaseUrl(String url) { liveBaseUrl = url; }
    public void setInRoom(String in) { inRoom = in; }
    public void setRoomTag(int gameType) { roomTag = String.valueOf(gameType); }
    public void setRoomType(String type) { roomType = type; }
    public void setRoomInfo(String desc230, String desc231) { room230 = desc230; room231 = desc231; }
    public void setProductInfo(String pkId, String roundId) { this.pkId = pkId == null ? "" : pkId; this.roundId = roundId == null ? "" : roundId; }
    public void setGiftAmount(String amount) { giftAmount = amount; }
    public void setDialogShowing(boolean showing) { dialogShowing = showing; }
    public void setGiftDialogShowing(boolean showing) { giftDialogShowing = showing; }
    /**
     * An open menu hides menuRight; a closed one shows it.
     */
    public void setMenuOpen(boolean open) { menuOpen = open; binding.menuRight.setVisibility(open ? View.GONE : View.VISIBLE); }

    public void resetRoom() {
        // Clears the product, tag and pin fields so the next room starts without the previous
        // room's pin card.
        pkId = "";
        roundId = "";
        liveTag = "";
        pinnedText = "";
        lastProductJson = "";
        clearMessageList();
        updateUserList(null);
        // a page the pager has not built yet has no view: a swipe can leave or select it before that
        if (binding != null) binding.endLive.setVisibility(View.GONE);
    }

    public void resetView() {
        // Requires the view, unlike resetRoom.
        binding.endLive.setVisibility(View.GONE);
        binding.frameLock.setVisibility(View.GONE);
        showBottomBar();
        showContentView();
    }

    public void onLeaveRoom() {
        // stopPolling and cancelCountDown remove the same timeout runnable. Cancelling the gift
        // countdown before the reset keeps its onFinish from firing closeListener after the page
        // has left the room.
        stopPolling();
        cancelCountDown();
        cancelGiftCountdown();
        resetRoom();
    }

    public void onActivityDestroy() { onLeaveRoom(); }

    public void releasePlayer() {
        // Shows the cover again and drops any pending timeout, so it cannot hide the cover after
        // the player is released.
        binding.imageViewBG.setVisibility(View.VISIBLE);
        binding.getRoot().removeCallbacks(timeout);
    }

    public void resumeLive() { binding.imageViewBG.setVisibility(View.GONE); }

    public void showStreamImage(String url) {
        // Guarded because initData calls it, and the activity may call it for a page without a
        // view.
        if (binding == null) return;
        binding.imageViewBG.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).into(binding.imageViewBG);
    }

    public void loadBackground(String url) {
        // An empty URL keeps the current background.
        if (!TextUtils.isEmpty(url)) Glide.with(this).load(url).into(binding.imageViewBG);
    }

    public void showChatPanel() {
        binding.liMenuMessage.setVisibility(View.VISIBLE);
        binding.recyclerViewMessage.setVisibility(View.VISIBLE);
    }

    public void setWelcomeBannerVisible(boolean visible) { if (binding != null) binding.frameWelcome.setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void showContentView() { binding.layoutLiveCommon.setVisibility(View.VISIBLE); }
    public void showInfoView() { binding.layoutName.setVisibility(View.VISIBLE); }
    public void showBottomBar() { binding.liMenuBottomAll.setVisibility(View.VISIBLE); }
    public void hideBottomViews() { if (binding != null) binding.liMenuBottomAll.setVisibility(View.GONE); }
    public void setFooterVisible(boolean visible) { binding.inputBar.setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void setGiftVisible(boolean visible) { binding.imgGift.setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void setGiftEnabled(boolean enabled) { giftEnabled = enabled; binding.imgGift.setEnabled(enabled); }
    public void setGameButtonVisible(boolean visible) { binding.imgGame1.setVisibility(visible ? View.VISIBLE : View.GONE); }
    public void setLiveTagVisible(String open) { binding.imgAdmobLive.setVisibility(TextUtils.equals("1", open) ? View.VISIBLE : View.GONE); }
    public void setRewardVisible(String zone) { binding.frameViewJackpotCoupon.setVisibility(TextUtils.equals("1", zone) ? View.VISIBLE : View.GONE); }
    public void setRewardText(String text) { rewardText = text; isRewardShown = !TextUtils.isEmpty(text); }
    public void setProgressColor(boolean mySide) { binding.itemGiftListTime.getRoot().setBackgroundResource(mySide ? R.drawable.bg_cicle_menu_blue : R.drawable.bg_cicle_menu_right); }

    public void hideLoadingIndicator() {
        // Hides both the spinner and the cover, which is why the timeout runnable reveals the
        // stream.
        if (binding == null) return;
        binding.avi.setVisibility(View.GONE);
        binding.imageViewBG.setVisibility(View.GONE);
    }

    public void hideLoadingProfile() { binding.layoutName.setVisibility(View.VISIBLE); }

    public void scheduleTimeout(String giftName, String liveUserId) {
        // Removing before posting restarts the 10-second window, so repeated calls leave one
        // pending timeout instead of several.
        binding.getRoot().removeCallbacks(timeout);
        binding.getRoot().postDelayed(timeout, 10000L);
    }

    public void stopPolling() { if (binding != null) binding.getRoot().removeCallbacks(timeout); }

    public void adjustPublishMargin() {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.fragmentPublish.getLayoutParams();
        // The height is 0 before the bottom bar has been laid out, so a call made that early sets
        // no margin.
        lp.bottomMargin = binding.liMenuBottomAll.getHeight();
        binding.fragmentPublish.setLayoutParams(lp);
    }

    public void updateLayoutHeight(boolean withShop) {
        // The message list is re-laid out because the pin card's visibility changes the space left
        // for it.
        binding.layoutChatPinMessage.setVisibility(withShop ? View.VISIBLE : View.GONE);
        binding.recyclerViewMessage.requestLayout();
    }

    public void updateStoreState(int mode, boolean open) {
        storeMode = mode;
        // The pin card shows only when the store is open and mode is 1.
        binding.layoutChatPinMessage.setVisibility(open && mode == 1 ? View.VISIBLE : View.GONE);
    }

    public void updateShopEntry(String zone) { binding.imgCallVj.setVisibility(TextUtils.equals("1", zone) ? View.VISIBLE : View.GONE); }
    /**
     * Copies the call button's current visibility onto its ripple.
     */
    public void updateCallButton() { binding.imgRippleCall.setVisibility(binding.imgCallVj.getVisibility()); }
    public void hideCallPanel() { binding.imgRippleCall.setVisibility(View.GONE); }

    public void playShakeAnimation() { binding.imgGift.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.blink)); }

    public void dismissDialog() { dialogShowing = false; }

    /** True once the menu is closed; false while its web page only stepped back. */
    public boolean onMenuBackPressed(WebView webView, View menu) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            // Stepping back in the web history keeps the menu open and returns false.
            return false;
        }
        if (menu != null) menu.setVisibility(View.GONE);
        return true;
    }

    // ---- banners, pins and games

    public void setBanners(List<BannerBean.DataBean> list) {
        banners = list == null ? new ArrayList<>() : list;
        // A null list is replaced by an empty one, which hides the banner layout.
        binding.layoutBanner.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void showBanner(String image, int sell) {
        // The coupon frame shows only when sell is 1 and the image is non-empty; in that same case
        // the image is loaded.
        binding.frameViewJackpotCoupon.setVisibility(sell == 1 && !TextUtils.isEmpty(image) ? View.VISIBLE : View.GONE);
        if (sell == 1 && !TextUtils.isEmpty(image)) Glide.with(this).load(image).into(binding.frameView);
    }

    public void showBannerDetail(Object banner, View container) {
        if (container != null) container.setVisibility(banner == null ? View.GONE : View.VISIBLE);
    }

    public void showPinProduct(String id, String image, String link, String data) {
        lastProductJson = data == null ? "" : data;
        // the pinned product's name, which the red pocket dialog also reads
        try {
            // Example: {"title":"Cup"} gives "Cup"; JSON without a title gives "" through
            // optString, and invalid JSON gives "" through the catch.
            productName = TextUtils.isEmpty(lastProductJson) ? "" : new org.json.JSONObject(lastProductJson).optString("title");
        } catch (org.json.JSONException e) {
            productName = "";
        }
        binding.itemPinLiveMessage.tvMsgSub.setText(productName);
        // The card is shown even when the data was empty and the product name is "".
        binding.layoutChatPinMessage.setVisibility(View.VISIBLE);
        Glide.with(this).load(image).into(binding.itemPinLiveMessage.icon);
    }

    public void showPinShop(String text) {
        pinnedText = text;
        binding.itemPinLiveMessage.tvMsg.setText(text);
        restorePinCard();
    }

    public void restorePinCard() {
        // The card hides only when both the shop text and the product JSON are empty.
        if (binding != null) binding.layoutChatPinMessage.setVisibility(TextUtils.isEmpty(pinnedText) && TextUtils.isEmpty(lastProductJson) ? View.GONE : View.VISIBLE);
    }

    public void showPreview(String userId, String url) {
        // Only a preview of the current host replaces the cover.
        if (TextUtils.equals(userId, anchorId)) showStreamImage(url);
    }

    public void bindGameViews(List<?> list) {
        games = list == null ? new ArrayList<>() : list;
        // The game button shows only while at least one game is stored.
        setGameButtonVisible(!games.isEmpty());
    }

    public void playGame(String gameId, String roomId, String groupId, String userId) {
        // Only gameId reaches the callback; the other arguments are not passed on.
        if (playGameCallback != null) playGameCallback.onPlayGame(gameId);
    }

    public void showGameLayout(String rtmp, String gameId, String roomId, String groupId, String userId) {
        // A null URL is stored as "", so showGameCoverIfReady later does nothing.
        gameUrl = rtmp == null ? "" : rtmp;
        binding.frameViewGuardian.setVisibility(View.VISIBLE);
        showGameCover(rtmp);
    }

    public void showGameCover(String url) { loadBackground(url); }
    /**
     * Redraws the stored game cover, skipping when no game is shown.
     */
    public void showGameCoverIfReady() { if (!TextUtils.isEmpty(gameUrl)) showGameCover(gameUrl); }

    public void resetGameState() {
        gameUrl = "";
        binding.frameViewGuardian.setVisibility(View.GONE);
    }

    // ---- seats and sound

    public void setSeatList(ArrayList<?> list) { seats = list == null ? new ArrayList<>() : list; }
    public void updateSeatList(ArrayList<?> list) { setSeatList(list); }
    public void clearGameSeats() { seats = new ArrayList<>(); }
    public void updateSeatCount(int max) { seatMax = max; }

    public void updateRequestView(String seatNo, String status) {
        // The icon shows whenever a seat number is given; status does not change it.
        binding.imgChatMsg.setVisibility(TextUtils.isEmpty(seatNo) ? View.GONE : View.VISIBLE);
    }

    /**
     * An empty seatNo sends the next mic tap to the permission check instead of the sound toggle.
     */
    public void updateSoundState(String orderNo, String seatNo, String roomName) {
        speakingOrder = orderNo;
        speakingSeat = seatNo;
        speakingRoom = roomName;
    }

    public void setSoundEnabled(boolean enabled) {
        soundEnabled = enabled;
        // A disabled sound dims the button to half opacity.
        binding.imgSwCam.setAlpha(enabled ? 1f : 0.5f);
    }

    // ---- gifts

    public void updateGiftProgress(GiftLiveBean.MoreGiftBean gift, String amount) {
        binding.itemGiftListTime.getRoot().setVisibility(View.VISIBLE);
        // gift must not be null, since its icon is read directly.
        Glide.with(this).load(gift.getIcon()).into(binding.itemGiftListTime.imgGiftTime);
    }

    public void showFreezeState(String amount) {
        binding.tvDetail.setText(amount);
        binding.tvDetail.setVisibility(View.VISIBLE);
    }

    public void animateGiftCount(String msg1, String msg2) {
        binding.tvDetail.setText(msg1 + " " + msg2);
        binding.tvDetail.setVisibility(View.VISIBLE);
    }

    public void playGiftAnimation(String zone) { binding.frameViewGift.setVisibility(TextUtils.equals("1", zone) ? View.VISIBLE : View.GONE); }

    public void setupGiftTimePosition() {
        // Moves the gift timer up by the bottom bar's height; the height is 0 before layout.
        binding.itemGiftListTime.getRoot().setTranslationY(-binding.liMenuBottomAll.getHeight());
    }

    public void scheduleGiftRefresh() {
        cancelGiftCountdown();
        // Runs for 3000 ms with empty ticks, so only onFinish matters. A countdown that is
        // cancelled never reaches onFinish.
        giftCountdown = new CountDownTimer(3000L, 1000L) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // The view is checked because the page may lose its view within the 3 seconds.
                if (binding != null) binding.itemGiftListTime.getRoot().setVisibility(View.GONE);
                if (closeListener != null) closeListener.onClose3();
            }
        }.start();
    }

    public void cancelGiftCountdown() {
        if (giftCountdown != null) giftCountdown.cancel();
        giftCountdown = null;
    }

    /**
     * A locked room shows the lock frame. A lock with a gift or ticket (types 1, 3 to 7) asks the activity to unlock
     * with no password when the frame is tapped; a lock with a PIN (2, 3, 6, 7) shows the PIN box, whose OK unlocks
     * with the PIN as the host's room sets it (the MD5 of the digits).
     */
    public void showLockView(UserWaitRoomBean.DataBean data) {
        // matches needs the whole string to fit, so a lock type of "23" matches neither pattern.
        // Example: "2" shows only the PIN box, and "8" shows the frame with neither the tap action
        // nor the PIN box.
        boolean locked = data != null && !TextUtils.isEmpty(data.getType_lock()) && !TextUtils.equals("0", data.getType_lock());
        binding.frameLock.setVisibility(locked ? View.VISIBLE : View.GONE);
        // With no lock the tap listener is removed. The && stops before data is read when data is
        // null.
        binding.frameLock.setOnClickListener(locked && data.getType_lock().matches("[134567]") ? v -> { if (streamCallback != null) streamCallback.onUnlock("", binding.frameLock); } : null);
        binding.frameLock.findViewById(R.id.layout_lock_pin).setVisibility(locked && data.getType_lock().matches("[2367]") ? View.VISIBLE : View.GONE);
        // This listener is set on every call, locked or not, and an empty PIN does nothing.
        binding.frameLock.findViewById(R.id.btn_lock_pin).setOnClickListener(v -> {
            String pin = ((EditText) binding.frameLock.findViewById(R.id.edit_lock_pin)).getText().toString();
            if (streamCallback != null && !pin.isEmpty()) streamCallback.onUnlock(Md5Hasher.md5(pin), binding.frameLock);
        });
    }

    public void resetHeaderState() {
        binding.layoutName.setVisibility(View.VISIBLE);
        binding.liMenuTop.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the product ids and extra pin data, and sets the gift timer back to the blue
     * background.
     */
    public void resetPkState() { setProductInfo("", ""); pinExtra = ""; setProgressColor(true); }

    public void dismissCountdown() {
        cancelCountDown();
    }

    public void cancelCountDown() {
        // Removes the same loading timeout as stopPolling; the gift countdown is not touched here.
        if (binding != null) binding.getRoot().removeCallbacks(timeout);
    }
}
