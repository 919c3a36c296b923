/*
 * Runs a password reset as a two-stage dialog: the user enters a phone number, requests a one-time
 * code, types it, then sets a new password. onCreate binds every view through the setters. It
 * starts with the code fields shown and both action buttons disabled, and a text watcher enables
 * the code button once the phone field has text. sendOtpRequest posts the full international
 * number to otpUrl and then starts the shared countdown timer that locks that button. Confirm
 * presses move from the code stage to the password stage, then submitPasswordReset posts to
 * forgotPassUrl and reports to the ResultListener. dismiss and onBackPressed cancel the timer so
 * it stops writing to the views after the dialog closes.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;

import common.AppUtils;
import com.telteto.vgame.R;

import app.account.LoginHelper;
import app.account.RequestJsonBuilder;
import app.account.SocialProviderCodes;

import auth.OtpRequestTask;
import auth.RegisterTask;

import login2.Result;

import kotlin.jvm.internal.Intrinsics;

/**
 * View references are public fields without initial values. Each getter throws an
 * uninitialized-property exception if it is read before onCreate assigns the field through its
 * setter.
 */
public final class ForgotPasswordDialog extends Dialog {
    /**
     * Stays null until setListener is called, and both reset callbacks skip a null listener, so
     * results are then dropped.
     */
    private ResultListener listener;
    /**
     * Holds the one timer started by startCountdown. It stays null until the first code request
     * returns, which is why dismiss and onBackPressed null-check it.
     */
    private CountDownTimer countDownTimer;

    public EditText editTextUserPhone;
    public Button btnConfirm;
    public LinearLayout layoutOtp;
    public EditText editTextOTP;
    public Button btnOTP;
    public LinearLayout layoutPassword;
    public CountryCodePicker ccpFullNumber;
    public EditText editTextPassword2;
    public EditText editTextPassword;
    public TextView titleView;
    public LoadingDialog loadingDialog;
    /**
     * An empty value makes onCreate fall back to the title_forgot_password string resource. Any
     * other value is shown as the title.
     */
    private String title = "";
    /**
     * Default endpoint for the final reset request. It is read only when submitPasswordReset
     * builds its task, so setUrls takes effect if called before that press.
     */
    private String forgotPassUrl = "https://service.example/login/forgotpass";
    /**
     * Default endpoint for the code request, read each time sendOtpRequest runs.
     */
    private String otpUrl = "https://service.example/login/otpforgotpass";

    /**
     * Like the other setters here, the Kotlin intrinsic throws on a null argument instead of
     * storing it.
     */
    public final void setLayoutPassword(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.layoutPassword = linearLayout;
    }

    public final void setLoadingDialog(LoadingDialog loadingDialog) {
        Intrinsics.checkNotNullParameter(loadingDialog, "<set-?>");
        this.loadingDialog = loadingDialog;
    }

    public final void setTitleView(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.titleView = textView;
    }

    public interface ResultListener {
        void onError(String msg);

        void onSuccess(String res);
    }

    /**
     * Only the reset request reports through this listener. The code request shows its error as a
     * toast instead.
     */
    public final void setListener(ResultListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    /**
     * Replaces both endpoints together. Because each request reads its field when it starts, a
     * call made while a request is in flight changes only later requests.
     */
    public final void setUrls(String strUrl, String strUrlOtp) {
        Intrinsics.checkNotNullParameter(strUrl, "strUrl");
        Intrinsics.checkNotNullParameter(strUrlOtp, "strUrlOtp");
        this.forgotPassUrl = strUrl;
        this.otpUrl = strUrlOtp;
    }

    /**
     * No views exist yet. They are bound in onCreate, which runs when the dialog is first shown,
     * so every view getter throws before then.
     */
    public ForgotPasswordDialog(Context context) {
        super(context);
    }



    /**
     * Returns the bound view or throws UninitializedPropertyAccessException. The return null after
     * the throw call is never reached, because that intrinsic always throws.
     */
    public final Button getBtnOTP() {
        Button button = this.btnOTP;
        if (button != null) {
            return button;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("btnOTP");
            return null;
        }
    }
    public final Button getBtnConfirm() {
        Button button = this.btnConfirm;
        if (button != null) {
            return button;
        } else {
            // The exception message uses the layout id name rather than the field name. The same
            // holds for the layout and loading getters below.
            Intrinsics.throwUninitializedPropertyAccessException("btn_confirm");
            return null;
        }
    }
    public final CountryCodePicker getCcpFullNumber() {
        CountryCodePicker countryCodePicker = this.ccpFullNumber;
        if (countryCodePicker != null) {
            return countryCodePicker;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ccpFullNumber");
            return null;
        }
    }
    public final EditText getEditTextOTP() {
        EditText editText = this.editTextOTP;
        if (editText != null) {
            return editText;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editTextOTP");
            return null;
        }
    }
    public final EditText getEditTextPassword() {
        EditText editText = this.editTextPassword;
        if (editText != null) {
            return editText;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
            return null;
        }
    }
    public final EditText getEditTextPassword2() {
        EditText editText = this.editTextPassword2;
        if (editText != null) {
            return editText;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editTextPassword2");
            return null;
        }
    }
    public final EditText getEditTextUserPhone() {
        EditText editText = this.editTextUserPhone;
        if (editText != null) {
            return editText;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("editTextUserPhone");
            return null;
        }
    }
    public final LinearLayout getLayoutOtp() {
        LinearLayout linearLayout = this.layoutOtp;
        if (linearLayout != null) {
            return linearLayout;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layout_otp");
            return null;
        }
    }
    public final LinearLayout getLayoutPassword() {
        LinearLayout linearLayout = this.layoutPassword;
        if (linearLayout != null) {
            return linearLayout;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("layout_password");
            return null;
        }
    }
    public final LoadingDialog getLoadingDialog() {
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            return loadingDialog;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingSDK");
            return null;
        }
    }
    /**
     * Unlike the view getters this returns null without throwing, because the listener is
     * optional.
     */
    public final ResultListener getListener() {
        return this.listener;
    }
    public final TextView getTitleView() {
        TextView textView = this.titleView;
        if (textView != null) {
            return textView;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mTvTitle");
            return null;
        }
    }

    /**
     * Cancelling first stops pending onTick and onFinish callbacks from changing the code button
     * after the dialog is gone.
     */
    @Override
    public void dismiss() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.dismiss();
    }

    /**
     * Back press takes its own route out of the dialog, so the timer is cancelled here too before
     * the default handling runs.
     */
    @Override
    public void onBackPressed() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onBackPressed();
    }

    /**
     * Static bridge called by the click lambda set in onCreate. The dialog is passed in as the
     * receiver.
     */
    private static final void onSendOtpClick(ForgotPasswordDialog forgotPasswordDialog, View view) {
        Intrinsics.checkNotNullParameter(forgotPasswordDialog, "this$0");
        forgotPasswordDialog.sendOtpRequest();
    }
    /**
     * Validates the phone field, shows the loading overlay, locks the code button and sends the
     * request. The button is enabled again only when the countdown started by either callback
     * finishes.
     */
    private final void sendOtpRequest() {
        // An empty phone field gives a toast and focus, then returns before anything is shown,
        // locked or sent.
        if (getEditTextUserPhone().length() == 0) {
            String message = getContext().getString(R.string.please_enter_id);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.please_enter_id)");
            showToast(message);
            getEditTextUserPhone().requestFocus();
            return;
        }

        getLoadingDialog().show();
        // Disabled before the request goes out, so further taps cannot start a second request
        // while this one is pending.
        getBtnOTP().setEnabled(false);

        // The picker joins its selected country code with the phone field registered in onCreate.
        // For example, code 44 and a typed 7700 900123 give +447700900123, whatever separators the
        // formatting watcher inserted.
        String strUserName = getCcpFullNumber().getFullNumberWithPlus();
        Intrinsics.checkNotNullExpressionValue(strUserName, "strUserName");

        // The JSON body carries the number together with the device id, device name, Android
        // version and the scCode value.
        String bodyData = RequestJsonBuilder.INSTANCE.buildOtpJson(
                strUserName,
                LoginHelper.getDeviceUuid(getContext()),
                LoginHelper.instance.getDeviceName(),
                LoginHelper.getAndroidVersion(),
                SocialProviderCodes.INSTANCE.getScCode()
        );

        // The number goes to the task both directly and inside the body. The endpoint is read from
        // otpUrl at this moment.
        OtpRequestTask task = new OtpRequestTask(otpUrl, strUserName, bodyData);
        task.attachListener(new OtpRequestTask.OtpListener() {
            @Override
            public void onError(String error) {
                Intrinsics.checkNotNullParameter(error, "error");
                ForgotPasswordDialog.this.getLoadingDialog().dismiss();
                // The countdown starts on failure as well, so the code button stays locked for 60
                // seconds before the next attempt.
                ForgotPasswordDialog.this.startCountdown();
                Toast.makeText(ForgotPasswordDialog.this.getContext(), error, Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onSuccess(String resultOTP) {
                Intrinsics.checkNotNullParameter(resultOTP, "resultOTP");
                ForgotPasswordDialog.this.getLoadingDialog().dismiss();
                // Only this success path enables Confirm, which onCreate left disabled. Until a
                // code request succeeds, the user cannot reach the password stage.
                ForgotPasswordDialog.this.getBtnConfirm().setEnabled(true);
                ForgotPasswordDialog.this.startCountdown();
            }
        });
        // The empty varargs array passes nothing, because everything the task needs went into its
        // constructor.
        task.execute(new String[0]);
    }

    public final void setBtnOTP(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.btnOTP = button;
    }
    public final void setBtnConfirm(Button button) {
        Intrinsics.checkNotNullParameter(button, "<set-?>");
        this.btnConfirm = button;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this has to stay ahead of
        // the layout call below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Keeps the soft keyboard closed when the dialog opens, until a field is tapped.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        Window window2 = getWindow();
        WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;
        // Throws if the dialog has no window, unlike the null-guarded window calls around it.
        Intrinsics.checkNotNull(attributes);
        attributes.windowAnimations = android.R.style.Animation_Dialog;
        Window window3 = getWindow();
        if (window3 != null) {
            // Sizes the window to its content in both directions.
            window3.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            window4.setBackgroundDrawableResource(R.drawable.dialog_background);
        }
        // Must come before every findViewById below, because those lookups search this layout.
        setContentView(R.layout.dialog_forgot_password);
        // A new loading overlay is created each time onCreate runs, and it is shared by both
        // request paths.
        setLoadingDialog(new LoadingDialog(getContext()));
        View titleText = findViewById(R.id.mTvTitle);
        Intrinsics.checkNotNullExpressionValue(titleText, "findViewById(R.id.mTvTitle)");
        setTitleView((TextView) titleText);

        if (Intrinsics.areEqual(this.title, "")) {
            getTitleView().setText(getContext().getString(R.string.title_forgot_password));
        } else {
            getTitleView().setText(this.title);
        }
        View countryPicker = findViewById(R.id.ccp_loadFullNumber);
        Intrinsics.checkNotNullExpressionValue(countryPicker, "findViewById(R.id.ccp_loadFullNumber)");
        setCcpFullNumber((CountryCodePicker) countryPicker);

        View phoneField = findViewById(R.id.editTextUserPhone);
        Intrinsics.checkNotNullExpressionValue(phoneField, "findViewById(R.id.editTextUserPhone)");
        setEditTextUserPhone((EditText) phoneField);
        // Inserts separators as digits are typed. This is the first of two watchers on the field.
        getEditTextUserPhone().addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        // Links the phone field to the picker, so that getFullNumberWithPlus reads this field's
        // digits.
        getCcpFullNumber().registerCarrierNumberEditText(getEditTextUserPhone());
        CountryCodePicker ccpFullNumber = getCcpFullNumber();
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Sets the default country from AppUtils.getCountryNameCode. resetToDefaultCountry then
        // applies it to the current selection.
        ccpFullNumber.setDefaultCountryUsingNameCode(AppUtils.getCountryNameCode(context));
        getCcpFullNumber().resetToDefaultCountry();


        // The OTP button is only usable while a phone number is entered
        getEditTextUserPhone().addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text enables the code button and empty text disables it, so clearing the
                // field blocks a request with no number.
                if (s != null) {
                    ForgotPasswordDialog.this.getBtnOTP().setEnabled(s.length() > 0);
                }
            }
        });

        View otpField = findViewById(R.id.editTextOTP);
        Intrinsics.checkNotNullExpressionValue(otpField, "findViewById(R.id.editTextOTP)");
        setEditTextOTP((EditText) otpField);
        View passwordField = findViewById(R.id.editTextPassword);
        Intrinsics.checkNotNullExpressionValue(passwordField, "findViewById(R.id.editTextPassword)");
        setEditTextPassword((EditText) passwordField);
        View password2Field = findViewById(R.id.editTextPassword2);
        Intrinsics.checkNotNullExpressionValue(password2Field, "findViewById(R.id.editTextPassword2)");
        setEditTextPassword2((EditText) password2Field);
        View confirmButton = findViewById(R.id.btn_confirm);
        Intrinsics.checkNotNullExpressionValue(confirmButton, "findViewById(R.id.btn_confirm)");
        setBtnConfirm((Button) confirmButton);
        View passwordLayout = findViewById(R.id.layout_password);
        Intrinsics.checkNotNullExpressionValue(passwordLayout, "findViewById(R.id.layout_password)");
        setLayoutPassword((LinearLayout) passwordLayout);
        View otpLayout = findViewById(R.id.layout_otp);
        Intrinsics.checkNotNullExpressionValue(otpLayout, "findViewById(R.id.layout_otp)");
        setLayoutOtp((LinearLayout) otpLayout);
        View otpButton = findViewById(R.id.btnOTP);
        Intrinsics.checkNotNullExpressionValue(otpButton, "findViewById(R.id.btnOTP)");
        setBtnOTP((Button) otpButton);
        // Starts disabled because the phone field begins empty, and the watcher only reacts to
        // later changes.
        getBtnOTP().setEnabled(false);
        getBtnOTP().setOnClickListener(
                view -> onSendOtpClick(this, view)
        );
        // These two visibilities mark the stage: onConfirmClick reads the code layout's visibility
        // to decide what a press does.
        getLayoutPassword().setVisibility(View.GONE);
        getLayoutOtp().setVisibility(View.VISIBLE);
        getBtnConfirm().setText(getContext().getString(R.string.btn_verify_otp));
        // Stays disabled until a code request succeeds, as set in sendOtpRequest's success
        // callback.
        getBtnConfirm().setEnabled(false);
        getBtnConfirm().setOnClickListener(view -> onConfirmClick(ForgotPasswordDialog.this, view));
    }
    private final void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
    // Locks the OTP button for 60 seconds, showing the remaining seconds on it
    public final void startCountdown() {
        // Cancelling any earlier timer prevents two timers from writing to the code button at
        // once, for example after a second request.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // Runs for 60000 ms with a tick every 1000 ms. The first tick comes right after start.
        CountDownTimer countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled and its label returns to the
                // request text.
                ForgotPasswordDialog.this.getBtnOTP().setEnabled(true);
                ForgotPasswordDialog.this.getBtnOTP().setText(
                        ForgotPasswordDialog.this.getContext().getString(R.string.btn_request_otp)
                );
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59500 ms remaining shows "59 s" and 999 ms shows
                // "0 s".
                ForgotPasswordDialog.this.getBtnOTP().setText((millisUntilFinished / 1000) + " s");
            }
        };
        // The earlier timer was cancelled above, so only this one is left for dismiss to cancel.
        this.countDownTimer = countDownTimer;
        countDownTimer.start();
    }
    public final void setCcpFullNumber(CountryCodePicker countryCodePicker) {
        Intrinsics.checkNotNullParameter(countryCodePicker, "<set-?>");
        this.ccpFullNumber = countryCodePicker;
    }
    public final void setEditTextOTP(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.editTextOTP = editText;
    }
    public final void setEditTextPassword(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.editTextPassword = editText;
    }
    public final void setEditTextPassword2(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.editTextPassword2 = editText;
    }
    public final void setEditTextUserPhone(EditText editText) {
        Intrinsics.checkNotNullParameter(editText, "<set-?>");
        this.editTextUserPhone = editText;
    }
    public final void setLayoutOtp(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        this.layoutOtp = linearLayout;
    }
    // First press checks the OTP and switches to the password fields; the next press submits the reset
    private static final void onConfirmClick(ForgotPasswordDialog forgotPasswordDialog, View view) {
        Intrinsics.checkNotNullParameter(forgotPasswordDialog, "this$0");
        // A visible layoutOtp means the dialog is still in the OTP stage.
        if (forgotPasswordDialog.getLayoutOtp().getVisibility() == View.VISIBLE) {
            // Only the length is checked here: "123" shows a toast and stays in this stage, while
            // "1234" moves on. The code itself is sent later, inside the reset body.
            if (forgotPasswordDialog.getEditTextOTP().getText().toString().length() < 4) {
                String message = forgotPasswordDialog.getContext().getString(R.string.please_enter_otp);
                Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.please_enter_otp)");
                forgotPasswordDialog.showToast(message);
                forgotPasswordDialog.getEditTextOTP().requestFocus();
                return;
            }

            // Switching visibilities moves the dialog into the password stage. The next Confirm
            // press therefore takes the else branch.
            forgotPasswordDialog.getLayoutOtp().setVisibility(View.GONE);
            forgotPasswordDialog.getLayoutPassword().setVisibility(View.VISIBLE);
            forgotPasswordDialog.getBtnConfirm().setText(forgotPasswordDialog.getContext().getString(R.string.btn_reset_password));
            // The phone field is locked so the number cannot be edited in the password stage. It
            // is not re-enabled anywhere.
            forgotPasswordDialog.getEditTextUserPhone().setEnabled(false);
        } else {
            // Password stage: the press submits the reset request.
            forgotPasswordDialog.submitPasswordReset();
        }
    }
    /**
     * Runs three checks in order: phone present, password present, and both password fields equal.
     * Each failure shows a toast, focuses the field and returns before the overlay appears.
     */
    private final void submitPasswordReset() {
        if (getEditTextUserPhone().length() == 0) {
            String message = getContext().getString(R.string.please_enter_id);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.please_enter_id)");
            showToast(message);
            getEditTextUserPhone().requestFocus();
            return;
        }
        if (getEditTextPassword().getText().length() == 0) {
            String message = getContext().getString(R.string.please_enter_pass);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.please_enter_pass)");
            showToast(message);
            getEditTextPassword().requestFocus();
            return;
        }
        // An exact string comparison, so any difference, including trailing spaces or an empty
        // confirmation, stops the request.
        if (!Intrinsics.areEqual(getEditTextPassword().getText().toString(), getEditTextPassword2().getText().toString())) {
            String message = getContext().getString(R.string.password_mismatch);
            Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string…d_exite_confirm_password)");
            showToast(message);
            getEditTextPassword2().requestFocus();
            return;
        }

        // The overlay stays up until one of the task callbacks dismisses it.
        getLoadingDialog().show();
        String strUserName = getCcpFullNumber().getFullNumberWithPlus();
        Intrinsics.checkNotNullExpressionValue(strUserName, "strUserName");
        String password = getEditTextPassword().getText().toString();

        RequestJsonBuilder jsonBuilder = RequestJsonBuilder.INSTANCE;
        String passwordText = getEditTextPassword().getText().toString();
        String confirmPassword = getEditTextPassword2().getText().toString();
        String deviceUuid = LoginHelper.getDeviceUuid(getContext());
        String deviceName = LoginHelper.instance.getDeviceName();
        String androidVersion = LoginHelper.getAndroidVersion();
        String scCode = SocialProviderCodes.INSTANCE.getScCode();
        // The code typed in the first stage travels in the body as smsCode.
        String smsCode = getEditTextOTP().getText().toString();
        String countryNameCode = AppUtils.getCountryNameCode(getContext());

        String bodyData = jsonBuilder.buildRegisterJson(
                strUserName,
                passwordText,
                confirmPassword,
                deviceUuid,
                deviceName,
                androidVersion,
                scCode,
                smsCode,
                countryNameCode
        );
        // The number and password go to the task both directly and inside the body. The endpoint
        // is read from forgotPassUrl at this moment.
        RegisterTask task = new RegisterTask(forgotPassUrl, true, strUserName, password, bodyData);
        task.attachListener(new RegisterTask.RegisterListener() {
            @Override
            public void onError(String error) {
                Intrinsics.checkNotNullParameter(error, "error");
                // The listener field is read when the callback runs, so a listener set after the
                // request started still receives the result.
                ResultListener li = listener;
                if (li != null) {
                    li.onError(error);
                }
                // Only the overlay closes. The reset dialog stays open, and the listener decides
                // what happens next.
                getLoadingDialog().dismiss();
            }
            @Override
            public void onRegistered(Result result) {
                Intrinsics.checkNotNullParameter(result, "result");
                ResultListener li = listener;
                if (li != null) {
                    // Reports the fixed string "success". The Result object is not passed on to
                    // the listener.
                    li.onSuccess("success");
                }
                getLoadingDialog().dismiss();
            }
        });
        task.execute(new String[0]);
    }

}
