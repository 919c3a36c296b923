/*
 * Immutable value holding one login option: four non-null strings, two flags and an int icon
 * value. The main constructor rejects null strings, and the mask constructor supplies a default
 * for booLast only. equals, hashCode and toString cover all seven fields in declaration order. Two
 * instances with the same values therefore behave the same as map keys or set members.
 */
package login2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginInfo {

    private final String name;

    private final String type;

    private final String loginUrl;

    private final String accountIs;

    private final boolean booSocial;

    private final int imageIcon;

    private final boolean booLast;

    /**
     * Each of the four String parameters throws through Intrinsics if null, and all checks run
     * before any field is assigned. The booleans and the int need no check.
     */
    public LoginInfo(String name, String type, String loginUrl, String accountIs, boolean booSocial, int imageIcon, boolean booLast) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(loginUrl, "loginUrl");
        Intrinsics.checkNotNullParameter(accountIs, "accountIs");
        this.name = name;
        this.type = type;
        this.loginUrl = loginUrl;
        this.accountIs = accountIs;
        this.booSocial = booSocial;
        this.imageIcon = imageIcon;
        this.booLast = booLast;
    }

    // booLast falls back to false when bit 0x40 of the mask is set
    public LoginInfo(String name, String type, String loginUrl, String accountIs, boolean booSocial, int imageIcon, boolean booLast, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // All arguments except booLast pass through unchanged. For example, a mask of 64 with
        // booLast true still yields false, while a mask of 0 keeps true.
        this(name, type, loginUrl, accountIs, booSocial, imageIcon, (i & 64) == 0 ? booLast : false);
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public final String getLoginUrl() {
        return this.loginUrl;
    }

    public final String getAccountIs() {
        return this.accountIs;
    }

    public final boolean getBooSocial() {
        return this.booSocial;
    }

    public final int getImageIcon() {
        return this.imageIcon;
    }

    public final boolean getBooLast() {
        return this.booLast;
    }

    @Override
    public String toString() {
        // Produces e.g. LoginInfo(name=a, type=b, loginUrl=c, accountIs=d, booSocial=true,
        // imageIcon=5, booLast=false).
        StringBuilder sb = new StringBuilder();
        sb.append("LoginInfo(name=");
        sb.append(this.name);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", loginUrl=");
        sb.append(this.loginUrl);
        sb.append(", accountIs=");
        sb.append(this.accountIs);
        sb.append(", booSocial=");
        sb.append(this.booSocial);
        sb.append(", imageIcon=");
        sb.append(this.imageIcon);
        sb.append(", booLast=");
        sb.append(this.booLast);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Folds each field into the running value by multiplying by 31 and adding, with booleans
        // counted as 1 or 0. Int overflow wraps silently. Objects that are equal under equals
        // always produce equal hashes.
        return (((((((((((this.name.hashCode() * 31) + this.type.hashCode()) * 31) + this.loginUrl.hashCode()) * 31) + this.accountIs.hashCode()) * 31) + (this.booSocial ? 1 : 0)) * 31) + this.imageIcon) * 31) + (this.booLast ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Checks identity first, then type, then compares field by field and returns at the first
        // difference.
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginInfo)) {
            return false;
        }
        LoginInfo loginInfo = (LoginInfo) other;
        if (!Intrinsics.areEqual(this.name, loginInfo.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, loginInfo.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.loginUrl, loginInfo.loginUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountIs, loginInfo.accountIs)) {
            return false;
        }
        if (this.booSocial != loginInfo.booSocial) {
            return false;
        }
        if (this.imageIcon != loginInfo.imageIcon) {
            return false;
        }
        return this.booLast == loginInfo.booLast;
    }
}
