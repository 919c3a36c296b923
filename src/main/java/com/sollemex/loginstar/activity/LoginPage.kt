/*
 * Runs a login screen that shows a sign-in fragment in one frame and slides a sign-up fragment in
 * and out of a second frame, with a forgot-password dialog on demand. Account type and endpoint
 * URLs come from the launching intent's extras and are handed to the fragments and the dialog. A
 * success from either fragment sets RESULT_OK and finishes the activity. The signUpShown flag is
 * set when sign-up slides up and cleared when it starts sliding down, and it decides whether Back
 * dismisses sign-up or closes the screen.
 */
package com.sollemex.loginstar.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.login.ForgotPasswordDialog
import app.settings.LocaleContextWrapper as LocaleWrapper
import app.settings.PreferenceStore as AppPrefs
import app.signup.LoginFragment as SignInFragment
import app.signup.SignUpFragment
import com.telteto.vgame.R.anim as AnimResources
import com.telteto.vgame.R.id as ViewIds
import com.telteto.vgame.R

class LoginPage : FragmentActivity() {

    private var signInFragment: Fragment? = null
    var signUpFragment: Fragment? = null
        private set

    lateinit var mTvSignUp: TextView
    lateinit var mTvForget: TextView
    lateinit var frame_sign_up: FrameLayout
    lateinit var hyperspaceJump: Animation
    lateinit var hyperspaceDown: Animation
    lateinit var btnBack: Button

    var signUpShown = false
    /**
     * Starts as the activity itself and is set again in onCreate; the listeners and the dialog use
     * it as their context.
     */
    var hostContext: Context = this
        private set

    /**
     * These values stay empty until onCreate copies them from the intent.
     */
    private var accountName = ""
    private var accountType = ""
    private var loginUrl = ""
    private var signUpUrl = ""
    private var forgetUrl = ""
    private var forgetOtpUrl = ""
    private var otpUrl = ""

    private fun setupSignInFragment() {
        signInFragment = SignInFragment.newInstance(loginUrl, accountType)
        // The sign-in fragment fills frame_sign_in; its listener is attached right after commit()
        // schedules the transaction.
        supportFragmentManager.beginTransaction().replace(ViewIds.frame_sign_in, signInFragment as SignInFragment).commit()
        (signInFragment as SignInFragment).setLoginListener(object : SignInFragment.LoginListener {
            override fun onSuccess(result: String) {
                // No data is returned; the result string from the fragment is not used.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
            override fun onFailed(message: String) {
                Toast.makeText(hostContext, message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context with the language saved in preferences before the activity is
        // created, so this screen's resources resolve in that locale.
        super.attachBaseContext(LocaleWrapper.wrap(base, AppPrefs(base).languageVgame))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_page)
        hostContext = this

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        val intent: Intent = getIntent()
        // A missing extra makes getStringExtra return null, and Kotlin's toString() on null gives
        // the text "null", not an empty string.
        accountName = intent.getStringExtra("name").toString()
        accountType = intent.getStringExtra("type").toString()
        loginUrl = intent.getStringExtra("loginUrl").toString()
        // The "regisUrl" extra supplies the sign-up URL.
        signUpUrl = intent.getStringExtra("regisUrl").toString()
        otpUrl = intent.getStringExtra("otpUrl").toString()
        forgetUrl = intent.getStringExtra("forgetUrl").toString()
        forgetOtpUrl = intent.getStringExtra("forgetOtpUrl").toString()

        hyperspaceJump = AnimationUtils.loadAnimation(this, AnimResources.slide_up)
        hyperspaceDown = AnimationUtils.loadAnimation(this, AnimResources.slide_down)
        // initViews needs the animations already loaded, and it sets up the sign-in fragment.
        initViews()

        hyperspaceDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // Clearing the flag at the start means a second Back during the slide-down
                // finishes the activity.
                signUpShown = false
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Once the slide-down ends, the frame is emptied and the sign-up fragment removed.
                // This animation is only started after showSignUpFragment has assigned
                // signUpFragment.
                frame_sign_up.removeAllViews()
                val fragmentManager  = supportFragmentManager
                fragmentManager.beginTransaction().remove(signUpFragment as SignUpFragment).commit()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }

    private fun showSignUpFragment() {
        // Each tap builds a new fragment, and replace() swaps out any earlier one.
        signUpFragment = SignUpFragment.createFragment(signUpUrl, otpUrl, accountType)
        supportFragmentManager.beginTransaction().replace(ViewIds.frame_sign_up, signUpFragment as SignUpFragment).commit()
        signUpShown = true
        frame_sign_up.startAnimation(hyperspaceJump)
        (signUpFragment as SignUpFragment).setSignUpListener(object : SignUpFragment.SignUpListener {
            override fun onSuccess(loginResponse: String) {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
            override fun onCancel() {
                // Cancel only starts the slide-down; the fragment is removed in hyperspaceDown's
                // onAnimationEnd.
                frame_sign_up.startAnimation(hyperspaceDown)
            }
        })
    }

    private fun initViews() {
        btnBack = findViewById(ViewIds.btnBack)
        btnBack .setOnClickListener { finish() }
        frame_sign_up = findViewById(ViewIds.frame_sign_up)
        mTvSignUp = findViewById(ViewIds.mTvSignUp)
        mTvForget = findViewById(ViewIds.mTvForget)
        setupSignInFragment()

        mTvSignUp.setOnClickListener {
            showSignUpFragment()
        }

        mTvForget.setOnClickListener {
            // A new dialog is created on every tap.
            val mForgetDialog = ForgotPasswordDialog(hostContext)
            mForgetDialog.setUrls(forgetUrl, forgetOtpUrl)
            mForgetDialog.setListener(object : ForgotPasswordDialog.ResultListener {
                override fun onSuccess(message: String) {
                    // Shows a fixed "Success" and closes the dialog; on error the dialog stays
                    // open showing the message.
                    Toast.makeText(hostContext, "Success", Toast.LENGTH_SHORT).show()
                    mForgetDialog.dismiss()
                }
                override fun onError(message: String) {
                    Toast.makeText(hostContext, message, Toast.LENGTH_SHORT).show()
                }
            })
            mForgetDialog.show()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Back is always consumed by returning true: it slides sign-up down while that is
            // shown and otherwise closes the activity.
            KeyEvent.KEYCODE_BACK -> {
                if (signUpShown) {
                    frame_sign_up.startAnimation(hyperspaceDown)
                } else {
                    finish()
                }
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
