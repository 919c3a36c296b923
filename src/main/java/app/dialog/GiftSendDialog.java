/*
 * Dialog for sending a chosen gift to a user. The count is picked with a repeat-click stepper, the
 * total cost follows count times unit price, and the user's balance is fetched and shown. onCreate
 * creates the binding and presenter before initViews and loadBalance, and the other methods rely
 * on that having run. Network results come back through onSuccess, keyed by API path. A confirmed
 * send notifies the listener with the count that was sent, may trigger a push request and reloads
 * the balance. The dialog stays open after a send; the cancel and top-up buttons close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.binding.DialogSendGiftTimelineBinding;
import app.auth.AppConfig;
import app.log.LogFiles;
import app.log.Logger;
import app.log.RepeatClickHandler;
import app.util.ImageLoader;
import app.util.UrlSigner;

import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.MoneyData;
import com.telteto.vgame.inapp.InAppSDK;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftSendDialog extends Dialog implements BaseView, RepeatClickHandler.Listener, View.OnClickListener {
    private Context context;
    private String imageUrl, avatarUrl, giftId, goldText, userId, userName;
    /**
     * Count chosen in the stepper, kept within 1 to 999 by the RepeatClickHandler settings in
     * onCreate.
     */
    private int giftCount = 1;
    private int pendingCount = 0;
    private OnGiftSentListener listener;
    private BasePresenter presenter;
    private DialogSendGiftTimelineBinding binding;

    public interface OnGiftSentListener {
        void onGiftSent(int count);
    }

    public GiftSendDialog(Context context, String userId, String imageUrl, String gift_id,
                          String user_pic, String gold, String fullname) {
        super(context, R.style.dialog);
        this.context = context;
        this.imageUrl = imageUrl;
        this.avatarUrl = user_pic;
        this.giftId = gift_id;
        this.goldText = gold;
        this.userId = userId;
        this.userName = fullname;
    }

    /**
     * The response arrives in onSuccess under "/Userinfo/Money" and fills the balance text.
     */
    private void loadBalance() {
        HashMap<String, String> params = UrlSigner.buildBaseParams();
        presenter.loadNetData("/Userinfo/Money", params, MoneyData.class, false);
    }

    /**
     * Unit price parsed from goldText. It stays 0 if that text is not an integer, so the total
     * then shows 0 for any count.
     */
    private int mIntGoldlOfGift = 0;

    private void initViews() {
        try {
            mIntGoldlOfGift = Integer.parseInt(goldText);
            Logger.requireMessage("gold = " + goldText);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        binding.tvAllCouponGift.setText(calcTotal(giftCount, mIntGoldlOfGift) + "");
        ImageLoader.loadWithoutAnimation(getContext(), avatarUrl, binding.imgGift);
        binding.tvTitleSendGift.setText(context.getString(R.string.text_sent_gift_to));
        binding.tvNameSend.setText(userName);
        binding.commit.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.btnTopup.setOnClickListener(this);
    }


    /**
     * Total cost as count times unit price; e.g. 5 gifts at 120 gives 600.
     */
    private int calcTotal(int value, int gold) {
        int intUseConpon = value * gold;
        try {
            Logger.requireMessage("intUseConpon =" + intUseConpon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intUseConpon;
    }

    @Override
    public void onIncrement(View view, long count) {
        Logger.requireMessage("onIncrement " + count);
        // The stepper reports a long, which is narrowed to int; an int holds every value in the 1
        // to 999 range.
        giftCount = (int) count;
        binding.tvNumGift.setText("x" + count);
        binding.tvAllCouponGift.setText(calcTotal(giftCount, mIntGoldlOfGift) + "");
    }

    @Override
    public void onDecrement(View view, long count) {
        Logger.requireMessage("onDecrement " + count);
        giftCount = (int) count;
        binding.tvNumGift.setText("x" + count);
        binding.tvAllCouponGift.setText(calcTotal(giftCount, mIntGoldlOfGift) + "");
    }

    public void setListener(OnGiftSentListener listener) {
        this.listener = listener;
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The request carries the count shown now. That count is kept in pendingCount, so the
        // listener gets the count that was sent.
        if (id == R.id.commit) {
                try {
                    LogFiles.writeLog(" click send Gift Timeline running... ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            HashMap<String, String> params = UrlSigner.buildUserParams(userId);
            params.put("id_img", imageUrl);
            params.put("type", "chat");
            params.put("gift_id", giftId);
            pendingCount = giftCount;
            params.put("gift_number", "" + pendingCount);
            presenter.loadNetData2("/Gift/giveGift", params);
        } else if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.btn_topup) {
            // Opens the purchase screen with CLEAR_TOP, so if it is already in the task it is
            // brought to the front and the activities above it are finished. Then this dialog
            // closes.
            Intent goBilling = new Intent(context, InAppSDK.class);
            goBilling.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(goBilling);
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSendGiftTimelineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new BasePresenter();
        presenter.attachView(this);

        // The stepper starts at 1, moves by 1 between 1 and 999 without wrapping, and repeats
        // every 50 ms while held. It calls back onIncrement and onDecrement.
        new RepeatClickHandler.Builder()
                .setIncrementView(binding.imgIncrement)
                .setDecrementView(binding.imgDecrement)
                .setCurrentValue(1)
                .setMinValue(1)
                .setMaxValue(999)
                .setWrapAround(false)
                .setRepeatInterval(50)
                .setStep(1)
                .setListener(this)
                .build();
        // initViews needs the binding set above, and loadBalance needs the presenter attached.
        initViews();
        loadBalance();
    }


    @Override
    public <B> void onFailed(String api, String code, B data) {
    }

    @Override
    public <B> void onSuccess(String api, B data) {
        switch (api) {
            case "/Userinfo/Money":
                binding.tvMyCoupon.setText(AppConfig.formatDecimalString(((MoneyData) data).getBalance()));
                break;
            case "/Gift/giveGift":
                try {
                    // The send response is taken as a JSON string. A "ret" equal to "1001" means
                    // success; any other value shows the response's "code" text as a toast. A
                    // missing key throws JSONException, which is printed and skips the rest of
                    // this block, but the balance is still reloaded below.
                    JSONObject jo = new JSONObject((String) data);
                    if (TextUtils.equals(jo.getString("ret"), "1001")) {
                        if (listener != null) {
                            listener.onGiftSent(pendingCount);
                        }
                        Logger.requireMessage(" send Gift Timeline Success ");
                        try {
                            LogFiles.writeLog(" send Gift Timeline Success ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(context,context.getString(R.string.text_gift_success), Toast.LENGTH_SHORT).show();

                        // A non-empty order_notification is forwarded to
                        // "/Userinfo/TimeLine_SendPush". onSuccess has no case for that path, so
                        // its reply is ignored here.
                        String order_notification = jo.getString("order_notification");
                        if (!TextUtils.equals(order_notification, "")) {
                            HashMap<String, String> params = UrlSigner.buildBaseParams();
                            params.put("order_notification", order_notification);

                            presenter.loadNetData2("/Userinfo/TimeLine_SendPush", params);
                        }
                    } else {
                        String code = jo.getString("code");
                        Toast.makeText(this.context, code, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reloads the balance after every send reply, successful or not, so the figure
                // shown is refreshed.
                loadBalance();
                break;
        }
    }

    @Override
    public void showLoading() {
    }
}
