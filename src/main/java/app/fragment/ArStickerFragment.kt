/*
 * Shows AR stickers in a four-column grid, marks those whose file is already in a local folder,
 * and downloads an unlocked sticker when it is tapped. The list arrives through the arguments that
 * newInstance writes. initData reads that list and registers the fragment on EventBus. Each tap
 * posts AR_SELECT, which onEvent turns into clearSelection before the tapped sticker is marked
 * selected and passed to the listener that ArStickerSheet holds. DownloadTask only starts the
 * transfer, and its callbacks reset the flags on the same beans the adapter draws, then refresh
 * the grid.
 */
package app.fragment

import android.os.AsyncTask
import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ArStickerAdapter
import app.binding.GiftListBinding
import app.dialog.ArStickerSheet
import app.log.Logger
import com.downloader.Error
import com.downloader.PRDownloader
import com.telteto.vgame.R
import com.telteto.vgame.app.App
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.ArStickerBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import java.io.File
import java.net.URI
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.downloader.OnDownloadListener

class ArStickerFragment : MvpFragment<GiftListBinding>() {
    /**
     * Shared with the adapter: the download, downloading and select flags are changed in place on
     * these beans, and the grid shows them after notifyDataSetChanged.
     */
    lateinit var listData: ArrayList<ArStickerBean.MoreBean>

    private var arAdapter: ArStickerAdapter? = null

    // Local folder that holds the downloaded sticker files
    private val saveDir = App.getInstance().filesDir.absolutePath + File.separator + "sakjr/"


    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        // Expects the arguments set by newInstance; the list stored under extraKey is cast back
        // without a check.
        val dataBean = arguments?.getSerializable(extraKey) as ArrayList<ArStickerBean.MoreBean>

        listData = dataBean
        // Mark stickers whose file is already on disk
        for (i in listData) {
            // The file name is the last segment of the URL path: for a path /ar/star.zip the split
            // gives "", "ar" and "star.zip", so the check looks for saveDir + "star.zip".
            val substringAfter = URI(i.file).path.split("/")
            val lastFileName = substringAfter[substringAfter.size - 1]
            val absFilepath = saveDir + lastFileName
            val downled = File(absFilepath).exists()
            i.download = downled
        }
        arAdapter = ArStickerAdapter(context, R.layout.item_dialog_ar, listData)
        val gridLayoutManager = GridLayoutManager(context, 4, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.setLayoutManager(gridLayoutManager)
        binding.recyclerView.setAdapter(arAdapter)

        arAdapter?.setOnItemClickListener { adapter, view, position ->
            if (!listData[position].downloading) {
                // The click runs on the main thread and onEvent uses ThreadMode.MAIN, so EventBus
                // calls it at once; the old selection is cleared before this sticker is set.
                EventBus.getDefault().post(MessageEvent(EventConstants.AR_SELECT, EventConstants.AR_SELECT))
                listData[position].select = true
                val listener = ArStickerSheet.StickerListenerHolder.getListener()
                listener?.onStickerSelected(listData[position])
                // Unlocked stickers that are not on disk yet get downloaded first
                if (listData[position].is_lock == 0 && !listData[position].download && listData[position].icon != "0") {
                    listData[position] .downloading= true
                    val urlFile = listData[position].file
                    val substringAfter = URI(urlFile).path.split("/")
                    val lastFileName = substringAfter[substringAfter.size - 1]
                    // doInBackground reads the three arguments in this order: URL, target folder,
                    // file name.
                    DownloadTask(object : DownloadTask.DownloadListener{
                        override fun onComplete() {
                            listData[position].downloading = false
                            listData[position].download = true
                            listData[position].select = false
                            arAdapter?.notifyDataSetChanged()
                        }

                        override fun onError(toString: String?) {
                            listData[position].downloading = false
                            listData[position].download = false
                            listData[position].select = false
                            arAdapter?.notifyDataSetChanged()
                            activity?.let { Toast.makeText(it, toString, Toast.LENGTH_SHORT).show() }
                        }

                    }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlFile, saveDir, lastFileName)
                }
                // Redraws at once so the selection and downloading state show before any download
                // callback arrives.
                arAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun <B : Any?> onSuccess(url: String?, data: B) {}
    override fun startLoad() {}

    companion object {
        val extraKey = "EXTRA_KEY"
        /**
         * Stores the list as Serializable under extraKey, the key initData reads it back from.
         */
        fun newInstance(dataBean: ArrayList<ArStickerBean.MoreBean>): ArStickerFragment {
            val fragment = ArStickerFragment()
            val bundle = Bundle()
            bundle.putSerializable(extraKey, dataBean)
            fragment.setArguments(bundle)
            return fragment
        }

    }

    /**
     * Sticky, delivered on the main thread. Only AR_SELECT clears the selection.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        if (events.type == EventConstants.AR_SELECT) {
            clearSelection()
            Logger.requireMessage("GiftListFragment = AR_SELECT")
        }
    }

    override fun getViewBinding(): GiftListBinding {
        return GiftListBinding.inflate(layoutInflater)
    }

	/**
	 * The catch also covers a call made before listData is assigned, such as a sticky event
	 * replayed while initData is still registering the fragment.
	 */
	fun clearSelection() {
        try {
            Logger.requireMessage("selectClick")
            for (i in listData) {
                i.select = false
            }
            arAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * doInBackground returns null right after starting the PRDownloader request; the outcome
     * reaches the fragment only through DownloadListener.
     */
    class DownloadTask(val listener: DownloadListener) : AsyncTask<String, String, String>() {

        // params: file url, target folder, file name
        override fun doInBackground(vararg params: String?): String? {
            PRDownloader.download(params[0], params[1], params[2]).build().start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    listener.onComplete()
                }

                override fun onError(error: Error) {
                    listener.onError(error.serverErrorMessage)
                }

            })
            return null
        }

        interface DownloadListener {
            fun onComplete()
            fun onError(toString: String?)
        }
    }
}
