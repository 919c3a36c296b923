package io.rong.message;

import android.net.Uri;

import org.json.JSONObject;

import io.rong.imlib.MessageTag;

/** Stand-in for RongCloud's VoiceMessage: a recorded file by URI with its duration in seconds. */
@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VoiceMessage extends JsonContent {
    private Uri uri;
    private int duration;

    public static VoiceMessage obtain(Uri uri, int duration) {
        VoiceMessage m = new VoiceMessage();
        m.uri = uri;
        m.duration = duration;
        return m;
    }

    private VoiceMessage() {}

    public VoiceMessage(byte[] data) {
        JSONObject o = parse(data);
        uri = Uri.parse(o.optString("uri"));
        duration = o.optInt("duration");
    }

    /**
     * Sends the URI string, while RongCloud's VoiceMessage encodes the audio itself, base64, under
     * "content".
     */
    @Override
    public byte[] encode() { return bytes("uri", String.valueOf(uri), "duration", duration); }

    public Uri getUri() { return uri; }

    public int getDuration() { return duration; }
}
