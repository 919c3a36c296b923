/*
 * Holds a shared live room as seven strings (user id and name, profile image, rtmp address, room
 * id and type, live API url) and converts them to and from UTF-8 JSON bytes. Parsing copies each
 * present key into its field and passes the raw payload to Logger.debug. encode writes all seven
 * fields under the same keys and logs the JSON it produced. Unset or absent fields are empty
 * strings.
 */
package com.telteto.vgame.rong.chat;

import android.os.Parcel;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcShareLive {

	public ChatRcShareLive() {

	}

	public ChatRcShareLive(byte[] data) {

		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			// The raw text is logged only when it parsed, since a JSONException from the line
			// above skips this call and leaves every field "".
			Logger.debug("ShareLive : " + jsonStr);

			// optString turns non-string values into text, so a numeric room_id such as 42 is
			// stored as "42" and later encoded as a JSON string.
			if (jsonObj.has("user_id"))
				user_id = jsonObj.optString("user_id");
			if (jsonObj.has("user_name"))
				user_name = jsonObj.optString("user_name");
			if (jsonObj.has("img_profile"))
				img_profile = jsonObj.optString("img_profile");
			if(jsonObj.has("rtmp"))
				rtmp = jsonObj.optString("rtmp");
			if(jsonObj.has("room_id"))
				room_id = jsonObj.optString("room_id");
			if(jsonObj.has("room_type"))
				room_type = jsonObj.optString("room_type");
			if(jsonObj.has("url_api_live"))
				url_api_live = jsonObj.optString("url_api_live");

			if (jsonObj.has("user")) {
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A null field is left out of the output by put. The debug line prints the same text that is
	 * then converted to bytes.
	 */
	public byte[] encode() {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", user_id);
			json.put("user_name", user_name);
			json.put("img_profile", img_profile);
			json.put("rtmp", rtmp);
			json.put("room_id", room_id);
			json.put("room_type", room_type);
			json.put("url_api_live", url_api_live);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			Logger.debug("ChatRcShare : encode " + json.toString());
			return json.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
            Logger.debug("ChatRcShare : encode  catch " + e.toString());
			e.printStackTrace();
		}

		// Null only when the UTF-8 conversion throws, after that failure is logged.
		return null;
	}

	public int describeContents() {
		return 0;

	}

	public void writeToParcel(Parcel dest, int flags) {

	}

	public ChatRcShareLive(Parcel p) {

	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getImg_profile() {
		return img_profile;
	}

	public void setImg_profile(String img_profile) {
		this.img_profile = img_profile;
	}

	public String getRtmp() {
		return rtmp;
	}

	public void setRtmp(String rtmp) {
		this.rtmp = rtmp;
	}

	public String getRoom_id() {
		return room_id;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public String getRoom_type() {
		return room_type;
	}

	public void setRoom_type(String room_type) {
		this.room_type = room_type;
	}

	public String getUrl_api_live() {
		return url_api_live;
	}

	public void setUrl_api_live(String url_api_live) {
		this.url_api_live = url_api_live;
	}

	private String user_id = "";
	private String user_name = "";
	private String img_profile = "";
	private String rtmp = "";
	private String room_id = "";
	private String room_type = "";
	private String url_api_live = "";
}
