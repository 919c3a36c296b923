/*
 * Shows a four-column grid of sound effects and, on tap, hands the chosen sound to SoundService
 * for playback. newInstance puts the list into the arguments bundle and initData reads it back, so
 * the fragment must be created through newInstance. A tap takes the filename from the last segment
 * of the sound's URL path. If a copy with that name already sits in the app's "sound/" files
 * directory, that local path is played. Otherwise the URL itself is sent to the service while a
 * background task downloads the file into that directory for later taps.
 */
package app.live2

import android.content.Intent
import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentGiftListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.telteto.vgame.R
import com.telteto.vgame.adapter.SoundEffectRecyclerAdapter
import com.telteto.vgame.app.App
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.SoundEffectBean.MoreBean
import com.telteto.vgame.service.SoundService
import app.util.AppUtils
import java.io.File
import java.net.URI

class SoundEffectFragment : MvpFragment<FragmentGiftListBinding>() {

    private var adapter: SoundEffectRecyclerAdapter? = null

    /**
     * Cache directory for downloaded sounds; the trailing slash lets a filename be appended
     * directly.
     */
    private val soundDir = App.getInstance().filesDir.absolutePath + File.separator + "sound/"
    private var player = MediaPlayer()

    private var pendingFile = ""
    private var pendingType = ""

    companion object {
        private const val ARG_KEY = "EXTRA_KEY"
        fun getArgKey(): String {
            return ARG_KEY
        }

        /**
         * Arguments are kept by Android across fragment recreation, so the list is restored
         * without re-passing it.
         */
        fun newInstance(dataBean: ArrayList<MoreBean>): SoundEffectFragment {
            val fragment = SoundEffectFragment()
            val args = Bundle()
            args.putSerializable(getArgKey(), dataBean)
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var listData: ArrayList<MoreBean>

    override fun initData() {
        // Unchecked cast; requireArguments throws IllegalStateException when the fragment was
        // built without arguments.
        listData = requireArguments().getSerializable(ARG_KEY) as ArrayList<MoreBean>
        setupPlayer()
        adapter = SoundEffectRecyclerAdapter(context, R.layout.item_dialog_sound_effect, listData)
        // Four columns, scrolling vertically, not reversed.
        val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = adapter
        // The lambda's adapter parameter shadows the field; the call only forwards it.
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    override fun <B> onSuccess(url: String?, data: B) {
    }

    override fun startLoad() {
    }

    override fun getViewBinding() = FragmentGiftListBinding.inflate(layoutInflater)

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    private fun setupPlayer() {
    }
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        playSound(position)
        AppUtils.trackPageEvent("Live","Sound Play")
    }

    /**
     * Expects each item's file to be a parseable URI; the URI constructor throws
     * URISyntaxException otherwise.
     */
    private fun playSound(position: Int) {
        var sound = listData[position].file
        val uri = URI(sound)
        val parts: Array<String> = uri.path.split("/").toTypedArray()
        val filename = parts[parts.size - 1]

        // Play the cached copy if present, otherwise play from the URL and cache it in the background
        sound = if (File(soundDir + filename).exists()) {
            soundDir + filename
        } else {
            val downloadTask = DownloadTask()
            // The pool executor lets several downloads run at once instead of queuing on
            // AsyncTask's serial default; the three strings map to params[0..2] as URL, directory,
            // filename.
            downloadTask.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                sound, soundDir, filename
            )
            sound
        }

        if (sound != "") {
            // The service receives either the cached path or the remote URL, plus the item's type.
            val intent = Intent(activity, SoundService::class.java)
            intent.putExtra("sound", sound)
            intent.putExtra("type", listData[position].type)
            activity?.startService(intent)
        }
    }

    /**
     * doInBackground only builds and starts the PRDownloader request and returns null.
     */
    class DownloadTask : AsyncTask<String, Void, String?>() {
        override fun doInBackground(vararg params: String): String? {
            PRDownloader.download(params[0], params[1], params[2])
                .build()
                .start(SoundDownloadListener())

            return null
        }

        private class SoundDownloadListener : OnDownloadListener {
            override fun onDownloadComplete() {}

            override fun onError(error: com.downloader.Error) {}
        }
    }

}
