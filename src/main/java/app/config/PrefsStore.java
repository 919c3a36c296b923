/*
 * Keeps app settings and server-supplied data in key-value storage through Prefs. Most keys get a
 * static getter and setter that catch exceptions and fall back to a fixed default. Values are
 * mostly strings, some are ints, and lists are either serialized to JSON with Gson or joined with
 * commas. Rating stars are written as one entry per id and read back with a fallback to a single
 * combined list. Level ranks are kept as one JSON array and scanned by upper bound. The public
 * static page names and URL fields are shared mutable state that any caller may read or reassign.
 */
package app.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telteto.vgame.bean.LoadUpdateBean;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Prefs;

import app.log.Logger;

/**
 * 儲存資訊
 */
public abstract class PrefsStore {

    /**
     * Non-final statics with no setup logic here, so baseUrl and cacheKey stay empty until some
     * caller assigns them.
     */
    public static String baseUrl = "";
    public static String cacheKey = "";
    /**
     * Page identifiers are plain strings rather than constants, so reassigning one changes it for
     * every reader.
     */
    public static String homePage = "home";
    public static String chatListPage = "chat_list";
    public static String chatPage = "chat";
    public static String nearbyPage = "nearby";
    public static String timelinePage = "timeline";
    public static String mePage = "me";
    public static String profileDetailPage = "profile_detail";
    public static String profileEditPage = "profile_edit";
    public static String settingPage = "setting";
    public static String topUpPage = "top_up";
    public static String gamePage = "game";
    public static String liveWatchPage = "live_watch";
    public static String livePlayPage = "live_play";
    public static String callPage = "call";
    /**
     * An uninitialized static boolean, so it starts as false.
     */
    public static boolean enabled;

    //url_config
    public static String getUrlConfig() {
        // Prefs.get returns an Object, so the String cast throws if another type is stored under
        // this key; the catch turns that, or any Prefs failure, into the default.
        try {
            return (String) Prefs.get("url_config", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setUrlConfig(String urlConfig) {
        // Failures are only printed, so a caller cannot tell whether the value was stored.
        try {
            Prefs.put("url_config", urlConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //vip_rank_key
    public static String getVipRankKey() {
        try {
            return (String) Prefs.get("vip_rank_key", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setVipRankKey(String vipRankKey) {
        try {
            Prefs.put("vip_rank_key", vipRankKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //badword_key
    public static String getBadword() {
        try {
            // Unlike most string keys here, the default is "0" rather than an empty string.
            return (String) Prefs.get("badword_key", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setBadword(String badword_key) {
        try {
            Prefs.put("badword_key", badword_key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //beauty_user
    public static void saveBeautyParam(ArrayList<Float> mFilledTimeList) {
        try {
            // Gson writes the list as a JSON array such as [0.5,1.0], which getBeautyParam parses
            // back.
            Gson gson = new Gson();
            String list = gson.toJson(mFilledTimeList);
            Logger.requireMessage("setBeautyParam = " + list);
            Prefs.put("beauty_user", list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<Float> getBeautyParam() {
        String temp = (String) Prefs.get("beauty_user", "");
        Logger.requireMessage("getBeautyParam = " + temp);
        ArrayList<Float> list = new ArrayList<>();
        // An empty stored string means nothing was saved, so an empty list is returned instead of
        // parsing.
        if (!TextUtils.equals("", temp)) {
            // The anonymous TypeToken subclass carries the generic element type, so Gson builds
            // Float elements rather than its default Double.
            Type type = new TypeToken<ArrayList<Float>>() {
            }.getType();
            list = new Gson().fromJson(temp, type);
        }
        return list;
    }

    //contact_us
    public static String getContactUs() {
        try {
            return (String) Prefs.get("contact_us", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setContactUs(String contact_us) {
        try {
            Prefs.put("contact_us", contact_us);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //data_ul
    public static void setDataUl(String data_ul) {
        // No getter for this key appears in this class.
        try {
            Prefs.put("data_ul", data_ul);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //rating_star_key
    public static String getRatingStarKey() {
        try {
            return (String) Prefs.get("rating_star_key", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setRatingStarKey(String rating_star_key) {
        try {
            Prefs.put("rating_star_key", rating_star_key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveRatingStars(List<LoadUpdateBean.DataRatingStar.Data> mList) {
        try {
            // Each entry goes under its own key built from its id, so id "3" is stored at
            // rating_star_data_3. An empty list writes nothing, and a null list throws here and is
            // caught.
            if (mList.size() > 0) {
                Gson gson = new Gson();
                for (int i = 0; i < mList.size(); i++) {
                    String json = gson.toJson(mList.get(i));
                    Prefs.put("rating_star_data_" + mList.get(i).getRating_star_id(), json);
                    Logger.requireMessage("RatingStar = set : " + json);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getRatingStarImage(int id) {
        try {
            String ratingStarImages = "";
            String rId = id + "";
            // Looks first for the per-id entry written by saveRatingStars; for example, id 3 reads
            // rating_star_data_3.
            String temp = (String) Prefs.get("rating_star_data_" + rId, "");
            if (temp == null || temp.equals("")) {
                // fall back to the old combined list
                temp = (String) Prefs.get("rating_star_data", "");
                Type type = new TypeToken<List<LoadUpdateBean.DataRatingStar.Data>>() {
                }.getType();
                // If this key is empty too, Gson yields null and iterating it throws, so the catch
                // below returns "".
                List<LoadUpdateBean.DataRatingStar.Data> mList = new Gson().fromJson(temp, type);
                for (LoadUpdateBean.DataRatingStar.Data mData : mList) {
                    if (mData.getRating_star_id().equals(rId)) {
                        ratingStarImages = mData.getImages();
                        break;
                    }
                }
                Logger.requireMessage("RatingStar = id OLD : " + id);
                Logger.requireMessage("RatingStar = img OLD : " + ratingStarImages);
            } else {
                // The per-id entry is a single JSON object, so it is parsed as one Data rather
                // than as a list.
                LoadUpdateBean.DataRatingStar.Data mList = new Gson().fromJson(temp, LoadUpdateBean.DataRatingStar.Data.class);
                ratingStarImages = mList.getImages();
                Logger.requireMessage("RatingStar = id NEW : " + id);
                Logger.requireMessage("RatingStar = img NEW : " + ratingStarImages);
            }
            return ratingStarImages;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    //cp_is_block_chat
    public static int getCpIsBlockChat() {
        try {
            // The int cast unboxes the Integer that Prefs returns; a value of another type throws,
            // and the result is 0.
            return (int) Prefs.get("cp_is_block_chat", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setCpIsBlockChat(int cp_is_block_chat) {
        try {
            Prefs.put("cp_is_block_chat", cp_is_block_chat);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //cp_is_ads_admob
    public static String getCpIsAdsAdmob() {
        try {
            return (String) Prefs.get("cp_is_ads_admob", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setCpIsAdsAdmob(String cp_is_ads_admob) {
        try {
            Prefs.put("cp_is_ads_admob", cp_is_ads_admob);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //is_sensitive_word
    public static String getSensitiveWord() {
        try {
            return (String) Prefs.get("is_sensitive_word", "");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setSensitiveWord(String is_sensitive_word) {
        try {
            Prefs.put("is_sensitive_word", is_sensitive_word);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //is_exchange_coupon
    public static String getExchangeCoupon() {
        try {
            return (String) Prefs.get("is_exchange_coupon", "0");
        } catch (Exception e) {
            return "0";
        }
    }

    public static void setExchangeCoupon(String is_exchange_coupon) {
        try {
            Prefs.put("is_exchange_coupon", is_exchange_coupon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //cp_gift_list_send
    public static String getCpGiftListSend() {
        try {
            return (String) Prefs.get("cp_gift_list_send", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setCpGiftListSend(String cp_gift_list_send) {
        try {
            Prefs.put("cp_gift_list_send", cp_gift_list_send);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //lock_room_coupon_min
    public static String getLockRoomCouponMin() {
        try {
            // Together with the max getter this gives a default range of "1" to "10000", kept as
            // strings rather than numbers.
            return (String) Prefs.get("lock_room_coupon_min", "1");
        } catch (Exception e) {
            return "1";
        }
    }

    public static void setLockRoomCouponMin(String lock_room_coupon_min) {
        try {
            Prefs.put("lock_room_coupon_min", lock_room_coupon_min);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //lock_room_coupon_max
    public static String getLockRoomCouponMax() {
        try {
            return (String) Prefs.get("lock_room_coupon_max", "10000");
        } catch (Exception e) {
            return "10000";
        }
    }

    public static void setLockRoomCouponMax(String lock_room_coupon_max) {
        try {
            Prefs.put("lock_room_coupon_max", lock_room_coupon_max);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //lock_room_amount_max
    public static String getLockRoomAmountMax() {
        try {
            return (String) Prefs.get("lock_room_amount_max", "99");
        } catch (Exception e) {
            return "99";
        }
    }

    public static void setLockRoomAmountMax(String lock_room_coupon_max) {
        try {
            Prefs.put("lock_room_amount_max", lock_room_coupon_max);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //system_call_hint
    public static int getSystemCallHint() {
        try {
            // Defaults to 1 when the key is unset.
            return (int) Prefs.get("system_call_hint", 1);
        } catch (Exception e) {
            return 1;
        }
    }

    public static void setSystemCallHint(int system_call_hint) {
        try {
            Prefs.put("system_call_hint", system_call_hint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //time_out_key
    public static void setTimeOut() {
        try {
            // The stored text uses a month-first, 24-hour pattern, so anything that parses
            // getTimeOut needs the same pattern.
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            // The deadline is ten minutes ahead in local time. A call at 14:05:00 stores 14:15:00,
            // and Calendar rolls the date forward when this passes midnight.
            calendar.add(Calendar.MINUTE, 10);
            Date date = calendar.getTime();
            Logger.requireMessage("setTimeOut1 setTimeOut " + dateFormat.format(date));
            Prefs.put("time_out_key", dateFormat.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getTimeOut() {
        try {
            // Returns the text as stored, not a Date; an empty string means no deadline has been
            // set.
            return (String) Prefs.get("time_out_key", "");
        } catch (Exception e) {
            return "";
        }
    }

    //search_history_list
    public static void addSearchHistory(String partner_id) {
        try {
            // A null id throws on isEmpty and the catch swallows it, leaving the history
            // unchanged.
            String history = (String) Prefs.get("search_history_list", "");
            // The newest id goes first in a comma-joined list, so adding "9" to "4,2" stores
            // "9,4,2". The duplicate check compares whole ids, and an empty id is never added.
            if (!partner_id.isEmpty() && !Arrays.asList(history.split(",")).contains(partner_id)) {
                // The comma is added only when earlier history exists, so the first id is stored
                // alone as "9" with no trailing comma.
                if (!history.isEmpty()) {
                    partner_id += ("," + history);
                }
                Prefs.put("search_history_list", partner_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearSearchHistory() {
        try {
            // Writes an empty string rather than removing the key, and getSearchHistory reads that
            // as no history.
            Prefs.put("search_history_list", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ArrayList<String> getSearchHistory() {
        ArrayList<String> list = new ArrayList<>();
        // Any failure returns the list built so far, which is normally empty.
        try {
            String temp = (String) Prefs.get("search_history_list", "");
            // An empty string is not split, because "".split(",") would give a one-element list
            // holding "".
            if (!TextUtils.equals("", temp)) {
                String[] partners = temp.split(",");
                // Copying into a new ArrayList makes the result resizable, unlike the fixed-size
                // view from Arrays.asList.
                list = new ArrayList<>(Arrays.asList(partners));
            }
        } catch (Exception e) {
        }
        return list;
    }

    //level_rank_key
    public static String getLevelRankKey() {
        try {
            return (String) Prefs.get("level_rank_key", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setLevelRankKey(String level_rank_key) {
        try {
            Prefs.put("level_rank_key", level_rank_key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //level_rank_data
    public static String getLevelRankData() {
        try {
            return (String) Prefs.get("level_rank_data", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setLevelRankData(String level_rank_data) {
        try {
            Prefs.put("level_rank_data", level_rank_data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //license_ar_key
    public static String getLicenseArKey() {
        try {
            return (String) Prefs.get("license_ar_key", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setLicenseArKey(String license_ar_key) {
        try {
            Prefs.put("license_ar_key", license_ar_key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LoadUpdateBean.DataLevelRank.Data findLevelRank(int id) {
        try {
            // Ids of zero or below skip the lookup and return null.
            if (id > 0) {
                String levelRankJson = (String) Prefs.get("level_rank_data", "");
                Type type = new TypeToken<List<LoadUpdateBean.DataLevelRank.Data>>() {}.getType();
                // An empty or absent array makes Gson return null, so the loop throws and the
                // catch leads to a null result.
                List<LoadUpdateBean.DataLevelRank.Data> list = new Gson().fromJson(levelRankJson, type);
                // first rank whose upper bound covers the id
                for (LoadUpdateBean.DataLevelRank.Data data : list) {
                    // The array is scanned in stored order, so the first match is the right rank
                    // only when entries ascend by max. With maxes 10 and 20, id 15 returns the
                    // second entry and id 25 returns null.
                    if (id <= data.getMax()) {
                        return data;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null covers three cases: no usable id, no rank that covers it, or data that could not be
        // read.
        return null;
    }

    //live_data_atk
    public static String getLiveDataAtk() {
        try {
            return (String) Prefs.get("live_data_atk", "");
        } catch (Exception e) {
            return "60";
        }
    }

    public static void setLiveDataAtk(String live_data_atk) {
        try {
            Prefs.put("live_data_atk", live_data_atk);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the same live_data_atk key that setLiveDataAtk writes, using a JSON object such
     * as {"room_id":"5","view_id":"7"}. Empty user or view ids are left out rather than stored
     * blank.
     */
    public static void setLiveRoomData(String room_id, String userid_live, String view_id) {
        try {
            String liveData = "";
            JSONObject param = new JSONObject();
            try {
                param.put("room_id", room_id);
                // A null userid_live or view_id throws here, and the outer catch then skips the
                // write entirely.
                if (!userid_live.equals("")) {
                    param.put("user_id_live", userid_live);
                }

                if (!view_id.equals("")) {
                    param.put("view_id", view_id);
                }
                liveData = param.toString();
            } catch (JSONException e) {
                // If JSONObject rejects a value, liveData stays empty and that empty string is
                // still stored below.
                e.printStackTrace();
            }
            Prefs.put("live_data_atk", liveData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //notify_time_update
    public static String getNotifyTimeUpdate() {
        try {
            return (String) Prefs.get("notify_time_update", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setNotifyTimeUpdate(String notify_time_update) {
        try {
            Prefs.put("notify_time_update", notify_time_update);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //notify_time_data
    public static String getNotifyTimeData() {
        try {
            return (String) Prefs.get("notify_time_data", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setNotifyTimeData(String notify_time_data) {
        try {
            Prefs.put("notify_time_data", notify_time_data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //send_check_room, send_online
    public static int getSendCheckRoom() {
        try {
            // This key and send_online are both stored as ints and both default to 60 when unset.
            return (int) Prefs.get("send_check_room", 60);
        } catch (Exception e) {
            return 60;
        }
    }

    public static void setSendCheckRoom(int send_check_room) {
        try {
            Prefs.put("send_check_room", send_check_room);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getSendOnline() {
        try {
            return (int) Prefs.get("send_online", 60);
        } catch (Exception e) {
            return 60;
        }
    }

    public static void setSendOnline(int send_online) {
        try {
            Prefs.put("send_online", send_online);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String buildRankUrl(String rank_id, String type) {
        // Null, empty and "0" ids all mean no rank and give an empty string.
        if (rank_id == null) {
            return "";
        }
        if (rank_id.equals("0") || rank_id.equals("")) {
            return "";
        } else {
            // type selects the folder: "img" maps to rank_img, "eff" to rank_ef, and any other
            // value falls through to rank_bg. For example, rank_id "4" with "eff" gives storageDir
            // + "rank/rank_ef/4".
            if (type.equals("img")) {
                return StoragePaths.storageDir + "rank/rank_img/" + rank_id;
            } else if (type.equals("eff")) {
                return StoragePaths.storageDir + "rank/rank_ef/" + rank_id;
            } else {
                return StoragePaths.storageDir + "rank/rank_bg/" + rank_id;
            }
        }
    }

}
