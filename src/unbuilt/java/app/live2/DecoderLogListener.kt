package app.live2

import app.log.Logger
import app.player.VideoRendererListener

/**
 * A simple VideoRendererListener implementation to log the name of the
 * active video decoder.
 */
class DecoderLogListener : VideoRendererListener {
    /**
     * Only the decoder name is logged. The timestamp and initialization duration are ignored.
     */
    override fun onVideoDecoderInitialized(
        eventTime: VideoRendererListener.EventTime,
        decoderName: String,
        initializedTimestamp: Long,
        initializationDuration: Long
    ) {
        // Log the initialized decoder's name.
        Logger.debug("Renderer onVideoDecoderInitialized $decoderName")
    }
}
