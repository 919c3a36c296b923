/*
 * Holds eight string fields about a room, an order item, rank data, a giver and a gift's icon and
 * name, and converts them to and from UTF-8 JSON bytes. encode writes all eight under their own
 * names, and the byte-array constructor reads the same eight back. rankdata_all is the only field
 * that starts as an empty string, so it stays non-null when neither a setter nor the input
 * supplies it.
 */
package com.telteto.vgame.rong.live.message;

import android.os.Parcel;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRcGiveResult {

	private String room_id;
	private String order_item_no;
	private String rankdata;
	/**
	 * Because of this initial value, getRankdata_all returns "" rather than null by default, and
	 * encode writes an empty string for it instead of dropping the key.
	 */
	private String rankdata_all = "";
	private String usergive;
	private String gift_icon;
	private String gift_name;
	private String show_rank_limit;

	public ChatRcGiveResult() {

	}

	public int describeContents() {
		return 0;
	}

	public byte[] encode() {

		JSONObject object = new JSONObject();

		try {

			// Android's JSONObject keeps keys in insertion order, so the output lists them as they
			// are put here. A null field is dropped rather than written.
			object.put("room_id", room_id);
			object.put("order_item_no", order_item_no);
			object.put("rankdata", rankdata);
			object.put("usergive", usergive);
			object.put("gift_icon", gift_icon);
			object.put("gift_name", gift_name);
			object.put("show_rank_limit", show_rank_limit);
			object.put("rankdata_all", rankdata_all);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonString = object.toString();
		byte[] encode;

		try {
			// UTF-8 is supported on every Java platform, so the null return below is not expected
			// in practice.
			encode = jsonString.getBytes("UTF-8");
			jsonString.getBytes("UTF-8").toString();
			return encode;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getGift_icon() {
		return gift_icon;
	}

	public String getGift_name() {
		return gift_name;
	}

	public String getOrder_item_no() {
		return order_item_no;
	}

	public String getRankdata() {
		return rankdata;
	}

	public String getRankdata_all() {
		return rankdata_all;
	}

	public String getRoom_id() {
		return room_id;
	}

	public String getShow_rank_limit() {
		return show_rank_limit;
	}

	public String getUsergive() {
		return usergive;
	}

	public void setGift_icon(String gift_icon) {
		this.gift_icon = gift_icon;
	}

	public void setGift_name(String gift_name) {
		this.gift_name = gift_name;
	}

	public void setOrder_item_no(String order_item_no) {
		this.order_item_no = order_item_no;
	}

	public void setRankdata(String rankdata) {
		this.rankdata = rankdata;
	}

	public void setRankdata_all(String rankdata_all) {
		this.rankdata_all = rankdata_all;
	}

	public void setRoom_id(String room_id) {
		this.room_id = room_id;
	}

	public void setShow_rank_limit(String show_rank_limit) {
		this.show_rank_limit = show_rank_limit;
	}

	public void setUsergive(String usergive) {
		this.usergive = usergive;
	}

	public void writeToParcel(Parcel dest, int flags) {
	}

	// From byte array to message object
	public ChatRcGiveResult(byte[] data) {
		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			// Invalid JSON goes to the catch below, which prints it. The fields then keep their
			// initial values: null, except rankdata_all, which stays "".
			JSONObject object = new JSONObject(jsonStr);
			if (object.has("room_id")) {
				this.room_id = object.optString("room_id");
			}
			if (object.has("order_item_no")) {
				this.order_item_no = object.optString("order_item_no");
			}

			if (object.has("usergive")) {
				this.usergive = object.optString("usergive");
			}

			if (object.has("rankdata")) {
				// rankdata is kept as text. A nested array or object under this key comes back as
				// its JSON string form through optString.
				this.rankdata = object.optString("rankdata");
			}

			if (object.has("gift_icon")) {
				this.gift_icon = object.optString("gift_icon");
			}
			if (object.has("gift_name")) {
				this.gift_name = object.optString("gift_name");
			}

			if (object.has("show_rank_limit")) {
				this.show_rank_limit = object.optString("show_rank_limit");
			}

			if (object.has("rankdata_all")) {
				this.rankdata_all = object.optString("rankdata_all");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public ChatRcGiveResult(Parcel in) {
	}
}
