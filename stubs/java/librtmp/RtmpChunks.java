// Part of the stand-in for the native RTMP library (librtmp): the RTMP chunk stream, both ways.
package librtmp;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public final class RtmpChunks {
    public static final int HANDSHAKE_SIZE = 1536;

    /** One RTMP message. */
    public static final class Message {
        public final int csid;
        public final int type;
        public final int streamId;
        public final long timestamp;
        public final byte[] payload;

        public Message(int csid, int type, int streamId, long timestamp, byte[] payload) {
            this.csid = csid;
            this.type = type;
            this.streamId = streamId;
            this.timestamp = timestamp;
            this.payload = payload;
        }
    }

    private final DataInputStream in;
    private final OutputStream out;
    private int inChunkSize = 128;
    private int outChunkSize = 128;
    private final Map<Integer, long[]> inHeaders = new HashMap<>();
    private final Map<Integer, byte[]> partial = new HashMap<>();
    private final Map<Integer, Integer> partialFill = new HashMap<>();

    public RtmpChunks(DataInputStream in, OutputStream out) {
        this.in = in;
        this.out = out;
    }

    public static byte[] randomBlock() {
        byte[] b = new byte[HANDSHAKE_SIZE];
        new Random().nextBytes(b);
        for (int i = 0; i < 8; i++) b[i] = 0;
        return b;
    }

    public void setOutChunkSize(int size) {
        outChunkSize = size;
    }

    public void setInChunkSize(int size) {
        inChunkSize = size;
    }

    /** Writes the message as one type-0 chunk and type-3 continuations. */
    public synchronized void write(Message m) throws IOException {
        byte[] p = m.payload;
        // Timestamps above 0xffffff are held at 0xffffff here, unlike librtmp, which sends the
        // full value in an extended timestamp field.
        long ts = Math.min(m.timestamp, 0xffffffL);
        // Every message starts with a full type-0 header, while librtmp sends smaller headers when
        // fields repeat those of the previous chunk on the same chunk stream.
        byte[] head = {(byte) (m.csid & 0x3f), (byte) (ts >> 16), (byte) (ts >> 8), (byte) ts,
                (byte) (p.length >> 16), (byte) (p.length >> 8), (byte) p.length, (byte) m.type,
                (byte) m.streamId, (byte) (m.streamId >> 8), (byte) (m.streamId >> 16), (byte) (m.streamId >> 24)};
        out.write(head);
        for (int off = 0; off < p.length || off == 0; ) {
            int n = Math.min(outChunkSize, p.length - off);
            out.write(p, off, n);
            off += n;
            if (off < p.length) out.write(0xc0 | (m.csid & 0x3f));
            if (p.length == 0) break;
        }
        out.flush();
    }

    /** Reads chunks until one message is whole. Set Chunk Size messages are applied here too. */
    public Message read() throws IOException {
        while (true) {
            int b0 = in.readUnsignedByte();
            int fmt = b0 >> 6;
            int csid = b0 & 0x3f;
            if (csid == 0) csid = 64 + in.readUnsignedByte();
            else if (csid == 1) csid = 64 + in.readUnsignedByte() + 256 * in.readUnsignedByte();
            long[] h = inHeaders.computeIfAbsent(csid, k -> new long[4]); // timestamp, length, type, stream
            if (fmt <= 2) {
                long ts = read24();
                if (fmt <= 1) {
                    h[1] = read24();
                    h[2] = in.readUnsignedByte();
                    if (fmt == 0) {
                        h[3] = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
                    }
                }
                if (ts == 0xffffff) ts = in.readInt() & 0xffffffffL;
                h[0] = fmt == 0 ? ts : h[0] + ts;
            }
            int length = (int) h[1];
            byte[] buf = partial.get(csid);
            int fill = partialFill.getOrDefault(csid, 0);
            if (buf == null) {
                buf = new byte[length];
                fill = 0;
            }
            int n = Math.min(inChunkSize, length - fill);
            in.readFully(buf, fill, n);
            fill += n;
            if (fill < length) {
                partial.put(csid, buf);
                partialFill.put(csid, fill);
                continue;
            }
            partial.remove(csid);
            partialFill.remove(csid);
            Message m = new Message(csid, (int) h[2], (int) h[3], h[0], buf);
            if (m.type == 1) inChunkSize = ((buf[0] & 0x7f) << 24) | ((buf[1] & 0xff) << 16) | ((buf[2] & 0xff) << 8) | (buf[3] & 0xff);
            return m;
        }
    }

    private long read24() throws IOException {
        return ((long) in.readUnsignedByte() << 16) | (in.readUnsignedByte() << 8) | in.readUnsignedByte();
    }
}
