package com.telteto.vgame.rong.live.message;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Seat-room message, sent as UTF-8 JSON: the seat list and voice data stay raw JSON text for the
 * receiver to parse. A missing key leaves its field "".
 */
public class ChatRcSeatsRoom {
    private String seat_list = "";
    private String user_id = "";
    private String user_name = "";
    private String voice_data = "";

    public ChatRcSeatsRoom(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            seat_list = json.optString("seat_list", seat_list);
            user_id = json.optString("user_id", user_id);
            user_name = json.optString("user_name", user_name);
            voice_data = json.optString("voice_data", voice_data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getSeat_list() {
        return seat_list;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getVoice_data() {
        return voice_data;
    }
}
