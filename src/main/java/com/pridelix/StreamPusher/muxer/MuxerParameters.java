/*
 * Holds recording limits and paths for the muxers, and the constructor clamps each limit taken
 * from a PushConfig into a fixed range. The constructor also prepares a "Recorder" directory and a
 * timestamp format. outputPath and videoType are left unset and must be supplied through their
 * setters before a muxer reads them.
 */
package com.pridelix.StreamPusher.muxer;

import com.pridelix.StreamPusher.Manager;
import com.pridelix.StreamPusher.PushConfig;
import com.pridelix.StreamPusher.event.BasicEvent;
import com.pridelix.StreamPusher.sdk.SPManager;
import com.pridelix.StreamPusher.utils.ALog;
import com.pridelix.StreamPusher.utils.StorageUtil;

import java.io.File;
import java.text.SimpleDateFormat;

public class MuxerParameters {

    private String outputPath;
    private String tempDir;
    private long maxGifDuration;
    private long maxRecordDuration;
    private long maxFileSize;
    private SimpleDateFormat dateFormat;

    private SPManager.VideoType videoType;

    public MuxerParameters(PushConfig config) {

        tempDir = createTempDir();
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        }

        setMaxGifDuration(config.gifMaxDuration);
        setMaxFileSize(config.recordMaxSize);
        setMaxRecordDuration(config.recordMaxDuration);
    }

    /**
     * Creates a "Recorder" folder inside the app log directory if it is missing and returns its
     * path, or returns null when no log directory is available.
     */
    private String createTempDir() {

        File recorderBaseDir = StorageUtil.getAppLogDir(Manager.appContext);
        if (recorderBaseDir != null) {
            recorderBaseDir = new File(recorderBaseDir, "Recorder");
            if (!recorderBaseDir.exists()) {
                recorderBaseDir.mkdir();
            }
        }

        return recorderBaseDir != null ? recorderBaseDir.getPath() : null;
    }


    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public long getMaxGifDuration() {
        return maxGifDuration;
    }

    public long getMaxRecordDuration() {
        return maxRecordDuration;
    }

    public long getMaxFileSize() {
        return maxFileSize;
    }


    public String getTempDir() {
        return tempDir;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public SPManager.VideoType getVideoType() {
        return videoType;
    }


    /**
     * Clamps to 1000..5000: 800 becomes 1000, 7000 becomes 5000, and 3000 is kept.
     */
    public void setMaxGifDuration(long duration) {

        ALog.i("MuxerParameters", "setGIFMaxRecordDuration: " + duration);
        if (duration < 1000) {
            maxGifDuration = 1000;
        } else if (duration > 5000) {
            maxGifDuration = 5000;
        } else {
            maxGifDuration = duration;
        }
    }

    /**
     * Out-of-range values are reset to 10000 with an event rather than clamped: below 3000 posts
     * 1111 and above 60000 posts 1112. For example, 2000 becomes 10000 and 30000 is kept.
     */
    public void setMaxRecordDuration(long duration) {

        ALog.i("MuxerParameters", "setMaxRecordDuration: " + duration);

        if (duration < 3000) {
            maxRecordDuration = 10000;
            BasicEvent.create(1111)
                    .setInfo("Record period not enough").post();
        } else if (duration > 60000) {
            maxRecordDuration = 10000;
            BasicEvent.create(1112)
                    .setInfo("Record period exceeds limit").post();
        } else {
            maxRecordDuration = duration;
        }

    }

    /**
     * Values below 102400 (1024 * 100) are replaced by 5242880 (1024 * 1024 * 5), so 0 gives
     * 5242880; there is no upper bound.
     */
    public void setMaxFileSize(long fileSize) {

        if (fileSize < 1024 * 100) {
            maxFileSize = 1024 * 1024 * 5;
        } else {
            maxFileSize = fileSize;
        }

    }

    public void setVideoType(SPManager.VideoType videoType) {
        ALog.i("MuxerParameters", "set videotype：" + videoType);
        this.videoType = videoType;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }
}
