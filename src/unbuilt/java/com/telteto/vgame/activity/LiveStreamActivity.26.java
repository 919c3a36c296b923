/*
 * Holds the state of a live room screen and reacts to it. A send-gift server response becomes a
 * SendGiftModelBean on the main thread, which is then sent to gift display, target-gift counters,
 * bonus handling and ranking. Chat sending is throttled to one message per three seconds. Signed
 * parameter maps for voice-setting and product-list requests go through presenter2. The layout
 * saved when the full game push view opened is put back when it closes. Many public int and params
 * fields are only snapshots that restoreGameFullPushView writes back, so they must hold the values
 * to restore before it runs with isFollowed true.
 */
package com.telteto.vgame.activity;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.live.announce.PositionListener;
import camera.CameraRenderer;
import com.pridelix.StreamPusher.sdk.SPConfig;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.ProductListBean;
import com.telteto.vgame.bean.SendGiftModelBean;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.ArStickerBottomSheet;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.TargetGiftDialogFragment;
import com.telteto.vgame.dialog.UnlockGiftDialog;
import androidx.appcompat.app.AppCompatActivity;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import app.error.WrappedException;
import app.live2.LiveRoomFragment;
import app.log.Logger;
import types.GenericTypeHolder;
import app.util.DialogHelper;
import app.util.RequestSigner;
import app.binding.ActivityLiveStreamBinding;
import app.binding.LayoutStartLiveBinding;

public class LiveStreamActivity extends AppCompatActivity implements Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {
    public static boolean inLiveCall = false;

    public LiveRoomFragment liveFragment;
    public ActivityLiveStreamBinding binding;
    public LinearLayout.LayoutParams liveParams;
    /**
     * Layout params that restoreGameFullPushView gives back to webGame and then clears to null, so
     * a later restore does not apply them again.
     */
    public LinearLayout.LayoutParams closedMenuParams;

    public BasePresenter presenter2;
    public String currentTabId;
    public String channelName, roomId;
    public String callerId;

    public boolean frontCamera, isPkInviting;
    public int cameraId;
    public String pkRoomId;

    public int roomType = 0;
    public String currentAnchor, anchorName2, anchorName3;
    public String voiceSeatMax;
    public String couponCode;
    public String roomTopic = "";

    public CameraRenderer streamController;
    public String streamUrl;

    /**
     * Both default to false, so onSendMessageClick refuses to send until enableSendMessage has run
     * at least once.
     */
    public boolean canSendMessage, isDisplayOn;
    public boolean isBroadcasting;
    public boolean isAudience;

    /**
     * Read back as the width of the parent layout of imgPkScoreOther when the full game view
     * closes.
     */
    public int selectedIndex;

    public long lastActionTime;

    public String liveTitle = "";
    public String extraG1;
    public String extraG4;
    public String extraLabel, extraTag, extraValue;
    /**
     * These hold View visibility constants that restoreGameFullPushView reapplies: chatVisibility
     * to btnLeaveRoom, frameRate to txLiteAvPk, viewerCount to imgPkScoreMe, giftCount to
     * textView13.
     */
    public int giftCount, viewerCount, frameRate, chatVisibility;
    /**
     * Visibility reapplied to linearIdDate on restore.
     */
    public int bitrateLevel;
    /**
     * Visibility reapplied to linearTvTargetGift on restore.
     */
    public int bottomViewHeight;
    /**
     * Visibility reapplied to imgResultOtherReady on restore.
     */
    public int bannerCount;
    /**
     * True while the full game push view is open. It guards restoreGameFullPushView and keeps
     * webGame visible when the input bar opens.
     */
    public boolean isFollowed;

    /**
     * A seatCount above zero means a ticket is locked, and showGiftSelectDialog clears it.
     * beautyLevel is reset to 0 on restore.
     */
    public int seatCount, beautyLevel;

    /**
     * The three target gifts chosen in TargetGiftDialogFragment. Each incoming target-gift
     * response is matched against them by gift id.
     */
    public GiftLiveBean.MoreGiftBean selectedGift, giftSlot2, giftSlot3;
    public Boolean giftVisible, bonusVisible, isGiftPending3;
    /**
     * cameraState is unboxed in showInputBar, so it must be non-null before the input bar opens or
     * a NullPointerException is thrown.
     */
    public Boolean inputShown, isFollowing, cameraState;
    /**
     * Must be non-null before showGiftSelectDialog, which calls equals on it. An empty value means
     * no title is passed to the dialog.
     */
    public String bannerData;

    public boolean alignReady;

    public UnlockGiftDialog couponDialog;

    public String hostUid = "";

    /**
     * Saved frameLive params, reapplied once on restore and then set to null.
     */
    public ConstraintLayout.LayoutParams constraintParams;

    public LayoutStartLiveBinding giftSender;
    public ArStickerBottomSheet giftDialog2;

    public DialogHelper chatClient;


    /**
     * Does nothing when no renderer exists. The boxed cameraState is passed through as it is.
     */
    public final void updateStreamState() {
        if (streamController != null) {
            streamController.switchCamera(this, cameraState);
        }
    }

    /**
     * Copies the SDK push flag into isPkInviting and the active camera id into cameraId.
     * frontCamera serves as the flag for a running local recording.
     */
    public void syncPushState() {
        SPManager.PushState pushState = SPManager.getPushState();
        SPConfig config = SPManager.getConfig();
        isPkInviting = pushState.isPushing;
        cameraId = config.getCameraId();
        // Stop the local recording once pushing has ended
        if (!isPkInviting && frontCamera) {
            // The flag is cleared before stopping, so later syncs while not pushing do not call
            // stopRecord again.
            frontCamera = false;
            SPManager.stopRecord();
        }
    }

    /**
     * Handles a gift event. If the "data" field cannot be parsed, only a log is written and no UI
     * state changes.
     */
    public final void onSendGiftResponse(JSONObject value) {
        Logger.logTagged("handleSendGift", "onSendGift response " + value.toString());
        JSONObject d;
        try {
            d = new JSONObject(value.getString("data"));
        } catch (WrappedException e) {
            Logger.log("onSendGift parse data Exception : " + Log.getStackTraceString(e));
            return;
        }
        // Everything after parsing runs on the main looper, because the handlers below touch
        // views.
        new Handler(Looper.getMainLooper()).post(() -> {

            // A fresh bean is installed for each response, so fields of an earlier gift never
            // carry over. Every getSendGiftModel call below reads this bean.
            setPendingGift(this, new SendGiftModelBean());
            getSendGiftModel(this).setGift_id(d.optString("gift_id"));
            getSendGiftModel(this).setGift_name(d.optString("gift_name"));
            getSendGiftModel(this).setGift_pic(d.optString("gift_icon"));
            getSendGiftModel(this).setLink(d.optString("link"));
            // gift_number defaults to 1 when absent. qty_each and angpao_effect_type fall back to
            // 0.
            getSendGiftModel(this).setGift_number(d.optInt("gift_number", 1));
            getSendGiftModel(this).setAction_type(d.optString("action_type"));
            getSendGiftModel(this).setEnglishName(d.optString("englishName"));
            getSendGiftModel(this).setIsCartoon(d.optString("isCartoon"));
            getSendGiftModel(this).setDate_time(d.optString("date_time"));
            getSendGiftModel(this).setQty_each(d.optInt("qty_each"));
            getSendGiftModel(this).setType_animation(d.optInt("angpao_effect_type", 0));
            getSendGiftModel(this).setOrder_item_no(d.optString("order_item_no"));
            getSendGiftModel(this).setUser_id(d.optString("sender_user_id"));
            // The other-user id is filled with the sender id as well.
            getSendGiftModel(this).setOther_user_id(d.optString("sender_user_id"));
            getSendGiftModel(this).setUser_name(d.optString("sender_user_name"));
            getSendGiftModel(this).setUser_pic(d.optString("sender_user_logo"));
            getSendGiftModel(this).setIs_vip(d.optString("sender_is_vip"));
            getSendGiftModel(this).setVip_rank(d.optString("sender_vip_rank"));
            getSendGiftModel(this).setVip_rank_image(d.optString("sender_vip_rank_image"));
            getSendGiftModel(this).setUser_id_receiver(d.optString("receiver_user_id"));
            getSendGiftModel(this).setUser_name_receiver(d.optString("receiver_user_name"));
            getSendGiftModel(this).setGachapon(d.optString("gachapon"));
            getSendGiftModel(this).setGachapon_jackpot(d.optString("gachapon_jackpot"));
            getSendGiftModel(this).setGachapon_jackpot_time(d.optString("gachapon_jackpot_time"));
            getSendGiftModel(this).setGachapon_jackpot_type(d.optString("gachapon_jackpot_type"));

            getSendGiftModel(this).setMdoll_receive_all(d.optString("mdoll_receive_all"));
            getSendGiftModel(this).setMbull_receive_all(d.optString("mbull_receive_all"));
            getSendGiftModel(this).setMtoken_receive_all(d.optString("mtoken_receive_all"));
            getSendGiftModel(this).setJr_receive_all(d.optString("jr_receive_all"));
            getSendGiftModel(this).setJr_point(d.optString("jr_point"));

            getSendGiftModel(this).setPack_effect_type(d.optString("pack_effect_type"));
            getSendGiftModel(this).setPack_gift_id_ref(d.optString("pack_gift_id_ref"));

            getSendGiftModel(this).setIs_target_gift(d.optString("is_gift_target"));
            getSendGiftModel(this).setStop_send_gift(d.optString("stop_send_gift"));
            getSendGiftModel(this).setAuto_send_gift_delay(d.optString("auto_send_gift_delay"));
            getSendGiftModel(this).setReceive_bonus_text(d.optString("receive_bonus_text"));
            getSendGiftModel(this).setGift_icon_random(d.optString("gift_icon_random"));

            // The four nested parses share one try. A bad value, such as score1 not being an
            // object, skips the parses after it, but the handling below still runs with those
            // fields left unset.
            try {
                if (d.has("data_rank")) {
                    // The anonymous subclass keeps the generic List element type so Gson can build
                    // DataRankBean items.
                    Type listType = new GenericTypeHolder<List<GiftLiveBean.DataRankBean>>() {
                    }.getType();
                    getSendGiftModel(this).setData_rank(new Gson().fromJson(d.getJSONArray("data_rank").toString(), listType));
                }
                if (d.has("score1"))
                    getSendGiftModel(this).setScore1(new Gson().fromJson(d.getJSONObject("score1").toString(), GiftLiveBean.ScoreBean.class));
                if (d.has("score2"))
                    getSendGiftModel(this).setScore2(new Gson().fromJson(d.getJSONObject("score2").toString(), GiftLiveBean.ScoreBean.class));
                if (d.has("data_bonus"))
                    getSendGiftModel(this).setData_bonus(new Gson().fromJson(d.getJSONObject("data_bonus").toString(), GiftLiveBean.DataBonusBean.class));
            } catch (Exception e) {
                Logger.log("onSendGift parse data_rank/score1/score2/data_bonus Exception : " + Log.getStackTraceString(e));
            }


            Logger.log("onSendGift getReceive_bonus_text " + getSendGiftModel(this).getReceive_bonus_text());


            // Only isCartoon "3" triggers the send-gift animation here.
            if (TextUtils.equals(getSendGiftModel(this).getIsCartoon(), "3")) {
                showSendGift(this, getSendGiftModel(this));
            }

            // JR and token rewards are shown only for action_type "8", when both JR fields are
            // non-null and the receiver is the logged-in user.
            if (TextUtils.equals(getSendGiftModel(this).getAction_type(), "8") &&
                    getSendGiftModel(this).getJr_point() != null &&
                    getSendGiftModel(this).getJr_receive_all() != null &&
                    TextUtils.equals(getSendGiftModel(this).getUser_id_receiver(), UserPreferences.getUserId())) {
                showJrReceive(getSendGiftModel(this).getJr_point(), getSendGiftModel(this).getJr_receive_all());
                showMtokenReceive(getSendGiftModel(this).getMtoken_receive_all());
            }

            // action_type "7" goes to handleSendGift. The other branches do not depend on this
            // one.
            if (TextUtils.equals(getSendGiftModel(this).getAction_type(), "7")) {
                handleSendGift(this, getSendGiftModel(this));
            }

            // Count target gifts sent to the current user
            if (TextUtils.equals(getSendGiftModel(this).getIs_target_gift(), "1")) {
                // The three slots are checked independently, so a gift id present in two slots
                // updates both. For example, if slot 1 holds gift "12" and the response carries
                // gift "12", 5 units, to the current user, the first label gets the count 5
                // appended and updateGiftCount(5, "12", sender) runs.
                if (selectedGift != null && TextUtils.equals(getSendGiftModel(this).getGift_id(), selectedGift.getGift_id()) && TextUtils.equals(getSendGiftModel(this).getUser_id_receiver(), currentUser(this))) {
                    audienceName(this, mbullText(this) + getSendGiftModel(this).getGift_number());
                    updateGiftCount(getSendGiftModel(this).getGift_number(), getSendGiftModel(this).getGift_id(), getSendGiftModel(this).getUser_id());
                }
                if (giftSlot2 != null && TextUtils.equals(getSendGiftModel(this).getGift_id(), giftSlot2.getGift_id()) && TextUtils.equals(getSendGiftModel(this).getUser_id_receiver(), currentUser(this))) {
                    anchorName(this, currentTab(this) + getSendGiftModel(this).getGift_number());
                    updateGiftCount(getSendGiftModel(this).getGift_number(), getSendGiftModel(this).getGift_id(), getSendGiftModel(this).getUser_id());
                }
                if (giftSlot3 != null && TextUtils.equals(getSendGiftModel(this).getGift_id(), giftSlot3.getGift_id()) && TextUtils.equals(getSendGiftModel(this).getUser_id_receiver(), currentUser(this))) {
                    anchorId(this, mdollText(this) + getSendGiftModel(this).getGift_number());
                    updateGiftCount(getSendGiftModel(this).getGift_number(), getSendGiftModel(this).getGift_id(), getSendGiftModel(this).getUser_id());
                }
            }

            // Runs for every parsed response, whatever its action type.
            refreshPage(this);

            // Bonus Gift
            if (getSendGiftModel(this).getData_bonus() != null) {
                handleBonusGift(this, getSendGiftModel(this).getData_bonus());
            }

            // Refresh Score / Ranking
            if (getSendGiftModel(this).getData_rank() != null && (getLiveType(this).equals(getSendGiftModel(this).getUser_id_receiver()) || currentUser(this).equals(getSendGiftModel(this).getUser_id_receiver()))) {
                handleScoreUpdate(this, getSendGiftModel(this).getUser_id_receiver(), getSendGiftModel(this).getData_rank(), getSendGiftModel(this).getScore1(), getSendGiftModel(this).getScore2(), getSendGiftModel(this).getAction_type());
            }

        });
    }

    /**
     * A non-empty argument that differs from the stored value counts as a change, and empty
     * anchor, seat or PK values are ignored. An empty topic means clearing it, so it is a change
     * only when a topic is stored. Example: all four arguments empty with roomTopic "News" returns
     * true. Arguments must be non-null.
     */
    public final boolean isVoiceSettingChanged(String anchor, String seatMax, String pkRoom, String topic) {
        if (!anchor.isEmpty() && !anchor.equals(currentAnchor)) return true;
        if (!seatMax.isEmpty() && !seatMax.equals(voiceSeatMax)) return true;
        if (!pkRoom.isEmpty() && !pkRoom.equals(pkRoomId)) return true;
        if (!topic.isEmpty()) return !topic.equals(roomTopic);
        return !roomTopic.isEmpty();
    }

    /**
     * mode is appended to the API base URL as the endpoint path, and the reply is parsed as
     * BaseBean. The extra pair is added only when both its key and value are non-null and the
     * value is non-empty.
     */
    public final void fireEditVoiceSetting(String mode, String key, String value, String extraKey, String extraValue) {
        HashMap params = RequestSigner.getBaseParams();
        params.put("room_id", roomId);
        params.put(key, value);
        if (extraKey != null && extraValue != null && !extraValue.isEmpty()) {
            params.put(extraKey, extraValue);
        }
        Logger.log("fireEditVoiceSetting " + mode + " " + params);
        presenter2.loadNetData(UrlConfig.getApiUrl() + mode, params, BaseBean.class, false);
    }

    public final void enableSendMessage() {
        canSendMessage = true;
    }

    /**
     * Empty text is ignored silently. Otherwise the flag is cleared before sending, so a second
     * tap within 3000 ms shows the speed toast instead of sending.
     */
    public final void onSendMessageClick(View view) {
        if (binding.editTextMsg.getText().length() > 0) {
            if (canSendMessage) {
                canSendMessage = false;
                sendChatMessage(binding.editTextMsg.getText().toString());
                // The handler is bound to the calling thread's looper, which is the UI thread for
                // click callbacks.
                new Handler().postDelayed(this::enableSendMessage, 3000);
            } else {
                toastShow(getString(R.string.text_send_msg_speed));
            }
        }
    }

    /**
     * Page is sent only together with a type. With typeProduct null the page argument is dropped
     * and only the base parameters go out. Example: (2, 3) sends type_product "2" and page "3".
     */
    public final void fireProductList(Integer typeProduct, int page) {
        HashMap params = RequestSigner.getBaseParams();
        if (typeProduct != null) {
            params.put("type_product", "" + typeProduct);
            params.put("page", String.valueOf(page));
        }

        Logger.log("fireProductList /Live/product_list " + params);
        presenter2.loadNetData(UrlConfig.getApiUrl() + "/Live/product_list", params, ProductListBean.class, false);
    }

    public final void measureWebPage(WebView wv, String which, boolean hasCamera) {
        // The script returns "scrollHeight,canvasWidth,canvasHeight", with -1 for both canvas
        // values when the page has no canvas, for example "1800,720,1280". WebView delivers it
        // JSON-encoded, so the string arrives wrapped in quotes.
        wv.evaluateJavascript("(function(){var c=document.querySelector('canvas');var cw=c?c.width:-1;var ch=c?c.height:-1;return document.body.scrollHeight+','+cw+','+ch;})();", s -> {
            adjustGameViewHeight(which, wv, hasCamera, s);
        });
    }

    /**
     * resetGiftPanel runs first, then any locked ticket is released, before the dialog is built
     * from the current slots.
     */
    public final void showGiftSelectDialog() {
        resetGiftPanel();

        // Release a locked ticket before picking new target gifts
        if (seatCount > 0) {
            // Releasing the ticket resets its menu icon and the fragment icon, and clears the
            // ticket-related fields and the coupon dialog.
            updateMenuItem("Ticket", Boolean.valueOf(false), R.mipmap.ic_lock_ticket_0);

            liveFragment.getBinding().imgResultMeReady.setImageResource(R.mipmap.ic_lock_ticket_0);
            seatCount = 0;
            roomType = 0;
            anchorName2 = "";
            anchorName3 = "";
            couponCode = "";
            couponDialog = null;
        }

        TargetGiftDialogFragment m = new TargetGiftDialogFragment();

        // Slots whose gift id is empty are not passed to the dialog, so it opens with those
        // positions unset.
        if (selectedGift != null && !"".equals(selectedGift.getGift_id()))
            m.setFirstGift(selectedGift);
        if (giftSlot2 != null && !"".equals(giftSlot2.getGift_id()))
            m.setSecondGift(giftSlot2);
        if (giftSlot3 != null && !"".equals(giftSlot3.getGift_id()))
            m.setThirdGift(giftSlot3);


        if (!bannerData.equals("")) {
            m.setTitle(bannerData);
        }

        m.showDialog(getSupportFragmentManager(), "");

        m.setSelectionListener(new TargetGiftDialogFragment.GiftSelectionListener() {
            @Override
            public void onConfirm(GiftLiveBean.MoreGiftBean gift1, GiftLiveBean.MoreGiftBean gift2, GiftLiveBean.MoreGiftBean gift3, String bannerMessage) {
                Logger.log("OnCommit Live Stream " + gift1 + " | " + (gift1 == null));
                Logger.log("OnCommit Live Stream " + gift2 + " | " + (gift2 == null));
                Logger.log("OnCommit Live Stream " + gift3 + " | " + (gift3 == null));

                // All three gifts are dereferenced, so the dialog must return non-null beans. Null
                // ids become "" so the empty-id checks above treat those slots as unset next time.
                if (gift1.getGift_id() == null) {
                    gift1.setGift_id("");
                }
                if (gift2.getGift_id() == null) {
                    gift2.setGift_id("");
                }
                if (gift3.getGift_id() == null) {
                    gift3.setGift_id("");
                }

                selectedGift = gift1;
                giftSlot2 = gift2;
                giftSlot3 = gift3;
                bannerData = bannerMessage;
                // Marks the Gift menu entry as configured once all three slots and the banner are
                // stored.
                pkStatusText(LiveStreamActivity.this, "Gift", true, R.mipmap.ic_setting_target_gift_done);
            }

            @Override
            public void onCancel() {
                liveTopic(LiveStreamActivity.this);
            }
        });
    }

    /**
     * Runs only once per open, because the flag is cleared before any restoring. A second call
     * logs and returns.
     */
    public final void restoreGameFullPushView() {
        Logger.log("restoreGameFullPushViewIfNeeded called, isGameFullPushOpen=" + isFollowed);
        if (!isFollowed) {
            Logger.log("restoreGameFullPushViewIfNeeded SKIP — isGameFullPushOpen already false");
            return;
        }
        isFollowed = false;

        liveFragment.isPaused = false;
        liveFragment.showBannerDetail(null, null);
        if (closedMenuParams != null) {
            binding.webGame.setLayoutParams(closedMenuParams);
            closedMenuParams = null;
        }

        // The bottom menu cap is lifted, and the beauty and alignment state go back to their
        // defaults.
        setMenuBottomCapped(false);

        beautyLevel = 0;
        alignReady = false;

        if (constraintParams != null) {
            binding.frameLive.setLayoutParams(constraintParams);
            constraintParams = null;
        }
        ((View) binding.frameFragmentView.getParent()).bringToFront();

        // The slide animation starts before the button is made visible, so it shows while
        // entering.
        Animation slideDown2 = AnimationUtils.loadAnimation(this, R.anim.slide_down_live_menu);
        liveFragment.getBinding().btnStartPk.startAnimation(slideDown2);
        liveFragment.getBinding().btnStartPk.setVisibility(View.VISIBLE);

        // Restore the visibilities saved when the full game view was opened
        liveFragment.getBinding().btnLeaveRoom.setVisibility(chatVisibility);
        liveFragment.getBinding().txLiteAvPk.setVisibility(frameRate);
        liveFragment.getBinding().imgResultOtherReady.setVisibility(bannerCount);
        liveFragment.getBinding().imgPkScoreMe.setVisibility(viewerCount);
        liveFragment.getBinding().textView13.setVisibility(giftCount);
        binding.linearIdDate.setVisibility(bitrateLevel);

        // The saved width is applied only when the parent is a LinearLayout, because the params
        // cast needs that type.
        View parentLayout = (View) liveFragment.getBinding().imgPkScoreOther.getParent();
        if (parentLayout instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) parentLayout.getLayoutParams();
            layoutParams.width = selectedIndex;
            parentLayout.setLayoutParams(layoutParams);
        }
        liveFragment.getBinding().linearTvTargetGift.setVisibility(bottomViewHeight);
    }

    /**
     * Does nothing unless the fragment reports that its panels became visible.
     */
    public final void showInputBar(View view) {
        if (liveFragment.setPanelsVisible(true)) {
            isDisplayOn = false;
            // Setting the text again and placing the selection at its length puts the cursor at
            // the end before focus and the keyboard arrive.
            String text = binding.editTextMsg.getText() + "";
            binding.editTextMsg.setText(text);
            binding.editTextMsg.setSelection(text.length());

            binding.editTextMsg.requestFocus();
            binding.liMenuChat.setVisibility(View.VISIBLE);
            showKeyboard(binding.editTextMsg);
            // The game web view stays visible only when the full game push view is open.
            if (!isFollowed) {
                binding.webGame.setVisibility(View.GONE);
            }
            inputShown = true;
            if (cameraState) {
                binding.viewPkClick.setVisibility(View.GONE);
                binding.viewClickProfileOther.setVisibility(View.INVISIBLE);
                binding.viewClickProfileMe.setVisibility(View.INVISIBLE);
                binding.rvShowGift.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When nothing has focus, a new View stands in so the token lookup has a view to call.
     */
    public void hideSoftInput() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow((getCurrentFocus() == null ? new View(this) : getCurrentFocus()).getWindowToken(), 0);
    }

}
