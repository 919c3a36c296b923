/*
 * Builds the shared request fields: identity values from AppLog, device and OS details, a fixed
 * client version, and a timestamp with an MD5 check derived from it. RequestParams wraps the map
 * and replaces nulls with empty strings.
 */
package app.util2

import android.os.Build
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

fun getParams(): HashMap<String, String?> {
    val params = hashMapOf<String, String?>()

    // account
    params["account"] = AppLog.account

    params["user_id"] = AppLog.userId

    // package_name
    params["package_name"] = AppLog.packageName

    // imei
    params["imei"] = AppLog.context?.let { AppLog.getImei(it) }

    // time stamp
    val timeZone = Calendar.getInstance().time
    // Formatted in GMT+7 as 14 digits, year through seconds, whatever the device's own zone.
    val simpleDate = SimpleDateFormat("yyyyMMddHHmmss", Locale("TH")).apply { this.timeZone = TimeZone.getTimeZone("GMT+7") }

    val ssid = simpleDate.format(timeZone)

    // OS Version
    params["version_os"] = Build.VERSION.RELEASE.replace(" ","_")

    // model
    params["model"] = Build.MODEL.replace(" ","_")

    params["os"] = "Android"

    params["version"] = "1.4.1"

    params["tssid"] = ssid

    // validatekey: md5($tssid.$key)
    val validate = md5("${ssid}YOUR_VALIDATE_KEY")
    // The check hashes the timestamp followed by a fixed key, so both change together; a null md5
    // result would be sent as the text "null".
    params["validatekey"] = "$validate"

    // country_id: $Country
    params["country_id"] = AppLog.countryId

    // server_type
    params["server_type"] = AppLog.serverType

    return params
}

/**
 * The common fields of every chapter-game request ([getParams]); an unknown value is sent empty.
 */
object RequestParams {
    @JvmStatic
    fun buildParams(): HashMap<String, String> = HashMap(getParams().mapValues { it.value ?: "" })

    @JvmStatic
    fun create(): HashMap<String, String> = buildParams()
}
