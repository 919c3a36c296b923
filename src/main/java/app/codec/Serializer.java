package app.codec;

import java.io.ByteArrayOutputStream;

import protocol.BaseProtocol;
import protocol.ProtocolFactory;
import stream.StreamWriter;

/**
 * Serializes Encodable objects into a reusable in-memory buffer.
 */
public class Serializer {
    /**
     * The buffer and encoder are shared by every call, so one instance must not serialize on
     * several threads at once.
     */
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final StreamWriter writer = new StreamWriter(buffer);
    private BaseProtocol encoder;

    public Serializer(ProtocolFactory encoderFactory) {
        this.encoder = encoderFactory.createProtocol(writer);
    }

    /**
     * Serializes an Encodable object and returns the result as a byte array.
     *
     * @param o encodable object
     * @return byte array with serialized data
     * @throws EncodingException if any error occurs during encoding
     */
    public byte[] serialize(Encodable o) throws EncodingException {
        // Clears bytes left by the previous call. toByteArray returns a copy, so earlier results
        // are not overwritten.
        buffer.reset();
        o.write(encoder);
        return buffer.toByteArray();
    }
}
