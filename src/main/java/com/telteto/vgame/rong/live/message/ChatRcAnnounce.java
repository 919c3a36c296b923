/*
 * Carries five announcement fields and converts them to and from a UTF-8 JSON payload whose keys
 * match the field names. encode writes the fields into a JSONObject, and the byte-array
 * constructor reads them back key by key, so the two form a round trip. Fields start as null. A
 * null field is left out of the encoded JSON, and a missing key leaves the field null on decode.
 * The Parcel methods move no data.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcAnnounce {

	/**
	 * All fields default to null, so a getter returns null for any key the decoded payload lacked.
	 */
	private String gachapon_user_id;
	private String gachapon_user_name;
	private String gachapon_coupon;
	private String announce_gachapon;
	private String gachapon_gift_name;

	public ChatRcAnnounce() {
	}

	public int describeContents() {

		return 0;
	}

	/**
	 * Writes nothing, and the Parcel constructor below reads nothing.
	 */
	public void writeToParcel(Parcel dest, int flags) {

	}

	public ChatRcAnnounce(Parcel source) {

	}

	public byte[] encode() {

		JSONObject data = new JSONObject();
		byte[] arr = null;
		try {
			// JSONObject.put removes a key whose value is null, so with only gachapon_user_id set
			// to "42" the payload is {"gachapon_user_id":"42"}.
			data.put("gachapon_user_id", gachapon_user_id);
			data.put("gachapon_user_name", gachapon_user_name);
			data.put("gachapon_coupon", gachapon_coupon);
			data.put("gachapon_gift_name", gachapon_gift_name);
			// The key order differs from the decoder's, which is harmless because both sides look
			// values up by name.
			data.put("announce_gachapon", announce_gachapon);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// UTF-8 is always available, so this catch should not run; if it did, null would be
			// returned.
			arr = data.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return arr;
	}

	/**
	 * On malformed JSON the exception is printed and all fields stay null, since parsing fails
	 * before any assignment.
	 */
	public ChatRcAnnounce(byte[] bytes) {

		String jsonStr = null;
		try {
			jsonStr = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			JSONObject json = new JSONObject(jsonStr);
			// Only keys present in the payload are assigned; optString returns numbers and
			// booleans as their text.
			if (json.has("gachapon_user_id"))
				gachapon_user_id = json.optString("gachapon_user_id");
			if (json.has("gachapon_user_name"))
				gachapon_user_name = json.optString("gachapon_user_name");
			if (json.has("gachapon_coupon"))
				gachapon_coupon = json.optString("gachapon_coupon");
			if (json.has("announce_gachapon"))
				announce_gachapon = json.optString("announce_gachapon");
			if (json.has("gachapon_gift_name"))
				gachapon_gift_name = json.optString("gachapon_gift_name");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public String getAnnounce_gachapon() {

		return announce_gachapon;
	}

	public String getGachapon_coupon() {

		return gachapon_coupon;
	}

	public String getGachapon_gift_name() {

		return gachapon_gift_name;
	}

	public String getGachapon_user_id() {

		return gachapon_user_id;
	}

	public String getGachapon_user_name() {

		return gachapon_user_name;
	}

	public void setAnnounce_gachapon(String announce_gachapon) {

		this.announce_gachapon = announce_gachapon;
	}

	public void setGachapon_coupon(String gachapon_coupon) {

		this.gachapon_coupon = gachapon_coupon;
	}

	public void setGachapon_gift_name(String gachapon_gift_name) {

		this.gachapon_gift_name = gachapon_gift_name;
	}

	public void setGachapon_user_id(String gachapon_user_id) {

		this.gachapon_user_id = gachapon_user_id;
	}

	public void setGachapon_user_name(String gachapon_user_name) {

		this.gachapon_user_name = gachapon_user_name;
	}

}
