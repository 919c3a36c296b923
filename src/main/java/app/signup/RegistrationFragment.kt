/*
 * Collects a user ID, password with its confirmation, and an email, checks them on the device, and
 * sends a registration request through RegisterTask only when every check passes.
 * RegistrationFactory.create stores the label, URLs and login type in companion fields that every
 * instance shares, and setupViews reads idLabel from them, so create must run before the view is
 * built. On success the returned values go to preferences, and two seconds later the host listener
 * and CallbackRegistry.listener are told. On failure the message is shown as a toast.
 */
package app.signup

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.auth.AppConfig
import app.auth.AuthRequestBuilder
import app.auth.PrefsStore
import app.auth2.RegisterTask
import app.callback.CallbackRegistry
import common.AppUtils
import com.telteto.vgame.R.string as StringIds
import com.telteto.vgame.dialog.LoadingDialog
import app.databinding.RegistrationBinding
import app.model.Result

@SuppressLint("ValidFragment")
class RegistrationFragment: Fragment() {

    /**
     * Every call on this is null-safe, so with no listener set, cancel and success notices are
     * simply dropped.
     */
    var listener: RegistrationListener? = null
    var defaultValue=""
    /**
     * Set in onCreateView; the checks in onSubmitClick unwrap its fields with !!, so they need it
     * non-null.
     */
    var binding : RegistrationBinding? = null
    /**
     * Created in setupViews; only the two RegisterTask callbacks in submitRegistration dismiss it.
     */
    lateinit var loadingDialog: LoadingDialog
    /**
     * A new RegisterTask is assigned on each submit that passes validation.
     */
    lateinit var task: RegisterTask

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = RegistrationBinding.inflate(inflater, container, false)
        // Keeps touches from passing through to the views underneath
        binding?.root?.setOnTouchListener(RegistrationTouchBlocker())
        // Runs after binding is set, because setupViews reaches its views through it.
        setupViews()
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupViews() {
        this.loadingDialog = LoadingDialog(requireActivity())
        // The hint is the label passed to create plus " ID"; with an empty label it is just " ID".
        binding?.userIdInput?.hint = idLabel + " ID"
        binding?.cancelButton?.setOnClickListener(View.OnClickListener { v: View? -> this.onCancelClick(v) })
        binding?.submitButton?.setOnClickListener(View.OnClickListener { v: View? -> this.onSubmitClick(v) })
    }

    private fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
    /**
     * matches() requires the whole string to fit Patterns.EMAIL_ADDRESS, not just a part of it.
     */
    fun isValidEmail(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }
    fun setOnRegistrationListener(listener: RegistrationListener) {
        this.listener = listener
    }
    fun onCancelClick(view: View?) {
        listener?.onCancel()
    }

    fun onSubmitClick(view: View?) {
        // The checks run in a fixed order and return at the first failure, so one toast names the
        // earliest bad field.
        if (binding?.userIdInput?.getText()?.isEmpty()!!) {
            showToast(getString(StringIds.userIdEmpty))
            return
        }
        // Bounds are inclusive: a 5-character ID fails, while 6 through 12 characters pass.
        if (binding?.userIdInput?.length()!! < 6 || binding?.userIdInput?.length()!! > 12) {
            showToast(getString(StringIds.userIdLength))
            return
        }
        if (binding?.passwordInput?.getText()?.isEmpty()!!) {
            showToast(getString(StringIds.passwordEmpty))
            return
        }
        // Same inclusive range of 6 to 12 characters as the user ID.
        if (binding?.passwordInput?.length()!! < 6 || binding?.passwordInput?.length()!! > 12) {
            showToast(getString(StringIds.passwordLength))
            return
        }
        // Only whether the two fields' texts are equal matters, so which variable holds which text
        // does not change the outcome.
        val confirm = binding?.passwordInput?.getText()?.toString()!!
        val password = binding?.confirmPasswordInput?.getText().toString()
        if (confirm != password) {
            showToast(getString(StringIds.passwordMismatch))
            return
        }
        // An empty email gets the same message as a malformed one.
        if (binding?.emailInput?.getText()?.isEmpty()!!) {
            showToast(getString(StringIds.emailInvalid))
            return
        }
        val email = binding?.emailInput?.getText()?.toString()!!
        if (!isValidEmail(email)) {
            showToast(getString(StringIds.emailInvalid))
            return
        }

        // Reached only after every check above has passed.
        submitRegistration()
    }

    private fun submitRegistration() {
        // Shown before the request is built, and it stays up until a task callback closes it.
        loadingDialog.show()
        val userId = binding?.userIdInput?.getText().toString()
        val hashedPassword = binding?.passwordInput?.getText().toString()
        val password = binding?.passwordInput?.getText().toString()
        val deviceId = binding?.confirmPasswordInput?.getText().toString()
        // The device details and the IP address come from AppConfig and AppUtils and go into the
        // JSON body alongside the form values.
        val uuidDeviceId = AppConfig.getDeviceUuid(requireActivity())
        val mobileModel = AppConfig.deviceModelName
        val mobileVersion = AppConfig.androidVersionName
        val email = binding?.emailInput?.getText()?.toString()!!
        val ipAddress = AppUtils.getIpAddress(requireActivity())
        // loginType is the companion value, the one passed to the most recent create call.
        val json = AuthRequestBuilder.buildRegisterJsonWithEmail(
            userId, password, deviceId, uuidDeviceId, mobileModel, mobileVersion, loginType, email, ipAddress
        )


        task = RegisterTask(
            regisUrl,
            false,
            userId,
            hashedPassword,
            json
        )


        // Attached before execute below, so both outcomes reach this listener.
        task.setListener(object : RegisterTask.RegisterListener {
            override fun onSuccess(result: Result) {
                // The server's user ID, coupon and coin are stored under AppConfig keys, then
                // AppUtils saves the login type and the entered user ID.
                val settings = PrefsStore.getPreferences(activity!!)
                PrefsStore.putValue(settings, AppConfig.userIdLoginKey, result.userId)
                PrefsStore.putValue(settings, AppConfig.couponLoginKey, result.couPouValue)
                PrefsStore.putValue(settings, AppConfig.coinLoginKey, result.coin)
                AppUtils.saveLogin(activity!!, loginType, userId)
                // Handler() posts to the current thread's looper; the 2000 ms delay keeps the
                // loading dialog up before the callers are told.
                val handler = Handler()
                handler.postDelayed({
                    // The host receives only the fixed string "onSuccess", not the result data.
                    listener?.onResult("onSuccess")
                    // The global callback gets its own copy of the result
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
                    loadingDialog.dismiss()
                }, 2000)
            }

            // The server's message is shown as is, and the form fields keep their text.
            override fun onFailed(message: String) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                loadingDialog.dismiss()
            }
        })

        task.execute()
    }

    /**
     * Implemented by the host: onResult gets "onSuccess" after a successful registration, and
     * onCancel runs when the cancel button is tapped.
     */
    interface RegistrationListener {
        fun onResult(result: String?)
        fun onCancel()
    }

    /**
     * These are static fields rather than fragment arguments, so every RegistrationFragment reads
     * whatever the latest create call set.
     */
    companion object RegistrationFactory {
        var idLabel = ""
        var regisUrl = ""
        var otpUrl = ""
        var loginType=""

        fun create(
            strName: String,
            strRegisUrl: String,
            strOtpUrl: String,
            strloginType: String
        ): RegistrationFragment {
            idLabel = strName
            regisUrl = strRegisUrl
            otpUrl = strOtpUrl
            loginType = strloginType
            return RegistrationFragment()
        }
    }
}
