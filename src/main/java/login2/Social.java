/*
 * Immutable holder of six non-null strings: account name, token, account type, and profile email,
 * name and image. The constructor checks each parameter for null and stores it under a shorter
 * field name. toString labels fields with the constructor's str-prefixed parameter names, not the
 * field names. equals and hashCode cover all six fields in the same order.
 */
package login2;

import kotlin.jvm.internal.Intrinsics;

public final class Social {

    private final String accountName;

    private final String token;

    private final String accountType;

    private final String profileEmail;

    private final String profileName;

    private final String profileImage;

    /**
     * Parameters map one-to-one onto fields in order, e.g. strToken becomes token. A null anywhere
     * throws before any field is assigned.
     */
    public Social(String strAccountName, String strToken, String strAccountType, String strProfileEmail, String strProfileName, String strProfileImage) {
        Intrinsics.checkNotNullParameter(strAccountName, "strAccountName");
        Intrinsics.checkNotNullParameter(strToken, "strToken");
        Intrinsics.checkNotNullParameter(strAccountType, "strAccountType");
        Intrinsics.checkNotNullParameter(strProfileEmail, "strProfileEmail");
        Intrinsics.checkNotNullParameter(strProfileName, "strProfileName");
        Intrinsics.checkNotNullParameter(strProfileImage, "strProfileImage");
        this.accountName = strAccountName;
        this.token = strToken;
        this.accountType = strAccountType;
        this.profileEmail = strProfileEmail;
        this.profileName = strProfileName;
        this.profileImage = strProfileImage;
    }

    public final String getAccountName() {
        return this.accountName;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getAccountType() {
        return this.accountType;
    }

    public final String getProfileEmail() {
        return this.profileEmail;
    }

    public final String getProfileName() {
        return this.profileName;
    }

    public final String getProfileImage() {
        return this.profileImage;
    }

    @Override
    public String toString() {
        // For example, Social(strAccountName=a, strToken=t, strAccountType=g, strProfileEmail=e,
        // strProfileName=n, strProfileImage=i).
        StringBuilder sb = new StringBuilder();
        sb.append("Social(strAccountName=");
        sb.append(this.accountName);
        sb.append(", strToken=");
        sb.append(this.token);
        sb.append(", strAccountType=");
        sb.append(this.accountType);
        sb.append(", strProfileEmail=");
        sb.append(this.profileEmail);
        sb.append(", strProfileName=");
        sb.append(this.profileName);
        sb.append(", strProfileImage=");
        sb.append(this.profileImage);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Combines the six string hashes as ((h1*31+h2)*31+h3)... up to h6, so field order
        // matters. Swapping the profileName and profileImage values usually changes the result.
        return (((((((((this.accountName.hashCode() * 31) + this.token.hashCode()) * 31) + this.accountType.hashCode()) * 31) + this.profileEmail.hashCode()) * 31) + this.profileName.hashCode()) * 31) + this.profileImage.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Returns true for the same instance and false for null or other types. Otherwise it
        // compares each field with Intrinsics.areEqual and stops at the first difference.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Social)) {
            return false;
        }
        Social social = (Social) other;
        if (!Intrinsics.areEqual(this.accountName, social.accountName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, social.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accountType, social.accountType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileEmail, social.profileEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.profileName, social.profileName)) {
            return false;
        }
        return Intrinsics.areEqual(this.profileImage, social.profileImage);
    }
}
