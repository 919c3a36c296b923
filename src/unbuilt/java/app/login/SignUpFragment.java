/*
 * Shows a sign-up form in which the user enters a phone number through a country code picker, a
 * password twice and an OTP, then registers through two background tasks. onCreateView inflates
 * the layout, restores the static request settings from the arguments when needed and calls
 * initViews, which binds the views and wires the three buttons. The OTP button checks the form and
 * calls sendOtp, whose callbacks start a 60-second countdown on that button. The sign-up button
 * checks the form and calls register; on success it writes user data to shared preferences and,
 * two seconds later, finishRegistration notifies the Listener and the login callback registry. The
 * view, task and dialog getters throw until their fields are set, so initViews must run before any
 * click handler or task callback.
 */
package app.login;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.hbb20.CountryCodePicker;

import app.account.LoginHelper;
import app.account.PrefsHelper;
import app.account.RequestJsonBuilder;
import app.callback.CallbackRegistry;
import common.AppUtils;
import com.telteto.vgame.R;
import auth.OtpRequestTask;
import auth.RegisterTask;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import login2.Result;

@SuppressLint("ValidFragment")
public final class SignUpFragment extends Fragment {
  /**
   * The one holder for the factory and the setters of the static settings; passing null selects
   * its public constructor, which ignores the marker.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * These three are static, so they are shared by every SignUpFragment. The most recent
   * newInstance call decides the URLs and login type for all instances, including ones already
   * created. They stay empty strings until newInstance runs or a recreated instance restores
   * them from its arguments.
   */
  private static String regisUrl = "";
  private static String otpUrl = "";
  private static String loginType = "";
  /**
   * The inflated signup layout; each findViewById in initViews and onCreateView searches it, so
   * setRootView must come first.
   */
  public View rootView;
  public LinearLayout layoutSignUp;
  public CountryCodePicker ccpFullNumber;
  public EditText editTextPhone;

  public EditText editTextPassword;

  public EditText editTextPassword2;

  public EditText editTextOTP;

  public Button btnOtp;

  public Button btnSignUp;

  public Button btnBack;

  /**
   * Replaced on each register call; getCalRegisTask throws until the first call sets it.
   */
  public RegisterTask calRegisTask;

  /**
   * Replaced on each sendOtp call; getCallOTPTask throws until the first call sets it.
   */
  public OtpRequestTask callOTPTask;
  private String savedText="";

  /**
   * Shows the loading dialog and builds the OTP request JSON from the full number, device id,
   * device name, Android version and login type. It then runs an OtpRequestTask against otpUrl.
   * Both outcomes start the countdown and dismiss the dialog; only success enables the sign-up
   * button.
   */
  private final void sendOtp() {
    getLoadingSDK().show();
    // The picker joins the chosen country code and the digits of the registered phone field into
    // one international number with a leading plus.
    String strPhone = getCcpFullNumber().getFullNumberWithPlus();
    // Read from the static field at call time, not at creation, so the URL in force when the
    // button is pressed is the one used.
    String urlOtp = otpUrl;
    Intrinsics.checkNotNullExpressionValue(strPhone, "strPhone");
    String json = RequestJsonBuilder.INSTANCE.buildOtpJson(strPhone, LoginHelper.getDeviceUuid(getActivity()), LoginHelper.INSTANCE.getDeviceName(), LoginHelper.getAndroidVersionInfo(), loginType);

    setCallOTPTask(new OtpRequestTask(urlOtp, strPhone, json));
    getCallOTPTask().attachListener(new OtpRequestTask.OtpListener() {
      // On failure the countdown still starts, so the OTP button that onOtpClick disabled comes
      // back only after 60 s.
      @Override
      public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        startCountdown();
        // The user may have left the screen while the request ran; there is then no activity.
        if (getActivity() != null) {
          Toast.makeText(getActivity(), "onFailed : " + error, Toast.LENGTH_SHORT).show();
        }
        getLoadingSDK().dismiss();
      }

      // This is the one place in the class that calls setEnabled(true) on the sign-up button.
      @Override
      public void onSuccess(String resultOTP) {
        Intrinsics.checkNotNullParameter(resultOTP, "resultOTP");
        getBtnSignUp().setEnabled(true);
        startCountdown();
        getLoadingSDK().dismiss();
      }
    });

    // No parameters go to execute; the URL, number and JSON were all given to the constructor.
    getCallOTPTask().execute(new String[0]);
  }

  /**
   * Shows the loading dialog and builds the registration JSON from the phone, both password
   * entries, device data, login type, OTP text and the AppUtils country code. It then runs a
   * RegisterTask against regisUrl, which also receives the phone and the first password on their
   * own.
   */
  private final void register() {
    getLoadingSDK().show();
    String strPhone = getCcpFullNumber().getFullNumberWithPlus();
    String postUrlRegisNew = regisUrl;
    Intrinsics.checkNotNullExpressionValue(strPhone, "strPhone");
    // Kept in its own variable so the task receives the same first-password text that went into
    // the JSON.
    String finalPassword = getEditTextPassword().getText().toString();
    String string = RequestJsonBuilder.INSTANCE.buildRegisterJson(strPhone, getEditTextPassword().getText().toString(), getEditTextPassword2().getText().toString(), LoginHelper.getDeviceUuid(getActivity()), LoginHelper.INSTANCE.getDeviceName(), LoginHelper.getAndroidVersionInfo(), loginType, getEditTextOTP().getText().toString(), AppUtils.getCountryCode(getActivity()));
    setCalRegisTask(new RegisterTask(postUrlRegisNew, false, strPhone, finalPassword, string));
    getCalRegisTask().attachListener(new RegisterTask.RegisterListener() {
      @Override
      public void onError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (getActivity() != null) {
          Toast.makeText(getActivity(), "onFailed : " + error, Toast.LENGTH_SHORT).show();
        }
        getLoadingSDK().dismiss();
      }

      // Writes the user id, coupon and coin values under the keys LoginHelper supplies and saves
      // the login data with the current static login type. It then schedules finishRegistration;
      // the loading dialog stays up until that runs.
      @Override
      public void onRegistered(final Result result) {
        Intrinsics.checkNotNullParameter(result, "result");
        PrefsHelper prefsHelper = PrefsHelper.INSTANCE;
        SharedPreferences prefs = prefsHelper.getPreferences(getActivity());
        LoginHelper loginHelper = LoginHelper.INSTANCE;
        prefsHelper.putValue(prefs, loginHelper.getUserIdLoginKey(), result.getUserId());
        prefsHelper.putValue(prefs, loginHelper.getCouponLoginKey(), result.getCouPou());
        prefsHelper.putValue(prefs, loginHelper.getCoinLoginKey(), result.getCoin());
        AppUtils.saveLoginData(getActivity(), Companion.getLoginType(), strPhone);
        // The 2000 ms delay keeps the dialog visible before the listeners hear of success; the
        // lambda holds the fragment and the result until then.
        new Handler().postDelayed(() -> finishRegistration(SignUpFragment.this, result), 2000L);
      }
    });
    getCalRegisTask().execute(new String[0]);
  }

  // Runs shortly after a successful registration: notifies the listener and the login callback
  private static final void finishRegistration(SignUpFragment fragment, Result result) {
    // Gets the fixed text "onSuccess"; a null listener is skipped.
    Listener listener = fragment.getListener();
    if (listener != null) {
      listener.onSuccess("onSuccess");
    }
    // The login callback gets a new Result object built from the same eight values; with no
    // callback registered this step is skipped.
    CallbackRegistry.LoginCallback callback = CallbackRegistry.INSTANCE.getLoginCallback();
    if (callback != null) {
      callback.onLoginResult(new Result(result.getMessageCode(), result.getUserId(), result.getProfileName(), result.getProfileImage(), result.getProfileEmail(), result.getCouPou(), result.getCoin(), result.getTypeCode()));
    }
    // Dismissed last, after both notifications have run.
    fragment.getLoadingSDK().dismiss();
  }

  /**
   * Creates the loading dialog, binds each view by id and casts it to its widget type, then sets
   * up the phone field and the three click handlers. It must run after setRootView, because every
   * lookup goes through getRootView.
   */
  private final void initViews() {
    setLoadingSDK(new LoadingDialog(getActivity()));

    View findViewById = getRootView().findViewById(R.id.btnBack);
    Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.btnBack)");
    setBtnBack((Button) findViewById);
    View findViewById2 = getRootView().findViewById(R.id.ccp_loadFullNumber);
    Intrinsics.checkNotNullExpressionValue(findViewById2, "rootView.findViewById(R.id.ccp_loadFullNumber)");
    setCcpFullNumber((CountryCodePicker) findViewById2);
    View findViewById3 = getRootView().findViewById(R.id.editTextPhone);
    Intrinsics.checkNotNullExpressionValue(findViewById3, "rootView.findViewById(R.id.editTextPhone)");
    setEditTextPhone((EditText) findViewById3);
    View findViewById4 = getRootView().findViewById(R.id.editTextPassword);
    Intrinsics.checkNotNullExpressionValue(findViewById4, "rootView.findViewById(R.id.editTextPassword)");
    setEditTextPassword((EditText) findViewById4);
    View findViewById5 = getRootView().findViewById(R.id.editTextPassword2);
    Intrinsics.checkNotNullExpressionValue(findViewById5, "rootView.findViewById(R.id.editTextPassword2)");
    setEditTextPassword2((EditText) findViewById5);
    View findViewById6 = getRootView().findViewById(R.id.btnOtp);
    Intrinsics.checkNotNullExpressionValue(findViewById6, "rootView.findViewById(R.id.btnOtp)");
    setBtnOtp((Button) findViewById6);
    // Stays disabled until the phone watcher below sees at least two characters.
    getBtnOtp().setEnabled(false);
    View findViewById7 = getRootView().findViewById(R.id.editTextOTP);
    Intrinsics.checkNotNullExpressionValue(findViewById7, "rootView.findViewById(R.id.editTextOTP)");
    setEditTextOTP((EditText) findViewById7);
    View findViewById8 = getRootView().findViewById(R.id.btn_SignUp);
    Intrinsics.checkNotNullExpressionValue(findViewById8, "rootView.findViewById(R.id.btn_SignUp)");
    setBtnSignUp((Button) findViewById8);
    // Formats the number as the user types; registering the field with the picker lets
    // getFullNumberWithPlus combine it with the chosen country code.
    getEditTextPhone().addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    getCcpFullNumber().registerCarrierNumberEditText(getEditTextPhone());
    // The default country comes from the AppUtils country code; resetToDefaultCountry makes it the
    // picker's current selection now.
    getCcpFullNumber().setDefaultCountryUsingNameCode(AppUtils.getCountryCode(getActivity()));
    getCcpFullNumber().resetToDefaultCountry();
    getEditTextPhone().addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
      }

      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts the displayed text, including any separators the formatting watcher inserts: "5"
        // leaves the button disabled, "55" enables it, and clearing back to one character disables
        // it again.
        getBtnOtp().setEnabled(String.valueOf(s).length() >= 2);
      }
    });
    // Each lambda hands the fragment to a static handler, which reads the fields through it.
    getBtnBack().setOnClickListener(view -> onBackClick(SignUpFragment.this, view));
    getBtnOtp().setOnClickListener(view -> onOtpClick(SignUpFragment.this, view));
    getBtnSignUp().setOnClickListener(view -> onSignUpClick(SignUpFragment.this, view));
  }

  /**
   * Only forwards to the listener; with no listener set, the back button does nothing.
   */
  private static final void onBackClick(SignUpFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (fragment.listener != null) {
      Listener listener = fragment.listener;
      Intrinsics.checkNotNull(listener);
      listener.onCancel();
    }
  }

  /**
   * Checks in order that the phone is non-empty, the password is non-empty and both password
   * entries match; the first failed check shows its message and stops. When all pass, the OTP
   * button is disabled before sendOtp so a second tap cannot start a second request, and the
   * countdown re-enables it later.
   */
  private static final void onOtpClick(SignUpFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (fragment.getEditTextPhone().getText().toString().length() <= 0) {
      String string = fragment.getString(R.string.please_enter_id);
      Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.please_enter_id)");
      fragment.showToast(string);
    } else if (fragment.getEditTextPassword().getText().toString().length() <= 0) {
      String string2 = fragment.getString(R.string.please_enter_pass);
      Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.please_enter_pass)");
      fragment.showToast(string2);
      Toast.makeText(fragment.getActivity(), "Password", 0).show();
    } else if (!Intrinsics.areEqual(fragment.getEditTextPassword().getText().toString(), fragment.getEditTextPassword2().getText().toString())) {
      String string3 = fragment.getString(R.string.passwordMismatch);
      Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.passw\u2026d_exite_confirm_password)");
      fragment.showToast(string3);
    } else {
      fragment.getBtnOtp().setEnabled(false);
      fragment.sendOtp();
    }
  }

  /**
   * Runs the same three checks as onOtpClick, then requires an OTP of at least four characters.
   * For example "123" shows please_enter_otp and "1234" calls register. Only the length is checked
   * here; whether the code is right is left to the server.
   */
  private static final void onSignUpClick(SignUpFragment fragment, View view) {
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    if (fragment.getEditTextPhone().getText().toString().length() <= 0) {
      String string = fragment.getString(R.string.please_enter_id);
      Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.please_enter_id)");
      fragment.showToast(string);
    } else if (fragment.getEditTextPassword().getText().toString().length() <= 0) {
      String string2 = fragment.getString(R.string.please_enter_pass);
      Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.please_enter_pass)");
      fragment.showToast(string2);
    } else if (!Intrinsics.areEqual(fragment.getEditTextPassword().getText().toString(), fragment.getEditTextPassword2().getText().toString())) {
      String string3 = fragment.getString(R.string.passwordMismatch);
      Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.passw\u2026d_exite_confirm_password)");
      fragment.showToast(string3);
    } else if (fragment.getEditTextOTP().getText().toString().length() >= 4) {
      fragment.register();
    } else {
      String string4 = fragment.getString(R.string.please_enter_otp);
      Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.please_enter_otp)");
      fragment.showToast(string4);
    }
  }

  /**
   * A short toast tied to the current activity.
   */
  private final void showToast(String message) {
    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
  }

  /**
   * Optional host callback; it stays null until setListener, and both onBackClick and
   * finishRegistration check for null before using it.
   */
  private Listener listener;

  public static final class Companion  {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * The arguments go into static fields and are also kept in the arguments Bundle. An instance
     * the system recreates restores them from that Bundle when the static fields are empty.
     */
    public final SignUpFragment newInstance(String strRegisUrl, String strOtpUrl, String strloginType) {
        // Each argument must be non-null; empty strings are accepted.
        Intrinsics.checkNotNullParameter(strRegisUrl, "strRegisUrl");
        Intrinsics.checkNotNullParameter(strOtpUrl, "strOtpUrl");
        Intrinsics.checkNotNullParameter(strloginType, "strloginType");
        SignUpFragment instance = new SignUpFragment();
        // The static fields are set before the Bundle is built. An instance created here therefore
        // reads these values even without restoring them from its arguments.
        setRegisUrl(strRegisUrl);
        setOtpUrl(strOtpUrl);
        setLoginType(strloginType);
        Bundle args = new Bundle();
        args.putString("regisUrl", strRegisUrl);
        args.putString("otpUrl", strOtpUrl);
        args.putString("loginType", strloginType);
        instance.setArguments(args);
        return instance;
    }

        /**
         * Used by onRegistered when saving the login data.
         */
        public final String getLoginType() {
            return loginType;
        }

        public final void setLoginType(String literal) {
            Intrinsics.checkNotNullParameter(literal, "<set-?>");
            SignUpFragment.loginType = literal;
        }

        public final void setOtpUrl(String literal) {
            Intrinsics.checkNotNullParameter(literal, "<set-?>");
            SignUpFragment.otpUrl = literal;
        }

        /**
         * An empty value here makes the next onCreateView take all three settings from that
         * instance's arguments again.
         */
        public final void setRegisUrl(String literal) {
            Intrinsics.checkNotNullParameter(literal, "<set-?>");
            SignUpFragment.regisUrl = literal;
        }

  }

  /**
   * Host callbacks: onCancel comes from the back button, and onSuccess comes with the text
   * "onSuccess" after a registration.
   */
  public interface Listener {
    void onCancel();

    void onSuccess(String message);
  }

  /**
   * Like each getter below that throws, it raises Kotlin's UninitializedPropertyAccessException
   * when the field is still null; the return after it is never reached.
   */
  public final EditText getEditTextPhone() {
    EditText editText = this.editTextPhone;
    if (editText != null) {
      return editText;
    }
    Intrinsics.throwUninitializedPropertyAccessException("editTextPhone");
    return null;
  }

  public final void setEditTextPhone(EditText editText) {
    Intrinsics.checkNotNullParameter(editText, "<set-?>");
    this.editTextPhone = editText;
  }

  public final EditText getEditTextPassword() {
    EditText editText = this.editTextPassword;
    if (editText != null) {
      return editText;
    }
    Intrinsics.throwUninitializedPropertyAccessException("editTextPassword");
    return null;
  }

  public final void setEditTextPassword(EditText editText) {
    Intrinsics.checkNotNullParameter(editText, "<set-?>");
    this.editTextPassword = editText;
  }

  public final EditText getEditTextPassword2() {
    EditText editText = this.editTextPassword2;
    if (editText != null) {
      return editText;
    }
    Intrinsics.throwUninitializedPropertyAccessException("editTextPassword2");
    return null;
  }

  public final void setEditTextPassword2(EditText editText) {
    Intrinsics.checkNotNullParameter(editText, "<set-?>");
    this.editTextPassword2 = editText;
  }

  public final EditText getEditTextOTP() {
    EditText editText = this.editTextOTP;
    if (editText != null) {
      return editText;
    }
    Intrinsics.throwUninitializedPropertyAccessException("editTextOTP");
    return null;
  }

  public final void setEditTextOTP(EditText editText) {
    Intrinsics.checkNotNullParameter(editText, "<set-?>");
    this.editTextOTP = editText;
  }

  public final Button getBtnOtp() {
    Button button = this.btnOtp;
    if (button != null) {
      return button;
    }
    Intrinsics.throwUninitializedPropertyAccessException("btnOtp");
    return null;
  }

  public final void setBtnOtp(Button button) {
    Intrinsics.checkNotNullParameter(button, "<set-?>");
    this.btnOtp = button;
  }

  public final Button getBtnSignUp() {
    Button button = this.btnSignUp;
    if (button != null) {
      return button;
    }
    Intrinsics.throwUninitializedPropertyAccessException("btn_SignUp");
    return null;
  }

  public final void setBtnSignUp(Button button) {
    Intrinsics.checkNotNullParameter(button, "<set-?>");
    this.btnSignUp = button;
  }

  public final Button getBtnBack() {
    Button button = this.btnBack;
    if (button != null) {
      return button;
    }
    Intrinsics.throwUninitializedPropertyAccessException("btnBack");
    return null;
  }

  public final void setBtnBack(Button button) {
    Intrinsics.checkNotNullParameter(button, "<set-?>");
    this.btnBack = button;
  }

  public final CountryCodePicker getCcpFullNumber() {
    CountryCodePicker countryCodePicker = this.ccpFullNumber;
    if (countryCodePicker != null) {
      return countryCodePicker;
    }
    Intrinsics.throwUninitializedPropertyAccessException("ccpFullNumber");
    return null;
  }

  public final void setCcpFullNumber(CountryCodePicker countryCodePicker) {
    Intrinsics.checkNotNullParameter(countryCodePicker, "<set-?>");
    this.ccpFullNumber = countryCodePicker;
  }

  /**
   * The one active countdown, or null before the first startCountdown; onDestroyView cancels it.
   */
  private CountDownTimer countDownTimer;

  /**
   * Each call cancels the earlier timer and builds a new 60 s one, so onDestroyView cancels the
   * only one running.
   */
  public final void startCountdown() {
    // 60 s
    int DURATION = 60000;

    // Cancelling first keeps two timers from writing to the button at the same time.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }

    // Ticks every 1000 ms. Integer division truncates, so millisUntilFinished 59400 shows "59 s"
    // and 999 shows "0 s".
    countDownTimer = new CountDownTimer(DURATION, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // Update the button text with the remaining seconds
        getBtnOtp().setText(millisUntilFinished / 1000 + " s");
      }

      // The timer can finish after the fragment has left its activity. getString then throws
      // because there is no context, and the catch keeps that from escaping the callback.
      @Override
      public void onFinish() {
        try {
          // Re-enable the button and reset its text
          getBtnOtp().setEnabled(true);
          // Restores the button's text after the tick updates replaced it with the seconds.
          getBtnOtp().setText(getString(R.string.resendOtp));
        } catch (Exception e) {
          // ignore exceptions during timer finish
        }
      }
    };

    countDownTimer.start();
  }

  public final RegisterTask getCalRegisTask() {
    RegisterTask registerTask = this.calRegisTask;
    if (registerTask != null) {
      return registerTask;
    }
    Intrinsics.throwUninitializedPropertyAccessException("calRegisTask");
    return null;
  }

  public final void setCalRegisTask(RegisterTask registerTask) {
    Intrinsics.checkNotNullParameter(registerTask, "<set-?>");
    this.calRegisTask = registerTask;
  }

  public final OtpRequestTask getCallOTPTask() {
    OtpRequestTask otpRequestTask = this.callOTPTask;
    if (otpRequestTask != null) {
      return otpRequestTask;
    }
    Intrinsics.throwUninitializedPropertyAccessException("callOTPTask");
    return null;
  }

  public final void setCallOTPTask(OtpRequestTask otpRequestTask) {
    Intrinsics.checkNotNullParameter(otpRequestTask, "<set-?>");
    this.callOTPTask = otpRequestTask;
  }

  /**
   * The dialog is created in initViews; sendOtp, register and finishRegistration show and dismiss
   * it through this getter.
   */
  public final LoadingDialog getLoadingSDK() {
    LoadingDialog loadingDialog = loadingSDK;
    if (loadingDialog != null) {
      return loadingDialog;
    }
    Intrinsics.throwUninitializedPropertyAccessException("loadingSDK");
    return null;
  }

  public final void setLoadingSDK(LoadingDialog loadingDialog) {
    Intrinsics.checkNotNullParameter(loadingDialog, "<set-?>");
    this.loadingSDK = loadingDialog;
  }
  public LoadingDialog loadingSDK;
  /**
   * May return null, since the listener is optional.
   */
  public final Listener getListener() {
    return this.listener;
  }

  /**
   * Null is rejected, so once set the listener can be replaced but not cleared.
   */
  public final void setListener(Listener listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = listener;
  }

  public final View getRootView() {
    View view = this.rootView;
    if (view != null) {
      return view;
    }
    Intrinsics.throwUninitializedPropertyAccessException("rootView");
    return null;
  }

  public final LinearLayout getLayoutSignUp() {
    LinearLayout linearLayout = this.layoutSignUp;
    if (linearLayout != null) {
      return linearLayout;
    }
    Intrinsics.throwUninitializedPropertyAccessException("layout_sign_up");
    return null;
  }

  public final void setLayoutSignUp(LinearLayout linearLayout) {
    Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
    this.layoutSignUp = linearLayout;
  }

  public final void setRootView(View view) {
    Intrinsics.checkNotNullParameter(view, "<set-?>");
    this.rootView = view;
  }

  /**
   * The order matters: the root view is set before any lookup, the static settings are restored
   * before a button can start a request, and initViews runs last.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View v = inflater.inflate(R.layout.signup, container, false);
    Intrinsics.checkNotNullExpressionValue(v, "inflater.inflate(R.layou\u2026signup, container, false)");
    setRootView(v);

    View findViewById = getRootView().findViewById(R.id.layout_sign_up);
    Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.layout_sign_up)");
    setLayoutSignUp((LinearLayout) findViewById);
    // Consuming touches on the layout's own area keeps them from passing through to whatever lies
    // behind this fragment.
    getLayoutSignUp().setOnTouchListener(new ConsumeTouchListener());
    Bundle args = getArguments();
    // Restores the settings only when regisUrl is empty, for example in a new process where the
    // static fields start empty again. All three settings are restored together, based only on
    // regisUrl.
    if (args != null && regisUrl.isEmpty()) {
      // A missing key falls back to the empty string, so the static fields are never set to null.
      Companion.setRegisUrl(args.getString("regisUrl", ""));
      Companion.setOtpUrl(args.getString("otpUrl", ""));
      Companion.setLoginType(args.getString("loginType", ""));
    }
    initViews();
    return getRootView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroyView();
  }

}
