/*
 * Collects stateless helpers used across the app: analytics logging, AndroidX activity-result
 * registration, a verification dialog, vibration, date and duration formatting, asset caching,
 * media buffering, connectivity checks and locale-specific string lookup. The permission and
 * image-picker launchers turn activity-result callbacks into the small listener interfaces
 * declared here, so callers only implement onGranted/onDenied or onUriSelected. The two mutable
 * fields are the only shared state; nothing here reads them. Both register functions must run
 * before the activity reaches STARTED, as AndroidX requires for registerForActivityResult.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.util.Base64
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import app.log.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import com.telteto.vgame.R
import com.telteto.vgame.activity.PhotoAttestionActivity
import com.telteto.vgame.app.App
import com.telteto.vgame.dialog.ConfirmDialog
import com.zensatec.dalnoren.LpConfigKit
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import app.util.LovePlaySdk
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AppUtils {
    /**
     * Held globally so Java and Kotlin callers share one instance; it stays null until some caller
     * assigns it.
     */
    @JvmStatic
    var lpConfig: LpConfigKit? = null
    @JvmStatic
    var callback: LovePlaySdk.LovePlayCloseListener? = null
    /**
     * Builds a Firebase event named "cp_" plus the lowercased page, with the lowercased event
     * under "method". For example, page "Home" and event "Click" log "cp_home" with method=click.
     * Nothing is logged while App.getInstance() is null.
     */
    @JvmStatic
    fun trackPageEvent(page: String, event: String) {
        val fbPage = "cp_$page"
        val fbEvent = event.lowercase(Locale.ROOT)
        val page_lower = fbPage.lowercase(Locale.ROOT)
        if (App.getInstance() != null) {
            val bundle = Bundle()
            bundle.putString("method", fbEvent)
            FirebaseAnalytics.getInstance(App.getInstance()).logEvent(page_lower, bundle)
        }
    }

    interface PermissionCallback {
        fun onGranted()
        fun onDenied()
    }

    /**
     * Registers a launcher that requests several permissions at once.
     */
    fun registerPermissionLauncher(
        activity: AppCompatActivity,
        callback: PermissionCallback
    ): ActivityResultLauncher<Array<String>> {
        // The lambda forwards the raw name-to-granted map to onPermissionsResult, which makes the
        // single granted/denied decision.
        return activity.registerForActivityResult<Array<String>, Map<String, Boolean>>(
            RequestMultiplePermissions(),
            ActivityResultCallback { permissions ->
                onPermissionsResult(
                    callback,
                    permissions
                )
            })
    }

    /**
     * Reports [PermissionCallback.onGranted] when every reported permission is granted
     * or its name parses as an integer, otherwise [PermissionCallback.onDenied].
     */
    @JvmStatic
    fun onPermissionsResult(callback: PermissionCallback, permissions: Map<String, Boolean>) {
        Logger.log("on get permissions=$permissions")
        // Starts false, so an empty result map reports onDenied.
        var valid = false
        for ((permissionName, isGranted) in permissions) {
            Logger.log("on get permissions isGranted =$isGranted")
            Logger.log("on get permissions permissionName =$permissionName")
            Logger.log("on get permissions checkIsInt =" + isInt(permissionName))
            //check for permission
            if (isGranted || isInt(permissionName)) {
                valid = true
            } else {
                valid = false
                // The first failing entry decides the outcome; later entries are not checked.
                break
            }
        }
        if (valid) {
            callback.onGranted()
        } else {
            callback.onDenied()
        }
    }

    interface UriResultListener {
        fun onUriSelected(uri: Uri?)
    }

    fun registerImagePicker(
        activity: AppCompatActivity,
        inputResultListener: UriResultListener
    ): ActivityResultLauncher<PickVisualMediaRequest> {
        // UriResultAdapter forwards the picker's Uri, which is null when the user closes the
        // picker without choosing.
        return activity.registerForActivityResult(PickVisualMedia(), UriResultAdapter(inputResultListener))
    }

    /**
     * Relies on String.toInt throwing: "42" and "-7" give true, while "4.2", "" and values beyond
     * Int range give false.
     */
    fun isInt(data: String): Boolean {
        try {
            data.toInt()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    @JvmStatic
    fun showVerifyDialog(context: Context) {
        val dialog = ConfirmDialog(context)
        // The dialog is shown before its texts and listener are set, so they are applied to an
        // already visible dialog.
        dialog.show()
        dialog.setDescription(context.getString(R.string.text_notifications_illegal))
        dialog.setTitle(context.getString(R.string.text_confirm_verify))
        dialog.setCancelText(context.getString(R.string.text_verify_id))
        dialog.setListener(object : ConfirmDialog.ConfirmListener{
            override fun onCancel() {

            }

            // Only the commit action does anything: it opens PhotoAttestionActivity, and
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task by clearing the
            // activities above it.
            override fun onCommit() {
                val intent = Intent(context, PhotoAttestionActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                context.startActivity(intent)
            }

        })
    }

    @JvmStatic
    fun vibrate(activity: Activity, timeMs: Long) {
        val v = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // createOneShot rejects a timeMs that is not positive.
            v.vibrate(VibrationEffect.createOneShot(timeMs, VibrationEffect.DEFAULT_AMPLITUDE))
        }
        //deprecated in API 26
        else {
            v.vibrate(timeMs)
        }
    }

    fun vibrateOnUiThread(activity: Activity, timeMs: Long) {
        // Posts the call to the activity's UI thread; when already on that thread, runOnUiThread
        // runs it immediately.
        activity.runOnUiThread { vibrate(activity, timeMs) }
    }

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int {
        val density = context.resources.displayMetrics.density
        // Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25, which becomes 26.
        return Math.round(dp.toFloat() * density)
    }

    fun getCurrentDateTime(): String {
        return try {
            // Unpadded month, day and hour, the same pattern as formatTimestamp, so
            // normalizeDateTime can compare the two outputs by text.
            val dateFormatter = DateTimeFormatter.ofPattern("M/d/yyyy H:mm")
            val now = LocalDate.now().atTime(LocalTime.now())
            dateFormatter.format(now)
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Takes epoch seconds, not milliseconds, and formats them in the device's default time zone
     * and locale.
     */
    fun formatTimestamp(timestamp: Long): String {
        val millis = timestamp * 1000L
        return try {
            val sdf = SimpleDateFormat("M/d/yyyy H:mm")
            sdf.format(Date(millis))
        } catch (e: Exception) {
            Logger.log("can not convert longtime to date time")
            Logger.log("error=$e")
            ""
        }
    }

    fun getCurrentDate(): String {
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        // Unlike the other date helpers, this one zero-pads, giving "yyyy/MM/dd".
        return android.text.format.DateFormat.format(
            "yyyy/MM/dd",
            Date(currentTimeMillis)
        ).toString()
    }

    /**
     * Shortens a "M/d/yyyy H:mm" string relative to now. It returns only the time when the date
     * equals today's, only "M/d" when the year matches, and otherwise the whole date part. Any
     * missing part falls back to the unchanged input.
     */
    fun normalizeDateTime(inputDateTimeString: String): String {
        val currentDateTime = getCurrentDateTime()
        val inputDateTimeParts =
            inputDateTimeString.split(" ")
        val currentDateTimeParts = currentDateTime.split(" ")

        return try {
            // If getCurrentDateTime returned "", its split has no index 2, so a differing date
            // reaches the outer catch and the input is returned unchanged.
            if (TextUtils.equals(currentDateTimeParts[0], inputDateTimeParts[0])) {
                try {
                    inputDateTimeParts[1]
                } catch (e: Exception) {
                    Logger.log("error on access array")
                    Logger.log("error=$e")
                    inputDateTimeString
                }
            } else {
                val inputDateParts =
                    inputDateTimeParts[0].split("/")
                val currentDateParts =
                    currentDateTimeParts[0].split("/")
                if (TextUtils.equals(currentDateParts[2], inputDateParts[2])) {
                    try {
                        "${inputDateParts[0]}/${inputDateParts[1]}"
                    } catch (e: Exception) {
                        Logger.log("error on access array")
                        Logger.log("error=$e")
                        inputDateTimeString
                    }
                } else {
                    try {
                        inputDateTimeParts[0]
                    } catch (e: Exception) {
                        Logger.log("error on access array")
                        Logger.log("error=$e")
                        inputDateTimeString
                    }
                }
            }
        } catch (e: Exception) {
            Logger.log("error on access array")
            Logger.log("error=$e")
            inputDateTimeString
        }
    }

    @JvmStatic
    fun loadAssetToCache(mContext: Context, assetFileName: String): File? {
        val assets: AssetManager = mContext.assets
        val tempFile = File(mContext.cacheDir, assetFileName)

        // Any existing file of that name counts as cached and is never compared with the asset, so
        // a changed asset is not copied again until the cache file is removed.
        if (tempFile.exists()) {
            Logger.log("AssetLoader tempFile.exists() : " + assetFileName)
            return tempFile
        }

        return try {
            assets.open(assetFileName).use { input ->
                FileOutputStream(tempFile).use { output ->
                    Logger.log("AssetLoader input.copyTo : " + assetFileName)
                    input.copyTo(output)
                }
            }
            tempFile
        } catch (e: Exception) {
            Logger.log("AssetLoader Error loading asset: " + assetFileName + " : Ex " + e.message)
            // Removes a partly written copy so the exists() check above cannot return it on the
            // next call.
            tempFile.delete()
            null
        }
    }

    fun initCallback(mContext: Context, callback: LoadCallback) {
    }
    @JvmStatic
    fun getMipmapResId(context: Context, resName: String): Int {
        // getIdentifier returns 0 when no mipmap of that name exists in this package.
        return context.resources.getIdentifier("mipmap/$resName", null, context.packageName)
    }

    @JvmStatic
    fun buildLoadControl(): LoadControl {
        // Arguments are minBuffer 15 s, maxBuffer 30 s, 1.5 s buffered before playback starts and
        // 1.5 s before it resumes after a rebuffer.
        return DefaultLoadControl.Builder().setBufferDurationsMs(
            15_000, 30_000, 1_500, 1_500
        ).build()
    }

    @JvmStatic
    fun hasNetworkAvailable(context: Context): Boolean {
        val manager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which gives false.
        return info != null && info.isConnectedOrConnecting
    }

    /** "b" and the version code, shown after the version name on test servers. */
    @JvmStatic
    fun getBuildLabel(): String {
        // For example, version code 123 yields "b123".
        val info = App.getInstance().packageManager.getPackageInfo(App.getInstance().packageName, 0)
        return "b" + info.longVersionCode
    }

    /** True while the given live screen is still open. */
    @JvmStatic
    fun isLiveActive(context: Context): Boolean = context is Activity && !context.isFinishing && !context.isDestroyed

    fun decodeBase64(encoded: String): String {
        return try {
            // Input that is not valid Base64 makes decode throw, and the original string is
            // returned as is.
            val decodedBytes = Base64.decode(encoded, Base64.DEFAULT)
            String(decodedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            encoded
        }
    }

    /**
     * Takes milliseconds and returns "mm:ss " with a trailing space. Minutes are not capped at 59:
     * 125000 gives "02:05 " and 3725000 gives "62:05 ".
     */
    fun formatDuration(duration: Long): String {
        val formattedDuration =
            (duration / 1000 / 60).toString().padStart(
                2,
                '0'
            ) + ":" + (duration / 1000 % 60).toString().padStart(
                2,
                '0'
            ) + " "
        return formattedDuration
    }

    @JvmStatic
    fun parseLocalizedNumber(raw: String): Pair<Number?, String> {
        // Commas are dropped as grouping separators: "1,234" parses to Int 1234 and "1,234.5" to
        // Double 1234.5. An unparseable or out-of-range value gives null, and the untouched input
        // is always returned as the second element.
        val normalized = raw.replace(",", "")
        val number = if (normalized.contains(".")) {
           normalized.toDoubleOrNull()
        } else {
            normalized.toIntOrNull()
        }
        return number to raw
    }

    fun getBundleSize(bundle: Bundle): Long {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(bundle)
            // The size in bytes of the marshalled bundle. The parcel is recycled in finally even
            // when writeBundle throws.
            return parcel.dataSize().toLong()
        } finally {
            parcel.recycle()
        }
    }

    @JvmStatic
    fun getRequestHeaders(): Map<String, String> {
        // "Range: bytes=0-" asks for the whole resource starting at byte 0.
        return mapOf(
            "User-Agent" to "Mozilla/5.0",
            "Range" to "bytes=0-",
            "Accept" to "*/*"
        )
    }

    fun isCallCenterId(context: Context, id: String): Boolean {
        // Matches either of the two call-center ids; TextUtils.equals also handles null.
        return TextUtils.equals(id, context.getString(R.string.id_call_center)) || TextUtils.equals(id, context.getString(
            R.string.id_call_center_2
        ))
    }

    fun getLocalizedString(context: Activity, id:Int,lang:String): String {
        // Create a configuration for the desired language
        val config = Configuration(context.resources.configuration)
        // The copied configuration is changed, so the activity's own locale and resources stay as
        // they are.
        config.setLocale(Locale(lang))

        // Create a context with the new configuration
        val localizedContext = context.createConfigurationContext(config)

        // Get the string in the desired language
        return localizedContext.resources.getString(id)
    }

    fun getLocalizedFormattedString(context: Activity, id:Int, lang:String, data: String): String {
        // Create a configuration for the desired language
        val config = Configuration(context.resources.configuration)
        // data is passed as the only format argument for the resource string.
        config.setLocale(Locale(lang))

        // Create a context with the new configuration
        val localizedContext = context.createConfigurationContext(config)

        // Get the string in the desired language
        return localizedContext.resources.getString(id, data)
    }

/**
 * Any of these letters anywhere in the line counts, not only at the end, so "512K" and "1.5e3"
 * both return true.
 */
fun hasSizeSuffix(line: String): Boolean {
	return line.contains("k") || line.contains("K") || line.contains("m") || line.contains("M") ||
	line.contains("g") || line.contains("G") || line.contains("t") || line.contains("T") ||
	line.contains("p") || line.contains("P") || line.contains("e") || line.contains("E")
}

fun isEmptyOrZero(s: String?): Boolean {
// The literal text "null" counts as empty, while "0.0" or " " do not.
return s == "0" || s == "" || s == "null" || s == null
}

    /**
     * Adapts the picker's ActivityResultCallback to UriResultListener. onActivityResult and
     * onUriSelected both forward the same value, so either can be called.
     */
    class UriResultAdapter(
        private val listener: UriResultListener
    ) : ActivityResultCallback<Uri?> {
        override fun onActivityResult(result: Uri?) {
            onUriSelected(result)
        }
        fun onUriSelected(result: Uri?) {
            listener.onUriSelected(result)
        }

    }


    interface LoadCallback
}
