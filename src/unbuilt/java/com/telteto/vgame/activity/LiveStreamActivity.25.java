/*
 * Runs a live-stream room screen. It handles socket messages (login, welcome, warp removal) by
 * updating fields or posting work to the UI thread, and it switches the chat input between plain
 * chat and three broadcast modes through the megaphone icons. It also tears down the player, the
 * animator and the background music. Many fields are filled elsewhere in the class and later read
 * by submitLiveRoom, which turns them into one signed parameter map and posts it through
 * presenter2. The broadcast mode is kept twice, as the drawable shown in tyMegaPhone and as
 * giftId, and the two methods that change the mode keep both in step.
 */
package com.telteto.vgame.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.tencent.rtmp.TXLivePlayer;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BannerBean;
import com.telteto.vgame.bean.BaseBeanEditLiveGame;
import com.telteto.vgame.bean.GameLiveBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.MenuPreLiveBean;
import com.telteto.vgame.bean.UserLiveRoomBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.ShareDialog;
import com.telteto.vgame.dialog.SpinLuckyDialog;
import com.telteto.vgame.rong.live.message.ChatRcWelcome;
import com.telteto.vgame.utils.livekit.BgMusicPlayerManager;
import app.adapter.MenuAdapter;
import app.live.announce.PositionListener;
import app.binding.ActivityLiveStreamBinding;
import androidx.appcompat.app.AppCompatActivity;
import org.json.JSONArray;
import org.json.JSONObject;
import app.error.WrappedException;
import app.log.Logger;
import app.util.RequestSigner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

public class LiveStreamActivity extends AppCompatActivity implements Handler.Callback, PositionListener,
        BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {

    /**
     * Static, so one value is shared by every instance of this activity and can be read without a
     * reference to one.
     */
    public static boolean inLiveCall;

    public ActivityLiveStreamBinding binding;

    public ObjectAnimator bannerAnimator;

    public BgMusicPlayerManager bgMusicManager;
    public ArrayList menuItems;
    public MenuAdapter menuAdapter;
    public long lastActionTime;
    public boolean isAutoPlay;
    public Context context;
    public BasePresenter presenter2;
    public Timer pollTimer2;
    public String hostUid = "";
    public Timer heartbeatTimer2;
    public String basketRoomId;
    public String roomTopic = "";
    public ArrayList gameList4 = new ArrayList<>();
    public ArrayList bannerList = new ArrayList<>();

    /**
     * Three maps keyed by the same product id. submitLiveRoom walks basketNames in insertion order
     * and looks up the same key in basketIcons for the link and in basketValues for a JSON string
     * of extra fields.
     */
    public final LinkedHashMap basketNames;
    public final LinkedHashMap basketIcons;
    public final LinkedHashMap basketValues;

    /**
     * Read by submitLiveRoom as the lowest allowed level_chat. countdownSeconds is raised to this
     * value when it is smaller.
     */
    public int lastOrientation;

    public Toast toast;
    public String gift511Description;
    public String gift230Description;
    public boolean isAutoSendStarted;
    public TXLivePlayer livePlayer;
    public String couponLabel;
    public String anchorName3;
    public String anchorId;
    public String anchorName;
    public String pkRoomId;
    public String voiceSeatMax;//han mic
    public int countdownSeconds;
    public String couponCode;
    public String couponDistributed;
    public String couponEachPerson;
    public String diamondText;
    public String liveTopic;
    public String bannerData;
    public GiftLiveBean.MoreGiftBean selectedGift, giftSlot2, giftSlot3;
    /**
     * An empty giftId means plain chat. "230", "511" and "231" are set by toggleNotice and
     * switchTextStyle to match the icon shown in tyMegaPhone. tokenId is filled by
     * onLoginResponse.
     */
    public String allHint, liveType, giftId, orderGameNo, tokenId;
    public boolean isGameMode;
    public int seatCount, roomType;

    /**
     * Only a ret of "1001" counts as success. Any other ret passes the code field to showTopicOnUi
     * and leaves tokenId untouched. On success, tokenId is replaced only when data.token_id
     * exists, so a success reply without it keeps the earlier token.
     */
    public final void onLoginResponse(final JSONObject data) {
        Logger.log("Socket onLoginResponse " + data);
        try {
            if (!TextUtils.equals(data.optString("ret"), "1001")) {
                showTopicOnUi(data.optString("code"));
                return;
            }

            if (data.has("data")) {
                JSONObject dataObj = (JSONObject) data.get("data");
                if (dataObj.has("token_id")) {
                    tokenId = dataObj.getString("token_id");
                }
            }
        } catch (WrappedException e) {
            e.printStackTrace();
            Logger.log("Socket onLoginResponse JSONException " +e.getMessage());
        }
    }

    /**
     * Opens ShareDialog in its profile mode, filled from the stored user id, nickname and icon,
     * with an empty description.
     */
    public final void showProfileDialog() {
        ShareDialog profileDialog = new ShareDialog(this);

        Bundle args = new Bundle();
        args.putString("ui_sub_type", "profile");
        args.putString("user_id", UserPreferences.getUserId());
        args.putString("user_name", UserPreferences.getNickname());
        args.putString("user_logo", UserPreferences.getIcon());
        args.putString("user_desc", "");

        profileDialog.setArguments(args);
        profileDialog.show(getSupportFragmentManager(), "");

        // Implement listener to handle profile actions
        profileDialog.setProfileListener(new ShareDialog.ShareProfileListener() {
            @Override
            public void onBlockChat() {
            }

            @Override
            public void onTransfer() {
            }

            @Override
            public void onBlacklist() {
            }
        });
    }

    /**
     * Updates the image and flag of the first menu entry whose type matches, then stops, so later
     * entries with the same type are left alone. The adapter is refreshed even when nothing
     * matched or the list is null or empty.
     */
    public final void updateMenuItem(String type, Boolean isSet, int img) {
        if(menuItems != null && menuItems.size() > 0) {
            for(int it = 0; it < menuItems.size(); it++) {
                if(((MenuPreLiveBean) menuItems.get(it)).getType().equals(type)) {
                    ((MenuPreLiveBean) menuItems.get(it)).setImg(img);
                    ((MenuPreLiveBean) menuItems.get(it)).setSet(isSet);
                    break;
                }
            }
        }
        if(menuAdapter != null) {
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    public final void toggleNotice(View view) {
        // The shown icon is identified by comparing ConstantState references with freshly loaded
        // resources. This relies on Android sharing one ConstantState per cached drawable
        // resource, so no separate on/off flag is kept.
        Drawable.ConstantState currentState = binding.iconMegaPhone.getDrawable().getConstantState();
        Drawable.ConstantState targetState = getResources().getDrawable(R.mipmap.live_btn_notice_nr).getConstantState();

        // Turning on restores the mode already shown in tyMegaPhone, so reopening keeps the last
        // choice. Room gives "230", warp gives "511", and anything else, such as all, gives "231".
        if (currentState == targetState) {
            // Switch to "on" image
            binding.iconMegaPhone.setImageResource(R.mipmap.live_btn_notice_hl);
            binding.tyMegaPhone.setVisibility(View.VISIBLE);

            // Update hint and giftId based on tyMegaPhone state
            Drawable.ConstantState roomState = getResources().getDrawable(R.mipmap.live_text_room).getConstantState();
            Drawable.ConstantState warpState = getResources().getDrawable(R.mipmap.live_text_warp).getConstantState();
            Drawable.ConstantState currentText = binding.tyMegaPhone.getDrawable().getConstantState();
            if (currentText == roomState) {
                binding.editTextMsg.setHint(gift230Description);
                giftId = "230";
            } else if (currentText == warpState) {
                binding.editTextMsg.setHint(gift511Description);
                giftId = "511";
            } else {
                giftId = "231";
                binding.editTextMsg.setHint(allHint);

            }
        } else {
            // Switch back to default
            binding.iconMegaPhone.setImageResource(R.mipmap.live_btn_notice_nr);
            binding.tyMegaPhone.setVisibility(View.GONE);
            binding.editTextMsg.setHint(getString(R.string.text_hint_edit_text));
            giftId = "";
        }
        // Called on both branches so the input reflects the new giftId.
        updateChatInputState();
    }

    /**
     * Closes whichever of the two background-music dialogs is attached, looking each one up by the
     * tag it was shown with. A tag with no fragment, or with a fragment that is not a
     * DialogFragment, is skipped.
     */
    public final void dismissBgMusicDialogs() {
        // 1. Danh sách các Tag cần kiểm tra
        String[] tags = {
                "bgMusicPlayerDialog",
                "bgMusicPlaylistDialog",

        };

        for (String tag : tags) {
            // 2. Tìm Fragment bằng Tag
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                // 3. Kiểm tra nếu đó là Dialog thì đóng lại
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).x();
                }
            }
        }

    }

    /**
     * Makes the image visible only once Glide delivers an animated WebP, then hides it five
     * seconds later. The timer passed in is cancelled first. The new timer is held only by the
     * listener, so the caller cannot reach it through this method.
     */
    public final void loadCountdownImage(ImageView imageView, int rawResId, CountDownTimer countDownTimer) {
        if(countDownTimer != null){
            countDownTimer.cancel(); // Stop timer trước đó nếu có
        }

        // Runs 5000 ms with 1000 ms ticks. Only onFinish does anything, hiding the view.
        CountDownTimer countDownTimerNew = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                imageView.setVisibility(View.GONE);
            }
        };

        Glide.with(context)
                .load(rawResId)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Non-WebP results, such as a static image, are still set into the view by
                        // Glide. Visibility and the timer are not touched in that case, so the
                        // view keeps whatever visibility it had.
                        if (resource instanceof WebpDrawable) {
                            imageView.setVisibility(View.VISIBLE);
                            countDownTimerNew.start();
                        }
                        // Returning false lets Glide go on to place the resource into the target.
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Cancels the previous toast before showing the new one, so rapid messages replace each other
     * instead of queueing. The application context is used so the toast does not hold the
     * activity.
     */
    public void toastShow(String message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Nulls heartbeatTimer2 after cancelling it, so a second call does nothing and later code can
     * see that no timer is running.
     */
    public final void cancelHideTimer() {
        if (heartbeatTimer2 != null) {
            heartbeatTimer2.cancel();
            heartbeatTimer2 = null;
        }
    }

    /**
     * Only banners whose web_open_type is "4" do anything. Each such banner opens SpinLuckyDialog
     * for its own game id, read from the same list position.
     */
    public final void onBannerItemClick(List gameList, Object o, int position) {
        String nvt_name = ((BannerBean.DataBean) gameList.get(position)).getWeb_open_type();
        if (TextUtils.equals("4", nvt_name)) {
            SpinLuckyDialog luckyGameDialog = SpinLuckyDialog.Companion.newInstance(((BannerBean.DataBean) gameList.get(position)).getGame_id());
            luckyGameDialog.show(getSupportFragmentManager(), "");
        }
    }

    public final void onLiveWelcome(final JSONObject data) {
        Logger.log("Socket onLiveWelcome " + data);
        // Parsing and showWelcome are posted with runOnUiThread, so they run on the main thread
        // whichever thread delivers the socket message.
        runOnUiThread(() -> {
            ChatRcWelcome response = new Gson().fromJson(data.toString(), ChatRcWelcome.class);

            // Unless getDiamondText returns "1", is_pop is forced to "0" before the welcome is
            // shown.
            if (!TextUtils.equals(getDiamondText(LiveStreamActivity.this), "1")) {
                response.setIs_pop("0");
            }
            showWelcome(LiveStreamActivity.this, response);
        });
    }

    /**
     * Each resource is nulled after release, so repeated calls skip it.
     */
    public final void releaseMedia() {
        dismissBgMusicDialogs();
        if (bannerAnimator != null) {
            bannerAnimator.cancel();
            bannerAnimator = null;
        }
        if (bgMusicManager != null) {
            bgMusicManager.release();
            bgMusicManager = null;
        }
    }

    public final void onPackRemoveWarp(JSONObject data) {
        Logger.log("onPackRemoveWarp response " + data.toString());
        // Only logs the payload and posts releaseChatPresenter to the main thread. The payload's
        // content is never inspected.
        runOnUiThread(this::releaseChatPresenter);
    }

    /**
     * Cycles room → all → warp → room, setting the hint, giftId and icon together. For example,
     * with room showing, one tap gives hint allHint, giftId "231" and the all icon. An
     * unrecognised drawable falls to the room case.
     */
    public final void switchTextStyle(View view) {
        Drawable.ConstantState roomState = getResources().getDrawable(R.mipmap.live_text_room).getConstantState();
        Drawable.ConstantState allState = getResources().getDrawable(R.mipmap.live_text_all).getConstantState();
        Drawable.ConstantState currentState = binding.tyMegaPhone.getDrawable().getConstantState();

        if (currentState == roomState) {
            binding.editTextMsg.setHint(allHint);
            giftId="231";
            binding.tyMegaPhone.setImageResource(R.mipmap.live_text_all);
        } else if (currentState == allState) {
            binding.editTextMsg.setHint(gift511Description);
            giftId="511";
            binding.tyMegaPhone.setImageResource(R.mipmap.live_text_warp);
        } else {
            binding.editTextMsg.setHint(gift230Description);
            giftId="230";
            binding.tyMegaPhone.setImageResource(R.mipmap.live_text_room);
        }
        updateChatInputState();
    }


    public final void stopPlayer() {
        // Acts only when a player exists and is playing. A paused player is left as it is, and
        // livePlayer keeps its reference.
        if (livePlayer != null && livePlayer.isPlaying()) {
            livePlayer.pause();
            livePlayer.stopPlay(true);
            livePlayer = null;
        }
    }

    /**
     * Builds the request from fields set earlier and posts it once. Strings compared with equals
     * must be non-null whenever their branch is reached, and an empty string means the parameter
     * is left out.
     */
    public final void submitLiveRoom() {
        HashMap<String, String> params = RequestSigner.getBaseParams();

        params.put("room_type", "" + roomType);
        params.put("type_live", UserPreferences.getUserTypeLive());
        params.put("live_type", String.valueOf(liveType));
        // A liveType of "2" sends roomTopic as game_id. A liveType of "3" adds the voice fields,
        // each only when non-empty: voiceSeatMax, anchorName as seat_mode, pkRoomId as bg_voice,
        // and roomTopic as game_id.
        if (liveType.equals("2")) {
            params.put("game_id", roomTopic);
        }
        if (liveType.equals("3")) {
            if (!voiceSeatMax.equals("")) {
                params.put("voice_seat_max", voiceSeatMax);//han mic
            }
            if (!anchorName.equals("")) {
                params.put("seat_mode", anchorName);
            }
            if (!pkRoomId.equals("")) {
                params.put("bg_voice", pkRoomId);
            }
            if (!roomTopic.equals("")) {
                params.put("game_id", roomTopic);
            }
        }
        // For roomType 1, type_lock comes from seatCount and from whether a pwd (anchorId) is set.
        // seatCount 1 gives "6" with a pwd and "4" without one; seatCount 2 gives "7" or "5"; any
        // other seatCount sends couponLabel as it is. For example, seatCount 2 with anchorId ""
        // sends type_lock "5" and no pwd.
        if (roomType == 1) {
            // String concatenation turns a null couponCode or anchorName3 into the text "null"
            // rather than throwing.
            params.put("gift_id", "" + couponCode);
            params.put("gift_num", "" + anchorName3);
            if (!anchorId.equals("")) {
                params.put("pwd", "" + anchorId);
            }
            Logger.log("gift_Lock_pin : " + anchorId);
            if (seatCount == 1) {
                if (!anchorId.equals("")) {
                    params.put("type_lock", "6");
                } else {
                    params.put("type_lock", "4");
                }
            } else if (seatCount == 2) {
                if (!anchorId.equals("")) {
                    params.put("type_lock", "7");
                } else {
                    params.put("type_lock", "5");
                }
            } else {
                params.put("type_lock", couponLabel);
            }
        }
        // level_chat is clamped up to lastOrientation, and the field itself is overwritten. For
        // example, countdownSeconds 2 with lastOrientation 5 sends 5 and leaves countdownSeconds
        // at 5.
        if (countdownSeconds < lastOrientation) {
            countdownSeconds = lastOrientation;
        }
        params.put("level_chat", String.valueOf(countdownSeconds));
        // The topic goes through maskBannedWords before it is sent.
        params.put("topic_live", maskBannedWords(liveTopic));
        if (!couponDistributed.equals(""))
            params.put("coupon_distributed", couponDistributed);
        if (!couponEachPerson.equals(""))
            params.put("coupon_each_person", couponEachPerson);
        // Up to three target gifts are sent, each only when its slot is non-null with a non-empty
        // id. They are numbered by slot, so an empty slot 1 leaves a gap instead of moving slot 2
        // down.
        if (selectedGift != null && !selectedGift.getGift_id().equals("")) {
            params.put("target_gift_id_1", selectedGift.getGift_id());
            params.put("target_qty_1", String.valueOf(selectedGift.getGift_number()));
        }
        if (giftSlot2 != null && !giftSlot2.getGift_id().equals("")) {
            params.put("target_gift_id_2", giftSlot2.getGift_id());
            params.put("target_qty_2", String.valueOf(giftSlot2.getGift_number()));
        }
        if (giftSlot3 != null && !giftSlot3.getGift_id().equals("")) {
            params.put("target_gift_id_3", giftSlot3.getGift_id());
            params.put("target_qty_3", String.valueOf(giftSlot3.getGift_number()));
        }
        params.put("is_sensitive", isGameMode ? "1" : "0");
        if (!bannerData.equals(""))
            params.put("target_title", bannerData);
        // data_pin_game follows the order of bannerList, not gameList4. Each pinned id takes the
        // first game with that id, and ids missing from gameList4 are dropped. A failed put is
        // caught per item, so a partly filled object is still added.
        if (!bannerList.isEmpty()) {
            JSONArray dataArr = new JSONArray();
            for (Object pinned : bannerList) {
                String p = (String) pinned;
                for (Object gameObj : gameList4) {
                    GameLiveBean.DataBean game = (GameLiveBean.DataBean) gameObj;
                    if (game.getGame_id().equals(p)) {
                        JSONObject item = new JSONObject();
                        try {
                            item.put("game_id", game.getGame_id());
                            item.put("images", game.getImages());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dataArr.add(item);
                        break;
                    }
                }
            }
            params.put("data_pin_game", dataArr.toString());
        }
        // --- XÂY DỰNG JSON MẢNG GIỎ HÀNG ---
        if (!basketNames.isEmpty()) {
            JSONArray productListArray = new JSONArray();
            // TẠO MẢNG LƯU CÁC KHÓA (ID)
            JSONArray idListArray = new JSONArray();

            try {
                // DUYỆT QUA MAP CHÍNH VÀ MERGE DỮ LIỆU (Không dùng break)
                for (java.util.Map.Entry<String, String> entry : (java.util.Set<java.util.Map.Entry<String, String>>) basketNames.entrySet()) {
                    JSONObject item = new JSONObject();
                    item.put("id", entry.getKey());
                    item.put("img", entry.getValue());
                    String link = (String) basketIcons.get(entry.getKey());
                    item.put("link", link != null ? link : "");
                    String descStr = (String) basketValues.get(entry.getKey());
                    if (descStr != null) {// gộp các trường bổ sung vào item
                        JSONObject extra = new JSONObject(descStr);
                        Iterator<String> keys = extra.keys();
                        while (keys.hasNext()) {
                            String k = keys.next();
                            item.put(k, extra.get(k));
                        }
                    }
                    productListArray.add(item);
                    // Vì 1 khóa xuất hiện 1 lần duy nhất, 1 key tương ứng 1 ID
                    idListArray.add(entry.getKey());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // product_id is sent only when basketRoomId is non-empty and is also a key of
            // basketNames.
            if (basketRoomId != null && !basketRoomId.isEmpty()) {
                // Kiểm tra khóa này có tồn tại trong map không
                if (basketNames.containsKey(basketRoomId)) {
                    params.put("product_id", basketRoomId);
                }
            }

            // Đẩy mảng ID ra ngoài
            params.put("product_id_list", idListArray.toString());
        }

        // The reply is requested as UserLiveRoomBean.
        presenter2.loadNetData(UrlConfig.getApiUrl() + "/live/livestream", params, UserLiveRoomBean.class, false);
    }

    /**
     * Sends one game change for a room. orderGameNo is read from the field rather than passed in,
     * so it must be set before the call. The reply is requested as BaseBeanEditLiveGame.
     */
    public final void editLiveGame(String room_id, String game_id, String type_action) {
        HashMap<String, String> params = RequestSigner.getBaseParams();
        params.put("room_id", room_id);
        params.put("game_id", game_id);
        params.put("type_action", type_action);
        params.put("order_game_no", orderGameNo);
        presenter2.loadNetData(UrlConfig.getApiUrl() + "/Live/edit_live_game", params, BaseBeanEditLiveGame.class, false);
    }

}
