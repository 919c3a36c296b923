/*
 * Shows AR stickers from a serialized list argument in a four-column grid and downloads sticker
 * files into a private folder. initData marks each item downloaded if its file is already on disk,
 * then wires clicks. A tap posts AR_SELECT, which this fragment's own subscriber turns into
 * clearing every selection, then selects the tapped item and passes it to the bottom-sheet
 * callback. An unlocked item that is not yet on disk starts a DownloadTask.
 * StickerDownloadCallback then resets that item's downloading, download and select flags, which
 * the adapter renders.
 */
package app.live2

import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentGiftListBinding
import app.log.Logger
import com.chad.library.adapter.base.BaseQuickAdapter
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.telteto.vgame.R
import com.telteto.vgame.adapter.ArRecyclerAdapter
import com.telteto.vgame.app.App
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.ArStickerBean.MoreBean
import com.telteto.vgame.bean.EventConstants
import com.telteto.vgame.bean.MessageEvent
import com.telteto.vgame.dialog.ArStickerBottomSheet
import java.io.File
import java.net.URI
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArStickerFragment : MvpFragment<FragmentGiftListBinding>() {
    lateinit var listData: ArrayList<MoreBean>
    private var adapter: ArRecyclerAdapter? = null
    /**
     * Folder that downloads are written to and that initData checks for existing files, so both
     * places must build the same path.
     */
    private val storageDir = App.getInstance().filesDir.absolutePath + File.separator + "sakjr/"

    companion object {
        private val EXTRA_LIST_KEY = "EXTRA_KEY"
        fun getExtraKey(): String {
            return EXTRA_LIST_KEY
        }

        /**
         * initData reads the list back under this key and casts it without a null fallback, so the
         * fragment must be created through this method.
         */
        fun newInstance(dataBean: ArrayList<MoreBean>): ArStickerFragment {
            val fragment = ArStickerFragment()
            val bundle = Bundle()
            bundle.putSerializable(getExtraKey(), dataBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        val b = arguments
        listData = b?.getSerializable(EXTRA_LIST_KEY) as ArrayList<MoreBean>
        for (data in listData) {
            // File name is the last segment of the URL path. For example, path "/a/b/x.zip" splits
            // into "", "a", "b", "x.zip" and gives "x.zip".
            val fileName =
                URI(data.file).path.split("/")[URI(data.file).path.split("/").size - 1]
            // A sticker fetched in an earlier session shows as downloaded without a new request.
            data.download = File(storageDir + fileName).exists()
        }
        adapter = ArRecyclerAdapter(context, R.layout.item_dialog_ar, listData)
        val layoutManager = GridLayoutManager(context, 4, RecyclerView.VERTICAL, false)
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = adapter
        adapter?.setOnItemClickListener(
            BaseQuickAdapter.OnItemClickListener { _: BaseQuickAdapter<*, *>?, _: View, position: Int ->
                if (listData[position].downloading) return@OnItemClickListener
                // AR_SELECT reaches this fragment's own onEvent, which clears every selection. The
                // click runs on the main thread and the subscriber uses MAIN mode, so EventBus
                // delivers it right away, before the tapped item is marked selected below.
                EventBus.getDefault().post(
                    MessageEvent(
                        EventConstants.AR_SELECT,
                        EventConstants.AR_SELECT
                    )
                )
                listData[position].select = true

                ArStickerBottomSheet.ArStickerCallbacks.getCallback()?.onSelected(listData[position])

                if (listData[position].is_lock == 0) {
                    if (!listData[position].download) {
                        if (listData[position].icon != "0") {
                            // Set before the task starts, so repeat taps hit the early return
                            // above.
                            listData[position].downloading = true

                            // Name is derived the same way as in initData, so the later existence
                            // check finds this file.
                            val urlString = listData[position].file as String
                            val uri = URI(urlString)
                            val path: String = uri.path
                            val arr = path.split("/")
                            val fileName = arr[arr.size - 1]
                            // The callback keeps the fragment and the list index, and writes its
                            // result back into listData[position]. Arguments are URL, folder and
                            // file name, in the order download reads them.
                            DownloadTask(StickerDownloadCallback(this@ArStickerFragment, position)).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                urlString,
                                storageDir,
                                fileName
                            )
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
            })
    }

    override fun <B> onSuccess(url: String?, obj: B) {
    }

    override fun startLoad() {

    }

    override fun getViewBinding(): FragmentGiftListBinding {
        return FragmentGiftListBinding.inflate(layoutInflater)
    }

    /**
     * Sticky, so an AR_SELECT event posted earlier is delivered during registration in initData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        if (events.type == EventConstants.AR_SELECT) {
            // The sticky event can arrive during register in initData, before listData is
            // assigned. The try in clearSelection swallows that failed access.
            clearSelection()
            Logger.log("GiftListFragment = AR_SELECT")

        }
    }

    fun clearSelection() {
        try {
            Logger.log("selectClick")
            listData.forEach { it.select = false }
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {

        }
    }

    class StickerDownloadCallback(private val fragment: ArStickerFragment, private val position: Int) :
        DownloadTask.DownloadListener {
        override fun onDownloadComplete() {
            fragment.listData[position].downloading = false
            fragment.listData[position].download = true
            // Selection is cleared once the file is ready.
            fragment.listData[position].select = false
            fragment.adapter?.notifyDataSetChanged()
        }

        override fun onError(message: String?) {
            fragment.listData[position].downloading = false
            fragment.listData[position].download = false
            fragment.listData[position].select = false
            fragment.adapter?.notifyDataSetChanged()
            // The toast is skipped when the fragment is no longer attached to an activity.
            fragment.activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }
    }

    class DownloadTask(val mDownloadListener: DownloadListener) : AsyncTask<String, Any?, String?>() {
        /**
         * Returns as soon as the request is queued. The outcome arrives later through
         * mDownloadListener, not through the task result.
         */
        override fun doInBackground(vararg params: String): String? {
            return download(*params)
        }

        fun download(vararg urls: String): String? {
            PRDownloader.download(
                urls[0],
                urls[1],
                urls[2]
            )
                .build()
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        mDownloadListener.onDownloadComplete()
                    }

                    override fun onError(error: com.downloader.Error) {
                        mDownloadListener.onError(error.serverErrorMessage)
                    }

                })

            return null
        }

        interface DownloadListener {
            fun onDownloadComplete()
            fun onError(message: String?)
        }
    }
}
