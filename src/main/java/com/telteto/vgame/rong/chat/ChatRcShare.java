/*
 * Carries a shared video as eight strings (user id, vid, cover image path, lock flag, frame size,
 * sub-type and watch position) and converts it to and from UTF-8 JSON bytes. The byte constructor
 * copies each present key into its field. encode writes all eight fields back under the same keys,
 * so decoding encode's output restores every non-null field. Every field defaults to an empty
 * string.
 */
package com.telteto.vgame.rong.chat;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcShare {

	public ChatRcShare() {

	}

	/**
	 * Parsing happens before any field is assigned, so a malformed payload assigns nothing and all
	 * fields stay "". The JSONException is printed and swallowed. Null data throws
	 * NullPointerException from the String constructor.
	 */
	public ChatRcShare(byte[] data) {

		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			if (jsonObj.has("user_id"))
				user_id = jsonObj.optString("user_id");
			// optString renders non-string JSON values as text, e.g. {"vid": 7} stores "7".
			if (jsonObj.has("vid"))
				vid = jsonObj.optString("vid");
			if (jsonObj.has("path_cover_img_mobile"))
				path_cover_img_mobile = jsonObj.optString("path_cover_img_mobile");
			if(jsonObj.has("is_lock"))
				is_lock = jsonObj.optString("is_lock");
			if(jsonObj.has("frame_width"))
				frame_width = jsonObj.optString("frame_width");
			if(jsonObj.has("frame_height"))
				frame_height = jsonObj.optString("frame_height");
			if(jsonObj.has("ui_sub_type"))
				ui_sub_type = jsonObj.optString("ui_sub_type");
			if(jsonObj.has("pos_watch"))
				pos_watch = jsonObj.optString("pos_watch");
			if (jsonObj.has("user")) {
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Null fields are omitted: after setVid(null), encode drops "vid", and decoding that output
	 * yields vid "".
	 */
	public byte[] encode() {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", user_id);
			json.put("vid", vid);
			json.put("path_cover_img_mobile", path_cover_img_mobile);
			json.put("is_lock", is_lock);
			json.put("frame_width", frame_width);
			json.put("frame_height", frame_height);
			json.put("ui_sub_type", ui_sub_type);
			json.put("pos_watch", pos_watch);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			return json.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Null is returned only when the byte conversion throws.
		return null;
	}

	public int describeContents() {
		return 0;

	}

	public void writeToParcel(Parcel dest, int flags) {

	}

	public ChatRcShare(Parcel p) {

	}

	public String getUi_sub_type() {
		return ui_sub_type;
	}

	public void setUi_sub_type(String ui_sub_type) {
		this.ui_sub_type = ui_sub_type;
	}

	public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getVid() {
			return vid;
		}

		public void setVid(String vid) {
			this.vid = vid;
		}

		public String getPath_cover_img_mobile() {
			return path_cover_img_mobile;
		}

		public void setPath_cover_img_mobile(String path_cover_img_mobile) {
			this.path_cover_img_mobile = path_cover_img_mobile;
		}

		public String getIs_lock() {
			return is_lock;
		}

		public void setIs_lock(String is_lock) {
			this.is_lock = is_lock;
		}

		public String getFrame_width() {
			return frame_width;
		}

		public void setFrame_width(String frame_width) {
			this.frame_width = frame_width;
		}

		public String getFrame_height() {
			return frame_height;
		}

		public void setFrame_height(String frame_height) {
			this.frame_height = frame_height;
		}

		public String getPos_watch() {
			return pos_watch;
		}

		public void setPos_watch(String pos_watch) {
			this.pos_watch = pos_watch;
		}

		private String user_id = "";
		private String vid = "";
		private String path_cover_img_mobile="";
		private String is_lock= "";
		private String frame_width = "";
		private String frame_height = "";
		private String pos_watch="";
		private String ui_sub_type = "";

		

}
