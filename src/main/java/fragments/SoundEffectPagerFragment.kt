/*
 * Splits a list of sound effects into pages of eight and shows each page as a SoundEffectFragment
 * in a swipeable pager with a page indicator. initData reads the list from the arguments set by
 * newInstance and builds one template fragment per slice. It hands these to SoundPagerAdapter,
 * which creates the real page fragments from the templates when the pager asks for them.
 */
package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.GiftViewBinding
import app.log.Logger
import app.fragment.SoundEffectFragment
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.SoundEffectBean

class SoundEffectPagerFragment : MvpFragment<GiftViewBinding>() {

    companion object {
        /**
         * Key under which newInstance stores the list and initData reads it back.
         */
        val EXTRA_KEY = "EXTRA_KEY"

        fun newInstance(dataBean: ArrayList<SoundEffectBean.MoreBean>): SoundEffectPagerFragment {
            val fragment = SoundEffectPagerFragment()
            val bundle = Bundle()
            bundle.putSerializable(EXTRA_KEY, dataBean)
            fragment.arguments = bundle;
            return fragment
        }
    }

    lateinit var listData: ArrayList<SoundEffectBean.MoreBean>

    override fun initData() {
        val data = requireArguments().getSerializable(EXTRA_KEY)
        listData = data as ArrayList<SoundEffectBean.MoreBean>
        val adapter = SoundPagerAdapter(this)
        // Example: 19 items give the slices 0 to 8, 8 to 16 and 16 to 19, so there are three
        // pages. An empty list gives no pages.
        var start = 0
        while (start < listData.size) {
            val end = start + 8
            val endIndex = end.coerceAtMost(listData.size)
            Logger.log("start : $start")
            Logger.log("end : $endIndex")
            // subList is a view of listData, so it is copied into a new ArrayList before being
            // passed on. A null result from newInstance adds no page.
            val subList = listData.subList(start, endIndex)
            SoundEffectFragment.newInstance(ArrayList(subList))?.let { adapter.addFragment(it) }
            println(subList)
            start = end
        }
        binding.viewPager.adapter = adapter
        binding.indicator.setViewPager(binding.viewPager)
        // Lets the indicator redraw when the adapter's page count changes.
        adapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }
        })
    }

    override fun <B> onSuccess(url: String?, data: B) {
    }

    override fun startLoad() {

    }

    override fun getViewBinding(): GiftViewBinding {
        return GiftViewBinding.inflate(layoutInflater)
    }

    /**
     * Returns a fresh copy of each pre-built fragment, built from its class and arguments. The
     * pages are children of the given fragment and follow its lifecycle.
     */
    class SoundPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        private val fragments = ArrayList<Fragment>()

        /**
         * Requires each template's class to have a no-argument constructor. The arguments Bundle
         * is copied, so a page does not share it with its template.
         */
        override fun createFragment(position: Int): Fragment {
            val template = fragments[position]
            val fragment = template.javaClass.getDeclaredConstructor().newInstance()
            fragment.arguments = template.arguments?.let { Bundle(it) }
            return fragment
        }

        /**
         * initData adds every page before setting the adapter, so the count is complete when the
         * pager first reads it.
         */
        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

    }

}
