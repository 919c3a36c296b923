/*
 * Keeps the app's settings and config values in the Prefs key-value store through pairs of static
 * setters and getters keyed by string, plus a few static fields held only in memory. Most setters
 * wrap Prefs.put in a try that prints and swallows any exception. Many getters catch failures and
 * return a fallback, while the cp_ads getters and a few others let exceptions reach the caller. A
 * getter and its setter are tied only by the key string and the stored type, so both must stay in
 * step. Some entries hold JSON decoded with Gson into LoadUpdateBean types, or a comma-joined
 * list.
 */
package com.telteto.vgame.data;

import android.text.TextUtils;

import app.log.Logger;

import com.google.gson.Gson;
import com.telteto.vgame.bean.LoadUpdateBean;

import app.util.Prefs;

import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Declared abstract with only static members, so it cannot be instantiated and is used through the
 * class name.
 */
public abstract class AppPreferences {
	
	/**
	 * Process-wide flags kept only in memory: unlike the Prefs-backed values below, they start
	 * from these initial values in each new process, and any code can change them since they are
	 * public and not final.
	 */
	public static boolean isReady = false;
	public static String defaultText = "";
	public static boolean isReviewMode = false;
	public static boolean hideAnnouncements = false;
	/** The screen in front; the live broadcaster screen sets PAGE_LIVE_STREAM when it opens. */
	public static final int PAGE_LIVE_STREAM = 1;
	/**
	 * Starts at 0, which differs from PAGE_LIVE_STREAM, so no screen counts as the live stream
	 * screen until code assigns this field.
	 */
	public static int currentPage;
	public static String placeholderText = "";

	/**
	 * Page name strings kept in memory only; they are public and not final, so code elsewhere can
	 * reassign them, and any comparison against them sees the current value.
	 */
	public static String homePage = "home";
	public static String chatListPage = "chat_list";
	public static String chatPage = "chat";
	public static String nearbyPage = "nearby";
	public static String timelinePage = "timeline";
	public static String mePage = "me";
	public static String profileDetailPage = "profile_detail";
	public static String profileEditPage = "profile_edit";
	public static String searchPage = "search";
	public static String topUpPage = "top_up";
	public static String gamePage = "game";
	public static String playPlayAllPage = "playplayall";
	public static String liveWatchPage = "live_watch";
	public static String livePlayPage = "live_play";
	public static String callPage = "call";

	/**
	 * Like the other cp_ads getters, this has no try block, so a read or cast failure reaches the
	 * caller; when nothing is stored it returns 0.
	 */
	public static int getCpAdsHomeTrend(){
		return (int) Prefs.get("cp_ads_home_trend", 0);
	}

	public static String getCpAdmobBannerInsert(){
		return (String) Prefs.get("cp_admob_banner_insert", "");
	}

	/**
	 * Stored as a String, matching the String cast in getIsBeautyOpen, which returns "" when
	 * nothing is set.
	 */
	public static void setIsBeautyOpen (String isBeauty){
		try {
			Prefs.put("is_beauty_open", isBeauty);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	// Stores a timeout moment ten minutes from now
	public static void resetTimeOut(){
		try {
			// The pattern carries no zone, so the saved text is in the device's default time zone
			// and locale; code that parses time_out_key back must use the same pattern and zone.
			SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			// Calendar.add carries into larger fields, so 23:55 plus 10 minutes becomes 00:05 with
			// the date moved to the next day.
			cal.add(Calendar.MINUTE, 10);
			Logger.debug("setTimeOut1 setTimeOut " + dateFormat.format(cal.getTime()));
			Prefs.put("time_out_key", dateFormat.format(cal.getTime()));
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static String getIsBeautyOpen(){
		try {
			return (String) Prefs.get("is_beauty_open", "");
		}catch (Exception e){
			return "";
		}
	}
	public static int getCpAdmobBannerOpen(){
		return (int) Prefs.get("cp_admob_banner_open", 0);
	}

	public static void setCpSuggestText (String text){
		try {
			// Square brackets are removed wherever they appear, so "[hello, hi]" is saved as
			// "hello, hi"; a null text throws inside the try and nothing is written.
			Prefs.put("cp_suggest_text", text.replace("[","").replace("]",""));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static String getCpSuggestText (){
		try {
			return (String) Prefs.get("cp_suggest_text", "");
		}catch (Exception e){
			return "";
		}
	}public static String getIsExchangeCoupon(){
		try {
			// Gives the string "0" both when nothing is stored and when the read fails.
			return (String) Prefs.get("is_exchange_coupon", "0");
		}catch (Exception e){
			return "0";
		}
	}
	public static void setCpIsBlockChat(int isBlockChat){
		try {
			Prefs.put("cp_is_block_chat", isBlockChat);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setTipChildText(String isBlockChat){
		try {
			Prefs.put("tip_child_text", isBlockChat);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static String getCpAdmobBannerSeriesInsert(){
		return (String) Prefs.get("cp_admob_banner_series_insert", "");
	}

	public static int getCpIsBlockChat(){
		try {
			// The int cast expects a value stored as an int, as setCpIsBlockChat does; an unset
			// key and a failed read both give 0.
			return (int) Prefs.get("cp_is_block_chat", 0);
		}catch (Exception e){
			return 0;
		}
	}
	public static int getSystemCallHint(){
		try {
			// Unlike most int settings here, this one defaults to 1, both for a missing value and
			// for a failed read.
			return (int) Prefs.get("system_call_hint", 1);
		}catch (Exception e){
			return 1;
		}
	}
	public static void setSystemCallHint(int hint){
		try {
			Prefs.put("system_call_hint", hint);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpIsButtonGameLive(int isBlockChat){
		try {
			Prefs.put("cp_is_button_game_live", isBlockChat);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setSettingOpenEffectNormalEffect (Boolean b){
		try {
		// The three effect switches share one pattern: each stores a Boolean under its own key,
		// and each getter returns true until a false is stored.
		Prefs.put("setting_open_effect_normal_effect",b);
		}catch (Exception e){
			e.printStackTrace();
		}
	}public static void setSettingOpenEffectJackPot (Boolean b){
		try {
		Prefs.put("setting_open_effect_jack_pot",b);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setSettingOpenEffectBigGift (Boolean b){
		try {
		Prefs.put("setting_open_effect_big_gift",b);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setCpUploadMaxLimitPlayplay(long duration){
		try {
			// The long is autoboxed to Long, so getCpUploadMaxLimitPlayplay casts with (Long) and
			// writes its default as 0L to keep the same type.
			Prefs.put("cp_upload_max_limit_playplay", duration);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static String getCpAdmobProfileOpen() {
		return (String) Prefs.get("cp_admob_profile_open", "");
	}

	public static void setCpAdmobProfileOpen(String id){
		try {
			Prefs.put("cp_admob_profile_open", id);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static String getDataBannerIcon (){
		try {
			return (String) Prefs.get("data_banner_icon", "");
		}catch (Exception e){
			return "";
		}
	}
	public static String getUrlConfig (){
		try {
			return (String) Prefs.get("url_config", "");
		}catch (Exception e){
			return "";
		}
	}public static String getThemeAppKey (){
		try {
			return (String) Prefs.get("theme_app_key", "");
		}catch (Exception e){
			return "";
		}
	}
	public static String getAuthPackUnity (){
		try {
			return (String) Prefs.get("auth_pack_unity", "");
		}catch (Exception e){
			return "";
		}
	}


	public static void setCpIsCheckedAutoBuySeries(Boolean isSerie){
		try {
			Prefs.put("cp_is_checked_auto_buy_series",isSerie);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static Boolean getCpIsCheckedAutoBuySeries(){
		// Defaults to true, so auto buy reads as checked until false is stored; there is no try
		// block here, so a failed read reaches the caller.
		return (Boolean) Prefs.get("cp_is_checked_auto_buy_series", true);
	}
	public static Long getCpUploadMaxLimitPlayplay(){
		try {
			return (Long) Prefs.get("cp_upload_max_limit_playplay", 0L);
		}catch (Exception e){
			return 0L;
		}
	}public static Integer getCpIsButtonGameLive(){
		try {
			// Integer with default 2 for both a missing value and a failed read; the setter stores
			// an int, which boxes to the Integer this cast expects.
			return (Integer) Prefs.get("cp_is_button_game_live", 2);
		}catch (Exception e){
			return 2;
		}
	}


	public static void setAuthPackUnity (String packName){
		try {
			Prefs.put("auth_pack_unity", packName);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setThemeAppKey (String packName){
		try {
			Prefs.put("theme_app_key", packName);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setContactUs (String url){
		try {
			Prefs.put("contact_us", url);
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	public static String getContactUs (){
		try {
			return (String) Prefs.get("contact_us", "");
		}catch (Exception e){
			return "";
		}
	}

	public static void setUrlConfig (String urlConfig){
		try {
			Prefs.put("url_config", urlConfig);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setCpIsTipChat (Boolean isTip){
		try {
			Prefs.put("cp_is_tip_chat", isTip);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpIsTipPlayPlay (Boolean isTip){
		try {
			Prefs.put("cp_is_tip_play_play", isTip);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setIsExchangeCoupon (String isTip){
		try {
			Prefs.put("is_exchange_coupon", isTip);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static String getTipChildText(){
		try {
			return (String) Prefs.get("tip_child_text", "");
		}catch (Exception e){
			return "";
		}
	}
	public static String getCpGetRecommendFollow(){
		return (String) Prefs.get("cp_get_recommend_follow", "");
	}

	public static Boolean getCpIsTipPlayPlay(){
		// Both tip flags default to false and are read without a try block.
		return (Boolean) Prefs.get("cp_is_tip_play_play", false);
	}
	public static Boolean getCpIsTipChat(){
		return (Boolean) Prefs.get("cp_is_tip_chat", false);
	}
	public static Boolean getSettingOpenEffectBigGift(){
		return (Boolean) Prefs.get("setting_open_effect_big_gift", true);
	}
	public static Boolean getSettingOpenEffectJackPot(){
		return (Boolean) Prefs.get("setting_open_effect_jack_pot", true);
	}
	public static Boolean getSettingOpenEffectNormalEffect(){
		return (Boolean) Prefs.get("setting_open_effect_normal_effect", true);
	}
	public static void setCpAdsAddPost(int value){
		try {
			Prefs.put("cp_ads_add_post", value);
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	public static void setNotifyTimeData(String dateConsent){
		try {
			Prefs.put("notify_time_data", dateConsent);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Returns the stored text unchanged; its date format is whatever the caller passed to
	 * setNotifyTimeData, and "" means nothing was saved or the read failed.
	 */
	public static String getNotifyTimeData(){
		try {
			return (String) Prefs.get("notify_time_data", "");
		}catch (Exception e){
			return "";
		}
	}
	public static void setNotifyTimeUpdate(String dateUpdate){
		try {
			Prefs.put("notify_time_update", dateUpdate);
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	public static void setNotifyNewSupporterStatus(Boolean b){
		try {
			Prefs.put("notify_new_supporter_status", b);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static Boolean getNotifyNewSupporterStatus(){
		try {
			// Returns false when the flag is unset or the read fails.
			return (Boolean) Prefs.get("notify_new_supporter_status", false);
		}catch (Exception e){
			return false;
		}
	}


	public static void setLastNewSupporterWatcherOnDateTime(String dateTimeN){
		try {
			Prefs.put("last_new_supporter_watcher_on_date_time", dateTimeN);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static String getLastNewSupporterWatcherOnDateTime(){
		try {
			return (String) Prefs.get("last_new_supporter_watcher_on_date_time", "");
		}catch (Exception e){
			return "";
		}
	}

	public static void setIsSensitiveWord (String play){
		try {
			Prefs.put("is_sensitive_word", play);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setIsMenuLoveplay (String isMenuLoveplay){
		try {
			Prefs.put("is_menu_loveplay", isMenuLoveplay);
		}catch (Exception e){
			e.printStackTrace();
		}
	}   	public static String getIsMenuLoveplay (){
		try {
			return (String) Prefs.get("is_menu_loveplay", "1");
		}catch (Exception e){
			return "0";
		}
	}
	public static void setBadwordKey (String codeKey){
		try {
			Prefs.put("badword_key", codeKey);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static String getBadwordKey(){
		try {
			// Defaults to the string "0", not "", both when unset and on failure.
			return (String) Prefs.get("badword_key", "0");
		}catch (Exception e){
			return "0";
		}
	}
	public static String getIsSensitiveWord (){
		try {
			return (String) Prefs.get("is_sensitive_word", "");
		}catch (Exception e){
			return "0";
		}
	}

	public static void setClipLoginAppKey (String codeKey){
		try {
			Prefs.put("clip_login_app_key", codeKey);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpModifySuggestText (Boolean modifySuggestText){
		try {
			Prefs.put("cp_modify_suggest_text", modifySuggestText);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static Boolean getCpModifySuggestText (){
		try {
			return (Boolean) Prefs.get("cp_modify_suggest_text", false);
		}catch (Exception e){
			return false;
		}
	}
	public static String getClipLoginAppKey(){
		try {
			return (String) Prefs.get("clip_login_app_key", "");
		}catch (Exception e){
			return "";
		}
	}
	public static void setLicenseArKeyFaceUnity (String codeKey){
		try {
			Prefs.put("license_ar_key_face_unity", codeKey);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static String getLicenseArKeyFaceUnity(){
		try {
			return (String) Prefs.get("license_ar_key_face_unity", "");
		}catch (Exception e){
			return "";
		}
	}

	public static int getCpAdsWaitCall(){
		return (int) Prefs.get("cp_ads_wait_call", 0);
	}

	public static int getCpAdsSupporter(){
		return (int) Prefs.get("cp_ads_supporter", 0);
	}
	public static int getCpAdsEndCall(){
		return (int) Prefs.get("cp_ads_end_call", 0);
	}

	/** 1 lets native ads with video load; nothing stores another value yet, so it reads 0. */
	public static int getNativeAdsMode(){
		return (int) Prefs.get("native_ads_mode", 0);
	}
	public static String getNotifyTimeUpdate(){
		try {
			return (String) Prefs.get("notify_time_update", "");
		}catch (Exception e){
			return "";
		}
	}
	public static void setCpSellDaysClip(String sell){
		try {
			Prefs.put("cp_sell_days_clip", sell);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setCpGiftListSend (String giftListSend){
		try {
		Prefs.put("cp_gift_list_send", giftListSend);
		}catch (Exception e){
			e.printStackTrace();
		}
	}  public static String getCpGiftListSend (){
		try {
		return (String) Prefs.get("cp_gift_list_send", "");
		}catch (Exception e){
			return "";
		}
	}
	/**
	 * The max duration is kept as a String, so getCpMaxPlayPlayDuration reads it with a String
	 * cast and callers must parse any number themselves.
	 */
	public static void setCpMaxPlayPlayDuration(String limit) {
		try {
			Prefs.put("cp_max_play_play_duration", limit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} public static void setCpSellDaysDefaultClip(String sell){
		try {
			Prefs.put("cp_sell_days_default_clip", sell);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static int getCpAdsEndLive(){
		return (int) Prefs.get("cp_ads_end_live", 0);
	}
	public static void setCpAdsEndLive(int s){
		try {
			Prefs.put("cp_ads_end_live",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpMaxPlayplayClip(int time){
		try {
			Prefs.put("cp_max_playplay_clip",time);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setIsRefreshDataOnChatTab(Boolean s){
		try {
	Prefs.put("is_refresh_data_on_chat_tab",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setHasNewRelation(boolean hasNew){
		// Unlike the neighbouring setters, this one has no try block, so a failure inside
		// Prefs.put reaches the caller.
		Prefs.put("has_new_relation", hasNew);
	}
	public static void setIsRefreshDataOnRequestChatTab(Boolean s){
		try {
	Prefs.put("is_refresh_data_on_request_chat_tab",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpIsUploadLockPlayplay(int time){
		try {
			Prefs.put("cp_is_upload_lock_playplay",time);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setCpIsUploadPlayplay(int time){
		try {
			Prefs.put("cp_is_upload_playplay",time);
		}catch (Exception e){
			e.printStackTrace();
		}
	}public static void setCpMinPlayplayClip(int time){
		try {
			Prefs.put("cp_min_playplay_clip",time);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpIsShowRandomCall(boolean isShowRandomCall){
	try {
		Prefs.put("cp_is_show_random_call",isShowRandomCall);
	}catch (Exception e){
		e.printStackTrace();
	}
	}
	public static int getCpAdsAddPost (){
		return (int) Prefs.get("cp_ads_add_post", 0);
	}

	public static boolean getCpIsShowRandomCall (){
		try {
		// The primitive boolean cast unboxes a stored Boolean; a failed read or cast gives false.
		return (boolean) Prefs.get("cp_is_show_random_call",false);
		}catch (Exception e){
			return false;
		}
	}

	public static void setCpBackgroundConnect(int isConnect){
		try {
			Prefs.put("cp_background_connect", isConnect);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static Integer getCpBackgroundConnect(){
		try {
			// Defaults to 300 when nothing is stored under cp_background_connect.
			int isConnect = (int)Prefs.get("cp_background_connect", 300);
			return isConnect;
		}catch (Exception e){}
		return 0;
	}
	public static String getRatingStarKey (){
		try {
		return (String) Prefs.get("rating_star_key", "");
		}catch (Exception e){
			return "";
		}
	}
	public static void setRatingStarKey (String key){
		try {
		Prefs.put("rating_star_key", key);
		}catch (Exception e){
	e.printStackTrace();
		}
	}public static void setIsFixPrizeLabel (Boolean isFix){
		try {
		Prefs.put("is_fix_prize_label", isFix);
		}catch (Exception e){
	e.printStackTrace();
		}
	}
	public static Boolean getIsRefreshDataOnChatTab(){
		try {
			return (Boolean) Prefs.get("is_refresh_data_on_chat_tab", false);
		}catch (Exception e){
			return false;
		}
	}
	public static Boolean getIsRefreshDataOnRequestChatTab(){
		try {
			return (Boolean) Prefs.get("is_refresh_data_on_request_chat_tab", false);
		}catch (Exception e){
			return false;
		}
	}
	public static int getCpAdsMeFollow (){
		return (int) Prefs.get("cp_ads_me_follow", 0);
	}public static int getCpAdsAddTimeline (){
		return (int) Prefs.get("cp_ads_add_timeline", 0);
	}
	public static int getCpGetTimeForRandomVj (){
		try {
			// The three random VJ timing values all default to 0, so a stored 0 and a missing
			// value look the same here; isVjRandomLimitSaved tells them apart for the limit key.
			return (int) Prefs.get("cp_get_time_for_random_vj", 0);
			}catch (Exception e){
				return 0;
			}
	}
	public static int getCpGetTimeForFirstTimeRandomVj (){
		try {
		return (int) Prefs.get("cp_get_time_for_first_time_random_vj", 0);
		}catch (Exception e){
			return 0;
		}	}
	public static int getCpGetTimeForLimitRandomVj (){
		try {
				return (int) Prefs.get("cp_get_time_for_limit_random_vj", 0);
			}catch (Exception e){
				return 0;
			}	}
	public static String getCpGetTimeVj (){
		try {
		return (String) Prefs.get("cp_get_time_vj","");
		}catch (Exception e){
			return "";
		}
	}
	public static int getCpAdsChatCallList (){
		return (int) Prefs.get("cp_ads_chat_call_list", 0);
	}
	public static int getCpAdsMeBlacklist(){
		return (int) Prefs.get("cp_ads_me_blacklist", 0);
	}
	public static void setCpAdsMeBlacklist (int s){
		try {
			Prefs.put("cp_ads_me_blacklist",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpGetTimeVj (String time){
		try {
			Prefs.put("cp_get_time_vj",time);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Stored as a boxed boolean; getDataJr unboxes it and returns false when unset or unreadable.
	 */
	public static void setDataJr (boolean dataJr){
		try {
		Prefs.put("data_jr",dataJr);
		}catch (Exception e){
			e.printStackTrace();
		}
	}public static boolean getDataJr (){
		try {
		return (boolean) Prefs.get("data_jr",false);
		}catch (Exception e){
			return false;
		}
	}
	public static void setDataUl (String dataUl){
		try {
			Prefs.put("data_ul",dataUl);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setDataBannerIcon (String dataUl){
		try {
		Prefs.put("data_banner_icon",dataUl);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setSendCheckRoom (int port){
		try {
		Prefs.put("send_check_room",port);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setSendOnline (int port){
		try {
			Prefs.put("send_online",port);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static int getSendCheckRoom (){
		try {
			// Defaults to 60 for both a missing value and a failed read, the same as
			// getSendOnline.
			return (int) Prefs.get("send_check_room",60);
		}catch (Exception e){
			return 60;
		}
	}
	public static int getSendOnline (){
		try {
			return (int) Prefs.get("send_online",60);
		}catch (Exception e){
			return 60;
		}
	}
	public static String getCpMaxPlayPlayDuration (){
		try {
			return (String) Prefs.get("cp_max_play_play_duration","0");
		}catch (Exception e){
			return "";
		}
	}
	public static void setCpPermissionSs (String cpPermission){
		try {
		Prefs.put("cp_permission_ss",cpPermission);
		}catch (Exception e){
			e.printStackTrace();
		}
	}public static String getCpPermissionSs (){
		try {
			// Gives the string "0" when unset or unreadable.
			return (String) Prefs.get("cp_permission_ss","0");
		}catch (Exception e){
			return "0";
		}
	}
	public static int getCpAdsMeLevel (){
		return (int) Prefs.get("cp_ads_me_level", 0);
	}
	public static int getCpAdsHomeLive (){
		return (int) Prefs.get("cp_ads_home_live", 0);
	}
	public static int getCpAdsTimelineLast(){
		return (int) Prefs.get("cp_ads_timeline_last", 0);
	}
	public static int getCpAdsChatList(){
		return (int) Prefs.get("cp_ads_chat_list", 0);
	}

	public static int getCpAdsHomeCall(){
		return (int) Prefs.get("cp_ads_home_call", 0);
	}

	public static int getCpAdsHomeFollow(){
		return (int) Prefs.get("cp_ads_home_follow", 0);
	}
	public static int getCpAdsCenterButton(){
		return (int) Prefs.get("cp_ads_center_button", 0);
	}
	public static int getCpAdsFilter(){
		return (int) Prefs.get("cp_ads_filter", 0);
	}
	public static int getCpAdsPpList(){
		return (int) Prefs.get("cp_ads_pp_list", 0);
	}
	public static int getCpAdsTimelinePost(){
		return (int) Prefs.get("cp_ads_timeline_post", 0);
	}
	/**
	 * Each cp_ads setter stores an int under the key its getter reads; the getters default to 0,
	 * so a slot value of 0 and an unset slot read the same.
	 */
	public static void setCpAdsProfilePp(int s){
		try {
			Prefs.put("cp_ads_profile_pp", s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpAdsTimelineTimeline(int s){
		try {
			Prefs.put("cp_ads_timeline_timeline",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static int getCpAdsTimelineTimeline(){
		return (int) Prefs.get("cp_ads_timeline_timeline", 0);
	}
	public static void setCpAdsEndCall(int s){
		try {
			Prefs.put("cp_ads_end_call",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
public static void setCpAdsHomeTrend(int s){
	try {
		Prefs.put("cp_ads_home_trend",s);
	}catch (Exception e){
		e.printStackTrace();
	}
}
public static void setCpAdsTimelinePost(int s){
	try {
		Prefs.put("cp_ads_timeline_post",s);
	}catch (Exception e){
		e.printStackTrace();
	}
}
	public static void setCpAdsPpList(int s){
		try {
			Prefs.put("cp_ads_pp_list",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpAdsTimelineLast( int s){
		try {
			Prefs.put("cp_ads_timeline_last",s);
		}catch (Exception e){
			e.printStackTrace();
		}
}
public static void setCpAdsFilter( int s){
	try {
		Prefs.put("cp_ads_filter",s);
	}catch (Exception e){
		e.printStackTrace();
	}
}
	public static void setCpAdsHomeCall( int s){
		try {
		Prefs.put("cp_ads_home_call",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}public static void setCpAdsHomeFollow( int s){
		try {
			Prefs.put("cp_ads_home_follow",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
public static void setCpAdsCenterButton( int s){
	try {
		Prefs.put("cp_ads_center_button",s);
	}catch (Exception e){
		e.printStackTrace();
	}
}
	public static void setCpAdsChatCallList( int s){
		try {
			Prefs.put("cp_ads_chat_call_list",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpAdsHomeLive( int s){
		try {
			Prefs.put("cp_ads_home_live",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpAdsWaitCall( int s){
		try {
			Prefs.put("cp_ads_wait_call",s);
		}catch (Exception e){
			e.printStackTrace();	}
	}
	public static void setCpAdsChatList( int s){
		try {
			Prefs.put("cp_ads_chat_list",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpAdsMeLevel( int s){
		try {
			Prefs.put("cp_ads_me_level",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpAdsAddTimeline(int timeline){
		try {
			Prefs.put("cp_ads_add_timeline",timeline);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpAdsMeRanking( int s){
		try {
			Prefs.put("cp_ads_me_ranking",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static int getCpAdsMeRanking(){
		return (int) Prefs.get("cp_ads_me_ranking", 0);
	}
	public static void setCpAdsChatSys( int s){
		try {
			Prefs.put("cp_ads_chat_sys",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static boolean isVjRandomLimitSaved(){
		// Checks whether the key exists in the store returned by Prefs.preferences() instead of
		// reading its value, because getCpGetTimeForLimitRandomVj returns 0 both for a stored 0
		// and for a missing key.
		return Prefs.preferences().contains("cp_get_time_for_limit_random_vj");
	}

	/**
	 * Written and read without a try block, so failures in Prefs reach the caller.
	 */
	public static void setBadwordData(String data){
		Prefs.put("badword_data", data);
	}

	public static String getBadwordData(){
		return (String) Prefs.get("badword_data", "");
	}

	public static String getCpFromLocal(){
		return (String) Prefs.get("cp_from_local", "");
	}

	public static void setCpGetTimeForLimitRandomVj (int i){
		try {
			Prefs.put("cp_get_time_for_limit_random_vj",i);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpGetTimeForFirstTimeRandomVj (int i){
		try {
			Prefs.put("cp_get_time_for_first_time_random_vj",i);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpGetTimeForRandomVj (int i){
		try {
			Prefs.put("cp_get_time_for_random_vj",i);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Stored as a String, matching getCpGetRecommendFollow, which reads it without a try block.
	 */
	public static void setCpGetRecommendFollow (String i){
		try {
			Prefs.put("cp_get_recommend_follow",i);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static int getCpAdsChatSys(){
		return (int) Prefs.get("cp_ads_chat_sys", 0);
	}

	public static void setCpAdsMeFollow( int s){
		try {
		Prefs.put("cp_ads_me_follow",s);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void setCpAdsSupporter(int i){
		try {
			Prefs.put("cp_ads_supporter",i);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpAdsSearch(int i){
		try {
			Prefs.put("cp_ads_search",i);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static int getCpAdsSearch(){
		return (int) Prefs.get("cp_ads_search", 0);
	}

	/**
	 * The banner insert and series insert ids are Strings while the banner open value is an int;
	 * each getter casts to the type its setter stores.
	 */
	public static void setCpAdmobBannerInsert(String id){
		try {
			Prefs.put("cp_admob_banner_insert",id);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpAdmobBannerOpen(int id){
		try {
			Prefs.put("cp_admob_banner_open",id);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setCpAdmobBannerSeriesInsert(String id){
		try {
			Prefs.put("cp_admob_banner_series_insert",id);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Rank keys and rank data are separate strings; of these, only level_rank_data is decoded in
	 * this class, by getLevelRankForLevel.
	 */
	public static void setLevelRankKey(String key){
		try {
			Prefs.put("level_rank_key",key);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setVipRankKey(String key){
		try {
			Prefs.put("vip_rank_key",key);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Must hold a JSON array of LoadUpdateBean.DataLevelRank.Data, because getLevelRankForLevel
	 * decodes this key as such a list.
	 */
	public static void setLevelRankData(String data){
		try {
			Prefs.put("level_rank_data",data);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static void setVipRankData(String data){
		try {
			Prefs.put("vip_rank_data",data);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static String getVipRankData(){
		try {
			return (String) Prefs.get("vip_rank_data", "");
		}catch (Exception e){
			return "";
		}
	}
	public static String getVipRankKey(){
		try {
			return (String) Prefs.get("vip_rank_key", "");
		}catch (Exception e){
			return "";
		}
	}
	public static String getLevelRankData(){
		try {
			return (String) Prefs.get("level_rank_data", "");
		}catch (Exception e){
			return "";
		}
	}
	public static String getLevelRankKey(){
		try {
			return (String) Prefs.get("level_rank_key", "");
		}catch (Exception e){
			return "";
		}
	}

	// Returns the first rank whose upper bound covers the given level
	public static LoadUpdateBean.DataLevelRank.Data getLevelRankForLevel(int level) {
        // A level of 0 or below skips the lookup and returns null.
        if (level > 0) {
            try {
                // Reads the same key that setLevelRankData writes.
                String levelRankData = (String) Prefs.get("level_rank_data", "");
                Gson gson = new Gson();
                // The TypeToken lets Gson keep the list's element type; an empty stored string
                // decodes to null, the loop below then throws, and the catch turns that into a
                // null result.
                List<LoadUpdateBean.DataLevelRank.Data> levelRankDataList = gson.fromJson(levelRankData, new TypeToken<List<LoadUpdateBean.DataLevelRank.Data>>() {
                }.getType());
                for (LoadUpdateBean.DataLevelRank.Data data : levelRankDataList) {
                    // Returns the first entry whose max is at least the level, so entries must be
                    // in ascending max order: with maxes 10 and 20, level 15 gives the second
                    // entry and level 25 matches none.
                    if (level <= data.getMax()) {
                        return data;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for a non-positive level, a level above every max, or any decode failure.
        return null;
    }

	public static String getCpSellDaysClip (){
		try {
		return (String) Prefs.get("cp_sell_days_clip", "");
		}catch (Exception e){
			return "";
		}
	}public static String getLockRoomAmountMax (){
		try {
		// The lock room limits are kept as strings with defaults "99", "10000" and "1", used both
		// when unset and when the read fails; callers parse them.
		return (String) Prefs.get("lock_room_amount_max", "99");
		}catch (Exception e){
			return "99";
		}
	}
	public static String getLockRoomCouponMax (){
		try {
			return (String) Prefs.get("lock_room_coupon_max", "10000");
		}catch (Exception e){
			return "10000";
		}
	}
	public static String getLockRoomCouponMin (){
		try {
			return (String) Prefs.get("lock_room_coupon_min", "1");
		}catch (Exception e){
			return "1";
		}
	}
	public static String getCpSellDaysDefaultClip(){
		try {
		return (String) Prefs.get("cp_sell_days_default_clip", "0");
		}catch (Exception e){
			return "";
		}
	}
	public static Integer getCpMaxPlayplayClip (){
		try {
			// Integer with default 100000 for a missing value or a failed read;
			// getCpMinPlayplayClip uses 7000 in the same way.
			return (Integer) Prefs.get("cp_max_playplay_clip", 100000);
		}catch (Exception e){
			return 100000;
		}
	}
	public static Integer getCpMinPlayplayClip() {
		try {
			return (Integer) Prefs.get("cp_min_playplay_clip", 7000);
		}catch (Exception e){
			return 7000;
		}
	}
	 public static int getCpAdsProfilePp(){
		 return (int) Prefs.get("cp_ads_profile_pp", 0);
	 }
	public static String getTimeOutKey (){
		try {
		// Returns the text saved by resetTimeOut in the MM/dd/yyyy HH:mm:ss pattern, or "" when no
		// timeout was set.
		return (String) Prefs.get("time_out_key", "");
		}catch (Exception e){
			return "";
		}
	}
	public static Integer getCpIsUploadPlayplay (){
		try {
		return (Integer) Prefs.get("cp_is_upload_playplay", 0);
		}catch (Exception e){
			return 0;
		}
	}
	public static Integer getCpIsUploadLockPlayplay (){
		try {
		return (Integer) Prefs.get("cp_is_upload_lock_playplay", 0);
				}catch (Exception e){
					return 0;
				}}

	public static void setCpLastNewProfileWatcherOnDateTime(String dateTime){
		try {
			Prefs.put("cp_last_new_profile_watcher_on_date_time",dateTime);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	// Returns the path of a downloaded rank resource, or "" when it is missing
	public static String getRankFilePath(String resource, String type) {
        // A null resource returns "" before type is touched.
        if (resource == null)
            return "";
        // "0" is treated like an empty name and means there is no resource.
        if (resource.equals("0") || resource.equals("")) {
            return "";
        }
        String subPath = "";
        // type must not be null. "img" and "eff" select their own folders, and any other value
        // goes to rank_bg. For example, resource a.png with type img resolves to filesDir +
        // "rank/rank_img/a.png".
        if (type.equals("img")) {
            subPath = StoragePaths.filesDir + "rank/rank_img/" + resource;
        } else if (type.equals("eff")) {
            subPath = StoragePaths.filesDir + "rank/rank_ef/" + resource;
        } else {
            subPath = StoragePaths.filesDir + "rank/rank_bg/" + resource;
        }
        File file = new File(subPath);
        // isFile is false for a missing path and for a directory, so only an existing regular file
        // yields its path.
        if (file.isFile()) {
            return subPath;
        }
        return "";
    }
	public static void setRatingStarList(List<LoadUpdateBean.DataRatingStar.Data> dataRatingStar){
		try {
			// An empty list writes nothing, leaving earlier per-id entries in place; a null list
			// throws inside the try and is only printed.
			if (dataRatingStar.size() > 0){
				Gson gson = new Gson();
				for (int i = 0; i < dataRatingStar.size(); i++){
					String data = gson.toJson(dataRatingStar.get(i));
					// Each entry gets its own key built from its id, so id 5 is saved under
					// rating_star_data_5, and a later entry with the same id overwrites it.
					Prefs.put("rating_star_data_" + dataRatingStar.get(i).getRating_star_id(), data);
					Logger.debug("RatingStar = set : " + data);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	// Looks up the per-id entry first, then falls back to the full rating star list
		public static String getRatingStarImages(int raingStarId){
		try {
			// Reads the per-id key written by setRatingStarList, such as rating_star_data_5 for id
			// 5.
			String data = (String) Prefs.get("rating_star_data_" + raingStarId, "");
			if (data != null && !data.equals("")){
			Gson gson = new Gson();
			// Returns the decoded entry's images string as it is, which is null if the JSON lacks
			// that field.
			LoadUpdateBean.DataRatingStar.Data dataRatingStar = gson.fromJson(data,LoadUpdateBean.DataRatingStar.Data.class);
			return dataRatingStar.getImages();
			}else {
			// When no per-id entry exists, falls back to a single JSON array under
			// rating_star_data; if that key is empty, Gson returns null, the loop throws, and the
			// method ends with the "" at the bottom.
			String dataList = (String) Prefs.get("rating_star_data", "");
                Gson gsonList = new Gson();
                List<LoadUpdateBean.DataRatingStar.Data> dataRatingStarList = gsonList.fromJson(dataList, new TypeToken<List<LoadUpdateBean.DataRatingStar.Data>>() {
                }.getType());
                for (LoadUpdateBean.DataRatingStar.Data dataImg : dataRatingStarList) {
					// Ids are compared as strings, so the int 5 becomes "5" and must match the
					// stored id text exactly.
					if (dataImg.getRating_star_id().equals(raingStarId + "")){
                    return dataImg.getImages();
				}
			}

		}
			// Reached when the list holds no entry with this id.
			return "";

		}catch (Exception e){
			e.printStackTrace();
		}
		return "";
	}
	public static void setLiveViewData(String roomId, String userIdLive,String viewId){
		try {
			String liveDataAtk = "";
			JSONObject liveDataObj = new JSONObject();
			try {
				liveDataObj.put("room_id",roomId);
				// The user and view ids are added only when non-empty, so ("r1", "", "v2") stores
				// {"room_id":"r1","view_id":"v2"}; a null id throws here, which skips the write
				// and keeps the earlier value.
				if (!userIdLive.equals("")) {
					liveDataObj.put("user_id_live",userIdLive);
				}
				if (!viewId.equals("")) {
					liveDataObj.put("view_id",viewId);
				}
				liveDataAtk = liveDataObj.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If building the object threw JSONException, liveDataAtk is still "" and that empty
			// string replaces the stored value.
			Prefs.put("live_data_atk", liveDataAtk);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Writes the same key as setLiveViewData, so whichever runs last wins; the text is stored
	 * without any JSON check.
	 */
	public static void setLiveDataAtk(String liveDataAtk){
		try {
			Prefs.put("live_data_atk", liveDataAtk);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	public static String getLiveDataAtk(){
		try {
			return (String) Prefs.get("live_data_atk", "");
		}catch (Exception e){
			return "60";
		}
	}
	public static void setLockRoomAmountMax(String amountMax) {
		try {
			Prefs.put("lock_room_amount_max", amountMax);
		}catch (Exception e){
			e.printStackTrace();
		}
	}public static void setLockRoomCouponMax(String couponMax) {
		try {
			Prefs.put("lock_room_coupon_max", couponMax);
		}catch (Exception e){
			e.printStackTrace();
		}
	}public static void setLockRoomCouponMin(String couponMin) {
		try {
			Prefs.put("lock_room_coupon_min", couponMin);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	// Prepends the text to the comma separated history unless it is already there
	public static void addSearchHistory(String text) {
		try {
			String rawText = (String) Prefs.get("search_history_list","");
			// Skips empty text and any text already present as a whole comma-separated entry, so
			// the history holds no duplicates; "ab" is not blocked by an existing "abc".
			if(!text.isEmpty() && !Arrays.asList(rawText.split(",")).contains(text)) {
				if(!rawText.isEmpty()) {
					// New searches go in front, so adding "c" to "b,a" stores "c,b,a"; the list
					// has no size limit, and a text that contains a comma is later split into
					// separate entries.
					rawText = text + "," + rawText;
				} else {
					rawText = text;
				}
				Prefs.put("search_history_list", rawText);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Stores "" rather than removing the key, which getSearchHistoryList reads as an empty list.
	 */
	public static void clearSearchHistory() {
		try {
			Prefs.put("search_history_list", "");
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Returns a raw, mutable ArrayList of strings, newest first; changing it does not touch the
	 * stored text.
	 */
	public static ArrayList getSearchHistoryList() {
		ArrayList searchHistoryList = new ArrayList<>();
		try {
			String rawText = (String) Prefs.get("search_history_list","");
			// An empty stored string would split into one empty entry, so it is checked first and
			// gives an empty list instead; split also drops trailing empty entries, so "c,b,"
			// gives [c, b].
			if(!TextUtils.equals("", rawText)) {
				return new ArrayList<>(Arrays.asList(rawText.split(",")));
			}
			return searchHistoryList;
		}catch (Exception ignored){
			return searchHistoryList;
		}
	}

}
