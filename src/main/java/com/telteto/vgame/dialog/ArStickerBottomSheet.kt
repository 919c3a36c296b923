/*
 * Shows a bottom sheet of AR stickers grouped by type, fetches the groups from the server and
 * applies a chosen sticker to the beauty controller. onViewCreated either rebuilds the tabs from
 * pages it already holds or requests "/Gift/artList". onSuccess then turns each group into a tab
 * title and an ArStickerPageFragment, and each of those splits its stickers into ViewPager2 pages.
 * Selections arrive through the process-wide ArStickerCallbacks holder: the sheet fills it in
 * onViewCreated and resets it in onDestroyView. setBaseUrl must be called before the view is
 * created, because both the request and the reply check use baseUrl.
 */
package com.telteto.vgame.dialog

import app.adapter.FragmentTabAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.beauty.BeautyController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.R
import com.telteto.vgame.app.App
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.ArStickerBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import app.binding.DialogArListBinding
import app.binding.GiftViewBinding
import app.live2.ArStickerFragment
import app.log.Logger
import app.util.AppUtils
import app.util.ParamsBuilder
import app.util.StatusBarUtils
import java.io.File
import java.net.URI
import java.net.URISyntaxException
import java.util.ArrayList

/**
 * An empty room_id leaves room_id out of the request, and a null faceUnityDataFactory makes the
 * sheet close as soon as its view exists.
 */
class ArStickerBottomSheet(
    private val room_id: String,
    val faceUnityDataFactory: BeautyController?
) :
    BottomSheetDialogFragment(), BaseView {
    /** Lets the fragment manager re-create the sheet. The beauty controller can't be restored, so such a sheet closes itself. */
    constructor() : this("", null)

    /**
     * Set in onCreateView and not cleared anywhere in this class.
     */
    private var binding: DialogArListBinding? = null
    private val presenter = BasePresenter()

    /**
     * itemList and fragments run in parallel: the title at index i names the tab whose page is
     * fragments[i]. Once filled they are kept, so a re-created view rebuilds its tabs from them
     * without a new request.
     */
    private var itemList: MutableList<String> = mutableListOf()
    private var fragments: MutableList<ArStickerPageFragment> = ArrayList()

    private var listener: OnDismissListener? = null

    /**
     * Holds the sticker most recently reported through the selection callback; setSelectedMore
     * also lets callers set it.
     */
    private var selectedMore: ArStickerBean.MoreBean? = null
    /**
     * Kept so onDestroyView can tell whether the shared holder still points at this sheet's
     * listener.
     */
    private var stickerCallback: ArStickerCallbacks.OnArStickerSelectedListener? = null

    /**
     * The request in onViewCreated prefixes this value and onSuccess strips it, so changing it
     * between the two leaves the reply unmatched.
     */
    private var baseUrl: String = UrlConfig.mainUrl

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    fun setSelectedMore(more: ArStickerBean.MoreBean?) {
        selectedMore = more
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    fun setDismissListener(listener: OnDismissListener) {
        this.listener = listener
    }

    fun setBaseUrl(string: String) {
        baseUrl = string
    }

    /**
     * Sticker files are looked up here by the last segment of their URL path; this class only
     * builds the path and does not download anything.
     */
    val downloadDir: String = App.getInstance().filesDir.absolutePath + File.separator + "sakjr/"

    /**
     * One listener slot shared by the whole process; setCallback replaces any earlier listener, so
     * the sheet that set it last receives selections.
     */
    object ArStickerCallbacks {
        interface OnArStickerSelectedListener {
            @Throws(URISyntaxException::class)
            fun onSelected(dataBean: ArStickerBean.MoreBean)
        }

        private var callback: OnArStickerSelectedListener? = null

        fun setCallback(listener: OnArStickerSelectedListener) {
            callback = listener
        }

        fun getCallback(): OnArStickerSelectedListener? {
            return callback
        }
    }

    override fun <B> onSuccess(url: String?, data: B) {
        // Matches the reply by removing baseUrl from its URL, so only the sticker list request
        // built in onViewCreated reaches the block below.
        if (url?.replace(baseUrl, "") == "/Gift/artList") {
            val bean = data as ArStickerBean

            // Leading "none" entry that clears the current sticker
            (bean.data[0] as ArStickerBean.DataBean).more.add(0, ArStickerBean.MoreBean("0","0", "","none","","",0,true))

            // Each DataBean yields one tab: its type_name becomes the title, and its more list,
            // copied into a new ArrayList, becomes the page fragment's argument. Three groups give
            // three titles and three page fragments in the same order.
            for (i in 0 until bean.data.size) {
                itemList.add((bean.data[i] as ArStickerBean.DataBean).type_name)
                val pageFragment = ArStickerPageFragment.newInstance(ArrayList((bean.data[i] as ArStickerBean.DataBean).more))
                pageFragment?.let { fragments.add(it) }
            }


            val pagerAdapter = FragmentTabAdapter(childFragmentManager, itemList, fragments)
            binding?.tabGroup?.tabGravity = TabLayout.GRAVITY_FILL
            binding?.tabGroup?.setupWithViewPager(binding?.viewPager!!)
            binding?.viewPager?.adapter = pagerAdapter
        }
    }

    override fun <B> onFailed(url: String?, errMsg: String?, obj: B) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onStop() {
        super.onStop()

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        StatusBarUtils.initStatusBar(dialog?.window)
        binding = DialogArListBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The no-argument constructor leaves the controller null, so a sheet restored by the
        // fragment manager closes here before any request or callback is set up.
        if (faceUnityDataFactory == null) {
            dismissAllowingStateLoss()
            return
        }

        presenter.attachView(this)

        // A non-empty fragments list means an earlier reply already filled both lists, so the tabs
        // are rebuilt from them instead of fetching again.
        if (fragments.size > 0) {
            val pagerAdapter = FragmentTabAdapter(childFragmentManager, itemList, fragments)
            binding?.tabGroup?.tabGravity = TabLayout.GRAVITY_FILL
            binding?.tabGroup?.setupWithViewPager(binding?.viewPager!!)
            binding?.viewPager?.adapter = pagerAdapter
        } else {
            val map = ParamsBuilder.getBaseParams()!!
            map["type"] = "1"
            map["company"] = "2"
            map["user_id"] = UserPreferences.getUserId()

            if (room_id != "") {
                map["room_id"] = room_id
            }

            presenter.loadNetData(baseUrl + "/Gift/artList", map, ArStickerBean::class.java, false)
        }


        val callback = object : ArStickerCallbacks.OnArStickerSelectedListener {
            @Throws(URISyntaxException::class)
            override fun onSelected(dataBean: ArStickerBean.MoreBean) {
                setSelectedMore(dataBean)
                binding?.description?.text = dataBean.ar_description

                // The URL's path is split on '/', and its last segment is taken as the local file
                // name: a path of /res/ar/x.bundle gives the segments "", "res", "ar", "x.bundle"
                // and the name x.bundle.
                val url: String =  dataBean.file
                val path = URI(url).path
                var segments = path.split("/")

                val name = segments[segments.size - 1]

                Logger.log("Archeck url " + url)
                Logger.log("Archeck segments " + segments)
                Logger.log("Archeck name " + name)
                Logger.log("Archeck dataBean " + dataBean)

                // An icon of "0" clears slot 0 of the controller. Otherwise slot 0 gets the local
                // file only when the sticker is unlocked (is_lock 0) and marked as downloaded. A
                // locked or undownloaded sticker leaves the controller unchanged but still updates
                // the description and the selection.
                if (dataBean.icon == "0") {
                    faceUnityDataFactory.setEntry(0, null)
                } else if (dataBean.is_lock == 0 && dataBean.download) {
                    val url: String =  dataBean.file
                    val path = URI(url).path
                    var segments = path.split("/")
                    val name = segments[segments.size - 1]
                    faceUnityDataFactory.setEntry(0, downloadDir + name)
                }

                // Tracked on every selection, including the one that clears the sticker.
                AppUtils.trackPageEvent("Live", "ArSticker Play")
            }
        }
        stickerCallback = callback
        // From here on, the shared holder routes selections to this sheet.
        ArStickerCallbacks.setCallback(callback)
    }

    override fun onDestroyView() {
        // The holder is reset only if it still holds this sheet's listener, so a newer sheet's
        // listener stays in place. The no-op replacement keeps the holder from reaching a
        // destroyed view.
        if (stickerCallback != null && ArStickerCallbacks.getCallback() === stickerCallback) {
            ArStickerCallbacks.setCallback(NoArStickerCallback)
        }
        stickerCallback = null
        super.onDestroyView()
    }

    private object NoArStickerCallback : ArStickerCallbacks.OnArStickerSelectedListener {
        override fun onSelected(dataBean: ArStickerBean.MoreBean) {
        }
    }

    /**
     * Holds one sticker group, received as a serialized list in its arguments, and pages it with
     * ViewPager2 and a page indicator.
     */
    class ArStickerPageFragment : MvpFragment<GiftViewBinding>() {
        lateinit var listData: ArrayList<ArStickerBean.MoreBean>

        companion object {
            private val extraKey = "EXTRA_KEY"

            fun getExtraKey(): String {
                return extraKey
            }

            fun newInstance(dataBean: ArrayList<ArStickerBean.MoreBean>): ArStickerPageFragment {
                val f = ArStickerPageFragment()
                val bundle = Bundle()
                bundle.putSerializable(getExtraKey(), dataBean)
                f.arguments = bundle
                return f
            }
        }

        override fun <B> onSuccess(url: String?, obj: B) {
        }

        override fun startLoad() {
        }

        override fun initData() {
            // Only newInstance sets these arguments; a page created without them fails at
            // requireArguments.
            listData = requireArguments().getSerializable(extraKey) as ArrayList<ArStickerBean.MoreBean>

            val pagerAdapter = ArStickerPagerAdapter(this)

            var start = 0
            var end = 0

            // One page per eight stickers
            while (start < listData.size) {
                // end is capped at the list size, so 19 stickers give the ranges 0–8, 8–16 and
                // 16–19: three pages, the last holding three stickers.
                end = start + 8
                end = end.coerceAtMost(listData.size)

                Logger.log("start : " + start)
                Logger.log("end : " + end)

                val list = listData.subList(start, end)

                // subList is a view of listData; wrapping it in a new ArrayList gives each page
                // its own list.
                val stickerFragment = ArStickerFragment.newInstance(ArrayList(list))

                if (stickerFragment != null) {
                    pagerAdapter.addFragment(stickerFragment)
                }

                println(list)
                start = end
            }

            // All pages are added before the adapter is attached, so the count is complete when
            // the pager first reads it. The registered observer keeps the indicator in step if the
            // adapter changes later.
            binding.viewPager.adapter = pagerAdapter
            binding.indicator.setViewPager(binding.viewPager)
            pagerAdapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
            binding.viewPager.registerOnPageChangeCallback(PageChangeCallback())
        }

        override fun getViewBinding(): GiftViewBinding {
            return GiftViewBinding.inflate(this.layoutInflater)
        }


        /**
         * The pages are children of the given fragment. createFragment returns the stored instance
         * for each position.
         */
        class ArStickerPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
            private val fragments: MutableList<Fragment> = ArrayList()

            override fun createFragment(i: Int): Fragment {
                return fragments[i]
            }

            fun addFragment(fragment: Fragment) {
                fragments.add(fragment)
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        }
    }

    /**
     * Cancel and dismiss() both notify the listener before the superclass call.
     */
    override fun onCancel(dialog: DialogInterface) {
        listener?.onDismiss()
        super.onCancel(dialog)
    }

    override fun dismiss() {
        listener?.onDismiss()
        super.dismiss()
    }
}
