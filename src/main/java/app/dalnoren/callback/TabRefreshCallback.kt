/*
 * Rebuilds the main screen's tabs and pager after ChapterRefreshCallback sees a changed chapter
 * percentage, then returns the pager to selectedPosition. On code "101" it takes the same steps as
 * TabInitCallback. It appends one ChapterListFragment per category to activity.items, sets
 * TabAdapter as activity.loader, gives the pager a MainPagerAdapter over items, swaps the
 * page-change callback and lays the strip out horizontally.
 */
package app.dalnoren.callback

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.chapter.ChapterListFragment
import app.dalnoren.choice.MainPagerAdapter
import app.dalnoren.choice.TabAdapter
import app.util2.AppLog
import app.util2.ResponseCallback
import com.google.gson.Gson
import com.zensatec.dalnoren.activity.LpMainActivity
import com.zensatec.dalnoren.model.LpTabInfo

class TabRefreshCallback(
    @JvmField val activity: LpMainActivity,
    @JvmField val selectedPosition: Int
) : ResponseCallback {

    override fun onSuccess(body: String) {
        val response = Gson().fromJson(body, LpTabInfo::class.java)

        if (response.code == "101") {
            activity.binding.mainTab.visibility = View.VISIBLE
            AppLog.log("tabsize ${response.data.size}")

            // ChapterRefreshCallback clears items before posting, so these fragments make up the
            // whole page list.
            for (i in response.data.indices) {
                val category = response.data[i]
                activity.items.add(ChapterListFragment(activity, category.category_id))
            }

            val selectedTabListener = TabPageClickListener(activity)
            activity.loader =
                TabAdapter(activity, response, selectedTabListener)

            val viewPager = activity.binding.tabPage
            val pagerAdapter = MainPagerAdapter(activity, activity.items)

            viewPager.adapter = pagerAdapter
            (viewPager.tag as? InitPageChangeCallback)?.let {
                viewPager.unregisterOnPageChangeCallback(it)
            }
            val pageCallback = InitPageChangeCallback(activity)
            viewPager.registerOnPageChangeCallback(pageCallback)
            viewPager.tag = pageCallback
            activity.binding.mainTab.adapter = activity.loader
            activity.binding.mainTab.layoutManager =
                LinearLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
        }

        // This sits outside the code check, so the pager moves to selectedPosition even when no
        // new pages were built.
        activity.binding.tabPage.setCurrentItem(selectedPosition, false)
    }

    override fun onFailure(t: Throwable) {

    }
}
