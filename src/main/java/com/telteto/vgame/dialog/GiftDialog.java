/*
 * A gift-sending dialog that shows the gift image, the receiver's name, a quantity stepper and the
 * total gold cost, and loads the user's balance. onCreate builds the views, attaches a
 * BasePresenter with this dialog as its view, sets up the stepper, fills in the gift info and
 * requests the balance. Network replies come back through onSuccess. Pressing commit posts a
 * giveGift request for the current quantity. A reply with ret "1001" notifies the
 * OnGiftSentListener, shows a toast and may request a push to the receiver, and the balance is
 * then reloaded.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.log.LogFiles;
import app.log.Logger;
import app.log.RepeatClickHelper;

import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.MoneyData;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.inapp.InAppSDK;

import app.util.GlideImageLoader;
import app.util.ParamsBuilder;

import app.auth.AppConfig;
import app.binding.DialogSendGiftTimelineBinding;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class GiftDialog extends Dialog implements BaseView, RepeatClickHelper.RepeatListener, View.OnClickListener {
    public OnGiftSentListener listener;
    public Context context;
    public String imageId; // id id_img dang dung trong send gift
    public String avatarUrl;
    public String goldText;
    public String giftId;
    public String receiverName;
    public String receiverId;
    /**
     * Số lượng quà được chọn (khởi tạo là 1).
     */
    public int quantity = 1;
    /**
     * Holds the quantity captured at the moment of sending, so changing the stepper while the
     * request is pending does not alter the count reported to the listener.
     */
    private int sentQuantity = 0;
    public DialogSendGiftTimelineBinding binding;
    public int extra = 0;
    public BasePresenter presenter;
    /**
     * Price per gift, parsed from goldText in showGiftInfo; it is 0 when that text is not a
     * number.
     */
    public int goldValue = 0;

    /**
     * Giao diện callback để thông báo khi người dùng gửi quà thành công từ dialog.
     */
    public interface OnGiftSentListener {
        /** Gọi khi quà được gửi thành công; truyền số lượng quà vừa gửi. */
        void onGiftSent(int quantity);
    }

    public GiftDialog(Context context, String receiverId, String imageId, String giftId, String avatarUrl, String goldText, String receiverName) {
        super(context, R.style.dialog);
        this.context = context;
        this.imageId = imageId;
        this.avatarUrl = avatarUrl;
        this.giftId = giftId;
        this.goldText = goldText;
        this.receiverId = receiverId;
        this.receiverName = receiverName;
    }

    /**
     * The stepper calls these with its new count, which it keeps between 1 and 999, and both the
     * label and the total are refreshed from that count.
     */
    @Override
    public void onIncrement(View view, long count) {
        Logger.log("onIncrement "+count);
        quantity=(int)count;
        binding.tvNumGift.setText("x"+count);
        binding.tvAllCouponGift.setText(""+calculateTotal(quantity,goldValue));
    }

    @Override
    public void onDecrement(View view, long count) {
        Logger.log("onDecrement "+count);
        quantity=(int)count;
        binding.tvNumGift.setText("x"+count);
        binding.tvAllCouponGift.setText(""+calculateTotal(quantity,goldValue));
    }

    public final void showGiftInfo(){
        try {
            // The price text may carry decimals, and the cast truncates them, so "12.9" becomes
            // 12. Text that is not a number gives 0, which makes the total 0.
            goldValue = (int) Double.parseDouble(goldText);
            Logger.log("gold = " + goldText);
        }catch (NumberFormatException e){
            goldValue = 0;
            e.printStackTrace();
        }
        binding.tvAllCouponGift.setText(""+calculateTotal(quantity,goldValue));
        GlideImageLoader.loadFitCenterCached(getContext(), avatarUrl, binding.imgGift);
        binding.tvTitleSendGift.setText(context.getString(R.string.text_sent_gift_to));
        binding.tvNameSend.setText(receiverName);
        binding.commit.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.btnTopup.setOnClickListener(this);
    }

    public void setListener(OnGiftSentListener listener) {
        this.listener = listener;
    }
    /**
     * A plain product of quantity and price; for example, 3 gifts at 12 gold give 36.
     */
    public final int calculateTotal(int quantity, int goldValue){
        int intUseConpon=quantity*goldValue;
        try{
            Logger.log("intUseConpon ="+intUseConpon);
        }catch (Exception e){
            e.printStackTrace();
        }
        return intUseConpon;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId()==R.id.commit){
            try {
                LogFiles.writeLog(" click send Gift Timeline running... ");
            }catch (Exception e){
                e.printStackTrace();
            }
            // The request carries the receiver params plus image id, gift id and the current
            // quantity, kept in sentQuantity for the reply. The reply arrives in onSuccess under the
            // giveGift tag.
            HashMap<String, String> params = ParamsBuilder.getUserParams(receiverId);
            params.put("id_img", imageId);
            params.put("type", "chat");
            params.put("gift_id", giftId);
            sentQuantity = quantity;
            params.put("gift_number", ""+ sentQuantity);
            // The full URL is passed here, and onSuccess strips the main URL from the tag before
            // matching it.
            presenter.loadNetData2(UrlConfig.getMainUrl()+"/Gift/giveGift",params);
        }else if (v.getId()==R.id.cancel){
            this.dismiss();
        }else if (v.getId()== R.id.btn_topup){
            Intent intent= new Intent(context, InAppSDK.class);
            // CLEAR_TOP reuses a purchase screen that already exists in the task and drops the
            // activities above it, instead of stacking a new one; the dialog then closes.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSendGiftTimelineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new BasePresenter();
        presenter.attachView(this);
        // The stepper starts at 1, stays within 1 to 999 without wrapping, steps by 1 at an
        // interval of 50 while held, and reports to onIncrement and onDecrement.
        new RepeatClickHelper.Builder().setIncrementView(binding.imgIncrement).setDecrementView(binding.imgDecrement).setInitialValue(1).setMinValue(1).setMaxValue(999).setCyclic(false).setInterval(50).setStep(1).setListener(this).build();
        // Runs after the stepper is built, because it needs the binding and computes the first
        // total from the initial quantity of 1.
        showGiftInfo();
        loadBalance();
    }
    private void loadBalance() {
        HashMap<String, String> params = ParamsBuilder.getBaseParams();

        // Gọi API lấy số dư từ server
        presenter.loadNetData("/Userinfo/Money", params, MoneyData.class, false);
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(String tag, Object data) {
        // Removing the main URL lets a tag given as a full URL and a tag given as a bare path
        // reach the same case. A tag that matches no case, such as the reply to the push request,
        // is ignored.
        switch (tag.replace(UrlConfig.getMainUrl(), "")) {
            case "/Userinfo/Money":
                // The balance reply arrives already parsed as MoneyData, the class that was passed
                // to loadNetData.
                MoneyData moneyData=(MoneyData)data;
                binding.tvMyCoupon.setText(AppConfig.formatDecimalString(moneyData.getBalance()));
                break;
            case "/Gift/giveGift":
                try {
                    // The giveGift reply arrives as a raw JSON string.
                    String result=(String) data;
                    JSONObject jsonObject=new JSONObject(result);
                    if (TextUtils.equals(jsonObject.getString("ret"), "1001")) {
                        if(listener != null){
                            listener.onGiftSent(sentQuantity);
                        }
                        Logger.log(" send Gift Timeline Success ");
                        try{
                            LogFiles.writeLog(" send Gift Timeline Success ");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        Toast.makeText(context,context.getString(R.string.text_gift_success),Toast.LENGTH_SHORT).show();
                        //send push send gift to receiver:
                        String code = jsonObject.getString("order_notification");
                        // Only a non-empty order_notification triggers the push request.
                        if (!TextUtils.equals(code, "")) {
                            HashMap<String, String> params = ParamsBuilder.getBaseParams();
                            params.put("order_notification",code);
                            presenter.loadNetData2("/Userinfo/TimeLine_SendPush", params);
                        }
                    }else {
                        // For any other ret, the text of the code field is shown as the toast
                        // message.
                        String code = jsonObject.getString("code");
                        Toast.makeText(context,code,Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                // Sits outside the try, so it runs after both outcomes and after a JSON parse
                // error, and the shown balance reflects the attempt.
                loadBalance();
                break;
        }
    }

    @Override
    public void onFailed(String tag, String msg, Object data) {

    }
}
