package com.telteto.vgame.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.log.Logger;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BeseLivePlayStream;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.MoreLiveBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.data.AppData;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.rong.live.message.ChatRcMessage;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;

import app.result.ParseResult;
import app.util.AppUtils;
import app.util.StatusBarHelper;
import app.util.GlideImageLoader;
import app.util.RequestSigner;
import app.auth.AppConfig;
import app.auth.Md5Hasher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.live.SocketManager;
import app.live.PkSocketManager;
import app.live.announce.PositionListener;

import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;

import app.live2.LiveContentFragment;
import com.telteto.vgame.dialog.LoadingDialog;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream
        , Handler.Callback
        , PositionListener,
        LiveUserDetailDialog.ChatActionListener {
    public String logTag = "watch ls";
    public CountDownTimer timer;
    public String roomId;
    public String roomType;
    public int liveMode;
    public String pkId;
    public String liveUserId;
    public String matchId;
    public String blockedByMe;
    public String blockedMe;
    public String publicRtmp;
    public String ownerUid;
    public boolean checkUserRoomOne = false;
    public Boolean fullPushActive;
    public String giftInput;
    public String chatTypeKey;
    public String chatDraft;
    public LoadingDialog loadingDialog;
    public Boolean announceFlag;
    public int score1_other;
    public int score2_me;
    public int playerState;
    public boolean stateFlag;

    public ArrayList dataModels;
    public ArrayList fragments;

    public boolean isKeyboardVisible = false;
    public boolean fullScreen;
    public int currentPosition;
    public boolean isInputEnabled;
    public int lastKeyboardHeight;

    @Override
    public void beforeOncreate() {
        super.beforeOncreate();

        Logger.log("beforeOncreate room_type : " + roomType);
        Logger.log("beforeOncreate AppData.getPermissionForSS() : " + AppData.getCpPermissionSs());
        if (TextUtils.equals("1", roomType)) { // check room prive
            if (((MoreLiveBean.DataBean) dataModels.get(currentPosition)).getType_lock() != null) {
                Logger.log("beforeOncreate getType_lock() != null | AppData.getType_lock() : " + (((MoreLiveBean.DataBean) dataModels.get(currentPosition)).getType_lock()));
            }
            // This applies only to room type "1". A lock type that is non-null and not "1", "2" or
            // "3" allows screenshots. A null or listed lock type falls back to the account
            // permission, and only "1" there allows capture; otherwise FLAG_SECURE shows
            // screenshots as black.
            if (((MoreLiveBean.DataBean) dataModels.get(currentPosition)).getType_lock() != null &&
                    !((MoreLiveBean.DataBean) dataModels.get(currentPosition)).getType_lock().equals("1") &&
                    !((MoreLiveBean.DataBean) dataModels.get(currentPosition)).getType_lock().equals("2") &&
                    !((MoreLiveBean.DataBean) dataModels.get(currentPosition)).getType_lock().equals("3")) { // room có ss
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else if (AppData.getCpPermissionSs().equals("1")) { // dừng và hiện thị screenshot
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else { // cho screenshot hiện thị màn hình đen
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The screen stays on during playback without touch input.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // With resize mode the chat input stays above the keyboard, which onPositionChanged
        // measures.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onFollowSuccess(String userId) {
        // Only a follow of the current streamer updates the fragment. Errors from a fragment that
        // is not ready are swallowed.
        if (userId.equals(liveUserId)) {
            try {
                ((LiveContentFragment) fragments.get(currentPosition)).updateFollowState("1", liveUserId);
                ((LiveContentFragment) fragments.get(currentPosition)).messageAdapter.q();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void updatePublicRtmp(PKLiveBean.VjListData data) {
        // The new public URL takes effect only because playback restarts right after.
        publicRtmp = data.getPublic_rtmp();
        playStream();
    }

    @Override
    public void onMentionUser(String user_nickname) {
        Logger.log("TEST TA profile stream");

        ((LiveContentFragment) fragments.get(currentPosition)).dismissDialog();
        // prepareInput(true) returns false when input must not open, and nothing else changes
        // then.
        boolean isLive = ((LiveContentFragment) fragments.get(currentPosition)).prepareInput(true);
        if (isLive) {

            // Setting this false makes onPositionChanged skip the next keyboard event, so the
            // input this method opens is not closed at once.
            isInputEnabled = false;
            binding.content.inputLayout.setVisibility(View.VISIBLE);
            // The bottom menu is hidden only when full push is active and not in full screen.
            if (fullPushActive && !fullScreen) {
                binding.content.bottomMenu.setVisibility(View.GONE);
            }
            binding.content.editChat.requestFocus();
            showKeyboardDelayed(binding.content.editChat);

            announceFlag = true;
            String text = "@" + user_nickname;
            text += ", ";
            // The cursor goes after "@nickname, " so typing continues the mention.
            binding.content.editChat.setText(text);
            int pos = binding.content.editChat.getText().length();
            binding.content.editChat.setSelection(pos);

            // PK panels are hidden while typing. onPositionChanged restores them when the keyboard
            // closes.
            if (!((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
                binding.content.viewPkClick.setVisibility(View.INVISIBLE);
                binding.content.pkTopPanel.setVisibility(View.INVISIBLE);
                binding.content.pkBottomPanel.setVisibility(View.INVISIBLE);
                Logger.log("TEST VIEW view_pk_click " + binding.content.viewPkClick.getVisibility());
            }
        }
    }

    public final void onPlayBegin() {
        Logger.log("TxVideoView updateState PLAY_EVT_PLAY_BEGIN " + (((LiveContentFragment) fragments.get(currentPosition)).liveTag));
        // The overlay shows only outside PK (empty liveTag) with the keyboard hidden. With the
        // keyboard up, the pause layout is used and the overlay stays hidden.
        if ((fragments.get(currentPosition) != null && (((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("") && !isKeyboardVisible))) {
            ((LiveContentFragment) fragments.get(currentPosition)).hideLoadingIndicator();
            binding.content.playerOverlay.setVisibility(View.VISIBLE);
            Logger.log("TxVideoView updateState PLAY_EVT_PLAY_BEGIN goneLoadingProfile");
        } else if (isKeyboardVisible) {
            ((LiveContentFragment) fragments.get(currentPosition)).hideLoadingIndicator();
            applyPauseLayout(Boolean.TRUE);
            binding.content.playerOverlay.setVisibility(View.GONE);
        }
        // Playback has begun, so the pending reconnect countdown must not fire.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void onNetDisconnect() {
        Logger.log("TxVideoView updateState PLAY_ERR_NET_DISCONNECT ");
        recoverAfterNetwork("PLAY_ERR_NET_DISCONNECT");
    }

    public final void setLiveUsers(ChatRcWelcome chatRcWelcome) {
        Logger.log("setLiveUserAll setLiveUserAll ");
        Logger.log("setLiveUserAll setLiveUserAll room_id " + roomId);
        Logger.log("setLiveUserAll setLiveUserAll room_type " + roomType);
        Logger.log("setLiveUserAll setLiveUserAll checkUserRoomOne " + checkUserRoomOne);
        // This only runs for a null welcome. A non-null welcome does nothing.
        if (chatRcWelcome == null) {
            try {
                // The viewers request is sent at most once while checkUserRoomOne stays true. Any
                // exception, such as a null roomId, is only logged.
                if (!roomId.equals("") && !checkUserRoomOne) {
                    checkUserRoomOne = true;
                    HashMap<String, String> params = RequestSigner.getBaseParams();
                    if (!TextUtils.isEmpty(AppPreferences.getUserUid())) {
                        params.put("user_uid", AppPreferences.getUserUid());
                    }
                    params.put("room_id", roomId);
                    mPresenter.loadNetData(UrlConfig.getMainUrl() + "/live/viewusers", params,
                            LiveUserViewBean.class, false);
                }
                startWelcomeTimer();
                // The shake animation plays only in rooms whose type is not "1".
                if (fragments.get(currentPosition) != null && !roomType.equals("1")) {
                    ((LiveContentFragment) fragments.get(currentPosition)).playShakeAnimation();
                    return;
                }
            } catch (Exception e) {
                Logger.log("chatRcWelcome exception " + e);
                Logger.log("chatRcWelcome exception " + (roomId == null));
            }
        }
    }

    public final void onPlayLoading() {
        Logger.log("TxVideoView PLAY_EVT_PLAY_LOADING timeReConnect start");
        // Playback gets 180000 ms (3 minutes) with a 1000 ms tick to recover. onPlayBegin cancels
        // the timer once frames arrive.
        timer = new ReconnectTimer(this, 180000L, 1000L).start();
    }

    @Override
    public void fixStatusBar() {
        super.fixStatusBar();
        // Alpha 0.0 gives the status bar the plain primary color.
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.0F);
    }

    @Override
    public void onPositionChanged(int currentHeight, int maxHeight) {
        // The keyboard counts as shown only above 150 px, and then either when the IME reports
        // visible or when the height fell by at most 150 px since the last call. For example, 800
        // then 700 is a drop of 100, so it stays shown. The height is stored before the branches
        // so the next call compares against this one.
        boolean isShowing = (currentHeight > 150 && isImeVisible()) || (currentHeight > 150 && lastKeyboardHeight - currentHeight <= 150);
        lastKeyboardHeight = currentHeight;
        if (isInputEnabled) {
            if (isShowing) return;
        } else {
            isInputEnabled = true;
            return;
        }

        // keyboard closed: leave input mode and restore the live views
        ((LiveContentFragment) fragments.get(currentPosition)).prepareInput(false);
        announceFlag = false;
        binding.content.inputLayout.setVisibility(View.GONE);

        // The pinned shop comes back only for mode 1 outside PK, with a stored product and a bound
        // fragment, while AppData.isReady is false.
        if (((LiveContentFragment) fragments.get(currentPosition)).binding != null && !((LiveContentFragment) fragments.get(currentPosition)).lastProductJson.equals("") && liveMode == 1 && !AppData.isReady && ((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
            ((LiveContentFragment) fragments.get(currentPosition)).updateLayoutHeight(true);
            ((FragmentContentBinding) ((LiveContentFragment) fragments.get(currentPosition)).binding).menuPinShop.setVisibility(View.VISIBLE);
        }
        updateGameStatusView();

        if (!((LiveContentFragment) fragments.get(currentPosition)).liveTag.equals("")) {
            binding.content.viewPkClick.setVisibility(View.VISIBLE);
            binding.content.pkTopPanel.setVisibility(View.VISIBLE);
            binding.content.pkBottomPanel.setVisibility(View.VISIBLE);
            binding.content.pkProgressLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void onReconnectWarning() {
        Logger.log("TxVideoView updateState PLAY_WARNING_RECONNECT ");
        Toast.makeText(mContext, "reconnecting...", Toast.LENGTH_SHORT).show();
    }

    public final void hideLoadingProfile() {
        Logger.log("nodePlayer2 : " + "1104 goneLoadingProfile " + matchId);
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
        if (fragments.get(currentPosition) != null) {
            ((LiveContentFragment) fragments.get(currentPosition)).hideLoadingIndicator();
            // TextUtils.equals treats null as unequal to "", so a null matchId also shows the
            // match layout.
            if (!TextUtils.equals(matchId, "")) {
                binding.content.matchInfoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        Logger.log(logTag + "handleMessage : " + msg);
        switch (msg.what) {
            default:
                break;
        }
        // Returning false leaves the message to the Handler's own handling.
        return false;
    }

    public void sendChatMessage(String content) {
        // empty text: show a toast and stop
        if (!TextUtils.isEmpty(content)) {
            // Hidden (anonymous) users get only a policy toast and send nothing.
            if (AppPreferences.getStatusUserTypeIsHide().equals("1")) { // check trang thai user an danh
                toastShow(getString(R.string.text_policy_hide_alert_message));
            } else {
                giftInput = maskSensitiveWords(content);
                ChatRcMessage currentUser = new ChatRcMessage();
                currentUser.setUser_id(AppPreferences.getUserId());
                currentUser.setUser_name(AppPreferences.getNickname());
                currentUser.setUser_logo(AppPreferences.getIcon());
                currentUser.setIs_vip(AppPreferences.getUserIsVip());
                currentUser.setChat_color(AppPreferences.getUserLiveChatColor());
                currentUser.setVip_rank(AppPreferences.getVipRank());
                currentUser.setVip_rank_image(AppData.getRankFilePath(AppPreferences.getVipRank(), "img"));
                currentUser.setUser_level(AppPreferences.getIsLevelRank());
                currentUser.setStatus_user_type(AppPreferences.getStatusUserType());
                currentUser.setContent(giftInput.trim());
                currentUser.setIn_room(chatDraft);
                currentUser.setRank_guardian(ownerUid);
                currentUser.setOwner_user_id(liveUserId);
                Logger.log("mOtherID : " + liveUserId);

                // A non-empty chat type key routes the text to the gift path before the block
                // checks run. The input is cleared afterwards on every non-empty path, including
                // when blocked.
                if (!TextUtils.equals("", chatTypeKey)) {
                    sendGiftMessage(giftInput);
                } else if (TextUtils.equals("1", blockedByMe)) {
                    toastShow(getString(R.string.text_block_me_message));
                } else if (TextUtils.equals("1", blockedMe)) {
                    toastShow(getString(R.string.text_block_message));
                } else {
                    // The socket gets the trimmed text and the HTTP request gets the untrimmed
                    // text. TextUtils.equals treats null as unequal to "", so a null pkId takes
                    // the PK socket.
                    if (!TextUtils.equals("0", AppPreferences.getUseRcOrSocket())) {
                        if (!TextUtils.equals("", pkId)) {
                            PkSocketManager.INSTANCE.emitLiveMessage(giftInput.trim());
                        } else {
                            SocketManager.INSTANCE.emitLiveMessage(giftInput.trim());
                        }
                    }
                    HashMap<String, String> params = RequestSigner.getBaseParams();
                    params.put("type_chat", "2");
                    params.put("user_uid", AppPreferences.getUserUid());
                    params.put("user_id", AppPreferences.getUserId());
                    params.put("other_user_id", liveUserId);
                    params.put("room_id", roomId);
                    params.put("message", giftInput);
                    // The checksum is the MD5 of "2" + user uid + user id + liveUserId, in that
                    // order. It has to match the type_chat value sent above.
                    params.put("check_sum", Md5Hasher.md5("2" + AppPreferences.getUserUid() + AppPreferences.getUserId() + liveUserId));
                    // The request is sent only when a user token exists.
                    if (!TextUtils.equals("", UrlConfig.getUserToken())) {
                        mPresenter.loadNetData2(UrlConfig.getUserToken(), params);
                    }
                }
                Logger.log("msg : " + content + " = in_room " + chatDraft);
            }
            giftInput = "";
            binding.content.editChat.setText("");
        } else {
            toastShow("Massage Null");
        }
    }

    /**
     * update ranking pk
     */
    public final void updatePkRanking(String user_id_receiver, List giveUser, GiftLiveBean.ScoreBean score1, GiftLiveBean.ScoreBean score2) {
        // Givers change only when the list is non-empty. Up to three avatars are shown, and slots
        // past the list size are cleared. The receiver id picks the "my" or the "other" row.
        if (giveUser.size() > 0) {
            Logger.log("PKRanking : user_id_receiver = " + user_id_receiver);
            if (user_id_receiver.equals(liveUserId)) {

                if (giveUser.size() > 0) {
                    GlideImageLoader.loadCircleThumbnail(mContext, ((GiftLiveBean.DataRankBean) giveUser.get(0)).getUser_logo(), binding.content.myTopGiver1);
                } else {
                    binding.content.myTopGiver1.setImageResource(0);
                }
                if (giveUser.size() > 1) {
                    GlideImageLoader.loadCircleThumbnail(mContext, ((GiftLiveBean.DataRankBean) giveUser.get(1)).getUser_logo(), binding.content.myTopGiver2);
                } else {
                    binding.content.myTopGiver2.setImageResource(0);
                }
                if (giveUser.size() > 2) {
                    GlideImageLoader.loadCircleThumbnail(mContext, ((GiftLiveBean.DataRankBean) giveUser.get(2)).getUser_logo(), binding.content.myTopGiver3);
                } else {
                    binding.content.myTopGiver3.setImageResource(0);
                }
            } else {
                if (giveUser.size() > 0) {
                    GlideImageLoader.loadCircleThumbnail(mContext, ((GiftLiveBean.DataRankBean) giveUser.get(0)).getUser_logo(), binding.content.otherTopGiver1);
                } else {
                    binding.content.otherTopGiver1.setImageResource(0);
                }
                if (giveUser.size() > 1) {
                    GlideImageLoader.loadCircleThumbnail(mContext, ((GiftLiveBean.DataRankBean) giveUser.get(1)).getUser_logo(), binding.content.otherTopGiver2);
                } else {
                    binding.content.otherTopGiver2.setImageResource(0);
                }
                if (giveUser.size() > 2) {
                    GlideImageLoader.loadCircleThumbnail(mContext, ((GiftLiveBean.DataRankBean) giveUser.get(2)).getUser_logo(), binding.content.otherTopGiver3);
                } else {
                    binding.content.otherTopGiver3.setImageResource(0);
                }
            }
        }
        if (score1 != null && score2 != null) {
            // Scores are matched by user id, not by argument order. The side whose id equals
            // liveUserId fills the "my" text and score2_me; the other side fills score1_other. A
            // score that does not parse keeps the previous value, and fractions are truncated to
            // int.
            if (liveUserId.equals(score1.getUser_id())) {
                updateEmojiFromVoice(score1.getScore());
                binding.content.myScoreText.setText(AppConfig.formatDecimalString(score1.getScore()));
                ParseResult resultNumber = AppUtils.parseLocalizedNumber(score1.getScore().toString());
                if (resultNumber.getValue() != null) score2_me = (int) Double.parseDouble(((Number) resultNumber.getValue()).toString());
                Logger.log("score1_me : " + score2_me);
            } else {
                updateSideEmoji(score1.getScore());
                binding.content.otherScoreText.setText(AppConfig.formatDecimalString(score1.getScore()));
                ParseResult resultNumber = AppUtils.parseLocalizedNumber(score1.getScore().toString());
                if (resultNumber.getValue() != null) score1_other = (int) Double.parseDouble(((Number) resultNumber.getValue()).toString());
                Logger.log("score1_other : " + score1_other);
            }
            if (liveUserId.equals(score2.getUser_id())) {
                updateEmojiFromVoice(score2.getScore());
                binding.content.myScoreText.setText(AppConfig.formatDecimalString(score2.getScore()));
                ParseResult resultNumber = AppUtils.parseLocalizedNumber(score2.getScore().toString());
                if (resultNumber.getValue() != null) score2_me = (int) Double.parseDouble(((Number) resultNumber.getValue()).toString());
                Logger.log("score2_me : " + score2_me);
            } else {
                updateSideEmoji(score2.getScore());
                binding.content.otherScoreText.setText(AppConfig.formatDecimalString(score2.getScore()));
                ParseResult resultNumber = AppUtils.parseLocalizedNumber(score2.getScore().toString());
                if (resultNumber.getValue() != null) score1_other = (int) Double.parseDouble(((Number) resultNumber.getValue()).toString());
                Logger.log("score2_other : " + score1_other);
            }
            // Example: me 30 and other 70 give max 100 and progress 30. With both at 0 the bar is
            // reset to 50 of 100 so it shows an even split instead of an empty range.
            int total = score2_me + score1_other;
            binding.content.pkScoreBar.setMax(total);
            binding.content.pkScoreBar.setProgress(score2_me, true);
            if (total == 0) {
                binding.content.pkScoreBar.setMax(100);
                binding.content.pkScoreBar.setProgress(50);
                binding.content.pkScoreBar.setPadding(0, 0, 0, 0);
            }
            binding.content.pkScoreBar.setEnabled(false);
        }
    }

}
