/*
 * Exception whose getCause returns the public cause field, set only by the Throwable constructor,
 * which also copies its message.
 */
package app.error;

public class WrappedException extends Exception {

    public Throwable cause;

    public WrappedException(String s) {
        super(s);
    }

    @Override
    public Throwable getCause() {
        return this.cause;
    }

    public WrappedException(Throwable cause) {
        super(cause.getMessage());
        this.cause = cause;
    }
}
