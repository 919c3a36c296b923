/*
 * Builds the JSON request bodies for password login, social login, an OTP request and two
 * registration flows. Each builder lowercases the account name, fills in device and account
 * fields, and hashes passwords with Md5Util. It then calls computeValidateKey, which sorts the
 * keys present at that moment and concatenates their values. tssid, validatekey_v2 and, where
 * present, country are added only afterwards, so they stay out of that string. Each builder
 * returns the serialized object, or an empty string if anything throws.
 */
package app.account;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class RequestJsonBuilder {
    /**
     * Sole instance, since the constructor is private; the builder keeps no fields, so each call
     * works only on its own JSONObject.
     */
    public static final RequestJsonBuilder INSTANCE = new RequestJsonBuilder();

    /*
     * Hàm sort HashMap e.getKey() (A -> Z)
     * result = strSum(e.getValue())
     * return result
     * */
    private final String sortAndJoinValues(HashMap<String, String> map) {
        StringBuilder builder = new StringBuilder();
        // Copying into a TreeMap orders entries by String.compareTo, which is case-sensitive:
        // uppercase letters sort before lowercase, so "Key" comes before "acc_name".
        Set set = new TreeMap<>(map).entrySet();
        Intrinsics.checkNotNullExpressionValue(set, "sorted.entries");
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Each key is written to the error log under the tag "TEST JSON KEY "; only the values
            // reach the result.
            Log.e("TEST JSON KEY ", key);
            // Values are appended with no separator. Example: {os=13, acc_name=bob, imei=x} sorts
            // to acc_name, imei, os and yields "bobx13". An empty map yields an empty string.
            builder.append(value);
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "strSum.toString()");
        return result;
    }

    private RequestJsonBuilder() {}

    /**
     * Only checks that both arguments are non-null and does nothing else, so the builders' calls
     * to it have no visible effect.
     */
    public final void logJson(String strType, String strData) {
        Intrinsics.checkNotNullParameter(strType, "strType");
        Intrinsics.checkNotNullParameter(strData, "strData");
    }

    /**
     * Password login body. strCountry is the one argument kept out of the validate key, because it
     * is put after computeValidateKey runs.
     */
    public final String buildLoginJson(
            String strAccountName,
            String strPassword,
            String strImei,
            String strModel,
            String strClientIp,
            String strOsVersion,
            String strAccountType,
            String strCountry
    ) {
        Intrinsics.checkNotNullParameter(strAccountName, "strAccountName");
        Intrinsics.checkNotNullParameter(strPassword, "strPassword");
        Intrinsics.checkNotNullParameter(strImei, "strImei");
        Intrinsics.checkNotNullParameter(strModel, "strModel");
        Intrinsics.checkNotNullParameter(strClientIp, "strClientIp");
        Intrinsics.checkNotNullParameter(strOsVersion, "strOsVersion");
        Intrinsics.checkNotNullParameter(strAccountType, "strAccountType");
        Intrinsics.checkNotNullParameter(strCountry, "strCountry");

        JSONObject json = new JSONObject();
        try {
            // acc_name is stored lowercased, so "Bob" and "bob" produce the same body and the same
            // validate key.
            String lowerName = strAccountName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase()");
            json.put("acc_name", lowerName);
            // The password is sent as its MD5 hex, not as given. If md5 returned null, org.json's
            // put would remove the key instead of storing null.
            json.put("password", Md5Util.md5(strPassword));
            json.put("imei", strImei);
            json.put("platform", "Android");
            // platform and phonenumber are fixed constants, yet they still take part in the
            // validate key.
            json.put("phonenumber", "none");
            json.put("model", strModel);
            json.put("clientip", strClientIp);
            json.put("os", strOsVersion);
            json.put("account_type", strAccountType);
            // The timestamp is fetched here but inserted only after the key is computed, so it is
            // not part of the concatenated values.
            String tssid = LoginHelper.getTimestampGmt7();
            // Covers the keys put so far, nine when the password hash is present, joined in sorted
            // key order.
            String validateKey = computeValidateKey(json);
            json.put("tssid", tssid);
            // validatekey_v2 holds the raw concatenated string returned by computeValidateKey.
            json.put("validatekey_v2", validateKey);

            // country is put after the validate key, so changing it does not change
            // validatekey_v2.
            json.put("country", strCountry);

            // The object is serialized twice. Nothing changes in between, so both strings are
            // identical, and the second one is returned.
            String loginJsonStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(loginJsonStr, "json.toString()");
            logJson("genJsonLogin", loginJsonStr);
            String resultJsonStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(resultJsonStr, "json.toString()");
            return resultJsonStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Social login body. In place of a password it carries the provider token, the profile name,
     * image and email, and a ts value supplied by the caller.
     */
    public final String buildSocialLoginJson(
            String strAccountName,
            String strToken,
            String strProfileName,
            String strImageProfile,
            String strEmailProfile,
            String strImei,
            String strModel,
            String strClientIp,
            String strOsVersion,
            String strAccountType,
            String strCheckSum,
            String strTimeStamp,
            String strCountry
    ) {
        Intrinsics.checkNotNullParameter(strAccountName, "strAccountName");
        Intrinsics.checkNotNullParameter(strToken, "strToken");
        Intrinsics.checkNotNullParameter(strProfileName, "strProfileName");
        Intrinsics.checkNotNullParameter(strImageProfile, "strImageProfile");
        Intrinsics.checkNotNullParameter(strEmailProfile, "strEmailProfile");
        Intrinsics.checkNotNullParameter(strImei, "strImei");
        Intrinsics.checkNotNullParameter(strModel, "strModel");
        Intrinsics.checkNotNullParameter(strClientIp, "strClientIp");
        Intrinsics.checkNotNullParameter(strOsVersion, "strOsVersion");
        Intrinsics.checkNotNullParameter(strAccountType, "strAccountType");
        Intrinsics.checkNotNullParameter(strCheckSum, "strCheckSum");
        Intrinsics.checkNotNullParameter(strTimeStamp, "strTimeStamp");
        Intrinsics.checkNotNullParameter(strCountry, "strCountry");
        JSONObject json = new JSONObject();
        try {
            String lowerName = strAccountName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase()");
            json.put("acc_name", lowerName);
            // Token and profile fields are sent as given, with no hashing or trimming, and all of
            // them feed the validate key.
            json.put("token", strToken);
            json.put("name", strProfileName);
            json.put("image", strImageProfile);
            json.put("email", strEmailProfile);

            json.put("imei", strImei);
            json.put("platform", "Android");
            json.put("phonenumber", "none");
            json.put("model", strModel);
            json.put("os", strOsVersion);
            json.put("clientip", strClientIp);
            json.put("account_type", strAccountType);
            // ts is put before computeValidateKey, so, unlike tssid, it is part of the
            // concatenated values.
            json.put("ts", strTimeStamp);

            String tssid = LoginHelper.getTimestampGmt7();
            // Here the values join in the order acc_name, account_type, clientip, email, image,
            // imei, model, name, os, phonenumber, platform, token, ts. acc_name comes first
            // because '_' sorts before 'o'.
            String validateKey = computeValidateKey(json);
            json.put("tssid", tssid);
            json.put("validatekey_v2", validateKey);
            json.put("country", strCountry);

            String loginJsonStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(loginJsonStr, "json.toString()");
            logJson("genJsonLoginSocial", loginJsonStr);
            String resultJsonStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(resultJsonStr, "json.toString()");
            return resultJsonStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /*
     * Hàm gen param OTPParams
     * acc_name, Key - Hàm sort param và gen validateKey
     * return param OTPParams
     * */
    public final String buildOtpJson(
            String strAccountName,
            String strImei,
            String strModel,
            String strOsVersion,
            String strAccountType
    ) {
        // OTP request body. It has no password, client IP or country, but it adds the app key
        // under "Key", which feeds the validate key.
        Intrinsics.checkNotNullParameter(strAccountName, "strAccountName");
        Intrinsics.checkNotNullParameter(strImei, "strImei");
        Intrinsics.checkNotNullParameter(strModel, "strModel");
        Intrinsics.checkNotNullParameter(strOsVersion, "strOsVersion");
        Intrinsics.checkNotNullParameter(strAccountType, "strAccountType");

        JSONObject json = new JSONObject();
        try {
            String lowerName = strAccountName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase()");
            // Trimmed, with all dashes and spaces removed
            String cleanedPhone = StringsKt.replace(
                    StringsKt.replace(StringsKt.trim((CharSequence) lowerName).toString(), "-", "", false),
                    " ",
                    "",
                    false
            );
            // Example: " 090-123 4567 " is stored as acc_name "0901234567".
            json.put("acc_name", cleanedPhone);
            // With its capital K, "Key" sorts ahead of every lowercase key, so the app key's value
            // comes first in the concatenation.
            json.put("Key", LoginHelper.instance.getAppKey());

            json.put("imei", strImei);
            json.put("platform", "Android");
            json.put("phonenumber", "none");
            json.put("model", strModel);
            json.put("os", strOsVersion);
            json.put("account_type", strAccountType);

            String tssid = LoginHelper.getTimestampGmt7();
            String validateKey = computeValidateKey(json);
            json.put("tssid", tssid);
            json.put("validatekey_v2", validateKey);

            String loginJsonStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(loginJsonStr, "json.toString()");
            logJson("OTPParams", loginJsonStr);
            String resultJsonStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(resultJsonStr, "json.toString()");
            return resultJsonStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Phone registration body. The two passwords are hashed separately, so a mismatch reaches the
     * server as two different digests. The app key and the OTP are included, and country is added
     * after the validate key.
     */
    public final String buildRegisterJson(
            String strAccountName,
            String strPassword,
            String strPassConfirm,
            String strImei,
            String strModel,
            String strOsVersion,
            String strAccountType,
            String strOTP,
            String strCountry
    ) {
        Intrinsics.checkNotNullParameter(strAccountName, "strAccountName");
        Intrinsics.checkNotNullParameter(strPassword, "strPassword");
        Intrinsics.checkNotNullParameter(strPassConfirm, "strPassConfirm");
        Intrinsics.checkNotNullParameter(strImei, "strImei");
        Intrinsics.checkNotNullParameter(strModel, "strModel");
        Intrinsics.checkNotNullParameter(strOsVersion, "strOsVersion");
        Intrinsics.checkNotNullParameter(strAccountType, "strAccountType");
        Intrinsics.checkNotNullParameter(strOTP, "strOTP");
        Intrinsics.checkNotNullParameter(strCountry, "strCountry");

        JSONObject json = new JSONObject();
        try {
            String lowerName = strAccountName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase()");
            json.put("acc_name", lowerName);
            json.put("password", Md5Util.md5(strPassword));
            json.put("confirmpassword", Md5Util.md5(strPassConfirm));
            // getAppKey is read on each call, so its current value goes into both the body and the
            // validate key.
            json.put("Key", LoginHelper.instance.getAppKey());

            json.put("imei", strImei);
            json.put("platform", "Android");
            json.put("phonenumber", "none");
            json.put("model", strModel);
            json.put("os", strOsVersion);
            json.put("account_type", strAccountType);
            // The OTP code feeds the validate key because it is put before computeValidateKey
            // runs.
            json.put("otp", strOTP);

            String tssid = LoginHelper.getTimestampGmt7();
            String validateKey = computeValidateKey(json);
            json.put("tssid", tssid);
            json.put("validatekey_v2", validateKey);

            json.put("country", strCountry);

            String loginJsonStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(loginJsonStr, "json.toString()");
            logJson("RegisParams", loginJsonStr);
            String resultJsonStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(resultJsonStr, "json.toString()");
            return resultJsonStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Email registration body, the same as buildRegisterJson except that an email field replaces
     * the OTP; both pass the "RegisParams" label to logJson.
     */
    public final String buildEmailRegisterJson(
            String strAccountName,
            String strPassword,
            String strPassConfirm,
            String strImei,
            String strModel,
            String strOsVersion,
            String strAccountType,
            String strEmail,
            String strCountry
    ) {
        Intrinsics.checkNotNullParameter(strAccountName, "strAccountName");
        Intrinsics.checkNotNullParameter(strPassword, "strPassword");
        Intrinsics.checkNotNullParameter(strPassConfirm, "strPassConfirm");
        Intrinsics.checkNotNullParameter(strImei, "strImei");
        Intrinsics.checkNotNullParameter(strModel, "strModel");
        Intrinsics.checkNotNullParameter(strOsVersion, "strOsVersion");
        Intrinsics.checkNotNullParameter(strAccountType, "strAccountType");
        Intrinsics.checkNotNullParameter(strEmail, "strEmail");
        Intrinsics.checkNotNullParameter(strCountry, "strCountry");
        JSONObject json = new JSONObject();
        try {
            String lowerName = strAccountName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase()");
            json.put("acc_name", lowerName);
            json.put("password", Md5Util.md5(strPassword));
            json.put("confirmpassword", Md5Util.md5(strPassConfirm));
            json.put("Key", LoginHelper.instance.getAppKey());

            json.put("imei", strImei);
            json.put("platform", "Android");
            json.put("phonenumber", "none");
            json.put("model", strModel);
            json.put("os", strOsVersion);
            json.put("account_type", strAccountType);
            json.put("email", strEmail);

            String tssid = LoginHelper.getTimestampGmt7();
            String validateKey = computeValidateKey(json);
            json.put("tssid", tssid);
            json.put("validatekey_v2", validateKey);

            json.put("country", strCountry);

            String loginJsonStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(loginJsonStr, "json.toString()");
            logJson("RegisParams", loginJsonStr);
            String resultJsonStr = json.toString();
            Intrinsics.checkNotNullExpressionValue(resultJsonStr, "json.toString()");
            return resultJsonStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /*
     * Hàm convert to JsonObject sang HashMap
     * Lấy tất cả các key từ param và put vào HashMap, sau đó gọi qua hàm sortAndJoinValues trả về 1 string
     * return result
     * */
    public final String computeValidateKey(JSONObject jsonObject) throws JSONException {
        // Copies every top-level key of the object into a HashMap as strings and hands it to
        // sortAndJoinValues. The HashMap's order does not matter because that method sorts again.
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        Intrinsics.checkNotNullExpressionValue(iterator, "jsonObject.keys()");
        while (iterator.hasNext()) {
            String key = iterator.next();
            Intrinsics.checkNotNullExpressionValue(key, "it");
            // Keys come from the object itself, so each lookup finds a value. A JSONException
            // would propagate to the calling builder, which returns an empty string.
            String value = jsonObject.getString(key);
            Intrinsics.checkNotNullExpressionValue(value, "jsonObject.getString(it)");
            map.put(key, value);
        }
        return sortAndJoinValues(map);
    }
}
