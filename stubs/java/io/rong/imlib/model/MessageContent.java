package io.rong.imlib.model;

import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

/** Stand-in for RongCloud IMLib's MessageContent: a message body that encodes itself to bytes and carries its sender. */
public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;

    public UserInfo getUserInfo() { return userInfo; }

    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }

    public abstract byte[] encode();

    /** The words a search may find this message by; none unless the type says. */
    public List<String> getSearchableWord() { return Collections.emptyList(); }
}
