/*
 * Shows AR sticker categories in a bottom sheet and applies the sticker the user picks to a camera
 * display. onViewCreated either rebuilds the tab pager from categories already loaded or requests
 * /Gift/artList. onSuccess puts an extra "none" entry at the front of the first category and
 * builds one StickerListFragment tab per category. Each StickerListFragment splits its stickers
 * into pages of 8 in a nested ViewPager2. The sheet puts its selection handler in the process-wide
 * StickerListenerHolder, and onDestroyView swaps in a no-op only if the holder still has this
 * sheet's handler.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.adapter.TabPagerAdapter
import app.binding.DialogArListBinding
import app.binding.FragmentGiftViewBinding
import app.config.SessionPrefs
import app.config.UrlConfig
import app.fragment.ArStickerFragment
import app.log.Logger
import app.util.AppUtils
import app.util.StatusBarUtils
import app.util.UrlSigner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.R
import com.telteto.vgame.app.App
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.base.MvpFragment
import com.telteto.vgame.bean.ArStickerBean
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread
import java.io.File
import java.net.URI
import java.net.URISyntaxException

/**
 * roomId is sent as room_id only when it is not empty; cameraDisplay receives every sticker on/off
 * and change call.
 */
class ArStickerSheet(private val roomId: String, val cameraDisplay : CameraDisplayDoubleInputMultithread) : BottomSheetDialogFragment(), BaseView {

    /**
     * Null until onCreateView runs, so every use goes through safe calls.
     */
    private var binding: DialogArListBinding? = null

    /**
     * Parallel lists: typeNames[i] is the tab title for fragments[i]. Both outlive the view, so a
     * recreated view reuses them without a new request.
     */
    private val typeNames = ArrayList<String>()
    private val fragments: MutableList<Fragment> = ArrayList()
    private val presenter = BasePresenter()
    /**
     * Last entry picked, including the "none" entry and locked stickers.
     */
    var selectedBean : ArStickerBean.MoreBean? = null
    /**
     * Kept so onDestroyView can check by identity whether the holder still has this sheet's
     * handler.
     */
    private var stickerListener: StickerListenerHolder.OnStickerSelectedListener? = null
    /**
     * Prefix of the request URL; onSuccess strips it to recognise the response, so both must use
     * the same value.
     */
    var host: String = UrlConfig.getBackupUrl()
    /**
     * Local folder for sticker files; a sticker is loaded from here by the last segment of its
     * file URL path.
     */
    val stickerDir: String = App.getInstance().filesDir.absolutePath + File.separator + "sakjr/"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        StatusBarUtils.initStatusBar(dialog?.window)
        binding = DialogArListBinding.inflate(inflater,container,false)
        return binding?.root
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    override fun hideLoading() {

    }

    override fun <B> onFailed(url: String?, message: String?, b: B) {

    }

    override fun <B> onSuccess(url: String?, b: B) {

        // Only the artList response is handled; results for any other URL are ignored.
        if(url?.replace(host,"") == "/Gift/artList"){
            val result = b as ArStickerBean

            // "None" entry that turns the sticker off
            result.data[0].more.add(0, ArStickerBean.MoreBean(
                "0",
                "0",
                "",
                "none",
                "",
                "",
                0,
                true
            ))

            // One tab title and one list fragment per category, at the same index. Each list is
            // copied into an ArrayList so it can be stored as a Serializable argument.
            for(i in 0 until result.data.size){
                typeNames.add(result.data[i].type_name)
                StickerListFragment.newInstance(ArrayList(result.data[i].more))?.let { fragments.add(it) }
            }

            val adapter = TabPagerAdapter(childFragmentManager, typeNames, fragments)
            binding?.tabGroup?.tabGravity = TabLayout.GRAVITY_FILL
            // setupWithViewPager listens for adapter changes, so assigning the adapter on the next
            // line still fills the tabs.
            binding?.tabGroup?.setupWithViewPager(binding?.viewPager!!)
            binding?.viewPager?.adapter = adapter
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)

        // Fragments left from an earlier load mean the view was recreated, so only the adapter is
        // rebuilt over the new view.
        if(fragments.size > 0){
            val adapter = TabPagerAdapter(childFragmentManager, typeNames, fragments)
            binding?.tabGroup?.tabGravity = TabLayout.GRAVITY_FILL
            binding?.tabGroup?.setupWithViewPager(binding?.viewPager!!)
            binding?.viewPager?.adapter = adapter
        } else {
            val params = UrlSigner.buildBaseParams()
            params["type"] = "1"
            params["user_id"] = SessionPrefs.getUserId()
            if(roomId != ""){
                params["room_id"] = roomId
            }
            presenter.loadNetData("$host/Gift/artList", params, ArStickerBean::class.java, false)
        }

        // Receives every pick from the sticker pages and updates the selection, the description
        // text and the camera.
        val listener = object : StickerListenerHolder.OnStickerSelectedListener {
            @Throws(URISyntaxException::class)
            override fun onStickerSelected(dataBean: ArStickerBean.MoreBean) {
                selectedBean = dataBean
                binding?.description?.setText(dataBean.ar_description)

                // icon "0" marks the "none" entry: all stickers are removed and sticker rendering
                // is turned off.
                if(dataBean.icon == "0") {
                    cameraDisplay.removeAllStickers()
                    cameraDisplay.enableSticker(false)
                } else {
                    // Only unlocked stickers (is_lock 0) reach the camera; a locked pick changes
                    // only the selection and the description.
                    if(dataBean.is_lock == 0) {
                        // URI() throws URISyntaxException on a malformed file string, as @Throws
                        // declares. Example: path "/res/cat.zip" splits to ["", "res", "cat.zip"],
                        // so the camera loads stickerDir + "cat.zip".
                        val fullPath = URI(dataBean.file).path
                        val split = fullPath.split("/")
                        val fileName = split.get(split.size-1)

                        // enable sticker
                        cameraDisplay.enableSticker(true)
                        cameraDisplay.changeSticker(stickerDir + fileName)
                    }
                }



                // Logged for every pick, locked or "none" included.
                AppUtils.trackPageEvent("Live", "ArSticker Play")

            }
        }
        stickerListener = listener
        StickerListenerHolder.setListener(listener)

    }

    override fun showLoading() {

    }

    /**
     * One category page: reads its sticker list from the fragment arguments and shows it as
     * swipeable pages of 8 with an indicator.
     */
    class StickerListFragment: MvpFragment<FragmentGiftViewBinding>() {
        lateinit var listData : ArrayList<ArStickerBean.MoreBean>

        companion object StickerListFragmentFactory {
            val extraKey = "EXTRA_KEY"

            // Always returns a new fragment; the nullable type only makes callers use ?.let.
            fun newInstance(dataBean : ArrayList<ArStickerBean.MoreBean>): StickerListFragment? {
                val fragment = StickerListFragment()
                val args = Bundle()
                args.putSerializable(extraKey, dataBean)
                fragment.arguments = args
                return fragment
            }
        }

        /**
         * The pages are children of the given fragment and follow its lifecycle.
         */
        class StickerPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment){

            /**
             * Pages are kept as instances, and createFragment returns the stored one for each
             * position, so all pages must be added before the adapter is attached.
             */
            private val fragments = mutableListOf<Fragment>()

            fun addFragment(fragment: Fragment){
                fragments.add(fragment)
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }

        override fun <B> onSuccess(url: String?, b: B) {

        }

        override fun getViewBinding(): FragmentGiftViewBinding {
            return FragmentGiftViewBinding.inflate(layoutInflater)
        }

        /**
         * Example: 19 stickers make the pages [0,8), [8,16) and [16,19), so three pages. An empty
         * list makes no pages.
         */
        override fun initData() {
            listData = requireArguments().getSerializable(extraKey) as ArrayList<ArStickerBean.MoreBean>
          val  adapter = StickerPagerAdapter(this)

            // One page per 8 stickers
            val pageSize = 8
            var start = 0
            while (start < listData.size) {
                val limit = start + pageSize
                // The last page is cut off at the list size instead of running past it.
                val end = limit.coerceAtMost(listData.size)
                Logger.requireMessage("start : $start")
                Logger.requireMessage("end : $end")
                // subList is a view of listData, so it is copied into a new ArrayList before being
                // handed to the page.
                val subList = listData.subList(start, end)
                ArStickerFragment.newInstance(ArrayList(subList))?.let { adapter.addFragment(it) }
                println(subList)
                // The next start is limit, not end; once limit reaches or passes the size, the
                // loop ends.
                start = limit
            }

            binding.viewPager.adapter = adapter
            val indicator = binding.indicator
            indicator.setViewPager(binding.viewPager)
            // The indicator observes the adapter so its dot count follows changes to the page
            // list.
            adapter.registerAdapterDataObserver(indicator.getAdapterDataObserver())
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }
            })
        }

        override fun startLoad() {

        }
    }

    /**
     * Holds one handler for the whole process; the last setListener call wins.
     */
    object StickerListenerHolder {
        private var listener: OnStickerSelectedListener? = null

        interface OnStickerSelectedListener {
            @Throws(URISyntaxException::class)
            fun onStickerSelected(dataBean: ArStickerBean.MoreBean)
        }

        fun setListener(listener: OnStickerSelectedListener) {
            this.listener = listener
        }

        fun getListener(): OnStickerSelectedListener? {
            return listener
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        // The identity check keeps a newer sheet's handler from being replaced. A no-op object is
        // used because setListener takes no null.
        if (stickerListener != null && StickerListenerHolder.getListener() === stickerListener) {
            StickerListenerHolder.setListener(NoStickerListener)
        }
        stickerListener = null
        super.onDestroyView()
    }

    private object NoStickerListener : StickerListenerHolder.OnStickerSelectedListener {
        override fun onStickerSelected(dataBean: ArStickerBean.MoreBean) {
        }
    }

}
