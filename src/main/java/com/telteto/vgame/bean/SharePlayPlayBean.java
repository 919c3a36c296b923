/*
 * A share-sheet entry that cannot change after construction except for its click flag, which
 * setClick toggles. Parcelable is written by hand: writeToParcel writes the nine values in
 * constructor order, and CREATOR reads them back in that same order into the full constructor.
 * Adding, removing or moving a field therefore means changing both sides in step, or values land
 * in the wrong fields.
 */
package com.telteto.vgame.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One entry of the share sheet: a followed user, a recent share or a menu action (typeImg names it). */
public class SharePlayPlayBean implements Parcelable {
    private final String name, logo, vid, userId, isVip, vipRank, typeImg;
    private final int typeList;
    private boolean click;

    public SharePlayPlayBean(String name, String logo, String vid, String userId, String isVip, String vipRank, int typeList, String typeImg, boolean click) {
        this.name = name; this.logo = logo; this.vid = vid; this.userId = userId; this.isVip = isVip;
        this.vipRank = vipRank; this.typeList = typeList; this.typeImg = typeImg; this.click = click;
    }

    public SharePlayPlayBean(String name, String logo, String vid, String userId, String isVip, String vipRank, int typeList, String typeImg) {
        // Entries built without a flag start unclicked.
        this(name, logo, vid, userId, isVip, vipRank, typeList, typeImg, false);
    }

    public String getName() { return name; }
    public String getLogo() { return logo; }
    public String getVid() { return vid; }
    public String getUserId() { return userId; }
    public String isVip() { return isVip; }
    public String getVipRank() { return vipRank; }
    public int getTypeList() { return typeList; }
    public String getTypeImg() { return typeImg; }
    public boolean isClick() { return click; }
    public void setClick(boolean click) { this.click = click; }

    @Override public int describeContents() { return 0; }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(name); out.writeString(logo); out.writeString(vid); out.writeString(userId);
        // click travels as an int; CREATOR turns only 1 back into true.
        out.writeString(isVip); out.writeString(vipRank); out.writeInt(typeList); out.writeString(typeImg); out.writeInt(click ? 1 : 0);
    }

    public static final Creator<SharePlayPlayBean> CREATOR = new Creator<SharePlayPlayBean>() {
        @Override public SharePlayPlayBean createFromParcel(Parcel in) {
            return new SharePlayPlayBean(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readInt(), in.readString(), in.readInt() == 1);
        }
        @Override public SharePlayPlayBean[] newArray(int size) { return new SharePlayPlayBean[size]; }
    };
}
