/*
 * Builds the main screen's tab strip and pager from a tab response, then returns the pager to
 * selectedPosition. On code "101" it appends one ChapterListFragment per category to
 * activity.items and sets TabAdapter as activity.loader. It then gives the pager a
 * MainPagerAdapter over items, swaps its page-change callback and lays the strip out horizontally.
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

/**
 * Same tab setup as TabListCallback, but with TabPageClickListener and InitPageChangeCallback,
 * then restores the page at selectedPosition.
 */
class TabInitCallback(
    @JvmField val activity: LpMainActivity,
    @JvmField val selectedPosition: Int
) : ResponseCallback {

    override fun onSuccess(body: String) {
        val response = Gson().fromJson(body, LpTabInfo::class.java)

        if (response.code == "101") {
            activity.binding.mainTab.visibility = View.VISIBLE
            AppLog.log("tabsize ${response.data.size}")

            // Fragments are appended, not replaced, so callers must clear items before the request
            // or pages repeat.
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
            val pageChangeCallback = InitPageChangeCallback(activity)
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
            viewPager.tag = pageChangeCallback
            activity.binding.mainTab.adapter = activity.loader
            activity.binding.mainTab.layoutManager =
                LinearLayoutManager(
                    activity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
        }

        // This runs even when the code is not "101"; false jumps straight to the page without
        // smooth scrolling.
        activity.binding.tabPage.setCurrentItem(selectedPosition, false)
    }

    override fun onFailure(t: Throwable) {

    }
}
