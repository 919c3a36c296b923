/*
 * Shows a category's chapters in a swipe-to-refresh list and reloads them from the server. The
 * view is bound by hand in onCreateView, and the binding lives only between onCreateView and
 * onDestroyView. The chapters list and adapter outlive the view, so a re-created view can show
 * them at once. Chapter playback started here returns through resultLauncher, which then opens a
 * map dialog. onPause clears the playing item's flag and releases the player.
 */
package app.chapter

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import api.ApiConfig
import app.layouts.LoadingListBinding
import app.dalnoren.choice.ChapterListAdapter
import app.util2.ApiClient
import app.util2.AppLog
import app.util2.RequestParams
import com.zensatec.dalnoren.R
import com.zensatec.dalnoren.model.LpChapterListInfo
import lp.dialog.ChapterMapDialog
import java.util.ArrayList

class ChapterListFragment() : Fragment() {

    /** The category id goes in the arguments, so the fragment manager can re-create the page. */
    constructor(mContext: Context, id: String) : this() {
        arguments = Bundle().apply { putString("category_id", id) }
    }

    var chapters: ArrayList<LpChapterListInfo.LpChapterData>? = null
    var adapter: ChapterListAdapter? = null
    var binding: LoadingListBinding? = null
    val mContext: Context get() = requireContext()
    /**
     * Reads the id stored by the secondary constructor; a missing key gives "", and a fragment
     * with no arguments at all throws.
     */
    val categoryId: String get() = requireArguments().getString("category_id", "")
    val handler = Handler(Looper.getMainLooper())
    var selectedIndex: Int = 0
    var playingIndex: Int = 0
    /**
     * Released and set to null in onPause, so a later pause with no player does nothing.
     */
    var player: ExoPlayer? = null
    var anchorId: String = ""
    var anchorTitle: String = ""

    /**
     * When this runs, the adapter selects selectedIndex and playingIndex takes the same value, so
     * the next onPause clears that item.
     */
    val scrollRunnable = Runnable {
        adapter?.selectItem(selectedIndex)
        playingIndex = selectedIndex
        AppLog.log("position $playingIndex")
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. The result code and data are only logged, and every
     * return opens ChapterMapDialog with the current anchorId and anchorTitle and "0".
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        AppLog.log("lan result ${result.resultCode}")
        AppLog.log("lan result ${result.data}")
        AppLog.log("lan result $anchorId")
        AppLog.log("lan result $anchorTitle")
        val dialog = ChapterMapDialog(anchorId, anchorTitle, "0")
        dialog.show(childFragmentManager, "map")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout and bind its views
        val view = inflater.inflate(R.layout.lp_chapter_list, container, false)
        // viewId always holds the last id looked up, so the exception below names the first
        // required view that was not found.
        var viewId = R.id.pb1
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, viewId)
        if (progressBar != null) {
            viewId = R.id.refreshLayout
            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, viewId)
            if (swipeRefresh != null) {
                viewId = R.id.rvChapter
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, viewId)
                if (recyclerView != null) {
                    viewId = R.id.tvEmpty
                    val emptyText = ViewBindings.findChildViewById<TextView>(view, viewId)
                    if (emptyText != null) {
                        // The layout root is cast to ConstraintLayout, so a different root type
                        // throws a ClassCastException.
                        val root = view as ConstraintLayout
                        binding = LoadingListBinding(root, progressBar, swipeRefresh, recyclerView, emptyText)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes loadChapters return early if a response arrives after
        // the view is gone.
        binding = null
    }

    override fun onPause() {
        adapter?.apply {
            val position = playingIndex
            // The check only rules out an empty list. playingIndex is used as the position, and
            // its item's boo flag is set to false before the list is redrawn.
            if (chapters.size > 0) {
                (chapters[position] as LpChapterListInfo.LpChapterData).boo = false
                notifyDataSetChanged()
                AppLog.log("stopPlaying $position ${(chapters[position] as LpChapterListInfo.LpChapterData).boo}")
            }
        }
        if (player != null) {
            player!!.release()
        }
        player = null

        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Check if chapters data exists
        if (chapters != null) {
            // Check if the data is empty
            if (chapters!!.isEmpty() || adapter == null) {
                binding!!.recyclerView.visibility = View.INVISIBLE  // Hide RecyclerView
                binding!!.emptyText.visibility = View.VISIBLE
            } else {
                binding!!.recyclerView.visibility = View.VISIBLE  // Show RecyclerView
                binding!!.emptyText.visibility = View.GONE
                // Pass the existing chapters data to the Adapter
                binding!!.recyclerView.adapter = adapter
                // Set the LayoutManager
                binding!!.recyclerView.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            }
            loadChapters(categoryId, false)
        } else {
            loadChapters(categoryId, true)
        }

        binding!!.swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(requireActivity(), R.color.google_blue),
            ContextCompat.getColor(requireActivity(), R.color.google_green),
            ContextCompat.getColor(requireActivity(), R.color.google_red),
            ContextCompat.getColor(requireActivity(), R.color.google_yellow)
        )

        // A pull hides the list and reloads with the progress bar. The refresh indicator stays on
        // until something else turns it off.
        binding!!.swipeRefresh.setOnRefreshListener {
            binding!!.swipeRefresh.isRefreshing = true  // Show the refresh indicator
            binding!!.recyclerView.visibility = View.INVISIBLE  // Hide RecyclerView
            loadChapters(categoryId, true)
        }
    }

    fun loadChapters(categoryId: String, showLoading: Boolean) {
        // Returns with no request when called while the view is destroyed.
        if (binding == null) return
        // Show loading indicator
        if(showLoading) {
            binding!!.progressBar.visibility = View.VISIBLE
            binding!!.emptyText.visibility = View.GONE
        }

        try {
            val params = RequestParams.buildParams()
            params.put("user_uid", AppLog.userUid)
            // Category "0" is sent as an empty category_id, and any other id is sent as it is. For
            // example, "0" is sent as "" and "12" is sent as "12".
            if (categoryId == "0") {
                params.put("category_id", "")
            } else {
                params.put("category_id", categoryId)
            }
            // The response goes to ChapterListCallback for this fragment. Exceptions while building
            // or posting are only printed.
            ApiClient(ChapterListCallback(this)).post(ApiConfig.baseUrl, "/Getchapter/get_chapter_list", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
