// Stand-in for the native RTMP library (librtmp, loaded as "rtmp") behind RtmpPusher's native
// methods, which can't load in a JVM: publishes one stream to an RTMP server. It does the
// handshake, connect, createStream and publish, then sends the metadata, the AVC and AAC
// sequence headers and each frame as FLV tag bodies.
package librtmp;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RtmpPublisher {
    private static final int CHUNK_SIZE = 4096;
    private final String url;
    private Socket socket;
    private RtmpChunks chunks;
    private int streamId;
    private String error;

    public RtmpPublisher(String url) {
        this.url = url;
    }

    public String getError() {
        return error;
    }

    /** Connects and starts publishing; false (and getError()) when the server can't be had. */
    public boolean connect() {
        try {
            URI uri = URI.create(url);
            String[] path = uri.getPath().substring(1).split("/", 2);
            String app = path[0];
            String stream = path.length > 1 ? path[1] : "";
            socket = new Socket();
            socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), 5000);
            socket.setSoTimeout(10000);
            DataInputStream in = new DataInputStream(socket.getInputStream());
            BufferedOutputStream out = new BufferedOutputStream(socket.getOutputStream());
            byte[] c1 = RtmpChunks.randomBlock();
            out.write(3);
            out.write(c1);
            out.flush();
            if (in.readUnsignedByte() != 3) throw new IOException("bad S0");
            byte[] s1 = new byte[RtmpChunks.HANDSHAKE_SIZE];
            in.readFully(s1);
            in.readFully(new byte[RtmpChunks.HANDSHAKE_SIZE]);
            out.write(s1);
            out.flush();
            chunks = new RtmpChunks(in, out);
            chunks.write(new RtmpChunks.Message(2, 1, 0, 0, new byte[]{0, 0, 0x10, 0}));
            chunks.setOutChunkSize(CHUNK_SIZE);
            Map<String, Object> props = new LinkedHashMap<>();
            props.put("app", app);
            props.put("type", "nonprivate");
            props.put("flashVer", "FMLE/3.0");
            props.put("tcUrl", url.substring(0, url.length() - (stream.isEmpty() ? 0 : stream.length() + 1)));
            command(0, "connect", 1, props);
            expectResult("connect", 1);
            // Goes straight from the connect result to createStream, while librtmp, when
            // publishing, sends releaseStream and FCPublish first.
            command(0, "createStream", 2, (Object) null);
            streamId = ((Number) expectResult("createStream", 2).get(3)).intValue();
            command(streamId, "publish", 3, null, stream, "live");
            List<Object> status = awaitCommand("onStatus");
            Object info = status.size() > 3 ? status.get(3) : null;
            if (!(info instanceof Map) || !"NetStream.Publish.Start".equals(((Map<?, ?>) info).get("code"))) {
                throw new IOException("publish refused: " + info);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            error = String.valueOf(e.getMessage());
            close();
            return false;
        }
    }

    private void command(int stream, String name, int transaction, Object... args) throws IOException {
        Object[] values = new Object[args.length + 2];
        values[0] = name;
        values[1] = transaction;
        System.arraycopy(args, 0, values, 2, args.length);
        chunks.write(new RtmpChunks.Message(stream == 0 ? 3 : 4, 20, stream, 0, Amf0.encode(values)));
    }

    private List<Object> expectResult(String what, int transaction) throws IOException {
        List<Object> reply = awaitCommand("_result", "_error");
        if (!"_result".equals(reply.get(0)) || ((Number) reply.get(1)).intValue() != transaction) {
            throw new IOException(what + " refused: " + reply);
        }
        return reply;
    }

    private List<Object> awaitCommand(String... names) throws IOException {
        while (true) {
            // Messages that are not commands are dropped, and no Acknowledgement is ever sent,
            // unlike librtmp, which acknowledges received bytes once the server's window size is
            // reached.
            RtmpChunks.Message m = chunks.read();
            if (m.type != 20) continue;
            List<Object> values = Amf0.decode(m.payload);
            for (String n : names) if (n.equals(values.get(0))) return values;
        }
    }

    private int send(int type, int csid, long timestamp, byte[] body) {
        if (chunks == null) return -1;
        try {
            chunks.write(new RtmpChunks.Message(csid, type, streamId, timestamp, body));
            return 0;
        } catch (IOException e) {
            error = String.valueOf(e.getMessage());
            close();
            return -1;
        }
    }

    /** onMetaData; rates in kbit/s as the caller counts them. */
    public int sendMetaData(int width, int height, int fps, int videoKbps, int sampleRate, int channels, int audioKbps) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("@ecma", true);
        if (width > 0) {
            meta.put("width", width);
            meta.put("height", height);
            meta.put("framerate", fps);
            meta.put("videodatarate", videoKbps);
            meta.put("videocodecid", 7);
        }
        if (sampleRate > 0) {
            meta.put("audiosamplerate", sampleRate);
            meta.put("audiochannels", channels);
            meta.put("audiodatarate", audioKbps);
            meta.put("audiocodecid", 10);
        }
        return send(18, 5, 0, Amf0.encode("@setDataFrame", "onMetaData", meta));
    }

    /** AVC sequence header from SPS and PPS, with or without their start codes. */
    public int sendVideoHeader(byte[] sps, int spsLen, byte[] pps, int ppsLen) {
        byte[] s = stripStartCode(sps, spsLen);
        byte[] p = stripStartCode(pps, ppsLen);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes(new byte[]{0x17, 0, 0, 0, 0, 1, s[1], s[2], s[3], (byte) 0xff, (byte) 0xe1});
        b.write(s.length >> 8);
        b.write(s.length);
        b.writeBytes(s);
        b.write(1);
        b.write(p.length >> 8);
        b.write(p.length);
        b.writeBytes(p);
        return send(9, 6, 0, b.toByteArray());
    }

    /** One Annex B access unit as length-prefixed NAL units; a key frame when it holds an IDR slice. */
    public int sendVideo(int timestamp, byte[] data, int size) {
        ByteArrayOutputStream nals = new ByteArrayOutputStream();
        boolean key = false;
        int start = nextStartCode(data, 0, size);
        while (start < size) {
            int nal = start + (data[start + 2] == 1 ? 3 : 4);
            int next = nextStartCode(data, nal, size);
            int len = next - nal;
            int type = data[nal] & 0x1f;
            if (type == 5) key = true;
            if (type != 7 && type != 8 && type != 9) {
                nals.writeBytes(new byte[]{(byte) (len >> 24), (byte) (len >> 16), (byte) (len >> 8), (byte) len});
                nals.write(data, nal, len);
            }
            start = next;
        }
        if (nals.size() == 0) return 0;
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        b.writeBytes(new byte[]{(byte) (key ? 0x17 : 0x27), 1, 0, 0, 0});
        b.writeBytes(nals.toByteArray());
        return send(9, 6, timestamp, b.toByteArray());
    }

    /** AAC-LC AudioSpecificConfig for the rate and channels. */
    public int sendAacHeader(int sampleRate, int channels) {
        int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        int index = 4;
        for (int i = 0; i < rates.length; i++) if (rates[i] == sampleRate) index = i;
        byte[] body = {(byte) 0xaf, 0, (byte) ((2 << 3) | (index >> 1)), (byte) (((index & 1) << 7) | (channels << 3))};
        return send(8, 4, 0, body);
    }

    public int sendAudio(int timestamp, byte[] data, int size) {
        byte[] body = new byte[size + 2];
        body[0] = (byte) 0xaf;
        body[1] = 1;
        System.arraycopy(data, 0, body, 2, size);
        return send(8, 4, timestamp, body);
    }

    private static byte[] stripStartCode(byte[] b, int len) {
        int from = len > 4 && b[0] == 0 && b[1] == 0 && b[2] == 0 && b[3] == 1 ? 4
                : len > 3 && b[0] == 0 && b[1] == 0 && b[2] == 1 ? 3 : 0;
        byte[] out = new byte[len - from];
        System.arraycopy(b, from, out, 0, out.length);
        return out;
    }

    private static int nextStartCode(byte[] b, int from, int size) {
        for (int i = from; i + 3 <= size; i++) {
            if (b[i] == 0 && b[i + 1] == 0 && (b[i + 2] == 1 || (i + 4 <= size && b[i + 2] == 0 && b[i + 3] == 1))) {
                return i;
            }
        }
        return size;
    }

    /**
     * Only the socket is closed, while librtmp's close first sends FCUnpublish and deleteStream
     * for a published stream.
     */
    public void close() {
        try {
            if (socket != null) socket.close();
        } catch (IOException ignore) {
        }
        socket = null;
        chunks = null;
    }
}
