package app.dalnoren.callback

import app.dalnoren.choice.TabClickListener
import com.zensatec.dalnoren.activity.LpMainActivity

/** Tapping a category tab shows that category's page. */
class TabPageClickListener(private val activity: LpMainActivity) : TabClickListener {
    override fun onTabSelected(position: Int) {
        activity.binding.tabPage.currentItem = position
    }
}
