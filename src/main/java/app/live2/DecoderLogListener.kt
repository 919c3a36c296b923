package app.live2

import app.log.Logger
import androidx.media3.exoplayer.analytics.AnalyticsListener

/**
 * A simple AnalyticsListener implementation to log the name of the
 * active video decoder.
 */
class DecoderLogListener : AnalyticsListener {
    /**
     * Only the decoder name is logged. The timestamp and initialization duration are ignored.
     */
    override fun onVideoDecoderInitialized(
        eventTime: AnalyticsListener.EventTime,
        decoderName: String,
        initializedTimestamp: Long,
        initializationDuration: Long
    ) {
        // Log the initialized decoder's name.
        Logger.debug("Renderer onVideoDecoderInitialized $decoderName")
    }
}
