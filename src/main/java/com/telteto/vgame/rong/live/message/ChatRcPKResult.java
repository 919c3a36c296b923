/*
 * Carries the outcome of one round as eight string fields and converts them to and from UTF-8 JSON
 * bytes. encode writes all eight keys and the byte-array constructor copies back each one that is
 * present, so bytes from encode rebuild every field. Every field starts as "", including the
 * timing fields declared below the accessors, because Java runs field initializers before
 * constructor bodies. The byte constructor also logs the parsed payload, and the Parcelable
 * members route createFromParcel to the Parcel constructor.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcPKResult implements Parcelable {

    private String pk_id = "";
    private String round_id = "";
    private String data1 = "";
    private String data2 = "";
    private String data_reward = "";

    public ChatRcPKResult() {

    }

    /**
     * Reads the field values at call time, so setters called afterwards do not affect bytes
     * already returned. A JSONException is printed and stops the remaining puts, so keys after the
     * failing one are left out; null is returned only when the UTF-8 lookup throws.
     */
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("pk_id", pk_id);

            jsonObj.put("round_id", round_id);
            jsonObj.put("data1", data1);
            jsonObj.put("data2", data2);
            jsonObj.put("data_reward", data_reward);
            jsonObj.put("punish_time", punish_time);
            jsonObj.put("cooldown_time_again", cooldown_time_again);
            jsonObj.put("prepare_punish_time", prepare_punish_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getCooldown_time_again() {
        return cooldown_time_again;
    }

    public String getData1() {
        return data1;
    }

    public String getData2() {
        return data2;
    }

    public String getData_reward() {
        return data_reward;
    }

    public String getPk_id() {
        return pk_id;
    }

    public String getPrepare_punish_time() {
        return prepare_punish_time;
    }

    public String getPunish_time() {
        return punish_time;
    }

    public String getRound_id() {
        return round_id;
    }

    public void setCooldown_time_again(String cooldown_time_again) {
        this.cooldown_time_again = cooldown_time_again;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public void setData_reward(String data_reward) {
        this.data_reward = data_reward;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public void setPrepare_punish_time(String prepare_punish_time) {
        this.prepare_punish_time = prepare_punish_time;
    }

    public void setPunish_time(String punish_time) {
        this.punish_time = punish_time;
    }

    public void setRound_id(String round_id) {
        this.round_id = round_id;
    }

    /**
     * These three sit after the accessors yet are already "" when any constructor body runs, since
     * initializers execute first, in textual order.
     */
    private String punish_time = "";
    private String cooldown_time_again = "";
    private String prepare_punish_time = "";

    /**
     * Each key is copied only when present, so an absent one stays "". A JSONException is
     * printed and swallowed rather than thrown.
     */
    public ChatRcPKResult(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Logs the full payload, including the reward and timing values, before any field is
            // copied.
            Logger.log("ChatRcPKResult "+ jsonObj.toString());

            if (jsonObj.has("pk_id")) {
                pk_id = jsonObj.optString("pk_id");
            }
            if (jsonObj.has("round_id")) {
                round_id = jsonObj.optString("round_id");
            }
            if (jsonObj.has("data1")) {
                data1 = jsonObj.optString("data1");
            }
            if (jsonObj.has("data2")) {
                data2 = jsonObj.optString("data2");
            }
            if (jsonObj.has("data_reward")) {
                data_reward = jsonObj.optString("data_reward");
            }

            // The three timing values stay as strings; optString turns a number such as 30 into
            // "30", so callers that need a number must parse them.
            if (jsonObj.has("punish_time")) {
                punish_time = jsonObj.optString("punish_time");
            }
            if (jsonObj.has("cooldown_time_again")) {
                cooldown_time_again = jsonObj.optString("cooldown_time_again");
            }
            if (jsonObj.has("prepare_punish_time")) {
                prepare_punish_time = jsonObj.optString("prepare_punish_time");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public ChatRcPKResult(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public static final Creator<ChatRcPKResult> CREATOR = new Creator<ChatRcPKResult>() {
        @Override
        public ChatRcPKResult createFromParcel(Parcel in) {
            return new ChatRcPKResult(in);
        }

        @Override
        public ChatRcPKResult[] newArray(int size) {
            return new ChatRcPKResult[size];
        }
    };
}
