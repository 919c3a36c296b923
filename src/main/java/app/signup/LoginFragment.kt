/*
 * Shows a phone-number and password login form, sends a login request, and caches the credentials
 * for the next visit. newInstance stores the request URL and a cache key in companion fields,
 * which onCreateView and performLogin read later, so it must be called before the view is created.
 * onCreateView fills the form from the cached value, and onClick checks that both fields are
 * non-empty before calling performLogin. performLogin runs a LoginTask, and on success it saves
 * the user data to preferences and then notifies both listeners.
 */
package app.signup

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.auth.AppConfig
import app.auth.AuthRequestBuilder
import app.auth.PrefsStore
import app.auth.ShareChannels
import app.auth2.LoginTask
import app.callback.CallbackRegistry
import common.AppUtils
import com.telteto.vgame.R
import com.telteto.vgame.R.id as ViewIds
import com.telteto.vgame.R.string as StringIds
import com.telteto.vgame.dialog.LoadingDialog
import app.model.Result
import com.hbb20.CountryCodePicker

@SuppressLint("ValidFragment")
class LoginFragment : Fragment() ,View.OnClickListener{
    lateinit var rootView: View
    /**
     * This listener receives only the fixed string "onSuccess", while CallbackRegistry's listener
     * gets the full Result. While it is null, its callbacks are skipped.
     */
    var listener: LoginListener? = null
        private set

    lateinit var ccpFullNumber: CountryCodePicker
    lateinit var editTextUserName: EditText
    lateinit var editTextPassword: EditText
    lateinit var btnLogin: Button
    lateinit var checkBoxPass: CheckBox


    /**
     * These fields are shared by every LoginFragment, so a later newInstance call replaces the URL
     * and key for any instance already created.
     */
    companion object {
        var loginUrl:String=""
        var type:String=""
        fun newInstance(strLoginUrl: String,strType: String): LoginFragment {
            loginUrl=strLoginUrl
            type=strType
            return LoginFragment()
        }
    }


    fun setLoginListener(listener: LoginListener) {
        this.listener = listener
    }

    private fun showToast(s: String) {
        Toast.makeText(activity,s,Toast.LENGTH_SHORT).show()
    }

    /**
     * The loading dialog stays up until one of the task's callbacks dismisses it.
     */
    fun performLogin() {

        val loadingDialog = LoadingDialog(requireActivity())
        loadingDialog.show()

        // The value is the selected country code plus the carrier number linked in onCreateView;
        // for example, code 1 and 5551234 give +15551234. This value is what gets cached.
        val fullNumber = ccpFullNumber.fullNumberWithPlus
        val password = editTextPassword.text.toString()

        // The !! operators throw if the fragment is detached or if the number or the Wi-Fi address
        // is null.
        val json = AuthRequestBuilder.buildLoginJson(
                fullNumber!!,
                password,
                AppConfig.getDeviceUuid(activity!!),
                AppConfig.getDeviceModelName(),
                AppConfig.getWifiIpAddress(activity!!)!!,
                AppConfig.getAndroidVersionName(),
                ShareChannels.screenshot,
                AppUtils.getCountryCode(activity!!))

        val loginTask = LoginTask(requireActivity(), loginUrl, false, json)

        loginTask.setListener(object : LoginTask.LoginListener {
            override fun onSuccess(result: Result) {

                val prefs = PrefsStore.getPreferences(activity!!)
                PrefsStore.putValue(prefs, AppConfig.userIdLoginKey, result.userId)
                PrefsStore.putValue(prefs, AppConfig.couponLoginKey, result.couPouValue)
                PrefsStore.putValue(prefs, AppConfig.coinLoginKey, result.coin)


                // The cached value joins the number and the password with "@_&", for example
                // +15551234@_&abc, and onCreateView splits on that separator.
                if (checkBoxPass.isChecked) {
                    AppUtils.saveValue(activity!!, type, "$fullNumber@_&$password")
                    AppConfig.logDebug("loginCache = save user pass")
                } else {
                    AppUtils.saveValue(activity!!, type, fullNumber!!)
                    AppConfig.logDebug("loginCache = save user")
                }

                // The callbacks and the dismissal run 2,000 ms later, on the looper of the thread
                // that called onSuccess, so the dialog stays visible during the delay.
                val handler = Handler()
                handler.postDelayed({
                    listener?.onSuccess("onSuccess")
                    CallbackRegistry.getListener()?.onSuccess(Result(result.messageCode, result.userId, result.typeAccount, result.refAccount, result.myName, result.myImage, result.myEmail, result.couPouValue, result.coin, result.type))
                    loadingDialog.dismiss()
                }, 2_000)
            }

            // A failure skips the preference writes and the cache update, so any previously stored
            // login is left unchanged.
            override fun onFailed(error: String) {
                listener?.onFailed(error)
                loadingDialog.dismiss()
            }
        })
        loginTask.execute()
    }


    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View?) {
        // The username is checked before the password, and the first empty field gets a toast and
        // the focus.
        when (view?.id) {
            ViewIds.btnLogin -> {
                if (editTextUserName.length()==0){
                    val empty = getString(StringIds.usernameEmpty)
                    showToast(empty)
                    editTextUserName.requestFocus()
                    return
                }

                if (editTextPassword.length()==0){
                    val empty = getString(StringIds.passwordEmpty)
                    showToast(empty)
                    editTextPassword.requestFocus()
                    return
                }
                performLogin()
            }
        }
    }

    interface LoginListener {
        fun onSuccess(value: String)
        fun onFailed(error: String)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_login, container, false)
        ccpFullNumber = rootView.findViewById(ViewIds.ccpFullNumber)
        editTextUserName = rootView.findViewById(ViewIds.editTextUserName)
        editTextUserName.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        editTextPassword = rootView.findViewById(ViewIds.editTextPassword)
        // Linking the field lets fullNumberWithPlus combine it with the selected country.
        ccpFullNumber.registerCarrierNumberEditText(editTextUserName)
        ccpFullNumber.setDefaultCountryUsingNameCode(AppUtils.getCountryCode(requireActivity()))
        ccpFullNumber.resetToDefaultCountry()
        checkBoxPass = rootView.findViewById(ViewIds.checkBoxPass)

        // Cached login is the number, optionally followed by "@_&" and the password
        val load = AppUtils.getStoredValue(requireActivity(), type)
        AppConfig.logDebug("loginCache = ${load.substringBefore("@_&")}")
        if (load.isNotEmpty())
            editTextUserName.setText(load)

        // A value without the separator, including an empty one, gives one element, so the box is
        // left unchecked. With the separator, split[0] is the number and split[1] is the password.
        val split = load.split("@_&")
        if (split.size>1){
            AppConfig.logDebug("loginCache = ${split[0]}")
            editTextUserName.setText(split[0])
            editTextPassword.setText(split[1])
            checkBoxPass.isChecked = true
        }else{
            editTextUserName.setText(load)
            checkBoxPass.isChecked = false
        }
        btnLogin = rootView.findViewById(ViewIds.btnLogin)
        btnLogin.setOnClickListener(this)

        return rootView
    }


}
