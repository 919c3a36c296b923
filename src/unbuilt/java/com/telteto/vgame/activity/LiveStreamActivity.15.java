/*
 * Tallies gift-target progress across three gift slots, sets up the room-lock popup with a masked
 * four-digit PIN and a gift-target option, clears the free-coupon menu state, and marks PK
 * readiness from a server message. The bindings giftBinding, chatView, binding and liveFragment
 * are dereferenced without checks, so they must be set before initGiftViews, updateGiftCount or
 * onLivePkReady run. updateGiftCount reads the slot beans, counts and limits straight from fields
 * on every call, so callers must store new values there before calling it. PK responses may arrive
 * on any thread; the views change only inside runOnUiThread.
 */
package com.telteto.vgame.activity;

import android.hardware.SensorEventListener;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import app.live.announce.PositionListener;
import app.binding.ActivityLiveStreamBinding;
import app.binding.ChatLevelDialogBinding;
import app.binding.LockRoomPopupBinding;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UserPreferences;
import com.telteto.vgame.dialog.LiveUserDetailDialog;
import com.telteto.vgame.dialog.TargetGiftLiveDialogFragment;
import com.telteto.vgame.rong.live.message.ChatRcPKReady;
import com.telteto.vgame.utils.livekit.LiveKitEngine;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import org.json.JSONObject;
import app.live2.LiveRoomFragment;
import app.log.Logger;
import presenter.LivePresenter;

public class LiveStreamActivity extends AppCompatActivity implements Handler.Callback, PositionListener, BaseView, LiveUserDetailDialog.ChatActionListener, SensorEventListener {

    // Sums the chosen quantity of each gift slot, capped at its limit, and shows it against the target.
    public void updateGiftCount(int giftCount, String giftId, String giftName) {
        // Starts at zero, so when every slot is null or has an empty gift id the label reads "0/"
        // followed by heartCount.
        int countCompany = 0;
        Logger.log("UpdateCheck " + giftCount + " | " + callCount + " | " + callTimeout + " | " + giftLimit1);
        Logger.log("UpdateCheck 2 " + giftCount + " | " + callTimeout + " | " + callTimeout + " | " + giftLimit2);
        Logger.log("UpdateCheck 3 " + giftCount + " | " + giftCount3 + " | " + giftCount3 + " | " + giftLimit3);
        // A null first slot, or one with an empty gift id, adds nothing to the total.
        if (selectedGift != null) {
            if (selectedGift.getGift_id().equals("")) {
                countCompany = 0;
            } else {
                // The first slot assigns rather than adds, so this block must run before the other
                // two. Each count is capped at its limit. For example, callCount 7 with giftLimit1
                // 5 gives 5, callTimeout 2 with giftLimit2 3 adds 2, and an empty third slot adds
                // 0, for a total of 7.
                countCompany = callCount;
                if (countCompany > giftLimit1) {
                    countCompany = giftLimit1;
                }
            }
        }
        if (giftSlot2 != null) {
            if (!giftSlot2.getGift_id().equals("")) {
                if (callTimeout > giftLimit2) {
                    countCompany += giftLimit2;
                } else {
                    countCompany += callTimeout;
                }
            }
        }

        if (giftSlot3 != null) {
            if (!giftSlot3.getGift_id().equals("")) {
                if (giftCount3 > giftLimit3) {
                    countCompany += giftLimit3;
                } else {
                    countCompany += giftCount3;
                }
            }
        }
        // The numerator is the capped total. heartCount is shown unchanged as the denominator.
        binding.tvTargetGift.setText(countCompany + "/" + heartCount);
        // The open dialog gets the raw arguments, not the capped total, and is skipped when no
        // dialog has been created.
        if (followDialog != null)
            followDialog.updateTargetCount(giftCount, giftId, giftName);
    }

    // Shows every character of the PIN as '*'.
    public class MaskTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // Wraps the field's current text on every call instead of building a masked string, so
            // the display follows the text as it changes.
            return new MaskedCharSequence(source);
        }

        public class MaskedCharSequence implements CharSequence {
            /**
             * Holds the reference it was given, so its length always matches the field's text.
             */
            public CharSequence mSource;

            public MaskedCharSequence(CharSequence source) {
                mSource = source;
            }

            @Override
            public char charAt(int index) {
                // The index is ignored, so every position shows '*' whatever the real character
                // is.
                return '*';
            }

            @Override
            public int length() {
                // The masked text has the same length as the input, so "12" shows as "**" and the
                // cursor positions still match.
                return mSource.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);
            }
        }
    }

    public static boolean isRunning;
    public ActivityLiveStreamBinding binding;
    public LockRoomPopupBinding giftBinding;
    public LiveKitEngine liveKitEngine;
    public ChatLevelDialogBinding chatView;
    public LinearLayout.LayoutParams layoutParams;
    public TargetGiftLiveDialogFragment followDialog;
    /**
     * Gift bean for the first target slot. An empty gift id counts as no gift in updateGiftCount.
     */
    public GiftLiveBean.MoreGiftBean selectedGift;
    public GiftLiveBean.MoreGiftBean giftSlot2;
    public GiftLiveBean.MoreGiftBean giftSlot3;
    public String giftTargetText;
    public String rtmpUrl = "";
    public String cacheKey = "";
    public String hostUid = "";
    public String liveTitle = "";
    public String lastCode = "";
    public String roomTopic = "";
    public ArrayList gameList3 = new ArrayList();
    public int rotateDegrees;
    public Boolean allMenu;
    public int liveType;
    public String bannerData;
    public LiveRoomFragment liveFragment;
    public String statusText;
    public LivePresenter presenter;
    public String couponDistributed;
    public String couponEachPerson;
    /**
     * Denominator of the target label written by updateGiftCount.
     */
    public int heartCount;
    /**
     * Chosen quantities for slots one, two and three, each capped by the matching giftLimit field
     * when summed.
     */
    public int callCount;
    public int callTimeout;
    public int giftCount3;
    public int giftLimit1;
    public int giftLimit2;
    public int giftLimit3;
    public String callType;

    /**
     * Puts the lock popup into its starting state and wires its listeners: options and level
     * layout hidden, gift icon greyed by a colour filter, and the PIN boxes masked, disabled and
     * empty.
     */
    public final void initGiftViews() {
        giftBinding.layoutOptions.setVisibility(View.GONE);
        chatView.layoutLevel.setVisibility(View.GONE);
        giftBinding.ivGift.setImageResource(R.mipmap.ic_gift_new);
        giftBinding.ivGift.setColorFilter(getResources().getColor(R.color.ccf5f5f5));
        // Each box gets its own watcher, built around that same box.
        giftBinding.pinFirst.addTextChangedListener(new PinTextWatcher(giftBinding.pinFirst));
        giftBinding.pinFirst.setTransformationMethod(new MaskTransformationMethod());
        giftBinding.pinSecond.addTextChangedListener(new PinTextWatcher(giftBinding.pinSecond));
        giftBinding.pinSecond.setTransformationMethod(new MaskTransformationMethod());
        giftBinding.pinThird.addTextChangedListener(new PinTextWatcher(giftBinding.pinThird));
        giftBinding.pinThird.setTransformationMethod(new MaskTransformationMethod());
        giftBinding.pinFourth.addTextChangedListener(new PinTextWatcher(giftBinding.pinFourth));
        giftBinding.pinFourth.setTransformationMethod(new MaskTransformationMethod());
        // Delete clears the digit and moves focus back to the previous one.
        giftBinding.pinFirst.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it after being cleared.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    giftBinding.pinFirst.setText("");
                }
                return false;
            }
        });
        giftBinding.pinSecond.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    giftBinding.pinSecond.setText("");
                    giftBinding.pinFirst.requestFocus();
                }
                return false;
            }
        });
        giftBinding.pinThird.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    giftBinding.pinThird.setText("");
                    giftBinding.pinSecond.requestFocus();
                }
                return false;
            }
        });
        giftBinding.pinFourth.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    giftBinding.pinFourth.setText("");
                    giftBinding.pinThird.requestFocus();
                }
                return false;
            }
        });
        // The PIN stays read-only until the PIN checkbox is ticked below.
        giftBinding.pinFirst.setEnabled(false);
        giftBinding.pinSecond.setEnabled(false);
        giftBinding.pinThird.setEnabled(false);
        giftBinding.pinFourth.setEnabled(false);
        giftBinding.pinFirst.setText("");
        giftBinding.pinSecond.setText("");
        giftBinding.pinThird.setText("");
        giftBinding.pinFourth.setText("");
        giftBinding.pinFirst.requestFocus();
        giftBinding.tvChooseGift.setText("Choose");
        giftBinding.tvChooseGift.setBackgroundResource(R.color.transparent);
        giftBinding.ivPinCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.log("iconPointPin : " + giftBinding.ivPinCheck.getDrawable());
                // The tick state is read from the current drawable, compared by constant state
                // with the unchecked image, so both states depend on exactly these two mipmaps.
                if (giftBinding.ivPinCheck.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.btn_checkbox_nr).getConstantState()) {
                    giftBinding.ivPinCheck.setImageResource(R.mipmap.btn_checkbox_hl);
                    giftBinding.pinFirst.setEnabled(true);
                    giftBinding.pinSecond.setEnabled(true);
                    giftBinding.pinThird.setEnabled(true);
                    giftBinding.pinFourth.setEnabled(true);
                    giftBinding.pinFirst.requestFocus();
                } else {
                    giftBinding.ivPinCheck.setImageResource(R.mipmap.btn_checkbox_nr);
                    giftBinding.pinFirst.setEnabled(false);
                    giftBinding.pinSecond.setEnabled(false);
                    giftBinding.pinThird.setEnabled(false);
                    giftBinding.pinFourth.setEnabled(false);
                    giftBinding.pinFirst.setText("");
                    giftBinding.pinSecond.setText("");
                    giftBinding.pinThird.setText("");
                    giftBinding.pinFourth.setText("");
                    // Unticking also clears all four digits and calls setTargetGift with an empty
                    // string.
                    setTargetGift(LiveStreamActivity.this, "");
                }
            }
        });
        giftBinding.ivGiftCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ticking removes the grey filter and gives the choose button a pink background.
                // Unticking greys the icon again and calls all three target quantity setters with
                // empty strings.
                if (giftBinding.ivGiftCheck.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.btn_checkbox_nr).getConstantState()) {
                    giftBinding.ivGiftCheck.setImageResource(R.mipmap.btn_checkbox_hl);
                    giftBinding.ivGift.setImageResource(R.mipmap.ic_gift_new);
                    giftBinding.ivGift.setColorFilter(getResources().getColor(R.color.transparent));
                    giftBinding.tvChooseGift.setBackgroundResource(R.drawable.bg_pink);
                } else {
                    giftBinding.ivGift.setImageResource(R.mipmap.ic_gift_new);
                    giftBinding.ivGiftCheck.setImageResource(R.mipmap.btn_checkbox_nr);
                    giftBinding.ivGift.setColorFilter(getResources().getColor(R.color.ccf5f5f5));
                    target1Qty(LiveStreamActivity.this, String.valueOf(""));
                    target2Qty(LiveStreamActivity.this, "");
                    target3Qty(LiveStreamActivity.this, "");
                    giftBinding.tvChooseGift.setText("Choose");
                    giftBinding.tvChooseGift.setBackgroundResource(R.color.transparent);
                }

            }
        });


        // TextUtils.equals returns false for a null user type instead of throwing. The Chat, Gift
        // and Free entries are removed only when the type is not "2" and hideMenus is set.
        if (!TextUtils.equals("2", UserPreferences.getUserType()) && AppPreferences.hideMenus) {
            removeMenuItem("Chat");
            removeMenuItem("Gift");
            removeMenuItem("Free");
        }
        // Method references send these clicks to this activity's own handlers.
        chatView.btnConfirm.setOnClickListener(this::confirmFillNumber);
        chatView.btnEndLive.setOnClickListener(this::onEndLiveClick);
        giftBinding.btnLock.setOnClickListener(this::onGiftLockClick);
        giftBinding.btnConfirm.setOnClickListener(this::confirmRoomLock);
        giftBinding.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outer instance is passed because this anonymous listener's own this is the
                // listener.
                showGiftTargetDialog(LiveStreamActivity.this);
            }
        });

    }

    /**
     * Empties both coupon fields, then updates the Free menu entry with false and the free-coupon
     * icon.
     */
    public final void resetFreeCoupon() {
        couponDistributed = "";
        couponEachPerson = "";
        updateMenuItem("Free", false, R.mipmap.ic_setting_free_coupon);
    }

    public final void onLivePkReady(JSONObject response) {
        Logger.log("onLivePkReady response " + response.toString());

        // Only the log line above runs on the calling thread. Parsing and every view change happen
        // on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject dataJson = null;
                try {
                    // The payload is a JSON string inside the "data" field. If it fails to parse,
                    // the error is logged and nothing on screen changes.
                    dataJson = new JSONObject(response.getString("data"));
                } catch (Exception e) {
                    Logger.log("onLivePkReady parse data Exception : " + Log.getStackTraceString(e));
                    return;
                }

                try {
                    // The parsed data is turned back into UTF-8 bytes because ChatRcPKReady is
                    // built from bytes.
                    ChatRcPKReady pkReady = new ChatRcPKReady(dataJson.toString().getBytes("UTF-8"));
                    Logger.log("ChatRcPKReady : " + pkReady.getUser_id());
                    // The sender's user id picks the badge. When it equals the current user the
                    // "me" ready image is shown, otherwise the opponent's.
                    if (pkReady.getUser_id().equals(currentUser(LiveStreamActivity.this))) {
                        getLayoutBinding(LiveStreamActivity.this).imgResultMeReady.setVisibility(View.VISIBLE);
                        getLayoutBinding(LiveStreamActivity.this).imgResultMeReady.setImageResource(R.mipmap.ic_pk_ready);
                    } else {
                        getLayoutBinding(LiveStreamActivity.this).imgResultOtherReady.setVisibility(View.VISIBLE);
                        getLayoutBinding(LiveStreamActivity.this).imgResultOtherReady.setImageResource(R.mipmap.ic_pk_ready);
                    }

                    // Any exception in this block is caught and logged. A badge set earlier in the
                    // block stays visible even if a later step throws.
                    if (liveFragment.getBinding().coverUrl != null) {
                        liveFragment.getBinding().coverUrl.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    Logger.log("onLivePkReady Exception : " + Log.getStackTraceString(e));
                    return;
                }
            }
        });

    }
}
