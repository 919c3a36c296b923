package io.agora.rtc2;

/** Stand-in for Agora RTC 4.x (io.agora.rtc2; its native engine cannot load in a JVM): a user's uid and account name. */
public class UserInfo {
    public int uid;
    public String userAccount;
}
