/*
 * Builds the string maps sent for two payment requests. buildClickNPayParams fills a flat map of
 * user, product, device and version fields plus a checksum hashed from the current GMT+7
 * timestamp. buildNPayParams packs the purchase fields into a JSON string under "data" and adds an
 * MD5 of the user uid, in-app data and salt. Both catch any exception, log it and return whatever
 * entries were added before it.
 */
package app.payment

import app.auth.AppConfig
import app.auth.Md5Hasher
import org.json.JSONObject
import app.log.Logger
import app.util.AppInfoUtils

object PaymentParamsBuilder {
    fun buildClickNPayParams(
        strUserID: String,
        strUser_ID: String,
        strUser_UID: String,
        price: String,
        point: String,
        client_ip: String,
        strImei: String,
        strModel: String,
        product_id: String
    ): HashMap<String, String> {
        val clicknPayParams = hashMapOf<String, String>()
        try {
            // userid is lowercased, while user_id and user_uid pass through unchanged.
            clicknPayParams["userid"] = strUserID.lowercase()
            clicknPayParams["user_id"] = strUser_ID
            clicknPayParams["user_uid"] = strUser_UID

            clicknPayParams["product_id"] = product_id
            clicknPayParams["price"] = price
            clicknPayParams["point"] = point

            clicknPayParams["client_ip"] = client_ip
            clicknPayParams["imei"] = strImei
            clicknPayParams["model"] = strModel
            clicknPayParams["os"] = "android"

            clicknPayParams["version"] = AppInfoUtils.getVersionName()
            // The checksum is derived only from the timestamp, and the timestamp itself is not
            // added to this map.
            clicknPayParams["chksum"] = AppConfig.getCurrentTimestampGmt7().let { AppConfig.computeHash(it) }
        } catch (e: Exception) {
            Logger.log("clicknPayParams exception ${e.message}")
            e.printStackTrace()
        }

        return clicknPayParams
    }

    fun buildNPayParams(
        user_uid: String,
        order_no: String,
        strUserID: String,
        user_id: String,
        clientIP: String,
        inappData: String,
        dataSignature: String,
        chksum: String
    ): HashMap<String, String> {
        val params = hashMapOf<String, String>()
        var nPayParams = JSONObject()
        try {
            val currentTime = AppConfig.getCurrentTimestampGmt7()
            AppConfig.computeHash(currentTime)
            nPayParams = JSONObject()
            nPayParams.put("userid", strUserID.lowercase())
            nPayParams.put("user_id", user_id)
            nPayParams.put("clientIP", clientIP)
            nPayParams.put("inapp_data", inappData)
            nPayParams.put("order_no", order_no)
            nPayParams.put("inapp_data_signature", dataSignature)
            nPayParams.put("chksum", chksum)

            params["user_uid"] = user_uid
            params["order_no"] = order_no
            params["os"] = "android"
            // tssid carries the same timestamp read at the start of this block.
            params["tssid"] = currentTime
            // The MD5 input is user_uid, then inappData, then the salt, joined with no separator,
            // so reordering them changes the hash.
            val mdv = Md5Hasher.md5(user_uid + inappData + AppConfig.getSaltValue())

            params["checksum_topup"] = "" + mdv
            // The nested fields travel as one JSON string rather than as separate map entries.
            params["data"] = nPayParams.toString()
            params["version"] = AppInfoUtils.getVersionName()
        } catch (e: Exception) {
            Logger.log("nPayParams exception ${e.message}")
            e.printStackTrace()
        }
        return params
    }
}
