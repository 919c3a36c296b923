/*
 * Carries a result message registered with the RongCloud IM SDK under the tag
 * "live_give_angpao_result", holding eight string fields. The SDK sends it as UTF-8 JSON built by
 * encode, and rebuilds it from received bytes through the byte-array constructor. In-process
 * handoff uses writeToParcel, with the Parcel constructor reached through CREATOR. Both paths
 * carry the same eight fields, but the Parcel path depends on their position while the JSON path
 * depends only on key names.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "live_give_angpao_result", flag = 3)
public class ChatRcRedRainResult extends MessageContent {
    /**
     * Every field is a String even when the JSON value is numeric, because decoding uses
     * optString, so a show_rank_limit of 5 is stored as "5"; fields not yet set stay null.
     */
    private String room_id;

    private String order_item_no;
    private String rankdata;
    private String usergive;
    private String gift_icon;
    private String gift_name;
    private String show_rank_limit;
    /**
     * Defaults to "" rather than null, so a fresh instance or a payload without this key gives ""
     * from getRankdata_all while every other getter gives null.
     */
    private String rankdata_all = "";

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    public ChatRcRedRainResult() {

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one place but not the other shifts every later value into the wrong field.
     */
    protected ChatRcRedRainResult(Parcel in) {
        room_id = ParcelUtils.readFromParcel(in);
        order_item_no = ParcelUtils.readFromParcel(in);
        rankdata = ParcelUtils.readFromParcel(in);
        usergive = ParcelUtils.readFromParcel(in);
        gift_icon = ParcelUtils.readFromParcel(in);
        gift_name = ParcelUtils.readFromParcel(in);
        show_rank_limit = ParcelUtils.readFromParcel(in);
        rankdata_all = ParcelUtils.readFromParcel(in);
    }

    /**
     * Each key is copied only when present, so missing keys keep their defaults, and a
     * JSONException is printed and swallowed, leaving a partly or wholly unset object instead of
     * failing construction. Example: {"room_id":"12","show_rank_limit":3} yields room_id "12",
     * show_rank_limit "3", rankdata_all "" and null for the rest.
     */
    public ChatRcRedRainResult(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject obj = new JSONObject(jsonStr);
            if (obj.has("room_id")) {
                this.room_id = obj.optString("room_id");
            }
            if (obj.has("order_item_no")) {
                this.order_item_no = obj.optString("order_item_no");
            }
            if (obj.has("usergive")) {
                this.usergive = obj.optString("usergive");
            }
            if (obj.has("rankdata")) {
                this.rankdata = obj.optString("rankdata");
            }
            if (obj.has("gift_icon")) {
                this.gift_icon = obj.optString("gift_icon");
            }
            if (obj.has("gift_name")) {
                this.gift_name = obj.optString("gift_name");
            }
            if (obj.has("show_rank_limit")) {
                this.show_rank_limit = obj.optString("show_rank_limit");
            }
            if (obj.has("rankdata_all")) {
                this.rankdata_all = obj.optString("rankdata_all");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // Android's JSONObject.put removes the key when the value is null, so null fields are left
        // out of the output; decoding that output gives null again, except rankdata_all, which
        // comes back as "".
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("room_id", this.room_id);
            jsonObj.put("order_item_no", this.order_item_no);
            jsonObj.put("rankdata", this.rankdata);
            jsonObj.put("usergive", this.usergive);
            jsonObj.put("gift_icon", this.gift_icon);
            jsonObj.put("gift_name", this.gift_name);
            jsonObj.put("show_rank_limit", this.show_rank_limit);
            jsonObj.put("rankdata_all", this.rankdata_all);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns null only when UTF-8 is unavailable; a JSONException above still lets the partly
        // filled object be encoded.
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay in step with the Parcel constructor.
        ParcelUtils.writeToParcel(dest, room_id);
        ParcelUtils.writeToParcel(dest, order_item_no);
        ParcelUtils.writeToParcel(dest, rankdata);
        ParcelUtils.writeToParcel(dest, usergive);
        ParcelUtils.writeToParcel(dest, gift_icon);
        ParcelUtils.writeToParcel(dest, gift_name);
        ParcelUtils.writeToParcel(dest, show_rank_limit);
        ParcelUtils.writeToParcel(dest, rankdata_all);
    }

    /**
     * Android requires this public static field to rebuild a Parcelable; createFromParcel
     * delegates to the protected constructor, and newArray allocates an array of nulls.
     */
    public static final Creator<ChatRcRedRainResult> CREATOR = new Creator<ChatRcRedRainResult>() {
        @Override
        public ChatRcRedRainResult createFromParcel(Parcel in) {
            return new ChatRcRedRainResult(in);
        }

        @Override
        public ChatRcRedRainResult[] newArray(int size) {
            return new ChatRcRedRainResult[size];
        }
    };

    /**
     * Accessors do no validation; a null passed to a setter is later dropped from the JSON by
     * encode.
     */
    public String getGift_icon() {
        return gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getOrder_item_no() {
        return order_item_no;
    }

    public void setOrder_item_no(String order_item_no) {
        this.order_item_no = order_item_no;
    }

    public String getRankdata() {
        return rankdata;
    }

    public void setRankdata(String rankdata) {
        this.rankdata = rankdata;
    }

    public String getRankdata_all() {
        return rankdata_all;
    }

    public void setRankdata_all(String rankdata_all) {
        this.rankdata_all = rankdata_all;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getShow_rank_limit() {
        return show_rank_limit;
    }

    public void setShow_rank_limit(String show_rank_limit) {
        this.show_rank_limit = show_rank_limit;
    }

    public String getUsergive() {
        return usergive;
    }

    public void setUsergive(String usergive) {
        this.usergive = usergive;
    }
}
