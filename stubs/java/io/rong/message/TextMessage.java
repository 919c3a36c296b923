package io.rong.message;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import io.rong.imlib.MessageTag;

/** Stand-in for RongCloud's TextMessage: a text body with an optional extra. */
@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TextMessage extends JsonContent {
    private String content;
    private String extra;

    public static TextMessage obtain(String text) {
        TextMessage m = new TextMessage();
        m.content = text;
        return m;
    }

    private TextMessage() {}

    public TextMessage(byte[] data) {
        JSONObject o = parse(data);
        content = o.optString("content");
        extra = o.optString("extra", null);
    }

    /**
     * No "user" field is written, so a UserInfo set on the body is lost through the byte[]
     * constructor, unlike RongCloud's TextMessage, which encodes it.
     */
    @Override
    public byte[] encode() { return bytes("content", content, "extra", extra); }

    @Override
    public List<String> getSearchableWord() { return Collections.singletonList(content); }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }
}
