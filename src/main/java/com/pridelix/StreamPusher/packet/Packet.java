package com.pridelix.StreamPusher.packet;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A pooled byte buffer: length bytes of data starting at offset. Moving the offset forward eats
 * into the length, so getSize() is always what is left to read.
 */
public class Packet {
    private static final int POOL_MAX = 64;
    private static final ConcurrentLinkedQueue<Packet> pool = new ConcurrentLinkedQueue<>();

    protected byte[] data;
    protected int offset;
    protected int length;
    protected int position;
    public int type;
    public int flags;
    public int keyFrame;
    public long timestamp;
    /** What travels with the bytes: a texture frame, plane buffers, a texture id. */
    public Object attachment;
    public Object extra;

    public Packet(int capacity) {
        data = new byte[Math.max(capacity, 0)];
    }

    static <T extends Packet> T take(Class<T> kind, int size) {
        for (Iterator<Packet> it = pool.iterator(); it.hasNext(); ) {
            Packet p = it.next();
            if (p.getClass() == kind && p.data.length >= size && pool.remove(p)) {
                p.reset();
                return kind.cast(p);
            }
        }
        return null;
    }

    public static Packet obtain(int size) {
        Packet p = take(Packet.class, size);
        return p != null ? p : new Packet(size);
    }

    public static Packet allocate(int size) {
        return new Packet(size);
    }

    public static void clearPool() {
        pool.clear();
    }

    protected void reset() {
        offset = 0;
        length = 0;
        position = 0;
        type = 0;
        flags = 0;
        keyFrame = 0;
        timestamp = 0;
        attachment = null;
        extra = null;
    }

    public void release() {
        if (pool.size() < POOL_MAX && !pool.contains(this)) pool.offer(this);
    }

    public void recycle() {
        release();
    }

    public byte[] getData() {
        return data;
    }

    public byte[] data() {
        return data;
    }

    public byte[] getBuffer() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
        offset = 0;
        length = data.length;
    }

    public void setBuffer(byte[] data) {
        setData(data);
    }

    /** Takes the bytes left in buf as the packet's data. */
    public void setBuffer(java.nio.ByteBuffer buf) {
        offset = 0;
        length = 0;
        copyFrom(buf);
    }

    public void copyFrom(java.nio.ByteBuffer buf) {
        int n = buf.remaining();
        if (offset + length + n > data.length) {
            byte[] grown = new byte[offset + length + n];
            System.arraycopy(data, 0, grown, 0, offset + length);
            data = grown;
        }
        buf.get(data, offset + length, n);
        length += n;
    }

    public byte[] getBytes() {
        byte[] out = new byte[length];
        System.arraycopy(data, offset, out, 0, length);
        return out;
    }

    public int getOffset() {
        return offset;
    }

    public int offset() {
        return offset;
    }

    /** Moves the start, the bytes before it leave the packet. */
    public void setOffset(int offset) {
        length = Math.max(0, length - (offset - this.offset));
        this.offset = offset;
    }

    public int getSize() {
        return length;
    }

    public int getLength() {
        return length;
    }

    public int length() {
        return length;
    }

    public void setSize(int size) {
        length = size;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void putByte(int b) {
        data[position++] = (byte) b;
    }

    /** Appends len bytes of src after the ones held, growing the buffer when they do not fit. */
    public void write(byte[] src, int off, int len) {
        int end = offset + length;
        if (end + len > data.length) {
            byte[] grown = new byte[end + len];
            System.arraycopy(data, 0, grown, 0, end);
            data = grown;
        }
        System.arraycopy(src, off, data, end, len);
        length += len;
    }

    public void copyFrom(Packet src) {
        offset = 0;
        length = 0;
        write(src.data, src.offset, src.length);
        type = src.type;
        flags = src.flags;
        keyFrame = src.keyFrame;
        timestamp = src.timestamp;
    }
}
