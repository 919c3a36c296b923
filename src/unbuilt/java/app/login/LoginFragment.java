/*
 * Runs a phone-number-and-password sign-in screen that sends the credentials with device details
 * to a login endpoint and remembers the last account used. Callers get an instance through the
 * static factory, which first writes the endpoint and a login-type string into static fields
 * shared by every instance; the login type is also the storage key for the remembered account.
 * onCreateView binds the views, prefills them from that stored value and wires the button. onClick
 * checks both fields before calling performLogin, whose asynchronous task reports back through the
 * optional LoginListener and the global callback registry.
 */
package app.login;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hbb20.CountryCodePicker;

import java.util.List;

import common.AppUtils;
import com.telteto.vgame.R;
import app.account.LoginHelper;
import app.account.PrefsHelper;
import app.account.RequestJsonBuilder;
import app.account.SocialProviderCodes;
import auth.LoginTask;
import callback.CallbackRegistry;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import login2.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressLint("ValidFragment")
public final class LoginFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so every instance reads the same two values; they are set through the factory before
     * create and read later when the views are built and when a login runs.
     */
    private static String loginType;
    private static String loginUrl;

    /**
     * These view fields are filled in onCreateView; each getter throws an uninitialized-property
     * exception if called before then.
     */
    public EditText editTextUserName;
    public EditText editTextPassword;
    public Button btnLogin;
    public CheckBox checkBoxPass;
    public CountryCodePicker ccpFullNumber;
    public View rootView;

    /**
     * Optional: when it is null, a success still reaches the callback registry, but an error goes
     * nowhere except dismissing the dialog.
     */
    private LoginListener listener;

    /**
     * Wraps the static setters so callers configure the URL and login type, and read the type
     * back, without touching the fragment's statics directly.
     */
    public static final class LoginFragmentFactory {
        private LoginFragmentFactory() {}
        public final String getLoginType() {
            return LoginFragment.getLoginType();
        }
        @NotNull
        public final LoginFragment create(@NotNull String strLoginUrl, @NotNull String strType) {
            // The URL and type are stored before construction and are global, so a later create
            // call also changes them for instances that already exist.
            setLoginUrl(strLoginUrl);
            setLoginType(strType);
            return new LoginFragment();
        }
        public final void setLoginUrl(@NotNull String url) {
            LoginFragment.setLoginUrl(url);
        }
        public final void setLoginType(@NotNull String type) {
            LoginFragment.setLoginType(type);
        }
    }

    /**
     * Receives the outcome of performLogin; onSuccess always gets the fixed text "onSuccess",
     * while onError gets the task's error string.
     */
    public interface LoginListener {
        void onSuccess(@NotNull String message);
        void onError(@NotNull String error);
    }

    /**
     * Shows a loading dialog, builds the login JSON from the form and device data, and starts a
     * LoginTask whose callbacks cache the account and dismiss the dialog.
     */
    private void performLogin() {
        final LoadingDialog loadingSDK = new LoadingDialog(this.requireActivity());
        loadingSDK.show();

        // The country picker is registered to the user name field in onCreateView, so this joins
        // the selected country code with the typed number into one string starting with a plus
        // sign.
        final String strUserName = getCcpFullNumber().getFullNumberWithPlus();

        Editable strPass = getEditTextPassword().getText();
        final String strPasss = strPass.toString();
        FragmentActivity taskActivity = this.requireActivity();

        String url = loginUrl;
        RequestJsonBuilder requestJsonBuilder = RequestJsonBuilder.INSTANCE;

        FragmentActivity activity = this.getActivity();
        // Every getActivity result here is checked, so a detached fragment makes this method throw
        // a NullPointerException instead of sending a request.
        Intrinsics.checkNotNull(activity);
        String deviceUuid = LoginHelper.getDeviceUuid(activity);
        LoginHelper loginHelper = LoginHelper.instance;
        String deviceName = loginHelper.getDeviceName();
        activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        String ipAddress = loginHelper.getIpAddress2(activity);
        Intrinsics.checkNotNull(ipAddress);
        String androidVersion = LoginHelper.getAndroidVersionInfo();
        SocialProviderCodes socialProviderCodes = SocialProviderCodes.INSTANCE;
        String scCode = socialProviderCodes.getScCode();
        activity = this.getActivity();
        Intrinsics.checkNotNull(activity);
        String countryNameCode = AppUtils.getCountryNameCode(activity);
        // The eight values are passed positionally, so their order must match the builder's
        // parameters.
        String loginJson = requestJsonBuilder.buildLoginJson(strUserName, strPasss, deviceUuid, deviceName, ipAddress, androidVersion, scCode, countryNameCode);
        LoginTask loginTask = new LoginTask(taskActivity, url, false, loginJson);

        loginTask.attachListener(new LoginTask.Listener() {
            @Override
            public void onLoginSuccess(@NotNull Result result) {
                PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
                FragmentActivity prefsActivity = LoginFragment.this.getActivity();
                Intrinsics.checkNotNull(prefsActivity);

                SharedPreferences preferences = prefsHelper.getPreferences(prefsActivity);

                LoginHelper keys = LoginHelper.instance;

                // The user id, coupon and coin values from the response are saved to shared
                // preferences before the remembered account is updated.
                prefsHelper.putValue(preferences, keys.getUserIdLoginKey(), result.getUserId());
                prefsHelper.putValue(preferences, keys.getCouponLoginKey(), result.getCouPou());
                prefsHelper.putValue(preferences, keys.getCoinLoginKey(), result.getCoin());
                String loginMessage = "";
                FragmentActivity cacheActivity;

                // When the box is checked, user and password are joined with the "@_&" separator,
                // which onCreateView splits back apart. When it is unchecked, only the user is
                // stored, replacing any earlier value that held a password.
                if (LoginFragment.this.getCheckBoxPass().isChecked()) {
                    cacheActivity = LoginFragment.this.getActivity();
                    Intrinsics.checkNotNull(cacheActivity);

                    String loginTypeKey = factory.getLoginType();

                    AppUtils.saveString(cacheActivity, loginTypeKey, strUserName + "@_&" + strPasss);
                    loginMessage = "loginCache = save user pass";
                } else {
                    cacheActivity = LoginFragment.this.getActivity();
                    Intrinsics.checkNotNull(cacheActivity);

                    String loginTypeKey = factory.getLoginType();
                    String userName = strUserName;

                    AppUtils.saveString(cacheActivity, loginTypeKey, userName);
                    loginMessage = "loginCache = save user";
                }

                LoginHelper.logMessage(loginMessage);

                // Report the result and dismiss the loading dialog after a 2-second delay
                Handler handler = new Handler();
                // new Handler() binds to the calling thread's Looper, so this callback must arrive
                // on a thread that has one.
                handler.postDelayed(() -> {
                    // Call the listener's onSuccess method after the delay
                    LoginListener loginListener = LoginFragment.this.getListener();
                    if (loginListener != null) {
                        loginListener.onSuccess("onSuccess");
                    }

                    // Call the login callback if available
                    CallbackRegistry.LoginCallback callback = CallbackRegistry.INSTANCE.getLoginCallback();
                    if (callback != null) {
                        // The registry gets a new Result built from the same eight fields, not the
                        // object the task delivered.
                        callback.onLoginResult(new Result(
                                result.getMessageCode(),
                                result.getUserId(),
                                result.getProfileName(),
                                result.getProfileImage(),
                                result.getProfileEmail(),
                                result.getCouPou(),
                                result.getCoin(),
                                result.getTypeCode()
                        ));
                    }
                    loadingSDK.dismiss();
                }, 2000);
            }

            @Override
            public void onError(@NotNull String error) {
                // Unlike success, the error path has no delay and does not notify the callback
                // registry.
                LoginListener loginListener = LoginFragment.this.getListener();
                if (loginListener != null) {
                    loginListener.onError(error);
                }
                loadingSDK.dismiss();

            }
        });
        loginTask.execute();
    }

    private void showToast(String message) {
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.getActivity(), message, 0).show();
    }

    @NotNull
    public final EditText getEditTextUserName() {
        // Like the other view getters, this turns a null field into an exception naming the
        // property instead of returning null.
        EditText editText = this.editTextUserName;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextUserName");
        }

        return editText;
    }

    @Nullable
    public final LoginListener getListener() {
        return this.listener;
    }

    @NotNull
    public final View getRootView() {
        View view = this.rootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
        }

        return view;
    }

    public final void setBtnLogin(@NotNull Button btnLogin) {
        this.btnLogin = btnLogin;
    }

    public final void setCcpFullNumber(@NotNull CountryCodePicker ccpFullNumber) {
        this.ccpFullNumber = ccpFullNumber;
    }

    public final void setCheckBoxPass(@NotNull CheckBox checkBoxPass) {
        this.checkBoxPass = checkBoxPass;
    }

    public final void setEditTextPassword(@NotNull EditText editTextPassword) {
        this.editTextPassword = editTextPassword;
    }

    public final void setEditTextUserName(@NotNull EditText editTextUserName) {
        this.editTextUserName = editTextUserName;
    }

    public final void setListener(@NotNull LoginListener listener) {
        this.listener = listener;
    }

    public final void setRootView(@NotNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onClick(@Nullable View view) {
        // Only the login button is handled. The user name is checked first, so with both fields
        // empty only the user name prompt shows and gets focus.
        if (view != null && view.getId() == R.id.btnLogin) {
            if (this.getEditTextUserName().length() == 0) {
                String message = this.getString(R.string.pleaseEnterId);
                this.showToast(message);
                this.getEditTextUserName().requestFocus();

            } else if (this.getEditTextPassword().length() == 0) {
                String message = this.getString(R.string.pleaseEnterPass);
                this.showToast(message);
                this.getEditTextPassword().requestFocus();

            } else {
                this.performLogin();
            }

            return;
        }
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates the layout, binds each view through its setter so the getters work afterwards,
        // prefills the form from the cached login and attaches this fragment as the button's click
        // handler.
        View inflatedView = inflater.inflate(R.layout.signIn, container, false);

        setRootView(inflatedView);

        View foundView = getRootView().findViewById(R.id.ccpLoadFullNumber);
        this.setCcpFullNumber((CountryCodePicker) foundView);
        foundView = getRootView().findViewById(R.id.editTextUserName);
        this.setEditTextUserName((EditText) foundView);
        // Formats the typed number as the user types it.
        this.getEditTextUserName().addTextChangedListener(new PhoneNumberFormattingTextWatcher());
        foundView = getRootView().findViewById(R.id.editTextPassword);
        this.setEditTextPassword((EditText) foundView);

        CountryCodePicker countryCodePicker = this.getCcpFullNumber();
        // Links the picker to the user name field, which lets getFullNumberWithPlus in
        // performLogin combine the two.
        countryCodePicker.registerCarrierNumberEditText(this.getEditTextUserName());
        CountryCodePicker defaultCountryPicker = this.getCcpFullNumber();
        FragmentActivity countryActivity = this.requireActivity();
        String countryNameCode = AppUtils.getCountryNameCode(countryActivity);
        defaultCountryPicker.setDefaultCountryUsingNameCode(countryNameCode);
        // Applies the default country that was just set from AppUtils, so the picker starts on it.
        this.getCcpFullNumber().resetToDefaultCountry();
        foundView = getRootView().findViewById(R.id.checkBoxPass);
        this.setCheckBoxPass((CheckBox) foundView);

        FragmentActivity cacheActivity = this.requireActivity();

        String type = loginType;

        // Reads the value performLogin saved under the current login-type key.
        String cacheLogin = AppUtils.getStoredValue(cacheActivity, type);
        // The cached value may hold "user@_&password"; never log the password part
        String strLoginLog = "loginCache = " + cacheLogin.replaceAll("(?s)@_&.*", "@_&***");
        LoginHelper.logMessage(strLoginLog);

        // This text is replaced by either branch below.
        if (cacheLogin.length() > 0) {
            this.getEditTextUserName().setText(cacheLogin);
        }

        // A limit of 0 means no limit on the number of parts, and the match is case-sensitive.
        List<String> listLogin = StringsKt.split(cacheLogin, new String[]{"@_&"}, false, 0);

        // For example, "+15550001@_&abc" splits into ["+15550001", "abc"], which fills both fields
        // and checks the box.
        if (listLogin.size() > 1) {
            strLoginLog = "loginCache = " + listLogin.get(0);

            LoginHelper.logMessage(strLoginLog);
            this.getEditTextUserName().setText((CharSequence) listLogin.get(0));
            this.getEditTextPassword().setText((CharSequence) listLogin.get(1));
            this.getCheckBoxPass().setChecked(true);
        } else {
            // A value without the separator (a user saved with the box unchecked) fills only the
            // user name and leaves the box unchecked.
            this.getEditTextUserName().setText((CharSequence) cacheLogin);
            this.getCheckBoxPass().setChecked(false);
        }

        foundView = getRootView().findViewById(R.id.btnLogin);
        this.setBtnLogin((Button) foundView);
        this.getBtnLogin().setOnClickListener(this);
        return this.getRootView();
    }

    @NotNull
    public final Button getBtnLogin() {
        Button button = this.btnLogin;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnLogin");
        }

        return button;
    }

    @NotNull
    public final CountryCodePicker getCcpFullNumber() {
        CountryCodePicker picker = this.ccpFullNumber;
        if (picker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ccpFullNumber");
        }

        return picker;
    }

    @NotNull
    public final CheckBox getCheckBoxPass() {
        CheckBox checkBox = this.checkBoxPass;
        if (checkBox == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkBoxPass");
        }

        return checkBox;
    }

    @NotNull
    public final EditText getEditTextPassword() {
        EditText editText = this.editTextPassword;
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
        }

        return editText;
    }
    /**
     * Shared entry point; create stores the URL and type, then returns a new fragment.
     */
    public static final LoginFragmentFactory factory = new LoginFragmentFactory();

    @NotNull
    public static final String getLoginType(){
        return loginType;
    }
    public static final void setLoginUrl(@NotNull String url) {
        loginUrl = url;
    }
    public static final void setLoginType(@NotNull String type) {
        loginType = type;
    }
    static {

        // Both start empty, so getLoginType returns "" until a setter or create runs.
        loginUrl = "";
        loginType = "";
    }

}
