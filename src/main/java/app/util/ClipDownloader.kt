/*
 * Downloads the login background clip with PRDownloader into the clip/login folder under
 * StoragePaths.filesDir as bg_main.mp4, and records the clip key in AppPreferences only when that
 * file is found on disk. init keeps the context and calls FileUtils.clearClipCache. When a
 * download ends, the result goes to whatever listener DownloadCallbackHub.get() returns at that
 * moment, and nothing is reported if it returns null.
 */
package app.util

import android.content.Context
import app.callback.DownloadCallbackHub
import app.log.Logger
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.StoragePaths
import java.io.File

class ClipDownloader {

    private var context: Context? = null

    fun init(context: Context) {
        this.context = context
        FileUtils.clearClipCache(context)
    }

    // ถ้ามี bg_main.mp4 โหลดไว้แล้ว บันทึก key ของคลิป login
    fun applyLoginClipIfPresent(key: String) {
        // Built by string concatenation, so StoragePaths.filesDir must end with a separator; this
        // is the folder downloadClip writes into.
        val directory = File(StoragePaths.filesDir+"clip/login/")
        if (!directory.exists() || !directory.isDirectory) {
            return
        }
        // listFiles returns null on an I/O error, in which case no key is saved.
        val listFiles = directory.listFiles() ?: return
        var foundCache = false
        for (file in listFiles) {
            if (file.getName() == "bg_main.mp4") {
                foundCache = true
                break
            }
        }
        // Only the file name is checked, not its size, so any file named bg_main.mp4 counts.
        if (foundCache) {
            AppPreferences.setClipLoginAppKey(key)
        }
    }

    fun downloadClip(url: String, key: String) {
        val startTime = System.currentTimeMillis()
        Logger.log("downloadClip START : key=$key url=$url")
        PRDownloader.download(url, StoragePaths.filesDir + "clip/login", "bg_main.mp4")
            .build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    Logger.log("downloadClip OnDownloadComplete ใช้เวลา ${System.currentTimeMillis() - startTime}ms")
                    // The key is saved through the same on-disk check rather than on completion
                    // alone.
                    applyLoginClipIfPresent(key)
                    // The hub is read when the download finishes, so a listener registered after
                    // start still receives the result.
                    val downloadCallback = DownloadCallbackHub.get()
                    if (downloadCallback != null) {
                        downloadCallback.onComplete()
                    }
                }

                override fun onError(error: com.downloader.Error) {
                    Logger.log("downloadClip onError หลัง ${System.currentTimeMillis() - startTime}ms : $error")
                    val downloadCallback = DownloadCallbackHub.get()
                    if (downloadCallback != null) {
                        downloadCallback.onError()
                    }
                }
            })
    }
}
