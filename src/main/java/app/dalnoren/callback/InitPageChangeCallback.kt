package app.dalnoren.callback

import androidx.viewpager2.widget.ViewPager2
import app.util2.AppLog
import com.zensatec.dalnoren.activity.LpMainActivity
import util.TabState

/** A category page coming into view marks its tab and is the page the chapter list reloads. */
class InitPageChangeCallback(private val activity: LpMainActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        AppLog.currentPage = position
        TabState.selectedTab = position
        activity.loader?.selectTab(position)
        activity.binding.mainTab.scrollToPosition(position)
    }
}
