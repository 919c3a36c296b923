/*
 * Assembles the JSON request bodies for login, social login, OTP and the two registration flows,
 * returning each as a string. Every builder fills a JSONObject with user and device fields, then
 * calls computeChecksum on the object as it stands at that moment. computeChecksum copies the
 * values into a HashMap and passes them to concatSortedValues, which joins them in key order.
 * Fields put after that call (tssid, validatekey_v2 and, where present, country) are therefore
 * left out of the checksum, so the order of the puts matters. Each builder logs only the body
 * length and returns an empty string if any step throws.
 */
package app.auth

import org.json.JSONObject
import java.util.HashMap

/**
 * Builds request bodies for all auth endpoints.
 *
 * Pure functions – no state, no side effects beyond logging.
 */
object AuthRequestBuilder {

    // Only the size of the body is logged; it carries password hashes, tokens and the key.
    fun log(strType: String, strData: String) {
        // With a 412-character body this writes "genJsonLogin: 412 chars".
        AppConfig.logDebug("$strType: ${strData.length} chars")
    }

    /**
     * Builds login JSON body.
     *
     * The server validates the request using a signature computed from sorted
     * parameter values. The signature is the concatenation of the values sorted by key.
     *
     * @param strAccountName User account name (lowercased internally).
     * @param strPassword    Plaintext password (MD5-hashed internally).
     * @param strImei        IMEI for device identification.
     * @param strModel       Device model name.
     * @param strClientIp    Device IP address.
     * @param strOsVersion   Android version string.
     * @param strAccountType Account type.
     * @param strCountry     Country code.
     */
    fun buildLoginJson(
            strAccountName: String,
            strPassword: String,
            strImei: String,
            strModel: String,
            strClientIp: String,
            strOsVersion: String,
            strAccountType: String,
            strCountry: String
    ): String {
        val jsonMain = JSONObject()
        try {
            jsonMain.put("acc_name", strAccountName.lowercase())
            // Md5Hasher.md5 produces a 32-character lowercase hex digest, so the plaintext
            // password is never placed in the body.
            jsonMain.put("password", Md5Hasher.md5(strPassword))
            jsonMain.put("imei", strImei)
            jsonMain.put("platform", "Android")
            jsonMain.put("phonenumber", "none")
            jsonMain.put("model", strModel)
            jsonMain.put("clientip", strClientIp)
            jsonMain.put("os", strOsVersion)
            jsonMain.put("account_type", strAccountType)

            // The timestamp is read before the checksum but put after it, so it is not part of
            // validatekey_v2.
            val strTimeStamp = AppConfig.getCurrentTimestampGmt7()
            // The keys sort as acc_name, account_type, clientip, imei, model, os, password,
            // phonenumber, platform. The checksum is therefore name, type, ip, imei, model, os and
            // the password hash, followed by "none" and then "Android".
            val strCheckSum = computeChecksum(jsonMain)

            jsonMain.put("tssid", strTimeStamp)
            jsonMain.put("validatekey_v2", strCheckSum)
            // country is put after the checksum; moving this line above computeChecksum would
            // change validatekey_v2.
            jsonMain.put("country", strCountry)

            log("genJsonLogin", jsonMain.toString())
            return jsonMain.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // This is reached only when a put or the checksum throws, so callers get an empty string
        // instead of an exception.
        return ""
    }

    /**
     * Builds social login JSON body.
     *
     * <p>The server validates the request using a signature computed from sorted
     * parameter values — identical algorithm to the login builder.
     */
    fun buildSocialLoginJson(
            strAccountName: String,
            strToken: String,
            strProfileName: String,
            strImageProfile: String,
            strEmailProfile: String,
            strImei: String,
            strModel: String,
            strClientIp: String,
            strOsVersion: String,
            strAccountType: String,
            strCheckSum: String,
            strTimeStamp: String,
            strCountry: String
    ): String {
        val jsonMain = JSONObject()
        try {
            jsonMain.put("acc_name", strAccountName.lowercase())
            jsonMain.put("token", strToken)
            jsonMain.put("name", strProfileName)
            jsonMain.put("image", strImageProfile)
            jsonMain.put("email", strEmailProfile)
            jsonMain.put("imei", strImei)
            jsonMain.put("platform", "Android")
            jsonMain.put("phonenumber", "none")
            jsonMain.put("model", strModel)
            jsonMain.put("os", strOsVersion)
            jsonMain.put("clientip", strClientIp)
            jsonMain.put("account_type", strAccountType)
            // Unlike tssid, the caller-supplied ts is put before the checksum and so becomes part
            // of it.
            jsonMain.put("ts", strTimeStamp)

            val strTs = AppConfig.getCurrentTimestampGmt7()
            // The keys sort as acc_name, account_type, clientip, email, image, imei, model, name,
            // os, phonenumber, platform, token, ts, so the token and ts values form the end of the
            // checksum.
            val strCheckSumLocal = computeChecksum(jsonMain)

            jsonMain.put("tssid", strTs)
            jsonMain.put("validatekey_v2", strCheckSumLocal)
            jsonMain.put("country", strCountry)

            log("genJsonLoginSocial", jsonMain.toString())
            return jsonMain.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }

    /**
     * Builds OTP request JSON body.
     */
    fun buildOtpJson(
            strAccountName: String,
            strImei: String,
            strModel: String,
            strOsVersion: String,
            strAccountType: String
    ): String {
        val jsonMain = JSONObject()
        try {
            // The account name is normalised before it is hashed into the checksum. For example,
            // "Bob-1 2 " becomes "bob-1 2 ", then "bob-1 2" after trim, then "bob12" once dashes
            // and spaces are removed.
            jsonMain.put(
                    "acc_name",
                    strAccountName.lowercase().trim().replace("-", "").replace(" ", "")
            )
            // The uppercase "Key" sorts before every lowercase key, so the API secret from
            // AppConfig is the first segment of the checksum.
            jsonMain.put("Key", AppConfig.getApiSecret())
            jsonMain.put("imei", strImei)
            jsonMain.put("platform", "Android")
            jsonMain.put("phonenumber", "none")
            jsonMain.put("model", strModel)
            jsonMain.put("os", strOsVersion)
            jsonMain.put("account_type", strAccountType)

            val strTimeStamp = AppConfig.getCurrentTimestampGmt7()
            // Unlike the login and register builders, the OTP body carries no country field.
            val strCheckSum = computeChecksum(jsonMain)

            jsonMain.put("tssid", strTimeStamp)
            jsonMain.put("validatekey_v2", strCheckSum)

            log("OTPParams", jsonMain.toString())
            return jsonMain.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }

    /**
     * Builds register (with OTP) JSON body.
     */
    fun buildRegisterJson(
            strAccountName: String,
            strPassword: String,
            strPassConfirm: String,
            strImei: String,
            strModel: String,
            strOsVersion: String,
            strAccountType: String,
            strOTP: String,
            strCountry: String
    ): String {
        val jsonMain = JSONObject()
        try {
            jsonMain.put("acc_name", strAccountName.lowercase())
            jsonMain.put("password", Md5Hasher.md5(strPassword))
            // The confirmation is hashed on its own, so two equal inputs give two equal digests.
            jsonMain.put("confirmpassword", Md5Hasher.md5(strPassConfirm))
            jsonMain.put("Key", AppConfig.getApiSecret())
            jsonMain.put("imei", strImei)
            jsonMain.put("platform", "Android")
            jsonMain.put("phonenumber", "none")
            jsonMain.put("model", strModel)
            jsonMain.put("os", strOsVersion)
            jsonMain.put("account_type", strAccountType)
            // The OTP is put before the checksum, so it is included in it.
            jsonMain.put("otp", strOTP)

            val strTimeStamp = AppConfig.getCurrentTimestampGmt7()
            // The keys sort as Key, acc_name, account_type, confirmpassword, imei, model, os, otp,
            // password, phonenumber, platform.
            val strCheckSum = computeChecksum(jsonMain)

            jsonMain.put("tssid", strTimeStamp)
            jsonMain.put("validatekey_v2", strCheckSum)
            jsonMain.put("country", strCountry)

            log("RegisParams", jsonMain.toString())
            return jsonMain.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }

    /**
     * Builds register (with Email) JSON body.
     */
    fun buildRegisterJsonWithEmail(
            strAccountName: String,
            strPassword: String,
            strPassConfirm: String,
            strImei: String,
            strModel: String,
            strOsVersion: String,
            strAccountType: String,
            strEmail: String,
            strCountry: String
    ): String {
        val jsonMain = JSONObject()
        try {
            jsonMain.put("acc_name", strAccountName.lowercase())
            jsonMain.put("password", Md5Hasher.md5(strPassword))
            jsonMain.put("confirmpassword", Md5Hasher.md5(strPassConfirm))
            jsonMain.put("Key", AppConfig.getApiSecret())
            jsonMain.put("imei", strImei)
            jsonMain.put("platform", "Android")
            jsonMain.put("phonenumber", "none")
            jsonMain.put("model", strModel)
            jsonMain.put("os", strOsVersion)
            jsonMain.put("account_type", strAccountType)
            jsonMain.put("email", strEmail)

            val strTimeStamp = AppConfig.getCurrentTimestampGmt7()
            // This matches the OTP register builder except that email is in the checksum instead
            // of otp, sitting between confirmpassword and imei.
            val strCheckSum = computeChecksum(jsonMain)

            jsonMain.put("tssid", strTimeStamp)
            jsonMain.put("validatekey_v2", strCheckSum)
            jsonMain.put("country", strCountry)

            log("RegisParams", jsonMain.toString())
            return jsonMain.toString()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }

    /** Computes server signature using sorted-value concatenation. */
    fun computeChecksum(jsonObject: JSONObject): String {
        // HashMap iteration order is unspecified, so the sort in concatSortedValues is what makes
        // the result repeatable.
        val hashMap = HashMap<String, String?>()
        val keys = jsonObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            hashMap[key] = jsonObject.getString(key)
        }
        return concatSortedValues(hashMap)
    }

    /** Concatenates HashMap values in ascending key order. */
    fun concatSortedValues(hashMap: HashMap<String, String?>): String {
        val sb = StringBuilder()
        sb.append(
                hashMap
                        .entries
                        .sortedBy { it.key }
                        .map { item -> "${item.value}" }
                        .joinToString(separator = "")
        )
        return sb.toString()
    }
}
