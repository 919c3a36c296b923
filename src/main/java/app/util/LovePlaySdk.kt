/*
 * Opens LovePlay through LpConfigKit for a signed-in user, and shows LoginDialog instead when
 * userId is empty. showLovePlay builds a new LpConfigKit in AppUtils.lpConfig, passes it the user
 * data plus language and environment values, attaches an lpCallbackListener, starts it, and marks
 * AppState.isLovePlayOpen. The listener forwards close events to the listener saved by
 * setCloseListener, opens InAppSDK or an InAppDialog for top-ups, and reports dialog payment
 * results back through AppUtils.lpConfig. The open flag is reset only if a close listener was set
 * before LovePlay closes.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.log.Logger
import app.settings.PreferenceStore
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.dialog.LoginDialog
import com.telteto.vgame.inapp.InAppSDK
import com.zensatec.dalnoren.LpConfigKit
import inapp.InAppDialog

class LovePlaySdk {
    // แจ้งเมื่อหน้า LovePlay ถูกปิด
    interface LovePlayCloseListener { fun onClose() }

    /**
     * Stored in the shared AppUtils.callback, so the last listener set by any instance receives
     * every close.
     */
    fun setCloseListener(listener: LovePlayCloseListener) { AppUtils.callback = listener }

    fun showLovePlay(
        refId: String,
        packageName: String,
        userId: String,
        userLogo: String,
        userName: String,
        context: Context,
        keyAdMob: String
    ) {
        // With an empty id only the login dialog is shown; lpConfig and isLovePlayOpen are left
        // unchanged.
        if (userId == ""){
            LoginDialog(context).show()

        } else {

            // Each call replaces the previous instance, and the callbacks below report results to
            // whichever instance is stored here now.
            AppUtils.lpConfig =  LpConfigKit(context)
            // The cast requires context to be an Activity; any other Context throws
            // ClassCastException here.
            Logger.log("test loveplaysdk in cp ${(context as Activity).localClassName}")
            Logger.log("test loveplaysdk in cp lpconfigkit = null : ${AppUtils.lpConfig == null}")
            Logger.log("test loveplaysdk in cp packageName : $packageName")
            Logger.log("test loveplaysdk in cp refId : $refId")
            Logger.log("test loveplaysdk in cp userId : $userId")
            Logger.log("test loveplaysdk in cp userLogo : $userLogo")
            Logger.log("test loveplaysdk in cp userName : $userName")

            val sp = PreferenceStore(context)
            // "en" maps to 2; any other stored value maps to 1.
            val lang = if (sp.getLanguageVgame() == "en") 2 else 1
            // Any fallback URL containing "test" anywhere selects the "test" environment.
            val production = if (UrlConfig.fallbackUrl.contains("test")) "test" else "real"
            AppUtils.lpConfig?.setUserdata(packageName, refId, userId, userName, userLogo, lang, production, keyAdMob,
                AppPreferences.getCpPermissionSs(), false)
            AppUtils.lpConfig?.setCallbackListener(lpCallbackListener(context))
            AppUtils.lpConfig?.start()

            AppState.isLovePlayOpen = true
        }
    }

    class lpCallbackListener(
        val context : Context
    ) : LpConfigKit.OnCallbackListener {
        override fun onClose() {
            Logger.log("test loveplaysdk Onclose")
            Logger.log("test loveplaysdk Onclose ${AppUtils.callback == null}")

            // Without a close listener, isLovePlayOpen stays true after LovePlay closes.
            if (AppUtils.callback != null) {
                AppUtils.callback?.onClose()
                AppState.isLovePlayOpen = false
            }
        }

        override fun onOpenTopup(code : String) {
            Logger.log("test Love on onOpenTopup $code")
            Logger.log("test Love on onOpenTopup ${AppUtils.lpConfig ==  null}")
            var intent2 = Intent(context, InAppSDK::class.java)
            // CLEAR_TOP means that if InAppSDK is already in the task, the activities above it are
            // finished and it is reused. The code parameter is only logged.
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            (context as Activity).startActivity(intent2)
        }

        override fun onOpenTopupDialog(activity : FragmentActivity, code : String) {
            Logger.log("test Love on onOpenTopupDialog $code")
            val dialog = InAppDialog()
            dialog.setListener2(object : InAppDialog.PayListener{
                override fun onSuccess2(result: String?) {
                    Logger.log("test Love on onOpenTopupDialog $result")
                    // result must be non-null; the !! throws NullPointerException otherwise, and
                    // the same holds in onFailed.
                    AppUtils.lpConfig?.setSuccess("Success", result!!)
                }

                override fun onFailed(result: String?) {
                    AppUtils.lpConfig?.setFailed(result!!)
                }
            })
            // The same context-free path is used as onOpenTopup, but here the dialog is attached
            // to the activity LovePlay supplies.
            dialog.show(activity.supportFragmentManager, "inApp")

        }
        override fun onSuccess(code: String, coupon: String) {
            Logger.log("test Love on onSuccess code $code")
            Logger.log("test Love on onSuccess coupon $coupon")
        }
        override fun onEvent(code: String) {

        }
        override fun onFailed(code: String) {
            Logger.log("test Love on onFailed $code")
        }
  }

}
