package io.rong.message;

import android.net.Uri;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/** Stand-in for RongCloud's ImageMessage: a picture by URI, full size or not. */
@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends JsonContent {
    private Uri localUri;
    private boolean full;

    public static ImageMessage obtain(Uri localUri, boolean full) {
        ImageMessage m = new ImageMessage();
        m.localUri = localUri;
        m.full = full;
        return m;
    }

    private ImageMessage() {}

    public ImageMessage(byte[] data) {
        JSONObject o = parse(data);
        localUri = Uri.parse(o.optString("imageUri"));
        full = o.optBoolean("isFull");
    }

    /**
     * The sender's UserInfo is not encoded, unlike RongCloud's ImageMessage, so the byte[]
     * constructor loses it.
     */
    @Override
    public byte[] encode() { return bytes("imageUri", String.valueOf(localUri), "isFull", full); }

    public Uri getLocalUri() { return localUri; }

    public boolean isFull() { return full; }
}
