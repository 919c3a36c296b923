/*
 * Goes through the device's regular codecs for an encoder of the MIME type chosen by
 * config.codecType and checks that it accepts config.width x config.height. The first match ends
 * the search.
 */
package com.pridelix.StreamPusher.video;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

/** Whether this device has an encoder for the configured codec that takes the frame size. */
public class ChoiceListHolder {
    private final VideoConfig config;

    public ChoiceListHolder(VideoConfig config) {
        this.config = config;
    }

    public boolean isSupported() {
        // codecType 0 selects H.264; any other value selects HEVC.
        String mime = config.codecType == 0 ? MediaFormat.MIMETYPE_VIDEO_AVC : MediaFormat.MIMETYPE_VIDEO_HEVC;
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (!info.isEncoder()) continue;
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mime)) continue;
                MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                // An encoder that reports no video capabilities is counted as supported; otherwise
                // the exact width and height must be accepted, e.g. 360 x 640.
                if (caps == null || caps.isSizeSupported(config.width, config.height)) return true;
            }
        }
        return false;
    }
}
