/*
 * Holds eight non-null strings: message code, user id, profile name, image and email, couPou, coin
 * and type. The constructor checks every argument for null before storing any of them, and
 * afterwards the getters only read. equals, hashCode and toString each walk all eight fields in
 * the same order, so equal objects hash equally.
 */
package login2;

import kotlin.jvm.internal.Intrinsics;

public final class Result {

    private final String strMessageCode;

    private final String strUserId;

    private String strProfileName;

    private String strProfileImage;

    private final String strProfileEmail;

    private final String couPou;

    private final String coin;

    private final String type;

    /**
     * The parameters are checked in order, so the first null throws and the object is never built.
     * Empty strings pass.
     */
    public Result(String strMessageCode, String strUserId, String strProfileName, String strProfileImage, String strProfileEmail, String couPou, String coin, String type) {
        Intrinsics.checkNotNullParameter(strMessageCode, "strMessageCode");
        Intrinsics.checkNotNullParameter(strUserId, "strUserId");
        Intrinsics.checkNotNullParameter(strProfileName, "strProfileName");
        Intrinsics.checkNotNullParameter(strProfileImage, "strProfileImage");
        Intrinsics.checkNotNullParameter(strProfileEmail, "strProfileEmail");
        Intrinsics.checkNotNullParameter(couPou, "couPou");
        Intrinsics.checkNotNullParameter(coin, "coin");
        Intrinsics.checkNotNullParameter(type, "type");
        this.strMessageCode = strMessageCode;
        this.strUserId = strUserId;
        this.strProfileName = strProfileName;
        this.strProfileImage = strProfileImage;
        this.strProfileEmail = strProfileEmail;
        this.couPou = couPou;
        this.coin = coin;
        this.type = type;
    }

    public final String getStrMessageCode() {
        return this.strMessageCode;
    }

    public final String getStrUserId() {
        return this.strUserId;
    }

    public final String getStrProfileName() {
        return this.strProfileName;
    }

    public final String getStrProfileImage() {
        return this.strProfileImage;
    }

    @Override
    public String toString() {
        // Produces e.g. Result(strMessageCode=1, strUserId=u, strProfileName=n, ..., type=t),
        // listing every field in declaration order.
        StringBuilder sb = new StringBuilder();
        sb.append("Result(strMessageCode=");
        sb.append(this.strMessageCode);
        sb.append(", strUserId=");
        sb.append(this.strUserId);
        sb.append(", strProfileName=");
        sb.append(this.strProfileName);
        sb.append(", strProfileImage=");
        sb.append(this.strProfileImage);
        sb.append(", strProfileEmail=");
        sb.append(this.strProfileEmail);
        sb.append(", couPou=");
        sb.append(this.couPou);
        sb.append(", coin=");
        sb.append(this.coin);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Polynomial hash over the eight fields with multiplier 31. For two fields a and b it
        // would reduce to a.hashCode()*31 + b.hashCode(). Int overflow wraps, so large results go
        // negative without error.
        return (((((((((((((this.strMessageCode.hashCode() * 31) + this.strUserId.hashCode()) * 31) + this.strProfileName.hashCode()) * 31) + this.strProfileImage.hashCode()) * 31) + this.strProfileEmail.hashCode()) * 31) + this.couPou.hashCode()) * 31) + this.coin.hashCode()) * 31) + this.type.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true at once, and null or a non-Result fails the instanceof
        // check. Otherwise the fields are compared in order and the first mismatch returns false.
        if (this == other) {
            return true;
        }
        if (!(other instanceof Result)) {
            return false;
        }
        Result result = (Result) other;
        // Intrinsics.areEqual compares with equals and treats two nulls as equal, though the
        // constructor checks keep these fields non-null.
        if (!Intrinsics.areEqual(this.strMessageCode, result.strMessageCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.strUserId, result.strUserId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.strProfileName, result.strProfileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.strProfileImage, result.strProfileImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.strProfileEmail, result.strProfileEmail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.couPou, result.couPou)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coin, result.coin)) {
            return false;
        }
        return Intrinsics.areEqual(this.type, result.type);
    }

    /**
     * Returns the same type field as getType, so both getters always agree.
     */
    public final String getTypeCode() {
        return this.type;
    }

    public final String getStrProfileEmail() {
        return this.strProfileEmail;
    }

    public final String getCouPou() {
        return this.couPou;
    }

    public final String getCoin() {
        return this.coin;
    }

    public final String getType() {
        return this.type;
    }
}
