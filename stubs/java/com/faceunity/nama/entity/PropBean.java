package com.faceunity.nama.entity;

/** Stand-in for the FaceUnity Nama UI module's PropBean: a sticker entry (icon and bundle path). */
public class PropBean {
    private final int iconId;
    private final String path;

    public PropBean(int iconId, String path) {
        this.iconId = iconId;
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
