/*
 * Splits a gift list into pages of 8 and shows each page as a GiftListFragment3 in a ViewPager2
 * with a page indicator. initData reads the full list from the arguments set by newInstance,
 * builds every page fragment up front and hands them to GiftPagerAdapter. The adapter then serves
 * those same instances by position.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentGiftViewBinding
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.GiftLiveBean

class GiftPagerFragment : MvpFragment<FragmentGiftViewBinding>() {

    lateinit var listData: ArrayList<GiftLiveBean.MoreGiftBean>

    override fun getViewBinding(): FragmentGiftViewBinding =
        FragmentGiftViewBinding.inflate(layoutInflater)

    override fun initData() {
        val args = requireArguments()
        // The cast is unchecked and relies on newInstance having stored an ArrayList under
        // GIFT_KEY.
        listData = args.getSerializable(GIFT_KEY) as ArrayList<GiftLiveBean.MoreGiftBean>
        // The pages are this fragment's children and follow its lifecycle.
        val pagerAdapter = GiftPagerAdapter(this)
        // One page per 8 gifts
        var start = 0
        // For example, 19 gifts give starts 0, 8 and 16, so there are pages of 8, 8 and 3. An
        // empty list gives no pages.
        while (start < listData.size) {
            val subList = listData.subList(start, (start + 8).coerceAtMost(listData.size))
            val fragment: GiftListFragment3 = GiftListFragment3.newInstance(
                ArrayList<GiftLiveBean.MoreGiftBean>(subList)
            )
            pagerAdapter.addFragment(fragment)
            println(subList)
            start += 8
        }
        binding.viewPager.setAdapter(pagerAdapter)
        binding.indicator.setViewPager(binding.viewPager)
        // The observer lets the indicator follow later changes to the adapter's item count.
        pagerAdapter.registerAdapterDataObserver(binding.indicator.getAdapterDataObserver())
        // Every override in PageChangeListener only calls super, so this registration changes no
        // behavior.
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener())
    }

    override fun startLoad() {
    }

    override fun <B> onSuccess(url: String, bean: B) {
    }


    /**
     * Holds prebuilt fragment instances. All of them must be added before the adapter is set on
     * the pager, because getItemCount reads the list's current size.
     */
    class GiftPagerAdapter(fragment: Fragment) : FragmentStateAdapter(
        fragment
    ) {
        private val fragments: MutableList<Fragment> = ArrayList<Fragment>()
        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun createFragment(position: Int): Fragment {

            // This returns the stored instance instead of creating a new one, and the position
            // must be below fragments.size.
            return fragments.get(position)
        }


        override fun getItemCount(): Int {
            return fragments.size


        }

    }

    class PageChangeListener : ViewPager2.OnPageChangeCallback() {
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

    companion object {
        private const val GIFT_KEY = "EXTRA_KEY"
        fun getExtraKey(): String {
            return GIFT_KEY
        }

        fun newInstance(dataBean: ArrayList<GiftLiveBean.MoreGiftBean>): GiftPagerFragment {
            val fragment = GiftPagerFragment()
            val args = Bundle()
            args.putSerializable(getExtraKey(), dataBean)
            fragment.arguments = args
            return fragment
        }
    }
}
