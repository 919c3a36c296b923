/*
 * Shows one page of sound effects, taken from the fragment arguments, in a 4-column grid, and
 * plays the tapped one through SoundService. newInstance stores the list in a Bundle under
 * getExtraKey, and initData reads it back before it builds the adapter. playSound turns each
 * item's file URL into a cache path under filesDir/sound/ and starts a background download when
 * that file is missing. The service receives the cached path when the file exists, and the
 * original URL otherwise.
 */
package app.fragment

import android.content.Intent
import android.media.MediaPlayer
import android.os.AsyncTask
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.SoundEffectMoreAdapter
import app.binding.GiftListBinding
import app.util.AppUtils
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.telteto.vgame.R
import com.telteto.vgame.app.App
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.SoundEffectBean
import com.telteto.vgame.service.SoundService
import java.io.File
import java.net.URI

class SoundEffectFragment : MvpFragment<GiftListBinding>() {

    lateinit var listData: ArrayList<SoundEffectBean.MoreBean>
    companion object {
        fun newInstance(dataBean: ArrayList<SoundEffectBean.MoreBean>): SoundEffectFragment {
            val fragment = SoundEffectFragment()
            val args = Bundle()
            args.putSerializable(getExtraKey(), dataBean)
            fragment.arguments = args
            return fragment
        }
        // The same key is used to write the list in newInstance and to read it in initData.
        fun getExtraKey(): String {
            return "EXTRA_KEY"
        }
    }
    private var adapter: SoundEffectMoreAdapter? = null
    /**
     * Cache directory for downloaded sounds, with a trailing slash so a file name can be appended
     * directly.
     */
    private val soundDir = App.getInstance().filesDir.absolutePath + File.separator + "sound/"
    private var mediaPlayer = MediaPlayer()

    private var currentFile = ""
    private var currentType = ""


    override fun initData() {
        listData = requireArguments().getSerializable(getExtraKey()) as ArrayList<SoundEffectBean.MoreBean>
        setupViews()
        adapter = SoundEffectMoreAdapter(context, R.layout.item_dialog_sound_effect, listData)

        val interval = 4
        val manager = GridLayoutManager(context, interval, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = adapter
        adapter?.setOnItemClickListener { adapter, view, position ->
            playSound(position)

            AppUtils.trackPageEvent("Live","Sound Play")
        }
    }

    fun setupViews() {

    }

    override fun startLoad() {

    }

    override fun <B : Any?> onSuccess(url: String?, data: B) {

    }

    override fun getViewBinding(): GiftListBinding {
        return GiftListBinding.inflate(layoutInflater)
    }

    /**
     * Releases the player before the base teardown.
     */
    override fun onDestroy() {
        mediaPlayer.release()
        super.onDestroy()
    }

    /**
     * The cache name is the last segment of the URL path: for example, a file of "/fx/clap.mp3"
     * gives "clap.mp3" and the path soundDir + "clap.mp3". A string that java.net.URI cannot parse
     * makes the constructor throw.
     */
    fun playSound(i: Int) {

        var file = listData[i].file
        val path = URI(file).path
        val list = path.split("/")
        val name = list[list.size - 1]

        // Play the cached copy if present, otherwise download it and play from the remote URL
        val downloadFile = "$soundDir$name"
        if (!File(downloadFile).exists()) {
            DownloadTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                file,
                soundDir,
                name
            )
        } else {
            file = downloadFile
        }

        // The service is started only when the resolved path or URL is not empty, and it also
        // receives the item's type.
        if (file != "") {
            val intent = Intent(activity, SoundService::class.java)
            intent.putExtra("sound", file)
            intent.putExtra("type", listData[i].type)
            activity?.startService(intent)
        }
    }

    /**
     * Takes the URL, the target directory and the file name in that order, and hands them to
     * PRDownloader. The task returns null once the download is started, and nothing listens for
     * its completion or errors.
     */
    class DownloadTask : AsyncTask<String, String, String>() {
        override fun doInBackground(vararg params: String): String? {
            PRDownloader.download(params[0], params[1], params[2])
                .build()
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {

                    }

                    override fun onError(error: com.downloader.Error) {

                    }
                })
            return null
        }

    }
}
