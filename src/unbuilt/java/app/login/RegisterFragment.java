/*
 * A sign-up screen. It checks a user ID, password, confirmation and email typed into its inputs,
 * then runs a RegisterTask whose request body comes from RequestJsonBuilder and the device details
 * from LoginHelper. On success it stores the returned user ID, coupon and coin in shared
 * preferences, saves the login data, and after a two-second delay tells both the attached
 * RegisterListener and the login callback in CallbackRegistry. The display name, register URL and
 * login type live in static fields that Companion.newInstance fills in before it creates the
 * fragment, so every instance reads the values from the most recent newInstance call.
 */
package app.login;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account.LoginHelper;
import app.account.PrefsHelper;
import app.account.RequestJsonBuilder;
import app.ui.binding.FragmentRegisterBinding;
import auth.RegisterTask;
import callback.CallbackRegistry;
import common.AppUtils;
import com.telteto.vgame.R;
import login2.Result;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A fragment driven by newInstance and setListener. Constructing it directly leaves the static
 * strings at whatever they last held, or "" if nothing has set them.
 */
@SuppressLint("ValidFragment")
public final class RegisterFragment extends Fragment {

    /**
     * Host-side hooks. onCancel fires from the cancel button, and onSuccess fires with the literal
     * "onSuccess" two seconds after a successful registration.
     */
    public interface RegisterListener {
        void onCancel();
        void onSuccess(String message);
    }

    /**
     * Static, so they are shared by every instance and are not saved with the fragment's state. A
     * later newInstance call overwrites them for fragments that already exist.
     */
    private static String name = "";
    private static String regisUrl = "";
    private static String otpUrl = "";
    private static String loginType = "";

    /**
     * Created fresh on each register() call. Reading it through getCalRegisTask before the first
     * call throws.
     */
    public RegisterTask calRegisTask;
    private FragmentRegisterBinding binding;
    private String placeholder = "";
    /**
     * Assigned in setupViews during onCreateView. Click handling and the task callbacks depend on
     * that having happened.
     */
    public LoadingDialog loadingSDK;
    /**
     * Stays null until setListener is called, and until then cancel and success notifications are
     * dropped.
     */
    private RegisterListener listener = null;

    public static final Companion companion = new Companion(null);
    public static final class Companion {
        private Companion() {
        }
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Stores the four strings in the static fields before constructing the fragment, and
         * throws if any of them is null. The fragment's arguments bundle is not used.
         */
        public final RegisterFragment newInstance(String strName, String strRegisUrl, String strOtpUrl, String strloginType) {
            Intrinsics.checkNotNullParameter(strName, "strName");
            Intrinsics.checkNotNullParameter(strRegisUrl, "strRegisUrl");
            Intrinsics.checkNotNullParameter(strOtpUrl, "strOtpUrl");
            Intrinsics.checkNotNullParameter(strloginType, "strloginType");
            setName(strName);
            setRegisUrl(strRegisUrl);
            setOtpUrl(strOtpUrl);
            setLoginType(strloginType);
            return new RegisterFragment();
        }

        /**
         * Called from onRegistered so that saveLoginData records the current static login type.
         */
        public final String getLoginType() {
            return RegisterFragment.getLoginType();
        }

        public final void setName(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            RegisterFragment.setName(str);
        }

        public final void setOtpUrl(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            RegisterFragment.setOtpUrl(str);
        }

        public final void setRegisUrl(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            RegisterFragment.setRegisUrl(str);
        }

        public final void setLoginType(String str) {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            RegisterFragment.setLoginType(str);
        }
    }


    // Swallows all touches so they do not reach the views behind the fragment.
    public static final class ConsumeTouchListener implements View.OnTouchListener {
        ConsumeTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    }

    /**
     * Runs from onCreateView after the binding is inflated. Each binding access is null-guarded,
     * so a missing binding just skips that wiring.
     */
    private void setupViews() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        setLoadingSDK(new LoadingDialog(requireActivity));
        FragmentRegisterBinding fragmentRegisterBinding = binding;
        EditText editText = fragmentRegisterBinding != null ? fragmentRegisterBinding.userIdInput : null;
        if (editText != null) {
            // Example: a name of "Guest" gives the hint "Guest ID".
            editText.setHint(name + " ID");
        }
        FragmentRegisterBinding fragmentRegisterBinding2 = binding;
        Button button = fragmentRegisterBinding2 != null ? fragmentRegisterBinding2.cancelButton : null;
        if (button != null) {
            // Both click handlers are static methods that receive the fragment explicitly as
            // this$0.
            button.setOnClickListener(v -> onCancelClick(this, v));
        }
        FragmentRegisterBinding fragmentRegisterBinding3 = binding;
        Button button2 = fragmentRegisterBinding3 != null ? fragmentRegisterBinding3.registerButton : null;
        if (button2 != null) {
            button2.setOnClickListener(v -> onRegisterClick(this, v));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = FragmentRegisterBinding.inflate(inflater, container, false);

        FragmentRegisterBinding fragmentRegisterBinding = binding;

        // The root takes every touch so that touches do not fall through to views beneath this
        // screen.
        if (fragmentRegisterBinding != null) {
            LinearLayout it = fragmentRegisterBinding.getRoot();
            if (it != null) {
                it.setOnTouchListener(new ConsumeTouchListener());
            }
        }
        // This must follow the inflate, because setupViews reads the binding and creates the
        // loading dialog that register() later shows.
        setupViews();
        FragmentRegisterBinding fragmentRegisterBinding2 = binding;
        if (fragmentRegisterBinding2 != null) {
            return fragmentRegisterBinding2.getRoot();
        }
        // Reached only when the binding is null, in which case the fragment shows no view.
        return null;
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure, showing that failure's
     * message in a toast. The order is: user ID not empty, user ID 6 to 12 characters, password
     * not empty, password 6 to 12 characters, confirmation equal to password, email not empty and
     * well formed. It calls register() only when every check passes.
     */
    private static final void onRegisterClick(RegisterFragment this$0, View it) {
        String string;
        String string2;
        Editable text;
        Editable text2;
        Editable text3;
        Editable text4;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentRegisterBinding fragmentRegisterBinding2 = this$0.binding;
        // checkNotNull throws if the binding or its text is null, so all the checks below assume a
        // live view.
        Boolean isUserIdEmpty = (fragmentRegisterBinding2 == null || (text4 = fragmentRegisterBinding2.userIdInput.getText()) == null) ? null : Boolean.valueOf(text4.length() == 0);
        Intrinsics.checkNotNull(isUserIdEmpty);
        if (isUserIdEmpty.booleanValue()) {
            String string3 = this$0.getString(R.string.please_enter_user);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.please_enter_user)");
            this$0.showMessage(string3);
            return;
        }
        FragmentRegisterBinding fragmentRegisterBinding3 = this$0.binding;
        Integer userIdLength = fragmentRegisterBinding3 != null ? Integer.valueOf(fragmentRegisterBinding3.userIdInput.length()) : null;
        Intrinsics.checkNotNull(userIdLength);
        // Both bounds are inclusive. Example: "abc12" has length 5 and falls through to the
        // user_id_length message, while a 12-character ID passes.
        if (userIdLength.intValue() >= 6) {
            FragmentRegisterBinding fragmentRegisterBinding4 = this$0.binding;
            Integer userIdLength2 = fragmentRegisterBinding4 != null ? Integer.valueOf(fragmentRegisterBinding4.userIdInput.length()) : null;
            Intrinsics.checkNotNull(userIdLength2);
            if (userIdLength2.intValue() <= 12) {
                FragmentRegisterBinding fragmentRegisterBinding5 = this$0.binding;
                Boolean isPasswordEmpty = (fragmentRegisterBinding5 == null || (text = fragmentRegisterBinding5.passwordInput.getText()) == null) ? null : Boolean.valueOf(text.length() == 0);
                Intrinsics.checkNotNull(isPasswordEmpty);
                if (isPasswordEmpty.booleanValue()) {
                    string2 = this$0.getString(R.string.please_enter_pass);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.please_enter_pass)");
                } else {
                    FragmentRegisterBinding fragmentRegisterBinding6 = this$0.binding;
                    Integer passwordLength = fragmentRegisterBinding6 != null ? Integer.valueOf(fragmentRegisterBinding6.passwordInput.length()) : null;
                    Intrinsics.checkNotNull(passwordLength);
                    // A password shorter than 6 or longer than 12 takes one of the two else
                    // branches, and both show the same pass_length message.
                    if (passwordLength.intValue() >= 6) {
                        FragmentRegisterBinding fragmentRegisterBinding7 = this$0.binding;
                        Integer passwordLength2 = fragmentRegisterBinding7 != null ? Integer.valueOf(fragmentRegisterBinding7.passwordInput.length()) : null;
                        Intrinsics.checkNotNull(passwordLength2);
                        if (passwordLength2.intValue() <= 12) {
                            FragmentRegisterBinding fragmentRegisterBinding8 = this$0.binding;
                            String password = (fragmentRegisterBinding8 == null || (text2 = fragmentRegisterBinding8.passwordInput.getText()) == null) ? null : text2.toString();
                            Intrinsics.checkNotNull(password);
                            FragmentRegisterBinding fragmentRegisterBinding = this$0.binding;
                            String confirmPassword = String.valueOf(fragmentRegisterBinding != null ? fragmentRegisterBinding.confirmPasswordInput.getText() : null);
                            Intrinsics.checkNotNull(confirmPassword);
                            // The comparison is exact and case-sensitive, so "Secret1" and
                            // "secret1" count as a mismatch.
                            if (!Intrinsics.areEqual(password, confirmPassword)) {
                                string2 = this$0.getString(R.string.password_confirm_mismatch);
                                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.passw\u2026d_exite_confirm_password)");
                            } else {
                                FragmentRegisterBinding fragmentRegisterBinding9 = this$0.binding;
                                Boolean isEmailEmpty = (fragmentRegisterBinding9 == null || (text3 = fragmentRegisterBinding9.emailInput.getText()) == null) ? null : Boolean.valueOf(text3.length() == 0);
                                Intrinsics.checkNotNull(isEmailEmpty);
                                // An empty email and a malformed email both land on the
                                // please_enter_email message below.
                                if (!isEmailEmpty.booleanValue()) {
                                    FragmentRegisterBinding fragmentRegisterBinding10 = this$0.binding;
                                    String email = (fragmentRegisterBinding10 == null || (text4 = fragmentRegisterBinding10.emailInput.getText()) == null) ? null : text4.toString();
                                    Intrinsics.checkNotNull(email);
                                    if (this$0.isValidEmail(email)) {
                                        this$0.register();
                                        return;
                                    }
                                }
                                string2 = this$0.getString(R.string.please_enter_email);
                                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.please_enter_email)");
                            }
                        } else {
                            string2 = this$0.getString(R.string.pass_length);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.pass_length)");
                        }
                    } else {
                        string2 = this$0.getString(R.string.pass_length);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.pass_length)");
                    }
                }
                this$0.showMessage(string2);
                return;
            }
        }
        // Reached when the user ID is shorter than 6 or longer than 12 characters.
        string = this$0.getString(R.string.user_id_length);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.user_id_length)");
        this$0.showMessage(string);
    }

    /**
     * Shows the loading dialog, reads the inputs again, builds the JSON body, and starts a new
     * RegisterTask with the static register URL. The dialog is dismissed in onError, or two
     * seconds into onRegistered's delayed step, so it stays visible for the whole request.
     */
    private final void register() {
        Editable text2;
        Editable text3;
        Editable text4;
        Editable text5;
        Editable text6;
        getLoadingSDK().show();
        FragmentRegisterBinding fragmentRegisterBinding = binding;
        // Wrapping the text in String.valueOf turns a null input into the text "null" rather than
        // null. Validation has already required these fields to be present.
        String userId = String.valueOf((fragmentRegisterBinding == null || (text6 = fragmentRegisterBinding.userIdInput.getText()) == null) ? null : text6.toString());
        String registerUrl = regisUrl;
        FragmentRegisterBinding fragmentRegisterBinding2 = binding;
        String password = String.valueOf((fragmentRegisterBinding2 == null || (text5 = fragmentRegisterBinding2.passwordInput.getText()) == null) ? null : text5.toString());
        RequestJsonBuilder requestJsonBuilder = RequestJsonBuilder.INSTANCE;
        FragmentRegisterBinding fragmentRegisterBinding3 = binding;
        String passwordText = String.valueOf((fragmentRegisterBinding3 == null || (text4 = fragmentRegisterBinding3.passwordInput.getText()) == null) ? null : text4.toString());
        FragmentRegisterBinding fragmentRegisterBinding4 = binding;
        String confirmPassword = String.valueOf((fragmentRegisterBinding4 == null || (text3 = fragmentRegisterBinding4.confirmPasswordInput.getText()) == null) ? null : text3.toString());
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        String deviceUuid = LoginHelper.getDeviceUuid(requireActivity);
        String deviceName = LoginHelper.instance.getDeviceName();
        String androidVersionInfo = LoginHelper.getAndroidVersionInfo();
        String currentLoginType = loginType;
        FragmentRegisterBinding fragmentRegisterBinding5 = binding;
        EditText editText = fragmentRegisterBinding5 != null ? fragmentRegisterBinding5.emailInput : null;
        String email = (editText == null || (text2 = editText.getText()) == null) ? null : text2.toString();
        Intrinsics.checkNotNull(email);
        FragmentActivity requireActivity2 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
        // The body carries the credentials, the confirmation, the device UUID, name and Android
        // version, the static login type, the email, and the app version.
        final String strJsonObject = requestJsonBuilder.buildEmailRegisterJson(userId, passwordText, confirmPassword, deviceUuid, deviceName, androidVersionInfo, currentLoginType, email, AppUtils.getAppVersion(requireActivity2));
        // Replaces any earlier task. Each tap that passes validation starts its own request.
        setCalRegisTask(new RegisterTask(registerUrl, false, userId, password, strJsonObject));
        getCalRegisTask().attachListener(new RegisterTask.RegisterListener() {
            @Override
            public void onError(String error) {
                Intrinsics.checkNotNullParameter(error, "error");
                Toast.makeText(RegisterFragment.this.getActivity(), error, 0).show();
                RegisterFragment.this.getLoadingSDK().dismiss();
            }

            @Override
            public void onRegistered(final Result result) {
                Intrinsics.checkNotNullParameter(result, "result");
                PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                FragmentActivity activity = RegisterFragment.this.getActivity();
                Intrinsics.checkNotNull(activity);
                SharedPreferences preferences = prefsHelper.getPreferences(activity);
                LoginHelper loginHelper = LoginHelper.instance;
                prefsHelper.putValue(preferences, loginHelper.getUserIdLoginKey(), result.getUserId());
                prefsHelper.putValue(preferences, loginHelper.getCouponLoginKey(), result.getCoupon());
                prefsHelper.putValue(preferences, loginHelper.getCoinLoginKey(), result.getCoin());
                FragmentActivity activity2 = RegisterFragment.this.getActivity();
                Intrinsics.checkNotNull(activity2);
                AppUtils.saveLoginData(activity2, RegisterFragment.companion.getLoginType(), userId);
                // new Handler() binds to the looper of the thread that delivers onRegistered, and
                // the delayed block runs on that same thread.
                final Handler handler = new Handler();
                final RegisterFragment registerFragment = RegisterFragment.this;
                // Runs 2000 ms later. It notifies the listener first, then the login callback,
                // then hides the dialog. The dismiss uses the captured fragment, so it still needs
                // loadingSDK to have been set.
                handler.postDelayed(() -> {
                    Intrinsics.checkNotNullParameter(registerFragment, "this$0");
                    Intrinsics.checkNotNullParameter(result, "$result");
                    RegisterListener listener = registerFragment.getListener();
                    if (listener != null) {
                        listener.onSuccess("onSuccess");
                    }
                    CallbackRegistry.LoginCallback loginCallback = CallbackRegistry.INSTANCE.getLoginCallback();
                    if (loginCallback != null) {
                        // Passes on a new Result built from the same eight fields, rather than the
                        // task's own Result object.
                        loginCallback.onLoginResult(new Result(result.getStatus(), result.getUserId(), result.getUsername(), result.getEmail(), result.getToken(), result.getCoupon(), result.getCoin(), result.getMessage()));
                    }
                    registerFragment.getLoadingSDK().dismiss();
                }, 2000L);
            }
        });
        // Starts the task with an empty argument array, because everything the request needs was
        // given to the constructor.
        getCalRegisTask().execute(new String[0]);
    }

    private final boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Throws if given null, so the listener cannot be cleared through this method.
     */
    public final void setListener(RegisterListener listener2) {
        Intrinsics.checkNotNullParameter(listener2, "listener");
        this.listener = listener2;
    }

    private static final void onCancelClick(RegisterFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RegisterListener registerListener = this$0.listener;
        if (registerListener != null) {
            registerListener.onCancel();
        }
    }

    /**
     * Duration 0 is Toast.LENGTH_SHORT.
     */
    private void showMessage(String message) {
        Toast.makeText(getActivity(), message, 0).show();
    }

    /**
     * Throws UninitializedPropertyAccessException if register() has not run yet. The trailing
     * return is never reached.
     */
    public final RegisterTask getCalRegisTask() {
        RegisterTask registerTask = this.calRegisTask;
        if (registerTask != null) {
            return registerTask;
        }
        Intrinsics.throwUninitializedPropertyAccessException("calRegisTask");
        return null;
    }

    /**
     * Throws if onCreateView has not yet run setupViews. The trailing return is never reached.
     */
    public final LoadingDialog getLoadingSDK() {
        LoadingDialog loadingDialog = this.loadingSDK;
        if (loadingDialog != null) {
            return loadingDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loadingSDK");
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Shared by all instances and read back through Companion.getLoginType.
     */
    public static String getLoginType() {
        return loginType;
    }

    public static void setName(String str) {
        name = str;
    }

    public static void setOtpUrl(String str) {
        otpUrl = str;
    }

    public static void setRegisUrl(String str) {
        regisUrl = str;
    }

    public static void setLoginType(String str) {
        loginType = str;
    }

    /**
     * Rejects null, so once set the task can only be replaced, never cleared.
     */
    public final void setCalRegisTask(RegisterTask registerTask) {
        Intrinsics.checkNotNullParameter(registerTask, "<set-?>");
        this.calRegisTask = registerTask;
    }

    public final void setLoadingSDK(LoadingDialog loadingDialog) {
        Intrinsics.checkNotNullParameter(loadingDialog, "<set-?>");
        this.loadingSDK = loadingDialog;
    }

    public final RegisterListener getListener() {
        return this.listener;
    }
}
