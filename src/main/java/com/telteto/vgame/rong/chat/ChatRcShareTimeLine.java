/*
 * Holds a shared timeline post as eighteen strings and converts it to and from UTF-8 JSON bytes.
 * The strings cover the poster, the image and title, comment and like counts, gift details and VIP
 * rank. The byte constructor parses the payload, logs it, then copies each present key into the
 * field of the same name. encode writes all eighteen keys back and logs the JSON, so decoding
 * encode's output restores every non-null field. Nothing is parsed into numbers or booleans, so
 * counts and flags stay text.
 */
package com.telteto.vgame.rong.chat;

import android.os.Parcel;

import app.log.Logger;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;
import org.json.JSONException;

public class ChatRcShareTimeLine {

	public ChatRcShareTimeLine() {

	}

	/**
	 * If the bytes are not valid JSON, the JSONException is printed and caught before any field is
	 * assigned, so every field stays "". Null data throws NullPointerException from the String
	 * constructor instead.
	 */
	public ChatRcShareTimeLine(byte[] data) {

		String jsonStr = null;
		try {
			jsonStr = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		try {
			JSONObject jsonObj = new JSONObject(jsonStr);

			Logger.debug("ShareTimeline : " + jsonStr);

			// Keys are checked with has first, so an absent key keeps the empty default. optString
			// renders non-string values as text, e.g. {"commentNum": 3, "isVip": true} gives "3"
			// and "true".
			if (jsonObj.has("user_id"))
				user_id = jsonObj.optString("user_id");
			if (jsonObj.has("user_name"))
				user_name = jsonObj.optString("user_name");
			if (jsonObj.has("img_profile"))
				img_profile = jsonObj.optString("img_profile");
			if (jsonObj.has("descrip"))
				descrip = jsonObj.optString("descrip");
			if(jsonObj.has("img_timeline"))
				img_timeline = jsonObj.optString("img_timeline");
			if(jsonObj.has("id_image"))
				id_image = jsonObj.optString("id_image");
			if(jsonObj.has("title"))
				title = jsonObj.optString("title");
			// From here on the keys are camelCase while the earlier ones use underscores. Each key
			// must match encode's key exactly, or the value is lost on a round trip.
			if(jsonObj.has("commentNum"))
				commentNum = jsonObj.optString("commentNum");
			if(jsonObj.has("activeLike"))
				activeLike = jsonObj.optString("activeLike");
			if(jsonObj.has("like"))
				like = jsonObj.optString("like");
			if(jsonObj.has("giftId"))
				giftId = jsonObj.optString("giftId");
			if(jsonObj.has("giftNum"))
				giftNum = jsonObj.optString("giftNum");
			if(jsonObj.has("giftName"))
				giftName = jsonObj.optString("giftName");
			if(jsonObj.has("giftIcon"))
				giftIcon = jsonObj.optString("giftIcon");
			if(jsonObj.has("giftGold"))
				giftGold = jsonObj.optString("giftGold");
			if(jsonObj.has("isVip"))
				isVip = jsonObj.optString("isVip");
			if(jsonObj.has("vipRank"))
				vipRank = jsonObj.optString("vipRank");
			if(jsonObj.has("vipRankImage"))
				vipRankImage = jsonObj.optString("vipRankImage");

			if (jsonObj.has("user")) {
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Writes the same eighteen keys the constructor reads. A field set to null is dropped by put,
	 * so it decodes back as "" rather than null. Values that came in as numbers or booleans go out
	 * as strings.
	 */
	public byte[] encode() {
		JSONObject json = new JSONObject();
		try {
			json.put("user_id", user_id);
			json.put("user_name", user_name);
			json.put("img_profile", img_profile);
			json.put("descrip", descrip);
			json.put("img_timeline", img_timeline);
			json.put("id_image", id_image);
			json.put("title", title);
			json.put("commentNum", commentNum);
			json.put("activeLike", activeLike);
			json.put("like", like);
			json.put("giftId", giftId);
			json.put("giftNum", giftNum);
			json.put("giftName", giftName);
			json.put("giftIcon", giftIcon);
			json.put("giftGold", giftGold);
			json.put("isVip", isVip);
			json.put("vipRank", vipRank);
			json.put("vipRankImage", vipRankImage);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			// Logs the JSON text before converting it, so the payload appears in the log even if
			// the conversion fails.
			Logger.debug("ChatRcShare : encode " + json.toString());
			return json.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
            Logger.debug("ChatRcShare : encode  catch " + e.toString());
			e.printStackTrace();
		}

		// Returned only when getBytes throws, so callers should expect null.
		return null;
	}

	public int describeContents() {
		return 0;

	}

	public void writeToParcel(Parcel dest, int flags) {

	}

	public ChatRcShareTimeLine(Parcel p) {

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

	public String getImg_timeline() {
		return img_timeline;
	}

	public void setImg_timeline(String img_timeline) {
		this.img_timeline = img_timeline;
	}

	public String getId_image() {
		return id_image;
	}

	public void setId_image(String id_image) {
		this.id_image = id_image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public String getActiveLike() {
		return activeLike;
	}

	public void setActiveLike(String activeLike) {
		this.activeLike = activeLike;
	}

	public String getLike() {
		return like;
	}

	public void setLike(String like) {
		this.like = like;
	}

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(String giftNum) {
		this.giftNum = giftNum;
	}

	public String getGiftName() {
		return giftName;
	}

	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}

	public String getGiftIcon() {
		return giftIcon;
	}

	public void setGiftIcon(String giftIcon) {
		this.giftIcon = giftIcon;
	}

	public String getGiftGold() {
		return giftGold;
	}

	public void setGiftGold(String giftGold) {
		this.giftGold = giftGold;
	}

	public String getIsVip() {
		return isVip;
	}

	public void setIsVip(String isVip) {
		this.isVip = isVip;
	}

	public String getVipRank() {
		return vipRank;
	}

	public void setVipRank(String vipRank) {
		this.vipRank = vipRank;
	}

	public String getVipRankImage() {
		return vipRankImage;
	}

	public void setVipRankImage(String vipRankImage) {
		this.vipRankImage = vipRankImage;
	}

	/**
	 * Every field starts as an empty string, which is what the getters return for any key missing
	 * from the decoded payload.
	 */
	private String user_id = "";
	private String user_name = "";
	private String img_profile = "";
	private String descrip = "";
	private String img_timeline = "";
	private String id_image = "";
	private String title = "";
	private String commentNum = "";
	private String activeLike = "";
	private String like = "";
	private String giftId = "";
	private String giftNum = "";
	private String giftName = "";
	private String giftIcon = "";
	private String giftGold = "";
	private String isVip = "";
	private String vipRank = "";
	private String vipRankImage = "";
}
