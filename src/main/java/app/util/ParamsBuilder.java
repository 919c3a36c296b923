/*
 * Builds the parameters and signatures used for server requests. buildSignedUrl adds user, device
 * and session fields to a URL, then signs it: buildChecksum joins the parameter values in sorted
 * order, and AppConfig.computeHash of that string becomes validatekey_v2. addCommonParams and
 * addCommonParamsSimple sign a parameter map the same way, using joinParamValues, which orders
 * values by key. getBaseParams and getUserParams build starting maps of user and device fields,
 * and the remaining methods only forward to these. A signature stays valid only if nothing is
 * added or changed after validatekey_v2 is set.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;

import app.auth.AppConfig;
import app.auth.Md5Hasher;
import app.log.ConstantsHolder;
import app.log.Logger;

import com.telteto.vgame.app.App;
import com.telteto.vgame.data.AppPreferences;
import com.telteto.vgame.data.UrlConfig;
import com.telteto.vgame.data.UserPreferences;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public abstract class ParamsBuilder {

    public static String buildSignedUrl(String baseUrl) {
        String timestamp = AppConfig.getCurrentTimestampGmt7();

        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append("&chksum=").append(Md5Hasher.md5(UserPreferences.getUserUid() + AppConfig.getHashSalt()));
        sb.append("&device=").append(Build.MANUFACTURER.replace(" ", "_"));
        sb.append("&country=").append(UserPreferences.getUserCountry().toUpperCase());
        sb.append("&version=").append(AppInfoUtils.getVersionName());
        sb.append("&os=android");
        sb.append("&language=").append(ConstantsHolder.value.toUpperCase());
        sb.append("&session_id=").append(UserPreferences.getSessionId());
        sb.append("&tssid=").append(timestamp);

        String url = sb.toString();

        // When the session id is empty, this removes the bare field, so it is neither sent nor
        // signed.
        if (UserPreferences.getSessionId() == null || UserPreferences.getSessionId().equals("")) {
            url = url.replace("&session_id=", "");
        }

        String sumCheck = buildChecksum(url.replace("?", ""));

        Logger.log("getCheckSumWeb : " + url);
        Logger.log("getCheckSumWeb : " + sumCheck);

        // validatekey_v2 is appended after hashing, so it is never part of its own input.
        String hash = AppConfig.computeHash(sumCheck);
        url += "&validatekey_v2=" + hash;
        return url;
    }

    /**
     * Sorts whole "key=value" strings and joins only the values, with no separators. For example,
     * "b=2&a=1" sorts to "a=1","b=2" and gives "12". A piece with no "=" or an empty value, such
     * as "k=", adds nothing. For "a=b=c", only "b" is used.
     */
    public static String buildChecksum(String params) {
        Logger.log("getCheckSumWeb : param " + params);
        String []paramsSplit = params.split("&");
        Arrays.sort(paramsSplit);
        StringBuilder sb = new StringBuilder();
        for(int i=0; i < paramsSplit.length; i++) {
            try {
                String paramVal[] = paramsSplit[i].split("=");
                Logger.log("getCheckSumWeb : length " + paramVal.length);
                if (paramVal.length > 1)
                    sb.append(paramVal[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Changes the given map and returns that same map. Caller values, the added fields and any
     * validatekey_v2 left from an earlier call all go into the hash before the new key replaces
     * it.
     */
    public static HashMap<String, String> addCommonParams(HashMap<String, String> params) {
        params.put("tssid", AppConfig.getCurrentTimestampGmt7());
        params.put("package_name", App.getInstance().getPackageName());

        if (!TextUtils.isEmpty(UserPreferences.getUserCountry())) {
            params.put("country", UserPreferences.getUserCountry().toUpperCase());
        }

        if (!TextUtils.isEmpty(UserPreferences.getSessionId())) {
            params.put("session_id", UserPreferences.getSessionId());
        }

        if (AppPreferences.isReady) {
            params.put("is_clean", "1");
        }


        String args = joinParamValues(params);
        String key = AppConfig.computeHash(args);
        params.put("validatekey_v2", key);

        Logger.log("validatekey_v2 " + args);

        return params;
    }

    /**
     * The same as addCommonParams except that the signed string is not logged.
     */
    public static HashMap<String, String> addCommonParamsSimple(HashMap<String, String> params) {
        params.put("tssid", AppConfig.getCurrentTimestampGmt7());
        params.put("package_name", App.getInstance().getPackageName());

        if (!TextUtils.isEmpty(UserPreferences.getUserCountry())) {
            params.put("country", UserPreferences.getUserCountry().toUpperCase());
        }

        if (!TextUtils.isEmpty(UserPreferences.getSessionId())) {
            params.put("session_id", UserPreferences.getSessionId());
        }

        if (AppPreferences.isReady) {
            params.put("is_clean", "1");
        }

        String args = joinParamValues(params);
        String key = AppConfig.computeHash(args);
        params.put("validatekey_v2", key);

        return params;
    }

    /**
     * server_type is "1" when the fallback URL contains "real.callplay", and "0" otherwise. Spaces
     * in the manufacturer, model and OS release become underscores. user_uid and country are left
     * out when empty.
     */
    public static HashMap<String, String> getBaseParams() {
        HashMap<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(UserPreferences.getUserUid())) {
            params.put("user_uid", UserPreferences.getUserUid());
        }

        if (!TextUtils.isEmpty(UserPreferences.getUserCountry())) {
            params.put("country", UserPreferences.getUserCountry().toUpperCase());
        }

        if (UrlConfig.getFallbackUrl().contains("real.callplay")) {
            params.put("server_type", "1");
        } else {
            params.put("server_type", "0");
        }

        params.put("app_flag", "pp");
        params.put("version", ""+ AppInfoUtils.getVersionName());
        params.put("language", ConstantsHolder.value.toUpperCase());
        params.put("device", Build.MANUFACTURER.replace(" ", "_"));
        params.put("model", android.os.Build.MODEL.replace(" ", "_"));
        params.put("os", "android");
        params.put("version_os", android.os.Build.VERSION.RELEASE.replace(" ", "_"));
        params.put("imei", AppConfig.getDeviceUuid(App.getInstance()));

        return params;
    }

    /**
     * The same fields as getBaseParams plus user_id. A null userId is still stored, and
     * joinParamValues would add it as "null".
     */
    public static HashMap<String, String> getUserParams(String userId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);

        if (!TextUtils.isEmpty(UserPreferences.getUserUid())) {
            params.put("user_uid", UserPreferences.getUserUid());
        }

        if (!TextUtils.isEmpty(UserPreferences.getUserCountry())) {
            params.put("country", UserPreferences.getUserCountry().toUpperCase());
        }

        if (UrlConfig.getFallbackUrl().contains("real.callplay")) {
            params.put("server_type", "1");
        } else {
            params.put("server_type", "0");
        }

        params.put("app_flag", "pp");
        params.put("version", ""+ AppInfoUtils.getVersionName());
        params.put("device", Build.MANUFACTURER.replace(" ", "_"));
        params.put("language", ConstantsHolder.value.toUpperCase());
        params.put("model", android.os.Build.MODEL.replace(" ", "_"));
        params.put("os", "android");
        params.put("version_os", android.os.Build.VERSION.RELEASE.replace(" ", "_"));
        params.put("imei", AppConfig.getDeviceUuid(App.getInstance()));

        return params;
    }

    /**
     * TreeMap sorts keys in natural String order, so {b=2, a=1} gives "12". A null key in the map
     * makes the copy throw.
     */
    public static String joinParamValues(HashMap<String, String> params) {
        TreeMap<String, String> sortedMap = new TreeMap<>(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * This and the next two methods only forward to getBaseParams.
     */
    public static HashMap<String, String> baseParams() {
        return getBaseParams();
    }

    public static HashMap<String, String> newParams() {
        return getBaseParams();
    }

    public static HashMap<String, String> buildBaseParams() {
        return getBaseParams();
    }

    /**
     * This and the next two methods only forward to getUserParams.
     */
    public static HashMap<String, String> userParams(String userId) {
        return getUserParams(userId);
    }

    public static HashMap<String, String> buildParams(String userId) {
        return getUserParams(userId);
    }

    public static HashMap<String, String> buildUserParams(String userId) {
        return getUserParams(userId);
    }

    /**
     * Both URL methods only forward to buildSignedUrl.
     */
    public static String getCheckSumWeb(String baseUrl) {
        return buildSignedUrl(baseUrl);
    }

    public static String buildWebUrl(String baseUrl) {
        return buildSignedUrl(baseUrl);
    }
}
