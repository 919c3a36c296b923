/*
 * Builds the main screen's tab strip and pager from the tab response that follows login. Unlike
 * TabInitCallback and TabRefreshCallback, it does not move the pager to a saved page. On code
 * "101" it appends a ChapterListFragment per category to activity.items, installs TabAdapter as
 * activity.loader, sets MainPagerAdapter on the pager and replaces its page-change callback. Other
 * codes and failures change nothing.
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

class TabListCallback(@JvmField val activity: LpMainActivity) : ResponseCallback {

    override fun onSuccess(body: String) {
        val response = Gson().fromJson(body, LpTabInfo::class.java)

        if (response.code == "101") {
            activity.binding.mainTab.visibility = View.VISIBLE
            AppLog.log("tabsize ${response.data.size}")

            // With an empty data list no fragments are added, and the pager gets an adapter over
            // whatever items already holds.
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
    }

    override fun onFailure(t: Throwable) {

    }
}
