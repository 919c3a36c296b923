/*
 * Builds the signed query data that requests carry: device, app and session fields plus a
 * validatekey_v2 computed from the parameter values. buildWebUrl appends fields to a base URL and
 * signs the joined values of its sorted key=value pieces. addCommonParams adds timestamp, package,
 * country and session fields to a map and signs its values in key order. Values come from
 * SessionPrefs, PrefsStore, LoginHelper and the device build info; the class holds no state of its
 * own.
 */
package app.util;

import android.os.Build;
import android.text.TextUtils;

import app.account.LoginHelper;
import app.config.PrefsStore;
import app.config.SessionPrefs;
import app.account.Md5Util;
import app.log.Constants;
import app.log.Logger;

import com.telteto.vgame.app.App;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public abstract class UrlSigner {
    public static String buildWebUrl(String urlBase) {
        String timestampGmt7 = LoginHelper.getTimestampGmt7();
        // chksum is the MD5 of the user uid followed by the signing salt; spaces in the
        // manufacturer name become underscores, so no space lands in the URL.
        String rawUrl = urlBase + "&chksum="
                + Md5Util.md5(SessionPrefs.getUserUid()+ LoginHelper.getSigningSalt())
                + "&device=" + Build.MANUFACTURER.replace(" ", "_")
                + "&country=" + SessionPrefs.getUserCountry().toUpperCase()
                + "&version=" + AppInfoUtils.getVersionName()
                + "&os=android"
                + "&language=" + Constants.defaultText.toUpperCase()
                + "&session_id=" + (SessionPrefs.getSessionId() == null ? "" : SessionPrefs.getSessionId())
                + "&tssid=" + timestampGmt7;
        // With no session id, "&session_id=" was appended with an empty value; removing it drops
        // the field entirely, so the field also stays out of the checksum.
        if (SessionPrefs.getSessionId() == null || SessionPrefs.getSessionId().equals("")) {
            rawUrl = rawUrl.replace("&session_id=", "");
        }
        // Every "?" is removed first, so the piece before the first "&" becomes the base path
        // joined to its first key=value pair; the text after that pair's "=" still enters the
        // checksum.
        String validateKey = buildChecksum(rawUrl.replace("?", ""));
        String path = "&validatekey_v2=" + LoginHelper.hashTssid(validateKey);
        // validatekey_v2 is appended after the checksum is taken, so it is not part of its own
        // input.
        return rawUrl + path;
    }

    public static String buildChecksum(String queryString) {
        // Pieces are sorted as whole "key=value" strings. For "os=android&device=X&tssid=9", the
        // order is device, os, tssid and the result is "Xandroid9".
        String[] params = queryString.split("&");
        Arrays.sort(params);
        StringBuilder validateKey = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            try {
                // Only the text between the first and second "=" is kept; a piece with no value,
                // such as "flag=" or "flag", adds nothing.
                String[] param = params[i].split("=");
                Logger.requireMessage("getCheckSumWeb : length " + param.length);
                if (param.length > 1) {
                    validateKey.append(param[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return validateKey.toString();
    }

    public static HashMap<String, String> addCommonParams(HashMap<String, String> params) {
        // Changes and returns the caller's map, overwriting any existing keys with these names;
        // tssid is taken fresh on every call.
        params.put("tssid", LoginHelper.getTimestampGmt7());
        params.put("package_name", App.getInstance().getPackageName());
        if (!TextUtils.isEmpty(SessionPrefs.getUserCountry())) {
            params.put("country", SessionPrefs.getUserCountry().toUpperCase());
        }
        if (!TextUtils.isEmpty(SessionPrefs.getSessionId())) {
            params.put("session_id", SessionPrefs.getSessionId());
        }
        // In review mode is_review=1 is added, and that value is then signed like any other.
        if (PrefsStore.enabled) {
            params.put("is_review", "1");
        }
        // Signing runs after all common fields are in place and before validatekey_v2 is added, so
        // the key covers every other value; a map that still holds validatekey_v2 from an earlier
        // call would have that old value in the payload.
        String check = buildSignPayload(params);
        params.put("validatekey_v2", LoginHelper.hashTssid(check));
        return params;
    }

    /**
     * Runs the same steps in the same order as addCommonParams, with the payload built inline.
     */
    public static HashMap<String, String> addCommonParamsQuietly(HashMap<String, String> params) {
        params.put("tssid", LoginHelper.getTimestampGmt7());
        params.put("package_name", App.getInstance().getPackageName());
        if (!TextUtils.isEmpty(SessionPrefs.getUserCountry())) {
            params.put("country", SessionPrefs.getUserCountry().toUpperCase());
        }
        if (!TextUtils.isEmpty(SessionPrefs.getSessionId())) {
            params.put("session_id", SessionPrefs.getSessionId());
        }
        if (PrefsStore.enabled) {
            params.put("is_review", "1");
        }
        params.put("validatekey_v2", LoginHelper.hashTssid(buildSignPayload(params)));
        return params;
    }

    /**
     * Holds no tssid or validatekey_v2. user_uid and country are left out when empty, while the
     * other fields are always set.
     */
    public static HashMap<String, String> buildBaseParams() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(SessionPrefs.getUserUid())) {
            params.put("user_uid", SessionPrefs.getUserUid());
        }
        if (!TextUtils.isEmpty(SessionPrefs.getUserCountry())) {
            params.put("country", SessionPrefs.getUserCountry().toUpperCase());
        }
        params.put("app_flag", "pp");
        params.put("version", "" + AppInfoUtils.getVersionName());
        params.put("language", Constants.defaultText.toUpperCase());
        params.put("device", Build.MANUFACTURER.replace(" ", "_"));
        params.put("model", Build.MODEL.replace(" ", "_"));
        params.put("os", "android");
        params.put("version_os", Build.VERSION.RELEASE.replace(" ", "_"));
        params.put("imei", LoginHelper.getDeviceUuid(App.getInstance()));
        return params;
    }

    public static HashMap<String, String> buildUserParams(String userId) {
        HashMap<String, String> params = new HashMap<>();
        // user_id is stored as given, even when empty, unlike user_uid and country.
        params.put("user_id", userId);
        if (!TextUtils.isEmpty(SessionPrefs.getUserUid())) {
            params.put("user_uid", SessionPrefs.getUserUid());
        }
        if (!TextUtils.isEmpty(SessionPrefs.getUserCountry())) {
            params.put("country", SessionPrefs.getUserCountry().toUpperCase());
        }
        params.put("app_flag", "pp");
        params.put("version", "" + AppInfoUtils.getVersionName());
        params.put("device", Build.MANUFACTURER.replace(" ", "_"));
        params.put("language", Constants.defaultText.toUpperCase());
        params.put("model", Build.MODEL.replace(" ", "_"));
        params.put("os", "android");
        params.put("version_os", Build.VERSION.RELEASE.replace(" ", "_"));
        params.put("imei", LoginHelper.getDeviceUuid(App.getInstance()));
        return params;
    }

    private static String buildSignPayload(HashMap<String, String> params) {
        StringBuilder check = new StringBuilder();
        // The TreeMap orders keys by natural String order, and only the values are joined, with no
        // separator: {tssid=9, country=TH, os=android} gives "THandroid9".
        TreeMap<String, String> treeMap = new TreeMap<>(params);
        Set<Map.Entry<String, String>> entrySet = treeMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            check.append(entry.getValue());
        }
        return check.toString();
    }
}
