/*
 * Splits a list of sound effects into pages of up to eight and shows each page as a
 * SoundEffectFragment in a ViewPager2 with a page indicator. initData builds every page fragment
 * first, then attaches the adapter and links the indicator to it. The adapter creates fresh
 * fragments from those built first, copying their arguments.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentGiftViewBinding
import app.log.Logger
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.SoundEffectBean

class SoundEffectPagerFragment : MvpFragment<FragmentGiftViewBinding>() {

    lateinit var listData: ArrayList<SoundEffectBean.MoreBean>
    companion object {
        fun newInstance(dataBean: ArrayList<SoundEffectBean.MoreBean>): SoundEffectPagerFragment {
            val fragment = SoundEffectPagerFragment()
            val args = Bundle()
            args.putSerializable(getExtraKey(), dataBean)
            fragment.arguments = args
            return fragment
        }
        fun getExtraKey(): String {
            return "EXTRA_KEY"
        }
    }


    override fun initData() {
        listData = requireArguments().getSerializable(getExtraKey()) as ArrayList<SoundEffectBean.MoreBean>

        val adapter = PagerAdapter(this)
        val interval = 8

        // Split the list into pages of 8 items each
        var start = 0
        // For example, 19 items give the ranges [0,8), [8,16) and [16,19), so three pages; an
        // empty list gives no pages.
        while (start < listData.size) {
            var end = start + interval
            end = end.coerceAtMost(listData.size)
            Logger.requireMessage("start : " + start)
            Logger.requireMessage("end : " + end)
            // subList is a view of listData, so it is copied into a new ArrayList to match what
            // newInstance takes and what it stores in the Bundle.
            val filteredList: List<SoundEffectBean.MoreBean> =
                listData.subList(start, end)
            val fragment =
                SoundEffectFragment.newInstance(ArrayList(filteredList))
            adapter.addFragment(fragment)
            println(filteredList)
            start += interval
        }



        binding.viewPager.adapter = adapter
        binding.indicator.setViewPager(binding.viewPager)
        // The indicator observes the adapter so its dot count follows any change in the number of
        // items.
        adapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener());
    }

    override fun startLoad() {

    }

    override fun <B : Any?> onSuccess(url: String?, data: B) {

    }

    override fun getViewBinding(): FragmentGiftViewBinding {
        return FragmentGiftViewBinding.inflate(layoutInflater)
    }

    internal class PagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        /**
         * Fragments are built up front. createFragment returns a fresh copy of each, built from
         * its class and arguments, so every position must be added before the adapter is attached.
         */
        private val fragments: MutableList<Fragment> = ArrayList()

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        /**
         * Builds a new instance through the class's no-argument constructor and gives it a copy of
         * the template's Bundle, so instances do not share one arguments object. A page class
         * without such a constructor makes newInstance throw.
         */
        override fun createFragment(position: Int): Fragment {
            val template = fragments[position]
            val fragment = template.javaClass.getDeclaredConstructor().newInstance()
            fragment.arguments = template.arguments?.let { Bundle(it) }
            return fragment
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    /**
     * Each override only forwards to the base callback.
     */
    internal class PageChangeListener : ViewPager2.OnPageChangeCallback() {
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

    }
}
