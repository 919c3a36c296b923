/*
 * Turns a chapter-list response into the state of a ChapterListFragment. onSuccess parses the body
 * with Gson into LpChapterListInfo and stores its data on the fragment when the code is "101". If
 * the fragment's binding still exists, it either wires a new ChapterListAdapter, a
 * ChapterScrollListener and a vertical layout manager into the recycler view, or shows the empty
 * text. onFailure only clears the loading indicators and picks visibility from chapters stored by
 * an earlier success.
 */
package app.chapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.dalnoren.choice.ChapterListAdapter
import app.util2.AppLog
import app.util2.ResponseCallback
import com.google.gson.Gson
import com.zensatec.dalnoren.model.LpChapterListInfo

class ChapterListCallback(val fragment: ChapterListFragment) : ResponseCallback {

    override fun onSuccess(body: String) {
        val chapterList = Gson().fromJson(body, LpChapterListInfo::class.java)

        // The data is stored before the binding check, so it is kept even when the view is gone,
        // and onFailure later reads fragment.chapters to decide whether to show the list again.
        if (chapterList.code == "101") {
            fragment.chapters = chapterList.data
        }

        // A null binding means the fragment's view no longer exists, so no view below may be
        // touched.
        if (fragment.binding == null) return

        // A "101" response with an empty list takes the else branch: chapters become empty and the
        // empty text is shown.
        if (chapterList.code == "101" && chapterList.data.isNotEmpty()) {
            fragment.adapter = ChapterListAdapter(
                fragment.mContext,
                chapterList.data,
                ChapterListener(fragment, chapterList)
            )
            // Clearing first keeps repeated loads, such as a refresh, from stacking several scroll
            // listeners that would each post scrollRunnable.
            fragment.binding!!.recyclerView.clearOnScrollListeners()
            fragment.binding!!.recyclerView.addOnScrollListener(ChapterScrollListener(fragment))
            fragment.binding!!.recyclerView.adapter = fragment.adapter
            fragment.binding!!.recyclerView.layoutManager = LinearLayoutManager(
                fragment.requireActivity(),
                LinearLayoutManager.VERTICAL,
                false
            )

            // The wallet value is updated only when a non-empty list arrives.
            AppLog.wallet = chapterList.wallet

            fragment.binding!!.recyclerView.visibility = View.VISIBLE
            fragment.binding!!.emptyText.visibility = View.GONE
        } else {
            fragment.binding!!.recyclerView.visibility = View.INVISIBLE
            fragment.binding!!.emptyText.visibility = View.VISIBLE
        }

        fragment.binding!!.progressBar.visibility = View.GONE
        fragment.binding!!.swipeRefresh.isRefreshing = false
    }

    override fun onFailure(t: Throwable) {
        // Safe calls let this run even after the view is destroyed.
        fragment.binding?.progressBar?.visibility = View.GONE
        fragment.binding?.swipeRefresh?.isRefreshing = false
        // After a failure, a list that loaded earlier shows again (a pull to refresh hid it). The
        // empty text appears only when nothing has loaded.
        if (fragment.chapters.isNullOrEmpty()) {
            fragment.binding?.recyclerView?.visibility = View.INVISIBLE
            fragment.binding?.emptyText?.visibility = View.VISIBLE
        } else {
            fragment.binding?.recyclerView?.visibility = View.VISIBLE
        }
    }
}
