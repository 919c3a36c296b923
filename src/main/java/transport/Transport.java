package transport;

/** Where a protocol writes its encoded bytes. */
public abstract class Transport {
    public abstract void write(byte[] buffer, int offset, int length) throws TransportException;
}
