package app.util2

import android.content.Context
import app.log.AppUtils
import app.log.Logger

/**
 * State of the chapter-game module for the running session: the host app's user data handed over at
 * start, the wallet and coupon texts, and the chapter being played.
 */
object AppLog {
    @JvmStatic var context: Context? = null
    @JvmStatic var packageName: String = ""
    @JvmStatic var account: String = ""
    @JvmStatic var userId: String = ""
    @JvmStatic var userUid: String = ""
    @JvmStatic var username: String = ""
    @JvmStatic var imageProfile: String = ""
    @JvmStatic var versionCode: String = ""
    @JvmStatic var serverType: String = ""
    @JvmStatic var countryId: String = ""
    @JvmStatic var language: String = ""
    @JvmStatic var screenshotMode: String = ""
    @JvmStatic var isCanCapture: String = ""
    @JvmStatic var canCapture: Boolean = false
    @JvmStatic var admobKey: String = ""
    @JvmStatic var adUnitId: String = ""
    @JvmStatic var wallet: String = "0"
    @JvmStatic var balance: String = "0"
    @JvmStatic var coupon: String = "0"
    @JvmStatic var couponBalance: String = "0"
    @JvmStatic var currentPage: Int = 0
    @JvmStatic var clickedPosition: Int = 0
    @JvmStatic var present: String = ""
    @JvmStatic var percentPresent: String = ""
    @JvmStatic var historyChanged: Boolean = false

    @JvmStatic fun log(message: String?) = Logger.log(message)

    @JvmStatic fun getImei(context: Context): String = AppUtils.getDeviceUuid(context)
}
