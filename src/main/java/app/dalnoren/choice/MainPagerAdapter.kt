/*
 * Serves a caller-supplied fragment list to a ViewPager2, one page per entry.
 */
package app.dalnoren.choice

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainPagerAdapter(
    fm: FragmentActivity, private val fragments: ArrayList<Fragment>
) :
    FragmentStateAdapter(fm) {
    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Hands back the stored instance; no new fragment is built.
        return fragments[position]
    }
}
