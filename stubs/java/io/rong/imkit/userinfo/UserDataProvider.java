package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

/** Stand-in for RongCloud IMKit's UserDataProvider: where the kit asks for user profiles. */
public final class UserDataProvider {
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
