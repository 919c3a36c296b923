/*
 * Shows a login form set up from intent extras, fills it from a cached login for the current type,
 * and can lay a sign-up or web page fragment over the form. pageState records which page is
 * showing. enterAnimation plays when a fragment is placed. backAnimation sets pageState back to 0
 * when it starts and removes currentFragment when it ends, and both the back key and the back
 * button use it. A login runs LoginTask, saves the returned values, updates the cache, then after
 * two seconds hands the result to the CallbackRegistry listener and finishes with RESULT_OK.
 */
package com.sollemex.loginstar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.auth.AppConfig
import app.auth.AuthRequestBuilder
import app.auth.PrefsStore
import app.auth2.LoginTask
import app.callback.CallbackRegistry
import app.model.Result
import app.settings.LocaleContextWrapper
import app.settings.PreferenceStore
import com.telteto.vgame.dialog.LoadingDialog
import app.signup.RegistrationFragment as SignUpUserFragment
import app.signup.WebPageFragment as WebFragment
import kotlin.jvm.internal.Ref
import common.AppUtils
import com.telteto.vgame.R.anim as AnimIds
import com.telteto.vgame.R.id as ViewIds
import com.telteto.vgame.R.string as StringIds
import databinding.LoginPageBinding

class LoginPageUser : FragmentActivity() {
    var enterAnimation: Animation? = null
    var backAnimation: Animation? = null
    var binding: LoginPageBinding? = null
    var currentFragment: Fragment? = null
    /**
     * Any value above 0 means a fragment covers the form, so onKeyDown and onBackClick play
     * backAnimation instead of finishing.
     */
    var pageState = 0 // 0: login, 1: sign-up page, 2: web page
    /**
     * The activity itself, used as the context for preferences, the loading dialog and toasts.
     */
    val context: Context = this@LoginPageUser
    var userName = ""
    var loginType = ""
    /**
     * All of these fields are filled in onCreate from string templates, so a missing extra becomes
     * the text "null" rather than an empty string.
     */
    var loginUrl = ""
    var regisUrl = ""
    var otpUrl = ""
    var forgetUrl = ""
    var forgetOtpUrl = ""

    /**
     * Wraps the base context with the language saved in PreferenceStore, so resources in this
     * activity load in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(
            LocaleContextWrapper.wrap(newBase,
            PreferenceStore(newBase).languageVgame)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoginPageBinding.inflate(layoutInflater)
        // Registers the insets listener on the root before it is set as the content view; the
        // margins are applied once insets are dispatched.
        applyWindowInsets(binding!!.root)

        setContentView(binding!!.root)


        val data = intent
        userName = "${data.getStringExtra("name")}"
        loginType = "${data.getStringExtra("type")}"
        loginUrl = "${data.getStringExtra("loginUrl")}"
        regisUrl = "${data.getStringExtra("regisUrl")}"
        otpUrl = "${data.getStringExtra("otpUrl")}"
        forgetUrl = "${data.getStringExtra("forgetUrl")}"
        forgetOtpUrl = "${data.getStringExtra("forgetOtpUrl")}"
        AppConfig.logDebug("LoginPageUser name : $userName")
        AppConfig.logDebug("LoginPageUser type : $loginType")
        AppConfig.logDebug("LoginPageUser LoginUrl : $loginUrl")
        AppConfig.logDebug("LoginPageUser RegisUrl : $regisUrl")
        enterAnimation = AnimationUtils.loadAnimation(this@LoginPageUser, AnimIds.enter)
        backAnimation = AnimationUtils.loadAnimation(this@LoginPageUser, AnimIds.back)
        // The state resets as soon as the animation starts, but the fragment is removed only when
        // it ends, so it stays visible while the content animates out.
        backAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                pageState = 0
            }
            override fun onAnimationEnd(animation: Animation) {
                currentFragment?.let {
                    supportFragmentManager.beginTransaction().remove(it).commit()
                }
            }
            override fun onAnimationRepeat(animation: Animation) {}
        })
        // The drawable is looked up by a name built from loginType, so type "ml" needs a drawable
        // named login_logo_ml.
        binding?.logo?.setImageResource(AppConfig.getResourceId(context, "login_logo_$loginType", "drawable"))
        binding?.userInput?.hint = "$userName ID"
        // cached value is either "user" or "user@_&password"
        val loginCache: String = AppUtils.getLoginCache(context, loginType)
        // Logs only the part before the separator, so a stored password does not reach the log.
        AppConfig.logDebug("loginCache = ${loginCache.substringBefore("@_&")}")
        if(loginCache.isNotEmpty()){
            // For example, "alice@_&secret" splits into "alice" and "secret" and ticks remember,
            // while "alice" alone gives one part and leaves remember unticked.
            val parts = loginCache.split("@_&")
            if(parts.size > 1){
                AppConfig.logDebug("loginCache = ${parts[0]}")
                binding?.userInput?.setText(parts[0])
                binding?.passInput?.setText(parts[1])
                binding?.remember?.isChecked = true
            } else {
                binding?.userInput?.setText(loginCache)
                binding?.remember?.isChecked = false
            }

        }

        // The social row is shown only for types "wp" and "ml"; the "ml" block below can hide it
        // again.
        if(loginType == "wp" || loginType == "ml"){
            binding?.social?.visibility = View.VISIBLE
        } else {
            binding?.social?.visibility = View.GONE
        }
        if(loginType == "ml") {
            // Reads the raw extras rather than regisUrl or forgetUrl, because those fields hold
            // "null" when the extra is missing and would not count as blank.
            val regisEmpty = (data.getStringExtra("regisUrl") ?: "").isBlank()
            val forgetEmpty = (data.getStringExtra("forgetUrl") ?: "").isBlank()
            binding?.registerButton?.visibility = if (!regisEmpty) View.VISIBLE else View.GONE
            binding?.forgetButton?.visibility = if (!forgetEmpty) View.VISIBLE else View.GONE
            // The OTP button needs both URLs. With only regisUrl present, register shows but OTP
            // and forget stay hidden.
            binding?.otpButton?.visibility = if (!regisEmpty && !forgetEmpty) View.VISIBLE else View.GONE
            if(regisEmpty && forgetEmpty) {
                binding?.social?.visibility = View.GONE
            }
        }
        binding?.loginButton?.setOnClickListener(this::onLoginClick)
        binding?.backButton?.setOnClickListener(this::onBackClick)
        binding?.registerButton?.setOnClickListener(this::onRegisterClick)
        binding?.forgetButton?.setOnClickListener(this::onForgetClick)
    }

    /**
     * Handles the hardware back key exactly like the back button and consumes the event in both
     * cases.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(pageState>0) {
                binding?.content?.startAnimation(backAnimation)
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun applyWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v: View, insets: WindowInsetsCompat ->
            onApplyInsets(v, insets)
        }
    }

    /**
     * Turns the system bar insets into margins on the root. This needs the root's layoutParams to
     * be MarginLayoutParams, or the cast throws. The insets are returned unconsumed.
     */
    private fun onApplyInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val nav = v.layoutParams as ViewGroup.MarginLayoutParams
        nav.leftMargin = navInsets.left
        nav.bottomMargin = navInsets.bottom
        nav.rightMargin = navInsets.right
        nav.topMargin = navInsets.top
        v.layoutParams = nav
        return insets
    }

    private fun showSignUpFragment() {
        currentFragment = SignUpUserFragment.create(
            userName,
            regisUrl,
            otpUrl,
            loginType
        )
        // The fragment goes into the container first, and then the state is set and the enter
        // animation plays.
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIds.fragmentContainer, currentFragment as SignUpUserFragment)
            .commit()

        pageState = 1
        binding?.content?.startAnimation(enterAnimation)
        // onResult ignores the result string and finishes with an empty RESULT_OK intent. onCancel
        // goes back through backAnimation, which resets the state and removes the fragment.
        val listener = object : SignUpUserFragment.RegistrationListener {
            override fun onResult(result: String?) {
                val intent = Intent()
                setResult(RESULT_OK, intent)
                finish()
            }
            override fun onCancel() {
                binding?.content?.startAnimation(backAnimation)
            }
        }
        (currentFragment as SignUpUserFragment).setOnRegistrationListener(listener)
    }

    fun doLogin() {
        // The ObjectRef holder lets the success and failure callbacks reach the same dialog
        // instance.
        val loadingSDK: Ref.ObjectRef<LoadingDialog> = Ref.ObjectRef()
       loadingSDK.element = LoadingDialog(context)
        loadingSDK.element?.show()
        val userInputText = binding?.userInput?.text.toString()
        val passInputText = binding?.passInput?.text.toString()
        // The !! makes the login throw before any request is sent if no Wi-Fi IP address is
        // returned.
        val requestBuilder = AuthRequestBuilder.buildLoginJson(
            userInputText,
            passInputText,
            AppConfig.getDeviceUuid(context),
            AppConfig.getDeviceModelName(),
            AppConfig.getWifiIpAddress(context)!!,
            AppConfig.getAndroidVersionName(),
            loginType,
            AppUtils.getAppVersion(context)
        )
        val loginTask = LoginTask(context, loginUrl, false,requestBuilder)
        loginTask.setListener(object : LoginTask.LoginListener {
            override fun onSuccess(result: Result) {
                val preferences = PrefsStore.getPreferences(context)
                // The user id, coupon and coin from the result are stored before the delayed
                // hand-off, so they are saved even if the activity finishes early.
                PrefsStore.putValue(preferences, AppConfig.userIdLoginKey, result.userId)
                PrefsStore.putValue(preferences, AppConfig.couponLoginKey, result.couPouValue)
                PrefsStore.putValue(preferences, AppConfig.coinLoginKey, result.coin)
                val loadingStart = binding?.remember?.isChecked
                if(loadingStart!!){
                    // Writes the same "user@_&password" format that onCreate parses, so the next
                    // launch prefills both fields and ticks remember.
                    AppUtils.setLoginCache(context, loginType, "$userInputText@_&$passInputText")
                    AppConfig.logDebug("loginCache = save user pass")
                }
                else {
                    AppUtils.setLoginCache(context, loginType, userInputText.toString())
                    AppConfig.logDebug("loginCache = save user")
                }
                AppConfig.logDebug("loginCache = save ${binding?.remember?.isChecked}")

                // After a 2000 ms delay, the listener gets a new Result copied field by field. The
                // dialog is dismissed only while the activity is still alive and showing it, and
                // then the activity finishes.
                Handler().postDelayed({
                    val listener = CallbackRegistry.getListener()
                    listener?.onSuccess(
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
                    try {
                        if (!isFinishing && !isDestroyed && loadingSDK.element?.isShowing == true) {
                            loadingSDK.element?.dismiss()
                        }
                    } catch (e: Exception) {
                        AppConfig.logDebug("LoginPageUser loadingSDK.dismiss error : $e")
                    }
                    val intent = Intent()
                    setResult(RESULT_OK, intent)
                    finish()
                }, 2000)
            }

            // On failure the message is shown and the dialog closed, and the form stays open for
            // another try.
            override fun onFailed(s: String) {
                showToast(s)
                loadingSDK.element?.dismiss()
            }


        })
        loginTask.execute()
    }

    private fun onLoginClick(view: View) {
        val userInputText = binding?.userInput?.text
        // The user ID must have at least 4 characters, so "abc" is rejected. The password only has
        // to be non-empty.
        if( userInputText?.length!! < 4){
            showToast(getString(StringIds.userIdTooShort))
            binding?.userInput?.requestFocus()
        }
        else if(binding?.passInput?.text?.isEmpty() == true){
            showToast(getString(StringIds.passwordEmpty))
            binding?.passInput?.requestFocus()
        }
        else {
            doLogin()
        }
    }

    private fun onBackClick(view: View) {
        if(pageState>0) {
            binding?.content?.startAnimation(backAnimation)
        } else {
            finish()
        }

    }

    /**
     * Type "ml" opens regisUrl in the web fragment, and every other type uses the sign-up
     * fragment.
     */
    private fun onRegisterClick(view: View) {
        if(loginType == "ml"){
            openWebFragment(regisUrl)
        } else {
            showSignUpFragment()
        }
    }

    private fun onForgetClick(view: View) {
        openForgetPage()
    }

    // --- Open Forget ---

    fun openForgetPage() {
        openWebFragment(forgetUrl)
    }

    /**
     * Replaces any fragment already showing, sets pageState to 2 and animates in. Going back still
     * runs through backAnimation.
     */
    fun openWebFragment(url: String) {
        currentFragment = WebFragment.create(url)
        supportFragmentManager
            .beginTransaction()
            .replace(ViewIds.fragmentContainer, currentFragment as WebFragment)
            .commit()
        pageState = 2
        binding?.content?.startAnimation(enterAnimation)

    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
