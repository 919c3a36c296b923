/*
 * Holds a chat message's string fields and converts them to and from a UTF-8 JSON byte payload.
 * encode builds a JSONObject from the fields, and the byte-array constructor parses that JSON
 * back, assigning only the keys that are present. Bytes from encode passed to new
 * ChatRcVideoPrice(bytes) therefore restore every field. Each field starts as an empty string, so
 * a key missing from the payload decodes to "". The Parcel constructor and writeToParcel move no
 * data; only the JSON path carries values.
 */
package com.telteto.vgame.rong.chat;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcVideoPrice {

	/**
	 * Every value is kept and sent as text; amount, duration and the frame sizes are never parsed
	 * as numbers here.
	 */
	private String content = "";
	/**
	 * Serialized under the key url_thumbnail rather than its field name; imgOriginal below
	 * likewise maps to url_original.
	 */
	private String imgThumbnail = "";
	private String imgOriginal = "";
	private String is_secure = "";
	private String amount = "";
	private String order_no = "";
	private String duration = "";
	private String frame_width = "";
	private String frame_height = "";

	public ChatRcVideoPrice() {
	}

	public int describeContents() {

		return 0;
	}

	/**
	 * Writes nothing, so a Parcel filled through this method carries none of the fields.
	 */
	public void writeToParcel(Parcel dest, int flags) {

	}

	/**
	 * Reads nothing from the Parcel, leaving every field at its empty-string default.
	 */
	public ChatRcVideoPrice(Parcel source) {

	}

	public byte[] encode() {

		JSONObject data = new JSONObject();
		byte[] arr = null;
		try {
			// A field set to null through a setter is left out of the output, because
			// JSONObject.put removes the key when the value is null.
			data.put("content", content);
			data.put("url_thumbnail", imgThumbnail);
			data.put("url_original", imgOriginal);
			data.put("is_secure", is_secure);
			data.put("amount", amount);
			data.put("order_no", order_no);
			data.put("duration", duration);
			data.put("frame_width", frame_width);
			data.put("frame_height", frame_height);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// UTF-8 is a charset every Java platform must support, so this catch is not expected
			// to run; if it did, arr would stay null and null would be returned.
			arr = data.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return arr;
	}

	/**
	 * Decodes bytes in the format encode produces. On malformed JSON the JSONException is printed,
	 * and every field keeps its default because parsing fails before any assignment.
	 */
	public ChatRcVideoPrice(byte[] bytes) {

		String jsonStr = null;
		try {
			jsonStr = new String(bytes, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			JSONObject json = new JSONObject(jsonStr);
			// The has check keeps the default when a key is absent; optString turns non-string
			// values into text, so {"amount":50} yields amount "50".
			if (json.has("content"))
				content = json.optString("content");
			if (json.has("url_thumbnail"))
				imgThumbnail = json.optString("url_thumbnail");
			if (json.has("url_original"))
				imgOriginal = json.optString("url_original");
			if (json.has("is_secure"))
				is_secure = json.optString("is_secure");
			if (json.has("amount"))
				amount = json.optString("amount");
			if (json.has("order_no"))
				order_no = json.optString("order_no");
			if (json.has("duration"))
				duration = json.optString("duration");
			if (json.has("frame_width"))
				frame_width = json.optString("frame_width");
			if (json.has("frame_height"))
				frame_height = json.optString("frame_height");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public String getAmount() {

		return amount;
	}

	public String getContent() {

		return content;
	}

	public String getDuration() {

		return duration;
	}

	public String getFrame_height() {

		return frame_height;
	}

	public String getFrame_width() {

		return frame_width;
	}

	public String getImgOriginal() {

		return imgOriginal;
	}

	public String getImgThumbnail() {

		return imgThumbnail;
	}

	public String getIs_secure() {

		return is_secure;
	}

	public String getOrder_no() {

		return order_no;
	}

	public void setAmount(String amount) {

		this.amount = amount;
	}

	public void setContent(String content) {

		this.content = content;
	}

	public void setDuration(String duration) {

		this.duration = duration;
	}

	public void setFrame_height(String frame_height) {

		this.frame_height = frame_height;
	}

	public void setFrame_width(String frame_width) {

		this.frame_width = frame_width;
	}

	public void setImgOriginal(String imgOriginal) {

		this.imgOriginal = imgOriginal;
	}

	public void setImgThumbnail(String imgThumbnail) {

		this.imgThumbnail = imgThumbnail;
	}

	public void setIs_secure(String is_secure) {

		this.is_secure = is_secure;
	}

	public void setOrder_no(String order_no) {

		this.order_no = order_no;
	}
}
