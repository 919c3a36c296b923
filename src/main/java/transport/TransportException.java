package transport;

import app.codec.EncodingException;

/** A transport could not take the bytes written to it. */
public class TransportException extends EncodingException {
    public TransportException(String message) {
        super(message);
    }
}
