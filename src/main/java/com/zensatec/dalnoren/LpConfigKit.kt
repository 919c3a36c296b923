/*
 * Serves as the host app's entry point into the module. It takes user and server settings, copies
 * them into shared AppLog fields and remembered preferences, and opens LpMainActivity. The
 * listeners are lateinit fields in the companion object, so every instance shares them. Any method
 * that calls one throws UninitializedPropertyAccessException if its setter has not run first.
 * Outcomes go out through mCallbackListener and reach the module's screens through
 * mChangeListener. setUserdata must run before start, because start will not open the activity
 * while account, user ID, username or image is empty.
 */
package com.zensatec.dalnoren

import android.content.Context
import android.content.Intent
import android.widget.Toast

import listener.ChangeListener
import app.listener.ChapterPercentListener
import listener.CloseListener

import com.zensatec.dalnoren.activity.LpMainActivity

import app.util2.AppContext
import app.util2.AppLog
import app.util2.saveRemember

import api.ApiConfig

class LpConfigKit(private val mContext: Context) {

    /**
     * Local copies checked by start; all stay empty until setUserdata runs.
     */
    private var acc: String = ""
    private var userId: String = ""
    private var name: String = ""
    private var image: String = ""


    interface OnCallbackListener {
        fun onSuccess(code: String, coupon: String)
        fun onFailed(code: String)
        fun onEvent(event: String)
        fun onClose()
        fun onOpenTopupDialog(fragmentManager: androidx.fragment.app.FragmentActivity, code: String)
        fun onOpenTopup(code: String)
    }

    companion object {

        /**
         * Written by setCallbackListener and read by setSuccess and setFailed.
         */
        lateinit var mCallbackListener: OnCallbackListener
        /**
         * Receives buy, success and close notices from BuySuccess, setSuccess and close.
         */
        lateinit var mChangeListener: ChangeListener
        lateinit var mMainListener: CloseListener
        lateinit var mPerListener: ChapterPercentListener
    }

    internal fun BuySuccess() {
        mChangeListener.onBuySuccess()
    }

    fun close() {
        mChangeListener.onClose()
    }

    fun setCallbackListener(listener: OnCallbackListener) {
        mCallbackListener = listener
        AppLog.log("mCallbackListener " + mCallbackListener + " + " + listener)
    }

    internal fun setChangeListener(listener: ChangeListener) {
        mChangeListener = listener
    }

    internal fun setCloseMainListener(listener: CloseListener) {
        mMainListener = listener
    }

    fun setFailed(code: String) {
        mCallbackListener.onFailed(code)
    }

    internal fun setPercentListener(listener: ChapterPercentListener) {
        mPerListener = listener
    }

    /**
     * The order is fixed: the caller's listener is told first, then the coupon is stored in
     * AppLog, then mChangeListener is notified.
     */
    fun setSuccess(code: String, coupon: String) {
        mCallbackListener.onSuccess(code,coupon)
        AppLog.coupon = coupon
        mChangeListener.onSuccess()
    }

    fun setUserdata(
        package_name: String,
        account: String,
        userID: String,
        username: String,
        imageProfile: String,
        versionCode: Int,
        server_type: String,
        admobKey: String,
        isCanCapture:String,
        canCapture: Boolean,
    ) {

        AppLog.serverType = server_type

        // Pick the API host: the "url_story" setting when set, else the one of the given server type
        val storyUrl = app.util.Prefs.get("url_story", "") as String
        // An empty string means no saved override; any other value is used as the host as-is,
        // whatever server_type is.
        if (storyUrl != "") {
            ApiConfig.baseUrl = storyUrl
        } else if (server_type == "test") {
            ApiConfig.baseUrl = "https://test.gameserver.example"
        } else {
            ApiConfig.baseUrl = "https://gameserver.example"
        }

        acc = account
        userId = userID
        name = username
        image = imageProfile
        AppLog.versionCode = versionCode.toString()
        AppLog.admobKey = admobKey
        AppLog.context = mContext
        AppLog.packageName = package_name
        AppLog.account = acc
        AppLog.userId = userId
        // AppContext.context must already be set, or the !! throws NullPointerException.
        saveRemember(AppContext.context!!, "KEY_PREFS_REMEMBER_ACCOUNT", acc)
        saveRemember(AppContext.context!!, "KEY_PREFS_REMEMBER_USER_ID", userId)
        AppLog.username = name
        AppLog.imageProfile = image
        AppLog.isCanCapture = isCanCapture
        AppLog.canCapture = canCapture
    }

    fun start() {
        // Only the first empty field is reported, checked in the order account, user ID, username,
        // image, and nothing is launched.
        if (acc == "" || userId == "" || name == "" || image == "") {
            if (acc == "") {
                Toast.makeText(mContext, "please set your account", Toast.LENGTH_SHORT).show()
            } else if (userId == "") {
                Toast.makeText(mContext, "please set your user Id", Toast.LENGTH_SHORT).show()
            } else if (name == "") {
                Toast.makeText(mContext, "please set your username", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(mContext, "please set your image profile", Toast.LENGTH_SHORT).show()
            }
        } else {
            // This activity reaches the outcome listeners only through the shared companion
            // fields, so they should be set before this call.
            val i = Intent(mContext, LpMainActivity::class.java)
            mContext.startActivity(i)
        }
    }

}
