package app.codec;

/**
 * Exception thrown when encoder can not write into the stream.
 */
public class EncodingException extends Exception {

    public EncodingException(String detailedMessage) {
        super(detailedMessage);
    }

    /**
     * Wraps a lower-level failure as the cause.
     */
    public EncodingException(Throwable throwable) {
        super(throwable);
    }
}
