/*
 * Shows a bottom sheet of sound effect tabs for a room, with one tab and one SoundEffectFragment
 * per category that the sound list request returns. onViewCreated builds the request parameters.
 * It then either reuses tabs already held in titles and fragments, or asks BasePresenter to load
 * the list from baseUrl. onSuccess fills both lists and wires them to the TabLayout and ViewPager
 * through FragmentTabAdapter. setBaseUrl has to be called before onViewCreated, because both the
 * request URL and the response check use baseUrl.
 */
package com.telteto.vgame.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.FragmentTabAdapter
import app.binding.SoundListDialogBinding
import app.live2.SoundEffectFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.telteto.vgame.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.SoundEffectBean
import com.telteto.vgame.data.UrlConfig
import com.telteto.vgame.data.UserPreferences
import app.util.ParamsBuilder

class SoundEffectDialog(private val roomId: String) : BottomSheetDialogFragment(),BaseView {

    private var binding: SoundListDialogBinding? = null


    private val presenter = BasePresenter()

    private val titles = ArrayList<String>()
    private val fragments = ArrayList<SoundEffectFragment>()

    override fun getTheme() = R.style.BottomSheetDialogTheme2

    private var baseUrl = UrlConfig.mainUrl

    fun setBaseUrl(url: String) {
        this.baseUrl = url
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        binding = SoundListDialogBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun hideLoading() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        val params = ParamsBuilder.getBaseParams()
        params!!["user_id"] = UserPreferences.getUserId()
        // An empty roomId leaves room_id out of the request.
        if (roomId != "") {
            params["room_id"] = roomId
        }
        // Lists left from an earlier view of this same dialog instance are reused instead of being
        // requested again.
        if (fragments.size > 0) {
            val adapter = FragmentTabAdapter(childFragmentManager, titles, fragments)
            binding?.tabGroup?.tabGravity = TabLayout. GRAVITY_FILL
            binding?.tabGroup?.setupWithViewPager(binding?.viewPager!!)
            binding?.viewPager?.adapter = adapter
        } else {
            presenter.loadNetData("$baseUrl/Gift/soundtList", params, SoundEffectBean::class.java, false)
        }

        binding?.popupSoundLive?.setOnClickListener { dismiss() }

        // Returning true consumes every touch on this layout, so touches on the sheet's content
        // end here.
        binding?.layoutDialogSound?.setOnTouchListener { v, event ->
            true
        }
    }

    override fun <B> onFailed(url: String?, errorMsg: String?, tag: B) {

    }

    override fun <B> onSuccess(url: String?, obj: B) {
        // Strips baseUrl so that only the path is compared. A response from another base URL or
        // path is ignored.
        if (url?.replace(baseUrl,"") == "/Gift/soundtList") {

            val data = obj as SoundEffectBean

            for (i in 0 until data.data.size) {
                titles.add(data.data[i].type_name)
                val fragment = SoundEffectFragment.newInstance(ArrayList(data.data[i].more))
                // A category whose fragment comes back null gets no page, yet its title is still
                // added.
                if (fragment != null) { fragments.add(fragment) }
            }

            val adapter = FragmentTabAdapter(childFragmentManager, titles, fragments)
            binding?.tabGroup?.tabGravity = TabLayout. GRAVITY_FILL
            binding?.tabGroup?.setupWithViewPager(binding?.viewPager!!)
            binding?.viewPager?.adapter = adapter
        }
    }

    override fun showLoading() {

    }
}
