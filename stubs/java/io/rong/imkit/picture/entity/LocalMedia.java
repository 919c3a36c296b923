package io.rong.imkit.picture.entity;

/** Stand-in for RongCloud IMKit's LocalMedia: a picked picture or video. */
public class LocalMedia {
    private final String path;
    private final String mimeType;
    private final long duration;
    private final boolean original;

    public LocalMedia(String path, String mimeType, long duration, boolean original) {
        this.path = path;
        this.mimeType = mimeType;
        this.duration = duration;
        this.original = original;
    }

    public String getPath() { return path; }

    public String getMimeType() { return mimeType; }

    public long getDuration() { return duration; }

    public boolean isOriginal() { return original; }
}
