/*
 * Contract for comparable, serializable objects that write themselves to a BaseProtocol encoder.
 */
package app.codec;

import java.io.Serializable;

import protocol.BaseProtocol;

/**
 * 序列化接口
 */
public interface Encodable<T extends Encodable, F> extends Serializable, Comparable<T> {
    void write(BaseProtocol encoder) throws EncodingException;
}
