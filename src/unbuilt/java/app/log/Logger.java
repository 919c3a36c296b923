package app.log;

public final class Logger {
    /**
     * Private constructor, so INSTANCE is the only instance.
     */
    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static final void requireMessage(String message) {
        oh.i_2.f(message, "message");
    }
}
