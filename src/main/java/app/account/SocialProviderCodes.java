/*
 * Holds fixed two-letter string codes as private constants and exposes them through getters on a
 * single shared instance; the values never change at runtime.
 */
package app.account;

public final class SocialProviderCodes {
    public static final SocialProviderCodes INSTANCE = new SocialProviderCodes();

    private static final String guCode = "gu";
    private static final String fbCode = "fb";
    private static final String twCode = "tw";
    private static final String ggCode = "gg";
    private static final String wpCode = "wp";
    private static final String mlCode = "ml";
    private static final String scCode = "sc";

    private SocialProviderCodes() {}

    /**
     * Each getter returns its constant directly, so every call gives the same literal, which
     * callers can compare with equals.
     */
    public final String getFbCode() {
        return fbCode;
    }

    public final String getGgCode() {
        return ggCode;
    }

    public final String getMlCode() {
        return mlCode;
    }

    public final String getScCode() {
        return scCode;
    }

    public final String getTwCode() {
        return twCode;
    }

    public final String getWpCode() {
        return wpCode;
    }
}
