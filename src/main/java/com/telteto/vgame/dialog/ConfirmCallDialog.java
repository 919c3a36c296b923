/*
 * Confirmation dialog for starting a paid call that lets the user pick between a video and a voice
 * option and shows their prices. The caller sets a TokenBean and, if needed, the income mode and
 * listener, then shows the dialog so onCreate inflates the binding, and only after that calls
 * updateCallOptions and refreshPriceText, since every option and price method touches the binding.
 * refreshPriceText runs one of four loaders that write the shared couponText, priceText and
 * minutePriceText fields before they are formatted into the labels. Clicks on the call or cancel
 * button hand the choice to a CallListener and close the dialog.
 */
package com.telteto.vgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.telteto.vgame.R;
import com.telteto.vgame.bean.TokenBean;

import app.log.Logger;
import app.util.AppUtils;
import app.binding.ConfirmCallDialogBinding;

import kotlin.Pair;

public class ConfirmCallDialog extends Dialog implements View.OnClickListener {
    /**
     * Null until onCreate inflates the layout, so no method that reads it may run before the
     * dialog is shown.
     */
    public ConfirmCallDialogBinding binding;
    public Context context;

    public CallListener callListener;

    /**
     * priceText, couponText and minutePriceText are shared by all loaders and stay "0" until one
     * replaces them; a loader leaves priceText and minutePriceText unchanged when the flat price
     * reads as zero.
     */
    public String priceText = "0";
    // true selects the voice call, false the video call
    public Boolean isVideoCall = false;
    /**
     * Null until showErrorState runs, so getErrorFlag can return null before then.
     */
    public Boolean errorFlag;
    /**
     * Filled from the token's income flags by updateCallOptions.
     */
    public Boolean voiceEnabled = false;
    public Boolean videoEnabled = false;
    // true reads the prices from the income data
    public Boolean voiceMode = false;


    public String couponText = "0";
    public String minutePriceText = "0";
    public TokenBean tokenBean;

    public ConfirmCallDialog(Context context) {
        super(context, R.style.dialogNew);
        this.context = context;
    }
    /**
     * Reads the two income flags, where only the exact string "1" counts as enabled, and sets the
     * chosen call type and which option frames show. With both enabled the video frame is selected
     * and visibility is left untouched, so toggling stays possible; with only voice the video
     * frame is hidden; in every other case, including neither flag set, the video frame is shown
     * and selected and the voice frame hidden. Requires tokenBean and the binding to be set.
     */
    public void updateCallOptions() {
        videoEnabled = tokenBean.getData().getDataIncome().get_Is_User_Call_Vdo().equals("1");
        voiceEnabled = tokenBean.getData().getDataIncome().get_Is_User_Call_Voice().equals("1");

        if (videoEnabled && voiceEnabled) {
            isVideoCall = false;
            binding.frameCallVdo.setSelected(true);
            binding.frameCallVoice.setSelected(false);

        } else if (!videoEnabled && voiceEnabled) {
            // Voice is the only option here, and refreshPriceText and onClick treat isVideoCall
            // true as the voice path.
            isVideoCall = true;
            binding.frameCallVdo.setSelected(false);
            binding.frameCallVoice.setSelected(true);
            binding.frameCallVdo.setVisibility(View.GONE);
            binding.frameCallVoice.setVisibility(View.VISIBLE);
        } else {
            isVideoCall = false;
            binding.frameCallVdo.setSelected(true);
            binding.frameCallVoice.setSelected(false);
            binding.frameCallVdo.setVisibility(View.VISIBLE);
            binding.frameCallVoice.setVisibility(View.GONE);
        }
    }
    public Boolean getErrorFlag() {
        return errorFlag;
    }

    public void setTokenBean(TokenBean tokenBean) {
        this.tokenBean = tokenBean;
    }
    /**
     * Fills the shared fields from the token's top-level video prices and marks the video frame
     * selected. The coupon and flat-price text come from the second element of each parsed pair,
     * while the numeric flat value and the per-minute text come from the first; a null element
     * falls back to zero.
     */
    public void loadVideoPrices() {
        Pair couponPair = AppUtils.parseLocalizedNumber(tokenBean.getData().getUser_gold());
        String coupon = couponPair.getSecond() != null ? String.valueOf(couponPair.getSecond()) : "0";

        Pair flatPair = AppUtils.parseLocalizedNumber(tokenBean.getData().getGold_flat().toString());
        // The first element is printed and reparsed, so it must print as a number
        // Double.parseDouble accepts.
        double flat = flatPair.getFirst() != null ? Double.parseDouble(String.valueOf(flatPair.getFirst())) : 0;
        String sFlat = flatPair.getSecond() != null ? String.valueOf(flatPair.getSecond()) : "0";

        Pair minutePair = AppUtils.parseLocalizedNumber(tokenBean.getData().getGold_flat_minute().toString());
        String sMinute = minutePair.getFirst() != null ? String.valueOf(minutePair.getFirst()) : "0";

        couponText = coupon;
        // Only a non-zero flat price replaces the price texts: a flat value of 0 keeps priceText
        // at its earlier value, "0" on first use, while couponText is still overwritten above.
        if (flat != 0) {
            priceText = sFlat;
            minutePriceText = sMinute;
        }

        binding.frameCallVoice.setSelected(false);
        binding.frameCallVdo.setSelected(true);
        binding.btnCall.setText(context.getString(R.string.text_video_call_new));
        binding.tvTypeCall.setText(context.getString(R.string.text_video_call_new));
    }

    /**
     * Same steps as loadVideoPrices, but every value comes from the token's income data.
     */
    public void loadVideoPricesFromIncome() {
        Pair couponPair = AppUtils.parseLocalizedNumber(tokenBean.getData().getDataIncome().get_User_gold());
        String coupon = couponPair.getSecond() != null ? String.valueOf(couponPair.getSecond()) : "0";

        Pair flatPair = AppUtils.parseLocalizedNumber(tokenBean.getData().getDataIncome().getGold_flat());
        double flat = flatPair.getFirst() != null ? Double.parseDouble(String.valueOf(flatPair.getFirst())) : 0;
        String sFlat = flatPair.getSecond() != null ? String.valueOf(flatPair.getSecond()) : "0";

        Pair minutePair = AppUtils.parseLocalizedNumber(tokenBean.getData().getDataIncome().getGold_flat_minute());
        String sMinute = minutePair.getFirst() != null ? String.valueOf(minutePair.getFirst()) : "0";

        couponText = coupon;
        if (flat != 0) {
            priceText = sFlat;
            minutePriceText = sMinute;
        }

        binding.frameCallVoice.setSelected(false);
        binding.frameCallVdo.setSelected(true);
        binding.btnCall.setText(context.getString(R.string.text_video_call_new));
        binding.tvTypeCall.setText(context.getString(R.string.text_video_call_new));
    }

    /**
     * Voice counterpart of loadVideoPrices; here the flat and per-minute text both come from the
     * second element of their pairs.
     */
    public void loadVoicePrices() {
        Pair couponPair = AppUtils.parseLocalizedNumber(tokenBean.getData().getUser_voice_gold());
        String coupon = couponPair.getSecond() != null ? String.valueOf(couponPair.getSecond()) : "0";

        Pair flatPair = AppUtils.parseLocalizedNumber(tokenBean.getData().getVoice_gold_flat().toString());
        String sFlat = flatPair.getSecond() != null ? String.valueOf(flatPair.getSecond()) : "0";

        Pair minutePair = AppUtils.parseLocalizedNumber(tokenBean.getData().getVoice_Gold_flat_minute().toString());
        String sMinute = minutePair.getSecond() != null ? String.valueOf(minutePair.getSecond()) : "0";

        couponText = coupon;
        // The gate compares text rather than a number, so only the exact string "0" counts as
        // zero; a value printed as "0.0" would still replace the prices.
        if (!sFlat.equals("0")) {
            priceText = sFlat;
            minutePriceText = sMinute;
        }

        binding.frameCallVoice.setSelected(true);
        binding.frameCallVdo.setSelected(false);
        binding.btnCall.setText(context.getString(R.string.text_voice_call_new));
        binding.tvTypeCall.setText(context.getString(R.string.text_voice_call_new));
    }
    /**
     * Reads the voice prices from the income data reached through getData_income.
     */
    public void loadVoicePricesFromIncome() {
        Pair couponPair = AppUtils.parseLocalizedNumber(tokenBean.getData().getData_income().get_User_Voice_Gold());
        // Unlike the other loaders, a null coupon element keeps the previous couponText instead of
        // resetting it to "0".
        if (couponPair.getSecond() != null) {
            couponText = String.valueOf(couponPair.getSecond());
        }

        Pair flatPair = AppUtils.parseLocalizedNumber(tokenBean.getData().getData_income().getVoice_gold_flat());
        String sFlat = flatPair.getSecond() != null ? String.valueOf(flatPair.getSecond()) : "0";

        Pair minutePair = AppUtils.parseLocalizedNumber(tokenBean.getData().getData_income().getVoice_gold_flat_minute());
        String sMinute = minutePair.getSecond() != null ? String.valueOf(minutePair.getSecond()) : "0";

        if (!sFlat.equals("0")) {
            priceText = sFlat;
            minutePriceText = sMinute;
        }

        binding.frameCallVoice.setSelected(true);
        binding.frameCallVdo.setSelected(false);
        binding.btnCall.setText(context.getString(R.string.text_voice_call_new));
        binding.tvTypeCall.setText(context.getString(R.string.text_voice_call_new));
    }

    /**
     * Chooses the loader from isVideoCall and voiceMode, with false selecting the video prices,
     * then formats the per-minute and flat texts into the flat-call label and the coupon text into
     * the next-minute label.
     */
    public void refreshPriceText() {
        if (!isVideoCall) {

            if (voiceMode) {
                loadVideoPricesFromIncome();
            } else {
                loadVideoPrices();
            }
        }
        else {
            if (voiceMode) {
                loadVoicePricesFromIncome();
            } else {
                loadVoicePrices();
            }
        }

        binding.tvFlatCall.setText(context.getString(R.string.text_flat_call, minutePriceText, priceText));
        binding.tvBaseCall.setText(
                context.getString(R.string.text_call_next_minute)
                        + " "
                        + context.getString(R.string.text_n_coupon_per_minutes, couponText)
        );
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The call only goes through, and the dialog only closes, when a listener is set; with
        // none, the call button does nothing.
        if (id == R.id.btnCall) {
            if (callListener != null) {
                // Maps the flag to the listener: true reports onCommitCall, false reports
                // onCommitCallVdo.
                if (isVideoCall) {
                    callListener.onCommitCall();
                } else {
                    callListener.onCommitCallVdo();
                }
                this.dismiss();
            }
        } else if (id == R.id.btnCancel) {
            if (callListener != null) {
                callListener.onCancel();
                this.dismiss();
            }
        } else if (id == R.id.mainLinearCall) {
            // Toggling needs both frames visible; updateCallOptions hides one of them unless both
            // call types are enabled.
            if (binding.frameCallVdo.getVisibility() == View.VISIBLE &&
                    binding.frameCallVoice.getVisibility() == View.VISIBLE) {
                isVideoCall = !isVideoCall;
                refreshPriceText();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back key and outside touches cannot cancel it; it closes through the buttons or the root
        // touch listener below.
        setCancelable(false);
        binding = ConfirmCallDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutConfirm.setVisibility(View.VISIBLE);

        Logger.debug("test onCreate ConfirmDialogCall" + context.toString());
        // Full-screen window, so the root view covers the screen and receives the touches that
        // close the dialog.
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Any touch that reaches the root dismisses the dialog; returning false leaves the event
        // unconsumed.
        binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent m) {
                Logger.debug("test onTouch getRoot");
                dismiss();
                return false;
            }
        });

        binding.btnCancel.setOnClickListener(this);
        binding.btnCall.setOnClickListener(this);
        binding.mainLinearCall.setOnClickListener(this);
    }
    public void setVoiceMode(boolean voiceMode) {
        this.voiceMode = voiceMode;
    }

    /**
     * With error set, shows the loading layout and hides the no-call, call and cancel sections.
     * Otherwise hides loading and either shows the no-call message when errorCode is "1002" or
     * shows the call options and cancel row; TextUtils.equals accepts a null code, which takes the
     * normal branch.
     */
    public void showErrorState(boolean error, String message, String errorCode) {
        if (error) {
            binding.layoutLoading.setVisibility(View.VISIBLE);
            errorFlag = true;
            binding.linearNoCall.setVisibility(View.GONE);
            binding.mainLinearCall.setVisibility(View.GONE);
            binding.linearCancel.setVisibility(View.GONE);
        } else {
            errorFlag = false;
            binding.layoutLoading.setVisibility(View.GONE);

            if (TextUtils.equals(errorCode, "1002")) {
                binding.linearNoCall.setVisibility(View.VISIBLE);
                binding.tvNoCall.setText(message);
                binding.mainLinearCall.setVisibility(View.GONE);
                binding.linearPriceBox.setVisibility(View.GONE);
                binding.btnCall.setVisibility(View.GONE);
                binding.linearCancel.setVisibility(View.VISIBLE);
            } else {
                binding.mainLinearCall.setVisibility(View.VISIBLE);
                binding.tvTypeCall.setVisibility(View.VISIBLE);
                binding.linearCancel.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setCallListener(CallListener listener) {
        this.callListener = listener;
    }

    public interface CallListener {
        void onCommitCall();
        void onCommitCallVdo();
        void onCancel();
    }

    /**
     * Passing true hides the price box and false shows it.
     */
    public void setCouponVisible(boolean coupon) {
        if (coupon) {
            binding.linearPriceBox.setVisibility(View.GONE);
        } else {
            binding.linearPriceBox.setVisibility(View.VISIBLE);
        }
    }

}
