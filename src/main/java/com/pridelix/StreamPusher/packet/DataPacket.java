package com.pridelix.StreamPusher.packet;

/** A pooled packet of plain data, such as PCM chunks of the audio filters. */
public class DataPacket extends AudioFrame {
    public DataPacket(int capacity) {
        super(capacity);
    }

    public static DataPacket obtain(int size) {
        DataPacket p = take(DataPacket.class, size);
        return p != null ? p : new DataPacket(size);
    }

    public static DataPacket allocate(int size) {
        return new DataPacket(size);
    }
}
