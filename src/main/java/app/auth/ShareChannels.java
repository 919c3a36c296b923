/*
 * Holds short string codes for share targets and a "gu" channel code. They are exposed as static
 * constants, lower-case aliases, a static getChannel and instance getters on the shared INSTANCE.
 */
package app.auth;

/**
 * Short codes for share targets (login types). Each getter returns the matching constant unchanged;
 * the lower-case fields and getChannel serve the Kotlin callers.
 */
public final class ShareChannels {

    public static final ShareChannels INSTANCE = new ShareChannels();

    public static final String GU_CHANNEL ="gu";
    public static final String FACEBOOK = "fb";
    public static final String TWITTER = "tw";
    public static final String GOOGLE = "gg";
    public static final String WHATSAPP = "wp";
    public static final String MAIL = "ml";
    public static final String SCREENSHOT = "sc";
    /**
     * The lower-case aliases hold the same strings as the upper-case constants, so either spelling
     * compares equal.
     */
    public static final String facebook = FACEBOOK, twitter = TWITTER, google = GOOGLE, whatsapp = WHATSAPP, mail = MAIL, screenshot = SCREENSHOT;

    public static String getChannel() {
        return GU_CHANNEL;
    }

    /**
     * These getters read static constants through this, so calling one on INSTANCE returns exactly
     * the constant's value.
     */
    public final String getFacebook() {
        return this.FACEBOOK;
    }

    public final String getGoogle() {
        return this.GOOGLE;
    }

    public final String getMail() {
        return this.MAIL;
    }

    public final String getScreenshot() {
        return this.SCREENSHOT;
    }

    public final String getTwitter() {
        return this.TWITTER;
    }

    public final String getWhatsapp() {
        return this.WHATSAPP;
    }
}
