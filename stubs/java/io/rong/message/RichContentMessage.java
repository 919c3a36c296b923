package io.rong.message;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/** Stand-in for RongCloud's RichContentMessage: a title, text and picture URL. */
@MessageTag(value = "RC:ImgTextMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RichContentMessage extends JsonContent {
    private String title;
    private String content;
    private String imgUrl;

    public static RichContentMessage obtain(String title, String content, String imgUrl) {
        RichContentMessage m = new RichContentMessage();
        m.title = title;
        m.content = content;
        m.imgUrl = imgUrl;
        return m;
    }

    private RichContentMessage() {}

    public RichContentMessage(byte[] data) {
        JSONObject o = parse(data);
        title = o.optString("title");
        content = o.optString("content");
        imgUrl = o.optString("imageUri");
    }

    /**
     * The sender's UserInfo is not encoded, unlike RongCloud's RichContentMessage, so it is lost
     * on decode.
     */
    @Override
    public byte[] encode() { return bytes("title", title, "content", content, "imageUri", imgUrl); }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public String getImgUrl() { return imgUrl; }
}
