/*
 * Bottom-sheet dialog that shows gift sound effects in tabs, one tab per category returned by
 * /Gift/soundtList. onViewCreated attaches the presenter and then either reuses tabs already built
 * or requests the list with the user id and, when it is not empty, the room id. onSuccess turns
 * the response into tab titles and SoundEffectPagerFragment pages and wires them to the ViewPager
 * through TabPagerAdapter. The titles and fragments lists belong to the instance, so they outlast
 * the view and let a recreated view skip the network call.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.TabPagerAdapter
import app.binding.SoundDialogBinding
import app.config.SessionPrefs
import app.config.UrlConfig
import app.fragment.SoundEffectPagerFragment
import app.util.UrlSigner
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.SoundEffectBean

class GiftSoundDialog(roomId: String) : BottomSheetDialogFragment(),
    BaseView {
    private var binding: SoundDialogBinding? = null
    private val presenter = BasePresenter()
    private val titles = ArrayList<String>()
    private val fragments: MutableList<Fragment> = ArrayList()
    private val roomId: String
    /**
     * Request URLs are built from this base, and onSuccess strips it again before matching the
     * path.
     */
    var baseUrl = UrlConfig.getBackupUrl()
    init {
        this.roomId = roomId
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SoundDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun <B> onSuccess(url: String?, baseBean: B) {
        // Removing the base URL leaves only the path, so the comparison works with the absolute
        // URL passed to loadNetData.
        val url = url?.replace(baseUrl, "")
        if (url == "/Gift/soundtList") {
            baseBean as SoundEffectBean
            // Each category adds its type_name as a tab title and a page built from a copy of its
            // more list.
            for (i in baseBean.data.indices) {
                titles.add(baseBean.data[i].type_name)
                val sfp: SoundEffectPagerFragment? = SoundEffectPagerFragment.newInstance(ArrayList(baseBean.data[i].more))
                if (sfp != null) {
                    fragments.add(sfp)
                }
            }
            val adapter = TabPagerAdapter(childFragmentManager, titles, fragments)
            binding?.tabLayout?.tabGravity = TabLayout.GRAVITY_FILL
            binding?.tabLayout?.setupWithViewPager(binding?.viewPager!!)
            binding?.viewPager?.adapter = adapter
        }
    }

    override fun <B> onFailed(url: String?, message: String?, failedBean: B) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        val params = UrlSigner.buildBaseParams()
        params["user_id"] = SessionPrefs.getUserId()
        if (roomId != "") {
            params["room_id"] = roomId
        }
        // If fragments is non-empty, an earlier response on this instance already built the pages,
        // so the tabs are rebuilt from them without a new request.
        if(fragments.size>0){
            val adapter = TabPagerAdapter(childFragmentManager, titles, fragments)
            binding?.tabLayout?.tabGravity = TabLayout.GRAVITY_FILL
            binding?.tabLayout?.setupWithViewPager(binding?.viewPager!!)
            binding?.viewPager?.adapter = adapter
        }else {
            presenter.loadNetData("$baseUrl/Gift/soundtList", params, SoundEffectBean::class.java, false)
        }
        binding?.closeLayout?.setOnClickListener { dismiss() }
        // Consumes every touch on this layout, so touches are not passed on to views beneath it.
        binding?.touchLayout?.setOnTouchListener { _, _ -> true }
    }
}
