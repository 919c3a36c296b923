/*
 * Integer event codes. The final fields are compile-time constants usable as switch case labels.
 * The others are plain statics that can be reassigned at runtime and cannot be case labels.
 */
package com.telteto.vgame.bean;

public class EventConstants {
    /**
     * Every code in this class is distinct: 1 to 18 first, then the values from 1004 up.
     */
    public static int REFRESH = 1;
    public static int DUMP = 2;
    public static final int LISTENER = 3;
    public static final int LOGINOUT = 4;
    public static final int FRIEND = 5;
    public static int LOGINBACK = 6;
    public static int DEVICE = 7;
    public static final int OPEN = 8;
    public static final int LIVE = 9;
    public static final int END_LIVE = 10;
    public static final int SUPPORT_SEND = 11;
    public static final int GIFT_SELECT = 12;
    public static final int GIFT_CLICK = 13;
    public static final int BEAUTY_SELECT = 14;
    public static final int AR_SELECT = 15;
    public static final int NOTIFY_NEW_SUPPORTER = 16;
    public static final int CLOSE_DIALOG_ADD_NEW_ACTIVITY_IN_MAIN = 17;
    public static final int SERIES_EP_CLICK = 18;
    /**
     * MAIN_HOME is 1005 while PERSON, listed after it, is 1004, so the order of the fields is not
     * the order of their values.
     */
    public static int MAIN_HOME = 1005;
    public static int PERSON = 1004;
    public static int LOGIN_HWPUSH = 1006;
    public static int LOGIN_JPUSH = 1007;
    public static int LOGIN_MZPUSH = 1008;
    public static int LOGIN_MUPUSH = 1009;
    public static int ERROR_RC = 8899;
    public static int CALL = 1101;
    public static final int LOGIN = 1100;
    public static int BLOCK = 2400;
    public static int TIMELINE = 1112;
    public static int CHAT = 1113;
    public static final int GIFT_PESRSON = 1150;
    public static int FOLLOW = 1151;
    public static int DIALOG_RANDOM = 2000;

}
