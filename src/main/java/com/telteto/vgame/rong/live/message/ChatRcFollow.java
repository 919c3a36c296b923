/*
 * Holds a chat payload of twelve string fields and converts it to and from UTF-8 JSON bytes.
 * encode writes each field under a key equal to its name, and the byte-array constructor reads the
 * same twelve keys back, so any field that was set to a non-null value survives the round trip.
 * JSON errors on either side are printed and swallowed, and the caller gets whatever was built
 * before the failure.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRcFollow {

	/**
	 * All twelve fields are Strings, so values that look numeric or boolean are carried as text in
	 * both directions.
	 */
	private String user_id;
	private String user_name;
	private String content;
	private String chat_color;
	private String user_logo;
	private String is_vip;
	private String rank_guardian;
	private String img_guardian;
	private String vip_rank;
	private String vip_rank_image;
	private String in_room;
	private String user_id_receiver;

	public ChatRcFollow() {

	}

	public ChatRcFollow(Parcel in) {

	}

	public int describeContents() {
		return 0;
	}

	public byte[] encode() {

		// Keys are added in field order. With Android's org.json, putting a null value removes the
		// key instead of storing JSON null, so an unset field is simply absent from the output.
		JSONObject object = new JSONObject();

		try {

			object.put("user_id", user_id);
			object.put("user_name", user_name);
			object.put("content", content);
			object.put("chat_color", chat_color);
			object.put("user_logo", user_logo);
			object.put("is_vip", is_vip);
			object.put("rank_guardian", rank_guardian);
			object.put("img_guardian", img_guardian);
			object.put("vip_rank", vip_rank);
			object.put("vip_rank_image", vip_rank_image);
			object.put("in_room", in_room);
			object.put("user_id_receiver", user_id_receiver);

		} catch (JSONException e) {
			// A failure here is only printed. Keys already put stay in the object, and it is still
			// serialized below.
			e.printStackTrace();
		}

		String jsonString = object.toString();

		try {
			// Every Java platform must support UTF-8, so neither this catch nor the null return
			// after it is expected to be reached.
			return jsonString.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getChat_color() {
		return chat_color;
	}

	public String getContent() {
		return content;
	}

	public String getImg_guardian() {
		return img_guardian;
	}

	public String getIn_room() {
		return in_room;
	}

	public String getIs_vip() {
		return is_vip;
	}

	public String getRank_guardian() {
		return rank_guardian;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_id_receiver() {
		return user_id_receiver;
	}

	public String getUser_logo() {
		return user_logo;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getVip_rank() {
		return vip_rank;
	}

	public String getVip_rank_image() {
		return vip_rank_image;
	}

	public void setChat_color(String chat_color) {
		this.chat_color = chat_color;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setImg_guardian(String img_guardian) {
		this.img_guardian = img_guardian;
	}

	public void setIn_room(String in_room) {
		this.in_room = in_room;
	}

	public void setIs_vip(String is_vip) {
		this.is_vip = is_vip;
	}

	public void setRank_guardian(String rank_guardian) {
		this.rank_guardian = rank_guardian;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_id_receiver(String user_id_receiver) {
		this.user_id_receiver = user_id_receiver;
	}

	public void setUser_logo(String user_logo) {
		this.user_logo = user_logo;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setVip_rank(String vip_rank) {
		this.vip_rank = vip_rank;
	}

	public void setVip_rank_image(String vip_rank_image) {
		this.vip_rank_image = vip_rank_image;
	}

	public void writeToParcel(Parcel dest, int flags) {
	}

	// From byte array to message object
	public ChatRcFollow(byte[] data) {
		// Decoding mirrors encode key for key. Each read is guarded by has(), so a key missing
		// from the input leaves its field null rather than the empty string optString would
		// return.
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			// Malformed input throws JSONException here and the catch below prints it. The object
			// is then left with every field null instead of the failure reaching the caller.
			JSONObject object = new JSONObject(jsonStr);

			if (object.has("user_id")) {
				// optString turns non-string JSON values into text, so an input of "user_id": 57
				// sets user_id to "57".
				this.user_id = object.optString("user_id");
			}

			if (object.has("user_name")) {
				this.user_name = object.optString("user_name");
			}

			if (object.has("content")) {
				this.content = object.optString("content");
			}

			if (object.has("chat_color")) {
				this.chat_color = object.optString("chat_color");
			}

			if (object.has("user_logo")) {
				this.user_logo = object.optString("user_logo");
			}

			if (object.has("is_vip")) {
				this.is_vip = object.optString("is_vip");
			}

			if (object.has("rank_guardian")) {
				this.rank_guardian = object.optString("rank_guardian");
			}

			if (object.has("img_guardian")) {
				this.img_guardian = object.optString("img_guardian");
			}

			if (object.has("vip_rank")) {
				this.vip_rank = object.optString("vip_rank");
			}

			if (object.has("vip_rank_image")) {
				this.vip_rank_image = object.optString("vip_rank_image");
			}
			if (object.has("in_room")) {
				this.in_room = object.optString("in_room");
			}

			if (object.has("user_id_receiver")) {
				this.user_id_receiver = object.optString("user_id_receiver");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
