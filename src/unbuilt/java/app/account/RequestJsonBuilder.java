package app.account;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import oh.i_2;

import org.json.JSONException;
import org.json.JSONObject;

import wh.g_2;

public final class RequestJsonBuilder {
    public static final RequestJsonBuilder INSTANCE = new RequestJsonBuilder();

    /*
     * Hàm sort HashMap e.getKey() (A -> Z)
     * result = strSum(e.getValue())
     * return result
     * */
    private final String sortAndJoinValues(HashMap<String, String> map) {
        StringBuilder builder = new StringBuilder();
        Set set = new TreeMap<>(map).entrySet();
        i_2.e(set, "sorted.entries");
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            Log.e("TEST JSON KEY ", key);
            builder.append(value);
        }
        String result = builder.toString();
        i_2.e(result, "strSum.toString()");
        return result;
    }

    private RequestJsonBuilder() {}

    public final void logJson(String strType, String strData) {
        i_2.f(strType, "strType");
        i_2.f(strData, "strData");
    }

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
        i_2.f(strAccountName, "strAccountName");
        i_2.f(strPassword, "strPassword");
        i_2.f(strImei, "strImei");
        i_2.f(strModel, "strModel");
        i_2.f(strClientIp, "strClientIp");
        i_2.f(strOsVersion, "strOsVersion");
        i_2.f(strAccountType, "strAccountType");
        i_2.f(strCountry, "strCountry");

        JSONObject json = new JSONObject();
        try {
            String lowerName = strAccountName.toLowerCase();
            i_2.e(lowerName, "this as java.lang.String).toLowerCase()");
            json.put("acc_name", lowerName);
            json.put("password", Md5Util.md5(strPassword));
            json.put("imei", strImei);
            json.put("platform", "Android");
            json.put("phonenumber", "none");
            json.put("model", strModel);
            json.put("clientip", strClientIp);
            json.put("os", strOsVersion);
            json.put("account_type", strAccountType);
            String tssid = LoginHelper.getTimestampGmt7();
            String validateKey = computeValidateKey(json);
            json.put("tssid", tssid);
            json.put("validatekey_v2", validateKey);

            json.put("country", strCountry);

            String loginJsonStr = json.toString();
            i_2.e(loginJsonStr, "json.toString()");
            logJson("genJsonLogin", loginJsonStr);
            String resultJsonStr = json.toString();
            i_2.e(resultJsonStr, "json.toString()");
            return resultJsonStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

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
        i_2.f(strAccountName, "strAccountName");
        i_2.f(strToken, "strToken");
        i_2.f(strProfileName, "strProfileName");
        i_2.f(strImageProfile, "strImageProfile");
        i_2.f(strEmailProfile, "strEmailProfile");
        i_2.f(strImei, "strImei");
        i_2.f(strModel, "strModel");
        i_2.f(strClientIp, "strClientIp");
        i_2.f(strOsVersion, "strOsVersion");
        i_2.f(strAccountType, "strAccountType");
        i_2.f(strCheckSum, "strCheckSum");
        i_2.f(strTimeStamp, "strTimeStamp");
        i_2.f(strCountry, "strCountry");
        JSONObject json = new JSONObject();
        try {
            String lowerName = strAccountName.toLowerCase();
            i_2.e(lowerName, "this as java.lang.String).toLowerCase()");
            json.put("acc_name", lowerName);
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
            json.put("ts", strTimeStamp);

            String tssid = LoginHelper.getTimestampGmt7();
            String validateKey = computeValidateKey(json);
            json.put("tssid", tssid);
            json.put("validatekey_v2", validateKey);
            json.put("country", strCountry);

            String loginJsonStr = json.toString();
            i_2.e(loginJsonStr, "json.toString()");
            logJson("genJsonLoginSocial", loginJsonStr);
            String resultJsonStr = json.toString();
            i_2.e(resultJsonStr, "json.toString()");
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
        i_2.f(strAccountName, "strAccountName");
        i_2.f(strImei, "strImei");
        i_2.f(strModel, "strModel");
        i_2.f(strOsVersion, "strOsVersion");
        i_2.f(strAccountType, "strAccountType");

        JSONObject json = new JSONObject();
        try {
            String lowerName = strAccountName.toLowerCase();
            i_2.e(lowerName, "this as java.lang.String).toLowerCase()");
            // Trimmed, with all dashes and spaces removed
            String cleanedPhone = g_2.m(
                    g_2.m(g_2.V(lowerName).toString(), "-", "", false, 4, null),
                    " ",
                    "",
                    false,
                    4,
                    null
            );
            json.put("acc_name", cleanedPhone);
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
            i_2.e(loginJsonStr, "json.toString()");
            logJson("OTPParams", loginJsonStr);
            String resultJsonStr = json.toString();
            i_2.e(resultJsonStr, "json.toString()");
            return resultJsonStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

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
        i_2.f(strAccountName, "strAccountName");
        i_2.f(strPassword, "strPassword");
        i_2.f(strPassConfirm, "strPassConfirm");
        i_2.f(strImei, "strImei");
        i_2.f(strModel, "strModel");
        i_2.f(strOsVersion, "strOsVersion");
        i_2.f(strAccountType, "strAccountType");
        i_2.f(strOTP, "strOTP");
        i_2.f(strCountry, "strCountry");

        JSONObject json = new JSONObject();
        try {
            String lowerName = strAccountName.toLowerCase();
            i_2.e(lowerName, "this as java.lang.String).toLowerCase()");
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
            json.put("otp", strOTP);

            String tssid = LoginHelper.getTimestampGmt7();
            String validateKey = computeValidateKey(json);
            json.put("tssid", tssid);
            json.put("validatekey_v2", validateKey);

            json.put("country", strCountry);

            String loginJsonStr = json.toString();
            i_2.e(loginJsonStr, "json.toString()");
            logJson("RegisParams", loginJsonStr);
            String resultJsonStr = json.toString();
            i_2.e(resultJsonStr, "json.toString()");
            return resultJsonStr;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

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
        i_2.f(strAccountName, "strAccountName");
        i_2.f(strPassword, "strPassword");
        i_2.f(strPassConfirm, "strPassConfirm");
        i_2.f(strImei, "strImei");
        i_2.f(strModel, "strModel");
        i_2.f(strOsVersion, "strOsVersion");
        i_2.f(strAccountType, "strAccountType");
        i_2.f(strEmail, "strEmail");
        i_2.f(strCountry, "strCountry");
        JSONObject json = new JSONObject();
        try {
            String lowerName = strAccountName.toLowerCase();
            i_2.e(lowerName, "this as java.lang.String).toLowerCase()");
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
            i_2.e(loginJsonStr, "json.toString()");
            logJson("RegisParams", loginJsonStr);
            String resultJsonStr = json.toString();
            i_2.e(resultJsonStr, "json.toString()");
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
        i_2.f(jsonObject, "jsonObject");
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        i_2.e(iterator, "jsonObject.keys()");
        while (iterator.hasNext()) {
            String key = iterator.next();
            i_2.e(key, "it");
            String value = jsonObject.getString(key);
            i_2.e(value, "jsonObject.getString(it)");
            map.put(key, value);
        }
        return sortAndJoinValues(map);
    }
}
