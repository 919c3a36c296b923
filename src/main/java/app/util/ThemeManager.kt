/*
 * Downloads a theme zip, unpacks it and swaps it into the live theme folder, then saves the key
 * and posts a sticky ThemeUpdatedEvent. The other functions look up files in the theme and angpao
 * folders by name, ignoring case. downloadTheme works in a temp folder and calls unzip. It then
 * renames the result to theme/appTheme/unzipped, which is the folder findThemeFile reads. A blank
 * URL skips the download and passes the stored context to FileUtils.clearThemeCache, so setContext
 * has to run first for a non-null value to reach it.
 */
package app.util

import android.content.Context
import app.log.Logger
import com.downloader.Error
import com.downloader.PRDownloader
import com.telteto.vgame.bean.ThemeUpdatedEvent
import com.telteto.vgame.data.AppPreferences
import com.telteto.vgame.data.StoragePaths
import com.downloader.OnDownloadListener
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream

class ThemeManager() {

    /**
     * Only the blank-URL branch of downloadTheme reads this field, and it stays null until
     * setContext runs.
     */
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun downloadTheme(url: String?, key: String) {
        val startMs = System.currentTimeMillis()
        Logger.log("downLoadTheme START : key=$key url=$url")

        // Even with no URL, the key is still saved and the event is still posted after
        // FileUtils.clearThemeCache.
        if (url.isNullOrBlank()) {
            FileUtils.clearThemeCache(context)
            AppPreferences.setThemeAppKey(key)
            EventBus.getDefault().postSticky(ThemeUpdatedEvent.INSTANCE)
            return
        }

        val tempDir = File(StoragePaths.filesDir + "theme/appThemeTmp")
        // Leftovers from an earlier attempt are removed so the download starts in an empty folder.
        tempDir.deleteRecursively()

        // สร้าง request แล้วเริ่มดาวน์โหลด
        PRDownloader.download(url, tempDir.absolutePath, "christmas.zip")
            .build()
            .start(object : OnDownloadListener {

                // ดาวน์โหลดล้มเหลว
                override fun onError(error: Error) {
                    val elapsedMs = System.currentTimeMillis() - startMs
                    Logger.log("downLoadTheme onError หลัง ${elapsedMs}ms : $error (คงธีมเดิมไว้)")
                    // On error, neither the saved key nor the live theme folder is touched.
                    tempDir.deleteRecursively()
                }

                // ดาวน์โหลดเสร็จ
                override fun onDownloadComplete() {
                    val elapsedMs = System.currentTimeMillis() - startMs
                    Logger.log("downLoadTheme OnDownloadComplete ใช้เวลา ${elapsedMs}ms")

                    try {
                        val zip = File(tempDir, "christmas.zip")
                        val unzippedTmp = File(tempDir, "unzipped")
                        unzip(zip, unzippedTmp)

                        val themeDir = File(StoragePaths.filesDir + "theme/appTheme")
                        val unzipped = File(themeDir, "unzipped")
                        themeDir.mkdirs()
                        unzipped.deleteRecursively()
                        // The old unzipped folder is deleted first so the rename can take its
                        // place. A failed rename throws, which skips saving the key and posting
                        // the event.
                        if (!unzippedTmp.renameTo(unzipped)) {
                            throw IOException("rename ${unzippedTmp.absolutePath} -> ${unzipped.absolutePath} failed")
                        }

                        AppPreferences.setThemeAppKey(key)

                        val totalMs = System.currentTimeMillis() - startMs
                        Logger.log("downLoadTheme unzip+สลับเสร็จ รวมใช้เวลา ${totalMs}ms")
                        EventBus.getDefault().postSticky(ThemeUpdatedEvent.INSTANCE)
                    } catch (e: Exception) {
                        Logger.log("downLoadTheme unzip/สลับธีมล้มเหลว (คงธีมเดิมไว้) : ${e.message}")
                    } finally {
                        // This runs after both success and failure, removing the zip and any
                        // unpacked files left behind.
                        tempDir.deleteRecursively()
                    }
                }
            })
    }

    fun findThemeFile(name: String): String {
        val dir = File(StoragePaths.filesDir + "theme/appTheme/unzipped")
        if (!dir.exists() || !dir.isDirectory) {
            return ""
        }

        // An empty string, not null, means the folder is missing or no file name matches when case
        // is ignored.
        for (file in dir.listFiles() ?: emptyArray()) {
            if (file.name.equals(name, ignoreCase = true)) {
                Logger.log("found : ${file.absolutePath}")
                return file.absolutePath
            }
        }
        return ""
    }

    fun findAngpaoFile(name: String, englishName: String): String {
        val dir = File(StoragePaths.filesDir, "angpao/$englishName")
        if (!dir.exists() || !dir.isDirectory) return ""

        dir.listFiles()?.let {
            for (file in it) {
                if (file.name.equals(name, ignoreCase = true)) {
                    Logger.log("found : ${file.absolutePath}")
                    return file.absolutePath
                }
            }
        } ?: run {
            // A null result means the folder could not be listed, and the function then returns an
            // empty string.
            Logger.log("listFiles() returned null for $dir")
        }
        return ""
    }

    /**
     * คืน path ของไฟล์ `{prefix}N.png` ทั้งหมด เรียงตาม N น้อย → มาก
     */
    fun listAngpaoFiles(prefix: String, englishName: String): List<String> {
        val dir = File(StoragePaths.filesDir, "angpao/$englishName")
        if (!dir.exists() || !dir.isDirectory) return emptyList()

        // The prefix is escaped so its characters match literally; with the prefix "red", files
        // such as "red.png" or "red2.jpg" do not match.
        val regex = Regex("^${Regex.escape(prefix)}(\\d+)\\.png$", RegexOption.IGNORE_CASE)
        return dir.listFiles()
            ?.mapNotNull { file ->
                val m = regex.find(file.name) ?: return@mapNotNull null
                val n = m.groupValues[1].toLongOrNull() ?: return@mapNotNull null
                // Sorting on the parsed number gives numeric order, so red2.png comes before
                // red10.png, while a plain name sort would put red10 first. Numbers too long for a
                // Long are dropped.
                n to file.absolutePath
            }
            ?.sortedBy { it.first }
            ?.map { it.second }
            ?: emptyList()
    }

    fun unzip(zipFile: File, outputDir: File) {
        if (!outputDir.exists()) outputDir.mkdirs()

        ZipInputStream(FileInputStream(zipFile)).use { zipIn ->
            var entry = zipIn.nextEntry
            while (entry != null) {
                val newFile = File(outputDir, entry.name)
                Logger.log("downLoadTheme พบ entry: ${entry.name} | isDirectory=${entry.isDirectory} | size=${entry.size}")

                // An entry whose resolved path lies outside outputDir, such as "../x.png", is
                // skipped. The added separator stops a sibling folder like "unzipped2" from
                // passing the prefix test.
                if (!newFile.canonicalPath.startsWith(outputDir.canonicalPath + File.separator)) {
                    // ข้าม entry ที่ชี้ออกนอกโฟลเดอร์ปลายทาง
                } else if (entry.isDirectory) {
                    newFile.mkdirs()
                } else {
                    newFile.parentFile?.mkdirs()
                    // copyTo reads only to the end of the current entry, so each file gets just
                    // its own bytes.
                    FileOutputStream(newFile).use { output ->
                        zipIn.copyTo(output)
                    }
                }

                zipIn.closeEntry()
                entry = zipIn.nextEntry
            }
        }
    }
}
