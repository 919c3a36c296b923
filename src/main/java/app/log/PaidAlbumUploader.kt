package app.log

import android.media.MediaMetadataRetriever
import app.config.UrlConfig
import com.telteto.vgame.data.UrlConfig as ChatUrls

/**
 * Uploads a paid-album photo or video (mediaType "photo" or "video") through FileUploader to the chat
 * upload URL of its type. A video longer than maxTime seconds fails with "max" before any upload.
 */
class PaidAlbumUploader(
    private val fileName: String,
    private val filePathStorage: String,
    private val mediaType: String,
    private val maxTime: Long,
    private val callback: PaidAlbumCallback
) {
    interface PaidAlbumCallback {
        fun onSuccess(result: String?, resultOriginal: String?)
        fun onFailed(error: String?)
    }

    fun upload() {
        if (mediaType == "video" && maxTime > 0 && durationSec() > maxTime) {
            callback.onFailed("max")
            return
        }
        UrlConfig.setCurrentUrl(if (mediaType == "video") ChatUrls.accountKey else ChatUrls.deviceId)
        FileUploader(fileName, filePathStorage, mediaType, object : FileUploader.UploadCallback {
            override fun onSuccess(path: String?, thumb: String?) = callback.onSuccess(path, thumb)
            override fun onFailure(successCall: String?) = callback.onFailed(successCall)
        }).start()
    }

    private fun durationSec(): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(filePathStorage)
            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0) / 1000
        } catch (e: RuntimeException) {
            0
        } finally {
            retriever.release()
        }
    }
}
