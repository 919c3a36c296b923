/*
 * Holds a shared user profile as four strings and converts it to and from UTF-8 JSON bytes. The
 * byte constructor parses the payload, logs it, and copies whichever of user_id, user_name,
 * img_profile and descrip are present. encode writes those four keys back and logs the result.
 * Fields default to empty strings, so absent keys decode to "".
 */
package com.telteto.vgame.rong.chat;

import android.os.Parcel;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcShareProfile {

	public ChatRcShareProfile() {

	}

	/**
	 * Parse errors are printed and swallowed, so a malformed payload yields an object with all
	 * four fields empty. Null data throws NullPointerException from the String constructor.
	 */
	public ChatRcShareProfile(byte[] data) {

		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			Logger.debug("ShareProfile : " + jsonStr);

			if (jsonObj.has("user_id"))
				user_id = jsonObj.optString("user_id");
			if (jsonObj.has("user_name"))
				user_name = jsonObj.optString("user_name");
			if (jsonObj.has("img_profile"))
				img_profile = jsonObj.optString("img_profile");
			if(jsonObj.has("descrip"))
				descrip = jsonObj.optString("descrip");

			if (jsonObj.has("user")) {
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Null fields are dropped from the JSON: after setDescrip(null), encode omits "descrip", which
	 * decodes back to "". Returns null only if the UTF-8 conversion throws.
	 */
	public byte[] encode() {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", user_id);
			json.put("user_name", user_name);
			json.put("img_profile", img_profile);
			json.put("descrip", descrip);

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

		return null;
	}

	public int describeContents() {

		return 0;

	}

	public void writeToParcel(Parcel dest, int flags) {

	}

	public ChatRcShareProfile(Parcel p) {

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

	public String getDescrip() {
		return descrip;
	}

	public void setDescrip(String descrip) {
		this.descrip = descrip;
	}

	private String user_id = "";
	private String user_name = "";
	private String img_profile = "";
	private String descrip = "";
}
