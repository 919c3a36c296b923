/*
 * Static typed accessors over the key-value store in Prefs: each getter reads one key, casts the
 * stored object to the expected type and supplies a fallback, and each setter writes one key. Many
 * getters and setters wrap the call in try/catch, so a cast or write failure becomes a fallback
 * value or a printed stack trace rather than an exception. Two pairs of methods share an encoding:
 * setUserLiveStreamIds and setUserWatchStreamIds store two ids joined by "_", which
 * getEndLiveParams and getViewOwnerParams split back apart and add to request parameters from
 * UrlSigner.buildBaseParams. clearSession resets a fixed set of keys to empty strings.
 */
package app.config;

import android.text.TextUtils;

import java.util.HashMap;

import app.util.Prefs;
import app.util.UrlSigner;

/**
 * Typed accessors for the user-session values stored through {@link Prefs}.
 */
public abstract class SessionPrefs {

    // ─────────────────────────────────────────────────────────────────
    //  Identity / session
    // ─────────────────────────────────────────────────────────────────

    public static  String getUserId() {
        // The cast assumes a String is stored; with no try block here, a value of another type
        // surfaces to the caller as a ClassCastException.
        return (String) Prefs.get("user_id", "");
    }

    public static void setUserId(String value) {
        Prefs.put("user_id", value);
    }

    public static  String getSessionId() {
        return (String) Prefs.get("session_id", "");
    }

    public static void setSessionId(String value) {
        Prefs.put("session_id", value);
    }

    public static  String getUserUid() {
        try {
            // Unlike getUserId, a failed read or cast is caught here and turned into an empty
            // string.
            return (String) Prefs.get("user_uid", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setUserUid(String value) {
        Prefs.put("user_uid", value);
    }

    public static  String getTid() {
        return (String) Prefs.get("tid", "");
    }

    public static  String getToken() {
        return (String) Prefs.get("token", "");
    }

    public static void setToken(String value) {
        Prefs.put("token", value);
    }

    public static  String getTokenPush() {
        return (String) Prefs.get("token_push", "");
    }

    public static void setTokenPush(String value) {
        Prefs.put("token_push", value);
    }

    public static  String getNickname() {
        return (String) Prefs.get("nickname", "");
    }

    public static void setNickname(String value) {
        Prefs.put("nickname", value);
    }

    public static  String getIcon() {
        return (String) Prefs.get("icon", "");
    }

    public static void setIcon(String value) {
        Prefs.put("icon", value);
    }

    /**
     * Wipe the session-related preferences.
     */
    public static void clearSession() {
        // Each key below is overwritten with an empty string rather than removed; keys not listed,
        // such as user_WatchStream, user_is_topup, the location values and the settings toggles,
        // keep their values across this call.
        Prefs.put("user_id", "");
        Prefs.put("user_uid", "");
        Prefs.put("nickname", "");
        Prefs.put("icon", "");
        Prefs.put("token", "");
        // Several keys reset here, like huaweiToken and sign, have no accessor in this class but
        // are still cleared as part of the session.
        Prefs.put("huaweiToken", "");
        Prefs.put("isVj", "");
        Prefs.put("userLive", "");
        Prefs.put("user_is_vip", "");
        // tid is written only when it is already empty, so a non-empty tid is left unchanged by
        // clearSession.
        String tid = (String) Prefs.get("tid", "");
        if (TextUtils.isEmpty(tid)) {
            Prefs.put("tid", "");
        }
        Prefs.put("sign", "");
        Prefs.put("time_checkIn_7day", "");
        Prefs.put("user_LiveStream", "");
        Prefs.put("user_live_chat_color", "");
        Prefs.put("user_gold", "");
        Prefs.put("token_push", "");
        Prefs.put("cp_gift_list_send", "");
        // session_id is reset last, after the token and push token values.
        Prefs.put("session_id", "");
    }

    // ─────────────────────────────────────────────────────────────────
    //  Live-stream state
    // ─────────────────────────────────────────────────────────────────

    public static  String getUserLive() {
        return (String) Prefs.get("userLive", "");
    }

    public static void setUserLive(String value) {
        Prefs.put("userLive", value);
    }

    public static void setUserLiveStream(String value) {
        try {
            // Any exception from the write is caught and only printed, so the caller cannot tell
            // whether the value was stored.
            Prefs.put("user_LiveStream", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserLiveStreamIds(String room_id, String user_uid) {
        try {
            // Stores both ids as one string, room_id, then "_", then user_uid; for example "42"
            // and "u7" become "42_u7". getEndLiveParams splits this on "_", so neither id may
            // contain an underscore or the parts shift.
            Prefs.put("user_LiveStream", room_id + "_" + user_uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserWatchStream(String value) {
        try {
            // Takes an already joined "room_view" string; getViewOwnerParams expects at least one
            // "_" in it.
            Prefs.put("user_WatchStream", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserWatchStreamIds(String room_id, String view_id) {
        try {
            // Joins room_id and view_id with "_", for example "42" and "9" give "42_9", which
            // getViewOwnerParams reads back as room_id 42 and view_id 9.
            Prefs.put("user_WatchStream", room_id + "_" + view_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static HashMap<String, String> getViewOwnerParams() {
        try {
            // Starts from the base parameter map built by UrlSigner and adds the watch-stream
            // fields to it.
            HashMap<String, String> params = UrlSigner.buildBaseParams();
            // The cast is not guarded separately; a non-String value throws and the outer catch
            // returns null.
            String live = (String)  Prefs.get("user_WatchStream", "");
            if (live != null) {
                // split("_") keeps only the first two parts: "42_9_x" yields room_id 42 and
                // view_id 9. A stored value with no underscore gives a one-element array, so
                // reading index 1 throws and the method returns null.
                String[] live_stream = live.split("_");
                params.put("room_id", live_stream[0]);
                params.put("view_id",  live_stream[1]);
            }
            // The end_live marker is fixed to "view_owner" here, while getEndLiveParams takes it
            // from its caller.
            params.put("end_live", "view_owner");
            // user_id is added only when non-empty; getUserId is called twice, so Prefs is read
            // twice.
            if(!TextUtils.isEmpty(getUserId())) {
                params.put("user_id", getUserId());
            }
            return params;
        } catch (Exception e) {
            // Any failure along the way, including a bad split, yields null rather than a partial
            // map, so callers must check for null.
            return null;
        }
    }

    public static HashMap<String, String> getEndLiveParams(String end_live) {
        try {
            HashMap<String, String> params = UrlSigner.buildBaseParams();
            // Reads the value written by setUserLiveStreamIds or setUserLiveStream, in the form
            // "room_uid".
            String live = (String)  Prefs.get("user_LiveStream", "");
            if (live != null) {
                // As in getViewOwnerParams, a value without "_" makes index 1 throw and the method
                // return null; "42_u7" gives room_id 42 and user_uid u7.
                String[] live_stream = live.split("_");
                params.put("room_id", live_stream[0]);
                params.put("user_uid",  live_stream[1]);
            }
            // end_live comes from the caller, and unlike getViewOwnerParams no user_id is added.
            params.put("end_live", end_live);
            return params;
        } catch (Exception e) {
            return null;
        }
    }

    public static  String getUserLiveChatColor() {
        try {
            // Both a missing key and a failed read produce "0", so callers always get a non-empty
            // string.
            return (String) Prefs.get("user_live_chat_color", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setUserLiveChatColor(String value) {
        try {
            Prefs.put("user_live_chat_color", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ─────────────────────────────────────────────────────────────────
    //  User capability flags
    // ─────────────────────────────────────────────────────────────────

    public static  String getIsVj() {
        return (String) Prefs.get("isVj", "");
    }

    public static void setIsVj(String value) {
        Prefs.put("isVj", value);
    }

    public static  String getUserIsVip() {
        // The cast has no try block, so a stored non-String value throws to the caller.
        return (String) Prefs.get("user_is_vip", "0");
    }

    public static void setUserIsVip(String value) {
        Prefs.put("user_is_vip", value);
    }

    public static  String getUserIsTopup() {
        try {
            // Missing key and failed read both fall back to "0".
            return (String) Prefs.get("user_is_topup", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setUserIsTopup(String value) {
        try {
            Prefs.put("user_is_topup", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getUserTypeLive() {
        try {
            // A missing key passes "" as the default, but a failed read or cast returns "0", so
            // callers may see either value for no setting.
            return (String) Prefs.get("user_type_live", "");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setUserTypeLive(String value) {
        try {
            Prefs.put("user_type_live", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getStatusUserType() {
        try {
            // The default passed for a missing key is "1", while a failed read returns "0".
            return (String) Prefs.get("status_user_type", "1");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setStatusUserType(String value) {
        try {
            Prefs.put("status_user_type", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getStatusUserTypeIsHide() {
        try {
            return (String) Prefs.get("status_user_type_is_hide", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setStatusUserTypeIsHide(String value) {
        try {
            Prefs.put("status_user_type_is_hide", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getIsStatus() {
        try {
            return (String) Prefs.get("is_status", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setIsStatus(String value) {
        try {
            Prefs.put("is_status", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getVipRank() {
        // The getter has no try block, although the matching setter catches write failures.
        return (String) Prefs.get("vip_rank", "");
    }

    public static void setVipRank(String value) {
        try {
            Prefs.put("vip_rank", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getIsNewUser() {
        try {
            // As with getUserTypeLive, a missing key passes "" but a caught failure returns "0".
            return (String) Prefs.get("is_new_user", "");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setIsNewUser(String value) {
        try {
            Prefs.put("is_new_user", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getIsLevelRank() {
        try {
            return (String) Prefs.get("is_level_rank", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setIsLevelRank(String value) {
        try {
            Prefs.put("is_level_rank", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ─────────────────────────────────────────────────────────────────
    //  Currency
    // ─────────────────────────────────────────────────────────────────

    public static void setUserGold(String value) {
        try {
            Prefs.put("user_gold", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  int getCallNotify() {
        // The stored value is cast to Integer and auto-unboxed to int; a value of another type
        // throws ClassCastException, which is not caught here.
        return (Integer) Prefs.get("call_notify", 0);
    }

    public static void setCallNotify(int value) {
        // The int is autoboxed to Integer before it is passed to Prefs.put, matching the cast in
        // getCallNotify.
        try {
            Prefs.put("call_notify", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getUserLogoReview() {
        return (String) Prefs.get("user_logo_review", "");
    }

    public static void setUserLogoReview(String value) {
        Prefs.put("user_logo_review", value);
    }

    // ─────────────────────────────────────────────────────────────────
    //  Location
    // ─────────────────────────────────────────────────────────────────

    public static  String getLongitude() {
        String longitude = (String) Prefs.get("longitude", "0");
        // Both null and "" are mapped to "0", so callers always receive a non-empty string; "12.5"
        // is returned as is.
        return ((longitude != null) && !TextUtils.equals("", longitude))? longitude : "0";
    }

    public static void setLongitude(String value) {
        Prefs.put("longitude", value);
    }

    public static  String getLattitude() {
        String lattitude = (String) Prefs.get("lattitude", "0");
        // Same rule as getLongitude for the key spelled "lattitude": null or empty becomes "0".
        return ((lattitude != null) && !TextUtils.equals("", lattitude))? lattitude : "0";
    }

    public static void setLattitude(String value) {
        Prefs.put("lattitude", value);
    }

    // ─────────────────────────────────────────────────────────────────
    //  Settings (toggles, interests, country)
    // ─────────────────────────────────────────────────────────────────

    public static  Boolean getSettingHideLocation() {
        // Returns a boxed Boolean with true passed as the default; the cast is not wrapped in
        // try/catch.
        return (Boolean) Prefs.get("setting_hide_location", true);
    }

    public static void setSettingHideLocation(Boolean value) {
        try {
            Prefs.put("setting_hide_location", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  Boolean getSettingPushTimeline() {
        return (Boolean) Prefs.get("setting_push_timeline", true);
    }

    public static void setSettingPushTimeline(Boolean value) {
        try {
            Prefs.put("setting_push_timeline", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getUserInterests() {
        // The default passed is the string "0", not an empty string.
        return (String) Prefs.get("user_interests", "0");
    }

    public static void setUserInterests(String value) {
        try {
            Prefs.put("user_interests", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getUserPreferredLanguage() {
        return (String) Prefs.get("user_preferred_language", "0");
    }

    public static void setUserPreferredLanguage(String value) {
        try {
            Prefs.put("user_preferred_language", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getUserCountry() {
        try {
            // Missing key passes "", while a failed read or cast returns "0".
            return (String) Prefs.get("user_country", "");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setUserCountry(String value) {
        try {
            Prefs.put("user_country", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getUserCountryCenter() {
        try {
            // Same split as getUserCountry: "" is passed for a missing key and "0" is returned on
            // failure.
            return (String) Prefs.get("user_country_center", "");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setUserCountryCenter(String value) {
        try {
            Prefs.put("user_country_center", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getUserLust() {
        return (String) Prefs.get("user_lust", "0");
    }

    public static void setUserLust(String value) {
        try {
            Prefs.put("user_lust", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ─────────────────────────────────────────────────────────────────
    //  UI / feature flags
    // ─────────────────────────────────────────────────────────────────

    public static  String getButtonGameCall() {
        try {
            // Missing key and failed read both yield an empty string.
            return (String) Prefs.get("button_game_call", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setButtonGameCall(String value) {
        // The setter has no try block, unlike most setters in this class, so a write failure
        // reaches the caller.
        Prefs.put("button_game_call", value);
    }

    public static  String getIsButtonLiveUser() {
        try {
            return (String) Prefs.get("is_button_live_user", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setIsButtonLiveUser(String value) {
        Prefs.put("is_button_live_user", value);
    }

    public static  String getButtonLogin7Day() {
        try {
            return (String) Prefs.get("button_login_7_day", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setButtonLogin7Day(String value) {
        Prefs.put("button_login_7_day", value);
    }

    public static  String getCpButtonPk() {
        try {
            return (String) Prefs.get("cp_button_pk", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setCpButtonPk(String value) {
        Prefs.put("cp_button_pk", value);
    }

    public static  String getIsButtonSearch() {
        try {
            return (String) Prefs.get("is_button_search", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static  String getIsButtonLockRoom() {
        try {
            // Defaults to "0" for both a missing key and a failed read.
            return (String) Prefs.get("is_button_lock_room", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setIsButtonLockRoom(String value) {
        try {
            Prefs.put("is_button_lock_room", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // ─────────────────────────────────────────────────────────────────
    //  Agora / RTC config
    // ─────────────────────────────────────────────────────────────────

    public static  String getAppIdAgora() {
        try {
            // The stored value is used only when it is neither empty nor the literal text "null";
            // in either of those cases the fixed fallback string is returned instead.
            String appIdAgora = (String) Prefs.get("appIdAgora", "YOUR_AGORA_APP_ID");
            // If the stored value is null, equals throws a NullPointerException, which the empty
            // catch swallows, so control also reaches the fallback.
            if (!appIdAgora.equals("null")&& !appIdAgora.isEmpty()) {
                return appIdAgora;
            }
        } catch (Exception ignored) {
        }
        // Reached for an empty value, the text "null", a null value, or any failed read or cast.
        return "YOUR_AGORA_APP_ID";
    }

    public static void setAppIdAgora(String value) {
        Prefs.put("appIdAgora", value);
    }

    public static  String getAppCertificate() {
        try {
            String appCertificate =  (String) Prefs.get("appCertificate", "YOUR_AGORA_APP_CERTIFICATE");
            // Same checks as getAppIdAgora: empty, the literal "null", or a null value (via the
            // caught exception) all lead to the fallback string.
            if (!appCertificate.equals("null")&& !appCertificate.isEmpty()) {
                return appCertificate;
            }
        } catch (Exception ignored) {
        }
        return "YOUR_AGORA_APP_CERTIFICATE";
    }

    public static void setAppCertificate(String value) {
        Prefs.put("appCertificate", value);
    }

    // ─────────────────────────────────────────────────────────────────
    //  Miscellaneous
    // ─────────────────────────────────────────────────────────────────

    public static  String getIsReviewProfile() {
        return (String) Prefs.get("is_review_profile", "");
    }

    public static void setIsReviewProfile(String value) {
       // A null argument is ignored, so the previously stored value is kept; other setters here
       // pass null through to Prefs.put.
       if(value != null) {
           Prefs.put("is_review_profile", value);
       }
    }

    public static  String getIsHideAdsAdmob() {
        try {
            // Missing key and failed read both yield "0".
            return (String) Prefs.get("is_hide_ads_admob", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setIsHideAdsAdmob(String value) {
        try {
            Prefs.put("is_hide_ads_admob", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String getLimitTextAddPost() {
        // Default passed is an empty string; there is no try block, so a non-String value throws.
        return (String) Prefs.get("limit_text_add_post", "");
    }

    public static void setLimitTextAddPost(String value) {
        Prefs.put("limit_text_add_post", value);
    }

    public static  int getUiHome() {
        // The stored value is cast to Integer and unboxed, with 1 passed as the default; a wrong
        // stored type throws to the caller.
        return (Integer) Prefs.get("ui_home", 1);
    }

    public static void setUiHome(int value) {
        try {
            // The int is autoboxed and a write failure is only printed, not rethrown.
            Prefs.put("ui_home", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
