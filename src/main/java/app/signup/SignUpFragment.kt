/*
 * Runs a sign-up screen that takes a phone number with a country code, a password typed twice and
 * a one-time code, asks a server to send that code and then registers the account. onCreateView
 * inflates the layout, fills the companion's URLs and login type from the arguments if needed,
 * then calls initViews, which finds the views and sets up the watchers and buttons. The OTP button
 * checks the fields and calls requestOtp, which runs OtpTask and starts a 60-second resend
 * countdown. The sign-up button checks the same fields plus the code and calls submitSignUp, which
 * runs RegisterTask, stores the returned values and, after a delay, tells SignUpListener and
 * CallbackRegistry's listener.
 */
package app.signup

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.auth.AppConfig
import app.auth.AuthRequestBuilder
import app.auth.PrefsStore
import app.auth2.OtpTask
import app.auth2.RegisterTask
import app.callback.CallbackRegistry
import common.AppUtils
import com.telteto.vgame.R
import com.telteto.vgame.R.id as ViewIds
import com.telteto.vgame.R.string as StringIds
import com.telteto.vgame.dialog.LoadingDialog
import app.model.Result
import com.hbb20.CountryCodePicker

/**
 * Lint's fragment check is turned off here; values come in through createFragment, so the class
 * keeps the no-argument constructor that the system uses when it recreates a fragment.
 */
@SuppressLint("ValidFragment")
class SignUpFragment : Fragment() {

    companion object {
        /**
         * onCreateView takes an empty regisUrl to mean the companion was never filled, and then
         * reads all three values from the arguments instead.
         */
        var regisUrl: String = ""
        var otpUrl: String = ""

        /**
         * Goes into both the OTP and the register request bodies, and is passed to
         * saveLoginSession after registration succeeds.
         */
        var loginType: String = ""
        /**
         * All values are stored on the companion, so every instance shares them and the last
         * createFragment call wins; the fragment also carries them as arguments, from which an
         * instance the system recreates restores them when the companion values are empty.
         */
        fun createFragment(strRegisUrl: String, strOtpUrl: String, strloginType: String): SignUpFragment {

            regisUrl = strRegisUrl
            otpUrl = strOtpUrl
            loginType = strloginType
            val fragment = SignUpFragment()
            fragment.arguments = Bundle().apply {
                putString("regisUrl", strRegisUrl)
                putString("otpUrl", strOtpUrl)
                putString("loginType", strloginType)
            }

            return fragment
        }
    }

    lateinit var btnBack: Button
    lateinit var editTextPhone: EditText
    lateinit var editTextPassword: EditText
    lateinit var editTextPassword2: EditText

    lateinit var editTextOTP: EditText
    lateinit var btn_SignUp: Button
    lateinit var btnOtp: Button
    lateinit var ccpFullNumber: CountryCodePicker

    lateinit var rootView: View
    lateinit var loadingSDK: LoadingDialog
    lateinit var layout_sign_up: LinearLayout

    lateinit var callOTPTask: OtpTask
    lateinit var calRegisTask: RegisterTask

    /**
     * Kept so that a new countdown can cancel the running one and onDestroyView can stop it.
     */
    private var resendTimer: CountDownTimer? = null
    private var pendingValue = ""

    /**
     * Only setSignUpListener can change this; with no listener set, the back button and a
     * successful sign-up notify no one here.
     */
    var listener: SignUpListener? = null
        private set

    fun setSignUpListener(listener: SignUpListener) {
        this.listener = listener
    }

    private fun initViews() {
        // activity!! throws if the fragment is not attached, so initViews must run while it is, as
        // it does from onCreateView.
        loadingSDK = LoadingDialog(activity!!)

        btnBack = rootView.findViewById(ViewIds.btnBack)
        ccpFullNumber = rootView.findViewById(ViewIds.ccpFullNumber)

        editTextPhone = rootView.findViewById(ViewIds.editTextPhone)
        editTextPassword = rootView.findViewById(ViewIds.editTextPassword)
        editTextPassword2 = rootView.findViewById(ViewIds.editTextPassword2)

        //click otp
        btnOtp = rootView.findViewById(ViewIds.btnOtp)
        // Starts disabled; the watcher below enables it once the phone field holds at least two
        // characters.
        btnOtp.isEnabled = false

        editTextOTP = rootView.findViewById(ViewIds.editTextOtp)
        btn_SignUp = rootView.findViewById(ViewIds.btnSignUp)

        // The formatting watcher inserts separators as the user types. The picker also reads this
        // field, so later it can return the full international number.
        editTextPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        ccpFullNumber.registerCarrierNumberEditText(editTextPhone)

        // Sets the device's country as the default, and the reset on the next line makes it the
        // selected country.
        ccpFullNumber.setDefaultCountryUsingNameCode(AppUtils.getCountryNameCode(activity!!))
        ccpFullNumber.resetToDefaultCountry()

        editTextPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val phoneNumber = s.toString()
                // The length counts the formatted text, separators included; for example "1" keeps
                // the button off and "12" turns it on.
                btnOtp.isEnabled = phoneNumber.length >= 2
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        btnBack.setOnClickListener {
            listener?.onCancel()
        }

        btnOtp.setOnClickListener {

            // Checks run in this order: phone, password, then matching confirmation. The first
            // failure shows a toast and returns with the button still enabled.
            if (editTextPhone.text.isEmpty()) {
                val str = getString(StringIds.phoneEmpty)
                showToast(str)
                return@setOnClickListener
            } else if (editTextPassword.text.isEmpty()) {
                val str = getString(StringIds.passwordEmpty)
                showToast(str)
                Toast.makeText(activity, "Password", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else if (editTextPassword.text.toString() != editTextPassword2.text.toString()) {
                val str = getString(StringIds.passwordMismatch)
                showToast(str)
                return@setOnClickListener
            }

            // Disabled before the request so that repeated taps do not send more OTP requests; the
            // countdown's onFinish turns it back on.
            btnOtp.isEnabled = false

            requestOtp()
        }

        btn_SignUp.setOnClickListener {
            if (editTextPhone.text.isEmpty()) {
                val str = getString(StringIds.phoneEmpty)
                showToast(str)
                return@setOnClickListener
            } else if (editTextPassword.text.isEmpty()) {
                val str = getString(StringIds.passwordEmpty)
                showToast(str)
                return@setOnClickListener
            } else if (editTextPassword.text.toString() != editTextPassword2.text.toString()) {
                val str = getString(StringIds.passwordMismatch)
                showToast(str)
                return@setOnClickListener
            } else if (editTextOTP.text.toString().length < 4) {
                val str = getString(StringIds.otpInvalid)
                showToast(str)
                return@setOnClickListener
            }
            submitSignUp()
        }
    }

    private fun showToast(s: String) {
        Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
    }

    fun requestOtp() {
        loadingSDK.show()

        // Joins the selected country code with the typed number; the !! below throws if the picker
        // returns null.
        val phoneNumber = ccpFullNumber.getFullNumberWithPlus()

        callOTPTask = OtpTask(
            otpUrl,
            phoneNumber!!,
            AuthRequestBuilder.buildOtpJson(
                phoneNumber,
                AppConfig.getDeviceUuid(activity!!),
                AppConfig.getDeviceModelName(),
                AppConfig.getAndroidVersionName(),
                loginType
            )
        )

        // RUS: Ստանալ պատասխանը  ENG: Get the response
        callOTPTask.setListener(object : OtpTask.OtpListener {
            // Enables sign-up and starts the countdown, which holds back a new OTP request for 60
            // seconds.
            override fun onSuccess(resultOTP: String) {
                btn_SignUp.isEnabled = true

                // RUS: отправили - запускаем таймер  ENG:  started - timer started
                startResendTimer()
                loadingSDK.dismiss()
            }

            // A failed request also starts the countdown, so the user waits the same 60 seconds
            // before trying again.
            override fun onFailed(error: String) {
                // if fail start resend otp
                startResendTimer()
                // The user may have left the screen while the request ran; there is then no activity.
                activity?.let { Toast.makeText(it, "onFailed : $error", Toast.LENGTH_SHORT).show() }
                loadingSDK.dismiss()
            }
        })
        callOTPTask.execute()
    }

    fun submitSignUp() {
        loadingSDK.show()

        val phoneNumber = ccpFullNumber.getFullNumberWithPlus()

        calRegisTask = RegisterTask(
            regisUrl,
            false,
            phoneNumber!!,
            editTextPassword.text.toString(),
            AuthRequestBuilder.buildRegisterJson(
                phoneNumber,
                editTextPassword.text.toString(),
                editTextPassword2.text.toString(),
                AppConfig.getDeviceUuid(activity!!),
                AppConfig.getDeviceModelName(),
                AppConfig.getAndroidVersionName(),
                loginType,
                editTextOTP.text.toString(),
                AppUtils.getCountryNameCode(activity!!)
            )
        )
        // RUS: Обработка ответа  ENG: Processing response
        calRegisTask.setListener(object : RegisterTask.RegisterListener {
            override fun onSuccess(result: Result) {

                // Saves the user id, coupon and coin values under AppConfig's keys, plus the login
                // session, before any listener is told of the success.
                val prefs = PrefsStore.getPreferences(activity!!)
                PrefsStore.putValue(prefs, AppConfig.userIdLoginKey, result.userId)
                PrefsStore.putValue(prefs, AppConfig.couponLoginKey, result.couPouValue)
                PrefsStore.putValue(prefs, AppConfig.coinLoginKey, result.coin)
                AppUtils.saveLoginSession(activity!!, loginType, phoneNumber!!)
                // The loading dialog stays on screen for the 2000 ms delay. After it, the fragment
                // listener hears first, then the registry listener.
                Handler().postDelayed({
                    // RUS: Успешная регистрация  ENG: Successful registration
                    listener?.onSuccess("onSuccess")
                    // RUS: В любом случае посылаем ответ через callback  ENG: In any case, we send the response through the callback
                    CallbackRegistry.listener?.onSuccess(
                        Result(
                            result.messageCode,
                            result.userId,
                            result.typeAccount,
                            result.refAccount,
                            result.myName,
                            result.myImage,
                            result.myEmail,
                            result.couPouValue,
                            result.coin,
                            result.type
                        )
                    )
                    loadingSDK.dismiss()
                }, 2000)
            }

            override fun onFailed(error: String) {
                // On failure only a toast is shown; the fields keep their text, so the user can
                // tap sign-up again.
                activity?.let { Toast.makeText(it, "onFailed : $error", Toast.LENGTH_SHORT).show() }
                loadingSDK.dismiss()
            }
        })
        calRegisTask.execute()
    }

    fun startResendTimer() {
        // RUS: Запускаем таймер на 60 секунд (интервал 1 секунда)  ENG: Start the timer for 60 seconds (interval 1 second)
        resendTimer?.cancel()
        // 60000 ms in all with a tick every 1000 ms. The label shows whole seconds left; for
        // example, 59400 ms remaining shows "59 s".
        resendTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                btnOtp.text = "${millisUntilFinished / 1000} s"
            }

            // RUS: Когда таймер закончился - вернуть кнопку в обычное состояние  ENG: When the timer expires, return the button to normal
            override fun onFinish() {
                // getString needs an attached fragment and throws otherwise; the catch ignores
                // that and any other exception here.
                try {
                    btnOtp.isEnabled = true
                    btnOtp.text = getString(StringIds.resendOtp)
                } catch (e: Exception) {
                }
            }
        }.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_sign_up, container, false)
        layout_sign_up = rootView.findViewById(ViewIds.layoutSignUp)
        // TouchBlocker consumes every touch on this layout, so touches do not reach the views
        // beneath the screen.
        layout_sign_up.setOnTouchListener(TouchBlocker())
        // The arguments are read only when the companion's regisUrl is empty, as in a recreated
        // process. Otherwise the companion keeps its values, which may come from a later
        // createFragment call.
        arguments?.let {
            if (regisUrl.isEmpty()) {
                regisUrl = it.getString("regisUrl", "")
                otpUrl = it.getString("otpUrl", "")
                loginType = it.getString("loginType", "")
            }
        }

        // Must come after rootView is set, because initViews finds every view through it.
        initViews()

        return rootView
    }

    override fun onDestroyView() {
        // RUS: Обязательно останавливаем таймер при уничтожении View  ENG: Be sure to stop the timer when the View is destroyed
        resendTimer?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * onSuccess gets the fixed string "onSuccess" after the delayed registration step, and
     * onCancel is called from the back button.
     */
    interface SignUpListener {
        fun onSuccess(message: String)
        fun onCancel()
    }
}
