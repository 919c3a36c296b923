/*
 * A non-cancelable dialog that confirms and sends one coupon transfer, then shows the outcome
 * until the user closes it. The constructor stores the receiver, amount, sell type and room chat
 * id. On commit they go to /Transfer/give_coupon through a BasePresenter attached to this dialog,
 * which calls back onSuccess or onFailed. Both callbacks wait 2000 ms before swapping the loading
 * view for the result text and the OK button. Pressing OK dismisses and calls the listener's
 * onConfirm, while cancel calls onCancel and dismisses without any request.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.binding.ConfirmCouponDialogBinding;
import app.log.LogFiles;
import app.util.ParamsBuilder;

import com.google.gson.Gson;
import com.telteto.vgame.R;
import com.telteto.vgame.base.BasePresenter;
import com.telteto.vgame.base.BaseView;
import com.telteto.vgame.bean.CouponBean;

import java.util.HashMap;

public class CouponTransferDialog2 extends Dialog implements BaseView, View.OnClickListener {

    public ConfirmCouponDialogBinding binding;

    public BasePresenter presenter;
    public String receiveId,remark,amount,orderNo,sellType,extraInfo,roomChatId;
    public String placeholderText = "";
    public CouponTransferListener listener;
    public Context context;

    public void setListener(CouponTransferListener listener) {
        this.listener = listener;
    }

    /**
     * Arguments map by position: id to receiveId, values to amount, desc to orderNo, type to
     * sellType and chatId to roomChatId. sellType and roomChatId must be non-null, since onClick
     * calls equals on them.
     */
    public CouponTransferDialog2(Context context, String id, String values, String desc, String remark, String type, String extraInfo, String chatId) {
        super(context, R.style.dialog);
        this.context = context;
        this.receiveId = id;
        this.remark = remark;
        this.amount = values;
        this.orderNo = desc;
        this.sellType = type;
        this.extraInfo = extraInfo;
        this.roomChatId = chatId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        binding = ConfirmCouponDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutLoading.setVisibility(View.GONE);
        binding.layoutConfirm.setVisibility(View.VISIBLE);
        binding.commit.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        // The presenter reports back to this dialog through BaseView, which routes the transfer
        // response to onSuccess or onFailed.
        presenter = new BasePresenter();
        presenter.attachView(this);
        // Dismisses first, then tells the listener the flow has ended; this happens after either a
        // success or a failure result.
        binding.btnOkDisMis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponTransferDialog2.this.dismiss();
                if (listener != null){
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Left empty because loading is shown by toggling layoutLoading in onClick and in the result
     * callbacks.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void setTitle(String title) {
        binding.title.setText(title);
    }

    public void setContent(String content) {
        binding.title2.setText(content);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (this.listener != null) {
                    listener.onCancel();
                }
                dismiss();
                break;

            case R.id.commit:
                // The request is sent only when a listener is set; with no listener, commit does
                // nothing and the dialog stays open.
                if (this.listener != null) {
                    HashMap map = ParamsBuilder.getBaseParams();
                    map.put("receive_id", receiveId);
                    map.put("amount", amount);
                    // is_sell_type is added only for sell type "1", and room_chat_id only for a
                    // non-empty chat id. For example, type "0" with chat id "" sends just the base
                    // params plus receive_id and amount.
                    if (sellType.equals("1")){
                        map.put("is_sell_type", sellType);
                    }
                    if (!roomChatId.equals("")){
                        map.put("room_chat_id",roomChatId);
                    }

                    presenter.loadNetData("/Transfer/give_coupon", map, CouponBean.class,false);

                    // Hide the buttons and show the loading view while the transfer runs
                    binding.titleHeadCoupon.setVisibility(View.GONE);
                    binding.cancel.setVisibility(View.GONE);
                    binding.commit.setVisibility(View.GONE);
                    binding.layoutLoading.setVisibility(View.VISIBLE);
                }

                break;

            default:
                break;
        }
    }

    public void setTitleVisible(Boolean isShow) {
        if (isShow) {
            binding.title.setVisibility(View.VISIBLE);

        } else {
            binding.title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(String url, Object data) {
        switch (url){
            case "/Transfer/give_coupon":
                CouponBean couponBean = (CouponBean) data;
                // The 2000 ms delay keeps the loading view on screen before the result replaces
                // it. The view changes run later on the thread whose looper this Handler picked up
                // when it was created.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.layoutLoading.setVisibility(View.GONE);
                        // The success text replaces any title set through setTitle. btnOkDisMis
                        // becomes the only way out, since the dialog is not cancelable.
                        binding.title.setText(R.string.text_coupon_successfully_transferred);
                        binding.titleHeadCoupon.setVisibility(View.VISIBLE);
                        binding.cancel.setVisibility(View.GONE);
                        binding.commit.setVisibility(View.GONE);
                        binding.btnOkDisMis.setVisibility(View.VISIBLE);
                        LogFiles.writeLog("D Con: success " + couponBean.getData().getOrder_no());
                        context.getString(R.string.text_transfer);
                        context.getString(R.string.text_bag_money);

                        Gson gson = new Gson();
                        HashMap map = ParamsBuilder.getBaseParams();
                        // Sell type "1" gets the bag-money toast, and any other type gets the
                        // coupon toast.
                        if (sellType.equals("1")){
                            Toast.makeText(context,R.string.text_send_bag_money_success, Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context,R.string.text_coupon_successfully_transferred, Toast.LENGTH_SHORT).show();
                        }
                        String json_d = gson.toJson(map);
                        HashMap<String, String> map2 = new HashMap<>();
                    }
                },2000);
                break;
        }

    }

    @Override
    public void onFailed(String url, String s, Object data) {
        switch (url){
            case "/Transfer/give_coupon":
                CouponBean couponBean1 = (CouponBean) data;
                // The header and buttons are hidden at once, so nothing can be pressed during the
                // 2000 ms wait; after it, the server's code string becomes the title.
                binding.titleHeadCoupon.setVisibility(View.GONE);
                binding.cancel.setVisibility(View.GONE);
                binding.commit.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.layoutLoading.setVisibility(View.GONE);
                        binding.title.setText(couponBean1.getCode());
                        LogFiles.writeLog("D Con: fail " + couponBean1.getCode());
                        binding.titleHeadCoupon.setVisibility(View.VISIBLE);
                        binding.cancel.setVisibility(View.GONE);
                        binding.commit.setVisibility(View.GONE);
                        binding.btnOkDisMis.setVisibility(View.VISIBLE);
                        Toast.makeText(context,R.string.text_coupon_not_successfully_transferred, Toast.LENGTH_SHORT).show();
                    }
                },2000);
                break;
        }

    }

    /**
     * onCancel fires from the cancel button, and onConfirm fires from the OK button after either
     * result.
     */
    public interface CouponTransferListener {
        void onCancel();
        void onConfirm();
    }

}
