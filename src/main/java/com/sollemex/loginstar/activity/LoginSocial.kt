/*
 * Runs one social sign-in, Google or Facebook, picked by the launching intent, then sends the
 * resulting identity to a login endpoint and reports the outcome. onCreate reads the channel and
 * URL and starts the matching provider flow. Google results arrive through onActivityResult;
 * Facebook results arrive through the registered callback. Both paths build a Social and hand it
 * to returnLoginResult, which runs LoginTask, stores the returned user values in preferences and
 * notifies CallbackRegistry.listener. A Social with an empty account name is the shared failure
 * signal on every path.
 */
package com.sollemex.loginstar.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import app.auth2.LoginTask
import app.auth.AppConfig
import app.auth.AuthRequestBuilder
import app.auth.Md5Hasher
import app.auth.PrefsStore
import app.auth.ShareChannels
import app.callback.CallbackRegistry
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import common.AppUtils
import com.telteto.vgame.R.string as StringIds
import com.facebook.login.LoginManager as FacebookLoginManager
import com.facebook.login.LoginResult as FacebookLoginResult
import com.facebook.FacebookCallback as LoginCallback
import com.facebook.CallbackManager as LoginCallbackManager
import com.facebook.FacebookException as LoginException
import app.model.Result
import app.model.Social
import com.telteto.vgame.dialog.LoadingDialog
import com.google.android.gms.tasks.Task as AsyncResult
import androidx.appcompat.app.AppCompatActivity
class LoginSocial : AppCompatActivity() {

    /**
     * Stays null until loginWithFacebook creates it, which is why onActivityResult checks it
     * before forwarding Facebook results.
     */
    @JvmField
    var callbackManager: LoginCallbackManager? = null
    /**
     * Assigned only inside returnLoginResult, just before execute is called.
     */
    lateinit var callLoginTask: LoginTask
    lateinit var mContext: Context
    /**
     * Set only by loginWithGoogle, so startGoogleSignIn must run after it.
     */
    lateinit var gso: GoogleSignInOptions
    // request code of the Google sign-in activity
    @JvmField
    val signInRequestCode = 9001
    lateinit var loadingSDK: LoadingDialog
    /**
     * Endpoint that LoginTask posts the social login JSON to, taken from the intent in onCreate.
     */
    @JvmField
    var loginUrl: String = ""
    /**
     * Compared with the ShareChannels constants in onCreate and onActivityResult to decide which
     * provider's result to handle.
     */
    @JvmField
    var loginType: String = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this@LoginSocial
        val intent = intent
        // toString on a missing extra gives the text "null", which matches no channel, so the
        // activity then starts no flow and stays open.
        loginType = intent.getStringExtra("type").toString()
        loginUrl = intent.getStringExtra("loginUrl").toString()
        loadingSDK = LoadingDialog(mContext)
        if (loginType == ShareChannels.google) {
            loginWithGoogle()
        } else if (loginType == ShareChannels.facebook) {
            loginWithFacebook()
        } else if (loginType == ShareChannels.twitter) {
            // The Twitter channel only shows a toast; no result is returned and the activity is
            // not finished here.
            showComingSoon()
        }

    }

    /**
     * Starts the Facebook flow. Any earlier Facebook session is cleared first, so the user always
     * goes through a fresh login asking only for public_profile.
     */
    fun loginWithFacebook() {
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(applicationContext)
        }
        logOutSocial()
        callbackManager = LoginCallbackManager.Factory.create()
        FacebookLoginManager.getInstance().logIn(this, arrayListOf("public_profile"))
        // The outcome reaches this callback only after onActivityResult forwards the Facebook
        // result to callbackManager.
        FacebookLoginManager.getInstance().registerCallback(callbackManager,
                object : LoginCallback<FacebookLoginResult> {
                    override fun onError(error: LoginException) {
                        Toast.makeText(mContext, "Error : " + error.message, Toast.LENGTH_SHORT).show()
                        // An empty account name makes returnLoginResult report failure, passing
                        // the empty profile name to the listener.
                        returnLoginResult(Social("", "", ShareChannels.facebook, "", "", ""))
                        finish()
                    }

                    override fun onSuccess(loginResult: FacebookLoginResult) {
                        // The prefix keeps account names from different providers apart. For
                        // example, user id 123 becomes "fb@123"; Google ids get "gp@" instead.
                        val accountName = "fb@" + loginResult.accessToken.userId
                        val token = loginResult.accessToken.token
                        val request = GraphRequest.newMeRequest(loginResult.accessToken) { `object`, response ->
                            var profileEmail = "";var profileName: String
                            // If object is null, the template gives the text "null" instead of
                            // throwing. If the email field is missing, getString throws and
                            // profileEmail stays empty.
                            try{ profileEmail = "${`object`?.getString("email")}" }catch (e:Exception){ }
                            try{ profileName = "${`object`?.getString("name")}" }catch (e:Exception){ profileName = "" }
                            val profileImage = ""

                            returnLoginResult(
                                Social(
                                    accountName,
                                    token,
                                    ShareChannels.facebook,
                                    profileEmail,
                                    profileName,
                                    profileImage
                                )
                            )
                        }

                        val parameters = Bundle()
                        // Requests more fields than the callback reads. The picture is not used,
                        // and profileImage is always empty.
                        parameters.putString("fields", "id, name, email, picture.type(large)")
                        request.parameters = parameters
                        request.executeAsync()
                    }

                    // Unlike onError, this path does not call finish itself. The resultCode 0
                    // branch of onActivityResult does that.
                    override fun onCancel() {
                        Toast.makeText(mContext, "Cancel", Toast.LENGTH_SHORT).show()
                        returnLoginResult(
                            Social(
                                "",
                                "",
                                ShareChannels.facebook,
                                "",
                                "",
                                ""
                            )
                        )
                    }
                })
    }

    fun loginWithGoogle() {
        // The same client-id resource is used for both the ID token and the server auth code.
        gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(StringIds.googleClientId))
                .requestServerAuthCode(getString(StringIds.googleClientId))
                .requestEmail().build()
        startGoogleSignIn()
    }

    fun showComingSoon() {
        Toast.makeText(mContext, "Coming Soon", Toast.LENGTH_SHORT).show()
    }

    fun startGoogleSignIn() {
        val signInClient = GoogleSignIn.getClient(this, gso)
        val intent = signInClient.signInIntent
        startActivityForResult(intent, signInRequestCode)
    }

    /**
     * Routes results by the channel chosen in onCreate. For Google, requestCode decides the
     * handling; for Facebook, resultCode does.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppConfig.logDebug("onActivityResult : requestCode=$requestCode resultCode=$resultCode requestCode=$requestCode")
        if (loginType == ShareChannels.google) {
            if (requestCode == signInRequestCode) {
                AppConfig.logDebug("onActivityResult : data= " + data?.data)
                val task = GoogleSignIn.getSignedInAccountFromIntent(data)
                handleGoogleSignInResult(task)
            } else {
                // For Google, any result carrying a request code other than signInRequestCode is
                // treated as a failed sign-in.
                Toast.makeText(mContext, "Login with Google+ failed", Toast.LENGTH_LONG).show()
                finish()
            }
        } else if (loginType == ShareChannels.facebook) {
            when (resultCode) {
                -1 -> {
                    if (callbackManager != null) callbackManager!!.onActivityResult(requestCode, resultCode, data)

                }
                // 0 is Activity.RESULT_CANCELED. The SDK gets the result first so its cancel or
                // error callback can run, and then the activity closes.
                0 -> {
                    callbackManager?.onActivityResult(requestCode, resultCode, data)
                    finish()
                    return
                }
            }

        } else if (loginType == ShareChannels.twitter) {

        }
    }

    /**
     * getResult is called only after isSuccessful, so it does not throw here.
     */
    fun handleGoogleSignInResult(task: AsyncResult<GoogleSignInAccount>) {
        if (task.isSuccessful()) {
            val account = task.getResult()
            if (account?.id != null) {
                returnLoginResult(
                    Social(
                        "gp@" + account.id,
                        "${account.idToken}",
                        ShareChannels.google,
                        "${account.email}",
                        "${account.displayName}",
                        ""
                    )
                )
            } else {
                // Reached when the account or its id is null. The templates then turn the nulls
                // into the text "null", so the account name is "gp@null". That name is not empty,
                // so returnLoginResult still sends a login request.
                returnLoginResult(
                    Social(
                        "gp@" + account?.id,
                        "${account?.idToken}",
                        ShareChannels.google,
                        "${account?.email}",
                        "${account?.displayName}",
                        ""
                    )
                )
            }
        } else {
            // Failure is reported through the empty account name before the toast and finish.
            returnLoginResult(Social("", "", ShareChannels.google, "", "", ""))
            Toast.makeText(mContext, "Login with Google+ failed", Toast.LENGTH_LONG).show()
            finish()
        }
    }


    /**
     * Both branches do the same thing. Any exception from the SDK is printed and ignored, so a
     * failed logout never stops the login from starting.
     */
    fun logOutSocial() {
        try {
            if (FacebookLoginManager.getInstance() != null) {
                FacebookLoginManager.getInstance().logOut()
                AccessToken.setCurrentAccessToken(null)
            } else {
                FacebookLoginManager.getInstance().logOut()
                AccessToken.setCurrentAccessToken(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns a Social into a signed login request. An empty accountName skips the network call, and
     * only the listener is told of the failure.
     */
    fun returnLoginResult(social: Social) {
        if (social.accountName != "") {
            runOnUiThread { loadingSDK.show() }
            val currentTimeSend = System.currentTimeMillis() / 1000L
            val name = social.accountName
            val token = social.token
            val userName = social.profileName
            val userImage = social.profileImage
            val userEmail = social.profileEmail
            val deviceOSVersion = AppConfig.androidVersionName
            val deviceName = AppConfig.deviceModelName
            // The non-null assertion throws if AppConfig returns no Wi-Fi address.
            val ipAddress = AppConfig.getWifiIpAddress(mContext)!!
            val androidId = AppConfig.getDeviceUuid(mContext)
            val logintype = social.accountType
            // The signature is the MD5 of the account name followed by the seconds timestamp. For
            // example, "gp@42" at time 1000 hashes "gp@421000", and the same timestamp is sent as
            // currentTime.
            val sercretKey = Md5Hasher.md5(social.accountName+currentTimeSend)!!
            val currentTime = "$currentTimeSend"
            val hashToken = AppUtils.getHashToken(mContext)
            val loginObject = AuthRequestBuilder.buildSocialLoginJson(
                name,
                token,
                userName,
                userImage,
                userEmail,
                androidId,
                deviceName,
                ipAddress,
                deviceOSVersion,
                logintype,
                sercretKey,
                currentTime,
                hashToken
            )
            // The JSON object is passed to LoginTask as its string form, together with the
            // endpoint from the intent.
            callLoginTask = LoginTask(mContext, loginUrl, true, loginObject.toString())
            callLoginTask.setListener(object : LoginTask.LoginListener {
                override fun onSuccess(result: Result) {
                    AppConfig.logDebug("Facebook : Success=$result")
                    val prefs = PrefsStore.getPreferences(mContext)
                    // User id, coupon and coin values are saved before the delayed callback runs,
                    // so they are already in preferences when listeners are notified.
                    PrefsStore.putValue(prefs, AppConfig.userIdLoginKey, result.userId)
                    PrefsStore.putValue(prefs, AppConfig.couponLoginKey, result.couPouValue)
                    PrefsStore.putValue(prefs, AppConfig.coinLoginKey, result.coin)
                    val handler = Handler()
                    // The listener, the activity result and the dismissal of the loading dialog
                    // all wait 2000 milliseconds after the stored values are written.
                    handler.postDelayed({
                        // Copies the server result, but the last field comes from the provider's
                        // accountType rather than from the server.
                        val resultLogin = Result(
                            result.messageCode,
                            result.userId,
                            result.typeAccount,
                            result.refAccount,
                            result.myName,
                            result.myImage,
                            result.myEmail,
                            result.couPouValue,
                            result.coin,
                            social.accountType
                        )
                        CallbackRegistry.listener?.onSuccess(resultLogin)
                        val intent = Intent()
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        // The dialog is dismissed after finish is called. finish only schedules
                        // the activity to close, so the dialog is still there to dismiss.
                        runOnUiThread { loadingSDK.dismiss() }
                    }, 2000)
                }

                override fun onFailed(error: String) {
                    AppConfig.logDebug("Facebook : onFailed=$error")
                    CallbackRegistry.listener?.onFailed(error)
                    val intent = Intent()
                    setResult(Activity.RESULT_CANCELED, intent)
                    finish()
                    runOnUiThread { loadingSDK.dismiss() }
                }

            })
            callLoginTask.execute()

        } else {
            // For the failure Social objects built in this activity, profileName is empty, so
            // listeners receive an empty error string.
            CallbackRegistry.listener?.onFailed(social.profileName)
        }
    }

}
