/*
 * Stores and reads per-user values such as login data, feature flags, settings and the ids of an
 * active stream through the key-value store Prefs, each value under a fixed string key. The class
 * is abstract and has only static methods. Most methods are setter/getter pairs that share nothing
 * but the store. Three builders, getLiveStreamParams, getGameLiveStreamParams and
 * getWatchStreamParams, read an underscore-joined string saved earlier, split it, and add the
 * pieces to the base map from ParamsBuilder, so the matching save or set call must come first.
 * clearUserSession overwrites the session keys with empty strings.
 */
package com.telteto.vgame.data;

import android.text.TextUtils;

import com.telteto.vgame.bean.LoadUpdateBean;

import app.util.Prefs;
import app.util.ParamsBuilder;

import java.util.HashMap;

/**
 * Setters wrapped in try/catch print and swallow failures, while unwrapped ones pass failures to
 * the caller. Wrapped getters return a fixed fallback on failure, and that fallback is not always
 * the default given to Prefs.get, as in getIsNewUser or getStatusUserType.
 */
public abstract class UserPreferences {
    /**
     * Joins the ids as roomId_userUid, so "88" and "u5" are stored as "88_u5", the form
     * getLiveStreamParams splits. Neither id may contain an underscore, because the parser takes
     * the first two pieces, so "a_b" and "u5" would be read back as room "a" and user "b".
     */
    public static void saveLiveStreamIds(String roomId, String userUid){
        try {
            Prefs.put("user_LiveStream", roomId + "_" + userUid);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Writes the same key as saveLiveStreamIds but stores the string as given. A value with fewer
     * than two underscore-separated pieces, "" included, makes getLiveStreamParams return null.
     */
    public static void setLiveStream(String liveStream){
        try {
            Prefs.put("user_LiveStream", liveStream);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void setTryCallNotify(int isLevelRank){
        try {
            Prefs.put("try_call_notify", isLevelRank);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Has no try/catch, so any exception from the read or the int cast reaches the caller. A value
     * that was never written reads as 0.
     */
    public static int getTryCallNotify(){
        return (int) Prefs.get("try_call_notify", 0);
    }

    /**
     * Builds the end-of-live request from ParamsBuilder's base map, the saved room and user ids,
     * and end_live from the argument. When nothing was saved, the default "" splits into a single
     * element, so parts[1] throws and the method returns null rather than a map. Callers must
     * handle null.
     */
    public static HashMap<String, String> getLiveStreamParams(String endLive) {
        try {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();

            String userLiveStream = (String) Prefs.get("user_LiveStream", "");

            // Stored as roomId_userUid; a malformed value ends in the catch below
            if (userLiveStream != null) {
                String[] parts = userLiveStream.split("_");
                String roomId = parts[0];
                String userUid = parts[1];

                params.put("room_id", roomId);
                params.put("user_uid", userUid);
            }
            // Reached only when the split succeeded or the stored value was null. In the null case
            // the map carries end_live with no room_id or user_uid.
            params.put("end_live", endLive);

            return params;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Stored as roomId_viewId_orderNo. An empty orderNo leaves a trailing underscore, as in
     * "7_3_". String.split drops trailing empty pieces, so getWatchStreamParams sees two parts and
     * sends no order_no.
     */
    public static void saveWatchStreamIds(String roomId, String viewId, String orderNo){
        try {
            Prefs.put("user_WatchStream", roomId + "_" + viewId+ "_" + orderNo);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Stores the string unformatted. getWatchStreamParams needs at least roomId_viewId in it and
     * treats a third piece as order_no.
     */
    public static void setWatchStream(String watchStream){
        try {
            Prefs.put("user_WatchStream", watchStream);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The stored string must hold four underscore-separated pieces for getGameLiveStreamParams to
     * build a map. A shorter value makes that method return null.
     */
    public static void setGameLiveStream(String roomId){
        try {
            Prefs.put("user_game_live_stream", roomId);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Has no try/catch, unlike the getter, so a failure in Prefs.put reaches the caller.
     */
    public static void setAppCertificate(String token){
        Prefs.put("appCertificate", token);
    }

    /**
     * Returns the stored value unless it is empty or the literal text "null". Both of those cases,
     * and any exception during the read or the checks, yield the same default string that
     * Prefs.get is given.
     */
    public static String getAppCertificate(){
        try {
            String appCertificate = (String) Prefs.get("appCertificate", "YOUR_AGORA_APP_CERTIFICATE");
            if (!appCertificate.equals("null") && !appCertificate.isEmpty()) {
                return appCertificate;
            } else {
                return "YOUR_AGORA_APP_CERTIFICATE";
            }
        }catch (Exception ex){
            return "YOUR_AGORA_APP_CERTIFICATE";
        }
    }

    /**
     * Follows the same path as getLiveStreamParams: a missing value splits to one element and
     * returns null. A stored "5_A1_9_2" yields seat_no 5, order_no A1, group_id 9 and type_exit 2.
     * Pieces after the fourth are ignored.
     */
    public static HashMap<String, String> getGameLiveStreamParams() {
        try {
            HashMap<String, String> params = ParamsBuilder.getBaseParams();

            String userGameLiveStream = (String) Prefs.get("user_game_live_stream", "");

            // Stored as seatNo_orderNo_groupId_typeExit; a malformed value ends in the catch below
            if (userGameLiveStream != null) {
                String[] parts = userGameLiveStream.split("_");
                String seatNo = parts[0];
                String orderNo = parts[1];
                String groupId = parts[2];
                String typeExit = parts[3];

                params.put("seat_no", seatNo);
                params.put("order_no", orderNo);
                params.put("group_id", groupId);
                params.put("type_exit", typeExit);
            }
            // user_id is added only when a non-empty id is stored, so a map built after
            // clearUserSession lacks it.
            if (!TextUtils.isEmpty(getUserId())) {
                params.put("user_id", getUserId());
            }

            return params;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Unlike the other two builders, this one checks for an empty value first and returns null
     * before ParamsBuilder is called. "12_34_900" gives room_id 12, view_id 34 and order_no 900,
     * while "12_34" omits order_no. A single piece such as "12" throws at parts[1] and also
     * returns null.
     */
    public static HashMap<String, String> getWatchStreamParams() {
        try {
            String userWatchStream = (String) Prefs.get("user_WatchStream", "");

            if (userWatchStream == null || userWatchStream.isEmpty()) {
                return null;
            }

            HashMap<String, String> params = ParamsBuilder.getBaseParams();

            String[] parts = userWatchStream.split("_");
            String roomId = parts[0];
            String userView = parts[1];

            params.put("room_id", roomId);
            params.put("view_id", userView);

            // order_no is optional, only present when there are 3 elements
            if (parts.length > 2) {
                String orderNo = parts[2];
                params.put("order_no", orderNo);
            }

            // end_live is fixed here rather than taken from a parameter as in getLiveStreamParams.
            params.put("end_live", "view_owner");
            if (!TextUtils.isEmpty(getUserId())) {
                params.put("user_id", getUserId());
            }

            return params;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * The kyc_* setters and getters have no try/catch, so store failures reach the caller. A
     * missing value reads as "".
     */
    public static void setKycLive(String kycLive) {
        Prefs.put("kyc_live", kycLive);
    }

    public static String getKycLive() {
        return (String) Prefs.get("kyc_live", "");
    }

    public static void setKycPp(String kycPp) {
        Prefs.put("kyc_pp", kycPp);
    }

    public static String getKycPp() {
        return (String) Prefs.get("kyc_pp", "");
    }

    public static void setKycTimeLine(String kycTimeLine) {
        Prefs.put("kyc_time_line", kycTimeLine);
    }

    public static String getKycTimeLine() {
        return (String) Prefs.get("kyc_time_line", "");
    }

    public static void setKycChat(String kycChat) {
        Prefs.put("kyc_chat", kycChat);
    }

    public static String getKycChat() {
        return (String) Prefs.get("kyc_chat", "");
    }

    /**
     * The sensitive_* setters swallow failures, but their getters are unwrapped, so any exception
     * from the read or the String cast reaches the caller.
     */
    public static void setSensitiveLive(String sensitiveLive) {
        try {
            Prefs.put("sensitive_live", sensitiveLive);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getSensitiveLive() {
        return (String) Prefs.get("sensitive_live", "");
    }

    public static void setSensitivePp(String sensitivePp) {
        try {
            Prefs.put("sensitive_pp", sensitivePp);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getSensitivePp() {
        return (String) Prefs.get("sensitive_pp", "");
    }

    public static void setSensitiveTimeline(String sensitiveTimeline) {
        try {
            Prefs.put("sensitive_timeline", sensitiveTimeline);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getSensitiveTimeline() {
        return (String) Prefs.get("sensitive_timeline", "");
    }

    public static void setSensitiveTitle(String sensitiveTitle) {
        try {
            Prefs.put("sensitive_title", sensitiveTitle);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getSensitiveTitle() {
        return (String) Prefs.get("sensitive_title", "");
    }

    /**
     * A null argument is ignored, which leaves the previously stored value in place instead of
     * clearing it.
     */
    public static void setIsReviewProfile(String isReviewProfile) {
        if (isReviewProfile != null) {
            Prefs.put("is_review_profile", isReviewProfile);
        }
    }

    public static String getIsReviewProfile() {
        return (String) Prefs.get("is_review_profile", "");
    }

    public static void setLimitTextAddPost(String limitTextAddPost) {
        Prefs.put("limit_text_add_post", limitTextAddPost);
    }

    public static String getLimitTextAddPost() {
        return (String) Prefs.get("limit_text_add_post", "");
    }

    public static void setCpButtonPk(String cpButtonPk) {
        Prefs.put("cp_button_pk", cpButtonPk);
    }

    /**
     * Returns "" both when nothing is stored and when the read or cast fails.
     */
    public static String getCpButtonPk() {
        try {
            return (String) Prefs.get("cp_button_pk", "");
        }catch (Exception ex){
            return "";
        }
    }

    public static void setCpLiveFontSize(int cpLiveFontSize) {
        try {
            Prefs.put("cp_live_font_size", cpLiveFontSize);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Reads 0 both when unset and on any failure, so callers cannot tell a stored 0 from an error.
     */
    public static int getCpLiveFontSize() {
        try {
            return (int) Prefs.get("cp_live_font_size", 0);
        }catch (Exception ex){
            return 0;
        }
    }

    public static void setCpCouponAngpaoMit(String cpCouponAngpaoMit) {
        try {
            Prefs.put("cp_coupon_angpao_mit", cpCouponAngpaoMit);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static String getCpCouponAngpaoMit() {
        try {
            return (String) Prefs.get("cp_coupon_angpao_mit", "");
        }catch (Exception ex){
            return "";
        }
    }

    public static void setCpRefAcc(String cpRefAcc) {
        try {
            Prefs.put("cp_ref_acc", cpRefAcc);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static String getCpRefAcc() {
        try {
            return (String) Prefs.get("cp_ref_acc", "");
        }catch (Exception ex){
            return "";
        }
    }


    public static void setCpShowTypeDoll(String cpShowTypeDoll) {
        try {
            Prefs.put("cp_show_type_doll", cpShowTypeDoll);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Unlike most string flags here, this one defaults to "1", both when unset and on failure.
     */
    public static String getCpShowTypeDoll() {
        try {
            return (String) Prefs.get("cp_show_type_doll", "1");
        }catch (Exception ex){
            return "1";
        }
    }

    public static String setSettingPushNewVideo(Boolean settingPushNewVideo) {
        try {
            Prefs.put("setting_push_new_video", settingPushNewVideo);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Defaults to true, so this push setting stays on until it is explicitly stored as false.
     */
    public static Boolean getSettingPushNewVideo() {
        return (Boolean) Prefs.get("setting_push_new_video", true);
    }

    public static String setSettingPushViewProfile(Boolean settingPushViewProfile) {
        try {
            Prefs.put("setting_push_view_profile", settingPushViewProfile);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public static Boolean getSettingPushViewProfile() {
        return (Boolean) Prefs.get("setting_push_view_profile", true);
    }

    public static String setSettingShowCoupleLove(Boolean settingShowCoupleLove) {
        try {
            Prefs.put("setting_show_couple_love", settingShowCoupleLove);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Defaults to false, the only one of the setting_* flags in this class that does.
     */
    public static Boolean getSettingShowCoupleLove() {
        return (Boolean) Prefs.get("setting_show_couple_love", false);
    }

    public static void setSettingHideLocation(Boolean settingHideLocation) {
        try {
            Prefs.put("setting_hide_location", settingHideLocation);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Defaults to true. The getter is unwrapped, so a non-Boolean stored value throws to the
     * caller.
     */
    public static Boolean getSettingHideLocation() {
        return (Boolean) Prefs.get("setting_hide_location", true);
    }

    public static void setSettingPushTimeline(Boolean settingPushTimeline) {
        try {
            Prefs.put("setting_push_timeline", settingPushTimeline);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static Boolean getSettingPushTimeline() {
        return (Boolean) Prefs.get("setting_push_timeline", true);
    }

    public static String setSettingPushLive(Boolean settingPushLive) {
        try {
            Prefs.put("setting_push_live", settingPushLive);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    public static Boolean getSettingPushLive() {
        return (Boolean) Prefs.get("setting_push_live", true);
    }

    /**
     * Cleared to "" by clearUserSession, so "" means both never set and logged out.
     */
    public static String getSessionId() {
        return (String) Prefs.get("session_id", "");
    }

    public static void setSessionId(String sessionId) {
        Prefs.put("session_id", sessionId);
    }

    public static void setIsVj(String isVj) {
        Prefs.put("isVj", isVj);
    }

    public static void setVipRank(String vipRank) {
        try {
            Prefs.put("vip_rank", vipRank);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Unwrapped, unlike setVipRank, so read failures reach the caller.
     */
    public static String getVipRank() {
        return (String) Prefs.get("vip_rank", "");
    }

    public static void setVipRankShow(String vipRankShow) {
        try {
            Prefs.put("vip_rank_show", vipRankShow);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void setToken(String token) {
        Prefs.put("token", token);
    }

    public static void setTokenPush(String token) {
        Prefs.put("token_push", token);
    }

    public static String getUserLogoReview() {
        return (String) Prefs.get("user_logo_review", "");
    }

    public static void setUserLogoReview(String token) {
        Prefs.put("user_logo_review", token);
    }

    public static String getVipRankShow() {
        return (String) Prefs.get("vip_rank_show", "");
    }

    public static void setUserInterests(String userInterests){
        try {
            Prefs.put("user_interests", userInterests);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void setUserPreferredLanguage(String userPreferredLanguage){
        try {
            Prefs.put("user_preferred_language", userPreferredLanguage);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void setUserGold(String userGold) {
        try {
            Prefs.put("user_gold", userGold);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void setUserCountry(String userCountry) {
        try {
            Prefs.put("user_country", userCountry);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static void setUseRcOrSocket(String isUseRcOrSocket) {
        Prefs.put("is_use_rc_or_socket", isUseRcOrSocket);
    }

    /**
     * The result is never empty. An unset, null or empty value, or any failure, becomes "1", so
     * "1" is the effective default even though Prefs.get is given "".
     */
    public static String getUseRcOrSocket() {
        try {
            String value = (String) Prefs.get("is_use_rc_or_socket", "");
            return TextUtils.isEmpty(value) ? "1" : value;
        }catch (Exception ex){
            return "1";
        }
    }

    /**
     * Copies only the fields the config supplies. A null field leaves the previously stored value,
     * and a null config changes nothing. Values are stored verbatim, so an empty string from the
     * server is kept and later read back as "0" by getDisableConnectRc and as "1" by
     * getUseRcOrSocket.
     */
    public static void applyDataConfig(LoadUpdateBean.DataConfig dataConfig){
        if (dataConfig != null){
            if (dataConfig.is_disable_connect_rc() != null){
                setDisableConnectRc(dataConfig.is_disable_connect_rc());
            }
    
            if (dataConfig.is_use_rc_or_socket() != null){
                setUseRcOrSocket(dataConfig.is_use_rc_or_socket());
            }
        }
    }

    public static void setDisableConnectRc(String isDisableConnectRc) {
        Prefs.put("is_disable_connect_rc", isDisableConnectRc);
    }

    public static String getConnectRcStatus() {
        return (String) Prefs.get("connect_rc_status", "");
    }

    /**
     * The result is never empty: unset, null, empty or failing reads all give "0".
     */
    public static String getDisableConnectRc() {
        try {
            String value = (String) Prefs.get("is_disable_connect_rc", "");
            return TextUtils.isEmpty(value) ? "0" : value;
        }catch (Exception ex){
            return "0";
        }
    }

    public static void setButtonLockRoom(String isButtonLockRoom) {
        try {
            Prefs.put("is_button_lock_room", isButtonLockRoom);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The default and the failure fallback are both "0", so the lock-room button counts as off
     * until set.
     */
    public static String getButtonLockRoom() {
        try {
            return (String) Prefs.get("is_button_lock_room", "0");
        }catch (Exception ex){
            return "0";
        }
    }

    public static void setUserLevel(String userLevel){
        Prefs.put("user_level", userLevel);
    }

    public static String getUserLevel() {
        return (String) Prefs.get("user_level", "");
    }

    public static void setIsLevelRank(String isLevelRank){
        try {
            Prefs.put("is_level_rank", isLevelRank);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static String getIsLevelRank() {
        try {
            return (String) Prefs.get("is_level_rank", "0");
        }catch (Exception ex){
            return "0";
        }
    }

    public static void setIsStatus(String isStatus){
        try {
            Prefs.put("is_status", isStatus);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static String getIsStatus() {
        try {
            return (String) Prefs.get("is_status", "0");
        }catch (Exception ex){
            return "0";
        }
    }

    public static void setIsNewUser(String isNewUser){
        try {
            Prefs.put("is_new_user", isNewUser);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * A missing value returns "", while a failed read returns "0", so callers comparing against
     * "0" only catch the failure case.
     */
    public static String getIsNewUser() {
        try {
            return (String) Prefs.get("is_new_user", "");
        }catch (Exception ex){
            return "0";
        }
    }

    public static void setUserLive(String userLive){
        Prefs.put("userLive", userLive);
    }

    public static void setNickname(String nickname){
        Prefs.put("nickname", nickname);
    }

    public static String getNickname(){
        return (String) Prefs.get("nickname", "");
    }

    public static void setUserLiveChatColor(String userLiveChatColor){
        try {
            Prefs.put("user_live_chat_color", userLiveChatColor);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns "0" when unset, but clearUserSession stores "", so after a reset this returns ""
     * rather than "0".
     */
    public static String getUserLiveChatColor() {
        try {
            return (String) Prefs.get("user_live_chat_color", "0");
        }catch (Exception ex){
            return "0";
        }
    }

    public static void setCallNotify(int callNotify){
        try {
            Prefs.put("call_notify", callNotify);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Unwrapped, so a stored value that cannot be cast to int throws to the caller. An unset value
     * reads as 0.
     */
    public static int getCallNotify(){
        return (int) Prefs.get("call_notify", 0);
    }

    public static void setUserUid(String userUid){
        Prefs.put("user_uid", userUid);
    }

    /**
     * Cleared by clearUserSession along with user_id, so both read as "" after a reset.
     */
    public static String getUserUid() {
        try {
            return (String) Prefs.get("user_uid", "");
        }catch (Exception ex){
            return "";
        }
    }

    public static void setButtonGameCall(String buttonGameCall){
        Prefs.put("button_game_call", buttonGameCall);
    }

    public static String getButtonGameCall(){
        try {
            return (String) Prefs.get("button_game_call", "");
        }catch (Exception ex){
            return "";
        }
    }

    public static String getButtonGame(){
        try {
            return (String) Prefs.get("button_game", "");
        }catch (Exception ex){
            return "";
        }
    }

    public static void setButtonLogin7Day(String buttonLogin7Day){
        Prefs.put("button_login_7_day", buttonLogin7Day);
    }

    public static void setButtonLiveUser(String buttonLiveUser){
        Prefs.put("is_button_live_user", buttonLiveUser);
    }

    public static String getButtonLiveUser(){
        try {
            return (String) Prefs.get("is_button_live_user", "");
        }catch (Exception ex){
            return "";
        }
    }

    public static String getButtonSearch(){
        try {
            return (String) Prefs.get("is_button_search", "");
        }catch (Exception ex){
            return "";
        }
    }

    public static void setUserIsTopup(String isUserTopup){
        try {
            Prefs.put("user_is_topup", isUserTopup);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The default and the failure fallback are both "0".
     */
    public static String getUserIsTopup(){
        try {
            return (String) Prefs.get("user_is_topup", "0");
        }catch (Exception ex){
            return "0";
        }
    }

    public static void setUiHome(int uiHome){
        try {
            Prefs.put("ui_home", uiHome);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Defaults to 1 rather than 0. The getter is unwrapped, so a bad stored value throws.
     */
    public static int getUiHome(){
        return (int) Prefs.get("ui_home", 1);
    }

    public static void setStatusUserType(String statusUserType){
        try {
            Prefs.put("status_user_type", statusUserType);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * A missing value returns "1", but a failed read returns "0", so the two cases differ.
     */
    public static String getStatusUserType() {
        try {
            return (String) Prefs.get("status_user_type", "1");
        }catch (Exception ex){
            return "0";
        }
    }

    public static void setStatusUserTypeIsHide(String statusUserTypeIsHide){
        try {
            Prefs.put("status_user_type_is_hide", statusUserTypeIsHide);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static String getStatusUserTypeIsHide() {
        try {
            return (String) Prefs.get("status_user_type_is_hide", "0");
        }catch (Exception ex){
            return "0";
        }
    }

    public static void setUserIsVip(String userIsVip){
        Prefs.put("user_is_vip", userIsVip);
    }

    /**
     * Defaults to "0", but clearUserSession writes "", so after a reset this returns "" and not
     * "0".
     */
    public static String getUserIsVip(){
        return (String) Prefs.get("user_is_vip", "0");
    }

    public static void setUserLust(String userLust){
        try {
            Prefs.put("user_lust", userLust);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static String getToken() {
        return (String) Prefs.get("token", "");
    }

    public static String getTokenPush() {
        return (String) Prefs.get("token_push", "");
    }

    public static String getIsVj() {
        return (String) Prefs.get("isVj", "");
    }

    public static String getUserLive(){
        return (String) Prefs.get("userLive", "");
    }


    /**
     * Read by getGameLiveStreamParams and getWatchStreamParams, which add user_id only when this
     * is non-empty.
     */
    public static String getUserId() {
        return (String) Prefs.get("user_id", "");
    }

    public static void setUserId(String UserId) {
        Prefs.put("user_id", UserId);
    }

    public static String getTid() {
        return (String) Prefs.get("tid", "");
    }

    /**
     * Reads the key "lattitude" as it is spelled. A null or empty stored value becomes "0", so
     * callers always get a non-empty string.
     */
    public static String getLatitude() {
        String roomId = (String) Prefs.get("lattitude", "0");
        if (roomId != null && !TextUtils.equals("", roomId)) {
            return roomId;
        } else {
            return "0";
        }
    }

    /**
     * Same rule as getLatitude for the "longitude" key: null or "" becomes "0".
     */
    public static String getLongitude(){
        String latitude = (String) Prefs.get("longitude", "0");
        if (latitude != null && !TextUtils.equals("", latitude)) {
            return latitude;
        } else {
            return "0";
        }
    }

    public static void setAppIdAgora(String appIdAgora) {
        Prefs.put("appIdAgora", appIdAgora);
    }

    public static void setIcon(String appIdAgora) {
        Prefs.put("icon", appIdAgora);
    }

    public static String getIcon(){
        return (String) Prefs.get("icon", "");
    }

    /**
     * Uses the same rule as getAppCertificate: an empty value, the text "null" and any failure all
     * fall back to the default string given to Prefs.get.
     */
    public static String getAppIdAgora() {
        try {
            String appIdNot = (String) Prefs.get("appIdAgora", "YOUR_AGORA_APP_ID");
            if (!appIdNot.equals("null") && !appIdNot.isEmpty()) {
                return appIdNot;
            } else {
                return "YOUR_AGORA_APP_ID";
            }
        }catch (Exception ex){
            return "YOUR_AGORA_APP_ID";
        }
    }

    /**
     * A missing value returns "", but a failure returns "0".
     */
    public static String getUserCountryCenter() {
        try {
            return (String) Prefs.get("user_country_center", "");
        }catch (Exception ex){
            return "0";
        }
    }

    public static void setUserCountryCenter(String userCountryCenter) {
        try {
            Prefs.put("user_country_center", userCountryCenter);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * As with getUserCountryCenter, a missing value returns "" and a failure returns "0".
     */
    public static String getUserCountry() {
        try {
            return (String) Prefs.get("user_country", "");
        }catch (Exception ex){
            return "0";
        }
    }

    public static void setUserTypeLive(String live){
        try {
            Prefs.put("user_type_live", live);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * A missing value returns "", and a failed read returns "0".
     */
    public static String getUserTypeLive() {
        try {
            return (String) Prefs.get("user_type_live", "");
        }catch (Exception ex){
            return "0";
        }
    }

    public static void setPopUrl(String popUrl){
        Prefs.put("is_pop_url", popUrl);
    }

    /**
     * TextUtils.isEmpty covers both null and "", so callers always receive a String, never null.
     */
    public static String getPopUrl(){
        try {
            String host = (String) Prefs.get("is_pop_url", "");
            if (TextUtils.isEmpty(host)) {
                return "";
            } else {
                return host;
            }
        }catch (Exception ex){
            return "";
        }
    }

    /**
     * Keys are overwritten with "" rather than removed, so getters return "" afterwards even where
     * their own default differs. Keys not listed keep their values, including user_WatchStream,
     * user_game_live_stream and all setting_* flags, so getWatchStreamParams can still build a map
     * after this runs.
     */
    public static void clearUserSession(){
        Prefs.put("user_id", "");
        Prefs.put("user_uid", "");
        Prefs.put("nickname", "");
        Prefs.put("icon", "");
        Prefs.put("token", "");
        Prefs.put("huaweiToken", "");
        Prefs.put("isVj", "");
        Prefs.put("userLive", "");
        Prefs.put("user_is_vip", "");
        // tid is written only when it is already empty, so a non-empty tid survives the reset
        // unchanged.
        String tid = (String)Prefs.get("tid", "");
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
        Prefs.put("session_id", "");
        Prefs.put("cp_ref_acc", "");
    }

}
