/*
 * Splits a gift list into pages of eight and shows each page as a GiftListFragment3 inside a
 * ViewPager2, with an indicator bound to the pager. initData reads the same two argument keys the
 * list pages use, builds every page fragment up front and adds them to GiftPagerAdapter. It then
 * attaches that adapter to the pager and binds the indicator to it. Each page gets its own copy of
 * its slice of gifts, while the target id list is passed unchanged to every page.
 */
package app.live2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.GiftViewBinding
import app.log.Logger
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.GiftLiveBean.MoreGiftBean

class GiftPagerFragment : MvpFragment<GiftViewBinding>(){

    lateinit var listData : ArrayList<MoreGiftBean>
    lateinit var listTargetId : ArrayList<String>


    override fun initData() {


        // Requires arguments set through newInstance; the casts are unchecked.
        listData = requireArguments().getSerializable(extraKey) as ArrayList<MoreGiftBean>
        listTargetId = requireArguments().getSerializable(giftListKey) as ArrayList<String>
        Logger.log("Check data $listTargetId")

        val adapter = GiftPagerAdapter(this)


            // One page per 8 gifts
            for(i in listData.indices step 8){
                // End index of the slice, capped at the list size. For 19 gifts, i takes the
                // values 0, 8 and 16, giving pages of 8, 8 and 3. An empty list gives no pages.
                val pageNum = (i + 8).coerceAtMost(listData.size)
                // subList is only a view over listData, so it is copied into a standalone
                // ArrayList before being put into the page's arguments.
                val subDataList = ArrayList( listData.subList(i , pageNum))
                adapter.addFragment(GiftListFragment3.newInstance( subDataList , listTargetId))
                println(subDataList)
            }




        binding.viewPager.also {
            it.adapter = adapter
        }

        binding.indicator.run {
            setViewPager(binding.viewPager)

            // Inside run, adapterDataObserver is resolved on the indicator, so registering it lets
            // the indicator hear changes to the page count.
            adapter.registerAdapterDataObserver(adapterDataObserver)
        }


        binding.viewPager.registerOnPageChangeCallback(PageChangeListener())




    }


    class PageChangeListener: ViewPager2.OnPageChangeCallback() {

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


    /**
     * createFragment hands back the stored instance rather than building a new one. The pages are
     * children of the given fragment.
     */
    class GiftPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Filled only through addFragment. Positions index it directly, which keeps getItemCount
         * and createFragment in step.
         */
        private val fragments: MutableList<Fragment> = ArrayList()
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }


    override fun <B> onSuccess(s: String?, o: B) {
    }

    override fun startLoad() {

    }

    override fun getViewBinding(): GiftViewBinding {
        return GiftViewBinding.inflate(layoutInflater)
    }

    companion object{

        /**
         * Same key values as GiftListFragment3's, so both fragments store and read arguments
         * alike.
         */
        private const val extraKey  = "EXTRA_KEY"
        private const val giftListKey  = "GIFT_LIST"

        fun newInstance( dataBean :ArrayList<MoreGiftBean>,   targetGiftId : ArrayList<String>):GiftPagerFragment {
            val fragment = GiftPagerFragment()
            val args = Bundle()
            args.putSerializable(getExtraKey(), dataBean)
            args.putSerializable(getGiftListKey(), targetGiftId)
            fragment.arguments = args
            return fragment
        }

        fun getExtraKey(): String {
            return extraKey
        }

        fun getGiftListKey(): String {
            return giftListKey
        }

    }
}
